/*
 * Ties the views of the account and security layout to typed fields. The inflate overloads build
 * the view tree from R.layout.activity_account_and_security and hand its root to bind. bind looks
 * up six required child views by id and either returns a binding holding all of them or throws,
 * naming the first view it could not find. Callers use getRoot as the screen's content and reach
 * the rows and labels through the public fields.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import schema.shangkao.net.R;

public final class ActivityAccountAndSecurityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout relemail;

  @NonNull
  public final RelativeLayout relphone;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvModifyPwd;

  @NonNull
  public final TextView tvemail;

  @NonNull
  public final TextView tvphone;

  /**
   * Private, so bind is the only way to create a binding, and every view it passes in has already
   * been checked as non-null.
   */
  private ActivityAccountAndSecurityBinding(@NonNull LinearLayout rootView,
                                            @NonNull RelativeLayout relemail, @NonNull RelativeLayout relphone,
                                            @NonNull TextView tvLogout, @NonNull TextView tvModifyPwd, @NonNull TextView tvemail,
                                            @NonNull TextView tvphone) {
    this.rootView = rootView;
    this.relemail = relemail;
    this.relphone = relphone;
    this.tvLogout = tvLogout;
    this.tvModifyPwd = tvModifyPwd;
    this.tvemail = tvemail;
    this.tvphone = tvphone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountAndSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountAndSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attaching is
    // done by hand below, so the layout root itself is what reaches bind.
    View root = inflater.inflate(R.layout.activity_account_and_security, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountAndSecurityBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was absent.
    int id;
    missingId: {
      id = R.id.relemail;
      RelativeLayout relemail = ViewBindings.findChildViewById(rootView, id);
      if (relemail == null) {
        break missingId;
      }

      id = R.id.relphone;
      RelativeLayout relphone = ViewBindings.findChildViewById(rootView, id);
      if (relphone == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      TextView tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tv_modify_pwd;
      TextView tvModifyPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvModifyPwd == null) {
        break missingId;
      }

      id = R.id.tvemail;
      TextView tvemail = ViewBindings.findChildViewById(rootView, id);
      if (tvemail == null) {
        break missingId;
      }

      id = R.id.tvphone;
      TextView tvphone = ViewBindings.findChildViewById(rootView, id);
      if (tvphone == null) {
        break missingId;
      }

      // The cast needs the layout's root element to be a LinearLayout; any other root type fails
      // here with a ClassCastException.
      return new ActivityAccountAndSecurityBinding((LinearLayout) rootView, relemail, relphone,
          tvLogout, tvModifyPwd, tvemail, tvphone);
    }
    // For example, if relemail is found but relphone is not, id still holds R.id.relphone, and its
    // full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
