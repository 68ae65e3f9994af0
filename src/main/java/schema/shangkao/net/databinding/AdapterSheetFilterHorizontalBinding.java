/*
 * Maps the adapter_sheet_filter_horizontal layout onto typed fields: a RecyclerView of options and
 * a type label under a LinearLayout root. inflate creates the tree and defers to bind. bind
 * resolves rv_filter_options, then tv_filter_type, and builds the binding only when both exist.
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

public final class AdapterSheetFilterHorizontalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvFilterOptions;

  @NonNull
  public final TextView tvFilterType;

  private AdapterSheetFilterHorizontalBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvFilterOptions, @NonNull TextView tvFilterType) {
    this.rootView = rootView;
    this.rvFilterOptions = rvFilterOptions;
    this.tvFilterType = tvFilterType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSheetFilterHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: nothing is attached, and the root receives no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSheetFilterHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_sheet_filter_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSheetFilterHorizontalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If both children are absent, the error names rv_filter_options, because its lookup runs
      // first and the block exits at once.
      id = R.id.rv_filter_options;
      RecyclerView rvFilterOptions = ViewBindings.findChildViewById(rootView, id);
      if (rvFilterOptions == null) {
        break missingId;
      }

      id = R.id.tv_filter_type;
      TextView tvFilterType = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterType == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails on this cast with ClassCastException.
      return new AdapterSheetFilterHorizontalBinding((LinearLayout) rootView, rvFilterOptions,
          tvFilterType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
