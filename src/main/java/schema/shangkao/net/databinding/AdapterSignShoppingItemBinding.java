/*
 * Holds typed references to the six child views of the adapter_sign_shopping_item layout: a
 * RelativeLayout row with a rounded goods image and five text fields. Both inflate overloads end
 * in bind. bind looks up each child by ID in a fixed order and either builds the holder or throws,
 * naming the first view it could not find. Because the private constructor is reached only after
 * every check passes, a returned instance has no null field.
 */
package schema.shangkao.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import schema.shangkao.net.R;

/**
 * Every field is final and set once by the private constructor, and only bind calls that
 * constructor.
 */
public final class AdapterSignShoppingItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView ivGoodsImg;

  @NonNull
  public final TextView tvGoodsMall;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvGoodsNum;

  @NonNull
  public final TextView tvGoodsPrice;

  @NonNull
  public final TextView tvGoodsTag;

  private AdapterSignShoppingItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView ivGoodsImg, @NonNull TextView tvGoodsMall,
      @NonNull TextView tvGoodsName, @NonNull TextView tvGoodsNum, @NonNull TextView tvGoodsPrice,
      @NonNull TextView tvGoodsTag) {
    this.rootView = rootView;
    this.ivGoodsImg = ivGoodsImg;
    this.tvGoodsMall = tvGoodsMall;
    this.tvGoodsName = tvGoodsName;
    this.tvGoodsNum = tvGoodsNum;
    this.tvGoodsPrice = tvGoodsPrice;
    this.tvGoodsTag = tvGoodsTag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSignShoppingItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to turn the root's layout_ attributes into
    // LayoutParams, so this form suits views that are sized by code or attached later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSignShoppingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build LayoutParams matching the parent's type
    // while leaving attachment to the branch below. parent must be non-null whenever
    // attachToParent is true, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.adapter_sign_shopping_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSignShoppingItemBinding bind(@NonNull View rootView) {
    // The last looked-up ID is kept so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks to the throw after this block, and the return inside is reached
    // only when all six views exist. For example, if tv_goods_num is absent, id still holds
    // R.id.tv_goods_num at the break, so that entry is the one reported.
    missingId: {
      id = R.id.iv_goods_img;
      RoundedImageView ivGoodsImg = ViewBindings.findChildViewById(rootView, id);
      if (ivGoodsImg == null) {
        break missingId;
      }

      id = R.id.tv_goods_mall;
      TextView tvGoodsMall = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsMall == null) {
        break missingId;
      }

      id = R.id.tv_goods_name;
      TextView tvGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsName == null) {
        break missingId;
      }

      id = R.id.tv_goods_num;
      TextView tvGoodsNum = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsNum == null) {
        break missingId;
      }

      id = R.id.tv_goods_price;
      TextView tvGoodsPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsPrice == null) {
        break missingId;
      }

      id = R.id.tv_goods_tag;
      TextView tvGoodsTag = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsTag == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new AdapterSignShoppingItemBinding((RelativeLayout) rootView, ivGoodsImg, tvGoodsMall,
          tvGoodsName, tvGoodsNum, tvGoodsPrice, tvGoodsTag);
    }
    // getResourceName turns the numeric ID into its package:type/entry string, so the message
    // names the missing view rather than printing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
