/*
 * Binds the activity_forum_detail layout, whose root FrameLayout is itself the only exposed view,
 * so no child lookups happen.
 */
package schema.shangkao.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import schema.shangkao.net.R;

public final class ActivityForumDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView; bind assigns the cast root here rather than searching for a child.
   */
  @NonNull
  public final FrameLayout fragmentId;

  private ActivityForumDetailBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fragmentId) {
    this.rootView = rootView;
    this.fragmentId = fragmentId;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForumDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForumDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_forum_detail, parent, false);
    // Needs a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForumDetailBinding bind(@NonNull View rootView) {
    // With no child lookups, nothing else would reject a null root; casting null does not throw,
    // so without this check a null would be stored in both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout throws ClassCastException here.
    FrameLayout fragmentId = (FrameLayout) rootView;

    return new ActivityForumDetailBinding((FrameLayout) rootView, fragmentId);
  }
}
