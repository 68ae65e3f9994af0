/*
 * Maps the activity_login layout onto thirteen typed fields under a ConstraintLayout root: eight
 * TextViews, two ClearEditText inputs, two plain Views and one ImageView. inflate builds the tree
 * and forwards its root to bind. bind resolves every child by id in a fixed order and passes the
 * full set to the private constructor, so no binding exists with a view missing. The first absent
 * id stops the lookups and raises a NullPointerException naming that id.
 */
package schema.shangkao.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import schema.shangkao.lib_base.utils.ClearEditText;
import schema.shangkao.net.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView checked;

  @NonNull
  public final TextView codeTv;

  @NonNull
  public final TextView forgetpass;

  @NonNull
  public final TextView hint;

  @NonNull
  public final TextView imback;

  /**
   * Typed as plain View, as is line2, so only base View methods are available on these two without
   * a cast.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final TextView oneclick;

  /**
   * ClearEditText is a class from the project's base library, not an Android widget; both input
   * fields use it.
   */
  @NonNull
  public final ClearEditText passwordNum;

  @NonNull
  public final ClearEditText phoneNum;

  @NonNull
  public final TextView phoneTv;

  @NonNull
  public final TextView tvWxLogin;

  @NonNull
  public final ImageView view2;

  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull TextView checked,
      @NonNull TextView codeTv, @NonNull TextView forgetpass, @NonNull TextView hint,
      @NonNull TextView imback, @NonNull View line1, @NonNull View line2, @NonNull TextView oneclick,
      @NonNull ClearEditText passwordNum, @NonNull ClearEditText phoneNum,
      @NonNull TextView phoneTv, @NonNull TextView tvWxLogin, @NonNull ImageView view2) {
    this.rootView = rootView;
    this.checked = checked;
    this.codeTv = codeTv;
    this.forgetpass = forgetpass;
    this.hint = hint;
    this.imback = imback;
    this.line1 = line1;
    this.line2 = line2;
    this.oneclick = oneclick;
    this.passwordNum = passwordNum;
    this.phoneNum = phoneNum;
    this.phoneTv = phoneTv;
    this.tvWxLogin = tvWxLogin;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false and attaching is done by hand, so root is the layout's top
    // view and not the parent; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its id.
    int id;
    // id is set before every search, so a break leaves it naming the missing view. For example,
    // with checked and codeTv found but forgetpass absent, the break happens while id is
    // R.id.forgetpass and the ten later lookups never run.
    missingId: {
      id = R.id.checked;
      TextView checked = ViewBindings.findChildViewById(rootView, id);
      if (checked == null) {
        break missingId;
      }

      id = R.id.codeTv;
      TextView codeTv = ViewBindings.findChildViewById(rootView, id);
      if (codeTv == null) {
        break missingId;
      }

      id = R.id.forgetpass;
      TextView forgetpass = ViewBindings.findChildViewById(rootView, id);
      if (forgetpass == null) {
        break missingId;
      }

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

      id = R.id.line1;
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
      // findChildViewById is generic, so if the view at this id is not a ClearEditText, the
      // assignment throws ClassCastException instead of reaching the missing-view error.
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

      id = R.id.tv_wx_login;
      TextView tvWxLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvWxLogin == null) {
        break missingId;
      }

      id = R.id.view2;
      ImageView view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; it runs only after all thirteen views have been
      // found.
      return new ActivityLoginBinding((ConstraintLayout) rootView, checked, codeTv, forgetpass,
          hint, imback, line1, line2, oneclick, passwordNum, phoneNum, phoneTv, tvWxLogin, view2);
    }
    // getResourceName converts the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
