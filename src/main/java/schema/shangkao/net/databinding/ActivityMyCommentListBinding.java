/*
 * Holds direct references to the LinearLayout root of the activity_my_comment_list layout and the
 * single FrameLayout with ID fragmentId inside it. inflate builds the tree, and bind checks that
 * fragmentId exists, returning the binding or throwing a NullPointerException naming the ID.
 */
package schema.shangkao.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import schema.shangkao.net.R;

public final class ActivityMyCommentListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fragmentId;

  private ActivityMyCommentListBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragmentId) {
    this.rootView = rootView;
    this.fragmentId = fragmentId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyCommentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyCommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent makes the addView below throw a NullPointerException.
    View root = inflater.inflate(R.layout.activity_my_comment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyCommentListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fragmentId;
      // With just one required view, the only possible missing-ID message is for fragmentId, and a
      // view under that ID that is not a FrameLayout fails with a ClassCastException instead.
      FrameLayout fragmentId = ViewBindings.findChildViewById(rootView, id);
      if (fragmentId == null) {
        break missingId;
      }

      return new ActivityMyCommentListBinding((LinearLayout) rootView, fragmentId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
