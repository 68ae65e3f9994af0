/*
 * Wraps the adapter_question_exam_list layout, a LinearLayout root with nine required children: an
 * image, a bottom LinearLayout, six TextViews and a plain dash View. inflate turns the layout into
 * a view tree and passes it to bind. bind resolves each child by id in a fixed order and builds
 * the binding only if all of them are found. Because the constructor is private and only bind
 * calls it, every field of a binding is non-null.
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

public final class AdapterQuestionExamListBinding implements ViewBinding {
  /**
   * This is the LinearLayout returned by getRoot; it is the same object passed to bind, cast to
   * its layout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivNoExam;

  @NonNull
  public final LinearLayout llExamBottom;

  @NonNull
  public final TextView tvExamApplyNum;

  @NonNull
  public final TextView tvExamName;

  @NonNull
  public final TextView tvExamSubject;

  @NonNull
  public final TextView tvExamTime;

  @NonNull
  public final TextView tvExamTimeDown;

  @NonNull
  public final TextView tvToApply;

  @NonNull
  public final View viewDash;

  private AdapterQuestionExamListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivNoExam, @NonNull LinearLayout llExamBottom,
      @NonNull TextView tvExamApplyNum, @NonNull TextView tvExamName,
      @NonNull TextView tvExamSubject, @NonNull TextView tvExamTime,
      @NonNull TextView tvExamTimeDown, @NonNull TextView tvToApply, @NonNull View viewDash) {
    this.rootView = rootView;
    this.ivNoExam = ivNoExam;
    this.llExamBottom = llExamBottom;
    this.tvExamApplyNum = tvExamApplyNum;
    this.tvExamName = tvExamName;
    this.tvExamSubject = tvExamSubject;
    this.tvExamTime = tvExamTime;
    this.tvExamTimeDown = tvExamTimeDown;
    this.tvToApply = tvToApply;
    this.viewDash = viewDash;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterQuestionExamListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the inflated root carries no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterQuestionExamListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false is passed here even when the caller asks to attach. addView below does
    // the attaching, and it fails if parent is null.
    View root = inflater.inflate(R.layout.adapter_question_exam_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterQuestionExamListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id first, so a break leaves id pointing at the first missing view.
    // For example, if iv_no_exam and ll_exam_bottom exist but tv_exam_apply_num does not, the
    // exception names tv_exam_apply_num and the later ids go unchecked.
    missingId: {
      id = R.id.iv_no_exam;
      ImageView ivNoExam = ViewBindings.findChildViewById(rootView, id);
      if (ivNoExam == null) {
        break missingId;
      }

      id = R.id.ll_exam_bottom;
      LinearLayout llExamBottom = ViewBindings.findChildViewById(rootView, id);
      if (llExamBottom == null) {
        break missingId;
      }

      id = R.id.tv_exam_apply_num;
      TextView tvExamApplyNum = ViewBindings.findChildViewById(rootView, id);
      if (tvExamApplyNum == null) {
        break missingId;
      }

      id = R.id.tv_exam_name;
      TextView tvExamName = ViewBindings.findChildViewById(rootView, id);
      if (tvExamName == null) {
        break missingId;
      }

      id = R.id.tv_exam_subject;
      TextView tvExamSubject = ViewBindings.findChildViewById(rootView, id);
      if (tvExamSubject == null) {
        break missingId;
      }

      id = R.id.tv_exam_time;
      TextView tvExamTime = ViewBindings.findChildViewById(rootView, id);
      if (tvExamTime == null) {
        break missingId;
      }

      id = R.id.tv_exam_time_down;
      TextView tvExamTimeDown = ViewBindings.findChildViewById(rootView, id);
      if (tvExamTimeDown == null) {
        break missingId;
      }

      id = R.id.tv_to_apply;
      TextView tvToApply = ViewBindings.findChildViewById(rootView, id);
      if (tvToApply == null) {
        break missingId;
      }

      id = R.id.view_dash;
      // viewDash is typed only as View, so a view of any type under view_dash satisfies it.
      View viewDash = ViewBindings.findChildViewById(rootView, id);
      if (viewDash == null) {
        break missingId;
      }

      // All nine children were found. The root cast throws ClassCastException if the layout root
      // is not a LinearLayout.
      return new AdapterQuestionExamListBinding((LinearLayout) rootView, ivNoExam, llExamBottom,
          tvExamApplyNum, tvExamName, tvExamSubject, tvExamTime, tvExamTimeDown, tvToApply,
          viewDash);
    }
    // getResourceName turns the numeric id into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
