/*
 * Binds the payment item layout, whose root is a LinearLayout holding a RelativeLayout, a TextView
 * and two ImageViews. bind finds the four children by id, in the same order as the fields, and
 * hands them to the private constructor. The inflate overloads produce the view tree and pass it
 * to bind, and getRoot returns the LinearLayout given to the constructor.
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

import schema.shangkao.net.R;

public final class LayoutPaymentItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout aliRel;

  @NonNull
  public final TextView payName;

  @NonNull
  public final ImageView selectid;

  @NonNull
  public final ImageView zhifubao;

  private LayoutPaymentItemBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout aliRel,
      @NonNull TextView payName, @NonNull ImageView selectid, @NonNull ImageView zhifubao) {
    this.rootView = rootView;
    this.aliRel = aliRel;
    this.payName = payName;
    this.selectid = selectid;
    this.zhifubao = zhifubao;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPaymentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPaymentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns this layout's root for bind rather than
    // the parent. The parent only supplies layout params, and addView attaches the view when
    // asked.
    View root = inflater.inflate(R.layout.layout_payment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPaymentItemBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out to the error below, with its id.
    int id;
    missingId: {
      id = R.id.aliRel;
      RelativeLayout aliRel = ViewBindings.findChildViewById(rootView, id);
      if (aliRel == null) {
        break missingId;
      }

      id = R.id.payName;
      TextView payName = ViewBindings.findChildViewById(rootView, id);
      if (payName == null) {
        break missingId;
      }

      id = R.id.selectid;
      ImageView selectid = ViewBindings.findChildViewById(rootView, id);
      if (selectid == null) {
        break missingId;
      }

      id = R.id.zhifubao;
      ImageView zhifubao = ViewBindings.findChildViewById(rootView, id);
      if (zhifubao == null) {
        break missingId;
      }

      return new LayoutPaymentItemBinding((LinearLayout) rootView, aliRel, payName, selectid,
          zhifubao);
    }
    // If only zhifubao is missing, the first three lookups succeed and id is left at
    // R.id.zhifubao, so the thrown message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
