/*
 * Wraps the adapter_question_diff layout, whose root is a lone ImageView, so ivQuestionDiff and
 * getRoot both refer to that same view.
 */
package schema.shangkao.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import schema.shangkao.net.R;

public final class AdapterQuestionDiffBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView ivQuestionDiff;

  private AdapterQuestionDiffBinding(@NonNull ImageView rootView,
      @NonNull ImageView ivQuestionDiff) {
    this.rootView = rootView;
    this.ivQuestionDiff = ivQuestionDiff;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterQuestionDiffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterQuestionDiffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so parent can provide layout params, then adds the view itself
    // only when attachToParent is true. In that case parent must be non-null.
    View root = inflater.inflate(R.layout.adapter_question_diff, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterQuestionDiffBinding bind(@NonNull View rootView) {
    // With no child lookups to dereference rootView, a null argument is caught only by this check.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root doubles as the image field, so a root of any other type throws ClassCastException
    // here.
    ImageView ivQuestionDiff = (ImageView) rootView;
    return new AdapterQuestionDiffBinding((ImageView) rootView, ivQuestionDiff);
  }
}
