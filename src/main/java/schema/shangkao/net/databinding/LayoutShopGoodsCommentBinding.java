/*
 * Binds the layout_shop_goods_comment tree, whose root is a RelativeLayout, to typed references
 * for eight child views, including a NineGridView and a nested RelativeLayout. Inflation and
 * binding are split: inflate builds the tree and bind resolves the children by id. bind works one
 * child at a time in a fixed order and creates the instance only when all are found. The first
 * missing child ends the lookups and is named in a thrown exception.
 */
package schema.shangkao.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import schema.shangkao.lib_base.utils.ninegridview.NineGridView;
import schema.shangkao.net.R;

/**
 * getRoot returns the RelativeLayout root, while rl1 is a separate RelativeLayout inside it.
 */
public final class LayoutShopGoodsCommentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final RoundedImageView header;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final NineGridView picimg;

  @NonNull
  public final RelativeLayout rl1;

  @NonNull
  public final LinearLayout starLineview;

  @NonNull
  public final TextView upTime;

  @NonNull
  public final ImageView vipstatus;

  private LayoutShopGoodsCommentBinding(@NonNull RelativeLayout rootView, @NonNull TextView content,
      @NonNull RoundedImageView header, @NonNull TextView nickname, @NonNull NineGridView picimg,
      @NonNull RelativeLayout rl1, @NonNull LinearLayout starLineview, @NonNull TextView upTime,
      @NonNull ImageView vipstatus) {
    this.rootView = rootView;
    this.content = content;
    this.header = header;
    this.nickname = nickname;
    this.picimg = picimg;
    this.rl1 = rl1;
    this.starLineview = starLineview;
    this.upTime = upTime;
    this.vipstatus = vipstatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShopGoodsCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShopGoodsCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated without attaching, so the parent only shapes the root's layout params.
    // The separate addView then attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_shop_goods_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShopGoodsCommentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.header;
      // The lookup is generic, so the found view is cast to the declared type on assignment. A
      // view with this id but of another class throws ClassCastException rather than producing
      // null.
      RoundedImageView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.picimg;
      // NineGridView comes from the shared base library and is looked up the same way as the
      // platform views.
      NineGridView picimg = ViewBindings.findChildViewById(rootView, id);
      if (picimg == null) {
        break missingId;
      }

      id = R.id.rl1;
      RelativeLayout rl1 = ViewBindings.findChildViewById(rootView, id);
      if (rl1 == null) {
        break missingId;
      }

      id = R.id.starLineview;
      LinearLayout starLineview = ViewBindings.findChildViewById(rootView, id);
      if (starLineview == null) {
        break missingId;
      }

      id = R.id.upTime;
      TextView upTime = ViewBindings.findChildViewById(rootView, id);
      if (upTime == null) {
        break missingId;
      }

      id = R.id.vipstatus;
      ImageView vipstatus = ViewBindings.findChildViewById(rootView, id);
      if (vipstatus == null) {
        break missingId;
      }

      // Reached only after the eight lookups above all returned non-null.
      return new LayoutShopGoodsCommentBinding((RelativeLayout) rootView, content, header, nickname,
          picimg, rl1, starLineview, upTime, vipstatus);
    }
    // If vipstatus alone is absent, every earlier lookup passes, id ends as R.id.vipstatus, and
    // the message names vipstatus.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
