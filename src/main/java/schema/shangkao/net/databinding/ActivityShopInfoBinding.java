/*
 * Gives typed access to the activity_shop_info layout, whose LinearLayout root holds plain views
 * (backIcon, buytv, cuserimg, a MagicIndicator and a NestedScrollView) plus three included
 * layouts. bind resolves each plain view by id. For each included layout, bind finds its root view
 * and hands it to that layout's own binding class's bind. The resulting binding objects become the
 * shopcomment, shopdesc and shoplayout fields. inflate builds the tree and delegates to bind, so
 * one missing view in either the outer or an included layout aborts construction with a
 * NullPointerException.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.lucode.hackware.magicindicator.MagicIndicator;

import schema.shangkao.net.R;

public final class ActivityShopInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final TextView buytv;

  @NonNull
  public final TextView cuserimg;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final NestedScrollView nestedscroll;

  /**
   * Holds a binding object for an included layout rather than a View, so its children are reached
   * through shopcomment's own fields.
   */
  @NonNull
  public final LayoutShopGoodsCommentParentBinding shopcomment;

  @NonNull
  public final LayoutShopGoodsDescBinding shopdesc;

  @NonNull
  public final LayoutShopGoodsInfoBinding shoplayout;

  private ActivityShopInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView backIcon,
      @NonNull TextView buytv, @NonNull TextView cuserimg, @NonNull MagicIndicator magicIndicator,
      @NonNull NestedScrollView nestedscroll,
      @NonNull LayoutShopGoodsCommentParentBinding shopcomment,
      @NonNull LayoutShopGoodsDescBinding shopdesc,
      @NonNull LayoutShopGoodsInfoBinding shoplayout) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.buytv = buytv;
    this.cuserimg = cuserimg;
    this.magicIndicator = magicIndicator;
    this.nestedscroll = nestedscroll;
    this.shopcomment = shopcomment;
    this.shopdesc = shopdesc;
    this.shoplayout = shoplayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShopInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShopInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the LinearLayout root; parent only shapes
    // its layout parameters, and a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_shop_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShopInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and stop at the first null, leaving that view's id in id for the
    // exception message.
    missingId: {
      id = R.id.back_icon;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.buytv;
      TextView buytv = ViewBindings.findChildViewById(rootView, id);
      if (buytv == null) {
        break missingId;
      }

      id = R.id.cuserimg;
      TextView cuserimg = ViewBindings.findChildViewById(rootView, id);
      if (cuserimg == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.nestedscroll;
      NestedScrollView nestedscroll = ViewBindings.findChildViewById(rootView, id);
      if (nestedscroll == null) {
        break missingId;
      }

      id = R.id.shopcomment;
      View shopcomment = ViewBindings.findChildViewById(rootView, id);
      if (shopcomment == null) {
        break missingId;
      }
      // The included layout's own bind runs immediately and can throw its own missing-view
      // exception, naming an id inside the included layout rather than shopcomment.
      LayoutShopGoodsCommentParentBinding binding_shopcomment = LayoutShopGoodsCommentParentBinding.bind(shopcomment);

      id = R.id.shopdesc;
      View shopdesc = ViewBindings.findChildViewById(rootView, id);
      if (shopdesc == null) {
        break missingId;
      }
      // As with shopcomment, a failure inside LayoutShopGoodsDescBinding.bind propagates straight
      // out of this method; the outer id variable is not used for it.
      LayoutShopGoodsDescBinding binding_shopdesc = LayoutShopGoodsDescBinding.bind(shopdesc);

      id = R.id.shoplayout;
      View shoplayout = ViewBindings.findChildViewById(rootView, id);
      if (shoplayout == null) {
        break missingId;
      }
      // Reaching this point means all three included layouts were found and bound, in the order
      // shopcomment, shopdesc, shoplayout.
      LayoutShopGoodsInfoBinding binding_shoplayout = LayoutShopGoodsInfoBinding.bind(shoplayout);

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException after all lookups have succeeded.
      return new ActivityShopInfoBinding((LinearLayout) rootView, backIcon, buytv, cuserimg,
          magicIndicator, nestedscroll, binding_shopcomment, binding_shopdesc, binding_shoplayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
