/*
 * Holds typed references to the views of the verification-code screen layout, including the custom
 * VerificationCodeEditText. Both inflate overloads lead to bind, which finds each required child
 * by id in a fixed order. bind then either returns an immutable holder or throws a
 * NullPointerException naming the missing id.
 */
package schema.shangkao.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import schema.shangkao.lib_base.utils.VerificationCodeEditText;
import schema.shangkao.net.R;

public final class ActivityObtainVerificationCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView hint;

  @NonNull
  public final TextView imback;

  @NonNull
  public final TextView oneclick;

  /**
   * Typed as the custom class, so the view declared at phoneNum must be of that type, or the
   * assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final VerificationCodeEditText phoneNum;

  @NonNull
  public final TextView phoneTv;

  @NonNull
  public final RelativeLayout rel;

  @NonNull
  public final TextView sendCode;

  private ActivityObtainVerificationCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView hint, @NonNull TextView imback, @NonNull TextView oneclick,
      @NonNull VerificationCodeEditText phoneNum, @NonNull TextView phoneTv,
      @NonNull RelativeLayout rel, @NonNull TextView sendCode) {
    this.rootView = rootView;
    this.hint = hint;
    this.imback = imback;
    this.oneclick = oneclick;
    this.phoneNum = phoneNum;
    this.phoneTv = phoneTv;
    this.rel = rel;
    this.sendCode = sendCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityObtainVerificationCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityObtainVerificationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; attaching happens below only when requested, and then
    // parent must be non-null.
    View root = inflater.inflate(R.layout.activity_obtain_verification_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityObtainVerificationCodeBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that, after a break, it names the view that was absent. For
    // example, if hint is present but imback is missing, checking stops at imback and the later
    // ids are never examined.
    missingId: {
      id = R.id.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.imback;
      TextView imback = ViewBindings.findChildViewById(rootView, id);
      if (imback == null) {
        break missingId;
      }

      id = R.id.oneclick;
      TextView oneclick = ViewBindings.findChildViewById(rootView, id);
      if (oneclick == null) {
        break missingId;
      }

      id = R.id.phoneNum;
      VerificationCodeEditText phoneNum = ViewBindings.findChildViewById(rootView, id);
      if (phoneNum == null) {
        break missingId;
      }

      id = R.id.phoneTv;
      TextView phoneTv = ViewBindings.findChildViewById(rootView, id);
      if (phoneTv == null) {
        break missingId;
      }

      id = R.id.rel;
      RelativeLayout rel = ViewBindings.findChildViewById(rootView, id);
      if (rel == null) {
        break missingId;
      }

      id = R.id.sendCode;
      TextView sendCode = ViewBindings.findChildViewById(rootView, id);
      if (sendCode == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so bind accepts only a tree whose top view is one.
      return new ActivityObtainVerificationCodeBinding((ConstraintLayout) rootView, hint, imback,
          oneclick, phoneNum, phoneTv, rel, sendCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
