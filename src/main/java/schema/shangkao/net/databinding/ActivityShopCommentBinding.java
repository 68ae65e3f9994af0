/*
 * Binds the activity_shop_comment layout, whose root is a SmartRefreshLayout containing the
 * recyComment list. bind finds only the list by id, and uses the root view itself as smartView.
 * inflate builds the tree and delegates to bind, so both construction paths share the same
 * missing-view check.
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

public final class ActivityShopCommentBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView recyComment;

  @NonNull
  public final SmartRefreshLayout smartView;

  private ActivityShopCommentBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull RecyclerView recyComment, @NonNull SmartRefreshLayout smartView) {
    this.rootView = rootView;
    this.recyComment = recyComment;
    this.smartView = smartView;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShopCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShopCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the SmartRefreshLayout root; attaching
    // happens only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_shop_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShopCommentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.recyComment;
      RecyclerView recyComment = ViewBindings.findChildViewById(rootView, id);
      if (recyComment == null) {
        break missingId;
      }

      // smartView is the root itself rather than a looked-up child, so smartView and rootView
      // always refer to the same object, and no missing-id check applies to it.
      SmartRefreshLayout smartView = (SmartRefreshLayout) rootView;

      // The cast requires the layout root to be a SmartRefreshLayout; otherwise ClassCastException
      // is thrown here, after recyComment was already found.
      return new ActivityShopCommentBinding((SmartRefreshLayout) rootView, recyComment, smartView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
