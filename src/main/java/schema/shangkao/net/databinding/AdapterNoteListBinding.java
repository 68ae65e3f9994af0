/*
 * Binds the adapter_note_list layout to six typed fields under a ConstraintLayout root: a
 * LinearLayout, a NineGridView from the shared base library and four TextViews. Inflation always
 * goes through bind, which checks each id in declaration order and builds the instance only after
 * every view has been found. A missing view aborts with an exception naming it.
 */
package schema.shangkao.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import schema.shangkao.lib_base.utils.ninegridview.NineGridView;
import schema.shangkao.net.R;

public final class AdapterNoteListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llNoteListBottom;

  @NonNull
  public final NineGridView picimg;

  @NonNull
  public final TextView tvNoteContent;

  @NonNull
  public final TextView tvNoteDelete;

  @NonNull
  public final TextView tvNoteEdit;

  @NonNull
  public final TextView tvNoteTime;

  private AdapterNoteListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llNoteListBottom, @NonNull NineGridView picimg,
      @NonNull TextView tvNoteContent, @NonNull TextView tvNoteDelete,
      @NonNull TextView tvNoteEdit, @NonNull TextView tvNoteTime) {
    this.rootView = rootView;
    this.llNoteListBottom = llNoteListBottom;
    this.picimg = picimg;
    this.tvNoteContent = tvNoteContent;
    this.tvNoteDelete = tvNoteDelete;
    this.tvNoteEdit = tvNoteEdit;
    this.tvNoteTime = tvNoteTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterNoteListBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for callers without a container; the returned root is detached and has no
    // parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterNoteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so that bind receives the layout's own root rather than the
    // parent; the optional addView below then attaches it.
    View root = inflater.inflate(R.layout.adapter_note_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterNoteListBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with its id once a required view is missing.
    int id;
    // Example: if tv_note_edit were missing, ll_note_list_bottom, picimg, tv_note_content and
    // tv_note_delete resolve, id stays R.id.tv_note_edit, and tv_note_time is never looked up.
    missingId: {
      id = R.id.ll_note_list_bottom;
      LinearLayout llNoteListBottom = ViewBindings.findChildViewById(rootView, id);
      if (llNoteListBottom == null) {
        break missingId;
      }

      id = R.id.picimg;
      NineGridView picimg = ViewBindings.findChildViewById(rootView, id);
      if (picimg == null) {
        break missingId;
      }

      id = R.id.tv_note_content;
      TextView tvNoteContent = ViewBindings.findChildViewById(rootView, id);
      if (tvNoteContent == null) {
        break missingId;
      }

      id = R.id.tv_note_delete;
      TextView tvNoteDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvNoteDelete == null) {
        break missingId;
      }

      id = R.id.tv_note_edit;
      TextView tvNoteEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvNoteEdit == null) {
        break missingId;
      }

      id = R.id.tv_note_time;
      TextView tvNoteTime = ViewBindings.findChildViewById(rootView, id);
      if (tvNoteTime == null) {
        break missingId;
      }

      // Casting to ConstraintLayout matches the return type of getRoot; a layout with another root
      // type throws ClassCastException here.
      return new AdapterNoteListBinding((ConstraintLayout) rootView, llNoteListBottom, picimg,
          tvNoteContent, tvNoteDelete, tvNoteEdit, tvNoteTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
