/*
 * Holds typed references to a title text view and a RecyclerView inside the adapter_sign_task_home
 * layout, whose root is a LinearLayout. The inflate overloads feed bind, which checks both
 * children and throws naming the first one that is missing.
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

public final class AdapterSignTaskHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvSignTask;

  @NonNull
  public final TextView tvSignTaskTitle;

  private AdapterSignTaskHomeBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvSignTask, @NonNull TextView tvSignTaskTitle) {
    this.rootView = rootView;
    this.rvSignTask = rvSignTask;
    this.tvSignTaskTitle = tvSignTaskTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSignTaskHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root LinearLayout gets no LayoutParams from its XML layout_
    // attributes at this point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSignTaskHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent together with attachToParent true makes the addView call below throw a
    // NullPointerException.
    View root = inflater.inflate(R.layout.adapter_sign_task_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSignTaskHomeBinding bind(@NonNull View rootView) {
    // The last looked-up ID is kept so a missing view can be reported by name.
    int id;
    // Two lookups only: if rv_sign_task is missing, the tv_sign_task_title lookup never runs and
    // the error names rv_sign_task.
    missingId: {
      id = R.id.rv_sign_task;
      RecyclerView rvSignTask = ViewBindings.findChildViewById(rootView, id);
      if (rvSignTask == null) {
        break missingId;
      }

      id = R.id.tv_sign_task_title;
      TextView tvSignTaskTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSignTaskTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, not the RelativeLayout used by the
      // sibling row bindings.
      return new AdapterSignTaskHomeBinding((LinearLayout) rootView, rvSignTask, tvSignTaskTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
