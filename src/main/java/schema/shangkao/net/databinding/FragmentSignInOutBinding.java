/*
 * Holds typed references to the fragment_sign_in_out layout, whose root is a SmartRefreshLayout,
 * and to the RecyclerView inside it. The inflate methods inflate the layout and pass the root to
 * bind. bind exposes the root twice, as rootView and as mSwipeLayput, and looks up only the
 * RecyclerView by id.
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

public final class FragmentSignInOutBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  /**
   * Refers to the same object as rootView, since bind passes the cast root for both.
   */
  @NonNull
  public final SmartRefreshLayout mSwipeLayput;

  @NonNull
  public final RecyclerView rvSignRecord;

  private FragmentSignInOutBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull SmartRefreshLayout mSwipeLayput, @NonNull RecyclerView rvSignRecord) {
    this.rootView = rootView;
    this.mSwipeLayput = mSwipeLayput;
    this.rvSignRecord = rvSignRecord;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignInOutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignInOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; the root is attached by hand below so that bind
    // gets the layout's own root.
    View root = inflater.inflate(R.layout.fragment_sign_in_out, parent, false);
    // A true attachToParent requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * mSwipeLayput is the root itself, cast rather than looked up, so a root that is not a
   * SmartRefreshLayout fails with a ClassCastException before any id is checked.
   */
  @NonNull
  public static FragmentSignInOutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    SmartRefreshLayout mSwipeLayput = (SmartRefreshLayout) rootView;

    int id;
    missingId: {
      // rv_sign_record is the only required lookup, so on the error path id always names it.
      id = R.id.rv_sign_record;
      RecyclerView rvSignRecord = ViewBindings.findChildViewById(rootView, id);
      if (rvSignRecord == null) {
        break missingId;
      }

      return new FragmentSignInOutBinding((SmartRefreshLayout) rootView, mSwipeLayput,
          rvSignRecord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
