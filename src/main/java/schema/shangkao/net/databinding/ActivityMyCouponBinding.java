/*
 * Holds direct references to the RelativeLayout root of the activity_my_coupon layout and four
 * views inside it: a LinearLayout, a MagicIndicator, a TextView and a ViewPager. inflate builds
 * the tree and bind resolves the four IDs in that order. It returns a binding only when all are
 * present and otherwise throws a NullPointerException naming the first one not found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

import schema.shangkao.net.R;

/**
 * 优惠券列表
 */
public final class ActivityMyCouponBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llPersonalizedContent;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final TextView tvExchangeCoupons;

  @NonNull
  public final ViewPager viewpager;

  private ActivityMyCouponBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llPersonalizedContent, @NonNull MagicIndicator magicIndicator,
      @NonNull TextView tvExchangeCoupons, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.llPersonalizedContent = llPersonalizedContent;
    this.magicIndicator = magicIndicator;
    this.tvExchangeCoupons = tvExchangeCoupons;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_my_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyCouponBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The layout uses snake_case IDs while the fields use camelCase names; the resource name,
      // such as ll_personalized_content, is what appears in the error message.
      id = R.id.ll_personalized_content;
      LinearLayout llPersonalizedContent = ViewBindings.findChildViewById(rootView, id);
      if (llPersonalizedContent == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      // MagicIndicator comes from the net.lucode.hackware.magicindicator library; a view of
      // another type under magic_indicator fails with a ClassCastException here.
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.tv_exchange_coupons;
      TextView tvExchangeCoupons = ViewBindings.findChildViewById(rootView, id);
      if (tvExchangeCoupons == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The cast requires the root of activity_my_coupon to be a RelativeLayout, matching the type
      // getRoot returns.
      return new ActivityMyCouponBinding((RelativeLayout) rootView, llPersonalizedContent,
          magicIndicator, tvExchangeCoupons, viewpager);
    }
    // If viewpager alone is missing, the three earlier lookups succeed and the message ends in
    // id/viewpager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
