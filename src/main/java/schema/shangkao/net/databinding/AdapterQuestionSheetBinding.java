/*
 * Wraps the adapter_question_sheet layout, a RelativeLayout root with two ImageViews and three
 * TextViews, and exposes them as final fields. inflate creates the view tree and hands it to bind.
 * bind resolves every child by id before the private constructor runs, so a binding never holds a
 * null view. A missing child ends in a NullPointerException naming that view's resource.
 */
package schema.shangkao.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import schema.shangkao.net.R;

public final class AdapterQuestionSheetBinding implements ViewBinding {
  /**
   * This is the same object as the view given to bind; getRoot returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivGotoAnswer;

  @NonNull
  public final ImageView ivNoAnswer;

  @NonNull
  public final TextView tvMaterials;

  @NonNull
  public final TextView tvQuestionChildrenNum;

  @NonNull
  public final TextView tvQuestionSheetNum;

  private AdapterQuestionSheetBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivGotoAnswer, @NonNull ImageView ivNoAnswer,
      @NonNull TextView tvMaterials, @NonNull TextView tvQuestionChildrenNum,
      @NonNull TextView tvQuestionSheetNum) {
    this.rootView = rootView;
    this.ivGotoAnswer = ivGotoAnswer;
    this.ivNoAnswer = ivNoAnswer;
    this.tvMaterials = tvMaterials;
    this.tvQuestionChildrenNum = tvQuestionChildrenNum;
    this.tvQuestionSheetNum = tvQuestionSheetNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterQuestionSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterQuestionSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; parent is used only for layout params. The manual addView
    // below needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_question_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterQuestionSheetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each of the five lookups, so a break leaves it naming the first
    // missing child. For instance, if tv_materials is absent, the later two ids are never checked.
    missingId: {
      id = R.id.iv_goto_answer;
      ImageView ivGotoAnswer = ViewBindings.findChildViewById(rootView, id);
      if (ivGotoAnswer == null) {
        break missingId;
      }

      id = R.id.iv_no_answer;
      ImageView ivNoAnswer = ViewBindings.findChildViewById(rootView, id);
      if (ivNoAnswer == null) {
        break missingId;
      }

      id = R.id.tv_materials;
      TextView tvMaterials = ViewBindings.findChildViewById(rootView, id);
      if (tvMaterials == null) {
        break missingId;
      }

      id = R.id.tv_question_children_num;
      TextView tvQuestionChildrenNum = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionChildrenNum == null) {
        break missingId;
      }

      id = R.id.tv_question_sheet_num;
      TextView tvQuestionSheetNum = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionSheetNum == null) {
        break missingId;
      }

      return new AdapterQuestionSheetBinding((RelativeLayout) rootView, ivGotoAnswer, ivNoAnswer,
          tvMaterials, tvQuestionChildrenNum, tvQuestionSheetNum);
    }
    // getResourceName converts the stored id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
