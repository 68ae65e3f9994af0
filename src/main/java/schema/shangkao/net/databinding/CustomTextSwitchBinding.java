/*
 * Binds the custom_text_switch layout, a RelativeLayout root with two text views and a plain View,
 * into one object. bind finds the three children by id in order and throws, naming the first
 * missing one. inflate only creates the tree and delegates to bind.
 */
package schema.shangkao.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import schema.shangkao.net.R;

public final class CustomTextSwitchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvOff;

  @NonNull
  public final TextView tvOn;

  /**
   * Typed only as View, so a view of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View viewSlider;

  private CustomTextSwitchBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvOff,
      @NonNull TextView tvOn, @NonNull View viewSlider) {
    this.rootView = rootView;
    this.tvOff = tvOff;
    this.tvOn = tvOn;
    this.viewSlider = viewSlider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomTextSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomTextSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached. When attachToParent is true, the non-null parent receives it through
    // addView.
    View root = inflater.inflate(R.layout.custom_text_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomTextSwitchBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // Lookup order is tv_off, tv_on, view_slider. If tv_on and view_slider are both absent, only
      // tv_on is reported.
      id = R.id.tv_off;
      TextView tvOff = ViewBindings.findChildViewById(rootView, id);
      if (tvOff == null) {
        break missingId;
      }

      id = R.id.tv_on;
      TextView tvOn = ViewBindings.findChildViewById(rootView, id);
      if (tvOn == null) {
        break missingId;
      }

      id = R.id.view_slider;
      View viewSlider = ViewBindings.findChildViewById(rootView, id);
      if (viewSlider == null) {
        break missingId;
      }

      // The root cast to RelativeLayout comes after all lookups, so a wrong root type shows up
      // only once every child is found.
      return new CustomTextSwitchBinding((RelativeLayout) rootView, tvOff, tvOn, viewSlider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
