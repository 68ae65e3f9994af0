/*
 * Binds the views of the fragment_question_essential layout to typed final fields so callers reach
 * them without their own id lookups. Callers either inflate the layout through one of the inflate
 * overloads, which both end in bind, or pass an already inflated root straight to bind. bind
 * resolves eight child views by id in a fixed order and builds the instance only when all of them
 * are found; the first one missing stops the lookup with an exception that names its resource. The
 * RelativeLayout root is held privately and handed out through getRoot.
 */
package schema.shangkao.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import schema.shangkao.net.R;
import schema.shangkao.net.widget.UnderlineTextView;
import schema.shangkao.net.widget.tagview.TagFlowLayout;

public final class FragmentQuestionEssentialBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llEssential;

  @NonNull
  public final RecyclerView rvDifficultyStar;

  @NonNull
  public final TagFlowLayout tagFlowLayout;

  @NonNull
  public final TextView tvQuestionSeek;

  @NonNull
  public final TextView tvQuestionSeekPosition;

  @NonNull
  public final TextView tvQuestionType;

  @NonNull
  public final TextView tvRealFrequency;

  @NonNull
  public final UnderlineTextView tvTitle;

  /**
   * Private, so instances come only from bind, and only after every lookup has returned a view;
   * each public field is therefore non-null for the life of the binding.
   */
  private FragmentQuestionEssentialBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llEssential, @NonNull RecyclerView rvDifficultyStar,
      @NonNull TagFlowLayout tagFlowLayout, @NonNull TextView tvQuestionSeek,
      @NonNull TextView tvQuestionSeekPosition, @NonNull TextView tvQuestionType,
      @NonNull TextView tvRealFrequency, @NonNull UnderlineTextView tvTitle) {
    this.rootView = rootView;
    this.llEssential = llEssential;
    this.rvDifficultyStar = rvDifficultyStar;
    this.tagFlowLayout = tagFlowLayout;
    this.tvQuestionSeek = tvQuestionSeek;
    this.tvQuestionSeekPosition = tvQuestionSeekPosition;
    this.tvQuestionType = tvQuestionType;
    this.tvRealFrequency = tvRealFrequency;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuestionEssentialBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuestionEssentialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the view. The returned value is then the layout's own root rather than
    // parent, and the add happens below only on request.
    View root = inflater.inflate(R.layout.fragment_question_essential, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuestionEssentialBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup so that, after a break, it still holds the id of the view that
    // was not found.
    int id;
    // A break skips the return and falls through to the error path; the block can only be left by
    // a break or the return at its end.
    missingId: {
      id = R.id.ll_essential;
      // findChildViewById searches the root's children for this id; null means no such child
      // exists in the inflated layout.
      LinearLayout llEssential = ViewBindings.findChildViewById(rootView, id);
      if (llEssential == null) {
        break missingId;
      }

      id = R.id.rv_difficulty_star;
      RecyclerView rvDifficultyStar = ViewBindings.findChildViewById(rootView, id);
      if (rvDifficultyStar == null) {
        break missingId;
      }

      id = R.id.tagFlowLayout;
      TagFlowLayout tagFlowLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagFlowLayout == null) {
        break missingId;
      }

      id = R.id.tv_question_seek;
      TextView tvQuestionSeek = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionSeek == null) {
        break missingId;
      }

      id = R.id.tv_question_seek_position;
      TextView tvQuestionSeekPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionSeekPosition == null) {
        break missingId;
      }

      id = R.id.tv_question_type;
      TextView tvQuestionType = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionType == null) {
        break missingId;
      }

      id = R.id.tv_real_frequency;
      TextView tvRealFrequency = ViewBindings.findChildViewById(rootView, id);
      if (tvRealFrequency == null) {
        break missingId;
      }

      id = R.id.tv_title;
      UnderlineTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the given root is a RelativeLayout; any other root type fails here with a
      // ClassCastException.
      return new FragmentQuestionEssentialBinding((RelativeLayout) rootView, llEssential,
          rvDifficultyStar, tagFlowLayout, tvQuestionSeek, tvQuestionSeekPosition, tvQuestionType,
          tvRealFrequency, tvTitle);
    }
    // For example, if tv_title were absent, id still holds R.id.tv_title and the message names
    // that resource. Only the first missing view in lookup order is ever reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
