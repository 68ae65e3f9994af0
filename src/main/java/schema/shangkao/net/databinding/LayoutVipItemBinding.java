/*
 * Binds the layout_vip_item resource, whose root is a FrameLayout, to six required children: four
 * TextViews, an ImageView and a LinearLayout. Both inflate overloads inflate the resource and
 * funnel into bind. bind looks up the children by ID in a fixed order and builds the binding only
 * if every one is present. Otherwise it throws a NullPointerException naming the first missing ID.
 */
package schema.shangkao.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import schema.shangkao.net.R;

/**
 * A view binding for {@code layout/layout_vip_item} layouts.
 *
 * <p>To get a new instance of this binding class, use the static
 * {@link #inflate(LayoutInflater)} and {@link #inflate(LayoutInflater, ViewGroup, boolean)}
 * methods.</p>
 */
public final class LayoutVipItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView bottomView;

  @NonNull
  public final ImageView doubling;

  @NonNull
  public final LinearLayout lineview;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView zhekou;

  private LayoutVipItemBinding(@NonNull FrameLayout rootView, @NonNull TextView bottomView,
      @NonNull ImageView doubling, @NonNull LinearLayout lineview, @NonNull TextView priceTv,
      @NonNull TextView title, @NonNull TextView zhekou) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.doubling = doubling;
    this.lineview = lineview;
    this.priceTv = priceTv;
    this.title = title;
    this.zhekou = zhekou;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVipItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVipItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; the parent shapes the layout params and the addView below
    // attaches only on request, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_vip_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVipItemBinding bind(@NonNull View rootView) {
    // Set to each ID just before its lookup, so when a break exits missingId the value left here
    // names the absent child.
    int id;
    missingId: {
      // Lookups stop at the first null, so the order matters: with both bottomView and zhekou
      // absent, only bottomView is reported.
      id = R.id.bottomView;
      TextView bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.doubling;
      ImageView doubling = ViewBindings.findChildViewById(rootView, id);
      if (doubling == null) {
        break missingId;
      }

      id = R.id.lineview;
      LinearLayout lineview = ViewBindings.findChildViewById(rootView, id);
      if (lineview == null) {
        break missingId;
      }

      id = R.id.priceTv;
      TextView priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.zhekou;
      TextView zhekou = ViewBindings.findChildViewById(rootView, id);
      if (zhekou == null) {
        break missingId;
      }

      // Every child has been found by this point; casting the root last means a non-FrameLayout
      // root fails with ClassCastException.
      return new LayoutVipItemBinding((FrameLayout) rootView, bottomView, doubling, lineview,
          priceTv, title, zhekou);
    }
    // Resolves the failing integer ID to its resource name so the message shows which layout entry
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
