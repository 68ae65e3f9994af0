/*
 * Binds the layout_shop_goods_desc_img tree, a LinearLayout root with one ImageView. bind throws
 * if that image cannot be found under the root.
 */
package schema.shangkao.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import schema.shangkao.net.R;

public final class LayoutShopGoodsDescImgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgdesc;

  private LayoutShopGoodsDescImgBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgdesc) {
    this.rootView = rootView;
    this.imgdesc = imgdesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShopGoodsDescImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShopGoodsDescImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params during inflation. Attaching happens
    // below through addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_shop_goods_desc_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShopGoodsDescImgBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.imgdesc;
      ImageView imgdesc = ViewBindings.findChildViewById(rootView, id);
      if (imgdesc == null) {
        break missingId;
      }

      // The root is cast, not checked, so a root that is not a LinearLayout throws
      // ClassCastException.
      return new LayoutShopGoodsDescImgBinding((LinearLayout) rootView, imgdesc);
    }
    // Only imgdesc can be missing, so the message always names it, as a full resource name from
    // getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
