/*
 * Holds direct references to the ConstraintLayout root of the activity_modify_new_phone layout and
 * eight views inside it. Either inflate overload builds the view tree and passes it to bind. bind
 * looks each child up by ID and calls the private constructor only when all eight are found. The
 * first one not found ends the call with a NullPointerException that names it.
 */
package schema.shangkao.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import schema.shangkao.lib_base.utils.ClearEditText;
import schema.shangkao.net.R;

/**
 * 改绑手机号页面
 */
public final class ActivityModifyNewPhoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final TextView oneclick;

  /**
   * bind casts the views carrying the passwordNum and phoneNum IDs to ClearEditText, so another
   * widget type under either ID fails with a ClassCastException rather than the missing-view
   * error.
   */
  @NonNull
  public final ClearEditText passwordNum;

  @NonNull
  public final ClearEditText phoneNum;

  @NonNull
  public final TextView phoneTv;

  @NonNull
  public final LinearLayout relearid;

  @NonNull
  public final TextView sendCode;

  private ActivityModifyNewPhoneBinding(@NonNull ConstraintLayout rootView, @NonNull View line1,
      @NonNull View line2, @NonNull TextView oneclick, @NonNull ClearEditText passwordNum,
      @NonNull ClearEditText phoneNum, @NonNull TextView phoneTv,
      @NonNull LinearLayout relearid, @NonNull TextView sendCode) {
    this.rootView = rootView;
    this.line1 = line1;
    this.line2 = line2;
    this.oneclick = oneclick;
    this.passwordNum = passwordNum;
    this.phoneNum = phoneNum;
    this.phoneTv = phoneTv;
    this.relearid = relearid;
    this.sendCode = sendCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyNewPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyNewPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent but attachToRoot false lets it build layout params for that
    // parent while attaching is left to the next step; attachToParent true with a null parent
    // makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.activity_modify_new_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyNewPhoneBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID looked up
    // last, which is the missing one.
    int id;
    missingId: {
      id = R.id.line1;
      // The lookup searches the views beneath rootView, and a null result jumps past the return.
      // IDs are checked in this order, so with both line1 and sendCode absent only line1 is
      // reported.
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.oneclick;
      TextView oneclick = ViewBindings.findChildViewById(rootView, id);
      if (oneclick == null) {
        break missingId;
      }

      id = R.id.passwordNum;
      ClearEditText passwordNum = ViewBindings.findChildViewById(rootView, id);
      if (passwordNum == null) {
        break missingId;
      }

      id = R.id.phoneNum;
      ClearEditText phoneNum = ViewBindings.findChildViewById(rootView, id);
      if (phoneNum == null) {
        break missingId;
      }

      id = R.id.phoneTv;
      TextView phoneTv = ViewBindings.findChildViewById(rootView, id);
      if (phoneTv == null) {
        break missingId;
      }

      id = R.id.relearid;
      LinearLayout relearid = ViewBindings.findChildViewById(rootView, id);
      if (relearid == null) {
        break missingId;
      }

      id = R.id.sendCode;
      TextView sendCode = ViewBindings.findChildViewById(rootView, id);
      if (sendCode == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the cast assumes the layout's root is a
      // ConstraintLayout.
      return new ActivityModifyNewPhoneBinding((ConstraintLayout) rootView, line1, line2, oneclick,
          passwordNum, phoneNum, phoneTv, relearid, sendCode);
    }
    // Turns the numeric ID into its full package:type/entry resource name, so a missing line2
    // produces a message ending in id/line2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
