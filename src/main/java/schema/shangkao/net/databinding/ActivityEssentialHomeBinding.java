/*
 * Holds typed references to the views of the activity_essential_home layout, so callers avoid
 * repeated findViewById calls. Both inflate overloads end in bind, which looks up each required
 * child by ID in a fixed order. It builds the binding only when every lookup succeeds; otherwise
 * it throws, naming the first missing ID. The root must be a CoordinatorLayout, and the
 * coordinatorLayout field is that same root object rather than a child.
 */
package schema.shangkao.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

import schema.shangkao.net.R;
import schema.shangkao.net.widget.TriangleView;

public final class ActivityEssentialHomeBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;
  @NonNull
  public final AppBarLayout appBarLayout;
  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;
  /**
   * Not looked up by ID: bind assigns the cast root view here, so it never refers to a nested
   * CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;
  @NonNull
  public final ImageView ivLeftBack;
  @NonNull
  public final TriangleView ivStudyArrow;
  @NonNull
  public final LinearLayout llSeek;
  @NonNull
  public final MagicIndicator magicIndicator;
  @NonNull
  public final RelativeLayout rlContent;
  @NonNull
  public final SeekBar sbNormal;
  @NonNull
  public final Toolbar toolbar;
  @NonNull
  public final ImageView tvOne;
  @NonNull
  public final TextView tvStudyProgress;
  @NonNull
  public final TextView tvThree;
  @NonNull
  public final TextView tvTitle;
  @NonNull
  public final TextView tvTwo;
  @NonNull
  public final ViewPager viewpager;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no argument is null.
   */
  private ActivityEssentialHomeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull ImageView ivLeftBack,
      @NonNull TriangleView ivStudyArrow, @NonNull LinearLayout llSeek,
      @NonNull MagicIndicator magicIndicator, @NonNull RelativeLayout rlContent,
      @NonNull SeekBar sbNormal, @NonNull Toolbar toolbar, @NonNull ImageView tvOne,
      @NonNull TextView tvStudyProgress, @NonNull TextView tvThree, @NonNull TextView tvTitle,
      @NonNull TextView tvTwo, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.ivLeftBack = ivLeftBack;
    this.ivStudyArrow = ivStudyArrow;
    this.llSeek = llSeek;
    this.magicIndicator = magicIndicator;
    this.rlContent = rlContent;
    this.sbNormal = sbNormal;
    this.toolbar = toolbar;
    this.tvOne = tvOne;
    this.tvStudyProgress = tvStudyProgress;
    this.tvThree = tvThree;
    this.tvTitle = tvTitle;
    this.tvTwo = tvTwo;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEssentialHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the inflated root gets no layout params from a container and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEssentialHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching and attaches in a separate step, so the returned
    // root is the layout's own root rather than the parent; the parent still supplies layout
    // params when given.
    View root = inflater.inflate(R.layout.activity_essential_home, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEssentialHomeBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, when a lookup fails and control breaks out of the block, id
    // holds exactly the view that was missing.
    int id;
    // Breaking from this labelled block skips the constructor call and falls through to the error
    // path below; finishing the block returns normally.
    missingId: {
      id = R.id.appBarLayout;
      // findChildViewById searches the root's children and their descendants, not the root itself,
      // and yields null when the ID is absent.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.collapsingToolbarLayout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      // The root is cast directly, so a root that is not a CoordinatorLayout fails here with a
      // ClassCastException instead of the missing-ID error.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.iv_left_back;
      ImageView ivLeftBack = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftBack == null) {
        break missingId;
      }

      id = R.id.iv_study_arrow;
      TriangleView ivStudyArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivStudyArrow == null) {
        break missingId;
      }

      id = R.id.ll_seek;
      LinearLayout llSeek = ViewBindings.findChildViewById(rootView, id);
      if (llSeek == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.sb_normal;
      SeekBar sbNormal = ViewBindings.findChildViewById(rootView, id);
      if (sbNormal == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_one;
      ImageView tvOne = ViewBindings.findChildViewById(rootView, id);
      if (tvOne == null) {
        break missingId;
      }

      id = R.id.tv_study_progress;
      TextView tvStudyProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvStudyProgress == null) {
        break missingId;
      }

      id = R.id.tv_three;
      TextView tvThree = ViewBindings.findChildViewById(rootView, id);
      if (tvThree == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_two;
      TextView tvTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvTwo == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Reached only when all fifteen child lookups returned non-null views.
      return new ActivityEssentialHomeBinding((CoordinatorLayout) rootView, appBarLayout,
          collapsingToolbarLayout, coordinatorLayout, ivLeftBack, ivStudyArrow, llSeek,
          magicIndicator, rlContent, sbNormal, toolbar, tvOne, tvStudyProgress, tvThree, tvTitle,
          tvTwo, viewpager);
    }
    // getResourceName returns the qualified package:id/entry form, so if tv_one were absent the
    // message would end in id/tv_one; lookups run in order, so only the first missing view is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
