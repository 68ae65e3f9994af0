/*
 * Binds the activity_personalized_condition layout, whose top element is a RelativeLayout, to
 * typed fields: two Lottie animation views, a back icon, content and loading containers, a
 * MagicIndicator, a ViewPager and several text views. inflate builds the tree and passes its root
 * to bind, which resolves the ids one by one and throws at the first one missing. Unlike the other
 * fields, container is not looked up by id but is the root itself, so container and getRoot refer
 * to the same object.
 */
package schema.shangkao.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;

import net.lucode.hackware.magicindicator.MagicIndicator;

import schema.shangkao.net.R;

public final class ActivityPersonalizedConditionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final LottieAnimationView animationViewTitle;

  /**
   * Refers to the layout root and not to a descendant, so changes made through container affect
   * the whole layout, the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llPersonalizedContent;

  @NonNull
  public final LinearLayout llPersonalizedLoading;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final TextView tvEmptyContent;

  @NonNull
  public final TextView tvPersonalizedHistory;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleCenter;

  @NonNull
  public final ViewPager viewpager;

  private ActivityPersonalizedConditionBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView animationView,
      @NonNull LottieAnimationView animationViewTitle, @NonNull RelativeLayout container,
      @NonNull ImageView ivBack, @NonNull LinearLayout llPersonalizedContent,
      @NonNull LinearLayout llPersonalizedLoading, @NonNull MagicIndicator magicIndicator,
      @NonNull TextView tvEmptyContent, @NonNull TextView tvPersonalizedHistory,
      @NonNull TextView tvTitle, @NonNull TextView tvTitleCenter, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.animationViewTitle = animationViewTitle;
    this.container = container;
    this.ivBack = ivBack;
    this.llPersonalizedContent = llPersonalizedContent;
    this.llPersonalizedLoading = llPersonalizedLoading;
    this.magicIndicator = magicIndicator;
    this.tvEmptyContent = tvEmptyContent;
    this.tvPersonalizedHistory = tvPersonalizedHistory;
    this.tvTitle = tvTitle;
    this.tvTitleCenter = tvTitleCenter;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalizedConditionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalizedConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_personalized_condition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalizedConditionBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out here and leaves id holding the missing identifier for the message
    // below.
    missingId: {
      id = R.id.animationView;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.animationView_title;
      LottieAnimationView animationViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (animationViewTitle == null) {
        break missingId;
      }

      // container is taken as the root itself, without any lookup. findChildViewById searches only
      // below rootView, so it could never return the root. If rootView is not a RelativeLayout,
      // this cast throws ClassCastException and the missing-id error is never reached.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_personalized_content;
      LinearLayout llPersonalizedContent = ViewBindings.findChildViewById(rootView, id);
      if (llPersonalizedContent == null) {
        break missingId;
      }

      id = R.id.ll_personalized_loading;
      LinearLayout llPersonalizedLoading = ViewBindings.findChildViewById(rootView, id);
      if (llPersonalizedLoading == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.tv_empty_content;
      TextView tvEmptyContent = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyContent == null) {
        break missingId;
      }

      id = R.id.tv_personalized_history;
      TextView tvPersonalizedHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalizedHistory == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_center;
      TextView tvTitleCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleCenter == null) {
        break missingId;
      }

      id = R.id.viewpager;
      // viewpager is checked last, so it is reported only when every earlier id resolved.
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // rootView and container receive the same object here, which keeps getRoot and the container
      // field identical.
      return new ActivityPersonalizedConditionBinding((RelativeLayout) rootView, animationView,
          animationViewTitle, container, ivBack, llPersonalizedContent, llPersonalizedLoading,
          magicIndicator, tvEmptyContent, tvPersonalizedHistory, tvTitle, tvTitleCenter, viewpager);
    }
    // Converts the failed identifier into its full resource name so the exception states which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
