/*
 * Binds the retrieve pop layout, a RelativeLayout root with eight children found by id: the
 * closeviv, imgmail and imgphone image views, two RelativeLayouts, and the emailtip, tipsphone and
 * tvtips text views. bind searches for them in field order and passes them, with the root, to the
 * private constructor. The inflate overloads build the view tree before calling bind, and the
 * final fields tie each binding to that one tree.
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

public final class LayoutRetrievePopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeviv;

  @NonNull
  public final TextView emailtip;

  @NonNull
  public final ImageView imgmail;

  @NonNull
  public final ImageView imgphone;

  @NonNull
  public final RelativeLayout r1;

  @NonNull
  public final RelativeLayout r2;

  @NonNull
  public final TextView tipsphone;

  @NonNull
  public final TextView tvtips;

  /**
   * Private: only bind creates instances, after every argument has been found non-null.
   */
  private LayoutRetrievePopBinding(@NonNull RelativeLayout rootView, @NonNull ImageView closeviv,
      @NonNull TextView emailtip, @NonNull ImageView imgmail, @NonNull ImageView imgphone,
      @NonNull RelativeLayout r1, @NonNull RelativeLayout r2, @NonNull TextView tipsphone,
      @NonNull TextView tvtips) {
    this.rootView = rootView;
    this.closeviv = closeviv;
    this.emailtip = emailtip;
    this.imgmail = imgmail;
    this.imgphone = imgphone;
    this.r1 = r1;
    this.r2 = r2;
    this.tipsphone = tipsphone;
    this.tvtips = tvtips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRetrievePopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRetrievePopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns this layout's root for bind rather than
    // the parent. The parent still supplies layout params, and addView does the attaching when it
    // is requested.
    View root = inflater.inflate(R.layout.layout_retrieve_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRetrievePopBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out to the error below, with its id.
    int id;
    missingId: {
      id = R.id.closeviv;
      ImageView closeviv = ViewBindings.findChildViewById(rootView, id);
      if (closeviv == null) {
        break missingId;
      }

      id = R.id.emailtip;
      TextView emailtip = ViewBindings.findChildViewById(rootView, id);
      if (emailtip == null) {
        break missingId;
      }

      id = R.id.imgmail;
      ImageView imgmail = ViewBindings.findChildViewById(rootView, id);
      if (imgmail == null) {
        break missingId;
      }

      id = R.id.imgphone;
      ImageView imgphone = ViewBindings.findChildViewById(rootView, id);
      if (imgphone == null) {
        break missingId;
      }

      id = R.id.r1;
      RelativeLayout r1 = ViewBindings.findChildViewById(rootView, id);
      if (r1 == null) {
        break missingId;
      }

      id = R.id.r2;
      RelativeLayout r2 = ViewBindings.findChildViewById(rootView, id);
      if (r2 == null) {
        break missingId;
      }

      id = R.id.tipsphone;
      TextView tipsphone = ViewBindings.findChildViewById(rootView, id);
      if (tipsphone == null) {
        break missingId;
      }

      id = R.id.tvtips;
      TextView tvtips = ViewBindings.findChildViewById(rootView, id);
      if (tvtips == null) {
        break missingId;
      }

      return new LayoutRetrievePopBinding((RelativeLayout) rootView, closeviv, emailtip, imgmail,
          imgphone, r1, r2, tipsphone, tvtips);
    }
    // If imgmail and tvtips are both missing, the search stops at imgmail, so only its resource
    // name appears in the message. tvtips would be reported only once imgmail is present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
