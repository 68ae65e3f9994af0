/*
 * Binds the activity_single_comment layout, a ConstraintLayout root with one FrameLayout child, to
 * a typed field. Either inflate overload or a direct call to bind produces an instance, and bind
 * throws if the FrameLayout cannot be found.
 */
package schema.shangkao.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import schema.shangkao.net.R;

public final class ActivitySingleCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout singleFragment;

  private ActivitySingleCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout singleFragment) {
    this.rootView = rootView;
    this.singleFragment = singleFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySingleCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root is returned detached, without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySingleCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds to parent only when asked. A true flag with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.activity_single_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySingleCommentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The FrameLayout must be a descendant of rootView, because findChildViewById does not match
      // the root itself.
      id = R.id.singleFragment;
      FrameLayout singleFragment = ViewBindings.findChildViewById(rootView, id);
      if (singleFragment == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ActivitySingleCommentBinding((ConstraintLayout) rootView, singleFragment);
    }
    // Reached only on a failed lookup. getResourceName gives the id's package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
