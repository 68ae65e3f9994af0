/*
 * Holds typed references to the root LinearLayout and the thirteen required child views of the
 * activity_shop_push_comment layout, so callers use fields instead of id lookups. Both inflate
 * overloads build the view tree from that layout and pass it to bind. bind resolves each child by
 * id and only then calls the private constructor. bind can also be called on its own for a tree
 * inflated elsewhere. Because construction happens only after every lookup succeeds, each public
 * field is non-null and fixed for the life of the binding.
 */
package schema.shangkao.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import schema.shangkao.lib_base.utils.StarBar;
import schema.shangkao.net.R;

public final class ActivityShopPushCommentBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; typed as LinearLayout because bind casts the root to
   * that class before constructing.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout addimg;

  @NonNull
  public final TextView conmitTv;

  @NonNull
  public final RelativeLayout deleteiv;

  @NonNull
  public final TextView desctv;

  @NonNull
  public final EditText editText;

  @NonNull
  public final RoundedImageView himg;

  @NonNull
  public final RoundedImageView img;

  @NonNull
  public final ImageView ivimg;

  @NonNull
  public final ImageView leftTv;

  @NonNull
  public final TextView name;

  @NonNull
  public final RelativeLayout relimg;

  /**
   * startId, himg and img use classes from outside the platform widget set. The generic lookup
   * casts on assignment, so the layout must declare these exact classes or bind fails with
   * ClassCastException.
   */
  @NonNull
  public final StarBar startId;

  @NonNull
  public final TextView tips;

  /**
   * Only bind calls this, after all lookups succeed. Several parameters share a type (three
   * RelativeLayouts, four TextViews), so swapping arguments here or in the call still compiles and
   * silently misassigns fields.
   */
  private ActivityShopPushCommentBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout addimg, @NonNull TextView conmitTv,
      @NonNull RelativeLayout deleteiv, @NonNull TextView desctv, @NonNull EditText editText,
      @NonNull RoundedImageView himg, @NonNull RoundedImageView img, @NonNull ImageView ivimg,
      @NonNull ImageView leftTv, @NonNull TextView name, @NonNull RelativeLayout relimg,
      @NonNull StarBar startId, @NonNull TextView tips) {
    this.rootView = rootView;
    this.addimg = addimg;
    this.conmitTv = conmitTv;
    this.deleteiv = deleteiv;
    this.desctv = desctv;
    this.editText = editText;
    this.himg = himg;
    this.img = img;
    this.ivimg = ivimg;
    this.leftTv = leftTv;
    this.name = name;
    this.relimg = relimg;
    this.startId = startId;
    this.tips = tips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root instance on every call; the covariant LinearLayout return type spares
    // callers a cast.
    return rootView;
  }

  @NonNull
  public static ActivityShopPushCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot resolve the layout_* attributes of the layout's root
    // element, so they are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShopPushCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater returns the new root rather than the parent, which bind
    // needs. The parent, when given, still supplies layout params.
    View root = inflater.inflate(R.layout.activity_shop_push_comment, parent, false);
    // A true attachToParent requires a non-null parent; with a null parent, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens before bind, so if bind throws, the inflated tree is already in the
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityShopPushCommentBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // id is reassigned before each lookup, so when the block is left it holds exactly the id
      // that was not found.
      id = R.id.addimg;
      RelativeLayout addimg = ViewBindings.findChildViewById(rootView, id);
      if (addimg == null) {
        break missingId;
      }

      id = R.id.conmitTv;
      TextView conmitTv = ViewBindings.findChildViewById(rootView, id);
      if (conmitTv == null) {
        break missingId;
      }

      id = R.id.deleteiv;
      RelativeLayout deleteiv = ViewBindings.findChildViewById(rootView, id);
      if (deleteiv == null) {
        break missingId;
      }

      id = R.id.desctv;
      TextView desctv = ViewBindings.findChildViewById(rootView, id);
      if (desctv == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.himg;
      RoundedImageView himg = ViewBindings.findChildViewById(rootView, id);
      if (himg == null) {
        break missingId;
      }

      id = R.id.img;
      RoundedImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.ivimg;
      ImageView ivimg = ViewBindings.findChildViewById(rootView, id);
      if (ivimg == null) {
        break missingId;
      }

      id = R.id.leftTv;
      ImageView leftTv = ViewBindings.findChildViewById(rootView, id);
      if (leftTv == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.relimg;
      RelativeLayout relimg = ViewBindings.findChildViewById(rootView, id);
      if (relimg == null) {
        break missingId;
      }

      id = R.id.startId;
      StarBar startId = ViewBindings.findChildViewById(rootView, id);
      if (startId == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      // The root is cast only after all thirteen children are found. A root of another type
      // therefore raises ClassCastException rather than the missing-view exception.
      return new ActivityShopPushCommentBinding((LinearLayout) rootView, addimg, conmitTv,
          deleteiv, desctv, editText, himg, img, ivimg, leftTv, name, relimg, startId, tips);
    }
    // Reached only through a break. For example, if every child except tips is present, id equals
    // R.id.tips and the message names that resource in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
