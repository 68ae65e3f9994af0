/*
 * Binds the views of the activity_question_statistics_rank layout, whose root is a
 * CoordinatorLayout, to typed final fields. Either inflate overload builds the view tree and hands
 * it to bind. bind looks up nine required children by id in a fixed order and creates the instance
 * only when all nine are present. Otherwise it throws, naming the first absent id. A caller that
 * already holds an inflated view can call bind directly, and once built the fields and getRoot
 * never change.
 */
package schema.shangkao.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import schema.shangkao.net.R;

public final class ActivityQuestionStatisticsRankBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; it is the same object as coordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  /**
   * Not looked up by id: bind sets it to the root view cast to CoordinatorLayout, so this field
   * and getRoot give one object.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ImageFilterView ivHeadimg;

  @NonNull
  public final ImageView ivRankBg;

  @NonNull
  public final RecyclerView rvRank;

  @NonNull
  public final TextView tvExamRank;

  @NonNull
  public final TextView tvExamRankScoreMy;

  @NonNull
  public final TextView tvMyExamInfo;

  @NonNull
  public final TextView tvMyName;

  /**
   * Private, so instances come only from bind, which has already null-checked every looked-up
   * argument.
   */
  private ActivityQuestionStatisticsRankBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull ImageFilterView ivHeadimg,
      @NonNull ImageView ivRankBg, @NonNull RecyclerView rvRank, @NonNull TextView tvExamRank,
      @NonNull TextView tvExamRankScoreMy, @NonNull TextView tvMyExamInfo,
      @NonNull TextView tvMyName) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.ivHeadimg = ivHeadimg;
    this.ivRankBg = ivRankBg;
    this.rvRank = rvRank;
    this.tvExamRank = tvExamRank;
    this.tvExamRankScoreMy = tvExamRankScoreMy;
    this.tvMyExamInfo = tvMyExamInfo;
    this.tvMyName = tvMyName;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuestionStatisticsRankBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuestionStatisticsRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so that inflate returns the layout's own root rather
    // than parent; a non-null parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_question_statistics_rank, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException
    // before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups start from the inflated root, so they search only this layout, never parent's other
    // children.
    return bind(root);
  }

  /**
   * rootView must be this layout's root: a CoordinatorLayout with every required id somewhere
   * beneath it.
   */
  @NonNull
  public static ActivityQuestionStatisticsRankBinding bind(@NonNull View rootView) {
    // The first missing child leaves its id in id and breaks out to the error below.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.collapsingToolbarLayout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      // The cast comes after the first two lookups, so a view lacking those ids reports the
      // missing id before any ClassCastException from a non-CoordinatorLayout root.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.iv_headimg;
      ImageFilterView ivHeadimg = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadimg == null) {
        break missingId;
      }

      id = R.id.iv_rank_bg;
      ImageView ivRankBg = ViewBindings.findChildViewById(rootView, id);
      if (ivRankBg == null) {
        break missingId;
      }

      id = R.id.rv_rank;
      RecyclerView rvRank = ViewBindings.findChildViewById(rootView, id);
      if (rvRank == null) {
        break missingId;
      }

      id = R.id.tv_exam_rank;
      TextView tvExamRank = ViewBindings.findChildViewById(rootView, id);
      if (tvExamRank == null) {
        break missingId;
      }

      id = R.id.tv_exam_rank_score_my;
      TextView tvExamRankScoreMy = ViewBindings.findChildViewById(rootView, id);
      if (tvExamRankScoreMy == null) {
        break missingId;
      }

      id = R.id.tv_my_exam_info;
      TextView tvMyExamInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvMyExamInfo == null) {
        break missingId;
      }

      id = R.id.tv_my_name;
      TextView tvMyName = ViewBindings.findChildViewById(rootView, id);
      if (tvMyName == null) {
        break missingId;
      }

      return new ActivityQuestionStatisticsRankBinding((CoordinatorLayout) rootView, appBarLayout,
          collapsingToolbarLayout, coordinatorLayout, ivHeadimg, ivRankBg, rvRank, tvExamRank,
          tvExamRankScoreMy, tvMyExamInfo, tvMyName);
    }
    // id still holds the value set just before the failing lookup, so getResourceName yields its
    // package:type/entry name, for example one ending in id/rv_rank when rvRank is the first
    // absent child.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned; the resolved name is appended to the fixed message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
