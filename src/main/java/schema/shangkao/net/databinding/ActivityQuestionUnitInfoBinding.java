/*
 * Binds the views of the activity_question_unit_info layout, whose root is a LinearLayout, to
 * typed final fields. The fields include an AppBarLayout with a CollapsingToolbarLayout, a
 * Toolbar, a FrameLayout and many TextViews. Both inflate overloads build the tree and pass it to
 * bind. bind resolves twenty-nine children by id in a fixed order, takes the root itself as
 * llUnitInfo, and constructs the binding only when none is absent. The first absent id stops the
 * lookups and is reported by its resource name in a NullPointerException, so every field is
 * non-null once an instance exists.
 */
package schema.shangkao.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import schema.shangkao.net.R;

public final class ActivityQuestionUnitInfoBinding implements ViewBinding {
  /**
   * Same object as llUnitInfo; returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  /**
   * Unlike in a layout whose root is the coordinator, this is a child CoordinatorLayout found
   * under id coordinator_layout, not the root.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * A FrameLayout looked up by the id fragment; bind checks only that it exists, not what it
   * contains.
   */
  @NonNull
  public final FrameLayout fragment;

  @NonNull
  public final ImageView ivLeftBack;

  @NonNull
  public final ImageView ivQuestionComment;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageFilterView ivUnitImg;

  @NonNull
  public final LinearLayout llMenu;

  @NonNull
  public final LinearLayout llQuestionGoods;

  /**
   * Not found by id: bind assigns the root cast to LinearLayout, so this field and getRoot give
   * the same view.
   */
  @NonNull
  public final LinearLayout llUnitInfo;

  @NonNull
  public final RelativeLayout reldddd;

  @NonNull
  public final RelativeLayout rlUnitComment;

  /**
   * Typed as the AppCompat Toolbar; the view under id toolbar must be that class or a subclass for
   * bind to succeed.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvGoUnlock;

  @NonNull
  public final TextView tvGoodsNum;

  @NonNull
  public final TextView tvGoodsTitle;

  @NonNull
  public final TextView tvGoodsType;

  @NonNull
  public final TextView tvQCollect;

  @NonNull
  public final TextView tvQError;

  @NonNull
  public final TextView tvQNote;

  @NonNull
  public final TextView tvQPing;

  @NonNull
  public final TextView tvQZan;

  @NonNull
  public final TextView tvQuestionCommentNum;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnitInfo;

  @NonNull
  public final TextView tvUnitName;

  @NonNull
  public final TextView tvUnitQuestionNum;

  @NonNull
  public final TextView tvUnitSecondaryTitle;

  @NonNull
  public final TextView tvUnitTeam;

  /**
   * Private; bind is its only caller and passes all thirty views in field order after
   * null-checking the twenty-nine looked-up ones.
   */
  private ActivityQuestionUnitInfoBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull FrameLayout fragment,
      @NonNull ImageView ivLeftBack, @NonNull ImageView ivQuestionComment,
      @NonNull ImageView ivShare, @NonNull ImageFilterView ivUnitImg, @NonNull LinearLayout llMenu,
      @NonNull LinearLayout llQuestionGoods, @NonNull LinearLayout llUnitInfo,
      @NonNull RelativeLayout reldddd, @NonNull RelativeLayout rlUnitComment,
      @NonNull Toolbar toolbar, @NonNull TextView tvGoUnlock, @NonNull TextView tvGoodsNum,
      @NonNull TextView tvGoodsTitle, @NonNull TextView tvGoodsType, @NonNull TextView tvQCollect,
      @NonNull TextView tvQError, @NonNull TextView tvQNote, @NonNull TextView tvQPing,
      @NonNull TextView tvQZan, @NonNull TextView tvQuestionCommentNum, @NonNull TextView tvTitle,
      @NonNull TextView tvUnitInfo, @NonNull TextView tvUnitName,
      @NonNull TextView tvUnitQuestionNum, @NonNull TextView tvUnitSecondaryTitle,
      @NonNull TextView tvUnitTeam) {
    // Plain reference assignment with no checks of its own, relying on bind having rejected any
    // null.
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.fragment = fragment;
    this.ivLeftBack = ivLeftBack;
    this.ivQuestionComment = ivQuestionComment;
    this.ivShare = ivShare;
    this.ivUnitImg = ivUnitImg;
    this.llMenu = llMenu;
    this.llQuestionGoods = llQuestionGoods;
    this.llUnitInfo = llUnitInfo;
    this.reldddd = reldddd;
    this.rlUnitComment = rlUnitComment;
    this.toolbar = toolbar;
    this.tvGoUnlock = tvGoUnlock;
    this.tvGoodsNum = tvGoodsNum;
    this.tvGoodsTitle = tvGoodsTitle;
    this.tvGoodsType = tvGoodsType;
    this.tvQCollect = tvQCollect;
    this.tvQError = tvQError;
    this.tvQNote = tvQNote;
    this.tvQPing = tvQPing;
    this.tvQZan = tvQZan;
    this.tvQuestionCommentNum = tvQuestionCommentNum;
    this.tvTitle = tvTitle;
    this.tvUnitInfo = tvUnitInfo;
    this.tvUnitName = tvUnitName;
    this.tvUnitQuestionNum = tvUnitQuestionNum;
    this.tvUnitSecondaryTitle = tvUnitSecondaryTitle;
    this.tvUnitTeam = tvUnitTeam;
  }

  /**
   * Returns the LinearLayout root set in the constructor, narrowing the View return type declared
   * by ViewBinding.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuestionUnitInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent and no attach; the root then carries no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuestionUnitInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so inflate returns the layout root itself; a non-null
    // parent only supplies layout params, and attaching is done below.
    View root = inflater.inflate(R.layout.activity_question_unit_info, parent, false);
    // With attachToParent true, a null parent makes addView throw NullPointerException before bind
    // runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind searches from the inflated root, so children of parent that share an id are never
    // picked up.
    return bind(root);
  }

  /**
   * Accepts any view, but it must be this layout's LinearLayout root with all twenty-nine ids
   * beneath it; lookups stop at the first absent one.
   */
  @NonNull
  public static ActivityQuestionUnitInfoBinding bind(@NonNull View rootView) {
    // The first missing child leaves its id in id and breaks out to the error below.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      // findChildViewById returns a typed result, so a view found under this id but of another
      // class fails with ClassCastException rather than the missing-id error.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.collapsingToolbarLayout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      // The order of these checks decides which id is reported: if both coordinator_layout and
      // fragment were absent, the message would name coordinator_layout, since it is checked
      // first.
      id = R.id.coordinator_layout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.fragment;
      FrameLayout fragment = ViewBindings.findChildViewById(rootView, id);
      if (fragment == null) {
        break missingId;
      }

      id = R.id.iv_left_back;
      ImageView ivLeftBack = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftBack == null) {
        break missingId;
      }

      id = R.id.iv_question_comment;
      ImageView ivQuestionComment = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestionComment == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_unit_img;
      ImageFilterView ivUnitImg = ViewBindings.findChildViewById(rootView, id);
      if (ivUnitImg == null) {
        break missingId;
      }

      id = R.id.ll_menu;
      LinearLayout llMenu = ViewBindings.findChildViewById(rootView, id);
      if (llMenu == null) {
        break missingId;
      }

      id = R.id.ll_question_goods;
      LinearLayout llQuestionGoods = ViewBindings.findChildViewById(rootView, id);
      if (llQuestionGoods == null) {
        break missingId;
      }

      // The root cast happens only after ten lookups succeed, so a root of another type surfaces
      // here as ClassCastException; for a LinearLayout root it cannot fail.
      LinearLayout llUnitInfo = (LinearLayout) rootView;

      id = R.id.reldddd;
      RelativeLayout reldddd = ViewBindings.findChildViewById(rootView, id);
      if (reldddd == null) {
        break missingId;
      }

      id = R.id.rl_unit_comment;
      RelativeLayout rlUnitComment = ViewBindings.findChildViewById(rootView, id);
      if (rlUnitComment == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_go_unlock;
      TextView tvGoUnlock = ViewBindings.findChildViewById(rootView, id);
      if (tvGoUnlock == null) {
        break missingId;
      }

      id = R.id.tv_goods_num;
      TextView tvGoodsNum = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsNum == null) {
        break missingId;
      }

      id = R.id.tv_goods_title;
      TextView tvGoodsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsTitle == null) {
        break missingId;
      }

      id = R.id.tv_goods_type;
      TextView tvGoodsType = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsType == null) {
        break missingId;
      }

      id = R.id.tv_q_collect;
      TextView tvQCollect = ViewBindings.findChildViewById(rootView, id);
      if (tvQCollect == null) {
        break missingId;
      }

      id = R.id.tv_q_error;
      TextView tvQError = ViewBindings.findChildViewById(rootView, id);
      if (tvQError == null) {
        break missingId;
      }

      id = R.id.tv_q_note;
      TextView tvQNote = ViewBindings.findChildViewById(rootView, id);
      if (tvQNote == null) {
        break missingId;
      }

      id = R.id.tv_q_ping;
      TextView tvQPing = ViewBindings.findChildViewById(rootView, id);
      if (tvQPing == null) {
        break missingId;
      }

      id = R.id.tv_q_zan;
      TextView tvQZan = ViewBindings.findChildViewById(rootView, id);
      if (tvQZan == null) {
        break missingId;
      }

      id = R.id.tv_question_comment_num;
      TextView tvQuestionCommentNum = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionCommentNum == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_unit_info;
      TextView tvUnitInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitInfo == null) {
        break missingId;
      }

      id = R.id.tv_unit_name;
      TextView tvUnitName = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitName == null) {
        break missingId;
      }

      id = R.id.tv_unit_question_num;
      TextView tvUnitQuestionNum = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitQuestionNum == null) {
        break missingId;
      }

      id = R.id.tv_unit_secondary_title;
      TextView tvUnitSecondaryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitSecondaryTitle == null) {
        break missingId;
      }

      id = R.id.tv_unit_team;
      TextView tvUnitTeam = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitTeam == null) {
        break missingId;
      }

      // Reached only when all twenty-nine lookups returned non-null; the root is cast again to the
      // same type already held in llUnitInfo.
      return new ActivityQuestionUnitInfoBinding((LinearLayout) rootView, appBarLayout,
          collapsingToolbarLayout, coordinatorLayout, fragment, ivLeftBack, ivQuestionComment,
          ivShare, ivUnitImg, llMenu, llQuestionGoods, llUnitInfo, reldddd, rlUnitComment, toolbar,
          tvGoUnlock, tvGoodsNum, tvGoodsTitle, tvGoodsType, tvQCollect, tvQError, tvQNote, tvQPing,
          tvQZan, tvQuestionCommentNum, tvTitle, tvUnitInfo, tvUnitName, tvUnitQuestionNum,
          tvUnitSecondaryTitle, tvUnitTeam);
    }
    // id still holds the value set just before the failing lookup, so the resolved name, for
    // example one ending in id/tv_unit_team, points at the first absent child.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned; the caller gets only this exception carrying the
    // resolved name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
