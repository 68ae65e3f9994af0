/*
 * Binds the fragment_my_coupon layout, whose root is a SmartRefreshLayout holding one RecyclerView
 * found by id. bind throws a NullPointerException naming R.id.recyView when that child is absent.
 * Otherwise the root is exposed both through getRoot() and as smartView.
 */
package schema.shangkao.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import schema.shangkao.net.R;

public final class FragmentMyCouponBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView recyView;

  @NonNull
  public final SmartRefreshLayout smartView;

  private FragmentMyCouponBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull RecyclerView recyView, @NonNull SmartRefreshLayout smartView) {
    this.rootView = rootView;
    this.recyView = recyView;
    this.smartView = smartView;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_my_coupon, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyCouponBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set only on the failure path. This still satisfies definite assignment, because the
      // only way to reach the throw passes through that assignment.
      RecyclerView recyView = ViewBindings.findChildViewById(rootView, R.id.recyView);
      if (recyView == null) {
        id = R.id.recyView;
        break missingId;
      }

      // smartView is the root cast, not a child lookup, so it and rootView are one object. A root
      // of another type throws ClassCastException here.
      SmartRefreshLayout smartView = (SmartRefreshLayout) rootView;

      return new FragmentMyCouponBinding((SmartRefreshLayout) rootView, recyView, smartView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
