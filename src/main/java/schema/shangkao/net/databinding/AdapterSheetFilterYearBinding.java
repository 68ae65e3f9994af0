/*
 * Maps the adapter_sheet_filter_year layout, a RelativeLayout root with one text view, onto typed
 * fields. inflate builds the tree and passes it to bind. bind resolves the text view by id and
 * otherwise throws naming tv_filter_year.
 */
package schema.shangkao.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import schema.shangkao.net.R;

public final class AdapterSheetFilterYearBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * rlFilterYear and the private rootView refer to the same object, since bind passes the root for
   * both.
   */
  @NonNull
  public final RelativeLayout rlFilterYear;

  @NonNull
  public final TextView tvFilterYear;

  private AdapterSheetFilterYearBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlFilterYear, @NonNull TextView tvFilterYear) {
    this.rootView = rootView;
    this.rlFilterYear = rlFilterYear;
    this.tvFilterYear = tvFilterYear;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSheetFilterYearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSheetFilterYearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_sheet_filter_year, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSheetFilterYearBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is taken as rlFilterYear without a lookup, so id is first assigned below. A root
      // of another type fails here with ClassCastException.
      RelativeLayout rlFilterYear = (RelativeLayout) rootView;

      id = R.id.tv_filter_year;
      TextView tvFilterYear = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterYear == null) {
        break missingId;
      }

      return new AdapterSheetFilterYearBinding((RelativeLayout) rootView, rlFilterYear,
          tvFilterYear);
    }
    // tv_filter_year is the only id that can be reported here, as it is the sole lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
