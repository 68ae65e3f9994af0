/*
 * Binds the exam answer screen, a LinearLayout root holding an ImageView, two LinearLayouts, eight
 * TextViews and a WebView, each exposed as a final field. Both inflate overloads end in bind,
 * which resolves the twelve children one after another and passes them to the private constructor
 * in that same order. The first child that cannot be found stops the sequence and becomes the
 * subject of a NullPointerException, so a returned binding has no null fields.
 */
package schema.shangkao.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import schema.shangkao.net.R;

public final class ActivityQuestionExamAnswerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivExamBack;

  @NonNull
  public final LinearLayout llQuestionBottom;

  @NonNull
  public final LinearLayout llRightError;

  @NonNull
  public final TextView tvExamQDes;

  @NonNull
  public final TextView tvExamRank;

  @NonNull
  public final TextView tvExamSheet;

  @NonNull
  public final TextView tvExamStat;

  @NonNull
  public final TextView tvExamSubmit;

  @NonNull
  public final TextView tvExamTitle;

  @NonNull
  public final TextView tvQError;

  @NonNull
  public final TextView tvQRight;

  @NonNull
  public final WebView webviewQues;

  /**
   * Parameter order must match the argument order at the single call in bind, and several
   * parameters share the TextView type, so swapping two would still compile yet wire the wrong
   * views.
   */
  private ActivityQuestionExamAnswerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivExamBack, @NonNull LinearLayout llQuestionBottom,
      @NonNull LinearLayout llRightError, @NonNull TextView tvExamQDes,
      @NonNull TextView tvExamRank, @NonNull TextView tvExamSheet, @NonNull TextView tvExamStat,
      @NonNull TextView tvExamSubmit, @NonNull TextView tvExamTitle, @NonNull TextView tvQError,
      @NonNull TextView tvQRight, @NonNull WebView webviewQues) {
    this.rootView = rootView;
    this.ivExamBack = ivExamBack;
    this.llQuestionBottom = llQuestionBottom;
    this.llRightError = llRightError;
    this.tvExamQDes = tvExamQDes;
    this.tvExamRank = tvExamRank;
    this.tvExamSheet = tvExamSheet;
    this.tvExamStat = tvExamStat;
    this.tvExamSubmit = tvExamSubmit;
    this.tvExamTitle = tvExamTitle;
    this.tvQError = tvQError;
    this.tvQRight = tvQRight;
    this.webviewQues = webviewQues;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuestionExamAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuestionExamAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root take layout parameters from it even when it is not attached,
    // and addView below performs the attach only when asked.
    View root = inflater.inflate(R.layout.activity_question_exam_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuestionExamAnswerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup searches below rootView for the id and yields null when it is absent. The
      // order of checks decides which id is reported when several are missing: with both
      // tv_exam_rank and webview_ques gone, only tv_exam_rank is named because it is checked
      // first.
      ImageView ivExamBack = ViewBindings.findChildViewById(rootView, R.id.iv_exam_back);
      if (ivExamBack == null) {
        id = R.id.iv_exam_back;
        break missingId;
      }

      LinearLayout llQuestionBottom = ViewBindings.findChildViewById(rootView, R.id.ll_question_bottom);
      if (llQuestionBottom == null) {
        id = R.id.ll_question_bottom;
        break missingId;
      }

      LinearLayout llRightError = ViewBindings.findChildViewById(rootView, R.id.ll_right_error);
      if (llRightError == null) {
        id = R.id.ll_right_error;
        break missingId;
      }

      TextView tvExamQDes = ViewBindings.findChildViewById(rootView, R.id.tv_exam_q_des);
      if (tvExamQDes == null) {
        id = R.id.tv_exam_q_des;
        break missingId;
      }

      TextView tvExamRank = ViewBindings.findChildViewById(rootView, R.id.tv_exam_rank);
      if (tvExamRank == null) {
        id = R.id.tv_exam_rank;
        break missingId;
      }

      TextView tvExamSheet = ViewBindings.findChildViewById(rootView, R.id.tv_exam_sheet);
      if (tvExamSheet == null) {
        id = R.id.tv_exam_sheet;
        break missingId;
      }

      TextView tvExamStat = ViewBindings.findChildViewById(rootView, R.id.tv_exam_stat);
      if (tvExamStat == null) {
        id = R.id.tv_exam_stat;
        break missingId;
      }

      TextView tvExamSubmit = ViewBindings.findChildViewById(rootView, R.id.tv_exam_submit);
      if (tvExamSubmit == null) {
        id = R.id.tv_exam_submit;
        break missingId;
      }

      TextView tvExamTitle = ViewBindings.findChildViewById(rootView, R.id.tv_exam_title);
      if (tvExamTitle == null) {
        id = R.id.tv_exam_title;
        break missingId;
      }

      TextView tvQError = ViewBindings.findChildViewById(rootView, R.id.tv_q_error);
      if (tvQError == null) {
        id = R.id.tv_q_error;
        break missingId;
      }

      TextView tvQRight = ViewBindings.findChildViewById(rootView, R.id.tv_q_right);
      if (tvQRight == null) {
        id = R.id.tv_q_right;
        break missingId;
      }

      // The WebView is checked last, so its absence is reported only after all eleven earlier
      // views have been found.
      WebView webviewQues = ViewBindings.findChildViewById(rootView, R.id.webview_ques);
      if (webviewQues == null) {
        id = R.id.webview_ques;
        break missingId;
      }

      // The cast requires rootView itself to be a LinearLayout, and it runs only after all twelve
      // lookups succeed, so a missing child is reported before any cast failure.
      return new ActivityQuestionExamAnswerBinding((LinearLayout) rootView, ivExamBack,
          llQuestionBottom, llRightError, tvExamQDes, tvExamRank, tvExamSheet, tvExamStat,
          tvExamSubmit, tvExamTitle, tvQError, tvQRight, webviewQues);
    }
    // The id saved at the break is turned into its resource name, so the exception text identifies
    // the missing view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
