/*
 * Binds the pop_home_center_ad layout to a Banner and a close ImageView under a LinearLayout root.
 * inflate creates the tree and passes it to bind. bind finds both children by ID and fails with
 * the name of the first one missing.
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

import com.youth.banner.Banner;

import schema.shangkao.net.R;

public final class PopHomeCenterAdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Banner bannerCenterAd;

  @NonNull
  public final ImageView ivAdClose;

  private PopHomeCenterAdBinding(@NonNull LinearLayout rootView, @NonNull Banner bannerCenterAd,
      @NonNull ImageView ivAdClose) {
    this.rootView = rootView;
    this.bannerCenterAd = bannerCenterAd;
    this.ivAdClose = ivAdClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopHomeCenterAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopHomeCenterAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_home_center_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopHomeCenterAdBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, reporting its ID.
    int id;
    missingId: {
      id = R.id.banner_center_ad;
      // The Banner is checked first. If both views are absent, the error names banner_center_ad
      // and iv_ad_close is never looked up.
      Banner bannerCenterAd = ViewBindings.findChildViewById(rootView, id);
      if (bannerCenterAd == null) {
        break missingId;
      }

      id = R.id.iv_ad_close;
      ImageView ivAdClose = ViewBindings.findChildViewById(rootView, id);
      if (ivAdClose == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null views. The root must be a LinearLayout
      // for the cast to succeed.
      return new PopHomeCenterAdBinding((LinearLayout) rootView, bannerCenterAd, ivAdClose);
    }
    // id still holds the ID whose lookup returned null, so the message names that exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
