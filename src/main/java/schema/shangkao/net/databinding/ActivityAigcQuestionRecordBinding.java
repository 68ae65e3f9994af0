/*
 * Binds a layout whose SmartRefreshLayout root wraps a RecyclerView. The root is exposed twice,
 * through getRoot() and through mSwipeLayput, and both refer to the same object. Only the
 * RecyclerView is looked up, so R.id.rv_aigc_record is the only id bind can report.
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

public final class ActivityAigcQuestionRecordBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final SmartRefreshLayout mSwipeLayput;

  @NonNull
  public final RecyclerView rvAigcRecord;

  private ActivityAigcQuestionRecordBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull SmartRefreshLayout mSwipeLayput, @NonNull RecyclerView rvAigcRecord) {
    this.rootView = rootView;
    this.mSwipeLayput = mSwipeLayput;
    this.rvAigcRecord = rvAigcRecord;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAigcQuestionRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAigcQuestionRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false returns the root itself, with LayoutParams taken from
    // parent; if attachToParent is true and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_aigc_question_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAigcQuestionRecordBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The root is cast rather than searched for, because findChildViewById looks only among the
      // root's descendants and never returns the root itself. A root of another class throws
      // ClassCastException here.
      SmartRefreshLayout mSwipeLayput = (SmartRefreshLayout) rootView;

      id = R.id.rv_aigc_record;
      RecyclerView rvAigcRecord = ViewBindings.findChildViewById(rootView, id);
      if (rvAigcRecord == null) {
        break missingId;
      }

      return new ActivityAigcQuestionRecordBinding((SmartRefreshLayout) rootView, mSwipeLayput,
          rvAigcRecord);
    }
    // getResourceName gives the full name, for example "<package>:id/rv_aigc_record" when the list
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
