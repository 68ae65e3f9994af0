/*
 * Binds the views of the activity_sign_goods layout to typed fields: a LinearLayout root holding a
 * RecyclerView and a SmartRefreshLayout. Callers get an instance either from an inflate overload
 * or by passing an existing root to bind. Both routes end in bind, which looks up each child by id
 * and builds the object only when every lookup succeeds.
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

public final class ActivitySignGoodsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyid;

  @NonNull
  public final SmartRefreshLayout smart;

  private ActivitySignGoodsBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyid,
      @NonNull SmartRefreshLayout smart) {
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
  public static ActivitySignGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and added by hand afterwards. When attachToParent
    // is true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.activity_sign_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignGoodsBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id tried, so a break leaves it naming the first missing view. For
    // example, if recyid is found but smart is not, the message ends in id/smart.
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

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new ActivitySignGoodsBinding((LinearLayout) rootView, recyid, smart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
