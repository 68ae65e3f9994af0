/*
 * Wraps the fragment_question_ad layout, whose binding exposes only its LinearLayout root and no
 * child views. inflate creates the view detached, optionally adds it to the parent, then calls
 * bind.
 */
package schema.shangkao.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import schema.shangkao.net.R;

public final class FragmentQuestionAdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentQuestionAdBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuestionAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuestionAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_question_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuestionAdBinding bind(@NonNull View rootView) {
    // With no child lookups that could fail, this check is the only validation; without it a null
    // root would be cast and stored silently, since casting null does not throw.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentQuestionAdBinding((LinearLayout) rootView);
  }
}
