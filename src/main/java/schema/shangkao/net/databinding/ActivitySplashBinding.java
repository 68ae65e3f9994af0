/*
 * Binds the activity_splash layout to typed fields: two ImageViews and a TextView below a
 * RelativeLayout root. Callers use an inflate overload or pass an existing root to bind, and every
 * path ends in bind. bind looks up hylogo2, jumpText and screenImage in that order and stops at
 * the first missing one.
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

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView hylogo2;

  @NonNull
  public final TextView jumpText;

  @NonNull
  public final ImageView screenImage;

  private ActivitySplashBinding(@NonNull RelativeLayout rootView, @NonNull ImageView hylogo2,
      @NonNull TextView jumpText, @NonNull ImageView screenImage) {
    this.rootView = rootView;
    this.hylogo2 = hylogo2;
    this.jumpText = jumpText;
    this.screenImage = screenImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false leave the root detached, with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, then added manually when attachToParent is true. In that case
    // parent must be non-null, or addView fails.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so after a break it names the absent view. For example, if
    // hylogo2 is found but jumpText is not, the message names jumpText, and screenImage is never
    // checked.
    missingId: {
      id = R.id.hylogo2;
      ImageView hylogo2 = ViewBindings.findChildViewById(rootView, id);
      if (hylogo2 == null) {
        break missingId;
      }

      id = R.id.jumpText;
      TextView jumpText = ViewBindings.findChildViewById(rootView, id);
      if (jumpText == null) {
        break missingId;
      }

      id = R.id.screenImage;
      ImageView screenImage = ViewBindings.findChildViewById(rootView, id);
      if (screenImage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new ActivitySplashBinding((RelativeLayout) rootView, hylogo2, jumpText, screenImage);
    }
    // Reached only through a break. The numeric id becomes its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
