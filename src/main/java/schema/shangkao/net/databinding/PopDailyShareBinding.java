/*
 * Binds the views of the pop_daily_share layout to typed, non-null fields, so callers can reach
 * them without doing their own ID lookups. Either inflate overload builds the layout and hands its
 * root to bind. bind looks up eight child views by ID and creates the binding only when all eight
 * are found. Every field is final and set once in the constructor, so an instance stays tied to
 * one inflated view tree.
 */
package schema.shangkao.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import schema.shangkao.net.R;

public final class PopDailyShareBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot. It is typed as LinearLayout because bind casts the
   * root it is given to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageFilterView ivShareHead;

  @NonNull
  public final LinearLayout llDailyShare;

  @NonNull
  public final TextView tvAllCount;

  @NonNull
  public final TextView tvColse;

  @NonNull
  public final TextView tvContinuousCount;

  @NonNull
  public final TextView tvDailyShare;

  @NonNull
  public final TextView tvDailySort;

  @NonNull
  public final TextView tvQuestionName;

  private PopDailyShareBinding(@NonNull LinearLayout rootView,
      @NonNull ImageFilterView ivShareHead, @NonNull LinearLayout llDailyShare,
      @NonNull TextView tvAllCount, @NonNull TextView tvColse, @NonNull TextView tvContinuousCount,
      @NonNull TextView tvDailyShare, @NonNull TextView tvDailySort,
      @NonNull TextView tvQuestionName) {
    this.rootView = rootView;
    this.ivShareHead = ivShareHead;
    this.llDailyShare = llDailyShare;
    this.tvAllCount = tvAllCount;
    this.tvColse = tvColse;
    this.tvContinuousCount = tvContinuousCount;
    this.tvDailyShare = tvDailyShare;
    this.tvDailySort = tvDailySort;
    this.tvQuestionName = tvQuestionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopDailyShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopDailyShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, but parent is still passed so the inflater can
    // build layout params that suit it. Attaching happens separately below, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.pop_daily_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopDailyShareBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, reporting its ID.
    int id;
    // id always holds the ID of the lookup in progress, so a break reports the first absent view
    // in the order listed here. For example, if tv_colse is absent, the three lookups before it
    // succeed and id is R.id.tv_colse at the break. The four lookups after it are never tried.
    missingId: {
      id = R.id.iv_share_head;
      ImageFilterView ivShareHead = ViewBindings.findChildViewById(rootView, id);
      if (ivShareHead == null) {
        break missingId;
      }

      id = R.id.ll_daily_share;
      LinearLayout llDailyShare = ViewBindings.findChildViewById(rootView, id);
      if (llDailyShare == null) {
        break missingId;
      }

      id = R.id.tv_all_count;
      TextView tvAllCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAllCount == null) {
        break missingId;
      }

      id = R.id.tv_colse;
      TextView tvColse = ViewBindings.findChildViewById(rootView, id);
      if (tvColse == null) {
        break missingId;
      }

      id = R.id.tv_continuous_count;
      TextView tvContinuousCount = ViewBindings.findChildViewById(rootView, id);
      if (tvContinuousCount == null) {
        break missingId;
      }

      id = R.id.tv_daily_share;
      TextView tvDailyShare = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyShare == null) {
        break missingId;
      }

      id = R.id.tv_daily_sort;
      TextView tvDailySort = ViewBindings.findChildViewById(rootView, id);
      if (tvDailySort == null) {
        break missingId;
      }

      id = R.id.tv_question_name;
      TextView tvQuestionName = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionName == null) {
        break missingId;
      }

      // This is reached only when all eight lookups have succeeded. The cast throws
      // ClassCastException if the view passed to bind is not a LinearLayout.
      return new PopDailyShareBinding((LinearLayout) rootView, ivShareHead, llDailyShare, tvAllCount,
          tvColse, tvContinuousCount, tvDailyShare, tvDailySort, tvQuestionName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
