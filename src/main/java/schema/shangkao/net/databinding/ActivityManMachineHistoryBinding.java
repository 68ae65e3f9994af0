/*
 * Maps the activity_man_machine_history layout onto a binding with one RecyclerView under a
 * ConstraintLayout root. inflate creates the tree and forwards it to bind. bind either finds the
 * list by id or throws with its resource name.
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

import schema.shangkao.net.R;

public final class ActivityManMachineHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvManHistiory;

  private ActivityManMachineHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvManHistiory) {
    this.rootView = rootView;
    this.rvManHistiory = rvManHistiory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityManMachineHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityManMachineHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the manual addView keeps root as the layout's top view, and it
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_man_machine_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityManMachineHistoryBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its id.
    int id;
    // With one required view, the block either returns or breaks while id is R.id.rv_man_histiory,
    // so that is the only name the error can report.
    missingId: {
      id = R.id.rv_man_histiory;
      RecyclerView rvManHistiory = ViewBindings.findChildViewById(rootView, id);
      if (rvManHistiory == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new ActivityManMachineHistoryBinding((ConstraintLayout) rootView, rvManHistiory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
