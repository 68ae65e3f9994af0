/*
 * Binds the layout_share_comment_view tree to an object holding its root LinearLayout plus two
 * images, two nested LinearLayouts and three text views. Either inflate overload builds the tree
 * and calls bind. bind finds each child by id in declaration order and constructs the instance
 * only when all seven are present. A missing child stops the lookups at once and raises an
 * exception naming its id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import schema.shangkao.net.R;

/**
 * Callers reach the child views through these final fields and reach the tree as a whole through
 * getRoot.
 */
public final class LayoutShareCommentViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView applogo;

  @NonNull
  public final LinearLayout llbottomView;

  @NonNull
  public final LinearLayout lltopView;

  @NonNull
  public final ImageView qcode;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  private LayoutShareCommentViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView applogo,
      @NonNull LinearLayout llbottomView, @NonNull LinearLayout lltopView, @NonNull ImageView qcode,
      @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tv3) {
    this.rootView = rootView;
    this.applogo = applogo;
    this.llbottomView = llbottomView;
    this.lltopView = lltopView;
    this.qcode = qcode;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShareCommentViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShareCommentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed on to the inflater. The root is added by hand only after
    // inflation, and parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_share_comment_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShareCommentViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in a fixed order, so only the first missing view is reported. If both qcode
      // and tv2 are absent, the exception names qcode and tv2 is never searched for.
      id = R.id.applogo;
      ImageView applogo = ViewBindings.findChildViewById(rootView, id);
      if (applogo == null) {
        break missingId;
      }

      id = R.id.llbottomView;
      LinearLayout llbottomView = ViewBindings.findChildViewById(rootView, id);
      if (llbottomView == null) {
        break missingId;
      }

      id = R.id.lltopView;
      LinearLayout lltopView = ViewBindings.findChildViewById(rootView, id);
      if (lltopView == null) {
        break missingId;
      }

      id = R.id.qcode;
      ImageView qcode = ViewBindings.findChildViewById(rootView, id);
      if (qcode == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      // All seven children were found. The root is cast, not searched for, so a root of another
      // type throws ClassCastException here.
      return new LayoutShareCommentViewBinding((LinearLayout) rootView, applogo, llbottomView,
          lltopView, qcode, tv1, tv2, tv3);
    }
    // getResourceName turns the int id left by the break into its full resource name for the
    // message. An exception is thrown instead of returning null, so callers never get a partly
    // bound object.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
