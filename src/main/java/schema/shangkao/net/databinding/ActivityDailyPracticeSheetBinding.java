/*
 * Binds a layout whose root is a LinearLayout and exposes four of its child views as typed final
 * fields. inflate creates the tree, bind finds each child by id and passes them to the private
 * constructor. If any id is missing, bind throws instead of returning.
 */
package schema.shangkao.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import schema.shangkao.net.R;

public final class ActivityDailyPracticeSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvDailyQSheet;

  @NonNull
  public final TextView tvDailyQNum;

  @NonNull
  public final TextView tvDailyQRight;

  @NonNull
  public final TextView tvDailyScore;

  /**
   * Keeps references already checked by bind; it does no lookups itself.
   */
  private ActivityDailyPracticeSheetBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvDailyQSheet, @NonNull TextView tvDailyQNum,
      @NonNull TextView tvDailyQRight, @NonNull TextView tvDailyScore) {
    this.rootView = rootView;
    this.rvDailyQSheet = rvDailyQSheet;
    this.tvDailyQNum = tvDailyQNum;
    this.tvDailyQRight = tvDailyQRight;
    this.tvDailyScore = tvDailyScore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDailyPracticeSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDailyPracticeSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent gives the inflater layout params to apply, while false returns the
    // inflated root itself for bind to search; any attaching is done afterward by addView and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_daily_practice_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDailyPracticeSheetBinding bind(@NonNull View rootView) {
    int id;
    // Because id is assigned before each lookup, a break leaves it naming the first missing view.
    missingId: {
      id = R.id.rv_daily_q_sheet;
      RecyclerView rvDailyQSheet = ViewBindings.findChildViewById(rootView, id);
      if (rvDailyQSheet == null) {
        break missingId;
      }

      id = R.id.tv_daily_q_num;
      TextView tvDailyQNum = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyQNum == null) {
        break missingId;
      }

      id = R.id.tv_daily_q_right;
      TextView tvDailyQRight = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyQRight == null) {
        break missingId;
      }

      id = R.id.tv_daily_score;
      TextView tvDailyScore = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyScore == null) {
        break missingId;
      }

      // Reached only if all four views exist; the root must be a LinearLayout for this cast to
      // succeed.
      return new ActivityDailyPracticeSheetBinding((LinearLayout) rootView, rvDailyQSheet,
          tvDailyQNum, tvDailyQRight, tvDailyScore);
    }
    // Example: with tv_daily_score absent, three lookups succeed, the fourth breaks with id equal
    // to R.id.tv_daily_score, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
