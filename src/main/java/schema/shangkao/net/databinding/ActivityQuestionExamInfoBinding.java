/*
 * Maps the views of the activity_question_exam_info layout onto typed, final fields so callers can
 * reach them without their own lookups. A caller gets an instance from inflate, which builds the
 * layout and hands its root to bind, or from bind directly with a view tree that already exists.
 * bind looks up every required child in a fixed order. It either returns a fully filled instance
 * or throws, so no partly filled instance is ever created. The root is kept private and is reached
 * only through getRoot.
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
 * Instances cannot change after construction: each field is set once in the private constructor,
 * and code outside can only get an instance through bind or inflate.
 */
public final class ActivityQuestionExamInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivExamBack;

  @NonNull
  public final ImageView ivQuestionComment;

  /**
   * The only container among the fields. Its four countdown text views are separate fields, and
   * bind looks each one up from the root, not from this layout.
   */
  @NonNull
  public final LinearLayout llExamCountdown;

  @NonNull
  public final TextView tvCountdownDay;

  @NonNull
  public final TextView tvCountdownHour;

  @NonNull
  public final TextView tvCountdownMinute;

  @NonNull
  public final TextView tvCountdownSecond;

  @NonNull
  public final TextView tvExamArrange;

  @NonNull
  public final TextView tvExamHint;

  @NonNull
  public final TextView tvExamQuestionCount;

  @NonNull
  public final TextView tvExamScore;

  @NonNull
  public final TextView tvExamSession;

  @NonNull
  public final TextView tvExamSubject;

  @NonNull
  public final TextView tvExamTeam;

  @NonNull
  public final TextView tvExamTime;

  @NonNull
  public final TextView tvExamTitle;

  @NonNull
  public final TextView tvExamType;

  @NonNull
  public final TextView tvQuestionCommentNum;

  @NonNull
  public final TextView tvReviewExam;

  @NonNull
  public final TextView tvTakeExam;

  /**
   * Receives views that bind has already resolved and checked. bind is the only caller, so its
   * null checks are what make the NonNull annotations hold.
   */
  private ActivityQuestionExamInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivExamBack, @NonNull ImageView ivQuestionComment,
      @NonNull LinearLayout llExamCountdown, @NonNull TextView tvCountdownDay,
      @NonNull TextView tvCountdownHour, @NonNull TextView tvCountdownMinute,
      @NonNull TextView tvCountdownSecond, @NonNull TextView tvExamArrange,
      @NonNull TextView tvExamHint, @NonNull TextView tvExamQuestionCount,
      @NonNull TextView tvExamScore, @NonNull TextView tvExamSession,
      @NonNull TextView tvExamSubject, @NonNull TextView tvExamTeam, @NonNull TextView tvExamTime,
      @NonNull TextView tvExamTitle, @NonNull TextView tvExamType,
      @NonNull TextView tvQuestionCommentNum, @NonNull TextView tvReviewExam,
      @NonNull TextView tvTakeExam) {
    this.rootView = rootView;
    this.ivExamBack = ivExamBack;
    this.ivQuestionComment = ivQuestionComment;
    this.llExamCountdown = llExamCountdown;
    this.tvCountdownDay = tvCountdownDay;
    this.tvCountdownHour = tvCountdownHour;
    this.tvCountdownMinute = tvCountdownMinute;
    this.tvCountdownSecond = tvCountdownSecond;
    this.tvExamArrange = tvExamArrange;
    this.tvExamHint = tvExamHint;
    this.tvExamQuestionCount = tvExamQuestionCount;
    this.tvExamScore = tvExamScore;
    this.tvExamSession = tvExamSession;
    this.tvExamSubject = tvExamSubject;
    this.tvExamTeam = tvExamTeam;
    this.tvExamTime = tvExamTime;
    this.tvExamTitle = tvExamTitle;
    this.tvExamType = tvExamType;
    this.tvQuestionCommentNum = tvQuestionCommentNum;
    this.tvReviewExam = tvReviewExam;
    this.tvTakeExam = tvTakeExam;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root view that bind received, so the whole layout can be shown or attached
    // as one view.
    return rootView;
  }

  @NonNull
  public static ActivityQuestionExamInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing. The root therefore gets no layout params
    // generated from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuestionExamInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to LayoutInflater, because attaching there would return the parent
    // instead of the new view. Passing parent still lets the root's layout params be generated
    // from it.
    View root = inflater.inflate(R.layout.activity_question_exam_info, parent, false);
    // Attaching is done by hand so that the inflated root itself is what reaches bind. A true flag
    // needs a non-null parent here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuestionExamInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    // id is overwritten before each lookup, so after a break it still holds the id of the view
    // that was not found. For example, if tv_exam_hint and tv_take_exam are both absent, the block
    // exits at tv_exam_hint and only that id is reported.
    missingId: {
      id = R.id.iv_exam_back;
      // findChildViewById is generic, so the result is cast to the declared type when it is
      // assigned. A view with the right id but the wrong class throws ClassCastException instead
      // of breaking out.
      ImageView ivExamBack = ViewBindings.findChildViewById(rootView, id);
      if (ivExamBack == null) {
        break missingId;
      }

      id = R.id.iv_question_comment;
      ImageView ivQuestionComment = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestionComment == null) {
        break missingId;
      }

      id = R.id.ll_exam_countdown;
      LinearLayout llExamCountdown = ViewBindings.findChildViewById(rootView, id);
      if (llExamCountdown == null) {
        break missingId;
      }

      id = R.id.tv_countdown_day;
      TextView tvCountdownDay = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdownDay == null) {
        break missingId;
      }

      id = R.id.tv_countdown_hour;
      TextView tvCountdownHour = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdownHour == null) {
        break missingId;
      }

      id = R.id.tv_countdown_minute;
      TextView tvCountdownMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdownMinute == null) {
        break missingId;
      }

      id = R.id.tv_countdown_second;
      TextView tvCountdownSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdownSecond == null) {
        break missingId;
      }

      id = R.id.tv_exam_arrange;
      TextView tvExamArrange = ViewBindings.findChildViewById(rootView, id);
      if (tvExamArrange == null) {
        break missingId;
      }

      id = R.id.tv_exam_hint;
      TextView tvExamHint = ViewBindings.findChildViewById(rootView, id);
      if (tvExamHint == null) {
        break missingId;
      }

      id = R.id.tv_exam_question_count;
      TextView tvExamQuestionCount = ViewBindings.findChildViewById(rootView, id);
      if (tvExamQuestionCount == null) {
        break missingId;
      }

      id = R.id.tv_exam_score;
      TextView tvExamScore = ViewBindings.findChildViewById(rootView, id);
      if (tvExamScore == null) {
        break missingId;
      }

      id = R.id.tv_exam_session;
      TextView tvExamSession = ViewBindings.findChildViewById(rootView, id);
      if (tvExamSession == null) {
        break missingId;
      }

      id = R.id.tv_exam_subject;
      TextView tvExamSubject = ViewBindings.findChildViewById(rootView, id);
      if (tvExamSubject == null) {
        break missingId;
      }

      id = R.id.tv_exam_team;
      TextView tvExamTeam = ViewBindings.findChildViewById(rootView, id);
      if (tvExamTeam == null) {
        break missingId;
      }

      id = R.id.tv_exam_time;
      TextView tvExamTime = ViewBindings.findChildViewById(rootView, id);
      if (tvExamTime == null) {
        break missingId;
      }

      id = R.id.tv_exam_title;
      TextView tvExamTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvExamTitle == null) {
        break missingId;
      }

      id = R.id.tv_exam_type;
      TextView tvExamType = ViewBindings.findChildViewById(rootView, id);
      if (tvExamType == null) {
        break missingId;
      }

      id = R.id.tv_question_comment_num;
      TextView tvQuestionCommentNum = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionCommentNum == null) {
        break missingId;
      }

      id = R.id.tv_review_exam;
      TextView tvReviewExam = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewExam == null) {
        break missingId;
      }

      id = R.id.tv_take_exam;
      TextView tvTakeExam = ViewBindings.findChildViewById(rootView, id);
      if (tvTakeExam == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned a view. The cast of the root is the one
      // check left.
      return new ActivityQuestionExamInfoBinding((LinearLayout) rootView, ivExamBack,
          ivQuestionComment, llExamCountdown, tvCountdownDay, tvCountdownHour, tvCountdownMinute,
          tvCountdownSecond, tvExamArrange, tvExamHint, tvExamQuestionCount, tvExamScore,
          tvExamSession, tvExamSubject, tvExamTeam, tvExamTime, tvExamTitle, tvExamType,
          tvQuestionCommentNum, tvReviewExam, tvTakeExam);
    }
    // Converts the numeric id into its resource name, so the error message shows a readable name
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown for the first missing view, so a layout that lacks any one of these ids cannot be
    // bound at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
