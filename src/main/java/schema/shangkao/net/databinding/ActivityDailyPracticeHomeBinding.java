/*
 * Gives typed access to sixteen child views of one inflated layout whose root is a RelativeLayout.
 * The inflate overloads create the view tree and pass its root to bind, which is the only path to
 * the private constructor. bind looks up each id under the root in a fixed order. If any lookup
 * returns null, it throws before an object exists, so a caller never holds a binding with a
 * missing view. Apart from the root and the sixteen final view fields, nothing is stored.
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
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import schema.shangkao.net.R;
import schema.shangkao.net.widget.tagview.TagFlowLayout;

/**
 * Every field is final and filled once by the private constructor, and bind only calls that
 * constructor after all lookups succeed; callers can therefore use any field without a null check.
 */
public final class ActivityDailyPracticeHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDailyTop;

  @NonNull
  public final ImageFilterView ivUserhead;

  @NonNull
  public final LinearLayout llStudyDay;

  @NonNull
  public final TagFlowLayout tagFlowLayout;

  @NonNull
  public final TextView tvAverageRight;

  @NonNull
  public final TextView tvDailyPromote;

  @NonNull
  public final TextView tvDailyPromoteInfo;

  @NonNull
  public final TextView tvDailyShare;

  @NonNull
  public final TextView tvRankingList;

  @NonNull
  public final TextView tvSelectQuestion;

  @NonNull
  public final TextView tvSignDay;

  @NonNull
  public final TextView tvStartCard;

  @NonNull
  public final TextView tvStudyDay;

  @NonNull
  public final TextView tvTotalQNum;

  @NonNull
  public final TextView tvUserInfo;

  @NonNull
  public final TextView tvUserName;

  /**
   * Accepts references already checked by bind and does no lookups of its own.
   */
  private ActivityDailyPracticeHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivDailyTop, @NonNull ImageFilterView ivUserhead,
      @NonNull LinearLayout llStudyDay, @NonNull TagFlowLayout tagFlowLayout,
      @NonNull TextView tvAverageRight, @NonNull TextView tvDailyPromote,
      @NonNull TextView tvDailyPromoteInfo, @NonNull TextView tvDailyShare,
      @NonNull TextView tvRankingList, @NonNull TextView tvSelectQuestion,
      @NonNull TextView tvSignDay, @NonNull TextView tvStartCard, @NonNull TextView tvStudyDay,
      @NonNull TextView tvTotalQNum, @NonNull TextView tvUserInfo, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.ivDailyTop = ivDailyTop;
    this.ivUserhead = ivUserhead;
    this.llStudyDay = llStudyDay;
    this.tagFlowLayout = tagFlowLayout;
    this.tvAverageRight = tvAverageRight;
    this.tvDailyPromote = tvDailyPromote;
    this.tvDailyPromoteInfo = tvDailyPromoteInfo;
    this.tvDailyShare = tvDailyShare;
    this.tvRankingList = tvRankingList;
    this.tvSelectQuestion = tvSelectQuestion;
    this.tvSignDay = tvSignDay;
    this.tvStartCard = tvStartCard;
    this.tvStudyDay = tvStudyDay;
    this.tvTotalQNum = tvTotalQNum;
    this.tvUserInfo = tvUserInfo;
    this.tvUserName = tvUserName;
  }

  /**
   * Returns the root typed as RelativeLayout, matching the cast made in bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDailyPracticeHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned tree has no layout params from a
    // parent and is not in any hierarchy yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDailyPracticeHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent lets it create layout params for that parent type. Passing
    // false makes it return the inflated root rather than the parent, which is what bind must
    // receive; adding to the parent is left to the explicit addView below.
    View root = inflater.inflate(R.layout.activity_daily_practice_home, parent, false);
    // parent is dereferenced when this flag is true, so callers must not pair true with a null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDailyPracticeHomeBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block turns any failed lookup into a jump past the return; because id is
    // assigned before each lookup, it still names the view that failed.
    missingId: {
      id = R.id.iv_daily_top;
      // findChildViewById searches the root's descendants for the id; a null result means no
      // descendant carries it.
      ImageView ivDailyTop = ViewBindings.findChildViewById(rootView, id);
      if (ivDailyTop == null) {
        break missingId;
      }

      id = R.id.iv_userhead;
      ImageFilterView ivUserhead = ViewBindings.findChildViewById(rootView, id);
      if (ivUserhead == null) {
        break missingId;
      }

      id = R.id.ll_study_day;
      LinearLayout llStudyDay = ViewBindings.findChildViewById(rootView, id);
      if (llStudyDay == null) {
        break missingId;
      }

      id = R.id.tagFlowLayout;
      TagFlowLayout tagFlowLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagFlowLayout == null) {
        break missingId;
      }

      id = R.id.tv_average_right;
      TextView tvAverageRight = ViewBindings.findChildViewById(rootView, id);
      if (tvAverageRight == null) {
        break missingId;
      }

      id = R.id.tv_daily_promote;
      TextView tvDailyPromote = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyPromote == null) {
        break missingId;
      }

      id = R.id.tv_daily_promote_info;
      TextView tvDailyPromoteInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyPromoteInfo == null) {
        break missingId;
      }

      id = R.id.tv_daily_share;
      TextView tvDailyShare = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyShare == null) {
        break missingId;
      }

      id = R.id.tv_ranking_list;
      TextView tvRankingList = ViewBindings.findChildViewById(rootView, id);
      if (tvRankingList == null) {
        break missingId;
      }

      id = R.id.tv_select_question;
      TextView tvSelectQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectQuestion == null) {
        break missingId;
      }

      id = R.id.tv_sign_day;
      TextView tvSignDay = ViewBindings.findChildViewById(rootView, id);
      if (tvSignDay == null) {
        break missingId;
      }

      id = R.id.tv_start_card;
      TextView tvStartCard = ViewBindings.findChildViewById(rootView, id);
      if (tvStartCard == null) {
        break missingId;
      }

      id = R.id.tv_study_day;
      TextView tvStudyDay = ViewBindings.findChildViewById(rootView, id);
      if (tvStudyDay == null) {
        break missingId;
      }

      id = R.id.tv_total_q_num;
      TextView tvTotalQNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalQNum == null) {
        break missingId;
      }

      id = R.id.tv_user_info;
      TextView tvUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvUserInfo == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Only reached when all sixteen lookups found a view; a root that is not a RelativeLayout
      // makes this cast throw ClassCastException.
      return new ActivityDailyPracticeHomeBinding((RelativeLayout) rootView, ivDailyTop, ivUserhead,
          llStudyDay, tagFlowLayout, tvAverageRight, tvDailyPromote, tvDailyPromoteInfo,
          tvDailyShare, tvRankingList, tvSelectQuestion, tvSignDay, tvStartCard, tvStudyDay,
          tvTotalQNum, tvUserInfo, tvUserName);
    }
    // Worked case: with tv_sign_day absent, the ten lookups before it succeed and the eleventh
    // breaks with id equal to R.id.tv_sign_day; getResourceName turns that into its full resource
    // name, which becomes the exception message. Only the first missing id is ever reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
