/*
 * Binds a single-image ad row whose root is a LinearLayout and whose only looked-up child is an
 * ImageFilterView. Inflation goes through bind, which returns a holder with both references or
 * throws naming the missing image view.
 */
package schema.shangkao.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import schema.shangkao.net.R;

public final class AdapterHomeRedAdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageFilterView ivRedAd;

  private AdapterHomeRedAdBinding(@NonNull LinearLayout rootView,
      @NonNull ImageFilterView ivRedAd) {
    this.rootView = rootView;
    this.ivRedAd = ivRedAd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterHomeRedAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterHomeRedAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so parent only shapes the layout parameters. A true
    // attachToParent adds the root afterwards and needs parent to be non-null.
    View root = inflater.inflate(R.layout.adapter_home_red_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterHomeRedAdBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_red_ad;
      ImageFilterView ivRedAd = ViewBindings.findChildViewById(rootView, id);
      if (ivRedAd == null) {
        break missingId;
      }

      // Reached only when the image view was found. The unchecked cast means the layout's root
      // must be a LinearLayout.
      return new AdapterHomeRedAdBinding((LinearLayout) rootView, ivRedAd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
