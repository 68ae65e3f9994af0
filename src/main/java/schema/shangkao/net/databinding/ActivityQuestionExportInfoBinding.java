/*
 * Binds the activity_question_export_info layout, a RelativeLayout root, to sixteen typed child
 * fields. These are a DashedLineView from the app's own widget package, one LinearLayout and
 * fourteen TextViews. inflate creates the tree and calls bind. bind resolves every child by id in
 * a fixed order and returns an instance only when all sixteen are present. Otherwise it throws,
 * naming the first id that was not found. The root is kept private and is returned only by
 * getRoot.
 */
package schema.shangkao.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import schema.shangkao.net.R;
import schema.shangkao.net.widget.DashedLineView;

public final class ActivityQuestionExportInfoBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout to match the cast in bind. A root of another type throws before any
   * instance exists.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A custom view type. Its lookup is typed through this declared class, so a view with this id of
   * any other class throws ClassCastException in bind.
   */
  @NonNull
  public final DashedLineView dashedLineView;

  @NonNull
  public final LinearLayout llExportBottom;

  @NonNull
  public final TextView tvFive1;

  @NonNull
  public final TextView tvFive2;

  @NonNull
  public final TextView tvFour1;

  @NonNull
  public final TextView tvFour2;

  @NonNull
  public final TextView tvNowExport;

  @NonNull
  public final TextView tvOne1;

  @NonNull
  public final TextView tvOne2;

  @NonNull
  public final TextView tvQuestionOne;

  @NonNull
  public final TextView tvQuestionTwo;

  @NonNull
  public final TextView tvThree1;

  @NonNull
  public final TextView tvThree2;

  @NonNull
  public final TextView tvThree3;

  @NonNull
  public final TextView tvTwo1;

  @NonNull
  public final TextView tvTwo2;

  /**
   * Called only from bind, after all sixteen lookups have returned non-null views.
   */
  private ActivityQuestionExportInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull DashedLineView dashedLineView, @NonNull LinearLayout llExportBottom,
      @NonNull TextView tvFive1, @NonNull TextView tvFive2, @NonNull TextView tvFour1,
      @NonNull TextView tvFour2, @NonNull TextView tvNowExport, @NonNull TextView tvOne1,
      @NonNull TextView tvOne2, @NonNull TextView tvQuestionOne, @NonNull TextView tvQuestionTwo,
      @NonNull TextView tvThree1, @NonNull TextView tvThree2, @NonNull TextView tvThree3,
      @NonNull TextView tvTwo1, @NonNull TextView tvTwo2) {
    this.rootView = rootView;
    this.dashedLineView = dashedLineView;
    this.llExportBottom = llExportBottom;
    this.tvFive1 = tvFive1;
    this.tvFive2 = tvFive2;
    this.tvFour1 = tvFour1;
    this.tvFour2 = tvFour2;
    this.tvNowExport = tvNowExport;
    this.tvOne1 = tvOne1;
    this.tvOne2 = tvOne2;
    this.tvQuestionOne = tvQuestionOne;
    this.tvQuestionTwo = tvQuestionTwo;
    this.tvThree1 = tvThree1;
    this.tvThree2 = tvThree2;
    this.tvThree3 = tvThree3;
    this.tvTwo1 = tvTwo1;
    this.tvTwo2 = tvTwo2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout root that bind received, unchanged.
    return rootView;
  }

  @NonNull
  public static ActivityQuestionExportInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuestionExportInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the inflater returns the new root for bind rather than the
    // parent.
    View root = inflater.inflate(R.layout.activity_question_export_info, parent, false);
    if (attachToParent) {
      // Attaching happens here, after inflation, and requires a non-null parent when
      // attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuestionExportInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    // id is reassigned before each lookup, so after a break it holds the id of the missing view.
    // For example, if tv_one1 and tv_five1 are both absent, the block exits at tv_five1 and that
    // id is reported, because it comes earlier in the order.
    missingId: {
      id = R.id.dashedLineView;
      // The only custom widget lookup. A missing dashedLineView is reported before any other
      // missing child, since it is checked first.
      DashedLineView dashedLineView = ViewBindings.findChildViewById(rootView, id);
      if (dashedLineView == null) {
        break missingId;
      }

      id = R.id.ll_export_bottom;
      LinearLayout llExportBottom = ViewBindings.findChildViewById(rootView, id);
      if (llExportBottom == null) {
        break missingId;
      }

      id = R.id.tv_five1;
      TextView tvFive1 = ViewBindings.findChildViewById(rootView, id);
      if (tvFive1 == null) {
        break missingId;
      }

      id = R.id.tv_five2;
      TextView tvFive2 = ViewBindings.findChildViewById(rootView, id);
      if (tvFive2 == null) {
        break missingId;
      }

      id = R.id.tv_four1;
      TextView tvFour1 = ViewBindings.findChildViewById(rootView, id);
      if (tvFour1 == null) {
        break missingId;
      }

      id = R.id.tv_four2;
      TextView tvFour2 = ViewBindings.findChildViewById(rootView, id);
      if (tvFour2 == null) {
        break missingId;
      }

      id = R.id.tv_now_export;
      TextView tvNowExport = ViewBindings.findChildViewById(rootView, id);
      if (tvNowExport == null) {
        break missingId;
      }

      id = R.id.tv_one1;
      TextView tvOne1 = ViewBindings.findChildViewById(rootView, id);
      if (tvOne1 == null) {
        break missingId;
      }

      id = R.id.tv_one2;
      TextView tvOne2 = ViewBindings.findChildViewById(rootView, id);
      if (tvOne2 == null) {
        break missingId;
      }

      id = R.id.tv_question_one;
      TextView tvQuestionOne = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionOne == null) {
        break missingId;
      }

      id = R.id.tv_question_two;
      TextView tvQuestionTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionTwo == null) {
        break missingId;
      }

      id = R.id.tv_three1;
      TextView tvThree1 = ViewBindings.findChildViewById(rootView, id);
      if (tvThree1 == null) {
        break missingId;
      }

      id = R.id.tv_three2;
      TextView tvThree2 = ViewBindings.findChildViewById(rootView, id);
      if (tvThree2 == null) {
        break missingId;
      }

      // The only group with a third member. A layout that lacks tv_three3 cannot be bound even if
      // tv_three1 and tv_three2 are present.
      id = R.id.tv_three3;
      TextView tvThree3 = ViewBindings.findChildViewById(rootView, id);
      if (tvThree3 == null) {
        break missingId;
      }

      id = R.id.tv_two1;
      TextView tvTwo1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTwo1 == null) {
        break missingId;
      }

      id = R.id.tv_two2;
      TextView tvTwo2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTwo2 == null) {
        break missingId;
      }

      // All sixteen children are confirmed. The cast to RelativeLayout is the last step that can
      // fail.
      return new ActivityQuestionExportInfoBinding((RelativeLayout) rootView, dashedLineView,
          llExportBottom, tvFive1, tvFive2, tvFour1, tvFour2, tvNowExport, tvOne1, tvOne2,
          tvQuestionOne, tvQuestionTwo, tvThree1, tvThree2, tvThree3, tvTwo1, tvTwo2);
    }
    // Converts the numeric id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown for the first missing view. A layout lacking any one of these sixteen ids cannot be
    // bound.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
