/*
 * Binds the layout_statistics layout: a LinearLayout root and four TextViews found by id under it.
 * bind resolves the ids in the order tv_all_q_right, tv_answer_q_all_num, tv_answer_q_num,
 * tv_answer_time. The inflate overloads only inflate the layout and then call bind. A missing id
 * ends the lookups and is reported by resource name in a NullPointerException.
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

public final class LayoutStatisticsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAllQRight;

  @NonNull
  public final TextView tvAnswerQAllNum;

  @NonNull
  public final TextView tvAnswerQNum;

  @NonNull
  public final TextView tvAnswerTime;

  private LayoutStatisticsBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAllQRight,
      @NonNull TextView tvAnswerQAllNum, @NonNull TextView tvAnswerQNum,
      @NonNull TextView tvAnswerTime) {
    this.rootView = rootView;
    this.tvAllQRight = tvAllQRight;
    this.tvAnswerQAllNum = tvAnswerQAllNum;
    this.tvAnswerQNum = tvAnswerQNum;
    this.tvAnswerTime = tvAnswerTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attach, so the caller must place getRoot() in a hierarchy.
   */
  @NonNull
  public static LayoutStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build matching layout params while the attach is left
    // to addView. That call happens only when attachToParent is true and then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_statistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStatisticsBinding bind(@NonNull View rootView) {
    int id;
    // Only the first missing id is reported; if two views were absent, the later one would never
    // be looked up.
    missingId: {
      id = R.id.tv_all_q_right;
      TextView tvAllQRight = ViewBindings.findChildViewById(rootView, id);
      if (tvAllQRight == null) {
        break missingId;
      }

      id = R.id.tv_answer_q_all_num;
      TextView tvAnswerQAllNum = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerQAllNum == null) {
        break missingId;
      }

      id = R.id.tv_answer_q_num;
      TextView tvAnswerQNum = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerQNum == null) {
        break missingId;
      }

      id = R.id.tv_answer_time;
      TextView tvAnswerTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerTime == null) {
        break missingId;
      }

      return new LayoutStatisticsBinding((LinearLayout) rootView, tvAllQRight, tvAnswerQAllNum,
          tvAnswerQNum, tvAnswerTime);
    }
    // id still holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
