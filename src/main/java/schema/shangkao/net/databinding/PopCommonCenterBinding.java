/*
 * Binds the pop_common_center layout: a RelativeLayout root holding a CheckBox, a ConstraintLayout
 * container and five TextViews for title, content, description, cancel and confirm. Callers go
 * through inflate, which builds the tree and hands it to bind, or call bind on a tree they already
 * hold. bind looks the seven ids up one after another and returns only when each is present;
 * otherwise it throws naming the first absent id, so no field of a returned binding is null.
 */
package schema.shangkao.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import schema.shangkao.net.R;

public final class PopCommonCenterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkbox2;

  @NonNull
  public final ConstraintLayout conlayPopComDes;

  @NonNull
  public final TextView tvPopComCancel;

  @NonNull
  public final TextView tvPopComConfirm;

  @NonNull
  public final TextView tvPopComContent;

  @NonNull
  public final TextView tvPopComDes;

  @NonNull
  public final TextView tvPopComTitle;

  private PopCommonCenterBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox checkbox2,
      @NonNull ConstraintLayout conlayPopComDes, @NonNull TextView tvPopComCancel,
      @NonNull TextView tvPopComConfirm, @NonNull TextView tvPopComContent,
      @NonNull TextView tvPopComDes, @NonNull TextView tvPopComTitle) {
    this.rootView = rootView;
    this.checkbox2 = checkbox2;
    this.conlayPopComDes = conlayPopComDes;
    this.tvPopComCancel = tvPopComCancel;
    this.tvPopComConfirm = tvPopComConfirm;
    this.tvPopComContent = tvPopComContent;
    this.tvPopComDes = tvPopComDes;
    this.tvPopComTitle = tvPopComTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopCommonCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout attributes are not turned into layout
    // parameters; callers adding getRoot() elsewhere supply their own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopCommonCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_common_center, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent with true throws
      // NullPointerException here before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopCommonCenterBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.checkbox2;
      CheckBox checkbox2 = ViewBindings.findChildViewById(rootView, id);
      if (checkbox2 == null) {
        break missingId;
      }

      id = R.id.conlay_pop_com_des;
      // The lookup returns the view already typed to the local, so if the id belongs to a view of
      // another class the assignment fails with ClassCastException rather than taking the
      // missing-view path.
      ConstraintLayout conlayPopComDes = ViewBindings.findChildViewById(rootView, id);
      if (conlayPopComDes == null) {
        break missingId;
      }

      id = R.id.tv_pop_com_cancel;
      TextView tvPopComCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvPopComCancel == null) {
        break missingId;
      }

      id = R.id.tv_pop_com_confirm;
      TextView tvPopComConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvPopComConfirm == null) {
        break missingId;
      }

      id = R.id.tv_pop_com_content;
      TextView tvPopComContent = ViewBindings.findChildViewById(rootView, id);
      if (tvPopComContent == null) {
        break missingId;
      }

      id = R.id.tv_pop_com_des;
      TextView tvPopComDes = ViewBindings.findChildViewById(rootView, id);
      if (tvPopComDes == null) {
        break missingId;
      }

      id = R.id.tv_pop_com_title;
      TextView tvPopComTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPopComTitle == null) {
        break missingId;
      }

      // The cast requires rootView to be a RelativeLayout, the type this binding's getRoot
      // returns.
      return new PopCommonCenterBinding((RelativeLayout) rootView, checkbox2, conlayPopComDes,
          tvPopComCancel, tvPopComConfirm, tvPopComContent, tvPopComDes, tvPopComTitle);
    }
    // getResourceName gives the full package:id/entry form, so a missing checkbox2, for example,
    // ends the message with id/checkbox2 after its package prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
