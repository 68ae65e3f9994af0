/*
 * Gives typed access to the activity_sign layout, whose root is a CoordinatorLayout, and its
 * nineteen required descendants, including an AppBarLayout, a CollapsingToolbarLayout, three
 * RecyclerViews, a MagicIndicator, a ViewPager and several TextViews. Both inflate overloads
 * inflate the layout and hand the result to bind. bind looks up each child by id in a fixed order
 * and stops at the first one missing. Unlike the other fields, coordinatorLayout is not looked up:
 * it is the root itself cast to CoordinatorLayout. After a successful bind, every public field is
 * non-null and final.
 */
package schema.shangkao.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

import schema.shangkao.net.R;

/**
 * getRoot and the coordinatorLayout field refer to the same object, so either can be used to reach
 * the root.
 */
public final class ActivitySignBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  /**
   * Set from the root view itself in bind, not from an id lookup, so no missing-view check ever
   * applies to it.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final LinearLayout llCenter;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RecyclerView rvDay;

  @NonNull
  public final RecyclerView rvSeckill;

  @NonNull
  public final RecyclerView rvTask;

  @NonNull
  public final TextView tvIntegral;

  @NonNull
  public final TextView tvIntegralBuy;

  @NonNull
  public final TextView tvIntegralDate;

  @NonNull
  public final TextView tvIntegralDetail;

  @NonNull
  public final TextView tvIntegralTitle;

  @NonNull
  public final TextView tvSeckillDesc;

  @NonNull
  public final TextView tvSeckillTitle;

  @NonNull
  public final TextView tvSignProgress;

  @NonNull
  public final TextView tvSignTask;

  @NonNull
  public final TextView tvSignTaskIntegral;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Private and called only from bind. The long run of TextView parameters means argument order in
   * that call is the only thing tying each field to its view.
   */
  private ActivitySignBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull LinearLayout llCenter,
      @NonNull MagicIndicator magicIndicator, @NonNull RelativeLayout rlContent,
      @NonNull RecyclerView rvDay, @NonNull RecyclerView rvSeckill, @NonNull RecyclerView rvTask,
      @NonNull TextView tvIntegral, @NonNull TextView tvIntegralBuy,
      @NonNull TextView tvIntegralDate, @NonNull TextView tvIntegralDetail,
      @NonNull TextView tvIntegralTitle, @NonNull TextView tvSeckillDesc,
      @NonNull TextView tvSeckillTitle, @NonNull TextView tvSignProgress,
      @NonNull TextView tvSignTask, @NonNull TextView tvSignTaskIntegral,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.llCenter = llCenter;
    this.magicIndicator = magicIndicator;
    this.rlContent = rlContent;
    this.rvDay = rvDay;
    this.rvSeckill = rvSeckill;
    this.rvTask = rvTask;
    this.tvIntegral = tvIntegral;
    this.tvIntegralBuy = tvIntegralBuy;
    this.tvIntegralDate = tvIntegralDate;
    this.tvIntegralDetail = tvIntegralDetail;
    this.tvIntegralTitle = tvIntegralTitle;
    this.tvSeckillDesc = tvSeckillDesc;
    this.tvSeckillTitle = tvSeckillTitle;
    this.tvSignProgress = tvSignProgress;
    this.tvSignTask = tvSignTask;
    this.tvSignTaskIntegral = tvSignTaskIntegral;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout_* attributes on the layout's root element are dropped by the
    // inflater.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the inflated root, which bind requires; parent, if present,
    // still shapes its layout params.
    View root = inflater.inflate(R.layout.activity_sign, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, a root already added to the parent stays attached.
    return bind(root);
  }

  @NonNull
  public static ActivitySignBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // appBarLayout and collapsingToolbarLayout are checked before the root cast below. A root of
      // the wrong class therefore fails after these two lookups but before the rest.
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

      // The cast throws ClassCastException for a non-CoordinatorLayout root. id is not updated
      // here, since no lookup can fail at this step.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      // Lookups resume after the root cast; id is reassigned so a failure below reports its own
      // id, not collapsingToolbarLayout's.
      id = R.id.ll_center;
      LinearLayout llCenter = ViewBindings.findChildViewById(rootView, id);
      if (llCenter == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.rv_day;
      RecyclerView rvDay = ViewBindings.findChildViewById(rootView, id);
      if (rvDay == null) {
        break missingId;
      }

      id = R.id.rv_seckill;
      RecyclerView rvSeckill = ViewBindings.findChildViewById(rootView, id);
      if (rvSeckill == null) {
        break missingId;
      }

      id = R.id.rv_task;
      RecyclerView rvTask = ViewBindings.findChildViewById(rootView, id);
      if (rvTask == null) {
        break missingId;
      }

      id = R.id.tv_integral;
      TextView tvIntegral = ViewBindings.findChildViewById(rootView, id);
      if (tvIntegral == null) {
        break missingId;
      }

      id = R.id.tv_integral_buy;
      TextView tvIntegralBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvIntegralBuy == null) {
        break missingId;
      }

      id = R.id.tv_integral_date;
      TextView tvIntegralDate = ViewBindings.findChildViewById(rootView, id);
      if (tvIntegralDate == null) {
        break missingId;
      }

      id = R.id.tv_integral_detail;
      TextView tvIntegralDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvIntegralDetail == null) {
        break missingId;
      }

      id = R.id.tv_integral_title;
      TextView tvIntegralTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIntegralTitle == null) {
        break missingId;
      }

      id = R.id.tv_seckill_desc;
      TextView tvSeckillDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSeckillDesc == null) {
        break missingId;
      }

      id = R.id.tv_seckill_title;
      TextView tvSeckillTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSeckillTitle == null) {
        break missingId;
      }

      id = R.id.tv_sign_progress;
      TextView tvSignProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvSignProgress == null) {
        break missingId;
      }

      id = R.id.tv_sign_task;
      TextView tvSignTask = ViewBindings.findChildViewById(rootView, id);
      if (tvSignTask == null) {
        break missingId;
      }

      id = R.id.tv_sign_task_integral;
      TextView tvSignTaskIntegral = ViewBindings.findChildViewById(rootView, id);
      if (tvSignTaskIntegral == null) {
        break missingId;
      }

      // viewpager is the last child checked, so its absence is reported only when all eighteen
      // earlier lookups succeeded.
      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // rootView is cast again here; it is the same object already held in coordinatorLayout, so
      // both constructor arguments are identical.
      return new ActivitySignBinding((CoordinatorLayout) rootView, appBarLayout,
          collapsingToolbarLayout, coordinatorLayout, llCenter, magicIndicator, rlContent, rvDay,
          rvSeckill, rvTask, tvIntegral, tvIntegralBuy, tvIntegralDate, tvIntegralDetail,
          tvIntegralTitle, tvSeckillDesc, tvSeckillTitle, tvSignProgress, tvSignTask,
          tvSignTaskIntegral, viewpager);
    }
    // Runs only after a break. For example, if rv_task is absent, id is R.id.rv_task and
    // getResourceName yields its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
