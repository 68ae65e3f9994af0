/*
 * Wraps the inflated fragment_home_question_new layout, whose root is a SmartRefreshLayout,
 * holding typed references to its app bar, collapsing toolbar, banner, indicator, pagers and text
 * views. Either inflate overload builds the tree and hands it to bind. bind looks up the twenty
 * required children by id in declaration order and passes them, together with the root, to the
 * private constructor. mSwipeLayput is the root cast to its type, not a lookup. The first absent
 * child aborts binding with a NullPointerException that names it, and the children after it are
 * never searched.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import net.lucode.hackware.magicindicator.MagicIndicator;

import schema.shangkao.net.R;

/**
 * Holds the private root plus twenty-one public final view fields, each set once by the
 * constructor and never reassigned.
 */
public final class FragmentHomeQuestionNewBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Banner bannerRedAd;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final LinearLayout indicatorLayout;

  @NonNull
  public final ImageView ivQColumn;

  @NonNull
  public final ImageView ivRedAdClose;

  @NonNull
  public final LinearLayout llHomeStatic;

  @NonNull
  public final LinearLayout llIndicator;

  @NonNull
  public final LinearLayout llRedAd;

  @NonNull
  public final LinearLayout llTopMenu;

  /**
   * Same object as rootView, because bind fills it by casting the root instead of searching for a
   * child.
   */
  @NonNull
  public final SmartRefreshLayout mSwipeLayput;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final LinearLayout rlContent;

  /**
   * This is a ViewPager2, while viewpager below is the older ViewPager, so each needs its own
   * adapter type: RecyclerView.Adapter here and PagerAdapter there.
   */
  @NonNull
  public final ViewPager2 topMenuPager;

  @NonNull
  public final TextView tvAllQRight;

  @NonNull
  public final TextView tvAnswerQAllNum;

  @NonNull
  public final TextView tvAnswerQNum;

  @NonNull
  public final TextView tvAnswerTime;

  @NonNull
  public final TextView tvUpdataTime;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Reached only from bind, after all twenty lookups have returned non-null views.
   */
  private FragmentHomeQuestionNewBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Banner bannerRedAd,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull LinearLayout indicatorLayout,
      @NonNull ImageView ivQColumn, @NonNull ImageView ivRedAdClose,
      @NonNull LinearLayout llHomeStatic, @NonNull LinearLayout llIndicator,
      @NonNull LinearLayout llRedAd, @NonNull LinearLayout llTopMenu,
      @NonNull SmartRefreshLayout mSwipeLayput, @NonNull MagicIndicator magicIndicator,
      @NonNull LinearLayout rlContent, @NonNull ViewPager2 topMenuPager,
      @NonNull TextView tvAllQRight, @NonNull TextView tvAnswerQAllNum,
      @NonNull TextView tvAnswerQNum, @NonNull TextView tvAnswerTime, @NonNull TextView tvUpdataTime,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.bannerRedAd = bannerRedAd;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.indicatorLayout = indicatorLayout;
    this.ivQColumn = ivQColumn;
    this.ivRedAdClose = ivRedAdClose;
    this.llHomeStatic = llHomeStatic;
    this.llIndicator = llIndicator;
    this.llRedAd = llRedAd;
    this.llTopMenu = llTopMenu;
    this.mSwipeLayput = mSwipeLayput;
    this.magicIndicator = magicIndicator;
    this.rlContent = rlContent;
    this.topMenuPager = topMenuPager;
    this.tvAllQRight = tvAllQRight;
    this.tvAnswerQAllNum = tvAnswerQAllNum;
    this.tvAnswerQNum = tvAnswerQNum;
    this.tvAnswerTime = tvAnswerTime;
    this.tvUpdataTime = tvUpdataTime;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeQuestionNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no LayoutParams come from a container and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeQuestionNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams for the root; attaching is
    // done by hand below so the returned view is always the layout root.
    View root = inflater.inflate(R.layout.fragment_home_question_new, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeQuestionNewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to report its id.
    int id;
    // The labelled block lets any failed lookup skip to the error path below, with id left at the
    // id that failed.
    missingId: {
      id = R.id.appBarLayout;
      // findChildViewById searches the root's children and their descendants but not the root
      // itself, and returns null when nothing matches. A match whose class differs from the
      // declared type throws ClassCastException on assignment rather than reaching the null check.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.banner_red_ad;
      Banner bannerRedAd = ViewBindings.findChildViewById(rootView, id);
      if (bannerRedAd == null) {
        break missingId;
      }

      id = R.id.collapsingToolbarLayout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.coordinator_layout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.indicatorLayout;
      LinearLayout indicatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (indicatorLayout == null) {
        break missingId;
      }

      id = R.id.iv_q_column;
      ImageView ivQColumn = ViewBindings.findChildViewById(rootView, id);
      if (ivQColumn == null) {
        break missingId;
      }

      id = R.id.iv_red_ad_close;
      ImageView ivRedAdClose = ViewBindings.findChildViewById(rootView, id);
      if (ivRedAdClose == null) {
        break missingId;
      }

      id = R.id.ll_home_static;
      LinearLayout llHomeStatic = ViewBindings.findChildViewById(rootView, id);
      if (llHomeStatic == null) {
        break missingId;
      }

      id = R.id.ll_indicator;
      LinearLayout llIndicator = ViewBindings.findChildViewById(rootView, id);
      if (llIndicator == null) {
        break missingId;
      }

      id = R.id.ll_red_ad;
      LinearLayout llRedAd = ViewBindings.findChildViewById(rootView, id);
      if (llRedAd == null) {
        break missingId;
      }

      id = R.id.ll_top_menu;
      LinearLayout llTopMenu = ViewBindings.findChildViewById(rootView, id);
      if (llTopMenu == null) {
        break missingId;
      }

      // The root cannot be found by findChildViewById, so it is cast directly; a root that is not
      // a SmartRefreshLayout throws ClassCastException here, after the first eleven lookups.
      SmartRefreshLayout mSwipeLayput = (SmartRefreshLayout) rootView;

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.rl_content;
      LinearLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.topMenuPager;
      ViewPager2 topMenuPager = ViewBindings.findChildViewById(rootView, id);
      if (topMenuPager == null) {
        break missingId;
      }

      id = R.id.tv_all_q_right;
      TextView tvAllQRight = ViewBindings.findChildViewById(rootView, id);
      if (tvAllQRight == null) {
        break missingId;
      }

      id = R.id.tv_answer_q_all_num;
      TextView tvAnswerQAllNum = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerQAllNum == null) {
        break missingId;
      }

      id = R.id.tv_answer_q_num;
      TextView tvAnswerQNum = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerQNum == null) {
        break missingId;
      }

      id = R.id.tv_answer_time;
      TextView tvAnswerTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerTime == null) {
        break missingId;
      }

      id = R.id.tv_updata_time;
      TextView tvUpdataTime = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdataTime == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // rootView is passed twice, once as the private root and once inside mSwipeLayput, so both
      // fields share one view.
      return new FragmentHomeQuestionNewBinding((SmartRefreshLayout) rootView, appBarLayout,
          bannerRedAd, collapsingToolbarLayout, coordinatorLayout, indicatorLayout, ivQColumn,
          ivRedAdClose, llHomeStatic, llIndicator, llRedAd, llTopMenu, mSwipeLayput, magicIndicator,
          rlContent, topMenuPager, tvAllQRight, tvAnswerQAllNum, tvAnswerQNum, tvAnswerTime,
          tvUpdataTime, viewpager);
    }
    // id is the first one not found: if tv_answer_time is absent, the seventeen lookups before it
    // succeed, id equals R.id.tv_answer_time, and getResourceName gives its package:type/name
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with an exception rather than returning null keeps the @NonNull return contract for
    // every caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
