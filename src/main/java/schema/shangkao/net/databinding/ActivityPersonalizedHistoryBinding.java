/*
 * Binds the activity_personalized_history layout, rooted at a LinearLayout, to typed fields for a
 * SmartRefreshLayout, a RecyclerView, a bottom RelativeLayout and two text views. inflate builds
 * the tree and delegates to bind. bind resolves the five ids in order and returns a fully
 * populated instance, or throws a NullPointerException naming the first id it did not find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import schema.shangkao.net.R;

public final class ActivityPersonalizedHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field takes its name from the id mSwipeLayput, which bind uses for the lookup, so changing
   * that id in the layout also changes which field is bound.
   */
  @NonNull
  public final SmartRefreshLayout mSwipeLayput;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RecyclerView rvHistory;

  @NonNull
  public final TextView tvHistoryDelete;

  @NonNull
  public final TextView tvSelect;

  private ActivityPersonalizedHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull SmartRefreshLayout mSwipeLayput, @NonNull RelativeLayout rlBottom,
      @NonNull RecyclerView rvHistory, @NonNull TextView tvHistoryDelete,
      @NonNull TextView tvSelect) {
    this.rootView = rootView;
    this.mSwipeLayput = mSwipeLayput;
    this.rlBottom = rlBottom;
    this.rvHistory = rvHistory;
    this.tvHistoryDelete = tvHistoryDelete;
    this.tvSelect = tvSelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalizedHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalizedHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_personalized_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalizedHistoryBinding bind(@NonNull View rootView) {
    int id;
    // Every null lookup breaks here with id naming the missing view, so only the first absent id
    // is reported.
    missingId: {
      id = R.id.mSwipeLayput;
      SmartRefreshLayout mSwipeLayput = ViewBindings.findChildViewById(rootView, id);
      if (mSwipeLayput == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rv_history;
      RecyclerView rvHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvHistory == null) {
        break missingId;
      }

      id = R.id.tv_history_delete;
      TextView tvHistoryDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryDelete == null) {
        break missingId;
      }

      id = R.id.tv_select;
      TextView tvSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the cast assumes the layout's top element is
      // a LinearLayout.
      return new ActivityPersonalizedHistoryBinding((LinearLayout) rootView, mSwipeLayput,
          rlBottom, rvHistory, tvHistoryDelete, tvSelect);
    }
    // getResourceName expands the failed id into its full package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
