/*
 * Gives typed access to the ecn layout, whose root is a CoordinatorLayout and whose one required
 * child is a FrameLayout. Instances come only from bind, reached directly or through inflate, and
 * bind refuses to build one unless the FrameLayout is present.
 */
package schema.shangkao.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import schema.shangkao.net.R;

public final class ActivityQuestionEcnBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout frameLayoutEcn;

  private ActivityQuestionEcnBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout frameLayoutEcn) {
    this.rootView = rootView;
    this.frameLayoutEcn = frameLayoutEcn;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the same root that bind cast to CoordinatorLayout, so callers can use
    // coordinator-specific methods without casting again.
    return rootView;
  }

  @NonNull
  public static ActivityQuestionEcnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuestionEcnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_question_ecn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuestionEcnBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById returns null rather than throwing when nothing carries the id, which is
      // why the check follows.
      FrameLayout frameLayoutEcn = ViewBindings.findChildViewById(rootView, R.id.frameLayout_ecn);
      if (frameLayoutEcn == null) {
        id = R.id.frameLayout_ecn;
        break missingId;
      }

      return new ActivityQuestionEcnBinding((CoordinatorLayout) rootView, frameLayoutEcn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
