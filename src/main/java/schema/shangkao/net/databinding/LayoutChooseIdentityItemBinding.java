/*
 * Gives typed access to a layout_choose_identity_item tree: a RelativeLayout root and one required
 * TextView, itemtv. inflate builds the tree and hands it to bind, which looks the TextView up
 * under the root. bind returns a binding only if that view exists, and otherwise throws with the
 * resource name of the ID it could not find.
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

public final class LayoutChooseIdentityItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView itemtv;

  private LayoutChooseIdentityItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView itemtv) {
    this.rootView = rootView;
    this.itemtv = itemtv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChooseIdentityItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChooseIdentityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_choose_identity_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChooseIdentityItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump straight to the error path with id still holding
    // the ID that was not found.
    missingId: {
      id = R.id.itemtv;
      TextView itemtv = ViewBindings.findChildViewById(rootView, id);
      if (itemtv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new LayoutChooseIdentityItemBinding((RelativeLayout) rootView, itemtv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
