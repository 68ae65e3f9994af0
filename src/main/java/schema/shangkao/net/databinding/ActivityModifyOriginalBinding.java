/*
 * Holds direct references to the LinearLayout root of the activity_modify_original layout, one
 * ImageView and three TextViews. The inflate overloads build the tree and feed it to bind, so a
 * binding obtained either way is complete. bind returns only after finding image, oneclick,
 * tvCurrentAccout and tvmodify, and otherwise throws a NullPointerException naming the first
 * absent one.
 */
package schema.shangkao.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import schema.shangkao.net.R;

/**
 * 当前绑定的手机号码页面
 */
public final class ActivityModifyOriginalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView oneclick;

  @NonNull
  public final TextView tvCurrentAccout;

  @NonNull
  public final TextView tvmodify;

  private ActivityModifyOriginalBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull TextView oneclick, @NonNull TextView tvCurrentAccout, @NonNull TextView tvmodify) {
    this.rootView = rootView;
    this.image = image;
    this.oneclick = oneclick;
    this.tvCurrentAccout = tvCurrentAccout;
    this.tvmodify = tvmodify;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root instance that bind received, typed as LinearLayout.
    return rootView;
  }

  @NonNull
  public static ActivityModifyOriginalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyOriginalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params here; attaching, if asked, happens on the next line
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_modify_original, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyOriginalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image;
      // A view with this ID that is not an ImageView causes a ClassCastException at this
      // assignment rather than the missing-view error.
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.oneclick;
      TextView oneclick = ViewBindings.findChildViewById(rootView, id);
      if (oneclick == null) {
        break missingId;
      }

      id = R.id.tvCurrentAccout;
      TextView tvCurrentAccout = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentAccout == null) {
        break missingId;
      }

      id = R.id.tvmodify;
      TextView tvmodify = ViewBindings.findChildViewById(rootView, id);
      if (tvmodify == null) {
        break missingId;
      }

      return new ActivityModifyOriginalBinding((LinearLayout) rootView, image, oneclick,
          tvCurrentAccout, tvmodify);
    }
    // id still holds the last ID tried, so if image and tvmodify were both absent, only image
    // appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
