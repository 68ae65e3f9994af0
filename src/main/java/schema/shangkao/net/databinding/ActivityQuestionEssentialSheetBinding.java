/*
 * Binds the essential-sheet layout, a LinearLayout root with a LinearLayout for filtering, a
 * RecyclerView for the sheet and two TextViews. Callers either inflate a fresh tree or bind one
 * already inflated, and either way bind resolves the four children in a fixed order and builds the
 * binding only after every lookup has succeeded. If any id is absent the method throws instead of
 * returning, so all fields can be read without null checks.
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

public final class ActivityQuestionEssentialSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llFilter;

  @NonNull
  public final RecyclerView rvSheet;

  @NonNull
  public final TextView tvFilter;

  @NonNull
  public final TextView tvQuestionSta;

  private ActivityQuestionEssentialSheetBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llFilter, @NonNull RecyclerView rvSheet, @NonNull TextView tvFilter,
      @NonNull TextView tvQuestionSta) {
    this.rootView = rootView;
    this.llFilter = llFilter;
    this.rvSheet = rvSheet;
    this.tvFilter = tvFilter;
    this.tvQuestionSta = tvQuestionSta;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuestionEssentialSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuestionEssentialSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_question_essential_sheet, parent, false);
    // When attachToParent is true, the root is added to parent as its last child; a caller that
    // passes false must add getRoot() to a view hierarchy itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuestionEssentialSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // ll_filter and tv_filter are looked up independently, so the code does not require
      // tv_filter to sit inside ll_filter, only that both are found somewhere below rootView.
      LinearLayout llFilter = ViewBindings.findChildViewById(rootView, R.id.ll_filter);
      if (llFilter == null) {
        id = R.id.ll_filter;
        break missingId;
      }

      RecyclerView rvSheet = ViewBindings.findChildViewById(rootView, R.id.rv_sheet);
      if (rvSheet == null) {
        id = R.id.rv_sheet;
        break missingId;
      }

      TextView tvFilter = ViewBindings.findChildViewById(rootView, R.id.tv_filter);
      if (tvFilter == null) {
        id = R.id.tv_filter;
        break missingId;
      }

      TextView tvQuestionSta = ViewBindings.findChildViewById(rootView, R.id.tv_question_sta);
      if (tvQuestionSta == null) {
        id = R.id.tv_question_sta;
        break missingId;
      }

      return new ActivityQuestionEssentialSheetBinding((LinearLayout) rootView, llFilter, rvSheet,
          tvFilter, tvQuestionSta);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
