/*
 * Binds an ad row: a LinearLayout root holding one ImageView. The inflate overloads create the row
 * and pass it to bind. bind checks for the image and either returns a holder of both views or
 * throws a NullPointerException carrying the image's resource name.
 */
package schema.shangkao.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import schema.shangkao.net.R;

public final class AdapterHomeAdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivHomeAd;

  private AdapterHomeAdBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivHomeAd) {
    this.rootView = rootView;
    this.ivHomeAd = ivHomeAd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterHomeAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterHomeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and is added to parent only when attachToParent is set; that
    // path assumes parent is non-null.
    View root = inflater.inflate(R.layout.adapter_home_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterHomeAdBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_home_ad;
      ImageView ivHomeAd = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeAd == null) {
        break missingId;
      }

      // The root is cast without a check, so bind works only on a tree whose top view is a
      // LinearLayout.
      return new AdapterHomeAdBinding((LinearLayout) rootView, ivHomeAd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
