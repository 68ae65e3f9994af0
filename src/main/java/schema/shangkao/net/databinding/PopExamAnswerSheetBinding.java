/*
 * Binds the views of the pop_exam_answer_sheet layout, whose root is a LinearLayout, to six public
 * fields. Inflating goes through bind, which checks each ID in turn and throws on the first one it
 * cannot find. Because of that, a returned instance always has every field set. The RecyclerView
 * is only referenced here; nothing in this class sets its adapter or contents.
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

import schema.shangkao.net.R;

public final class PopExamAnswerSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivExamClose;

  @NonNull
  public final RelativeLayout rlQuestionImg;

  @NonNull
  public final RecyclerView rvExamSheet;

  @NonNull
  public final TextView tvExamAllNum;

  @NonNull
  public final TextView tvExamNum;

  @NonNull
  public final TextView tvOnlyError;

  private PopExamAnswerSheetBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivExamClose, @NonNull RelativeLayout rlQuestionImg,
      @NonNull RecyclerView rvExamSheet, @NonNull TextView tvExamAllNum,
      @NonNull TextView tvExamNum, @NonNull TextView tvOnlyError) {
    this.rootView = rootView;
    this.ivExamClose = ivExamClose;
    this.rlQuestionImg = rlQuestionImg;
    this.rvExamSheet = rvExamSheet;
    this.tvExamAllNum = tvExamAllNum;
    this.tvExamNum = tvExamNum;
    this.tvOnlyError = tvOnlyError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopExamAnswerSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing. The caller gets a detached root and must add
    // it to a container or window itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopExamAnswerSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while inflating unattached lets the inflater create matching layout params.
    // addView then attaches the root only when asked, which fails if parent is null.
    View root = inflater.inflate(R.layout.pop_exam_answer_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopExamAnswerSheetBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, reporting its ID.
    int id;
    missingId: {
      id = R.id.iv_exam_close;
      // The lookup result is assigned to ImageView. If a view of an unrelated class carries this
      // ID, a ClassCastException is thrown here instead of the missing-view error.
      ImageView ivExamClose = ViewBindings.findChildViewById(rootView, id);
      if (ivExamClose == null) {
        break missingId;
      }

      id = R.id.rl_question_img;
      RelativeLayout rlQuestionImg = ViewBindings.findChildViewById(rootView, id);
      if (rlQuestionImg == null) {
        break missingId;
      }

      id = R.id.rv_exam_sheet;
      RecyclerView rvExamSheet = ViewBindings.findChildViewById(rootView, id);
      if (rvExamSheet == null) {
        break missingId;
      }

      id = R.id.tv_exam_all_num;
      TextView tvExamAllNum = ViewBindings.findChildViewById(rootView, id);
      if (tvExamAllNum == null) {
        break missingId;
      }

      id = R.id.tv_exam_num;
      TextView tvExamNum = ViewBindings.findChildViewById(rootView, id);
      if (tvExamNum == null) {
        break missingId;
      }

      id = R.id.tv_only_error;
      TextView tvOnlyError = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlyError == null) {
        break missingId;
      }

      // All six views were found. The root is cast to LinearLayout, so a root of any other class
      // throws here.
      return new PopExamAnswerSheetBinding((LinearLayout) rootView, ivExamClose, rlQuestionImg,
          rvExamSheet, tvExamAllNum, tvExamNum, tvOnlyError);
    }
    // getResourceName turns the integer ID into its full resource name, which makes the exception
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
