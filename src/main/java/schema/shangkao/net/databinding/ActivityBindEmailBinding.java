/*
 * Maps the activity_bind_email layout onto typed fields: a LinearLayout root holding an image, two
 * plain views, the ClearEditText inputs passwordNum and phoneNum, a LinearLayout and four
 * TextViews. inflate builds the tree and passes it to bind. bind requires all ten children to be
 * present before constructing the binding; otherwise it throws with the name of the first missing
 * id.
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

import schema.shangkao.lib_base.utils.ClearEditText;
import schema.shangkao.net.R;

/**
 * The root is a LinearLayout, and getRoot returns it with that type, so callers can use
 * LinearLayout methods without a cast.
 */
public final class ActivityBindEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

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
  public final LinearLayout relearid;

  @NonNull
  public final TextView sendCode;

  @NonNull
  public final TextView tvCurrentAccout;

  @NonNull
  public final TextView tvmodify;

  private ActivityBindEmailBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull View line1, @NonNull View line2, @NonNull TextView oneclick,
      @NonNull ClearEditText passwordNum, @NonNull ClearEditText phoneNum,
      @NonNull LinearLayout relearid, @NonNull TextView sendCode, @NonNull TextView tvCurrentAccout,
      @NonNull TextView tvmodify) {
    this.rootView = rootView;
    this.image = image;
    this.line1 = line1;
    this.line2 = line2;
    this.oneclick = oneclick;
    this.passwordNum = passwordNum;
    this.phoneNum = phoneNum;
    this.relearid = relearid;
    this.sendCode = sendCode;
    this.tvCurrentAccout = tvCurrentAccout;
    this.tvmodify = tvmodify;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params for the root. Attaching happens in the addView
    // below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_bind_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindEmailBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id for the error below.
    int id;
    // Lookups stop at the first null, so with both sendCode and tvmodify absent the error names
    // sendCode, the earlier of the two.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.line1;
      // line1 and line2 are typed as plain View, so any view class with these ids passes; only
      // their presence is checked.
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
      // findChildViewById returns a generic type, so this assignment casts to ClearEditText. A
      // view with this id but another class throws ClassCastException here instead of yielding
      // null.
      ClearEditText passwordNum = ViewBindings.findChildViewById(rootView, id);
      if (passwordNum == null) {
        break missingId;
      }

      id = R.id.phoneNum;
      ClearEditText phoneNum = ViewBindings.findChildViewById(rootView, id);
      if (phoneNum == null) {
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

      id = R.id.tvCurrentAccout;
      TextView tvCurrentAccout = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentAccout == null) {
        break missingId;
      }

      id = R.id.tvmodify;
      TextView tvmodify = ViewBindings.findChildViewById(rootView, id);
      if (tvmodify == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The root is cast to LinearLayout, so a root
      // of another type throws ClassCastException at this point.
      return new ActivityBindEmailBinding((LinearLayout) rootView, image, line1, line2, oneclick,
          passwordNum, phoneNum, relearid, sendCode, tvCurrentAccout, tvmodify);
    }
    // Converts the id held at the break into its resource name, so the error identifies the view
    // by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
