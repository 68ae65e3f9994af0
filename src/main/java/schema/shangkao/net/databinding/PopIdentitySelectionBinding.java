/*
 * Binds the pop_identity_selection layout to a RecyclerView and a plain View under a LinearLayout
 * root. bind looks up rv_identity and then view_identity. It builds the binding only if both
 * exist, and otherwise throws naming the missing one.
 */
package schema.shangkao.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import schema.shangkao.net.R;

public final class PopIdentitySelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvIdentity;

  /**
   * Typed as plain View, so any widget class under the view_identity ID is accepted without a
   * ClassCastException.
   */
  @NonNull
  public final View viewIdentity;

  private PopIdentitySelectionBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvIdentity, @NonNull View viewIdentity) {
    this.rootView = rootView;
    this.rvIdentity = rvIdentity;
    this.viewIdentity = viewIdentity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopIdentitySelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopIdentitySelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_identity_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopIdentitySelectionBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, reporting its ID.
    int id;
    missingId: {
      id = R.id.rv_identity;
      RecyclerView rvIdentity = ViewBindings.findChildViewById(rootView, id);
      if (rvIdentity == null) {
        break missingId;
      }

      id = R.id.view_identity;
      // Checked after the RecyclerView. This lookup only runs once rv_identity has been found.
      View viewIdentity = ViewBindings.findChildViewById(rootView, id);
      if (viewIdentity == null) {
        break missingId;
      }

      // Constructed only with two non-null children. The cast requires the root passed to bind to
      // be a LinearLayout.
      return new PopIdentitySelectionBinding((LinearLayout) rootView, rvIdentity, viewIdentity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
