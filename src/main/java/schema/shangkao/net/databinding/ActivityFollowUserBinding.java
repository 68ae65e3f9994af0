/*
 * Binds the activity_follow_user layout, rooted at a LinearLayout, to an ImageView, two TextViews,
 * a ViewPager and a MagicIndicator. Every inflate path ends in bind, which resolves the children
 * by ID in declaration order. It stops at the first child absent from the tree.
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
import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

import schema.shangkao.net.R;

public final class ActivityFollowUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backimg;

  @NonNull
  public final TextView beifollowTv;

  @NonNull
  public final TextView followTv;

  @NonNull
  public final ViewPager frageList;

  /**
   * The MagicIndicator and the ViewPager are bound as separate fields; nothing in this class links
   * them to each other.
   */
  @NonNull
  public final MagicIndicator tabview;

  private ActivityFollowUserBinding(@NonNull LinearLayout rootView, @NonNull ImageView backimg,
      @NonNull TextView beifollowTv, @NonNull TextView followTv, @NonNull ViewPager frageList,
      @NonNull MagicIndicator tabview) {
    this.rootView = rootView;
    this.backimg = backimg;
    this.beifollowTv = beifollowTv;
    this.followTv = followTv;
    this.frageList = frageList;
    this.tabview = tabview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFollowUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFollowUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so inflate returns the layout's own root; a requested attach
    // happens afterwards through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_follow_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFollowUserBinding bind(@NonNull View rootView) {
    int id;
    // Each id assignment comes before its lookup, so a null result breaks out with id still
    // holding that view's ID.
    missingId: {
      id = R.id.backimg;
      ImageView backimg = ViewBindings.findChildViewById(rootView, id);
      if (backimg == null) {
        break missingId;
      }

      id = R.id.beifollowTv;
      TextView beifollowTv = ViewBindings.findChildViewById(rootView, id);
      if (beifollowTv == null) {
        break missingId;
      }

      id = R.id.followTv;
      TextView followTv = ViewBindings.findChildViewById(rootView, id);
      if (followTv == null) {
        break missingId;
      }

      id = R.id.frageList;
      ViewPager frageList = ViewBindings.findChildViewById(rootView, id);
      if (frageList == null) {
        break missingId;
      }

      id = R.id.tabview;
      MagicIndicator tabview = ViewBindings.findChildViewById(rootView, id);
      if (tabview == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; any other root type throws ClassCastException rather
      // than the missing-ID error.
      return new ActivityFollowUserBinding((LinearLayout) rootView, backimg, beifollowTv, followTv,
          frageList, tabview);
    }
    // Turns the numeric ID into its package:id/name form, so the exception names, for example,
    // id/followTv when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
