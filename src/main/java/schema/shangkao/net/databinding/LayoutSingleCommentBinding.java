/*
 * Binds the layout_single_comment layout: a LinearLayout root containing an ImageView, a TextView,
 * a RecyclerView, a RelativeLayout and a SmartRefreshLayout. Inflating through either overload or
 * binding an existing root both go through bind, which resolves five ids in order and stops at the
 * first one missing. Callers reach the views through the final fields; no adapter or listener is
 * set in this code.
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

public final class LayoutSingleCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView clodeimg;

  @NonNull
  public final TextView commentText;

  @NonNull
  public final RecyclerView recycleid;

  @NonNull
  public final RelativeLayout relbottun;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  private LayoutSingleCommentBinding(@NonNull LinearLayout rootView, @NonNull ImageView clodeimg,
      @NonNull TextView commentText, @NonNull RecyclerView recycleid,
      @NonNull RelativeLayout relbottun, @NonNull SmartRefreshLayout smartRefresh) {
    this.rootView = rootView;
    this.clodeimg = clodeimg;
    this.commentText = commentText;
    this.recycleid = recycleid;
    this.relbottun = relbottun;
    this.smartRefresh = smartRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSingleCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSingleCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching still gives the root layout params suited to
    // that parent. The addView below then attaches it, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_single_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSingleCommentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves the missing view's id available for the error
    // message after the block.
    missingId: {
      id = R.id.clodeimg;
      ImageView clodeimg = ViewBindings.findChildViewById(rootView, id);
      if (clodeimg == null) {
        break missingId;
      }

      id = R.id.commentText;
      TextView commentText = ViewBindings.findChildViewById(rootView, id);
      if (commentText == null) {
        break missingId;
      }

      id = R.id.recycleid;
      RecyclerView recycleid = ViewBindings.findChildViewById(rootView, id);
      if (recycleid == null) {
        break missingId;
      }

      id = R.id.relbottun;
      RelativeLayout relbottun = ViewBindings.findChildViewById(rootView, id);
      if (relbottun == null) {
        break missingId;
      }

      id = R.id.smartRefresh;
      // findChildViewById returns null, not an exception, when nothing under the root has this id;
      // that null is what triggers the break.
      SmartRefreshLayout smartRefresh = ViewBindings.findChildViewById(rootView, id);
      if (smartRefresh == null) {
        break missingId;
      }

      // Reached only when all five views exist; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new LayoutSingleCommentBinding((LinearLayout) rootView, clodeimg, commentText,
          recycleid, relbottun, smartRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
