/*
 * Maps the adapter_sheet_filter layout onto typed fields: a RecyclerView and a TextView under a
 * LinearLayout root. inflate creates the tree and defers to bind. bind finds both children by id
 * and builds the binding, or throws naming the first id it could not find.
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

public final class AdapterSheetFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This binding sets no adapter or layout manager on the RecyclerView; it only holds the
   * reference.
   */
  @NonNull
  public final RecyclerView rvFilterClassify;

  @NonNull
  public final TextView tvFilterClassify;

  private AdapterSheetFilterBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvFilterClassify, @NonNull TextView tvFilterClassify) {
    this.rootView = rootView;
    this.rvFilterClassify = rvFilterClassify;
    this.tvFilterClassify = tvFilterClassify;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSheetFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSheetFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_sheet_filter, parent, false);
    // parent.addView runs only when asked, and only after a detached inflate, so the returned
    // binding wraps the layout root even when attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSheetFilterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_filter_classify;
      RecyclerView rvFilterClassify = ViewBindings.findChildViewById(rootView, id);
      if (rvFilterClassify == null) {
        break missingId;
      }

      id = R.id.tv_filter_classify;
      TextView tvFilterClassify = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterClassify == null) {
        break missingId;
      }

      return new AdapterSheetFilterBinding((LinearLayout) rootView, rvFilterClassify,
          tvFilterClassify);
    }
    // id here is the last one assigned before the break. For example, it is rv_filter_classify if
    // the RecyclerView is missing, since that lookup runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
