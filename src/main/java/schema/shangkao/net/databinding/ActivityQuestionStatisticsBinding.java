/*
 * Holds typed references to the question statistics screen, whose root is a NestedScrollView
 * containing two LinearLayouts, a RecyclerView and thirteen TextViews for counts, scores and
 * examination details. inflate builds the tree from R.layout.activity_question_statistics and
 * passes the root to bind. bind looks up each descendant by id and builds the binding once all are
 * present, and otherwise throws an exception naming the first missing id. The nestedscroll field
 * is not looked up: bind takes it from the root view itself, so it and the private root refer to
 * the same object.
 */
package schema.shangkao.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import schema.shangkao.net.R;

public final class ActivityQuestionStatisticsBinding implements ViewBinding {
  /**
   * Same object as nestedscroll. This private copy backs getRoot, and the public one lets callers
   * reach the scroll view as a named field.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout llAllQTime;

  @NonNull
  public final LinearLayout llQuestionSta;

  /**
   * Assigned from the cast root in bind rather than found by id, so this field holds the root view
   * itself.
   */
  @NonNull
  public final NestedScrollView nestedscroll;

  @NonNull
  public final RecyclerView rvYearSta;

  @NonNull
  public final TextView tvAllQ;

  @NonNull
  public final TextView tvAllQTime;

  @NonNull
  public final TextView tvCurrentScore;

  @NonNull
  public final TextView tvErrorQ;

  @NonNull
  public final TextView tvExamination;

  @NonNull
  public final TextView tvExaminationName;

  @NonNull
  public final TextView tvExaminationTime;

  @NonNull
  public final TextView tvExaminationTimeContent;

  @NonNull
  public final TextView tvFullMark;

  @NonNull
  public final TextView tvNoQ;

  @NonNull
  public final TextView tvRightQ;

  @NonNull
  public final TextView tvScoreDesc;

  @NonNull
  public final TextView tvScoreRate;

  /**
   * Receives the root twice, as rootView and as nestedscroll. bind passes the same
   * NestedScrollView for both, and only bind calls this, after every lookup succeeded.
   */
  private ActivityQuestionStatisticsBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout llAllQTime, @NonNull LinearLayout llQuestionSta,
      @NonNull NestedScrollView nestedscroll, @NonNull RecyclerView rvYearSta,
      @NonNull TextView tvAllQ, @NonNull TextView tvAllQTime, @NonNull TextView tvCurrentScore,
      @NonNull TextView tvErrorQ, @NonNull TextView tvExamination,
      @NonNull TextView tvExaminationName, @NonNull TextView tvExaminationTime,
      @NonNull TextView tvExaminationTimeContent, @NonNull TextView tvFullMark,
      @NonNull TextView tvNoQ, @NonNull TextView tvRightQ, @NonNull TextView tvScoreDesc,
      @NonNull TextView tvScoreRate) {
    this.rootView = rootView;
    this.llAllQTime = llAllQTime;
    this.llQuestionSta = llQuestionSta;
    this.nestedscroll = nestedscroll;
    this.rvYearSta = rvYearSta;
    this.tvAllQ = tvAllQ;
    this.tvAllQTime = tvAllQTime;
    this.tvCurrentScore = tvCurrentScore;
    this.tvErrorQ = tvErrorQ;
    this.tvExamination = tvExamination;
    this.tvExaminationName = tvExaminationName;
    this.tvExaminationTime = tvExaminationTime;
    this.tvExaminationTimeContent = tvExaminationTimeContent;
    this.tvFullMark = tvFullMark;
    this.tvNoQ = tvNoQ;
    this.tvRightQ = tvRightQ;
    this.tvScoreDesc = tvScoreDesc;
    this.tvScoreRate = tvScoreRate;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuestionStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached from any parent. The caller must add the returned root to a window or
    // container before it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuestionStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the root and returning the parent in its place, so
    // bind always receives the statistics layout's own root.
    View root = inflater.inflate(R.layout.activity_question_statistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order the fields are declared, except nestedscroll, which needs no lookup.
   * A missing tv_all_q, for instance, is reported even if later ids are also missing.
   */
  @NonNull
  public static ActivityQuestionStatisticsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.ll_all_q_time;
      LinearLayout llAllQTime = ViewBindings.findChildViewById(rootView, id);
      if (llAllQTime == null) {
        break missingId;
      }

      id = R.id.ll_question_sta;
      LinearLayout llQuestionSta = ViewBindings.findChildViewById(rootView, id);
      if (llQuestionSta == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches only the children of rootView and their
      // descendants, so it cannot match the root's own id. The root is therefore cast directly,
      // which throws ClassCastException if the root is not a NestedScrollView.
      NestedScrollView nestedscroll = (NestedScrollView) rootView;

      // id is not changed by the cast above, so if this lookup fails, the error names rv_year_sta
      // and not the scroll view.
      id = R.id.rv_year_sta;
      RecyclerView rvYearSta = ViewBindings.findChildViewById(rootView, id);
      if (rvYearSta == null) {
        break missingId;
      }

      id = R.id.tv_all_q;
      TextView tvAllQ = ViewBindings.findChildViewById(rootView, id);
      if (tvAllQ == null) {
        break missingId;
      }

      id = R.id.tv_all_q_time;
      TextView tvAllQTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAllQTime == null) {
        break missingId;
      }

      id = R.id.tv_current_score;
      TextView tvCurrentScore = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentScore == null) {
        break missingId;
      }

      id = R.id.tv_error_q;
      TextView tvErrorQ = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorQ == null) {
        break missingId;
      }

      id = R.id.tv_examination;
      TextView tvExamination = ViewBindings.findChildViewById(rootView, id);
      if (tvExamination == null) {
        break missingId;
      }

      id = R.id.tv_examination_name;
      TextView tvExaminationName = ViewBindings.findChildViewById(rootView, id);
      if (tvExaminationName == null) {
        break missingId;
      }

      id = R.id.tv_examination_time;
      TextView tvExaminationTime = ViewBindings.findChildViewById(rootView, id);
      if (tvExaminationTime == null) {
        break missingId;
      }

      id = R.id.tv_examination_time_content;
      TextView tvExaminationTimeContent = ViewBindings.findChildViewById(rootView, id);
      if (tvExaminationTimeContent == null) {
        break missingId;
      }

      id = R.id.tv_full_mark;
      TextView tvFullMark = ViewBindings.findChildViewById(rootView, id);
      if (tvFullMark == null) {
        break missingId;
      }

      id = R.id.tv_no_q;
      TextView tvNoQ = ViewBindings.findChildViewById(rootView, id);
      if (tvNoQ == null) {
        break missingId;
      }

      id = R.id.tv_right_q;
      TextView tvRightQ = ViewBindings.findChildViewById(rootView, id);
      if (tvRightQ == null) {
        break missingId;
      }

      id = R.id.tv_score_desc;
      TextView tvScoreDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreDesc == null) {
        break missingId;
      }

      id = R.id.tv_score_rate;
      TextView tvScoreRate = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreRate == null) {
        break missingId;
      }

      // Passes the cast root as the first argument and nestedscroll as the fourth, and both are
      // the same object. The remaining arguments follow the constructor's parameter order, and
      // their matching types mean that a swap would compile without error.
      return new ActivityQuestionStatisticsBinding((NestedScrollView) rootView, llAllQTime,
          llQuestionSta, nestedscroll, rvYearSta, tvAllQ, tvAllQTime, tvCurrentScore, tvErrorQ,
          tvExamination, tvExaminationName, tvExaminationTime, tvExaminationTimeContent,
          tvFullMark, tvNoQ, tvRightQ, tvScoreDesc, tvScoreRate);
    }
    // Reached only when a lookup failed. id then holds that lookup's id, which getResourceName
    // expands to a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
