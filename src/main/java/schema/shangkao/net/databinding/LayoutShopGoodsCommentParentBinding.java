/*
 * Binds the layout_shop_goods_comment_parent tree to its root LinearLayout, a RecyclerView and a
 * text view. bind searches for the two children by id and uses the root itself as goodsview2. Only
 * the two searched views can therefore cause the missing-view exception.
 */
package schema.shangkao.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import schema.shangkao.net.R;

/**
 * goodsview2 and getRoot refer to the same LinearLayout object.
 */
public final class LayoutShopGoodsCommentParentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView commentRecy;

  @NonNull
  public final LinearLayout goodsview2;

  @NonNull
  public final TextView moreTxt;

  private LayoutShopGoodsCommentParentBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView commentRecy, @NonNull LinearLayout goodsview2,
      @NonNull TextView moreTxt) {
    this.rootView = rootView;
    this.commentRecy = commentRecy;
    this.goodsview2 = goodsview2;
    this.moreTxt = moreTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShopGoodsCommentParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShopGoodsCommentParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the root's layout params. Attaching is done by addView below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_shop_goods_comment_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShopGoodsCommentParentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.commentRecy;
      RecyclerView commentRecy = ViewBindings.findChildViewById(rootView, id);
      if (commentRecy == null) {
        break missingId;
      }

      // goodsview2 is taken from the root itself rather than searched for, so it can never be
      // reported missing. A root that is not a LinearLayout throws ClassCastException here.
      LinearLayout goodsview2 = (LinearLayout) rootView;

      id = R.id.moreTxt;
      TextView moreTxt = ViewBindings.findChildViewById(rootView, id);
      if (moreTxt == null) {
        break missingId;
      }

      return new LayoutShopGoodsCommentParentBinding((LinearLayout) rootView, commentRecy,
          goodsview2, moreTxt);
    }
    // id is R.id.commentRecy or R.id.moreTxt here, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
