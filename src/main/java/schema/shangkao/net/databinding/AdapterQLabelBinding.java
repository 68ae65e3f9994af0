/*
 * Wraps the adapter_q_label layout, whose root is itself the single TextView, so tvQLabel and
 * getRoot return the same view.
 */
package schema.shangkao.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import schema.shangkao.net.R;

public final class AdapterQLabelBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvQLabel;

  private AdapterQLabelBinding(@NonNull TextView rootView, @NonNull TextView tvQLabel) {
    this.rootView = rootView;
    this.tvQLabel = tvQLabel;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterQLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterQLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params. The view is added afterwards only if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_q_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterQLabelBinding bind(@NonNull View rootView) {
    // No child lookup touches rootView here, so this explicit check is what rejects a null view.
    // The cast below throws ClassCastException for a root that is not a TextView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView tvQLabel = (TextView) rootView;
    return new AdapterQLabelBinding((TextView) rootView, tvQLabel);
  }
}
