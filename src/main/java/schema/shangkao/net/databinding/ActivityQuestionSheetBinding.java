/*
 * Holds typed references to the question sheet screen's views under a RelativeLayout root. These
 * are three LinearLayout sections for filters, a filter summary and shuffle controls, a
 * NestedScrollView, two RecyclerViews (rvFilter and rvSheet), four TextViews and two plain View
 * dividers. inflate creates the tree from R.layout.activity_question_sheet and passes the root to
 * bind. bind resolves the twelve children by id in the order they are declared. It returns a
 * populated binding only when all of them are found, and otherwise stops at the first absent one
 * and throws an exception naming it.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import schema.shangkao.net.R;

public final class ActivityQuestionSheetBinding implements ViewBinding {
  /**
   * Top of the view tree, returned by getRoot as a RelativeLayout. A layout whose top element is
   * of another class makes bind fail on its cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llFilterContainer;

  @NonNull
  public final LinearLayout llFilterSummary;

  @NonNull
  public final LinearLayout llShuffleControl;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView rvFilter;

  @NonNull
  public final RecyclerView rvSheet;

  @NonNull
  public final TextView tvFilterSummary;

  @NonNull
  public final TextView tvOptionShuffle;

  @NonNull
  public final TextView tvQuestionSta;

  @NonNull
  public final TextView tvSortShuffle;

  /**
   * Both dividers are typed as plain View, so the lookup succeeds whatever concrete view class the
   * layout uses for them.
   */
  @NonNull
  public final View viewFilterDivider;

  @NonNull
  public final View viewFilterSummaryDivider;

  /**
   * Twelve child references plus the root, stored in the same order bind finds them. Only bind
   * calls this, once all of them are non-null.
   */
  private ActivityQuestionSheetBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llFilterContainer, @NonNull LinearLayout llFilterSummary,
      @NonNull LinearLayout llShuffleControl, @NonNull NestedScrollView nestedScrollView,
      @NonNull RecyclerView rvFilter, @NonNull RecyclerView rvSheet, @NonNull TextView tvFilterSummary,
      @NonNull TextView tvOptionShuffle, @NonNull TextView tvQuestionSta,
      @NonNull TextView tvSortShuffle, @NonNull View viewFilterDivider,
      @NonNull View viewFilterSummaryDivider) {
    this.rootView = rootView;
    this.llFilterContainer = llFilterContainer;
    this.llFilterSummary = llFilterSummary;
    this.llShuffleControl = llShuffleControl;
    this.nestedScrollView = nestedScrollView;
    this.rvFilter = rvFilter;
    this.rvSheet = rvSheet;
    this.tvFilterSummary = tvFilterSummary;
    this.tvOptionShuffle = tvOptionShuffle;
    this.tvQuestionSta = tvQuestionSta;
    this.tvSortShuffle = tvSortShuffle;
    this.viewFilterDivider = viewFilterDivider;
    this.viewFilterSummaryDivider = viewFilterSummaryDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuestionSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root carries no parent layout params until the caller adds
    // it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuestionSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is passed false for attaching so that it returns the layout root itself. When
    // attachToParent is true, the root is added to the parent afterwards, before bind runs.
    View root = inflater.inflate(R.layout.activity_question_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup overwrites id before searching, so when a lookup fails, id names exactly that
   * view. Views found earlier are discarded when the block is left.
   */
  @NonNull
  public static ActivityQuestionSheetBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.ll_filter_container;
      LinearLayout llFilterContainer = ViewBindings.findChildViewById(rootView, id);
      if (llFilterContainer == null) {
        break missingId;
      }

      id = R.id.ll_filter_summary;
      LinearLayout llFilterSummary = ViewBindings.findChildViewById(rootView, id);
      if (llFilterSummary == null) {
        break missingId;
      }

      id = R.id.ll_shuffle_control;
      LinearLayout llShuffleControl = ViewBindings.findChildViewById(rootView, id);
      if (llShuffleControl == null) {
        break missingId;
      }

      // Unlike the root, the NestedScrollView is a descendant here, so it is found by id rather
      // than taken from rootView.
      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.rv_filter;
      RecyclerView rvFilter = ViewBindings.findChildViewById(rootView, id);
      if (rvFilter == null) {
        break missingId;
      }

      id = R.id.rv_sheet;
      RecyclerView rvSheet = ViewBindings.findChildViewById(rootView, id);
      if (rvSheet == null) {
        break missingId;
      }

      id = R.id.tv_filter_summary;
      TextView tvFilterSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterSummary == null) {
        break missingId;
      }

      id = R.id.tv_option_shuffle;
      TextView tvOptionShuffle = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionShuffle == null) {
        break missingId;
      }

      id = R.id.tv_question_sta;
      TextView tvQuestionSta = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionSta == null) {
        break missingId;
      }

      id = R.id.tv_sort_shuffle;
      TextView tvSortShuffle = ViewBindings.findChildViewById(rootView, id);
      if (tvSortShuffle == null) {
        break missingId;
      }

      // A failure here means the ten lookups before it all succeeded, and the exception names
      // view_filter_divider.
      id = R.id.view_filter_divider;
      View viewFilterDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewFilterDivider == null) {
        break missingId;
      }

      id = R.id.view_filter_summary_divider;
      View viewFilterSummaryDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewFilterSummaryDivider == null) {
        break missingId;
      }

      // Arguments must match the constructor's parameter order. Two RecyclerViews and several
      // TextViews share a type, so swapping two of them would still compile but would bind the
      // wrong view to a field.
      return new ActivityQuestionSheetBinding((RelativeLayout) rootView, llFilterContainer,
          llFilterSummary, llShuffleControl, nestedScrollView, rvFilter, rvSheet, tvFilterSummary,
          tvOptionShuffle, tvQuestionSta, tvSortShuffle, viewFilterDivider, viewFilterSummaryDivider
          );
    }
    // getResourceName gives the full package:type/entry form of the id that failed, and the
    // message appends it to its fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
