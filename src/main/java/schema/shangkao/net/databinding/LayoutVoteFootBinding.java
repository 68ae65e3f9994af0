/*
 * Binds the layout_vote_foot layout to typed references: a ConstraintLayout root holding the add
 * text view and the pluccircle image. Callers either inflate, which builds the view tree and hands
 * it to bind, or call bind on a tree they already have. bind checks that both children exist
 * before any object is made, so a returned binding never holds a null view.
 */
package schema.shangkao.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import schema.shangkao.net.R;

public final class LayoutVoteFootBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView add;

  @NonNull
  public final ImageView pluccircle;

  private LayoutVoteFootBinding(@NonNull ConstraintLayout rootView, @NonNull TextView add,
      @NonNull ImageView pluccircle) {
    this.rootView = rootView;
    this.add = add;
    this.pluccircle = pluccircle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVoteFootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVoteFootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root, but a non-null parent still
    // supplies its layout parameters; when attachToParent is true, parent must not be null or
    // addView throws.
    View root = inflater.inflate(R.layout.layout_vote_foot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVoteFootBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.add;
      TextView add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.pluccircle;
      ImageView pluccircle = ViewBindings.findChildViewById(rootView, id);
      if (pluccircle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, so bind must
      // receive this layout's root, not a child or a wrapper.
      return new LayoutVoteFootBinding((ConstraintLayout) rootView, add, pluccircle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
