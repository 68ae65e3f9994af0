/*
 * Holds typed references to the views of the layout_shop_goods_info layout: a LinearLayout root
 * with a Banner, a WebView, several nested layouts and a set of TextViews. Callers either inflate
 * the layout through one of the inflate overloads or pass an already inflated root to bind. Both
 * routes end in bind, which looks up every required child by id in a fixed order and only then
 * builds the instance through the private constructor. All fields are final, so a binding stays
 * tied to the one view tree it was made from.
 */
package schema.shangkao.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.youth.banner.Banner;

import schema.shangkao.net.R;

public final class LayoutShopGoodsInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final TextView currposition;

  @NonNull
  public final WebView descid;

  @NonNull
  public final TextView goodsName;

  @NonNull
  public final LinearLayout goodsView1;

  @NonNull
  public final LinearLayout labelLine;

  @NonNull
  public final LinearLayout lineLabelView;

  @NonNull
  public final TextView oldprice;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView saleNum;

  @NonNull
  public final RelativeLayout skillview;

  @NonNull
  public final TextView totalnnum;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvHour;

  @NonNull
  public final TextView tvMinute;

  @NonNull
  public final TextView tvOldP;

  @NonNull
  public final TextView tvP;

  @NonNull
  public final TextView tvSencend;

  @NonNull
  public final TextView vt;

  @NonNull
  public final TextView zktv;

  /**
   * Only bind calls this constructor, after every lookup has succeeded, so no field is ever left
   * null.
   */
  private LayoutShopGoodsInfoBinding(@NonNull LinearLayout rootView, @NonNull Banner banner,
      @NonNull TextView currposition, @NonNull WebView descid, @NonNull TextView goodsName,
      @NonNull LinearLayout goodsView1, @NonNull LinearLayout labelLine,
      @NonNull LinearLayout lineLabelView, @NonNull TextView oldprice, @NonNull TextView price,
      @NonNull TextView saleNum, @NonNull RelativeLayout skillview, @NonNull TextView totalnnum,
      @NonNull TextView tvDay, @NonNull TextView tvHour, @NonNull TextView tvMinute,
      @NonNull TextView tvOldP, @NonNull TextView tvP, @NonNull TextView tvSencend,
      @NonNull TextView vt, @NonNull TextView zktv) {
    this.rootView = rootView;
    this.banner = banner;
    this.currposition = currposition;
    this.descid = descid;
    this.goodsName = goodsName;
    this.goodsView1 = goodsView1;
    this.labelLine = labelLine;
    this.lineLabelView = lineLabelView;
    this.oldprice = oldprice;
    this.price = price;
    this.saleNum = saleNum;
    this.skillview = skillview;
    this.totalnnum = totalnnum;
    this.tvDay = tvDay;
    this.tvHour = tvHour;
    this.tvMinute = tvMinute;
    this.tvOldP = tvOldP;
    this.tvP = tvP;
    this.tvSencend = tvSencend;
    this.vt = vt;
    this.zktv = zktv;
  }

  /**
   * Returns the LinearLayout given to the constructor, which is the same view that bind received.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root is not attached and gets no layout params from a
   * container; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static LayoutShopGoodsInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
   * view.
   */
  @NonNull
  public static LayoutShopGoodsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so that the inflater can build layout params
    // matching the parent's type. The actual attach is left to the explicit addView below.
    View root = inflater.inflate(R.layout.layout_shop_goods_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks each required id in turn; the first one missing jumps out of the labelled block with id
   * still holding that resource id.
   */
  @NonNull
  public static LayoutShopGoodsInfoBinding bind(@NonNull View rootView) {
    // id is assigned before every lookup so that, on a break, it names the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.banner;
      // findChildViewById searches the views under rootView for the id and returns null rather
      // than throwing when nothing matches.
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.currposition;
      TextView currposition = ViewBindings.findChildViewById(rootView, id);
      if (currposition == null) {
        break missingId;
      }

      id = R.id.descid;
      WebView descid = ViewBindings.findChildViewById(rootView, id);
      if (descid == null) {
        break missingId;
      }

      id = R.id.goodsName;
      TextView goodsName = ViewBindings.findChildViewById(rootView, id);
      if (goodsName == null) {
        break missingId;
      }

      // goodsView1 is not looked up; it is the root view itself cast to LinearLayout, so getRoot()
      // and goodsView1 return the same object. A root of any other type fails here with a
      // ClassCastException before the remaining ids are checked.
      LinearLayout goodsView1 = (LinearLayout) rootView;

      id = R.id.labelLine;
      LinearLayout labelLine = ViewBindings.findChildViewById(rootView, id);
      if (labelLine == null) {
        break missingId;
      }

      id = R.id.lineLabelView;
      LinearLayout lineLabelView = ViewBindings.findChildViewById(rootView, id);
      if (lineLabelView == null) {
        break missingId;
      }

      id = R.id.oldprice;
      TextView oldprice = ViewBindings.findChildViewById(rootView, id);
      if (oldprice == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.saleNum;
      TextView saleNum = ViewBindings.findChildViewById(rootView, id);
      if (saleNum == null) {
        break missingId;
      }

      id = R.id.skillview;
      RelativeLayout skillview = ViewBindings.findChildViewById(rootView, id);
      if (skillview == null) {
        break missingId;
      }

      id = R.id.totalnnum;
      TextView totalnnum = ViewBindings.findChildViewById(rootView, id);
      if (totalnnum == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_hour;
      TextView tvHour = ViewBindings.findChildViewById(rootView, id);
      if (tvHour == null) {
        break missingId;
      }

      id = R.id.tv_minute;
      TextView tvMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvMinute == null) {
        break missingId;
      }

      id = R.id.tv_old_p;
      TextView tvOldP = ViewBindings.findChildViewById(rootView, id);
      if (tvOldP == null) {
        break missingId;
      }

      id = R.id.tv_p;
      TextView tvP = ViewBindings.findChildViewById(rootView, id);
      if (tvP == null) {
        break missingId;
      }

      id = R.id.tv_sencend;
      TextView tvSencend = ViewBindings.findChildViewById(rootView, id);
      if (tvSencend == null) {
        break missingId;
      }

      id = R.id.vt;
      TextView vt = ViewBindings.findChildViewById(rootView, id);
      if (vt == null) {
        break missingId;
      }

      id = R.id.zktv;
      TextView zktv = ViewBindings.findChildViewById(rootView, id);
      if (zktv == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned a view; rootView is cast again here for
      // the private root field.
      return new LayoutShopGoodsInfoBinding((LinearLayout) rootView, banner, currposition, descid,
          goodsName, goodsView1, labelLine, lineLabelView, oldprice, price, saleNum, skillview,
          totalnnum, tvDay, tvHour, tvMinute, tvOldP, tvP, tvSencend, vt, zktv);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so an absent tv_hour,
    // for example, is reported by that name instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException carrying that name, so a layout that lacks any listed
    // id fails on the first bind rather than later on a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
