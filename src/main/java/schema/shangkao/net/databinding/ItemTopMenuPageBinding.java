/*
 * Wraps the item_top_menu_page layout, whose root is itself the RecyclerView, so no child lookup
 * is done. Both fields end up as that one RecyclerView.
 */
package schema.shangkao.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import schema.shangkao.net.R;

public final class ItemTopMenuPageBinding implements ViewBinding {
  /**
   * Same object as menuRecyclerView.
   */
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView menuRecyclerView;

  private ItemTopMenuPageBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView menuRecyclerView) {
    this.rootView = rootView;
    this.menuRecyclerView = menuRecyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopMenuPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopMenuPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; attaching is the later addView, which needs a
    // parent.
    View root = inflater.inflate(R.layout.item_top_menu_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopMenuPageBinding bind(@NonNull View rootView) {
    // With no children to check, a null root is the only failure reported by name; a
    // non-RecyclerView root throws ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecyclerView menuRecyclerView = (RecyclerView) rootView;

    return new ItemTopMenuPageBinding((RecyclerView) rootView, menuRecyclerView);
  }
}
