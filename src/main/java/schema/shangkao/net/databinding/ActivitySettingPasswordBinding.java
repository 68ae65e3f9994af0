/*
 * Wraps the activity_setting_password layout in typed fields: two ClearEditText inputs,
 * firstPassword and secendpassword, plus a hint, two line views, oneclick and phoneTv. inflate
 * creates the ConstraintLayout tree and forwards its root to bind. bind also accepts an existing
 * tree. bind looks up each child in field order and either returns an instance with all seven
 * views set or throws a NullPointerException naming the first missing id.
 */
package schema.shangkao.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import schema.shangkao.lib_base.utils.ClearEditText;
import schema.shangkao.net.R;

public final class ActivitySettingPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * ClearEditText comes from lib_base; the view with id firstPassword in the layout must be that
   * class or a subclass, or the assignment in bind fails.
   */
  @NonNull
  public final ClearEditText firstPassword;

  @NonNull
  public final TextView hint;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final TextView oneclick;

  @NonNull
  public final TextView phoneTv;

  @NonNull
  public final ClearEditText secendpassword;

  private ActivitySettingPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClearEditText firstPassword, @NonNull TextView hint, @NonNull View line1,
      @NonNull View line2, @NonNull TextView oneclick, @NonNull TextView phoneTv,
      @NonNull ClearEditText secendpassword) {
    this.rootView = rootView;
    this.firstPassword = firstPassword;
    this.hint = hint;
    this.line1 = line1;
    this.line2 = line2;
    this.oneclick = oneclick;
    this.phoneTv = phoneTv;
    this.secendpassword = secendpassword;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root take layout parameters from parent
    // while leaving the inflater's result as the layout root; attachment then depends only on
    // attachToParent.
    View root = inflater.inflate(R.layout.activity_setting_password, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingPasswordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out of this labelled block is the only way to reach the throw; a complete set of
    // lookups returns before the block ends.
    missingId: {
      id = R.id.firstPassword;
      ClearEditText firstPassword = ViewBindings.findChildViewById(rootView, id);
      if (firstPassword == null) {
        break missingId;
      }

      id = R.id.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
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

      id = R.id.phoneTv;
      TextView phoneTv = ViewBindings.findChildViewById(rootView, id);
      if (phoneTv == null) {
        break missingId;
      }

      // secendpassword is looked up last, so if both it and an earlier view are missing, the
      // earlier id is the one reported.
      id = R.id.secendpassword;
      ClearEditText secendpassword = ViewBindings.findChildViewById(rootView, id);
      if (secendpassword == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; a different root type throws
      // ClassCastException here.
      return new ActivitySettingPasswordBinding((ConstraintLayout) rootView, firstPassword, hint,
          line1, line2, oneclick, phoneTv, secendpassword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
