/*
 * Binds the adapter_note_edit_img layout, a ConstraintLayout root holding an ImageFilterView, an
 * ImageView and a TextView, to three public fields. inflate builds the tree and delegates to bind,
 * which looks up the three ids in order and constructs the binding only if none is missing.
 */
package schema.shangkao.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import schema.shangkao.net.R;

public final class AdapterNoteEditImgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageFilterView ifvNoteImg;

  @NonNull
  public final ImageView ivNoteDelete;

  @NonNull
  public final TextView tvUploading;

  private AdapterNoteEditImgBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageFilterView ifvNoteImg, @NonNull ImageView ivNoteDelete,
      @NonNull TextView tvUploading) {
    this.rootView = rootView;
    this.ifvNoteImg = ifvNoteImg;
    this.ivNoteDelete = ivNoteDelete;
    this.tvUploading = tvUploading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterNoteEditImgBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attach set to false means the root gets no layout parameters from a
    // container and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterNoteEditImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_note_edit_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterNoteEditImgBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with its id once a required view is missing.
    int id;
    // Lookups run ifv_note_img, iv_note_delete, tv_uploading; the first null stops the block, so
    // only the earliest missing id is reported even if several are absent.
    missingId: {
      id = R.id.ifv_note_img;
      ImageFilterView ifvNoteImg = ViewBindings.findChildViewById(rootView, id);
      if (ifvNoteImg == null) {
        break missingId;
      }

      id = R.id.iv_note_delete;
      ImageView ivNoteDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivNoteDelete == null) {
        break missingId;
      }

      id = R.id.tv_uploading;
      TextView tvUploading = ViewBindings.findChildViewById(rootView, id);
      if (tvUploading == null) {
        break missingId;
      }

      return new AdapterNoteEditImgBinding((ConstraintLayout) rootView, ifvNoteImg, ivNoteDelete,
          tvUploading);
    }
    // Reached only through a break, where id names the missing view and the resulting
    // NullPointerException message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
