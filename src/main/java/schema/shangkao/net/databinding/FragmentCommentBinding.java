/*
 * Binds the fragment_comment layout. inflate inflates it and hands the root to bind, which looks
 * up eighteen child views by resource ID and casts each to its declared type. It stores them, with
 * the RelativeLayout root, in public final fields. The lookups run in a fixed order inside a
 * labeled block. The first one that returns null breaks out, and the ID assigned last becomes a
 * resource name in a NullPointerException. A binding is built only when every required view is
 * present, so callers can use any field without a null check.
 */
package schema.shangkao.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import schema.shangkao.net.R;

public final class FragmentCommentBinding implements ViewBinding {
  /**
   * The root view that getRoot returns; bind stores the same object in rlMain.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView commentText;

  @NonNull
  public final ImageView dz2img;

  @NonNull
  public final ImageView fenxiangn;

  @NonNull
  public final ImageView hf2img;

  @NonNull
  public final TextView hotTv;

  @NonNull
  public final ImageView ivClosePlay;

  @NonNull
  public final ImageView ivPlayVideo;

  @NonNull
  public final LinearLayout linetubiao;

  @NonNull
  public final TextView newTv;

  @NonNull
  public final RecyclerView recycle;

  @NonNull
  public final RelativeLayout relbottun;

  @NonNull
  public final RelativeLayout resection;

  /**
   * Not looked up by ID: bind assigns the cast root here, so rlMain and getRoot return the same
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rlMain;

  @NonNull
  public final RelativeLayout rlPlay;

  @NonNull
  public final LinearLayout selectLineView;

  @NonNull
  public final ImageView shoucangn;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @NonNull
  public final TextView tvsectoin;

  /**
   * Declared as plain View, so a widget of any class carrying this ID satisfies bind.
   */
  @NonNull
  public final View view;

  private FragmentCommentBinding(@NonNull RelativeLayout rootView, @NonNull TextView commentText,
      @NonNull ImageView dz2img, @NonNull ImageView fenxiangn, @NonNull ImageView hf2img,
      @NonNull TextView hotTv, @NonNull ImageView ivClosePlay, @NonNull ImageView ivPlayVideo,
      @NonNull LinearLayout linetubiao, @NonNull TextView newTv, @NonNull RecyclerView recycle,
      @NonNull RelativeLayout relbottun, @NonNull RelativeLayout resection,
      @NonNull RelativeLayout rlMain, @NonNull RelativeLayout rlPlay,
      @NonNull LinearLayout selectLineView, @NonNull ImageView shoucangn,
      @NonNull SmartRefreshLayout smartRefresh, @NonNull TextView tvsectoin, @NonNull View view) {
    this.rootView = rootView;
    this.commentText = commentText;
    this.dz2img = dz2img;
    this.fenxiangn = fenxiangn;
    this.hf2img = hf2img;
    this.hotTv = hotTv;
    this.ivClosePlay = ivClosePlay;
    this.ivPlayVideo = ivPlayVideo;
    this.linetubiao = linetubiao;
    this.newTv = newTv;
    this.recycle = recycle;
    this.relbottun = relbottun;
    this.resection = resection;
    this.rlMain = rlMain;
    this.rlPlay = rlPlay;
    this.selectLineView = selectLineView;
    this.shoucangn = shoucangn;
    this.smartRefresh = smartRefresh;
    this.tvsectoin = tvsectoin;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is not attached and gets no layout params from a container.
   */
  @NonNull
  public static FragmentCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false: the parent only supplies layout params, and addView below
    // does the attaching, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommentBinding bind(@NonNull View rootView) {
    // Declared outside the block so its last value survives a break and names the view that was
    // not found.
    int id;
    // Each lookup assigns id before searching, and the first null result jumps past the return to
    // the exception below, so no later lookup runs. For example, if dz2img is absent, id still
    // holds R.id.dz2img, and the commentText already found is discarded.
    missingId: {
      id = R.id.commentText;
      TextView commentText = ViewBindings.findChildViewById(rootView, id);
      if (commentText == null) {
        break missingId;
      }

      id = R.id.dz2img;
      ImageView dz2img = ViewBindings.findChildViewById(rootView, id);
      if (dz2img == null) {
        break missingId;
      }

      id = R.id.fenxiangn;
      ImageView fenxiangn = ViewBindings.findChildViewById(rootView, id);
      if (fenxiangn == null) {
        break missingId;
      }

      id = R.id.hf2img;
      ImageView hf2img = ViewBindings.findChildViewById(rootView, id);
      if (hf2img == null) {
        break missingId;
      }

      id = R.id.hotTv;
      TextView hotTv = ViewBindings.findChildViewById(rootView, id);
      if (hotTv == null) {
        break missingId;
      }

      id = R.id.iv_close_play;
      ImageView ivClosePlay = ViewBindings.findChildViewById(rootView, id);
      if (ivClosePlay == null) {
        break missingId;
      }

      id = R.id.iv_play_video;
      ImageView ivPlayVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayVideo == null) {
        break missingId;
      }

      id = R.id.linetubiao;
      LinearLayout linetubiao = ViewBindings.findChildViewById(rootView, id);
      if (linetubiao == null) {
        break missingId;
      }

      id = R.id.newTv;
      TextView newTv = ViewBindings.findChildViewById(rootView, id);
      if (newTv == null) {
        break missingId;
      }

      id = R.id.recycle;
      RecyclerView recycle = ViewBindings.findChildViewById(rootView, id);
      if (recycle == null) {
        break missingId;
      }

      id = R.id.relbottun;
      RelativeLayout relbottun = ViewBindings.findChildViewById(rootView, id);
      if (relbottun == null) {
        break missingId;
      }

      id = R.id.resection;
      RelativeLayout resection = ViewBindings.findChildViewById(rootView, id);
      if (resection == null) {
        break missingId;
      }

      // The root itself stands in for rlMain instead of being searched for. The cast throws
      // ClassCastException if the layout root is not a RelativeLayout.
      RelativeLayout rlMain = (RelativeLayout) rootView;

      id = R.id.rl_play;
      RelativeLayout rlPlay = ViewBindings.findChildViewById(rootView, id);
      if (rlPlay == null) {
        break missingId;
      }

      id = R.id.selectLineView;
      LinearLayout selectLineView = ViewBindings.findChildViewById(rootView, id);
      if (selectLineView == null) {
        break missingId;
      }

      id = R.id.shoucangn;
      ImageView shoucangn = ViewBindings.findChildViewById(rootView, id);
      if (shoucangn == null) {
        break missingId;
      }

      id = R.id.smartRefresh;
      SmartRefreshLayout smartRefresh = ViewBindings.findChildViewById(rootView, id);
      if (smartRefresh == null) {
        break missingId;
      }

      id = R.id.tvsectoin;
      TextView tvsectoin = ViewBindings.findChildViewById(rootView, id);
      if (tvsectoin == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // rootView is cast again for the private root field, so that field and rlMain end up as the
      // same reference.
      return new FragmentCommentBinding((RelativeLayout) rootView, commentText, dz2img, fenxiangn,
          hf2img, hotTv, ivClosePlay, ivPlayVideo, linetubiao, newTv, recycle, relbottun, resection,
          rlMain, rlPlay, selectLineView, shoucangn, smartRefresh, tvsectoin, view);
    }
    // Reached only after a break. getResourceName turns the last assigned ID into its
    // package-qualified name, so the message tells which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
