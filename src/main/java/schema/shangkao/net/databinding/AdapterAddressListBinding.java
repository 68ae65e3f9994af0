/*
 * Binds one row of the adapter_address_list layout, keeping its LinearLayout root and eight child
 * views as public final fields that can be filled without further lookups. inflate creates the row
 * from the layout and hands it to bind. bind looks up each child by id in a fixed order and builds
 * the object only once all eight are found, so every field is non-null after construction. The
 * first id that cannot be found stops the lookups and is thrown as a NullPointerException naming
 * that id.
 */
package schema.shangkao.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import schema.shangkao.net.R;

public final class AdapterAddressListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDefault;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAddressDelete;

  @NonNull
  public final TextView tvAddressModification;

  @NonNull
  public final TextView tvDefault;

  @NonNull
  public final TextView tvUse;

  @NonNull
  public final TextView tvUserName;

  /**
   * Private: instances come only from bind, which has already checked every argument for null.
   */
  private AdapterAddressListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDefault,
      @NonNull ImageView ivSelect, @NonNull TextView tvAddress, @NonNull TextView tvAddressDelete,
      @NonNull TextView tvAddressModification, @NonNull TextView tvDefault, @NonNull TextView tvUse,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.ivDefault = ivDefault;
    this.ivSelect = ivSelect;
    this.tvAddress = tvAddress;
    this.tvAddressDelete = tvAddressDelete;
    this.tvAddressModification = tvAddressModification;
    this.tvDefault = tvDefault;
    this.tvUse = tvUse;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterAddressListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row is not attached, and its root's layout attributes are not
    // resolved against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterAddressListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the row itself for bind. The parent, when
    // present, only supplies layout params.
    View root = inflater.inflate(R.layout.adapter_address_list, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterAddressListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    // id always holds the id being looked up, so after a break it names the view that was missing.
    // For example, if iv_default and iv_select are found but tv_address is not, the message ends
    // with tv_address in package:id/tv_address form.
    missingId: {
      id = R.id.iv_default;
      ImageView ivDefault = ViewBindings.findChildViewById(rootView, id);
      if (ivDefault == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_address_delete;
      TextView tvAddressDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressDelete == null) {
        break missingId;
      }

      id = R.id.tv_address_modification;
      TextView tvAddressModification = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressModification == null) {
        break missingId;
      }

      id = R.id.tv_default;
      TextView tvDefault = ViewBindings.findChildViewById(rootView, id);
      if (tvDefault == null) {
        break missingId;
      }

      id = R.id.tv_use;
      TextView tvUse = ViewBindings.findChildViewById(rootView, id);
      if (tvUse == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new AdapterAddressListBinding((LinearLayout) rootView, ivDefault, ivSelect, tvAddress,
          tvAddressDelete, tvAddressModification, tvDefault, tvUse, tvUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
