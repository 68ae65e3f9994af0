/*
 * Binds the layout_vip_db resource, whose root is a TableRow, to seven required children: two
 * ImageViews, three TextViews and two plain Views. Both inflate overloads inflate the resource and
 * pass the result to bind. bind resolves the children one by one in declaration order, and the
 * first one it cannot find stops the bind. Only a complete set of children produces a binding.
 */
package schema.shangkao.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import schema.shangkao.net.R;

/**
 * A view binding for {@code layout/layout_vip_db} layouts.
 *
 * <p>To get a new instance of this binding class, use the static
 * {@link #inflate(LayoutInflater)} and {@link #inflate(LayoutInflater, ViewGroup, boolean)}
 * methods.</p>
 */
public final class LayoutVipDbBinding implements ViewBinding {
  @NonNull
  private final TableRow rootView;

  @NonNull
  public final ImageView errorimg;

  @NonNull
  public final ImageView rightimg;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final View v1;

  @NonNull
  public final View v2;

  private LayoutVipDbBinding(@NonNull TableRow rootView, @NonNull ImageView errorimg,
      @NonNull ImageView rightimg, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tv3, @NonNull View v1, @NonNull View v2) {
    this.rootView = rootView;
    this.errorimg = errorimg;
    this.rightimg = rightimg;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.v1 = v1;
    this.v2 = v2;
  }

  @Override
  @NonNull
  public TableRow getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVipDbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVipDbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by the explicit addView below, so
    // a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.layout_vip_db, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVipDbBinding bind(@NonNull View rootView) {
    // Tracks the ID of each lookup so that a break out of missingId leaves it pointing at the
    // child that was not found.
    int id;
    missingId: {
      id = R.id.errorimg;
      ImageView errorimg = ViewBindings.findChildViewById(rootView, id);
      if (errorimg == null) {
        break missingId;
      }

      id = R.id.rightimg;
      ImageView rightimg = ViewBindings.findChildViewById(rootView, id);
      if (rightimg == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.v1;
      // Looked up as plain View, so any view class under these IDs is accepted, unlike the typed
      // lookups above, which fail on a class mismatch.
      View v1 = ViewBindings.findChildViewById(rootView, id);
      if (v1 == null) {
        break missingId;
      }

      id = R.id.v2;
      View v2 = ViewBindings.findChildViewById(rootView, id);
      if (v2 == null) {
        break missingId;
      }

      // Reached only with all seven children present; the TableRow cast comes after the lookups,
      // so a root of another type fails with ClassCastException.
      return new LayoutVipDbBinding((TableRow) rootView, errorimg, rightimg, tv1, tv2, tv3, v1, v2);
    }
    // getResourceName maps the failing integer ID to its resource name for the exception message,
    // e.g. a missing tv2 is reported by a name ending in id/tv2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
