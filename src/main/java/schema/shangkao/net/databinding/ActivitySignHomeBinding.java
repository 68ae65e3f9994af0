/*
 * Binds the activity_sign_home layout to typed fields: an ImageFilterView, a centre LinearLayout,
 * a banner RelativeLayout, two RecyclerViews and six TextViews, all found below a
 * SmartRefreshLayout root. Callers obtain an instance from either inflate overload or by passing
 * an existing root to bind, and inflate always ends in bind. bind checks the eleven child ids in a
 * fixed order and stops at the first one that is absent, reporting it by name. The smart field is
 * not a child but the root itself, so getRoot and smart return the same view.
 */
package schema.shangkao.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import schema.shangkao.net.R;

public final class ActivitySignHomeBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final ImageFilterView ivSignImg;

  @NonNull
  public final LinearLayout llCenter;

  @NonNull
  public final RelativeLayout rlSignBanner;

  @NonNull
  public final RecyclerView rvDay;

  @NonNull
  public final RecyclerView rvTask;

  /**
   * Refers to the same object as rootView, because bind takes it from the root cast rather than
   * from a lookup.
   */
  @NonNull
  public final SmartRefreshLayout smart;

  @NonNull
  public final TextView tvIntegral;

  @NonNull
  public final TextView tvIntegralBuy;

  @NonNull
  public final TextView tvIntegralDate;

  @NonNull
  public final TextView tvIntegralDetail;

  @NonNull
  public final TextView tvIntegralGo;

  @NonNull
  public final TextView tvIntegralTitle;

  private ActivitySignHomeBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull ImageFilterView ivSignImg, @NonNull LinearLayout llCenter,
      @NonNull RelativeLayout rlSignBanner, @NonNull RecyclerView rvDay,
      @NonNull RecyclerView rvTask, @NonNull SmartRefreshLayout smart, @NonNull TextView tvIntegral,
      @NonNull TextView tvIntegralBuy, @NonNull TextView tvIntegralDate,
      @NonNull TextView tvIntegralDetail, @NonNull TextView tvIntegralGo,
      @NonNull TextView tvIntegralTitle) {
    this.rootView = rootView;
    this.ivSignImg = ivSignImg;
    this.llCenter = llCenter;
    this.rlSignBanner = rlSignBanner;
    this.rvDay = rvDay;
    this.rvTask = rvTask;
    this.smart = smart;
    this.tvIntegral = tvIntegral;
    this.tvIntegralBuy = tvIntegralBuy;
    this.tvIntegralDate = tvIntegralDate;
    this.tvIntegralDetail = tvIntegralDetail;
    this.tvIntegralGo = tvIntegralGo;
    this.tvIntegralTitle = tvIntegralTitle;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root stays detached and receives no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the view by hand afterwards. attachToParent set to true
    // requires a non-null parent, or addView fails.
    View root = inflater.inflate(R.layout.activity_sign_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignHomeBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after a break it names the view that was not found.
    // For example, if everything through rv_task is present but tv_integral is absent, the
    // exception reports the tv_integral id.
    int id;
    missingId: {
      id = R.id.iv_sign_img;
      ImageFilterView ivSignImg = ViewBindings.findChildViewById(rootView, id);
      if (ivSignImg == null) {
        break missingId;
      }

      id = R.id.ll_center;
      LinearLayout llCenter = ViewBindings.findChildViewById(rootView, id);
      if (llCenter == null) {
        break missingId;
      }

      id = R.id.rl_sign_banner;
      RelativeLayout rlSignBanner = ViewBindings.findChildViewById(rootView, id);
      if (rlSignBanner == null) {
        break missingId;
      }

      id = R.id.rv_day;
      RecyclerView rvDay = ViewBindings.findChildViewById(rootView, id);
      if (rvDay == null) {
        break missingId;
      }

      id = R.id.rv_task;
      RecyclerView rvTask = ViewBindings.findChildViewById(rootView, id);
      if (rvTask == null) {
        break missingId;
      }

      // No lookup here: the smart view is the root, and findChildViewById searches only below the
      // root. This cast, and the one in the return, throw ClassCastException if the root is not a
      // SmartRefreshLayout.
      SmartRefreshLayout smart = (SmartRefreshLayout) rootView;

      id = R.id.tv_integral;
      TextView tvIntegral = ViewBindings.findChildViewById(rootView, id);
      if (tvIntegral == null) {
        break missingId;
      }

      id = R.id.tv_integral_buy;
      TextView tvIntegralBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvIntegralBuy == null) {
        break missingId;
      }

      id = R.id.tv_integral_date;
      TextView tvIntegralDate = ViewBindings.findChildViewById(rootView, id);
      if (tvIntegralDate == null) {
        break missingId;
      }

      id = R.id.tv_integral_detail;
      TextView tvIntegralDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvIntegralDetail == null) {
        break missingId;
      }

      id = R.id.tv_integral_go;
      TextView tvIntegralGo = ViewBindings.findChildViewById(rootView, id);
      if (tvIntegralGo == null) {
        break missingId;
      }

      id = R.id.tv_integral_title;
      TextView tvIntegralTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIntegralTitle == null) {
        break missingId;
      }

      // Every lookup has passed by this point, so all twelve constructor arguments are non-null.
      return new ActivitySignHomeBinding((SmartRefreshLayout) rootView, ivSignImg, llCenter,
          rlSignBanner, rvDay, rvTask, smart, tvIntegral, tvIntegralBuy, tvIntegralDate,
          tvIntegralDetail, tvIntegralGo, tvIntegralTitle);
    }
    // Reached only through a break. The numeric id is turned into its package:type/entry name so
    // the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
