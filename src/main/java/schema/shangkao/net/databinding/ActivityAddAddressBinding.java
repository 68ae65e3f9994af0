/*
 * Binds the add-address layout, three EditText fields and two TextViews found under a LinearLayout
 * root. Inflation and binding run as one path, inflate then bind, and a binding is returned only
 * if all five views are present.
 */
package schema.shangkao.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import schema.shangkao.net.R;

public final class ActivityAddAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etAddressInfo;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final TextView tvAddAddress;

  @NonNull
  public final TextView tvSaveAddress;

  /**
   * Takes the root and the five views exactly as bind found them; no lookup happens here.
   */
  private ActivityAddAddressBinding(@NonNull LinearLayout rootView,
                                    @NonNull EditText etAddressInfo, @NonNull EditText etName, @NonNull EditText etPhone,
                                    @NonNull TextView tvAddAddress, @NonNull TextView tvSaveAddress) {
    this.rootView = rootView;
    this.etAddressInfo = etAddressInfo;
    this.etName = etName;
    this.etPhone = etPhone;
    this.tvAddAddress = tvAddAddress;
    this.tvSaveAddress = tvSaveAddress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no layout params come from a parent and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_add_address, parent, false);
    // Attaching after inflation keeps the returned view the layout root; with a null parent this
    // branch would throw, so passing true needs a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddAddressBinding bind(@NonNull View rootView) {
    // Set before every lookup so that, on a break, it identifies the missing view; for instance a
    // layout lacking et_phone fails with the name of R.id.et_phone even though et_address_info and
    // et_name were found.
    int id;
    missingId: {
      id = R.id.et_address_info;
      EditText etAddressInfo = ViewBindings.findChildViewById(rootView, id);
      if (etAddressInfo == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.tv_add_address;
      TextView tvAddAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddAddress == null) {
        break missingId;
      }

      id = R.id.tv_save_address;
      TextView tvSaveAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveAddress == null) {
        break missingId;
      }

      return new ActivityAddAddressBinding((LinearLayout) rootView, etAddressInfo, etName, etPhone,
          tvAddAddress, tvSaveAddress);
    }
    // getResourceName gives the full package:type/entry form of the id, which is concatenated into
    // the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
