/*
 * Binds the activity_question_exam_my layout, a LinearLayout root with a MagicIndicator and a
 * ViewPager, to two typed fields. An instance comes from inflate, which inflates the layout and
 * then calls bind, or from bind on an existing view. bind either finds both children or throws, so
 * neither field is ever null.
 */
package schema.shangkao.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

import schema.shangkao.net.R;

public final class ActivityQuestionExamMyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MagicIndicator magicIndicatorExam;

  @NonNull
  public final ViewPager viewpagerExam;

  private ActivityQuestionExamMyBinding(@NonNull LinearLayout rootView,
      @NonNull MagicIndicator magicIndicatorExam, @NonNull ViewPager viewpagerExam) {
    this.rootView = rootView;
    this.magicIndicatorExam = magicIndicatorExam;
    this.viewpagerExam = viewpagerExam;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuestionExamMyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuestionExamMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, because LayoutInflater would otherwise return the parent instead
    // of the new root that bind needs.
    View root = inflater.inflate(R.layout.activity_question_exam_my, parent, false);
    if (attachToParent) {
      // Attaching after inflation keeps the same result as attaching inside the inflater, provided
      // parent is not null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuestionExamMyBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    // The indicator is looked up before the pager. When both are missing, the error names
    // magic_indicator_exam.
    missingId: {
      id = R.id.magic_indicator_exam;
      MagicIndicator magicIndicatorExam = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicatorExam == null) {
        break missingId;
      }

      id = R.id.viewpager_exam;
      ViewPager viewpagerExam = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerExam == null) {
        break missingId;
      }

      // Both children are confirmed at this point. The root cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new ActivityQuestionExamMyBinding((LinearLayout) rootView, magicIndicatorExam,
          viewpagerExam);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
