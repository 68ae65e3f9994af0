/*
 * Binds the help-list layout, whose root is itself a SmartRefreshLayout wrapping a RecyclerView.
 * The inflate overloads build the tree and hand its root to bind. bind looks up only the
 * RecyclerView by id and returns an instance only if that view is found.
 */
package schema.shangkao.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import schema.shangkao.net.R;

public final class FragmentHelpListBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView recyview;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  private FragmentHelpListBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull RecyclerView recyview, @NonNull SmartRefreshLayout smartRefresh) {
    this.rootView = rootView;
    this.recyview = recyview;
    this.smartRefresh = smartRefresh;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHelpListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHelpListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null or addView throws; otherwise parent, if
    // given, only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_help_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHelpListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.recyview;
      RecyclerView recyview = ViewBindings.findChildViewById(rootView, id);
      if (recyview == null) {
        break missingId;
      }

      // No lookup is done here because the root itself is the refresh layout, so smartRefresh and
      // getRoot() return the same object. The cast below throws ClassCastException if the root is
      // some other type.
      SmartRefreshLayout smartRefresh = (SmartRefreshLayout) rootView;

      return new FragmentHelpListBinding((SmartRefreshLayout) rootView, recyview, smartRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
