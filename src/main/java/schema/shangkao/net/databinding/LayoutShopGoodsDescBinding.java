/*
 * Binds the layout_shop_goods_desc tree to its root LinearLayout and one RecyclerView. bind treats
 * the root itself as goodsview3 and looks up only recydesc, throwing if it is absent.
 */
package schema.shangkao.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import schema.shangkao.net.R;

public final class LayoutShopGoodsDescBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout goodsview3;

  @NonNull
  public final RecyclerView recydesc;

  private LayoutShopGoodsDescBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout goodsview3, @NonNull RecyclerView recydesc) {
    this.rootView = rootView;
    this.goodsview3 = goodsview3;
    this.recydesc = recydesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShopGoodsDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShopGoodsDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_shop_goods_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShopGoodsDescBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Assigned before any id is set because it is the root, cast rather than searched for. A
      // root of another type throws ClassCastException here.
      LinearLayout goodsview3 = (LinearLayout) rootView;

      id = R.id.recydesc;
      RecyclerView recydesc = ViewBindings.findChildViewById(rootView, id);
      if (recydesc == null) {
        break missingId;
      }

      // rootView and goodsview3 are passed as the same object, so getRoot and goodsview3 both
      // return it.
      return new LayoutShopGoodsDescBinding((LinearLayout) rootView, goodsview3, recydesc);
    }
    // recydesc is the only lookup, so this is the only id the message can name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
