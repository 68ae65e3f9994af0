/*
 * Binds the home question layout, rooted at a RelativeLayout, and exposes a Banner, a
 * MagicIndicator, a ViewPager and several ImageViews, LinearLayouts and a TextView as typed
 * fields. Inflation always goes through bind. bind resolves the eight children in declaration
 * order and builds the instance only once every lookup has succeeded. The first absent id ends the
 * search with a NullPointerException that names it. Callers show getRoot() and set up the library
 * widgets through their fields.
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

import com.youth.banner.Banner;

import net.lucode.hackware.magicindicator.MagicIndicator;

import schema.shangkao.net.R;

public final class FragmentHomeQuestionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Banner bannerRedAd;

  @NonNull
  public final ImageView ivQColumn;

  @NonNull
  public final ImageView ivRedAdClose;

  @NonNull
  public final LinearLayout llIndicator;

  @NonNull
  public final LinearLayout llRedAd;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final TextView tvDailyPractice;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Private, so bind is the only caller and every field is guaranteed non-null.
   */
  private FragmentHomeQuestionBinding(@NonNull RelativeLayout rootView,
      @NonNull Banner bannerRedAd, @NonNull ImageView ivQColumn, @NonNull ImageView ivRedAdClose,
      @NonNull LinearLayout llIndicator, @NonNull LinearLayout llRedAd,
      @NonNull MagicIndicator magicIndicator, @NonNull TextView tvDailyPractice,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.bannerRedAd = bannerRedAd;
    this.ivQColumn = ivQColumn;
    this.ivRedAdClose = ivRedAdClose;
    this.llIndicator = llIndicator;
    this.llRedAd = llRedAd;
    this.magicIndicator = magicIndicator;
    this.tvDailyPractice = tvDailyPractice;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root, which is what bind needs.
    // A true attachToParent with a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_home_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeQuestionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first stores its id, so a break carries the missing view's id to the message.
    // For example, if ll_red_ad is missing, the four views before it are found and the message
    // names ll_red_ad; magic_indicator and the views after it are never searched.
    missingId: {
      id = R.id.banner_red_ad;
      // The library types come from the assignment's generic inference; a view with this id but
      // another class throws ClassCastException instead of returning null.
      Banner bannerRedAd = ViewBindings.findChildViewById(rootView, id);
      if (bannerRedAd == null) {
        break missingId;
      }

      id = R.id.iv_q_column;
      ImageView ivQColumn = ViewBindings.findChildViewById(rootView, id);
      if (ivQColumn == null) {
        break missingId;
      }

      id = R.id.iv_red_ad_close;
      ImageView ivRedAdClose = ViewBindings.findChildViewById(rootView, id);
      if (ivRedAdClose == null) {
        break missingId;
      }

      id = R.id.ll_indicator;
      LinearLayout llIndicator = ViewBindings.findChildViewById(rootView, id);
      if (llIndicator == null) {
        break missingId;
      }

      id = R.id.ll_red_ad;
      LinearLayout llRedAd = ViewBindings.findChildViewById(rootView, id);
      if (llRedAd == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.tv_daily_practice;
      TextView tvDailyPractice = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyPractice == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other root type throws ClassCastException.
      return new FragmentHomeQuestionBinding((RelativeLayout) rootView, bannerRedAd, ivQColumn,
          ivRedAdClose, llIndicator, llRedAd, magicIndicator, tvDailyPractice, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
