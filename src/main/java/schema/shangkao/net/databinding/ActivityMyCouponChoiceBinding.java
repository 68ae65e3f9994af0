/*
 * Holds direct references to the ConstraintLayout root of the activity_my_coupon_choice layout and
 * the RecyclerView with ID recyView inside it. inflate builds the tree and bind checks that
 * recyView exists, returning the binding or throwing a NullPointerException naming recyView when
 * it is absent.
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

public final class ActivityMyCouponChoiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyView;

  private ActivityMyCouponChoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyView) {
    this.rootView = rootView;
    this.recyView = recyView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyCouponChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyCouponChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; adding to it happens below and requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_my_coupon_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyCouponChoiceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recyView;
      RecyclerView recyView = ViewBindings.findChildViewById(rootView, id);
      if (recyView == null) {
        break missingId;
      }

      // Reached only once recyView is found; the cast requires the layout root to be a
      // ConstraintLayout, else a ClassCastException is thrown.
      return new ActivityMyCouponChoiceBinding((ConstraintLayout) rootView, recyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
