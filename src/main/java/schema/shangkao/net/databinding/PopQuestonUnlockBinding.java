/*
 * Binds the pop_queston_unlock layout: a RelativeLayout root with two ImageViews, a RecyclerView,
 * a ProgressBar and a confirm TextView, held as final fields. Both inflate overloads build the
 * view tree and pass it to bind. bind looks up the five children by id in declaration order and
 * constructs the holder only when every lookup succeeds. Otherwise it throws a
 * NullPointerException carrying the resource name of the first missing id.
 */
package schema.shangkao.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import schema.shangkao.net.R;

public final class PopQuestonUnlockBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivUnlockImg;

  @NonNull
  public final ImageView ivUnlockText;

  @NonNull
  public final RecyclerView rvUnlock;

  @NonNull
  public final ProgressBar shareLoading;

  @NonNull
  public final TextView tvUnlockConfirm;

  private PopQuestonUnlockBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivUnlockImg,
      @NonNull ImageView ivUnlockText, @NonNull RecyclerView rvUnlock,
      @NonNull ProgressBar shareLoading, @NonNull TextView tvUnlockConfirm) {
    this.rootView = rootView;
    this.ivUnlockImg = ivUnlockImg;
    this.ivUnlockText = ivUnlockText;
    this.rvUnlock = rvUnlock;
    this.shareLoading = shareLoading;
    this.tvUnlockConfirm = tvUnlockConfirm;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopQuestonUnlockBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment, so the root has no container
    // layout params until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopQuestonUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView separately keeps one path for both cases. A
    // true flag with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.pop_queston_unlock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopQuestonUnlockBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The lookups run in field order. If iv_unlock_img and share_loading are both absent, only
      // iv_unlock_img appears in the error, since the block exits at the first null.
      id = R.id.iv_unlock_img;
      ImageView ivUnlockImg = ViewBindings.findChildViewById(rootView, id);
      if (ivUnlockImg == null) {
        break missingId;
      }

      id = R.id.iv_unlock_text;
      ImageView ivUnlockText = ViewBindings.findChildViewById(rootView, id);
      if (ivUnlockText == null) {
        break missingId;
      }

      id = R.id.rv_unlock;
      RecyclerView rvUnlock = ViewBindings.findChildViewById(rootView, id);
      if (rvUnlock == null) {
        break missingId;
      }

      id = R.id.share_loading;
      ProgressBar shareLoading = ViewBindings.findChildViewById(rootView, id);
      if (shareLoading == null) {
        break missingId;
      }

      id = R.id.tv_unlock_confirm;
      TextView tvUnlockConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlockConfirm == null) {
        break missingId;
      }

      // Reached only when all five lookups returned views; the cast still throws
      // ClassCastException if the layout root is not a RelativeLayout.
      return new PopQuestonUnlockBinding((RelativeLayout) rootView, ivUnlockImg, ivUnlockText,
          rvUnlock, shareLoading, tvUnlockConfirm);
    }
    // id holds the failed id, because each lookup is preceded by its own assignment;
    // getResourceName expands it to the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
