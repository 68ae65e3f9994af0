/*
 * Wraps the pop_base_img_center layout, a LinearLayout root holding one ImageView, ivBaseImg.
 * inflate builds the tree and passes it to bind, which finds the image or throws naming its id.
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

public final class PopBaseImgCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBaseImg;

  private PopBaseImgCenterBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBaseImg) {
    this.rootView = rootView;
    this.ivBaseImg = ivBaseImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopBaseImgCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopBaseImgCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching the root; a given parent still shapes its layout
    // parameters, and addView runs only when attachToParent is true, which needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.pop_base_img_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopBaseImgCenterBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_base_img;
      ImageView ivBaseImg = ViewBindings.findChildViewById(rootView, id);
      if (ivBaseImg == null) {
        break missingId;
      }

      // With one required view, the only failure before this point is a missing iv_base_img; a
      // root that is not a LinearLayout fails the cast here with ClassCastException instead.
      return new PopBaseImgCenterBinding((LinearLayout) rootView, ivBaseImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
