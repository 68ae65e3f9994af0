/*
 * Gives typed access to the custom_controller layout: two image buttons, a seek bar and two text
 * views, plus the LinearLayout root. inflate builds the tree and passes it to bind, which collects
 * each child by id and throws if any is missing. The root is held both privately for getRoot and
 * publicly as controllerRoot, so the two always refer to the same view.
 */
package schema.shangkao.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import schema.shangkao.net.R;

public final class CustomControllerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnFullscreen;

  @NonNull
  public final ImageButton btnPlayPause;

  /**
   * Same view as the root. bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final LinearLayout controllerRoot;

  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final TextView tvCurrent;

  @NonNull
  public final TextView tvDuration;

  private CustomControllerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnFullscreen, @NonNull ImageButton btnPlayPause,
      @NonNull LinearLayout controllerRoot, @NonNull SeekBar seekbar, @NonNull TextView tvCurrent,
      @NonNull TextView tvDuration) {
    this.rootView = rootView;
    this.btnFullscreen = btnFullscreen;
    this.btnPlayPause = btnPlayPause;
    this.controllerRoot = controllerRoot;
    this.seekbar = seekbar;
    this.tvCurrent = tvCurrent;
    this.tvDuration = tvDuration;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false in the inflater call. The optional addView below is the only
    // attach step, and it requires a non-null parent.
    View root = inflater.inflate(R.layout.custom_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomControllerBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // id is updated before each find, so a failed find leaves the right id for the error
      // message.
      id = R.id.btn_fullscreen;
      ImageButton btnFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (btnFullscreen == null) {
        break missingId;
      }

      id = R.id.btn_play_pause;
      ImageButton btnPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayPause == null) {
        break missingId;
      }

      // A cast of the root itself with no lookup, so nothing can break out at this step.
      LinearLayout controllerRoot = (LinearLayout) rootView;

      id = R.id.seekbar;
      SeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.tv_current;
      TextView tvCurrent = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrent == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      return new CustomControllerBinding((LinearLayout) rootView, btnFullscreen, btnPlayPause,
          controllerRoot, seekbar, tvCurrent, tvDuration);
    }
    // Reached only through a break. The message carries the resource name of the first missing
    // view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
