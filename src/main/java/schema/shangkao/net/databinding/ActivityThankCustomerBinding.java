/*
 * Binds the activity_thank_customer layout, whose LinearLayout root must contain a TextView with
 * id countTimeTv. inflate builds the tree and calls bind. bind either returns a binding holding
 * both views or throws, naming the missing id.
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

public final class ActivityThankCustomerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView countTimeTv;

  /**
   * Reached only from bind once countTimeTv has been found.
   */
  private ActivityThankCustomerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView countTimeTv) {
    this.rootView = rootView;
    this.countTimeTv = countTimeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityThankCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThankCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout parameters here, and attaching is done below.
    View root = inflater.inflate(R.layout.activity_thank_customer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityThankCustomerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.countTimeTv;
      // The search covers views beneath rootView, not rootView itself. A view with this id that is
      // not a TextView makes the assignment throw ClassCastException.
      TextView countTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (countTimeTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a LinearLayout.
      return new ActivityThankCustomerBinding((LinearLayout) rootView, countTimeTv);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message ends
    // in id/countTimeTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
