/*
 * Holds typed references to the views of the activity_retrieve_password layout, so callers read
 * fields instead of searching by id each time. Either inflate overload builds the view tree and
 * passes its root to bind. bind can also be called directly on an existing tree. It looks up all
 * seven child views and throws a NullPointerException naming the first id it cannot find. getRoot
 * returns the same ConstraintLayout that bind received.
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

public final class ActivityRetrievePasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView hint;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final TextView oneclick;

  @NonNull
  public final ClearEditText passwordNum;

  @NonNull
  public final ClearEditText phoneNum;

  @NonNull
  public final TextView phoneTv;

  private ActivityRetrievePasswordBinding(@NonNull ConstraintLayout rootView, @NonNull TextView hint,
      @NonNull View line1, @NonNull View line2, @NonNull TextView oneclick,
      @NonNull ClearEditText passwordNum, @NonNull ClearEditText phoneNum,
      @NonNull TextView phoneTv) {
    this.rootView = rootView;
    this.hint = hint;
    this.line1 = line1;
    this.line2 = line2;
    this.oneclick = oneclick;
    this.passwordNum = passwordNum;
    this.phoneNum = phoneNum;
    this.phoneTv = phoneTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRetrievePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRetrievePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout parameters for the root
    // and the inflater returns the layout root itself; attaching is left to the flag check below.
    View root = inflater.inflate(R.layout.activity_retrieve_password, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRetrievePasswordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so a null result breaks out with id still holding
    // that view's id for the message below; lookups run in field order, so only the first missing
    // view is reported.
    missingId: {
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

      // The cast requires the layout root to be a ConstraintLayout; any other root type fails here
      // with ClassCastException rather than a missing-id error.
      return new ActivityRetrievePasswordBinding((ConstraintLayout) rootView, hint, line1, line2,
          oneclick, passwordNum, phoneNum, phoneTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
