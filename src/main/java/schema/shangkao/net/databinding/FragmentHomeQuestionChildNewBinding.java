/*
 * Binds the fragment_home_question_child_new layout, whose root is itself the RecyclerView, so
 * rootView and rvHome are the same object and no child lookup can fail.
 */
package schema.shangkao.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import schema.shangkao.net.R;

public final class FragmentHomeQuestionChildNewBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvHome;

  private FragmentHomeQuestionChildNewBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rvHome) {
    this.rootView = rootView;
    this.rvHome = rvHome;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeQuestionChildNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeQuestionChildNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home_question_child_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeQuestionChildNewBinding bind(@NonNull View rootView) {
    // Checked by hand because the only field comes from a cast, and there is no lookup that could
    // report a missing id.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout root is the list itself; a root of any other type throws ClassCastException.
    RecyclerView rvHome = (RecyclerView) rootView;

    return new FragmentHomeQuestionChildNewBinding((RecyclerView) rootView, rvHome);
  }
}
