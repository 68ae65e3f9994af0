/*
 * Binds the adapter_note_push layout: a ConstraintLayout root, two ImageViews and two TextViews.
 * Unlike the other fields, constraintOpen is not looked up by id but is the root view itself, so
 * it and getRoot return the same object. bind finds the other four children in order, throws
 * naming the first missing id, and otherwise hands all five to the private constructor.
 */
package schema.shangkao.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import schema.shangkao.net.R;

public final class AdapterNotePushBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same instance as rootView, set from the cast root in bind.
   */
  @NonNull
  public final ConstraintLayout constraintOpen;

  @NonNull
  public final ImageView ivNoteOpen;

  @NonNull
  public final ImageView ivNoteOpenSelect;

  @NonNull
  public final TextView tvNoteOpenContent;

  @NonNull
  public final TextView tvNoteOpenTitle;

  private AdapterNotePushBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintOpen, @NonNull ImageView ivNoteOpen,
      @NonNull ImageView ivNoteOpenSelect, @NonNull TextView tvNoteOpenContent,
      @NonNull TextView tvNoteOpenTitle) {
    this.rootView = rootView;
    this.constraintOpen = constraintOpen;
    this.ivNoteOpen = ivNoteOpen;
    this.ivNoteOpenSelect = ivNoteOpenSelect;
    this.tvNoteOpenContent = tvNoteOpenContent;
    this.tvNoteOpenTitle = tvNoteOpenTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterNotePushBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterNotePushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false keeps the inflater from returning the parent; when
    // attachToParent is true, parent must not be null for the addView call.
    View root = inflater.inflate(R.layout.adapter_note_push, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterNotePushBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with its id once a required view is missing.
    int id;
    missingId: {
      // Taken from the root by cast rather than by lookup, so this field can never trigger the
      // missing-view exception; a root that is not a ConstraintLayout fails here with
      // ClassCastException instead.
      ConstraintLayout constraintOpen = (ConstraintLayout) rootView;

      id = R.id.iv_note_open;
      ImageView ivNoteOpen = ViewBindings.findChildViewById(rootView, id);
      if (ivNoteOpen == null) {
        break missingId;
      }

      id = R.id.iv_note_open_select;
      ImageView ivNoteOpenSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivNoteOpenSelect == null) {
        break missingId;
      }

      id = R.id.tv_note_open_content;
      TextView tvNoteOpenContent = ViewBindings.findChildViewById(rootView, id);
      if (tvNoteOpenContent == null) {
        break missingId;
      }

      id = R.id.tv_note_open_title;
      TextView tvNoteOpenTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNoteOpenTitle == null) {
        break missingId;
      }

      return new AdapterNotePushBinding((ConstraintLayout) rootView, constraintOpen, ivNoteOpen,
          ivNoteOpenSelect, tvNoteOpenContent, tvNoteOpenTitle);
    }
    // id holds whichever of the four looked-up ids was null when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
