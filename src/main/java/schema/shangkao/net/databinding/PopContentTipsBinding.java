/*
 * Binds the pop_content_tips layout, a LinearLayout root with one TextView, onclick. inflate
 * builds the tree and passes it to bind, which finds onclick or throws naming the missing id.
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

public final class PopContentTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView onclick;

  private PopContentTipsBinding(@NonNull LinearLayout rootView, @NonNull TextView onclick) {
    this.rootView = rootView;
    this.onclick = onclick;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopContentTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopContentTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached; a given parent supplies layout parameters, and
    // attachToParent true adds it with addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.pop_content_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopContentTipsBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.onclick;
      TextView onclick = ViewBindings.findChildViewById(rootView, id);
      if (onclick == null) {
        break missingId;
      }

      // Reaching this line means onclick was found; the cast requires rootView to be a
      // LinearLayout, or a ClassCastException is thrown.
      return new PopContentTipsBinding((LinearLayout) rootView, onclick);
    }
    // With a single lookup, id here is always R.id.onclick.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
