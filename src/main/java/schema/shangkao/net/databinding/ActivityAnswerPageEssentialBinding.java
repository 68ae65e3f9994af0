/*
 * Binds the fuller answer page layout: a RelativeLayout root with a question ViewPager, a
 * CustomRectangleProgressBar, a chapter title, play controls, a comment bar and a bottom row of
 * text actions. bind looks up every child by id, one after another in field order, and stops at
 * the first absent one. Reaching the constructor means all lookups succeeded, so every public
 * field is non-null. The root fills both rootView and rlMainAnswer, and the private constructor
 * leaves inflate and bind as the only ways to get an instance.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import schema.shangkao.net.R;
import schema.shangkao.net.widget.CustomRectangleProgressBar;

public final class ActivityAnswerPageEssentialBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as the app's own widget class; bind assigns whatever view carries R.id.customProgressBar
   * to this type, so a different view class under that id fails with ClassCastException.
   */
  @NonNull
  public final CustomRectangleProgressBar customProgressBar;

  @NonNull
  public final ImageView ivClosePlay;

  @NonNull
  public final ImageView ivPlayVideo;

  @NonNull
  public final ImageView ivQuestionComment;

  @NonNull
  public final LinearLayout llQuestionAigc;

  @NonNull
  public final LinearLayout llQuestionBottom;

  @NonNull
  public final LinearLayout llQuestionComment;

  /**
   * Same object as getRoot(); bind takes it from the root rather than by lookup.
   */
  @NonNull
  public final RelativeLayout rlMainAnswer;

  @NonNull
  public final RelativeLayout rlPlay;

  @NonNull
  public final RelativeLayout rlQuestionComment;

  @NonNull
  public final TextView tvChapterTitle;

  @NonNull
  public final TextView tvNextChapter;

  @NonNull
  public final TextView tvQuestionAnswer;

  @NonNull
  public final TextView tvQuestionAudio;

  @NonNull
  public final TextView tvQuestionCollect;

  @NonNull
  public final TextView tvQuestionCommentNum;

  @NonNull
  public final TextView tvQuestionFriend;

  @NonNull
  public final TextView tvWriteComment;

  /**
   * Held as a plain View, so only View methods such as visibility or background are available
   * without a cast.
   */
  @NonNull
  public final View viewBottomLine;

  @NonNull
  public final ViewPager vpQuestion;

  /**
   * Only stores references; bind does the lookups and passes the arguments in field order.
   */
  private ActivityAnswerPageEssentialBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomRectangleProgressBar customProgressBar, @NonNull ImageView ivClosePlay,
      @NonNull ImageView ivPlayVideo, @NonNull ImageView ivQuestionComment,
      @NonNull LinearLayout llQuestionAigc, @NonNull LinearLayout llQuestionBottom,
      @NonNull LinearLayout llQuestionComment, @NonNull RelativeLayout rlMainAnswer,
      @NonNull RelativeLayout rlPlay, @NonNull RelativeLayout rlQuestionComment,
      @NonNull TextView tvChapterTitle, @NonNull TextView tvNextChapter,
      @NonNull TextView tvQuestionAnswer, @NonNull TextView tvQuestionAudio,
      @NonNull TextView tvQuestionCollect, @NonNull TextView tvQuestionCommentNum,
      @NonNull TextView tvQuestionFriend, @NonNull TextView tvWriteComment,
      @NonNull View viewBottomLine, @NonNull ViewPager vpQuestion) {
    this.rootView = rootView;
    this.customProgressBar = customProgressBar;
    this.ivClosePlay = ivClosePlay;
    this.ivPlayVideo = ivPlayVideo;
    this.ivQuestionComment = ivQuestionComment;
    this.llQuestionAigc = llQuestionAigc;
    this.llQuestionBottom = llQuestionBottom;
    this.llQuestionComment = llQuestionComment;
    this.rlMainAnswer = rlMainAnswer;
    this.rlPlay = rlPlay;
    this.rlQuestionComment = rlQuestionComment;
    this.tvChapterTitle = tvChapterTitle;
    this.tvNextChapter = tvNextChapter;
    this.tvQuestionAnswer = tvQuestionAnswer;
    this.tvQuestionAudio = tvQuestionAudio;
    this.tvQuestionCollect = tvQuestionCollect;
    this.tvQuestionCommentNum = tvQuestionCommentNum;
    this.tvQuestionFriend = tvQuestionFriend;
    this.tvWriteComment = tvWriteComment;
    this.viewBottomLine = viewBottomLine;
    this.vpQuestion = vpQuestion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAnswerPageEssentialBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned view is detached and its root layout_ attributes produce no
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnswerPageEssentialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given, it supplies LayoutParams, while attachToRoot false keeps the root as
    // the return value. addView then attaches the root, and it throws NullPointerException if
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_answer_page_essential, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnswerPageEssentialBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The lookups run strictly in order, so when several children are absent only the first in
    // field order is reported. For example, with both tv_next_chapter and vp_question absent, the
    // message names tv_next_chapter.
    missingId: {
      id = R.id.customProgressBar;
      // findChildViewById is generic, so the type check happens at this assignment; each later
      // lookup follows the same pattern.
      CustomRectangleProgressBar customProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (customProgressBar == null) {
        break missingId;
      }

      id = R.id.iv_close_play;
      ImageView ivClosePlay = ViewBindings.findChildViewById(rootView, id);
      if (ivClosePlay == null) {
        break missingId;
      }

      id = R.id.iv_play_video;
      ImageView ivPlayVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayVideo == null) {
        break missingId;
      }

      id = R.id.iv_question_comment;
      ImageView ivQuestionComment = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestionComment == null) {
        break missingId;
      }

      id = R.id.ll_question_aigc;
      LinearLayout llQuestionAigc = ViewBindings.findChildViewById(rootView, id);
      if (llQuestionAigc == null) {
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

      // The root holds this id and findChildViewById searches only below the root, so the root is
      // cast directly. id still holds R.id.ll_question_comment here, which does no harm because no
      // break comes before id is reassigned.
      RelativeLayout rlMainAnswer = (RelativeLayout) rootView;

      id = R.id.rl_play;
      RelativeLayout rlPlay = ViewBindings.findChildViewById(rootView, id);
      if (rlPlay == null) {
        break missingId;
      }

      id = R.id.rl_question_comment;
      RelativeLayout rlQuestionComment = ViewBindings.findChildViewById(rootView, id);
      if (rlQuestionComment == null) {
        break missingId;
      }

      id = R.id.tv_chapter_title;
      TextView tvChapterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChapterTitle == null) {
        break missingId;
      }

      id = R.id.tv_next_chapter;
      TextView tvNextChapter = ViewBindings.findChildViewById(rootView, id);
      if (tvNextChapter == null) {
        break missingId;
      }

      id = R.id.tv_question_answer;
      TextView tvQuestionAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionAnswer == null) {
        break missingId;
      }

      id = R.id.tv_question_audio;
      TextView tvQuestionAudio = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionAudio == null) {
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

      id = R.id.tv_question_friend;
      TextView tvQuestionFriend = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionFriend == null) {
        break missingId;
      }

      id = R.id.tv_write_comment;
      TextView tvWriteComment = ViewBindings.findChildViewById(rootView, id);
      if (tvWriteComment == null) {
        break missingId;
      }

      id = R.id.view_bottom_line;
      // Any view class passes this lookup, since the declared type is View.
      View viewBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomLine == null) {
        break missingId;
      }

      id = R.id.vp_question;
      ViewPager vpQuestion = ViewBindings.findChildViewById(rootView, id);
      if (vpQuestion == null) {
        break missingId;
      }

      // The root cast runs only after all lookups; a non-RelativeLayout root would already have
      // failed at the rlMainAnswer cast above with ClassCastException.
      return new ActivityAnswerPageEssentialBinding((RelativeLayout) rootView, customProgressBar,
          ivClosePlay, ivPlayVideo, ivQuestionComment, llQuestionAigc, llQuestionBottom,
          llQuestionComment, rlMainAnswer, rlPlay, rlQuestionComment, tvChapterTitle, tvNextChapter,
          tvQuestionAnswer, tvQuestionAudio, tvQuestionCollect, tvQuestionCommentNum,
          tvQuestionFriend, tvWriteComment, viewBottomLine, vpQuestion);
    }
    // getResourceName turns the int id into "package:type/entry" form, for example
    // "<package>:id/tv_write_comment", and throws Resources.NotFoundException if those resources
    // do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
