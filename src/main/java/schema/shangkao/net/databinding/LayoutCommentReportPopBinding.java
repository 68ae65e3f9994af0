/*
 * Binds the close image, commit text, title and two RecyclerViews of layout_comment_report_pop to
 * typed fields. Either inflate variant passes the new root to bind, which resolves the five ids in
 * order. It throws with the name of the first id not found; otherwise it returns a holder that
 * does not change, whose root must be a LinearLayout.
 */
package schema.shangkao.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import schema.shangkao.net.R;

public final class LayoutCommentReportPopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeiv;

  @NonNull
  public final TextView commitBtn;

  @NonNull
  public final RecyclerView sensonlist;

  @NonNull
  public final TextView title;

  @NonNull
  public final RecyclerView typeRecyList;

  private LayoutCommentReportPopBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeiv,
      @NonNull TextView commitBtn, @NonNull RecyclerView sensonlist, @NonNull TextView title,
      @NonNull RecyclerView typeRecyList) {
    this.rootView = rootView;
    this.closeiv = closeiv;
    this.commitBtn = commitBtn;
    this.sensonlist = sensonlist;
    this.title = title;
    this.typeRecyList = typeRecyList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommentReportPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommentReportPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only lends layout params here; attaching is done by the explicit addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_comment_report_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each id is assigned before its lookup, so breaking out of the labeled block leaves id at the
   * missing view. For example, if sensonlist is absent, closeiv and commitBtn are found first and
   * the message names sensonlist.
   */
  @NonNull
  public static LayoutCommentReportPopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.closeiv;
      ImageView closeiv = ViewBindings.findChildViewById(rootView, id);
      if (closeiv == null) {
        break missingId;
      }

      id = R.id.commitBtn;
      TextView commitBtn = ViewBindings.findChildViewById(rootView, id);
      if (commitBtn == null) {
        break missingId;
      }

      id = R.id.sensonlist;
      RecyclerView sensonlist = ViewBindings.findChildViewById(rootView, id);
      if (sensonlist == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.typeRecyList;
      RecyclerView typeRecyList = ViewBindings.findChildViewById(rootView, id);
      if (typeRecyList == null) {
        break missingId;
      }

      // Casting to LinearLayout means a root of any other type fails even when all five children
      // exist.
      return new LayoutCommentReportPopBinding((LinearLayout) rootView, closeiv, commitBtn,
          sensonlist, title, typeRecyList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
