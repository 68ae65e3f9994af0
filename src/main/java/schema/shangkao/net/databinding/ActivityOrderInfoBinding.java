/*
 * Holds typed references to the order-detail layout's views: one LinearLayout container and ten
 * TextViews. inflate builds the tree and hands it to bind. bind resolves every id in declaration
 * order. It either returns a holder whose fields never change or throws a NullPointerException
 * carrying the resource name of the first missing id.
 */
package schema.shangkao.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import schema.shangkao.net.R;

public final class ActivityOrderInfoBinding implements ViewBinding {
  /**
   * This is the view passed to bind, which casts it, so the layout root must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Unlike the root, centerid is found by a child lookup, so it must sit below the root in the
   * tree.
   */
  @NonNull
  public final LinearLayout centerid;

  @NonNull
  public final TextView copytv;

  @NonNull
  public final TextView createdAt;

  @NonNull
  public final TextView goodsName;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView orderId;

  @NonNull
  public final TextView originalprice;

  @NonNull
  public final TextView paytime;

  @NonNull
  public final TextView paytype;

  @NonNull
  public final TextView specificPrice;

  @NonNull
  public final TextView statusTv;

  private ActivityOrderInfoBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout centerid,
      @NonNull TextView copytv, @NonNull TextView createdAt, @NonNull TextView goodsName,
      @NonNull TextView name, @NonNull TextView orderId, @NonNull TextView originalprice,
      @NonNull TextView paytime, @NonNull TextView paytype, @NonNull TextView specificPrice,
      @NonNull TextView statusTv) {
    this.rootView = rootView;
    this.centerid = centerid;
    this.copytv = copytv;
    this.createdAt = createdAt;
    this.goodsName = goodsName;
    this.name = name;
    this.orderId = orderId;
    this.originalprice = originalprice;
    this.paytime = paytime;
    this.paytype = paytype;
    this.specificPrice = specificPrice;
    this.statusTv = statusTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so nothing is attached and no layout params are built from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is asked not to attach even when a parent is given; the parent still supplies
    // layout params, and the single addView below attaches the view when requested.
    View root = inflater.inflate(R.layout.activity_order_info, parent, false);
    // With attachToParent true, the parent argument must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each step records id before its lookup, so breaking out leaves id pointing at the absent
    // view. For example, a layout lacking order_id stops there after five successful lookups, and
    // originalprice through statusTv are not examined.
    missingId: {
      id = R.id.centerid;
      LinearLayout centerid = ViewBindings.findChildViewById(rootView, id);
      if (centerid == null) {
        break missingId;
      }

      id = R.id.copytv;
      TextView copytv = ViewBindings.findChildViewById(rootView, id);
      if (copytv == null) {
        break missingId;
      }

      id = R.id.created_at;
      TextView createdAt = ViewBindings.findChildViewById(rootView, id);
      if (createdAt == null) {
        break missingId;
      }

      id = R.id.goodsName;
      TextView goodsName = ViewBindings.findChildViewById(rootView, id);
      if (goodsName == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.order_id;
      TextView orderId = ViewBindings.findChildViewById(rootView, id);
      if (orderId == null) {
        break missingId;
      }

      id = R.id.originalprice;
      TextView originalprice = ViewBindings.findChildViewById(rootView, id);
      if (originalprice == null) {
        break missingId;
      }

      id = R.id.paytime;
      TextView paytime = ViewBindings.findChildViewById(rootView, id);
      if (paytime == null) {
        break missingId;
      }

      id = R.id.paytype;
      TextView paytype = ViewBindings.findChildViewById(rootView, id);
      if (paytype == null) {
        break missingId;
      }

      id = R.id.specificPrice;
      TextView specificPrice = ViewBindings.findChildViewById(rootView, id);
      if (specificPrice == null) {
        break missingId;
      }

      id = R.id.statusTv;
      TextView statusTv = ViewBindings.findChildViewById(rootView, id);
      if (statusTv == null) {
        break missingId;
      }

      return new ActivityOrderInfoBinding((LinearLayout) rootView, centerid, copytv, createdAt,
          goodsName, name, orderId, originalprice, paytime, paytype, specificPrice, statusTv);
    }
    // The numeric id is mapped to a resource name only on failure, so the message identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
