/*
 * Binds the share app info layout, whose root RelativeLayout is also stored as the rlShareContent
 * field. Because of that, bind makes no child lookup and cannot fail on a missing view.
 */
package schema.shangkao.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import schema.shangkao.net.R;

public final class LayoutShareAppInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlShareContent;

  private LayoutShareAppInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlShareContent) {
    this.rootView = rootView;
    this.rlShareContent = rlShareContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShareAppInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShareAppInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_share_app_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShareAppInfoBinding bind(@NonNull View rootView) {
    // rootView is the only input that can be missing here, so bind checks it directly and throws a
    // NullPointerException that names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Same object as the root; a root that is not a RelativeLayout throws ClassCastException here.
    RelativeLayout rlShareContent = (RelativeLayout) rootView;

    return new LayoutShareAppInfoBinding((RelativeLayout) rootView, rlShareContent);
  }
}
