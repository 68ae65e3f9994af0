/*
 * Gives typed access to the root RelativeLayout of activity_sign_goods_affirm and its twelve
 * required children: a RoundedImageView, two RelativeLayouts and nine TextViews. Either inflate
 * overload inflates the layout and passes it to bind. bind resolves each child by id in a fixed
 * order and constructs the binding only when all are present. A missing child ends the lookup with
 * a NullPointerException naming that id.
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
 * Instances come only from bind, which guarantees each field below refers to a view that was
 * present when binding ran.
 */
public final class ActivitySignGoodsAffirmBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as RoundedImageView; the layout must use that class, since the generic lookup's
   * assignment casts the result.
   */
  @NonNull
  public final RoundedImageView ivGoodsImg;

  @NonNull
  public final RelativeLayout rlAddress;

  @NonNull
  public final RelativeLayout rlGoodsInfo;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAffirm;

  @NonNull
  public final TextView tvExchangeInstructions;

  @NonNull
  public final TextView tvGoodsEmptyAddress;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvGoodsPoint;

  @NonNull
  public final TextView tvGoodsPrice;

  @NonNull
  public final TextView tvMyPoint;

  @NonNull
  public final TextView tvUserName;

  /**
   * Private and reached only through bind. Nine TextView parameters in a row mean a reordered
   * argument in that call compiles but binds the wrong view.
   */
  private ActivitySignGoodsAffirmBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView ivGoodsImg, @NonNull RelativeLayout rlAddress,
      @NonNull RelativeLayout rlGoodsInfo, @NonNull TextView tvAddress, @NonNull TextView tvAffirm,
      @NonNull TextView tvExchangeInstructions, @NonNull TextView tvGoodsEmptyAddress,
      @NonNull TextView tvGoodsName, @NonNull TextView tvGoodsPoint,
      @NonNull TextView tvGoodsPrice, @NonNull TextView tvMyPoint, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.ivGoodsImg = ivGoodsImg;
    this.rlAddress = rlAddress;
    this.rlGoodsInfo = rlGoodsInfo;
    this.tvAddress = tvAddress;
    this.tvAffirm = tvAffirm;
    this.tvExchangeInstructions = tvExchangeInstructions;
    this.tvGoodsEmptyAddress = tvGoodsEmptyAddress;
    this.tvGoodsName = tvGoodsName;
    this.tvGoodsPoint = tvGoodsPoint;
    this.tvGoodsPrice = tvGoodsPrice;
    this.tvMyPoint = tvMyPoint;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignGoodsAffirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, layout_* attributes on the layout's root element are ignored by the
    // inflater.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignGoodsAffirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the layout root comes back for bind. A supplied parent
    // still provides layout params.
    View root = inflater.inflate(R.layout.activity_sign_goods_affirm, parent, false);
    // When true, parent must be non-null, otherwise addView throws NullPointerException; the view
    // is attached before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignGoodsAffirmBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // id is set before each lookup so the failure path can name the specific child that was
      // missing.
      id = R.id.iv_goods_img;
      RoundedImageView ivGoodsImg = ViewBindings.findChildViewById(rootView, id);
      if (ivGoodsImg == null) {
        break missingId;
      }

      id = R.id.rl_address;
      RelativeLayout rlAddress = ViewBindings.findChildViewById(rootView, id);
      if (rlAddress == null) {
        break missingId;
      }

      id = R.id.rl_goods_info;
      RelativeLayout rlGoodsInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlGoodsInfo == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_affirm;
      TextView tvAffirm = ViewBindings.findChildViewById(rootView, id);
      if (tvAffirm == null) {
        break missingId;
      }

      id = R.id.tv_exchange_instructions;
      TextView tvExchangeInstructions = ViewBindings.findChildViewById(rootView, id);
      if (tvExchangeInstructions == null) {
        break missingId;
      }

      id = R.id.tv_goods_empty_address;
      TextView tvGoodsEmptyAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsEmptyAddress == null) {
        break missingId;
      }

      id = R.id.tv_goods_name;
      TextView tvGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsName == null) {
        break missingId;
      }

      id = R.id.tv_goods_point;
      TextView tvGoodsPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsPoint == null) {
        break missingId;
      }

      id = R.id.tv_goods_price;
      TextView tvGoodsPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsPrice == null) {
        break missingId;
      }

      id = R.id.tv_my_point;
      TextView tvMyPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvMyPoint == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The root is cast after all twelve lookups; a root of another class gives
      // ClassCastException rather than the missing-view error.
      return new ActivitySignGoodsAffirmBinding((RelativeLayout) rootView, ivGoodsImg, rlAddress,
          rlGoodsInfo, tvAddress, tvAffirm, tvExchangeInstructions, tvGoodsEmptyAddress, tvGoodsName,
          tvGoodsPoint, tvGoodsPrice, tvMyPoint, tvUserName);
    }
    // Reached only via break, with id equal to the first absent child. If just tv_user_name is
    // missing, the message carries that resource's package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
