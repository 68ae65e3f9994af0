/*
 * Holds direct references to the LinearLayout root of the activity_modify_nickname layout and the
 * four views inside it: three TextViews and one ClearEditText. inflate builds the tree and passes
 * it to bind, which checks the IDs in the order hinttv, tipstv, tvNick, tvNumber. It either
 * returns a complete binding or throws a NullPointerException naming the first ID not found.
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
 * 修改名称
 */
public final class ActivityModifyNicknameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView hinttv;

  @NonNull
  public final TextView tipstv;

  @NonNull
  public final ClearEditText tvNick;

  @NonNull
  public final TextView tvNumber;

  private ActivityModifyNicknameBinding(@NonNull LinearLayout rootView, @NonNull TextView hinttv,
      @NonNull TextView tipstv, @NonNull ClearEditText tvNick, @NonNull TextView tvNumber) {
    this.rootView = rootView;
    this.hinttv = hinttv;
    this.tipstv = tipstv;
    this.tvNick = tvNick;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyNicknameBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no parent-specific layout params and stays detached until
    // the caller adds getRoot somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyNicknameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent; the view is added only after inflation, never
    // by the inflater itself.
    View root = inflater.inflate(R.layout.activity_modify_nickname, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyNicknameBinding bind(@NonNull View rootView) {
    // Set before every lookup so the error path below knows which ID failed.
    int id;
    missingId: {
      id = R.id.hinttv;
      TextView hinttv = ViewBindings.findChildViewById(rootView, id);
      if (hinttv == null) {
        break missingId;
      }

      id = R.id.tipstv;
      TextView tipstv = ViewBindings.findChildViewById(rootView, id);
      if (tipstv == null) {
        break missingId;
      }

      id = R.id.tvNick;
      ClearEditText tvNick = ViewBindings.findChildViewById(rootView, id);
      if (tvNick == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      // Returned only when all four lookups found a view; the cast requires the layout root to be
      // a LinearLayout.
      return new ActivityModifyNicknameBinding((LinearLayout) rootView, hinttv, tipstv, tvNick,
          tvNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For a missing tvNumber, for example, the message ends in id/tvNumber.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
