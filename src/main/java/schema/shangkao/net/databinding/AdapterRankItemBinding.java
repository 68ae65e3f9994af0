/*
 * Maps the adapter_rank_item layout, a LinearLayout root with three text views, onto typed fields.
 * inflate builds the tree and passes it to bind. bind looks up the three children in a fixed order
 * and constructs the binding only when all are present; otherwise it throws naming the first
 * absent id.
 */
package schema.shangkao.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import schema.shangkao.net.R;

public final class AdapterRankItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDailyRank;

  @NonNull
  public final TextView tvDailyRankNum;

  @NonNull
  public final TextView tvDailyRankUser;

  private AdapterRankItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDailyRank,
      @NonNull TextView tvDailyRankNum, @NonNull TextView tvDailyRankUser) {
    this.rootView = rootView;
    this.tvDailyRank = tvDailyRank;
    this.tvDailyRankNum = tvDailyRankNum;
    this.tvDailyRankUser = tvDailyRankUser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterRankItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterRankItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_rank_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterRankItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order decides which id the error names when several views are missing:
      // tv_daily_rank is reported before the other two.
      id = R.id.tv_daily_rank;
      TextView tvDailyRank = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyRank == null) {
        break missingId;
      }

      id = R.id.tv_daily_rank_num;
      TextView tvDailyRankNum = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyRankNum == null) {
        break missingId;
      }

      id = R.id.tv_daily_rank_user;
      TextView tvDailyRankUser = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyRankUser == null) {
        break missingId;
      }

      // The cast to LinearLayout fails with ClassCastException if bind is given a root of another
      // view type.
      return new AdapterRankItemBinding((LinearLayout) rootView, tvDailyRank, tvDailyRankNum,
          tvDailyRankUser);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
