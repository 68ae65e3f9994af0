/*
 * Binds the layout_account_child_item layout, a RelativeLayout root with children hintTxt, title
 * and v. The inflate overloads funnel into bind, and bind also accepts an already inflated root.
 * bind looks up the three children by ID and returns them together, or throws naming the first one
 * that is missing.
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

public final class LayoutAccountChildItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind gets it by casting the given root, so a non-RelativeLayout root
   * throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView hintTxt;

  @NonNull
  public final TextView title;

  @NonNull
  public final View v;

  private LayoutAccountChildItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView hintTxt, @NonNull TextView title, @NonNull View v) {
    this.rootView = rootView;
    this.hintTxt = hintTxt;
    this.title = title;
    this.v = v;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAccountChildItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAccountChildItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater build layout params; the addView below attaches only when asked
    // and requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_account_child_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAccountChildItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The checks run hintTxt, title, v, and id holds the current one, so only the first missing ID
    // is reported. Example: if title and v are both absent, the message names title.
    missingId: {
      id = R.id.hintTxt;
      TextView hintTxt = ViewBindings.findChildViewById(rootView, id);
      if (hintTxt == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.v;
      View v = ViewBindings.findChildViewById(rootView, id);
      if (v == null) {
        break missingId;
      }

      return new LayoutAccountChildItemBinding((RelativeLayout) rootView, hintTxt, title, v);
    }
    // The numeric id becomes package:type/entry text through getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
