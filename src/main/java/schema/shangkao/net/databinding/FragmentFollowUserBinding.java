/*
 * Binds the fragment_follow_user layout: a LinearLayout root holding a RecyclerView with ID recyid
 * and a SmartRefreshLayout with ID smartRefresh. bind looks the two up in that order and stops at
 * the first missing one, throwing a NullPointerException that names it. Otherwise it returns a
 * binding that exposes both.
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

public final class FragmentFollowUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyid;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  private FragmentFollowUserBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyid,
      @NonNull SmartRefreshLayout smartRefresh) {
    this.rootView = rootView;
    this.recyid = recyid;
    this.smartRefresh = smartRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFollowUserBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFollowUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is withheld from the inflater and applied by addView, so the parent must be
    // non-null when it is true.
    View root = inflater.inflate(R.layout.fragment_follow_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFollowUserBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recyid;
      RecyclerView recyid = ViewBindings.findChildViewById(rootView, id);
      if (recyid == null) {
        break missingId;
      }

      id = R.id.smartRefresh;
      // Reached only if recyid was found, so when both are missing only recyid is reported.
      SmartRefreshLayout smartRefresh = ViewBindings.findChildViewById(rootView, id);
      if (smartRefresh == null) {
        break missingId;
      }

      return new FragmentFollowUserBinding((LinearLayout) rootView, recyid, smartRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
