/*
 * Holds direct references to the title bar's ConstraintLayout root and its five child views, so
 * callers reach them without repeated lookups. Instances come only from the static factories.
 * inflate builds the view tree and hands it to bind, which looks up each child by id and throws if
 * any is absent. Callers then use the public fields for the views and getRoot for the root.
 */
package schema.shangkao.lib_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import schema.shangkao.lib_base.R;

/**
 * Binding for R.layout.layout_custom_title, the title bar that BaseFrameActivity puts in the action
 * bar and that screens include: back button, title, two right-hand texts and a right-hand button.
 */
public final class LayoutCustomTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivRightBtn;

  @NonNull
  public final TextView tvRightText;

  @NonNull
  public final TextView tvRightTwo;

  @NonNull
  public final TextView tvTitle;

  private LayoutCustomTitleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivRightBtn, @NonNull TextView tvRightText, @NonNull TextView tvRightTwo,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivRightBtn = ivRightBtn;
    this.tvRightText = tvRightText;
    this.tvRightTwo = tvRightTwo;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and is added by hand afterwards, with the parent
    // still supplying layout params during inflation. With attachToParent true, a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.layout_custom_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomTitleBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that after a break it still holds the id of the
    // first child that was not found, which then names the missing view in the exception.
    int id;
    // Lookups run in a fixed order, and the first null breaks out of the block, skipping
    // construction entirely.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_right_btn;
      ImageView ivRightBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivRightBtn == null) {
        break missingId;
      }

      id = R.id.tv_right_text;
      TextView tvRightText = ViewBindings.findChildViewById(rootView, id);
      if (tvRightText == null) {
        break missingId;
      }

      id = R.id.tv_right_two;
      TextView tvRightTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvRightTwo == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root of the layout must be a ConstraintLayout, or this cast throws ClassCastException.
      return new LayoutCustomTitleBinding((ConstraintLayout) rootView, ivBack, ivRightBtn,
          tvRightText, tvRightTwo, tvTitle);
    }
    // getResourceName turns the numeric id into its "package:id/name" form, so the message reads,
    // for example, "…:id/tv_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
