/*
 * Binds the layout_vip_zx_item resource, whose root is a LinearLayout, to two required children: a
 * RoundedImageView from the makeramen library and a TextView. Both inflate overloads end in bind,
 * which looks both children up by ID. It builds the binding only when both are present and
 * otherwise throws, naming the missing ID.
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

import com.makeramen.roundedimageview.RoundedImageView;

import schema.shangkao.net.R;

/**
 * A view binding for {@code layout/layout_vip_zx_item} layouts.
 *
 * <p>To get a new instance of this binding class, use the static
 * {@link #inflate(LayoutInflater)} and {@link #inflate(LayoutInflater, ViewGroup, boolean)}
 * methods.</p>
 */
public final class LayoutVipZxItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView iconiv;

  @NonNull
  public final TextView name;

  private LayoutVipZxItemBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView iconiv, @NonNull TextView name) {
    this.rootView = rootView;
    this.iconiv = iconiv;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVipZxItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVipZxItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is done explicitly below and needs a
    // non-null parent when requested.
    View root = inflater.inflate(R.layout.layout_vip_zx_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVipZxItemBinding bind(@NonNull View rootView) {
    // Keeps the ID of the current lookup so that the fall-through after a break reports the right
    // child.
    int id;
    missingId: {
      id = R.id.iconiv;
      // findChildViewById is generic, so its result is cast at this assignment; a view under this
      // ID that is not a RoundedImageView throws ClassCastException here rather than being
      // reported as missing.
      RoundedImageView iconiv = ViewBindings.findChildViewById(rootView, id);
      if (iconiv == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Reached only when iconiv and name are both found; the root cast happens last.
      return new LayoutVipZxItemBinding((LinearLayout) rootView, iconiv, name);
    }
    // Turns the failing integer ID into its resource name, e.g. a name ending in id/name, for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
