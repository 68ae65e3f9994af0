/*
 * Wraps the layout_identity_r2 layout. inflate builds the view tree and passes it to bind, which
 * looks up the one required itemtv child. The resulting object holds the root RelativeLayout and
 * that TextView, so callers can reach both without further findViewById calls.
 */
package schema.shangkao.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import schema.shangkao.net.R;

public final class LayoutIdentityR2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView itemtv;

  private LayoutIdentityR2Binding(@NonNull RelativeLayout rootView, @NonNull TextView itemtv) {
    this.rootView = rootView;
    this.itemtv = itemtv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIdentityR2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIdentityR2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so parent only supplies layout parameters and attaching is
    // done by hand below; passing attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_identity_r2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIdentityR2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      TextView itemtv = ViewBindings.findChildViewById(rootView, R.id.itemtv);
      if (itemtv == null) {
        id = R.id.itemtv;
        break missingId;
      }

      // The cast throws ClassCastException if the root handed to bind is not a RelativeLayout.
      return new LayoutIdentityR2Binding((RelativeLayout) rootView, itemtv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
