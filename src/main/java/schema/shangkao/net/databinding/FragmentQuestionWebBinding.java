/*
 * Holds typed references to the RelativeLayout root of the fragment_question_web layout and to
 * fourteen views inside it: one ImageView, three LinearLayouts, one RelativeLayout, eight
 * TextViews and one WebView. Callers either inflate the layout through one of the two inflate
 * methods or pass an already inflated tree to bind. Both paths end in bind, which looks up each
 * view by its id and builds the instance through the private constructor. Once built, every
 * reference is final, and instances share no state.
 */
package schema.shangkao.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import schema.shangkao.net.R;

public final class FragmentQuestionWebBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, so the root is read through the ViewBinding
   * interface method rather than as a field.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivQuestionComment;

  @NonNull
  public final LinearLayout llQuestionBottom;

  @NonNull
  public final LinearLayout llQuestionComment;

  @NonNull
  public final LinearLayout llRightError;

  @NonNull
  public final RelativeLayout rlQuestionComment;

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
  public final TextView tvWriteComment;

  @NonNull
  public final WebView webQuestion;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null; the constructor itself does no checking and only stores the references.
   */
  private FragmentQuestionWebBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivQuestionComment, @NonNull LinearLayout llQuestionBottom,
      @NonNull LinearLayout llQuestionComment, @NonNull LinearLayout llRightError,
      @NonNull RelativeLayout rlQuestionComment, @NonNull TextView tvQError,
      @NonNull TextView tvQRight, @NonNull TextView tvQuestionCollect,
      @NonNull TextView tvQuestionCommentNum, @NonNull TextView tvQuestionFriend,
      @NonNull TextView tvQuestionNote, @NonNull TextView tvQuestionPraise,
      @NonNull TextView tvWriteComment, @NonNull WebView webQuestion) {
    this.rootView = rootView;
    this.ivQuestionComment = ivQuestionComment;
    this.llQuestionBottom = llQuestionBottom;
    this.llQuestionComment = llQuestionComment;
    this.llRightError = llRightError;
    this.rlQuestionComment = rlQuestionComment;
    this.tvQError = tvQError;
    this.tvQRight = tvQRight;
    this.tvQuestionCollect = tvQuestionCollect;
    this.tvQuestionCommentNum = tvQuestionCommentNum;
    this.tvQuestionFriend = tvQuestionFriend;
    this.tvQuestionNote = tvQuestionNote;
    this.tvQuestionPraise = tvQuestionPraise;
    this.tvWriteComment = tvWriteComment;
    this.webQuestion = webQuestion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuestionWebBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuestionWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always left false here even when a parent is given, because an attaching
    // inflate returns the parent rather than the layout's own root. The parent still supplies
    // layout parameters, and attaching is done by hand below so that bind always receives the
    // inflated root.
    View root = inflater.inflate(R.layout.fragment_question_web, parent, false);
    // When attachToParent is true the parent must not be null, because addView is called on it
    // directly and a null parent ends in a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuestionWebBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup writes the id it is about to search for into id before searching. A break out of
    // this labelled block therefore leaves id naming the first view that was not found. The block
    // reaches the error path only by a break, because its last statement returns.
    missingId: {
      // Lookups run in this fixed order and stop at the first failure; if both this view and
      // webQuestion were absent, only this one's id would be reported.
      id = R.id.iv_question_comment;
      ImageView ivQuestionComment = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestionComment == null) {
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

      id = R.id.rl_question_comment;
      RelativeLayout rlQuestionComment = ViewBindings.findChildViewById(rootView, id);
      if (rlQuestionComment == null) {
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

      id = R.id.tv_write_comment;
      TextView tvWriteComment = ViewBindings.findChildViewById(rootView, id);
      if (tvWriteComment == null) {
        break missingId;
      }

      id = R.id.webQuestion;
      WebView webQuestion = ViewBindings.findChildViewById(rootView, id);
      if (webQuestion == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; a root of another type fails here
      // with a ClassCastException rather than the missing-view error.
      return new FragmentQuestionWebBinding((RelativeLayout) rootView, ivQuestionComment,
          llQuestionBottom, llQuestionComment, llRightError, rlQuestionComment, tvQError, tvQRight,
          tvQuestionCollect, tvQuestionCommentNum, tvQuestionFriend, tvQuestionNote,
          tvQuestionPraise, tvWriteComment, webQuestion);
    }
    // getResourceName turns the numeric id back into its full resource name (package, type and
    // entry), so the message names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // All fourteen views are required and there is no partial binding, so any single absent id
    // aborts the whole bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
