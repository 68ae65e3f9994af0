/*
 * Binds the layout_shop_info_label layout, whose LinearLayout root holds one required TextView,
 * labelname. Both inflate overloads hand the new root to bind, which finds that TextView, stores
 * it with the root, and throws when it is absent.
 */
package schema.shangkao.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import schema.shangkao.net.R;

public final class LayoutShopInfoLabelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView labelname;

  private LayoutShopInfoLabelBinding(@NonNull LinearLayout rootView, @NonNull TextView labelname) {
    this.rootView = rootView;
    this.labelname = labelname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShopInfoLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null. Inflating against it with attach false
   * lets the inflater take the parent's layout params, and addView then does the attach.
   */
  @NonNull
  public static LayoutShopInfoLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_shop_info_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShopInfoLabelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.labelname;
      TextView labelname = ViewBindings.findChildViewById(rootView, id);
      if (labelname == null) {
        break missingId;
      }

      return new LayoutShopInfoLabelBinding((LinearLayout) rootView, labelname);
    }
    // Only reached when labelname was not found; id still holds R.id.labelname, so the message
    // names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
