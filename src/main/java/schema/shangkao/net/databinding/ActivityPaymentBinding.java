/*
 * Gives typed access to four views of the activity_payment layout: three TextViews and a
 * RecyclerView under a LinearLayout root. inflate builds the view tree and hands its root to bind.
 * bind looks up each view in turn and either passes all four to the private constructor or throws
 * a NullPointerException naming the first id it could not find.
 */
package schema.shangkao.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import schema.shangkao.net.R;

public final class ActivityPaymentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView okzhifu;

  @NonNull
  public final TextView payTv;

  @NonNull
  public final RecyclerView recyview;

  /**
   * Filled from R.id.tv_use_coupon; the underscored id maps to the camel-case name tvUseCoupon.
   */
  @NonNull
  public final TextView tvUseCoupon;

  private ActivityPaymentBinding(@NonNull LinearLayout rootView, @NonNull TextView okzhifu,
      @NonNull TextView payTv, @NonNull RecyclerView recyview, @NonNull TextView tvUseCoupon) {
    this.rootView = rootView;
    this.okzhifu = okzhifu;
    this.payTv = payTv;
    this.recyview = recyview;
    this.tvUseCoupon = tvUseCoupon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here too, so root is the inflated LinearLayout itself, which bind then
    // casts.
    View root = inflater.inflate(R.layout.activity_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.okzhifu;
      TextView okzhifu = ViewBindings.findChildViewById(rootView, id);
      if (okzhifu == null) {
        break missingId;
      }

      id = R.id.payTv;
      TextView payTv = ViewBindings.findChildViewById(rootView, id);
      if (payTv == null) {
        break missingId;
      }

      id = R.id.recyview;
      RecyclerView recyview = ViewBindings.findChildViewById(rootView, id);
      if (recyview == null) {
        break missingId;
      }

      // Last lookup. If okzhifu and tvUseCoupon were both absent, the break at okzhifu would fire
      // first and the error would name only okzhifu.
      id = R.id.tv_use_coupon;
      TextView tvUseCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvUseCoupon == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a LinearLayout.
      return new ActivityPaymentBinding((LinearLayout) rootView, okzhifu, payTv, recyview,
          tvUseCoupon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
