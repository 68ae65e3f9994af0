/*
 * Binds the activity_choose_identity_question layout: a LinearLayout root holding the TextViews
 * oneclick and tips and two RecyclerViews, rview1 and rview2. Callers either inflate the layout or
 * pass an existing tree to bind. bind checks all four children in order before constructing the
 * binding and otherwise throws with the name of the first missing id.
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

/**
 * getRoot returns the root typed as LinearLayout, matching the cast made in bind.
 */
public final class ActivityChooseIdentityQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView oneclick;

  @NonNull
  public final RecyclerView rview1;

  @NonNull
  public final RecyclerView rview2;

  @NonNull
  public final TextView tips;

  private ActivityChooseIdentityQuestionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView oneclick, @NonNull RecyclerView rview1, @NonNull RecyclerView rview2,
      @NonNull TextView tips) {
    this.rootView = rootView;
    this.oneclick = oneclick;
    this.rview1 = rview1;
    this.rview2 = rview2;
    this.tips = tips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseIdentityQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseIdentityQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done by the addView below when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_choose_identity_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseIdentityQuestionBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id for the error below.
    int id;
    // Four lookups run in a fixed order. With rview2 and tips both missing, id holds rview2 at the
    // break, and that is the name reported.
    missingId: {
      id = R.id.oneclick;
      TextView oneclick = ViewBindings.findChildViewById(rootView, id);
      if (oneclick == null) {
        break missingId;
      }

      id = R.id.rview1;
      RecyclerView rview1 = ViewBindings.findChildViewById(rootView, id);
      if (rview1 == null) {
        break missingId;
      }

      id = R.id.rview2;
      RecyclerView rview2 = ViewBindings.findChildViewById(rootView, id);
      if (rview2 == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all four lookups succeed, so a root of another type
      // fails here with ClassCastException.
      return new ActivityChooseIdentityQuestionBinding((LinearLayout) rootView, oneclick, rview1,
          rview2, tips);
    }
    // Turns the failing id into its package:type/entry name, so the NullPointerException message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
