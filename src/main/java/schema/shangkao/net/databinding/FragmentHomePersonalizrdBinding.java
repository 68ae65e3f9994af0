/*
 * Binds a small layout with a LinearLayout root that holds a RecyclerView and a TextView. Either
 * inflate overload creates the tree and passes it to bind. bind finds both children by id and
 * builds the instance only if neither is missing; otherwise it throws a NullPointerException
 * naming the first absent id.
 */
package schema.shangkao.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import schema.shangkao.net.R;

public final class FragmentHomePersonalizrdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvPersonalizrd;

  @NonNull
  public final TextView tvStartAnswer;

  private FragmentHomePersonalizrdBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvPersonalizrd, @NonNull TextView tvStartAnswer) {
    this.rootView = rootView;
    this.rvPersonalizrd = rvPersonalizrd;
    this.tvStartAnswer = tvStartAnswer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomePersonalizrdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomePersonalizrdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind receives the layout root. When attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_home_personalizrd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomePersonalizrdBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // rv_personalizrd is checked first, so if both views are missing only rv_personalizrd appears
    // in the exception message.
    missingId: {
      id = R.id.rv_personalizrd;
      RecyclerView rvPersonalizrd = ViewBindings.findChildViewById(rootView, id);
      if (rvPersonalizrd == null) {
        break missingId;
      }

      id = R.id.tv_start_answer;
      TextView tvStartAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvStartAnswer == null) {
        break missingId;
      }

      // Casting throws ClassCastException if the layout root is not a LinearLayout.
      return new FragmentHomePersonalizrdBinding((LinearLayout) rootView, rvPersonalizrd,
          tvStartAnswer);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
