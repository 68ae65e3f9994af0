/*
 * Binds a close image and a RoundedImageView from layout_feed_img, whose root is a RelativeLayout,
 * so getRoot and the cast in bind use that type. inflate builds the layout and calls bind, which
 * finds closeimg and then feedimg. It returns a holder that does not change, or throws naming the
 * first missing id.
 */
package schema.shangkao.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import schema.shangkao.net.R;

public final class LayoutFeedImgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeimg;

  @NonNull
  public final RoundedImageView feedimg;

  private LayoutFeedImgBinding(@NonNull RelativeLayout rootView, @NonNull ImageView closeimg,
      @NonNull RoundedImageView feedimg) {
    this.rootView = rootView;
    this.closeimg = closeimg;
    this.feedimg = feedimg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFeedImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFeedImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by the addView below, which needs
    // a non-null parent when requested.
    View root = inflater.inflate(R.layout.layout_feed_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFeedImgBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.closeimg;
      ImageView closeimg = ViewBindings.findChildViewById(rootView, id);
      if (closeimg == null) {
        break missingId;
      }

      id = R.id.feedimg;
      RoundedImageView feedimg = ViewBindings.findChildViewById(rootView, id);
      if (feedimg == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast even when both children were found.
      return new LayoutFeedImgBinding((RelativeLayout) rootView, closeimg, feedimg);
    }
    // id still holds the lookup that broke out; if both views are absent, closeimg is named
    // because it is searched first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
