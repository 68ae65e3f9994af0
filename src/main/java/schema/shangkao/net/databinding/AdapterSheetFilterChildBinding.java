/*
 * Maps the adapter_sheet_filter_child layout, a LinearLayout root holding a single text view, onto
 * a typed field. inflate builds the tree and passes it to bind, which finds
 * tv_filter_classify_name or throws naming its id.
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

public final class AdapterSheetFilterChildBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvFilterClassifyName;

  private AdapterSheetFilterChildBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvFilterClassifyName) {
    this.rootView = rootView;
    this.tvFilterClassifyName = tvFilterClassifyName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSheetFilterChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSheetFilterChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so bind gets the layout root itself. With attachToParent
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.adapter_sheet_filter_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSheetFilterChildBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup the labelled block has one exit, so id always holds
    // tv_filter_classify_name when the throw is reached.
    missingId: {
      id = R.id.tv_filter_classify_name;
      TextView tvFilterClassifyName = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterClassifyName == null) {
        break missingId;
      }

      return new AdapterSheetFilterChildBinding((LinearLayout) rootView, tvFilterClassifyName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
