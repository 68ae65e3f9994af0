/*
 * Holds typed references to the fragment_static_home_rank layout, whose root is a
 * SmartRefreshLayout, and to the RecyclerView inside it. bind takes the root by cast as both
 * rootView and mSwipeLayput, then finds the RecyclerView by id. If that view is absent, bind
 * throws with its resource name; otherwise it returns the wrapper.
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

public final class FragmentStaticHomeRankBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  /**
   * The same object as rootView; no separate lookup is made for it.
   */
  @NonNull
  public final SmartRefreshLayout mSwipeLayput;

  @NonNull
  public final RecyclerView rvHomeRank;

  private FragmentStaticHomeRankBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull SmartRefreshLayout mSwipeLayput, @NonNull RecyclerView rvHomeRank) {
    this.rootView = rootView;
    this.mSwipeLayput = mSwipeLayput;
    this.rvHomeRank = rvHomeRank;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStaticHomeRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStaticHomeRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout parameters only; attachment happens below so that bind receives the
    // inflated root.
    View root = inflater.inflate(R.layout.fragment_static_home_rank, parent, false);
    // attachToParent set with a null parent ends in a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast directly to SmartRefreshLayout for mSwipeLayput, so a root of another type
   * throws a ClassCastException before the id lookup starts.
   */
  @NonNull
  public static FragmentStaticHomeRankBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    SmartRefreshLayout mSwipeLayput = (SmartRefreshLayout) rootView;

    int id;
    missingId: {
      // rv_home_rank is the only view searched for, so it is always the id reported if the block
      // breaks.
      id = R.id.rv_home_rank;
      RecyclerView rvHomeRank = ViewBindings.findChildViewById(rootView, id);
      if (rvHomeRank == null) {
        break missingId;
      }

      return new FragmentStaticHomeRankBinding((SmartRefreshLayout) rootView, mSwipeLayput,
          rvHomeRank);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
