/*
 * Binds the home top menu layout: inflate builds the tree from R.layout.layout_home_top_menu, and
 * bind fetches two ImageViews and five TextViews by id into final fields. Each instance therefore
 * holds a LinearLayout root and seven non-null children. A missing id makes bind throw, naming
 * that view.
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
 * A view binding class for the layout file layout_home_top_menu.xml.
 */
public final class LayoutHomeTopMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPingJiang;

  @NonNull
  public final ImageView ivZanJiang;

  @NonNull
  public final TextView tvQCollect;

  @NonNull
  public final TextView tvQError;

  @NonNull
  public final TextView tvQNote;

  @NonNull
  public final TextView tvQPing;

  @NonNull
  public final TextView tvQZan;

  /**
   * Private; bind calls it only after all seven lookups succeed, passing the children in field
   * order.
   */
  private LayoutHomeTopMenuBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPingJiang,
      @NonNull ImageView ivZanJiang, @NonNull TextView tvQCollect, @NonNull TextView tvQError,
      @NonNull TextView tvQNote, @NonNull TextView tvQPing, @NonNull TextView tvQZan) {
    this.rootView = rootView;
    this.ivPingJiang = ivPingJiang;
    this.ivZanJiang = ivZanJiang;
    this.tvQCollect = tvQCollect;
    this.tvQError = tvQError;
    this.tvQNote = tvQNote;
    this.tvQPing = tvQPing;
    this.tvQZan = tvQZan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeTopMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent, so the root's layout_ attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeTopMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the layout root is what bind receives; attachment, when
    // requested, happens through addView and then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_home_top_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeTopMenuBinding bind(@NonNull View rootView) {
    int id;
    // The label gives an early exit; id keeps the failing id whenever a lookup returns null.
    missingId: {
      // Ids here are snake_case while the fields are camelCase, so search the layout XML for
      // iv_ping_jiang, not ivPingJiang.
      id = R.id.iv_ping_jiang;
      ImageView ivPingJiang = ViewBindings.findChildViewById(rootView, id);
      if (ivPingJiang == null) {
        break missingId;
      }

      id = R.id.iv_zan_jiang;
      ImageView ivZanJiang = ViewBindings.findChildViewById(rootView, id);
      if (ivZanJiang == null) {
        break missingId;
      }

      id = R.id.tv_q_collect;
      TextView tvQCollect = ViewBindings.findChildViewById(rootView, id);
      if (tvQCollect == null) {
        break missingId;
      }

      id = R.id.tv_q_error;
      TextView tvQError = ViewBindings.findChildViewById(rootView, id);
      if (tvQError == null) {
        break missingId;
      }

      id = R.id.tv_q_note;
      TextView tvQNote = ViewBindings.findChildViewById(rootView, id);
      if (tvQNote == null) {
        break missingId;
      }

      id = R.id.tv_q_ping;
      TextView tvQPing = ViewBindings.findChildViewById(rootView, id);
      if (tvQPing == null) {
        break missingId;
      }

      id = R.id.tv_q_zan;
      TextView tvQZan = ViewBindings.findChildViewById(rootView, id);
      if (tvQZan == null) {
        break missingId;
      }

      return new LayoutHomeTopMenuBinding((LinearLayout) rootView, ivPingJiang, ivZanJiang,
          tvQCollect, tvQError, tvQNote, tvQPing, tvQZan);
    }
    // Example: if tv_q_note is absent while the four views before it are found, id holds
    // R.id.tv_q_note and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
