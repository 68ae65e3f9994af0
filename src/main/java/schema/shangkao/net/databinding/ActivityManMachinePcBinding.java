/*
 * Maps the activity_man_machine_pc layout onto a binding with a JzvdStd video player and a
 * TextView under a LinearLayout root. inflate creates the tree and forwards it to bind. bind finds
 * both children by id and either returns the binding or throws an exception naming the first
 * absent one.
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

import cn.jzvd.JzvdStd;

import schema.shangkao.net.R;

public final class ActivityManMachinePcBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final JzvdStd jzVideo;

  @NonNull
  public final TextView tvPcDesc;

  private ActivityManMachinePcBinding(@NonNull LinearLayout rootView, @NonNull JzvdStd jzVideo,
      @NonNull TextView tvPcDesc) {
    this.rootView = rootView;
    this.jzVideo = jzVideo;
    this.tvPcDesc = tvPcDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityManMachinePcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityManMachinePcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the manual addView keeps root as the layout's top view, and it
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_man_machine_pc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityManMachinePcBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its id.
    int id;
    // The player is searched first, so when both children are absent the error names
    // R.id.jz_video.
    missingId: {
      id = R.id.jz_video;
      JzvdStd jzVideo = ViewBindings.findChildViewById(rootView, id);
      if (jzVideo == null) {
        break missingId;
      }

      id = R.id.tv_pc_desc;
      TextView tvPcDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPcDesc == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ActivityManMachinePcBinding((LinearLayout) rootView, jzVideo, tvPcDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
