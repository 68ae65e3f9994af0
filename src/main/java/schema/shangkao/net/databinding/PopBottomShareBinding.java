/*
 * Binds the pop_bottom_share layout: a LinearLayout root with six TextViews, one cancel entry and
 * five share entries. inflate turns the layout into a view tree and passes it to bind, and bind
 * searches the ids in field order, building the binding once every one is found. Because all six
 * share a type, the lookups are told apart only by id, and constructor order decides which field
 * gets which view.
 */
package schema.shangkao.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import schema.shangkao.net.R;

public final class PopBottomShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvShareImg;

  @NonNull
  public final TextView tvShareQq;

  @NonNull
  public final TextView tvShareWb;

  @NonNull
  public final TextView tvShareWx;

  @NonNull
  public final TextView tvShareWxCircle;

  private PopBottomShareBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvShareImg, @NonNull TextView tvShareQq, @NonNull TextView tvShareWb,
      @NonNull TextView tvShareWx, @NonNull TextView tvShareWxCircle) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvShareImg = tvShareImg;
    this.tvShareQq = tvShareQq;
    this.tvShareWb = tvShareWb;
    this.tvShareWx = tvShareWx;
    this.tvShareWxCircle = tvShareWxCircle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopBottomShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form; the returned root sits in no container and has no parent-derived layout
    // parameters until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopBottomShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_bottom_share, parent, false);
    if (attachToParent) {
      // Adding after inflating, rather than letting the inflater attach, means the inflater
      // returns the layout's own root instead of the parent, which is what bind needs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopBottomShareBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_share_img;
      TextView tvShareImg = ViewBindings.findChildViewById(rootView, id);
      if (tvShareImg == null) {
        break missingId;
      }

      id = R.id.tv_share_qq;
      TextView tvShareQq = ViewBindings.findChildViewById(rootView, id);
      if (tvShareQq == null) {
        break missingId;
      }

      id = R.id.tv_share_wb;
      TextView tvShareWb = ViewBindings.findChildViewById(rootView, id);
      if (tvShareWb == null) {
        break missingId;
      }

      id = R.id.tv_share_wx;
      TextView tvShareWx = ViewBindings.findChildViewById(rootView, id);
      if (tvShareWx == null) {
        break missingId;
      }

      id = R.id.tv_share_wx_circle;
      TextView tvShareWxCircle = ViewBindings.findChildViewById(rootView, id);
      if (tvShareWxCircle == null) {
        break missingId;
      }

      // All six arguments are TextViews, so a wrong order here still compiles yet wires, say,
      // tvShareQq to the tv_share_wb view.
      return new PopBottomShareBinding((LinearLayout) rootView, tvCancel, tvShareImg, tvShareQq,
          tvShareWb, tvShareWx, tvShareWxCircle);
    }
    // If only tv_share_wx_circle is absent, the five lookups before it pass and id is left at
    // R.id.tv_share_wx_circle, whose resource name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
