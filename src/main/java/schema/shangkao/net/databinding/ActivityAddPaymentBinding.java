/*
 * Binds the add-payment layout to ten typed views under a LinearLayout root: four EditText fields,
 * an ImageView, two nested LinearLayout sections and three TextViews. inflate builds
 * R.layout.activity_add_payment and always routes the result through bind, which resolves the ids
 * in the same order as the fields are declared. If any of the ten is absent, no binding is created
 * and a NullPointerException names the first missing id.
 */
package schema.shangkao.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import schema.shangkao.net.R;

public final class ActivityAddPaymentBinding implements ViewBinding {
  /**
   * Root view returned by getRoot; its static type matches the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etBankName;

  @NonNull
  public final EditText etBankNum;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView ivPaymentCode;

  @NonNull
  public final LinearLayout llBankInfo;

  @NonNull
  public final LinearLayout llQRCode;

  @NonNull
  public final TextView tvPaymentWay;

  @NonNull
  public final TextView tvSaveAddress;

  @NonNull
  public final TextView tvSelectImg;

  /**
   * Four of the parameters share the EditText type, so swapping two of them in a call would still
   * compile but put views in the wrong fields; keep the argument order in bind aligned with this
   * list.
   */
  private ActivityAddPaymentBinding(@NonNull LinearLayout rootView,
                                    @NonNull EditText etBankName, @NonNull EditText etBankNum, @NonNull EditText etName,
                                    @NonNull EditText etPhone, @NonNull ImageView ivPaymentCode, @NonNull LinearLayout llBankInfo,
                                    @NonNull LinearLayout llQRCode, @NonNull TextView tvPaymentWay,
                                    @NonNull TextView tvSaveAddress, @NonNull TextView tvSelectImg) {
    this.rootView = rootView;
    this.etBankName = etBankName;
    this.etBankNum = etBankNum;
    this.etName = etName;
    this.etPhone = etPhone;
    this.ivPaymentCode = ivPaymentCode;
    this.llBankInfo = llBankInfo;
    this.llQRCode = llQRCode;
    this.tvPaymentWay = tvPaymentWay;
    this.tvSaveAddress = tvSaveAddress;
    this.tvSelectImg = tvSelectImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container until it is
    // added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater create matching layout params
    // while still returning the layout root itself.
    View root = inflater.inflate(R.layout.activity_add_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ten ids in turn; the first null result ends the search, so later views are never looked
   * up once one is missing.
   */
  @NonNull
  public static ActivityAddPaymentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_bank_name;
      EditText etBankName = ViewBindings.findChildViewById(rootView, id);
      if (etBankName == null) {
        break missingId;
      }

      id = R.id.et_bank_num;
      EditText etBankNum = ViewBindings.findChildViewById(rootView, id);
      if (etBankNum == null) {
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

      id = R.id.iv_payment_code;
      ImageView ivPaymentCode = ViewBindings.findChildViewById(rootView, id);
      if (ivPaymentCode == null) {
        break missingId;
      }

      id = R.id.ll_bank_info;
      LinearLayout llBankInfo = ViewBindings.findChildViewById(rootView, id);
      if (llBankInfo == null) {
        break missingId;
      }

      id = R.id.ll_QR_code;
      LinearLayout llQRCode = ViewBindings.findChildViewById(rootView, id);
      if (llQRCode == null) {
        break missingId;
      }

      id = R.id.tv_payment_way;
      TextView tvPaymentWay = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentWay == null) {
        break missingId;
      }

      id = R.id.tv_save_address;
      TextView tvSaveAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveAddress == null) {
        break missingId;
      }

      id = R.id.tv_select_img;
      TextView tvSelectImg = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectImg == null) {
        break missingId;
      }

      return new ActivityAddPaymentBinding((LinearLayout) rootView, etBankName, etBankNum, etName,
          etPhone, ivPaymentCode, llBankInfo, llQRCode, tvPaymentWay, tvSaveAddress, tvSelectImg);
    }
    // Example: in a layout where ll_bank_info is absent, the search stops after five successful
    // lookups with id equal to R.id.ll_bank_info, whose resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
