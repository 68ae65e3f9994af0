/*
 * Binds the pop_question_note_edit layout: a LinearLayout root holding a text field, three image
 * views, two RelativeLayout bars, an image RecyclerView and four TextViews, all exposed as final
 * fields. Callers either inflate a fresh tree or hand an existing one to bind. bind looks up each
 * child by id in a fixed order, stops at the first absent one and throws with its resource name.
 * llNoteEdit differs from the other fields: it is not looked up but is the root view itself, so it
 * and getRoot() return the same object.
 */
package schema.shangkao.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import schema.shangkao.net.R;

public final class PopQuestionNoteEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etQNote;

  @NonNull
  public final ImageView ivAddImg;

  @NonNull
  public final ImageView ivAllScreen;

  @NonNull
  public final ImageView ivBack;

  /**
   * Same object as rootView, so changing its visibility or layout params affects the whole pop-up,
   * not a nested section.
   */
  @NonNull
  public final LinearLayout llNoteEdit;

  @NonNull
  public final RelativeLayout relbuttom;

  @NonNull
  public final RelativeLayout rlNoteEditTop;

  @NonNull
  public final RecyclerView rvAddImg;

  @NonNull
  public final TextView tvPublishType;

  @NonNull
  public final TextView tvSaveAll;

  @NonNull
  public final TextView tvSaveSmall;

  @NonNull
  public final TextView tvTitle;

  private PopQuestionNoteEditBinding(@NonNull LinearLayout rootView, @NonNull EditText etQNote,
      @NonNull ImageView ivAddImg, @NonNull ImageView ivAllScreen, @NonNull ImageView ivBack,
      @NonNull LinearLayout llNoteEdit, @NonNull RelativeLayout relbuttom,
      @NonNull RelativeLayout rlNoteEditTop, @NonNull RecyclerView rvAddImg,
      @NonNull TextView tvPublishType, @NonNull TextView tvSaveAll, @NonNull TextView tvSaveSmall,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etQNote = etQNote;
    this.ivAddImg = ivAddImg;
    this.ivAllScreen = ivAllScreen;
    this.ivBack = ivBack;
    this.llNoteEdit = llNoteEdit;
    this.relbuttom = relbuttom;
    this.rlNoteEditTop = rlNoteEditTop;
    this.rvAddImg = rvAddImg;
    this.tvPublishType = tvPublishType;
    this.tvSaveAll = tvSaveAll;
    this.tvSaveSmall = tvSaveSmall;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopQuestionNoteEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params; the caller must add the root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopQuestionNoteEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to compute layout params; attachment is done by hand below. If
    // attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.pop_question_note_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopQuestionNoteEditBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Eleven children are looked up in this order, and the order decides which id the error
      // names. For example, with both et_q_note and tv_title missing, the message names et_q_note,
      // because the block exits at the first failure.
      id = R.id.et_q_note;
      EditText etQNote = ViewBindings.findChildViewById(rootView, id);
      if (etQNote == null) {
        break missingId;
      }

      id = R.id.iv_add_img;
      ImageView ivAddImg = ViewBindings.findChildViewById(rootView, id);
      if (ivAddImg == null) {
        break missingId;
      }

      id = R.id.iv_all_screen;
      ImageView ivAllScreen = ViewBindings.findChildViewById(rootView, id);
      if (ivAllScreen == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // The root serves as llNoteEdit without a lookup, so no id is set here and a missing-id
      // error can never name it. This cast runs before the remaining lookups, so a root of another
      // type fails with ClassCastException even if later children exist.
      LinearLayout llNoteEdit = (LinearLayout) rootView;

      id = R.id.relbuttom;
      RelativeLayout relbuttom = ViewBindings.findChildViewById(rootView, id);
      if (relbuttom == null) {
        break missingId;
      }

      id = R.id.rl_note_edit_top;
      RelativeLayout rlNoteEditTop = ViewBindings.findChildViewById(rootView, id);
      if (rlNoteEditTop == null) {
        break missingId;
      }

      id = R.id.rv_add_img;
      RecyclerView rvAddImg = ViewBindings.findChildViewById(rootView, id);
      if (rvAddImg == null) {
        break missingId;
      }

      id = R.id.tv_publish_type;
      TextView tvPublishType = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishType == null) {
        break missingId;
      }

      id = R.id.tv_save_all;
      TextView tvSaveAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveAll == null) {
        break missingId;
      }

      id = R.id.tv_save_small;
      TextView tvSaveSmall = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveSmall == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All eleven looked-up children are non-null by this point, and the cast yields the same
      // object already held in llNoteEdit.
      return new PopQuestionNoteEditBinding((LinearLayout) rootView, etQNote, ivAddImg, ivAllScreen,
          ivBack, llNoteEdit, relbuttom, rlNoteEditTop, rvAddImg, tvPublishType, tvSaveAll,
          tvSaveSmall, tvTitle);
    }
    // id still holds the id that failed, because each assignment comes before its lookup and the
    // block is left right after a null result.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
