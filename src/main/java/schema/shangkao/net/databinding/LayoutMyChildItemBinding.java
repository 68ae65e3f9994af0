/*
 * Binds the layout_my_child_item layout, whose root is a RelativeLayout, to typed fields. bind
 * looks up two TextViews, an ImageView and three plain Views by id, while lineview is the root
 * itself. inflate creates the tree and forwards it to bind. bind either returns a fully populated
 * instance or throws, naming the first id it could not find.
 */
package schema.shangkao.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import schema.shangkao.net.R;

public final class LayoutMyChildItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  /**
   * Same object as rootView: bind takes it from the cast root, not from a child lookup, so
   * getRoot() and lineview refer to one layout.
   */
  @NonNull
  public final RelativeLayout lineview;

  /**
   * Typed only as View, so callers need a cast to use any subclass-specific methods.
   */
  @NonNull
  public final View viewbg;

  @NonNull
  public final View viewbg1;

  @NonNull
  public final View viewdot;

  private LayoutMyChildItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView content,
      @NonNull ImageView icon, @NonNull TextView label, @NonNull RelativeLayout lineview,
      @NonNull View viewbg, @NonNull View viewbg1, @NonNull View viewdot) {
    this.rootView = rootView;
    this.content = content;
    this.icon = icon;
    this.label = label;
    this.lineview = lineview;
    this.viewbg = viewbg;
    this.viewbg1 = viewbg1;
    this.viewdot = viewdot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMyChildItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMyChildItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater compute layout parameters for the root even though the root
    // is not attached here; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_my_child_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMyChildItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // There is no findChildViewById call and no null check, because the root itself serves as
      // lineview, so this step cannot report a missing id. The cast still throws
      // ClassCastException if bind receives a root that is not a RelativeLayout.
      RelativeLayout lineview = (RelativeLayout) rootView;

      id = R.id.viewbg;
      View viewbg = ViewBindings.findChildViewById(rootView, id);
      if (viewbg == null) {
        break missingId;
      }

      id = R.id.viewbg1;
      View viewbg1 = ViewBindings.findChildViewById(rootView, id);
      if (viewbg1 == null) {
        break missingId;
      }

      id = R.id.viewdot;
      View viewdot = ViewBindings.findChildViewById(rootView, id);
      if (viewdot == null) {
        break missingId;
      }

      return new LayoutMyChildItemBinding((RelativeLayout) rootView, content, icon, label, lineview,
          viewbg, viewbg1, viewdot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
