/*
 * Maps the activity_man_machine_home layout onto typed fields under a NestedScrollView root: two
 * ImageViews, a LinearLayout, two Spinners and three TextViews. inflate builds the tree and
 * forwards its root to bind. bind looks up all eight children by id in a fixed order and only then
 * calls the private constructor, so a binding never holds a partial set. getRoot returns the
 * scroll view itself.
 */
package schema.shangkao.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import schema.shangkao.net.R;

public final class ActivityManMachineHomeBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView ivExamEnter;

  @NonNull
  public final ImageView ivExamHistory;

  @NonNull
  public final LinearLayout llManCenter;

  @NonNull
  public final Spinner spinner1;

  @NonNull
  public final Spinner spinner2;

  @NonNull
  public final TextView tvExamDesc;

  @NonNull
  public final TextView tvExamName;

  @NonNull
  public final TextView tvManHint;

  private ActivityManMachineHomeBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView ivExamEnter, @NonNull ImageView ivExamHistory,
      @NonNull LinearLayout llManCenter, @NonNull Spinner spinner1, @NonNull Spinner spinner2,
      @NonNull TextView tvExamDesc, @NonNull TextView tvExamName, @NonNull TextView tvManHint) {
    this.rootView = rootView;
    this.ivExamEnter = ivExamEnter;
    this.ivExamHistory = ivExamHistory;
    this.llManCenter = llManCenter;
    this.spinner1 = spinner1;
    this.spinner2 = spinner2;
    this.tvExamDesc = tvExamDesc;
    this.tvExamName = tvExamName;
    this.tvManHint = tvManHint;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityManMachineHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityManMachineHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false; attaching by hand afterwards keeps root as the layout's top
    // view rather than the parent, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_man_machine_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityManMachineHomeBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its id.
    int id;
    // id is set before each search, so a break leaves it naming the missing view. For example,
    // with both images and ll_man_center found but spinner1 absent, the break happens while id is
    // R.id.spinner1 and the four later lookups are skipped.
    missingId: {
      id = R.id.iv_exam_enter;
      ImageView ivExamEnter = ViewBindings.findChildViewById(rootView, id);
      if (ivExamEnter == null) {
        break missingId;
      }

      id = R.id.iv_exam_history;
      ImageView ivExamHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivExamHistory == null) {
        break missingId;
      }

      id = R.id.ll_man_center;
      LinearLayout llManCenter = ViewBindings.findChildViewById(rootView, id);
      if (llManCenter == null) {
        break missingId;
      }

      id = R.id.spinner1;
      // The lookup result is assigned to a Spinner, so a view of another type at this id throws
      // ClassCastException rather than reaching the missing-view error.
      Spinner spinner1 = ViewBindings.findChildViewById(rootView, id);
      if (spinner1 == null) {
        break missingId;
      }

      id = R.id.spinner2;
      Spinner spinner2 = ViewBindings.findChildViewById(rootView, id);
      if (spinner2 == null) {
        break missingId;
      }

      id = R.id.tv_exam_desc;
      TextView tvExamDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvExamDesc == null) {
        break missingId;
      }

      id = R.id.tv_exam_name;
      TextView tvExamName = ViewBindings.findChildViewById(rootView, id);
      if (tvExamName == null) {
        break missingId;
      }

      id = R.id.tv_man_hint;
      TextView tvManHint = ViewBindings.findChildViewById(rootView, id);
      if (tvManHint == null) {
        break missingId;
      }

      // The cast needs a NestedScrollView root; any other type throws ClassCastException.
      return new ActivityManMachineHomeBinding((NestedScrollView) rootView, ivExamEnter, ivExamHistory,
          llManCenter, spinner1, spinner2, tvExamDesc, tvExamName, tvManHint);
    }
    // The numeric id becomes its resource name, so the message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
