/*
 * Holds direct references to the LinearLayout root of the activity_modify_pwd layout and eight
 * views inside it, including three ClearEditText inputs. Both inflate overloads end in bind, which
 * resolves the eight IDs one after another and builds the binding only when none is missing. The
 * first missing ID aborts the whole call with a NullPointerException carrying its resource name,
 * so no partly filled binding is ever returned.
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

import schema.shangkao.lib_base.utils.ClearEditText;
import schema.shangkao.net.R;

/**
 * 修改密码页面
 */
public final class ActivityModifyPwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClearEditText comfirmpwd;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final ClearEditText newpwd;

  /**
   * oldLine is typed as a LinearLayout while oldpwd is a ClearEditText; a view of another type
   * under either ID fails in bind with a ClassCastException.
   */
  @NonNull
  public final LinearLayout oldLine;

  @NonNull
  public final ClearEditText oldpwd;

  @NonNull
  public final TextView oneclick;

  @NonNull
  public final TextView phoneTv;

  private ActivityModifyPwdBinding(@NonNull LinearLayout rootView,
      @NonNull ClearEditText comfirmpwd, @NonNull View line1, @NonNull View line2,
      @NonNull ClearEditText newpwd, @NonNull LinearLayout oldLine,
      @NonNull ClearEditText oldpwd, @NonNull TextView oneclick, @NonNull TextView phoneTv) {
    this.rootView = rootView;
    this.comfirmpwd = comfirmpwd;
    this.line1 = line1;
    this.line2 = line2;
    this.newpwd = newpwd;
    this.oldLine = oldLine;
    this.oldpwd = oldpwd;
    this.oneclick = oneclick;
    this.phoneTv = phoneTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false gives the root layout params for that
    // parent without adding it; the addView below does the adding and throws if parent is null.
    View root = inflater.inflate(R.layout.activity_modify_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyPwdBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves this block with id naming the lookup that failed; the block cannot finish
    // normally because it ends in a return.
    missingId: {
      id = R.id.comfirmpwd;
      ClearEditText comfirmpwd = ViewBindings.findChildViewById(rootView, id);
      if (comfirmpwd == null) {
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

      id = R.id.newpwd;
      ClearEditText newpwd = ViewBindings.findChildViewById(rootView, id);
      if (newpwd == null) {
        break missingId;
      }

      id = R.id.oldLine;
      LinearLayout oldLine = ViewBindings.findChildViewById(rootView, id);
      if (oldLine == null) {
        break missingId;
      }

      id = R.id.oldpwd;
      ClearEditText oldpwd = ViewBindings.findChildViewById(rootView, id);
      if (oldpwd == null) {
        break missingId;
      }

      id = R.id.oneclick;
      TextView oneclick = ViewBindings.findChildViewById(rootView, id);
      if (oneclick == null) {
        break missingId;
      }

      id = R.id.phoneTv;
      TextView phoneTv = ViewBindings.findChildViewById(rootView, id);
      if (phoneTv == null) {
        break missingId;
      }

      // The constructor arguments follow the field order, and the cast requires the layout root to
      // be a LinearLayout.
      return new ActivityModifyPwdBinding((LinearLayout) rootView, comfirmpwd, line1, line2, newpwd,
          oldLine, oldpwd, oneclick, phoneTv);
    }
    // Example: with comfirmpwd absent the first lookup breaks at once and the message ends in
    // id/comfirmpwd.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
