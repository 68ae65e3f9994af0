/*
 * Binds the activity_feedback layout, whose root must be a NestedScrollView, to five required
 * child views: two EditTexts, a RecyclerView and two TextViews. The inflate overloads create the
 * view tree and pass it to bind. bind finds each child by ID and either constructs the binding or
 * throws, naming the first absent ID.
 */
package schema.shangkao.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import schema.shangkao.net.R;

public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final EditText contactedit;

  @NonNull
  public final EditText editview;

  @NonNull
  public final RecyclerView feedrecycle;

  @NonNull
  public final TextView oneclick;

  @NonNull
  public final TextView textnum;

  private ActivityFeedbackBinding(@NonNull NestedScrollView rootView,
      @NonNull EditText contactedit, @NonNull EditText editview,
      @NonNull RecyclerView feedrecycle, @NonNull TextView oneclick, @NonNull TextView textnum) {
    this.rootView = rootView;
    this.contactedit = contactedit;
    this.editview = editview;
    this.feedrecycle = feedrecycle;
    this.oneclick = oneclick;
    this.textnum = textnum;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here; attaching happens in the next step, so
    // the root view, not the parent, is what gets bound. Passing attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so breaking out of this block leaves the failing ID
    // for the error message below.
    missingId: {
      id = R.id.contactedit;
      EditText contactedit = ViewBindings.findChildViewById(rootView, id);
      if (contactedit == null) {
        break missingId;
      }

      id = R.id.editview;
      EditText editview = ViewBindings.findChildViewById(rootView, id);
      if (editview == null) {
        break missingId;
      }

      id = R.id.feedrecycle;
      RecyclerView feedrecycle = ViewBindings.findChildViewById(rootView, id);
      if (feedrecycle == null) {
        break missingId;
      }

      id = R.id.oneclick;
      TextView oneclick = ViewBindings.findChildViewById(rootView, id);
      if (oneclick == null) {
        break missingId;
      }

      id = R.id.textnum;
      TextView textnum = ViewBindings.findChildViewById(rootView, id);
      if (textnum == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; a root that is not a NestedScrollView throws
      // ClassCastException at this cast.
      return new ActivityFeedbackBinding((NestedScrollView) rootView, contactedit, editview,
          feedrecycle, oneclick, textnum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the package:id/name form of the first missing view, for example ending
    // in id/textnum when only that view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
