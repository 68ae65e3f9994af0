/*
 * Binds the pop_next_chapter_center layout, whose root is a RelativeLayout, to a CheckBox, a
 * ConstraintLayout and five TextViews. Either inflate overload creates the tree and passes its
 * root to bind. bind looks up the seven children in a fixed order and either builds a fully
 * populated binding or throws naming the first missing view. The fields are final, so a binding
 * cannot be repointed to other views.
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

public final class PopNextChapterCenterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The field name follows the checkbox2 ID as it stands. Only a CheckBox under that ID can be
   * assigned here.
   */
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

  private PopNextChapterCenterBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox checkbox2, @NonNull ConstraintLayout conlayPopComDes,
      @NonNull TextView tvPopComCancel, @NonNull TextView tvPopComConfirm,
      @NonNull TextView tvPopComContent, @NonNull TextView tvPopComDes,
      @NonNull TextView tvPopComTitle) {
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
  public static PopNextChapterCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopNextChapterCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached while passing parent gives the root parent-suited layout params. The
    // explicit addView below then does the attaching only when requested.
    View root = inflater.inflate(R.layout.pop_next_chapter_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopNextChapterCenterBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, reporting its ID.
    int id;
    // Lookups run in the listed order and stop at the first null. For example, with checkbox2
    // present but conlay_pop_com_des absent, the loop breaks on the second lookup, the five
    // TextView lookups are skipped, and the message names conlay_pop_com_des.
    missingId: {
      id = R.id.checkbox2;
      CheckBox checkbox2 = ViewBindings.findChildViewById(rootView, id);
      if (checkbox2 == null) {
        break missingId;
      }

      id = R.id.conlay_pop_com_des;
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

      // Reached only once all seven views were found. The root cast requires a RelativeLayout.
      return new PopNextChapterCenterBinding((RelativeLayout) rootView, checkbox2, conlayPopComDes,
          tvPopComCancel, tvPopComConfirm, tvPopComContent, tvPopComDes, tvPopComTitle);
    }
    // id still holds the ID of the failed lookup, and getResourceName turns it into a readable
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
