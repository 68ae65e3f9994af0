/*
 * Binds the activity_choose_identity_more layout, exposing its ConstraintLayout root, the TextView
 * oneclick, the RecyclerView recyId and a plain View named view. inflate produces the tree and
 * passes it to bind. bind checks the three children in order, and the constructor runs only when
 * none is missing.
 */
package schema.shangkao.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import schema.shangkao.net.R;

public final class ActivityChooseIdentityMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView oneclick;

  @NonNull
  public final RecyclerView recyId;

  @NonNull
  public final View view;

  private ActivityChooseIdentityMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView oneclick, @NonNull RecyclerView recyId, @NonNull View view) {
    this.rootView = rootView;
    this.oneclick = oneclick;
    this.recyId = recyId;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseIdentityMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseIdentityMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent shapes the root's layout params. When attachToParent is true that parent
    // must be non-null, or the addView call below throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_choose_identity_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseIdentityMoreBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id for the error below.
    int id;
    missingId: {
      // If oneclick is absent, the lookup stops here and the later ids are never checked, so the
      // message names oneclick even if recyId is also missing.
      id = R.id.oneclick;
      TextView oneclick = ViewBindings.findChildViewById(rootView, id);
      if (oneclick == null) {
        break missingId;
      }

      id = R.id.recyId;
      RecyclerView recyId = ViewBindings.findChildViewById(rootView, id);
      if (recyId == null) {
        break missingId;
      }

      id = R.id.view;
      // Declared as plain View, so any view type with this id satisfies the check.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // This cast succeeds only when the root is a ConstraintLayout; otherwise it throws
      // ClassCastException after all three lookups have passed.
      return new ActivityChooseIdentityMoreBinding((ConstraintLayout) rootView, oneclick, recyId,
          view);
    }
    // Reached only through a break; the id still holds the first one that failed, and it is turned
    // into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
