/*
 * Holds typed references to the search screen's views: a ClearEditText input, a history
 * RelativeLayout with a delete ImageView and a TagFlowLayout, a SmartRefreshLayout, a RecyclerView
 * for results and a cancel TextView, all under a LinearLayout root. inflate builds the view tree
 * from R.layout.activity_question_search and hands its root to bind. bind resolves each child by
 * id in turn and builds the binding only when all seven are present. Otherwise it throws an
 * exception naming the first missing id, so a caller never sees a partly filled instance.
 */
package schema.shangkao.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import schema.shangkao.lib_base.utils.ClearEditText;
import schema.shangkao.net.R;
import schema.shangkao.net.widget.tagview.TagFlowLayout;

public final class ActivityQuestionSearchBinding implements ViewBinding {
  /**
   * Root of the inflated tree, exposed only through getRoot. A child field is never the same
   * object as this.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClearEditText etSearch;

  @NonNull
  public final ImageView ivHistoryDelete;

  @NonNull
  public final RelativeLayout rlHistory;

  @NonNull
  public final RecyclerView rvSearchContent;

  @NonNull
  public final SmartRefreshLayout smartview;

  @NonNull
  public final TagFlowLayout tagFlowLayoutHistory;

  @NonNull
  public final TextView tvCancel;

  /**
   * Private so that instances come only from bind, which has already checked every child for null.
   */
  private ActivityQuestionSearchBinding(@NonNull LinearLayout rootView,
      @NonNull ClearEditText etSearch, @NonNull ImageView ivHistoryDelete,
      @NonNull RelativeLayout rlHistory, @NonNull RecyclerView rvSearchContent,
      @NonNull SmartRefreshLayout smartview, @NonNull TagFlowLayout tagFlowLayoutHistory,
      @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivHistoryDelete = ivHistoryDelete;
    this.rlHistory = rlHistory;
    this.rvSearchContent = rvSearchContent;
    this.smartview = smartview;
    this.tagFlowLayoutHistory = tagFlowLayoutHistory;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuestionSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent. The returned root is detached, and the caller is
    // expected to attach it, for example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuestionSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: with true, the inflater would return the parent, and bind
    // would then search the wrong view. Attaching happens separately on the next lines when
    // requested.
    View root = inflater.inflate(R.layout.activity_question_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only views below rootView are searched by findChildViewById, so each id must belong to a
   * descendant of the root in the layout, not to the root itself.
   */
  @NonNull
  public static ActivityQuestionSearchBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.et_search;
      ClearEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_history_delete;
      ImageView ivHistoryDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivHistoryDelete == null) {
        break missingId;
      }

      id = R.id.rl_history;
      RelativeLayout rlHistory = ViewBindings.findChildViewById(rootView, id);
      if (rlHistory == null) {
        break missingId;
      }

      id = R.id.rv_search_content;
      RecyclerView rvSearchContent = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchContent == null) {
        break missingId;
      }

      id = R.id.smartview;
      SmartRefreshLayout smartview = ViewBindings.findChildViewById(rootView, id);
      if (smartview == null) {
        break missingId;
      }

      // The resource id is spelled tagFlowLayout_history, unlike the field name, so renaming the
      // id in the layout means changing this lookup too.
      id = R.id.tagFlowLayout_history;
      TagFlowLayout tagFlowLayoutHistory = ViewBindings.findChildViewById(rootView, id);
      if (tagFlowLayoutHistory == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // Casting the root to LinearLayout fails with ClassCastException if the layout's top element
      // is changed to another class without updating this file.
      return new ActivityQuestionSearchBinding((LinearLayout) rootView, etSearch, ivHistoryDelete,
          rlHistory, rvSearchContent, smartview, tagFlowLayoutHistory, tvCancel);
    }
    // Reached only through break. id still holds the last id tried, which is the one whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
