/*
 * Binds a layout rooted in a NestedScrollView and exposes seven of its child views as typed final
 * fields. inflate builds the tree and calls bind, and bind finds each child by id in a fixed order
 * before calling the private constructor. A missing view stops bind with an exception naming that
 * id, so an object exists only when every lookup succeeded.
 */
package schema.shangkao.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import schema.shangkao.net.R;

public final class ActivityDailyPracticeRankBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageFilterView ivMyHead;

  @NonNull
  public final RecyclerView rvRank;

  @NonNull
  public final TextView tvDailyShare;

  @NonNull
  public final TextView tvDailyTakeNum;

  @NonNull
  public final TextView tvMyCardNum;

  @NonNull
  public final TextView tvMyName;

  @NonNull
  public final TextView tvMyRank;

  /**
   * Stores references that bind has already checked for null; no lookups happen here.
   */
  private ActivityDailyPracticeRankBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageFilterView ivMyHead, @NonNull RecyclerView rvRank,
      @NonNull TextView tvDailyShare, @NonNull TextView tvDailyTakeNum,
      @NonNull TextView tvMyCardNum, @NonNull TextView tvMyName, @NonNull TextView tvMyRank) {
    this.rootView = rootView;
    this.ivMyHead = ivMyHead;
    this.rvRank = rvRank;
    this.tvDailyShare = tvDailyShare;
    this.tvDailyTakeNum = tvDailyTakeNum;
    this.tvMyCardNum = tvMyCardNum;
    this.tvMyName = tvMyName;
    this.tvMyRank = tvMyRank;
  }

  /**
   * The NestedScrollView return type saves callers a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDailyPracticeRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDailyPracticeRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while false keeps the inflated root as the result for
    // bind; attaching, if asked for, happens through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_daily_practice_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDailyPracticeRankBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so after a break it identifies the view that was missing.
    missingId: {
      id = R.id.iv_my_head;
      ImageFilterView ivMyHead = ViewBindings.findChildViewById(rootView, id);
      if (ivMyHead == null) {
        break missingId;
      }

      id = R.id.rv_rank;
      RecyclerView rvRank = ViewBindings.findChildViewById(rootView, id);
      if (rvRank == null) {
        break missingId;
      }

      id = R.id.tv_daily_share;
      TextView tvDailyShare = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyShare == null) {
        break missingId;
      }

      id = R.id.tv_daily_take_num;
      TextView tvDailyTakeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyTakeNum == null) {
        break missingId;
      }

      id = R.id.tv_my_card_num;
      TextView tvMyCardNum = ViewBindings.findChildViewById(rootView, id);
      if (tvMyCardNum == null) {
        break missingId;
      }

      id = R.id.tv_my_name;
      TextView tvMyName = ViewBindings.findChildViewById(rootView, id);
      if (tvMyName == null) {
        break missingId;
      }

      id = R.id.tv_my_rank;
      TextView tvMyRank = ViewBindings.findChildViewById(rootView, id);
      if (tvMyRank == null) {
        break missingId;
      }

      // The root must itself be a NestedScrollView, or this cast throws.
      return new ActivityDailyPracticeRankBinding((NestedScrollView) rootView, ivMyHead, rvRank,
          tvDailyShare, tvDailyTakeNum, tvMyCardNum, tvMyName, tvMyRank);
    }
    // Example: if tv_my_name is missing, five lookups succeed, the sixth breaks with id holding
    // R.id.tv_my_name, and the thrown message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
