/*
 * Binds the RecyclerView and title text of layout_contorl_pop. inflate builds the layout and calls
 * bind, which resolves reccyview and then title under the root. It returns a holder that does not
 * change when both exist, and otherwise throws naming the first missing id.
 */
package schema.shangkao.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import schema.shangkao.net.R;

public final class LayoutContorlPopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView reccyview;

  @NonNull
  public final TextView title;

  private LayoutContorlPopBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView reccyview, @NonNull TextView title) {
    this.rootView = rootView;
    this.reccyview = reccyview;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutContorlPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutContorlPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching happens through addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_contorl_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutContorlPopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.reccyview;
      RecyclerView reccyview = ViewBindings.findChildViewById(rootView, id);
      if (reccyview == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Both children were found by now; the cast still requires the root itself to be a
      // LinearLayout.
      return new LayoutContorlPopBinding((LinearLayout) rootView, reccyview, title);
    }
    // getResourceName expands the numeric id into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
