/*
 * Binds the identity info layout, exposing two child LinearLayouts, linestu and linework, under a
 * LinearLayout root. inflate builds the tree from R.layout.layout_identity_info and always ends in
 * bind, which returns an instance only when both children are found and throws otherwise.
 */
package schema.shangkao.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import schema.shangkao.net.R;

/**
 * A view binding class for the layout file layout_identity_info.xml.
 */
public final class LayoutIdentityInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linestu;

  @NonNull
  public final LinearLayout linework;

  private LayoutIdentityInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linestu, @NonNull LinearLayout linework) {
    this.rootView = rootView;
    this.linestu = linestu;
    this.linework = linework;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIdentityInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIdentityInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the root is returned; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_identity_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIdentityInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // linestu is checked first, so if both ids are missing, only linestu is named in the
      // exception.
      id = R.id.linestu;
      LinearLayout linestu = ViewBindings.findChildViewById(rootView, id);
      if (linestu == null) {
        break missingId;
      }

      id = R.id.linework;
      LinearLayout linework = ViewBindings.findChildViewById(rootView, id);
      if (linework == null) {
        break missingId;
      }

      // Casts the given root to LinearLayout, throwing ClassCastException for any other type.
      return new LayoutIdentityInfoBinding((LinearLayout) rootView, linestu, linework);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
