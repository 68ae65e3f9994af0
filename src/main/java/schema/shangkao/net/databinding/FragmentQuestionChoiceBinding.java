/*
 * Gives a choice-question screen typed access to its views, so callers use final fields instead of
 * repeated findViewById calls. Creation runs one way: either inflate overload inflates the layout
 * and passes its root to bind, and bind is the only caller of the private constructor. bind looks
 * up each required id in alphabetical order of the id names. It stops at the first id it cannot
 * find and throws a NullPointerException naming that id, so a binding that is returned has every
 * field set. The object only holds view references and keeps no other state.
 */
package schema.shangkao.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * Binding for R.layout.fragment_question_choice, the page of one choice question in
 * QuestionChoiceFragment: stem, options, answer and analysis blocks, labels, AI records and the bottom bar.
 */
public final class FragmentQuestionChoiceBinding implements ViewBinding {
  /**
   * getRoot returns this view. bind casts the view it is given to RelativeLayout, so the layout's
   * root element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public view field is assigned once in the constructor, from the view bind found under the
   * matching id; this one comes from iv_question_analysis_img. No field can be null, because bind
   * throws before construction whenever a lookup fails.
   */
  @NonNull
  public final ImageView ivQuestionAnalysisImg;

  @NonNull
  public final ImageView ivQuestionImg;

  @NonNull
  public final ImageView ivQuestionRestoreImg;

  @NonNull
  public final LinearLayout llQLabel;

  @NonNull
  public final LinearLayout llQLabelContent;

  @NonNull
  public final LinearLayout llQuestion;

  @NonNull
  public final LinearLayout llQuestionAnalysis;

  @NonNull
  public final LinearLayout llQuestionAnswer;

  @NonNull
  public final LinearLayout llQuestionBottom;

  @NonNull
  public final LinearLayout llQuestionComment;

  @NonNull
  public final LinearLayout llQuestionOutline;

  @NonNull
  public final LinearLayout llQuestionRestore;

  @NonNull
  public final LinearLayout llQuestionStat;

  /**
   * Declared as RelativeLayout, so the view under rl_aigc must be that type, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout rlAigc;

  /**
   * rvAigc, rvDifficultyStar and rvQuestionOption come back as bare RecyclerViews. Nothing here
   * sets a layout manager or an adapter, so the caller must set both before any items can show.
   */
  @NonNull
  public final RecyclerView rvAigc;

  @NonNull
  public final RecyclerView rvDifficultyStar;

  @NonNull
  public final RecyclerView rvQuestionOption;

  @NonNull
  public final TextView tvAigcMore;

  @NonNull
  public final TextView tvQuestionAnalysis;

  @NonNull
  public final TextView tvQuestionAnswerMy;

  @NonNull
  public final TextView tvQuestionAnswerRight;

  @NonNull
  public final TextView tvQuestionCollect;

  @NonNull
  public final TextView tvQuestionCommentNum;

  @NonNull
  public final TextView tvQuestionCorrection;

  @NonNull
  public final TextView tvQuestionFriend;

  @NonNull
  public final TextView tvQuestionNote;

  @NonNull
  public final TextView tvQuestionOutline;

  @NonNull
  public final TextView tvQuestionPraise;

  @NonNull
  public final TextView tvQuestionRestore;

  @NonNull
  public final TextView tvQuestionSeek;

  @NonNull
  public final TextView tvQuestionSeekPosition;

  @NonNull
  public final TextView tvQuestionStatic;

  @NonNull
  public final TextView tvQuestionTitle;

  @NonNull
  public final TextView tvQuestionType;

  @NonNull
  public final TextView tvSubmitAnswer;

  @NonNull
  public final TextView tvWriteComment;

  /**
   * Private, so bind is the only way to build a binding; the constructor just stores each
   * argument. Arguments are positional and many share a type, so swapping two TextViews in bind's
   * call would still compile but would wire the wrong views to the fields.
   */
  private FragmentQuestionChoiceBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivQuestionAnalysisImg, @NonNull ImageView ivQuestionImg,
      @NonNull ImageView ivQuestionRestoreImg, @NonNull LinearLayout llQLabel,
      @NonNull LinearLayout llQLabelContent, @NonNull LinearLayout llQuestion,
      @NonNull LinearLayout llQuestionAnalysis, @NonNull LinearLayout llQuestionAnswer,
      @NonNull LinearLayout llQuestionBottom, @NonNull LinearLayout llQuestionComment,
      @NonNull LinearLayout llQuestionOutline, @NonNull LinearLayout llQuestionRestore,
      @NonNull LinearLayout llQuestionStat, @NonNull RelativeLayout rlAigc,
      @NonNull RecyclerView rvAigc, @NonNull RecyclerView rvDifficultyStar,
      @NonNull RecyclerView rvQuestionOption, @NonNull TextView tvAigcMore,
      @NonNull TextView tvQuestionAnalysis, @NonNull TextView tvQuestionAnswerMy,
      @NonNull TextView tvQuestionAnswerRight, @NonNull TextView tvQuestionCollect,
      @NonNull TextView tvQuestionCommentNum, @NonNull TextView tvQuestionCorrection,
      @NonNull TextView tvQuestionFriend, @NonNull TextView tvQuestionNote,
      @NonNull TextView tvQuestionOutline, @NonNull TextView tvQuestionPraise,
      @NonNull TextView tvQuestionRestore, @NonNull TextView tvQuestionSeek,
      @NonNull TextView tvQuestionSeekPosition, @NonNull TextView tvQuestionStatic,
      @NonNull TextView tvQuestionTitle, @NonNull TextView tvQuestionType,
      @NonNull TextView tvSubmitAnswer, @NonNull TextView tvWriteComment) {
    this.rootView = rootView;
    this.ivQuestionAnalysisImg = ivQuestionAnalysisImg;
    this.ivQuestionImg = ivQuestionImg;
    this.ivQuestionRestoreImg = ivQuestionRestoreImg;
    this.llQLabel = llQLabel;
    this.llQLabelContent = llQLabelContent;
    this.llQuestion = llQuestion;
    this.llQuestionAnalysis = llQuestionAnalysis;
    this.llQuestionAnswer = llQuestionAnswer;
    this.llQuestionBottom = llQuestionBottom;
    this.llQuestionComment = llQuestionComment;
    this.llQuestionOutline = llQuestionOutline;
    this.llQuestionRestore = llQuestionRestore;
    this.llQuestionStat = llQuestionStat;
    this.rlAigc = rlAigc;
    this.rvAigc = rvAigc;
    this.rvDifficultyStar = rvDifficultyStar;
    this.rvQuestionOption = rvQuestionOption;
    this.tvAigcMore = tvAigcMore;
    this.tvQuestionAnalysis = tvQuestionAnalysis;
    this.tvQuestionAnswerMy = tvQuestionAnswerMy;
    this.tvQuestionAnswerRight = tvQuestionAnswerRight;
    this.tvQuestionCollect = tvQuestionCollect;
    this.tvQuestionCommentNum = tvQuestionCommentNum;
    this.tvQuestionCorrection = tvQuestionCorrection;
    this.tvQuestionFriend = tvQuestionFriend;
    this.tvQuestionNote = tvQuestionNote;
    this.tvQuestionOutline = tvQuestionOutline;
    this.tvQuestionPraise = tvQuestionPraise;
    this.tvQuestionRestore = tvQuestionRestore;
    this.tvQuestionSeek = tvQuestionSeek;
    this.tvQuestionSeekPosition = tvQuestionSeekPosition;
    this.tvQuestionStatic = tvQuestionStatic;
    this.tvQuestionTitle = tvQuestionTitle;
    this.tvQuestionType = tvQuestionType;
    this.tvSubmitAnswer = tvSubmitAnswer;
    this.tvWriteComment = tvWriteComment;
  }

  /**
   * Returns the same RelativeLayout that bind received. It narrows ViewBinding's View return type,
   * so callers get the layout type without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a detached view. With no parent, the inflater has nothing to build LayoutParams
   * from, so the root's own layout attributes take effect only once it is added somewhere.
   */
  @NonNull
  public static FragmentQuestionChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because addView is called
   * on it directly. parent may be null only when attachToParent is false.
   */
  @NonNull
  public static FragmentQuestionChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot makes the inflater return the layout's own root rather than
    // parent. Passing parent still lets it create LayoutParams of parent's type for that root.
    View root = inflater.inflate(R.layout.fragment_question_choice, parent, false);
    // The manual addView runs before bind, so if bind then throws for a missing view, the root is
    // already inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every field lookup happens in bind, so both overloads fail in the same way on a layout that
    // lacks an id.
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds these ids, not only one produced by inflate. The final
   * cast also requires rootView itself to be a RelativeLayout.
   */
  @NonNull
  public static FragmentQuestionChoiceBinding bind(@NonNull View rootView) {
    // id always holds the id tried last, so after a break it still identifies the view that was
    // missing.
    int id;
    // The labeled block gives one exit for every failure: each failed lookup breaks to the error
    // code after the block, and only the path where every lookup succeeds returns from inside it.
    missingId: {
      id = R.id.iv_question_analysis_img;
      // findChildViewById searches below rootView for the id. Its generic result is cast to the
      // declared type, so a view of another type under this id throws ClassCastException here
      // instead of yielding null.
      ImageView ivQuestionAnalysisImg = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestionAnalysisImg == null) {
        break missingId;
      }

      id = R.id.iv_question_img;
      ImageView ivQuestionImg = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestionImg == null) {
        break missingId;
      }

      id = R.id.iv_question_restore_img;
      ImageView ivQuestionRestoreImg = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestionRestoreImg == null) {
        break missingId;
      }

      id = R.id.ll_q_label;
      LinearLayout llQLabel = ViewBindings.findChildViewById(rootView, id);
      if (llQLabel == null) {
        break missingId;
      }

      id = R.id.ll_q_label_content;
      LinearLayout llQLabelContent = ViewBindings.findChildViewById(rootView, id);
      if (llQLabelContent == null) {
        break missingId;
      }

      // Order matters only for which id the error names. If the layout lacks both tv_question_note
      // and tv_write_comment, the check for tv_question_note breaks first, the message names that
      // id, and the later lookups never run.
      id = R.id.ll_question;
      LinearLayout llQuestion = ViewBindings.findChildViewById(rootView, id);
      if (llQuestion == null) {
        break missingId;
      }

      id = R.id.ll_question_analysis;
      LinearLayout llQuestionAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (llQuestionAnalysis == null) {
        break missingId;
      }

      id = R.id.ll_question_answer;
      LinearLayout llQuestionAnswer = ViewBindings.findChildViewById(rootView, id);
      if (llQuestionAnswer == null) {
        break missingId;
      }

      id = R.id.ll_question_bottom;
      LinearLayout llQuestionBottom = ViewBindings.findChildViewById(rootView, id);
      if (llQuestionBottom == null) {
        break missingId;
      }

      id = R.id.ll_question_comment;
      LinearLayout llQuestionComment = ViewBindings.findChildViewById(rootView, id);
      if (llQuestionComment == null) {
        break missingId;
      }

      id = R.id.ll_question_outline;
      LinearLayout llQuestionOutline = ViewBindings.findChildViewById(rootView, id);
      if (llQuestionOutline == null) {
        break missingId;
      }

      id = R.id.ll_question_restore;
      LinearLayout llQuestionRestore = ViewBindings.findChildViewById(rootView, id);
      if (llQuestionRestore == null) {
        break missingId;
      }

      id = R.id.ll_question_stat;
      LinearLayout llQuestionStat = ViewBindings.findChildViewById(rootView, id);
      if (llQuestionStat == null) {
        break missingId;
      }

      id = R.id.rl_aigc;
      RelativeLayout rlAigc = ViewBindings.findChildViewById(rootView, id);
      if (rlAigc == null) {
        break missingId;
      }

      id = R.id.rv_aigc;
      RecyclerView rvAigc = ViewBindings.findChildViewById(rootView, id);
      if (rvAigc == null) {
        break missingId;
      }

      id = R.id.rv_difficulty_star;
      RecyclerView rvDifficultyStar = ViewBindings.findChildViewById(rootView, id);
      if (rvDifficultyStar == null) {
        break missingId;
      }

      // rv_question_option is the one id required here that FragmentQuestionSubjectBinding.bind
      // does not look up.
      id = R.id.rv_question_option;
      RecyclerView rvQuestionOption = ViewBindings.findChildViewById(rootView, id);
      if (rvQuestionOption == null) {
        break missingId;
      }

      id = R.id.tv_aigc_more;
      TextView tvAigcMore = ViewBindings.findChildViewById(rootView, id);
      if (tvAigcMore == null) {
        break missingId;
      }

      id = R.id.tv_question_analysis;
      TextView tvQuestionAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionAnalysis == null) {
        break missingId;
      }

      id = R.id.tv_question_answer_my;
      TextView tvQuestionAnswerMy = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionAnswerMy == null) {
        break missingId;
      }

      id = R.id.tv_question_answer_right;
      TextView tvQuestionAnswerRight = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionAnswerRight == null) {
        break missingId;
      }

      id = R.id.tv_question_collect;
      TextView tvQuestionCollect = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionCollect == null) {
        break missingId;
      }

      id = R.id.tv_question_comment_num;
      TextView tvQuestionCommentNum = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionCommentNum == null) {
        break missingId;
      }

      id = R.id.tv_question_correction;
      TextView tvQuestionCorrection = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionCorrection == null) {
        break missingId;
      }

      id = R.id.tv_question_friend;
      TextView tvQuestionFriend = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionFriend == null) {
        break missingId;
      }

      id = R.id.tv_question_note;
      TextView tvQuestionNote = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionNote == null) {
        break missingId;
      }

      id = R.id.tv_question_outline;
      TextView tvQuestionOutline = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionOutline == null) {
        break missingId;
      }

      id = R.id.tv_question_praise;
      TextView tvQuestionPraise = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionPraise == null) {
        break missingId;
      }

      id = R.id.tv_question_restore;
      TextView tvQuestionRestore = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionRestore == null) {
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

      id = R.id.tv_question_static;
      TextView tvQuestionStatic = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionStatic == null) {
        break missingId;
      }

      id = R.id.tv_question_title;
      TextView tvQuestionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionTitle == null) {
        break missingId;
      }

      id = R.id.tv_question_type;
      TextView tvQuestionType = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionType == null) {
        break missingId;
      }

      id = R.id.tv_submit_answer;
      TextView tvSubmitAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmitAnswer == null) {
        break missingId;
      }

      id = R.id.tv_write_comment;
      TextView tvWriteComment = ViewBindings.findChildViewById(rootView, id);
      if (tvWriteComment == null) {
        break missingId;
      }

      // Reached only after every lookup above has succeeded. If the layout's root element is not a
      // RelativeLayout, this cast throws ClassCastException even though every child was found.
      return new FragmentQuestionChoiceBinding((RelativeLayout) rootView, ivQuestionAnalysisImg,
          ivQuestionImg, ivQuestionRestoreImg, llQLabel, llQLabelContent, llQuestion,
          llQuestionAnalysis, llQuestionAnswer, llQuestionBottom, llQuestionComment,
          llQuestionOutline, llQuestionRestore, llQuestionStat, rlAigc, rvAigc, rvDifficultyStar,
          rvQuestionOption, tvAigcMore, tvQuestionAnalysis, tvQuestionAnswerMy,
          tvQuestionAnswerRight, tvQuestionCollect, tvQuestionCommentNum, tvQuestionCorrection,
          tvQuestionFriend, tvQuestionNote, tvQuestionOutline, tvQuestionPraise, tvQuestionRestore,
          tvQuestionSeek, tvQuestionSeekPosition, tvQuestionStatic, tvQuestionTitle, tvQuestionType,
          tvSubmitAnswer, tvWriteComment);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the resource instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers are not forced to catch it. A layout that
    // lacks any required view fails here at bind time, not later when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
