/*
 * Binds the activity_question_export layout, a LinearLayout root holding an ExpandableListView, a
 * SmartRefreshLayout, a RelativeLayout and two TextViews, to typed fields. inflate creates the
 * view tree and passes its root to bind. bind resolves each child by id in a fixed order and
 * builds the instance only after every lookup succeeds. If a view is missing, it throws with that
 * view's resource name, and no partly filled object is created.
 */
package schema.shangkao.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import schema.shangkao.net.R;

public final class ActivityQuestionExportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExpandableListView elvMain;

  /**
   * Field and id share the same mixed-case spelling, so a lookup by R.id.mSwipeLayput fills it.
   */
  @NonNull
  public final SmartRefreshLayout mSwipeLayput;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final TextView tvExport;

  @NonNull
  public final TextView tvSelect;

  private ActivityQuestionExportBinding(@NonNull LinearLayout rootView,
      @NonNull ExpandableListView elvMain, @NonNull SmartRefreshLayout mSwipeLayput,
      @NonNull RelativeLayout rlBottom, @NonNull TextView tvExport, @NonNull TextView tvSelect) {
    this.rootView = rootView;
    this.elvMain = elvMain;
    this.mSwipeLayput = mSwipeLayput;
    this.rlBottom = rlBottom;
    this.tvExport = tvExport;
    this.tvSelect = tvSelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuestionExportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuestionExportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout's own root. The parent, when
    // given, is used only to generate layout params.
    View root = inflater.inflate(R.layout.activity_question_export, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuestionExportBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    // Five lookups, starting with elv_main. The first one that returns null decides which id
    // appears in the error.
    missingId: {
      id = R.id.elv_main;
      ExpandableListView elvMain = ViewBindings.findChildViewById(rootView, id);
      if (elvMain == null) {
        break missingId;
      }

      // This id keeps its mixed-case spelling in R, unlike the snake_case ids around it, so any
      // rename must match it exactly.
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

      id = R.id.tv_export;
      TextView tvExport = ViewBindings.findChildViewById(rootView, id);
      if (tvExport == null) {
        break missingId;
      }

      id = R.id.tv_select;
      TextView tvSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
        break missingId;
      }

      // All five children have been found here. A root that is not a LinearLayout still fails at
      // this cast.
      return new ActivityQuestionExportBinding((LinearLayout) rootView, elvMain, mSwipeLayput,
          rlBottom, tvExport, tvSelect);
    }
    // Converts the id left by the failed lookup into its resource name, so the message identifies
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
