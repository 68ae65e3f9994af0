/*
 * Holds typed references to the views of the order list item layout, so callers read fields
 * instead of looking views up by id each time. Either inflate overload builds the view tree and
 * passes it to bind, which finds thirteen children under a RelativeLayout root and hands them to
 * the private constructor. bind can also be called on its own with a view that is already
 * inflated. Every field is final, so a binding always points at the one tree it was made from.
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

import com.makeramen.roundedimageview.RoundedImageView;

import schema.shangkao.net.R;

public final class LayoutOrderListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout centerid;

  @NonNull
  public final TextView customerservice;

  @NonNull
  public final TextView giComment;

  @NonNull
  public final RoundedImageView goodsImg;

  @NonNull
  public final TextView goodsName;

  @NonNull
  public final LinearLayout linve;

  @NonNull
  public final TextView originalprice;

  @NonNull
  public final TextView specificPrice;

  @NonNull
  public final TextView specifictime;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView tvTrackingLook;

  @NonNull
  public final TextView tvTrackingNumber;

  /**
   * Private: instances come only from bind, after every child view has been found non-null.
   */
  private LayoutOrderListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout centerid, @NonNull TextView customerservice,
      @NonNull TextView giComment, @NonNull RoundedImageView goodsImg,
      @NonNull TextView goodsName, @NonNull LinearLayout linve, @NonNull TextView originalprice,
      @NonNull TextView specificPrice, @NonNull TextView specifictime, @NonNull TextView status,
      @NonNull TextView time, @NonNull TextView tvTrackingLook,
      @NonNull TextView tvTrackingNumber) {
    this.rootView = rootView;
    this.centerid = centerid;
    this.customerservice = customerservice;
    this.giComment = giComment;
    this.goodsImg = goodsImg;
    this.goodsName = goodsName;
    this.linve = linve;
    this.originalprice = originalprice;
    this.specificPrice = specificPrice;
    this.specifictime = specifictime;
    this.status = status;
    this.time = time;
    this.tvTrackingLook = tvTrackingLook;
    this.tvTrackingNumber = tvTrackingNumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOrderListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrderListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root, which bind
    // needs, and not the parent. The parent still supplies layout params for the root, and
    // attaching is done afterwards by addView.
    View root = inflater.inflate(R.layout.layout_order_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrderListItemBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out to the error below, with its id.
    int id;
    missingId: {
      id = R.id.centerid;
      // findChildViewById searches beneath rootView and not rootView itself, so each of these ids
      // must belong to a descendant of the root.
      LinearLayout centerid = ViewBindings.findChildViewById(rootView, id);
      if (centerid == null) {
        break missingId;
      }

      id = R.id.customerservice;
      TextView customerservice = ViewBindings.findChildViewById(rootView, id);
      if (customerservice == null) {
        break missingId;
      }

      id = R.id.giComment;
      TextView giComment = ViewBindings.findChildViewById(rootView, id);
      if (giComment == null) {
        break missingId;
      }

      id = R.id.goodsImg;
      RoundedImageView goodsImg = ViewBindings.findChildViewById(rootView, id);
      if (goodsImg == null) {
        break missingId;
      }

      id = R.id.goodsName;
      TextView goodsName = ViewBindings.findChildViewById(rootView, id);
      if (goodsName == null) {
        break missingId;
      }

      id = R.id.linve;
      LinearLayout linve = ViewBindings.findChildViewById(rootView, id);
      if (linve == null) {
        break missingId;
      }

      id = R.id.originalprice;
      TextView originalprice = ViewBindings.findChildViewById(rootView, id);
      if (originalprice == null) {
        break missingId;
      }

      id = R.id.specificPrice;
      TextView specificPrice = ViewBindings.findChildViewById(rootView, id);
      if (specificPrice == null) {
        break missingId;
      }

      id = R.id.specifictime;
      TextView specifictime = ViewBindings.findChildViewById(rootView, id);
      if (specifictime == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.tv_tracking_look;
      TextView tvTrackingLook = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackingLook == null) {
        break missingId;
      }

      id = R.id.tv_tracking_number;
      TextView tvTrackingNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackingNumber == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups have returned non-null views.
      return new LayoutOrderListItemBinding((RelativeLayout) rootView, centerid, customerservice,
          giComment, goodsImg, goodsName, linve, originalprice, specificPrice, specifictime, status,
          time, tvTrackingLook, tvTrackingNumber);
    }
    // For example, if the giComment view is absent, id still holds R.id.giComment and the lookups
    // after it never run. The message then ends with that id's resource name, in the form
    // package:id/giComment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
