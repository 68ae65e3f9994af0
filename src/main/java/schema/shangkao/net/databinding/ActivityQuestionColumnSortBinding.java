/*
 * Wraps an inflated column-sort layout so callers reach its LinearLayout root and its single
 * RecyclerView through typed fields instead of repeated lookups. Both inflate overloads funnel
 * into bind, the only path to the private constructor, so every instance has already passed the
 * check that the RecyclerView exists.
 */
package schema.shangkao.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import schema.shangkao.net.R;

public final class ActivityQuestionColumnSortBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvColumn;

  private ActivityQuestionColumnSortBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvColumn) {
    this.rootView = rootView;
    this.rvColumn = rvColumn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuestionColumnSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuestionColumnSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout parameters from it, but attaching
    // stays false and is done by addView below, so bind always receives the layout's own root
    // rather than the parent.
    View root = inflater.inflate(R.layout.activity_question_column_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuestionColumnSortBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      RecyclerView rvColumn = ViewBindings.findChildViewById(rootView, R.id.rv_column);
      if (rvColumn == null) {
        id = R.id.rv_column;
        // Leaving the labeled block skips the constructor call and drops to the code that turns
        // the saved id into a resource name for the exception.
        break missingId;
      }

      return new ActivityQuestionColumnSortBinding((LinearLayout) rootView, rvColumn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
