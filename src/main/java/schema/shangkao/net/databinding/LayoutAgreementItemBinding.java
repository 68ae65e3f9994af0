/*
 * Binds the layout_agreement_item layout, a FrameLayout root with five TextViews and one
 * ImageView. inflate always hands the new root to bind, and bind can also be called directly on an
 * existing root. Unlike the LinearLayout bindings, no field here aliases the root; getRoot is the
 * only way to reach it. bind returns all six children or throws naming the first missing one.
 */
package schema.shangkao.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import schema.shangkao.net.R;

public final class LayoutAgreementItemBinding implements ViewBinding {
  /**
   * Reached only through getRoot; bind casts the given root to FrameLayout, which throws
   * ClassCastException for any other type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView icClose;

  @NonNull
  public final TextView onbuy;

  @NonNull
  public final TextView tvGoodsPrice;

  @NonNull
  public final TextView tvQName;

  @NonNull
  public final TextView tvVipDay;

  private LayoutAgreementItemBinding(@NonNull FrameLayout rootView, @NonNull TextView content,
      @NonNull ImageView icClose, @NonNull TextView onbuy, @NonNull TextView tvGoodsPrice,
      @NonNull TextView tvQName, @NonNull TextView tvVipDay) {
    this.rootView = rootView;
    this.content = content;
    this.icClose = icClose;
    this.onbuy = onbuy;
    this.tvGoodsPrice = tvGoodsPrice;
    this.tvQName = tvQName;
    this.tvVipDay = tvVipDay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAgreementItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAgreementItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false yields matching layout params; addView then attaches on request,
    // which fails if parent is null.
    View root = inflater.inflate(R.layout.layout_agreement_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAgreementItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups go content, ic_close, onbuy, tv_goods_price, tv_q_name, tv_vip_day; each sets id
    // first so a break reports the view being sought.
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.ic_close;
      ImageView icClose = ViewBindings.findChildViewById(rootView, id);
      if (icClose == null) {
        break missingId;
      }

      id = R.id.onbuy;
      TextView onbuy = ViewBindings.findChildViewById(rootView, id);
      if (onbuy == null) {
        break missingId;
      }

      id = R.id.tv_goods_price;
      TextView tvGoodsPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsPrice == null) {
        break missingId;
      }

      id = R.id.tv_q_name;
      TextView tvQName = ViewBindings.findChildViewById(rootView, id);
      if (tvQName == null) {
        break missingId;
      }

      id = R.id.tv_vip_day;
      TextView tvVipDay = ViewBindings.findChildViewById(rootView, id);
      if (tvVipDay == null) {
        break missingId;
      }

      return new LayoutAgreementItemBinding((FrameLayout) rootView, content, icClose, onbuy,
          tvGoodsPrice, tvQName, tvVipDay);
    }
    // Example: if ic_close is missing, content passes, the second check breaks, and the message
    // ends with ic_close's package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
