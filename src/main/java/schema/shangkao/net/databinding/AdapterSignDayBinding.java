/*
 * Maps the adapter_sign_day layout onto typed fields: two text views and two plain views under a
 * LinearLayout root. inflate creates the tree and defers to bind. bind resolves all four children
 * in declaration order and builds the binding only when each is found; otherwise it throws with
 * the first missing id.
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

import schema.shangkao.net.R;

public final class AdapterSignDayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSignDay;

  @NonNull
  public final TextView tvSignNum;

  /**
   * Typed as plain View, so any view class carrying view_sign_left is accepted.
   */
  @NonNull
  public final View viewSignLeft;

  @NonNull
  public final View viewSignRight;

  private AdapterSignDayBinding(@NonNull LinearLayout rootView, @NonNull TextView tvSignDay,
      @NonNull TextView tvSignNum, @NonNull View viewSignLeft, @NonNull View viewSignRight) {
    this.rootView = rootView;
    this.tvSignDay = tvSignDay;
    this.tvSignNum = tvSignNum;
    this.viewSignLeft = viewSignLeft;
    this.viewSignRight = viewSignRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSignDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSignDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_sign_day, parent, false);
    // Attaching after inflation keeps the returned binding on the layout root. Asking to attach
    // with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSignDayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_sign_day;
      TextView tvSignDay = ViewBindings.findChildViewById(rootView, id);
      if (tvSignDay == null) {
        break missingId;
      }

      id = R.id.tv_sign_num;
      TextView tvSignNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSignNum == null) {
        break missingId;
      }

      id = R.id.view_sign_left;
      View viewSignLeft = ViewBindings.findChildViewById(rootView, id);
      if (viewSignLeft == null) {
        break missingId;
      }

      // Reached only when the three earlier lookups succeeded; a failure here reports
      // view_sign_right in the error.
      id = R.id.view_sign_right;
      View viewSignRight = ViewBindings.findChildViewById(rootView, id);
      if (viewSignRight == null) {
        break missingId;
      }

      return new AdapterSignDayBinding((LinearLayout) rootView, tvSignDay, tvSignNum, viewSignLeft,
          viewSignRight);
    }
    // getResourceName converts the numeric id into a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
