/*
 * Binds the layout_shop_label_item layout, whose root is itself a TextView, so no child lookup is
 * needed. bind casts the root and stores it both as the root and as labelTv.
 */
package schema.shangkao.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import schema.shangkao.net.R;

public final class LayoutShopLabelItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView labelTv;

  private LayoutShopLabelItemBinding(@NonNull TextView rootView, @NonNull TextView labelTv) {
    this.rootView = rootView;
    this.labelTv = labelTv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShopLabelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShopLabelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_shop_label_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShopLabelItemBinding bind(@NonNull View rootView) {
    // With no child ids to check, a null root is the only case tested here, and the message is
    // just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // labelTv and the root are the same object; a root that is not a TextView throws
    // ClassCastException here.
    TextView labelTv = (TextView) rootView;

    return new LayoutShopLabelItemBinding((TextView) rootView, labelTv);
  }
}
