/*
 * Wraps a list-item layout whose root is a LinearLayout holding one required TextView. Callers
 * either inflate the layout through one of the two inflate methods, which both end in bind, or
 * pass an existing view tree straight to bind. bind looks up the text view and returns a holder
 * with final references to both views, or throws if the text view is absent.
 */
package schema.shangkao.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import schema.shangkao.net.R;

public final class AdapterEssentialQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvQEssential;

  private AdapterEssentialQuestionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvQEssential) {
    this.rootView = rootView;
    this.tvQEssential = tvQEssential;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterEssentialQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterEssentialQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching applies the parent's layout parameters. Attaching
    // is then done by hand below, so parent must be non-null when attachToParent is true, or
    // addView throws.
    View root = inflater.inflate(R.layout.adapter_essential_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterEssentialQuestionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_q_essential;
      TextView tvQEssential = ViewBindings.findChildViewById(rootView, id);
      if (tvQEssential == null) {
        break missingId;
      }

      return new AdapterEssentialQuestionBinding((LinearLayout) rootView, tvQEssential);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
