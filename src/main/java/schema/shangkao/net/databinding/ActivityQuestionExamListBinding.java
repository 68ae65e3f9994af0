/*
 * Binds the activity_question_exam_list layout, a ConstraintLayout root holding a RecyclerView and
 * a SmartRefreshLayout, to two typed fields. inflate builds the layout and passes its root to
 * bind. bind looks up both children and returns an instance only when both are present; otherwise
 * it throws with the missing id.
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

public final class ActivityQuestionExamListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvExamList;

  @NonNull
  public final SmartRefreshLayout smartview;

  private ActivityQuestionExamListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvExamList, @NonNull SmartRefreshLayout smartview) {
    this.rootView = rootView;
    this.rvExamList = rvExamList;
    this.smartview = smartview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuestionExamListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuestionExamListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind receives the new root and not the parent. When a parent
    // is given, it only supplies layout params until the explicit addView below.
    View root = inflater.inflate(R.layout.activity_question_exam_list, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, because the view is added to it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuestionExamListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    // The RecyclerView is checked first. If both views are absent, the error names rv_exam_list.
    missingId: {
      id = R.id.rv_exam_list;
      RecyclerView rvExamList = ViewBindings.findChildViewById(rootView, id);
      if (rvExamList == null) {
        break missingId;
      }

      id = R.id.smartview;
      SmartRefreshLayout smartview = ViewBindings.findChildViewById(rootView, id);
      if (smartview == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Any other root type fails here with a
      // ClassCastException, even when both children were found.
      return new ActivityQuestionExamListBinding((ConstraintLayout) rootView, rvExamList, smartview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
