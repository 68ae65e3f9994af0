/*
 * Holds typed references to the note list screen's views: a back ImageView, a MagicIndicator,
 * three TextViews and a ViewPager, all under a LinearLayout root. Callers get an instance from
 * inflate, which inflates R.layout.activity_question_note_list and passes the result to bind, or
 * they call bind on a view that is already inflated. bind looks up every child by id and then
 * either returns a complete binding or throws, so every public field is set once an instance
 * exists.
 */
package schema.shangkao.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

import schema.shangkao.net.R;

public final class ActivityQuestionNoteListBinding implements ViewBinding {
  /**
   * Outermost view of the layout. It is private and reached only through getRoot, which returns it
   * typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivNoteBack;

  @NonNull
  public final MagicIndicator magicIndicatorNote;

  @NonNull
  public final TextView tvAddNote;

  @NonNull
  public final TextView tvNoteAll;

  @NonNull
  public final TextView tvNoteMy;

  @NonNull
  public final ViewPager viewpagerNote;

  /**
   * Only bind calls this, and only after all six children were found, so no argument is null here.
   */
  private ActivityQuestionNoteListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivNoteBack, @NonNull MagicIndicator magicIndicatorNote,
      @NonNull TextView tvAddNote, @NonNull TextView tvNoteAll, @NonNull TextView tvNoteMy,
      @NonNull ViewPager viewpagerNote) {
    this.rootView = rootView;
    this.ivNoteBack = ivNoteBack;
    this.magicIndicatorNote = magicIndicatorNote;
    this.tvAddNote = tvAddNote;
    this.tvNoteAll = tvNoteAll;
    this.tvNoteMy = tvNoteMy;
    this.viewpagerNote = viewpagerNote;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuestionNoteListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container whose layout params it could apply, and the
    // returned root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuestionNoteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, because with attach set it returns the parent rather
    // than the layout root, and bind needs the root. The parent is still passed so the root gets
    // layout params suited to it.
    View root = inflater.inflate(R.layout.activity_question_note_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids are checked in a fixed order, and the first one that is not found is reported. For
   * example, if iv_note_back is present but magic_indicator_note is not, id holds
   * R.id.magic_indicator_note when the block is left.
   */
  @NonNull
  public static ActivityQuestionNoteListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.iv_note_back;
      ImageView ivNoteBack = ViewBindings.findChildViewById(rootView, id);
      if (ivNoteBack == null) {
        break missingId;
      }

      id = R.id.magic_indicator_note;
      MagicIndicator magicIndicatorNote = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicatorNote == null) {
        break missingId;
      }

      id = R.id.tv_add_note;
      TextView tvAddNote = ViewBindings.findChildViewById(rootView, id);
      if (tvAddNote == null) {
        break missingId;
      }

      id = R.id.tv_note_all;
      TextView tvNoteAll = ViewBindings.findChildViewById(rootView, id);
      if (tvNoteAll == null) {
        break missingId;
      }

      id = R.id.tv_note_my;
      TextView tvNoteMy = ViewBindings.findChildViewById(rootView, id);
      if (tvNoteMy == null) {
        break missingId;
      }

      id = R.id.viewpager_note;
      ViewPager viewpagerNote = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerNote == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is handed a root that is not a LinearLayout.
      return new ActivityQuestionNoteListBinding((LinearLayout) rootView, ivNoteBack,
          magicIndicatorNote, tvAddNote, tvNoteAll, tvNoteMy, viewpagerNote);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message names the
    // view rather than giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
