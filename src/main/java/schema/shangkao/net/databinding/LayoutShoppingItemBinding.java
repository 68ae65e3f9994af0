/*
 * Binds the layout_shopping_item layout: a RelativeLayout root holding a ConstraintLayout, a
 * LinearLayout, a RoundedImageView and several TextViews. The inflate overloads create the root
 * and pass it to bind, which resolves eight ids in a fixed order and only then calls the private
 * constructor. The first id not found stops the lookups, and its resource name goes into the
 * thrown exception. The fields are final, so each instance keeps the views of one inflated tree.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import schema.shangkao.net.R;

public final class LayoutShoppingItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView authTxt;

  @NonNull
  public final ConstraintLayout conslayout;

  @NonNull
  public final LinearLayout labelLine;

  @NonNull
  public final TextView oldprice;

  @NonNull
  public final TextView relprice;

  @NonNull
  public final TextView salenum;

  @NonNull
  public final RoundedImageView spic;

  @NonNull
  public final TextView title;

  /**
   * Only bind calls this, with all eight views already found, which keeps every field non-null.
   */
  private LayoutShoppingItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView authTxt,
      @NonNull ConstraintLayout conslayout, @NonNull LinearLayout labelLine,
      @NonNull TextView oldprice, @NonNull TextView relprice, @NonNull TextView salenum,
      @NonNull RoundedImageView spic, @NonNull TextView title) {
    this.rootView = rootView;
    this.authTxt = authTxt;
    this.conslayout = conslayout;
    this.labelLine = labelLine;
    this.oldprice = oldprice;
    this.relprice = relprice;
    this.salenum = salenum;
    this.spic = spic;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShoppingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShoppingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater derive layout params from it. The addView
    // below attaches the root only when asked, and in that case it needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_shopping_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShoppingItemBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block gives a single exit for every failed lookup: each break leaves id set to
    // the view that was missing.
    missingId: {
      id = R.id.authTxt;
      TextView authTxt = ViewBindings.findChildViewById(rootView, id);
      if (authTxt == null) {
        break missingId;
      }

      id = R.id.conslayout;
      ConstraintLayout conslayout = ViewBindings.findChildViewById(rootView, id);
      if (conslayout == null) {
        break missingId;
      }

      id = R.id.labelLine;
      LinearLayout labelLine = ViewBindings.findChildViewById(rootView, id);
      if (labelLine == null) {
        break missingId;
      }

      id = R.id.oldprice;
      TextView oldprice = ViewBindings.findChildViewById(rootView, id);
      if (oldprice == null) {
        break missingId;
      }

      id = R.id.relprice;
      TextView relprice = ViewBindings.findChildViewById(rootView, id);
      if (relprice == null) {
        break missingId;
      }

      id = R.id.salenum;
      TextView salenum = ViewBindings.findChildViewById(rootView, id);
      if (salenum == null) {
        break missingId;
      }

      id = R.id.spic;
      // spic must resolve to a RoundedImageView. The generic result is cast to the declared type
      // on assignment, so a view of another class under this id fails here with
      // ClassCastException.
      RoundedImageView spic = ViewBindings.findChildViewById(rootView, id);
      if (spic == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout here, so a layout whose root has a different type fails
      // with ClassCastException even when all ids exist.
      return new LayoutShoppingItemBinding((RelativeLayout) rootView, authTxt, conslayout,
          labelLine, oldprice, relprice, salenum, spic, title);
    }
    // Resolving the id to its resource name makes the message readable; a missing salenum view,
    // for example, is reported by its entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
