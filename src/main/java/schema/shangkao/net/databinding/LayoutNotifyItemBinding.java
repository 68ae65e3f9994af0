/*
 * Gives typed access to the layout_notify_item layout, a LinearLayout root holding four TextViews
 * and one RoundedImageView. inflate produces the tree and hands it to bind. bind resolves each
 * child by id and either builds the instance or throws for the first absent view. getRoot returns
 * the LinearLayout so it can be used wherever a View is expected.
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

public final class LayoutNotifyItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView formview;

  /**
   * If the imgiv id belongs to a view of another class, the assignment in bind throws
   * ClassCastException rather than the missing-view NullPointerException.
   */
  @NonNull
  public final RoundedImageView imgiv;

  @NonNull
  public final TextView timer;

  @NonNull
  public final TextView title;

  private LayoutNotifyItemBinding(@NonNull LinearLayout rootView, @NonNull TextView content,
      @NonNull TextView formview, @NonNull RoundedImageView imgiv, @NonNull TextView timer,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.content = content;
    this.formview = formview;
    this.imgiv = imgiv;
    this.timer = timer;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotifyItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the returned root is detached and has no
    // parent-supplied layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotifyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_notify_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotifyItemBinding bind(@NonNull View rootView) {
    // Left unassigned until the first lookup; every path that breaks out of the block has already
    // set it, which is why the exception below can name the missing view.
    int id;
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.formview;
      TextView formview = ViewBindings.findChildViewById(rootView, id);
      if (formview == null) {
        break missingId;
      }

      id = R.id.imgiv;
      RoundedImageView imgiv = ViewBindings.findChildViewById(rootView, id);
      if (imgiv == null) {
        break missingId;
      }

      id = R.id.timer;
      TextView timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new LayoutNotifyItemBinding((LinearLayout) rootView, content, formview, imgiv, timer,
          title);
    }
    // Example: if only timer is absent, content, formview and imgiv succeed, the block exits with
    // id equal to R.id.timer, and the title lookup is skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
