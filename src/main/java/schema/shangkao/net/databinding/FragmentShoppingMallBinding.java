/*
 * Holds typed references to the LinearLayout root of the fragment_shopping_mall layout and to a
 * RecyclerView and a SmartRefreshLayout found inside it. Inflating or binding both route through
 * bind. bind requires both views, looks them up by id in the order recyid then smart, and either
 * constructs the instance or throws naming the first id not found.
 */
package schema.shangkao.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import schema.shangkao.net.R;

public final class FragmentShoppingMallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyid;

  /**
   * Unlike the bindings whose root is the refresh layout, here the SmartRefreshLayout is a
   * separate view found by id below the LinearLayout root.
   */
  @NonNull
  public final SmartRefreshLayout smart;

  private FragmentShoppingMallBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyid, @NonNull SmartRefreshLayout smart) {
    this.rootView = rootView;
    this.recyid = recyid;
    this.smart = smart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShoppingMallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShoppingMallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters here; the inflated root is attached by hand below so
    // that bind receives it rather than the parent.
    View root = inflater.inflate(R.layout.fragment_shopping_mall, parent, false);
    // attachToParent set with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShoppingMallBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Because id is assigned before each search, a break leaves it holding the id of the view that
    // failed, which the code after the block reports.
    missingId: {
      id = R.id.recyid;
      RecyclerView recyid = ViewBindings.findChildViewById(rootView, id);
      if (recyid == null) {
        break missingId;
      }

      id = R.id.smart;
      SmartRefreshLayout smart = ViewBindings.findChildViewById(rootView, id);
      if (smart == null) {
        break missingId;
      }

      return new FragmentShoppingMallBinding((LinearLayout) rootView, recyid, smart);
    }
    // The resource name gives package, type and entry, so the exception message identifies the
    // absent view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
