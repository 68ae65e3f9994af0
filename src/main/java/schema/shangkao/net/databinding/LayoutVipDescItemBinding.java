/*
 * Binds the layout_vip_desc_item resource, whose root is a LinearLayout, to its single required
 * TextView. Either inflate overload inflates the resource and hands the root to bind, which looks
 * up the child and throws if it is not there.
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

/**
 * A view binding for {@code layout/layout_vip_desc_item} layouts.
 *
 * <p>To get a new instance of this binding class, use the static
 * {@link #inflate(LayoutInflater)} and {@link #inflate(LayoutInflater, ViewGroup, boolean)}
 * methods.</p>
 */
public final class LayoutVipDescItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtId;

  private LayoutVipDescItemBinding(@NonNull LinearLayout rootView, @NonNull TextView txtId) {
    this.rootView = rootView;
    this.txtId = txtId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVipDescItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVipDescItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching happens through addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_vip_desc_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVipDescItemBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the block either returns or falls through with id still equal to
    // R.id.txtId, so the message can only name txtId.
    missingId: {
      id = R.id.txtId;
      TextView txtId = ViewBindings.findChildViewById(rootView, id);
      if (txtId == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after txtId is found, so a root of another type throws
      // ClassCastException, not the missing-ID error.
      return new LayoutVipDescItemBinding((LinearLayout) rootView, txtId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
