/*
 * Turns the activity_answer_page_web layout into typed references to its views, so callers reach
 * the web view, player, progress bar, bottom bars and labels through fields instead of repeated
 * lookups. Either inflate overload builds the view tree and hands it to bind. bind looks up every
 * required child by id in a fixed order and calls the private constructor only when all of them
 * are found. A missing child stops the lookups and throws with the resource name of that id. Once
 * built, the instance holds final references that never change, and getRoot returns the same
 * RelativeLayout that was inflated or passed to bind.
 */
package schema.shangkao.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;

import schema.shangkao.net.R;
import schema.shangkao.net.widget.DraggablePlayerLayout;

/**
 * Each instance is tied to one inflated view tree, and all its references point into that tree, so
 * holding the binding also keeps every one of those views reachable.
 */
public final class ActivityAnswerPageWebBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is the same object as rlMainAnswer, because bind
   * passes the root cast to RelativeLayout for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivQuestionComment;

  @NonNull
  public final LinearLayout llQuestionAigc;

  @NonNull
  public final LinearLayout llQuestionBottom;

  @NonNull
  public final LinearLayout llQuestionComment;

  @NonNull
  public final LinearLayout llRightError;

  @NonNull
  public final LinearLayout llWeb;

  @NonNull
  public final DraggablePlayerLayout miniContainer;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final ProgressBar rectProgressBar;

  @NonNull
  public final RelativeLayout rlMainAnswer;

  @NonNull
  public final RelativeLayout rlQuestionComment;

  @NonNull
  public final TextView tvChapterTitle;

  @NonNull
  public final TextView tvQError;

  @NonNull
  public final TextView tvQRight;

  @NonNull
  public final TextView tvQuestionCollect;

  @NonNull
  public final TextView tvQuestionCommentNum;

  @NonNull
  public final TextView tvQuestionFriend;

  @NonNull
  public final TextView tvQuestionNote;

  @NonNull
  public final TextView tvQuestionPraise;

  @NonNull
  public final TextView tvQuestionTeams;

  @NonNull
  public final TextView tvWriteComment;

  @NonNull
  public final WebView webviewQues;

  private ActivityAnswerPageWebBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivQuestionComment, @NonNull LinearLayout llQuestionAigc,
      @NonNull LinearLayout llQuestionBottom, @NonNull LinearLayout llQuestionComment,
      @NonNull LinearLayout llRightError, @NonNull LinearLayout llWeb,
      @NonNull DraggablePlayerLayout miniContainer, @NonNull PlayerView playerView,
      @NonNull ProgressBar rectProgressBar, @NonNull RelativeLayout rlMainAnswer,
      @NonNull RelativeLayout rlQuestionComment, @NonNull TextView tvChapterTitle,
      @NonNull TextView tvQError, @NonNull TextView tvQRight, @NonNull TextView tvQuestionCollect,
      @NonNull TextView tvQuestionCommentNum, @NonNull TextView tvQuestionFriend,
      @NonNull TextView tvQuestionNote, @NonNull TextView tvQuestionPraise,
      @NonNull TextView tvQuestionTeams, @NonNull TextView tvWriteComment,
      @NonNull WebView webviewQues) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivQuestionComment = ivQuestionComment;
    this.llQuestionAigc = llQuestionAigc;
    this.llQuestionBottom = llQuestionBottom;
    this.llQuestionComment = llQuestionComment;
    this.llRightError = llRightError;
    this.llWeb = llWeb;
    this.miniContainer = miniContainer;
    this.playerView = playerView;
    this.rectProgressBar = rectProgressBar;
    this.rlMainAnswer = rlMainAnswer;
    this.rlQuestionComment = rlQuestionComment;
    this.tvChapterTitle = tvChapterTitle;
    this.tvQError = tvQError;
    this.tvQRight = tvQRight;
    this.tvQuestionCollect = tvQuestionCollect;
    this.tvQuestionCommentNum = tvQuestionCommentNum;
    this.tvQuestionFriend = tvQuestionFriend;
    this.tvQuestionNote = tvQuestionNote;
    this.tvQuestionPraise = tvQuestionPraise;
    this.tvQuestionTeams = tvQuestionTeams;
    this.tvWriteComment = tvWriteComment;
    this.webviewQues = webviewQues;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, layout_ attributes on the layout's root are not turned into layout params, and
   * the root is not attached anywhere.
   */
  @NonNull
  public static ActivityAnswerPageWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnswerPageWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the parent only supplies layout params
    // for the root. Attaching is left to the explicit addView below, which means inflate returns
    // the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.activity_answer_page_web, parent, false);
    // When attachToParent is true the caller must pass a non-null parent, or addView throws
    // NullPointerException. The one-argument overload avoids this by passing null with false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts an already-built view tree whose root is a RelativeLayout; the casts below throw
   * ClassCastException for any other root type.
   */
  @NonNull
  public static ActivityAnswerPageWebBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id for the error below.
    int id;
    // The labeled block gives every missing view one shared exit: a break skips the return, so
    // reaching the lines after the block always means a lookup failed.
    missingId: {
      // Lookups run in this order and stop at the first null. If both iv_close and tv_q_error were
      // missing, the error would name iv_close.
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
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

      id = R.id.ll_right_error;
      LinearLayout llRightError = ViewBindings.findChildViewById(rootView, id);
      if (llRightError == null) {
        break missingId;
      }

      id = R.id.ll_web;
      LinearLayout llWeb = ViewBindings.findChildViewById(rootView, id);
      if (llWeb == null) {
        break missingId;
      }

      id = R.id.miniContainer;
      DraggablePlayerLayout miniContainer = ViewBindings.findChildViewById(rootView, id);
      if (miniContainer == null) {
        break missingId;
      }

      id = R.id.playerView;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.rectProgressBar;
      ProgressBar rectProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (rectProgressBar == null) {
        break missingId;
      }

      // rlMainAnswer is the root itself, so it is taken by cast instead of by findChildViewById,
      // which searches below the root. The cast comes after the first ten lookups, so a wrongly
      // typed root only surfaces as ClassCastException once those succeed.
      RelativeLayout rlMainAnswer = (RelativeLayout) rootView;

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

      id = R.id.tv_q_error;
      TextView tvQError = ViewBindings.findChildViewById(rootView, id);
      if (tvQError == null) {
        break missingId;
      }

      id = R.id.tv_q_right;
      TextView tvQRight = ViewBindings.findChildViewById(rootView, id);
      if (tvQRight == null) {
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

      id = R.id.tv_question_note;
      TextView tvQuestionNote = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionNote == null) {
        break missingId;
      }

      id = R.id.tv_question_praise;
      TextView tvQuestionPraise = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionPraise == null) {
        break missingId;
      }

      id = R.id.tv_question_teams;
      TextView tvQuestionTeams = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionTeams == null) {
        break missingId;
      }

      id = R.id.tv_write_comment;
      TextView tvWriteComment = ViewBindings.findChildViewById(rootView, id);
      if (tvWriteComment == null) {
        break missingId;
      }

      id = R.id.webview_ques;
      WebView webviewQues = ViewBindings.findChildViewById(rootView, id);
      if (webviewQues == null) {
        break missingId;
      }

      // Reached only when all 22 lookups returned non-null. The root is cast again here and passed
      // both as rootView and, through rlMainAnswer, as a public field.
      return new ActivityAnswerPageWebBinding((RelativeLayout) rootView, ivClose,
          ivQuestionComment, llQuestionAigc, llQuestionBottom, llQuestionComment, llRightError,
          llWeb, miniContainer, playerView, rectProgressBar, rlMainAnswer, rlQuestionComment,
          tvChapterTitle, tvQError, tvQRight, tvQuestionCollect, tvQuestionCommentNum,
          tvQuestionFriend, tvQuestionNote, tvQuestionPraise, tvQuestionTeams, tvWriteComment,
          webviewQues);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message ends
    // with something like id/tv_q_error rather than a bare integer. It throws
    // Resources.NotFoundException if the id has no name in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a half-filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
