/*
 * Binds the activity_reply_comment layout, a ConstraintLayout root containing a SmartRefreshLayout
 * and a RecyclerView, to two final fields. inflate builds the tree and passes it to bind. bind
 * looks up recyView and then smartView, and throws a NullPointerException naming the first one
 * absent.
 */
package schema.shangkao.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import schema.shangkao.net.R;

public final class ActivityReplyCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyView;

  @NonNull
  public final SmartRefreshLayout smartView;

  /**
   * Private; only bind constructs it, after both lookups succeed.
   */
  private ActivityReplyCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyView, @NonNull SmartRefreshLayout smartView) {
    this.rootView = rootView;
    this.recyView = recyView;
    this.smartView = smartView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReplyCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReplyCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the layout root is returned; parent, when given, only supplies layout
    // params, and a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_reply_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReplyCommentBinding bind(@NonNull View rootView) {
    // The first missing child leaves its id in id and breaks out to the error below.
    int id;
    missingId: {
      // recyView is checked first, so if both ids are absent the error names recyView.
      id = R.id.recyView;
      RecyclerView recyView = ViewBindings.findChildViewById(rootView, id);
      if (recyView == null) {
        break missingId;
      }

      id = R.id.smartView;
      SmartRefreshLayout smartView = ViewBindings.findChildViewById(rootView, id);
      if (smartView == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only after both lookups, so a root of another type
      // fails here with ClassCastException.
      return new ActivityReplyCommentBinding((ConstraintLayout) rootView, recyView, smartView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
