/*
 * Binds the layout_vote_detail_item resource, whose root is a FrameLayout, to five required
 * children: a ConstraintLayout, two TextViews, a ProgressBar and an ImageView. Either inflate
 * overload inflates the resource and passes the root to bind. bind resolves each child by ID in
 * turn and aborts on the first one it cannot find. Because of that, a returned binding has every
 * field set.
 */
package schema.shangkao.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import schema.shangkao.net.R;

/**
 * A view binding for {@code layout/layout_vote_detail_item} layouts.
 *
 * <p>To get a new instance of this binding class, use the static
 * {@link #inflate(LayoutInflater)} and {@link #inflate(LayoutInflater, ViewGroup, boolean)}
 * methods.</p>
 */
public final class LayoutVoteDetailItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout conView;

  @NonNull
  public final TextView content;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView typeimg;

  private LayoutVoteDetailItemBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout conView, @NonNull TextView content,
      @NonNull ProgressBar progressBar, @NonNull TextView title, @NonNull ImageView typeimg) {
    this.rootView = rootView;
    this.conView = conView;
    this.content = content;
    this.progressBar = progressBar;
    this.title = title;
    this.typeimg = typeimg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVoteDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVoteDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches on its own; the parent only supplies layout params, and addView
    // below attaches when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_vote_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVoteDetailItemBinding bind(@NonNull View rootView) {
    // Assigned before every lookup, so after a break it holds the ID of the view that was not
    // found.
    int id;
    missingId: {
      // The five lookups run in this order and stop at the first null; if conView and typeimg were
      // both absent, only conView would be named.
      id = R.id.conView;
      ConstraintLayout conView = ViewBindings.findChildViewById(rootView, id);
      if (conView == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // A view under this ID that is not a ProgressBar or a subclass of it throws
      // ClassCastException at this assignment, because the generic result is checked against the
      // declared type.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.typeimg;
      ImageView typeimg = ViewBindings.findChildViewById(rootView, id);
      if (typeimg == null) {
        break missingId;
      }

      // Reached only with all five children found; the FrameLayout cast comes after the lookups,
      // so a wrong root type surfaces as ClassCastException.
      return new LayoutVoteDetailItemBinding((FrameLayout) rootView, conView, content, progressBar,
          title, typeimg);
    }
    // getResourceName converts the failing integer ID into its resource name so the
    // NullPointerException message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
