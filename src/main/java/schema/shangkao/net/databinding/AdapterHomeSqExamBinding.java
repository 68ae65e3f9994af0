/*
 * Binds an exam card laid out in a RelativeLayout: a nested RelativeLayout and five text views.
 * Both inflate overloads end in bind, which looks up the six children in order and returns a
 * binding with final public fields. A missing child ends in an exception naming it.
 */
package schema.shangkao.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import schema.shangkao.net.R;

public final class AdapterHomeSqExamBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This nested RelativeLayout is separate from the root; getRoot returns the outer layout, not
   * this one.
   */
  @NonNull
  public final RelativeLayout rlExamGo;

  @NonNull
  public final TextView tvExamDes;

  @NonNull
  public final TextView tvExamGo;

  @NonNull
  public final TextView tvExamName;

  @NonNull
  public final TextView tvExamTime;

  @NonNull
  public final TextView tvTimeTitle;

  private AdapterHomeSqExamBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlExamGo, @NonNull TextView tvExamDes, @NonNull TextView tvExamGo,
      @NonNull TextView tvExamName, @NonNull TextView tvExamTime, @NonNull TextView tvTimeTitle) {
    this.rootView = rootView;
    this.rlExamGo = rlExamGo;
    this.tvExamDes = tvExamDes;
    this.tvExamGo = tvExamGo;
    this.tvExamName = tvExamName;
    this.tvExamTime = tvExamTime;
    this.tvTimeTitle = tvTimeTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterHomeSqExamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterHomeSqExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated detached. With attachToParent true it is added to parent here,
    // so parent must not be null.
    View root = inflater.inflate(R.layout.adapter_home_sq_exam, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterHomeSqExamBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed check leaves the block with id set to the view just looked up, so only the first
    // missing view in this order is reported. For example, tv_exam_go is reported before
    // tv_time_title when both are absent.
    missingId: {
      id = R.id.rl_exam_go;
      RelativeLayout rlExamGo = ViewBindings.findChildViewById(rootView, id);
      if (rlExamGo == null) {
        break missingId;
      }

      id = R.id.tv_exam_des;
      TextView tvExamDes = ViewBindings.findChildViewById(rootView, id);
      if (tvExamDes == null) {
        break missingId;
      }

      id = R.id.tv_exam_go;
      TextView tvExamGo = ViewBindings.findChildViewById(rootView, id);
      if (tvExamGo == null) {
        break missingId;
      }

      id = R.id.tv_exam_name;
      TextView tvExamName = ViewBindings.findChildViewById(rootView, id);
      if (tvExamName == null) {
        break missingId;
      }

      id = R.id.tv_exam_time;
      TextView tvExamTime = ViewBindings.findChildViewById(rootView, id);
      if (tvExamTime == null) {
        break missingId;
      }

      id = R.id.tv_time_title;
      TextView tvTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeTitle == null) {
        break missingId;
      }

      // The cast needs a RelativeLayout root; any other root type throws ClassCastException even
      // if all six children exist.
      return new AdapterHomeSqExamBinding((RelativeLayout) rootView, rlExamGo, tvExamDes, tvExamGo,
          tvExamName, tvExamTime, tvTimeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
