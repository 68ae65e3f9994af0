/*
 * Binds the correction screen layout, a LinearLayout root holding one EditText and four TextViews,
 * and exposes them as public final fields. inflate builds the view tree and hands it to bind,
 * which looks up each child by id and reaches the private constructor only once all five are
 * found. A missing child ends the lookup early and raises a NullPointerException naming that id,
 * so a caller never receives a binding with a null field.
 */
package schema.shangkao.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import schema.shangkao.net.R;

public final class ActivityQuestionCorrectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtCorrection;

  @NonNull
  public final TextView tvAnalysisCorrection;

  @NonNull
  public final TextView tvQuestionCorrection;

  @NonNull
  public final TextView tvRestoreCorrection;

  @NonNull
  public final TextView tvSubCorrection;

  private ActivityQuestionCorrectionBinding(@NonNull LinearLayout rootView,
      @NonNull EditText edtCorrection, @NonNull TextView tvAnalysisCorrection,
      @NonNull TextView tvQuestionCorrection, @NonNull TextView tvRestoreCorrection,
      @NonNull TextView tvSubCorrection) {
    this.rootView = rootView;
    this.edtCorrection = edtCorrection;
    this.tvAnalysisCorrection = tvAnalysisCorrection;
    this.tvQuestionCorrection = tvQuestionCorrection;
    this.tvRestoreCorrection = tvRestoreCorrection;
    this.tvSubCorrection = tvSubCorrection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuestionCorrectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuestionCorrectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps root as the layout's top view, and attaching
    // happens separately below when requested.
    View root = inflater.inflate(R.layout.activity_question_correction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuestionCorrectionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first failure. For example, if edt_correction is
    // found but tv_analysis_correction is not, id holds R.id.tv_analysis_correction, the remaining
    // three lookups never run, and control jumps past the return.
    missingId: {
      EditText edtCorrection = ViewBindings.findChildViewById(rootView, R.id.edt_correction);
      if (edtCorrection == null) {
        id = R.id.edt_correction;
        break missingId;
      }

      TextView tvAnalysisCorrection = ViewBindings.findChildViewById(rootView, R.id.tv_analysis_correction);
      if (tvAnalysisCorrection == null) {
        id = R.id.tv_analysis_correction;
        break missingId;
      }

      TextView tvQuestionCorrection = ViewBindings.findChildViewById(rootView, R.id.tv_question_correction);
      if (tvQuestionCorrection == null) {
        id = R.id.tv_question_correction;
        break missingId;
      }

      TextView tvRestoreCorrection = ViewBindings.findChildViewById(rootView, R.id.tv_restore_correction);
      if (tvRestoreCorrection == null) {
        id = R.id.tv_restore_correction;
        break missingId;
      }

      TextView tvSubCorrection = ViewBindings.findChildViewById(rootView, R.id.tv_sub_correction);
      if (tvSubCorrection == null) {
        id = R.id.tv_sub_correction;
        break missingId;
      }

      return new ActivityQuestionCorrectionBinding((LinearLayout) rootView, edtCorrection,
          tvAnalysisCorrection, tvQuestionCorrection, tvRestoreCorrection, tvSubCorrection);
    }
    // getResourceName turns the numeric id into text of the form package:id/entry, so the message
    // names the layout entry instead of an opaque integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
