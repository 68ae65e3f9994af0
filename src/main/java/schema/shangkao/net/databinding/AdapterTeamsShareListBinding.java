/*
 * Wraps the adapter_teams_share_list layout in an object with typed, non-null references to its
 * thirteen child views: three image views, two LinearLayout sections, one RelativeLayout block and
 * seven text views. Instances are built only through bind, called directly or through either
 * inflate overload, so each field is filled by an id lookup under the root. Lookups run in
 * declaration order and stop at the first absent id. bind reports that id by resource name in a
 * NullPointerException. No other state is kept, and the root is exposed through getRoot as a
 * LinearLayout.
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
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import schema.shangkao.net.R;

public final class AdapterTeamsShareListBinding implements ViewBinding {
  /**
   * Private. Callers reach it through getRoot, whose LinearLayout type depends on the cast in
   * bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDocument;

  @NonNull
  public final ImageView ivQuestionComment;

  @NonNull
  public final ImageFilterView ivTeamsUserimg;

  @NonNull
  public final LinearLayout llTeamsAttachment;

  @NonNull
  public final LinearLayout llTeamsShareComment;

  @NonNull
  public final RelativeLayout rlShareContent;

  @NonNull
  public final TextView tvDocumentContent;

  @NonNull
  public final TextView tvGoDownload;

  @NonNull
  public final TextView tvTeamsCommentNum;

  @NonNull
  public final TextView tvTeamsShareContent;

  @NonNull
  public final TextView tvTeamsShareContentTag;

  @NonNull
  public final TextView tvTeamsShareTitle;

  @NonNull
  public final TextView tvTeamsUsername;

  /**
   * Private constructor, so only bind creates instances. That is why every field can be marked
   * non-null.
   */
  private AdapterTeamsShareListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDocument, @NonNull ImageView ivQuestionComment,
      @NonNull ImageFilterView ivTeamsUserimg, @NonNull LinearLayout llTeamsAttachment,
      @NonNull LinearLayout llTeamsShareComment, @NonNull RelativeLayout rlShareContent,
      @NonNull TextView tvDocumentContent, @NonNull TextView tvGoDownload,
      @NonNull TextView tvTeamsCommentNum, @NonNull TextView tvTeamsShareContent,
      @NonNull TextView tvTeamsShareContentTag, @NonNull TextView tvTeamsShareTitle,
      @NonNull TextView tvTeamsUsername) {
    this.rootView = rootView;
    this.ivDocument = ivDocument;
    this.ivQuestionComment = ivQuestionComment;
    this.ivTeamsUserimg = ivTeamsUserimg;
    this.llTeamsAttachment = llTeamsAttachment;
    this.llTeamsShareComment = llTeamsShareComment;
    this.rlShareContent = rlShareContent;
    this.tvDocumentContent = tvDocumentContent;
    this.tvGoDownload = tvGoDownload;
    this.tvTeamsCommentNum = tvTeamsCommentNum;
    this.tvTeamsShareContent = tvTeamsShareContent;
    this.tvTeamsShareContentTag = tvTeamsShareContentTag;
    this.tvTeamsShareTitle = tvTeamsShareTitle;
    this.tvTeamsUsername = tvTeamsUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterTeamsShareListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent with attachToParent false, so the view is created detached and
    // without parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterTeamsShareListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false here. The root still receives layout parameters from a
    // non-null parent, and attaching is done with addView instead.
    View root = inflater.inflate(R.layout.adapter_teams_share_list, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterTeamsShareListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // Setting id before each find means the break leaves id on the view that failed. If
      // iv_document and tv_go_download are both absent, only iv_document is named.
      id = R.id.iv_document;
      ImageView ivDocument = ViewBindings.findChildViewById(rootView, id);
      if (ivDocument == null) {
        break missingId;
      }

      id = R.id.iv_question_comment;
      ImageView ivQuestionComment = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestionComment == null) {
        break missingId;
      }

      id = R.id.iv_teams_userimg;
      ImageFilterView ivTeamsUserimg = ViewBindings.findChildViewById(rootView, id);
      if (ivTeamsUserimg == null) {
        break missingId;
      }

      id = R.id.ll_teams_attachment;
      LinearLayout llTeamsAttachment = ViewBindings.findChildViewById(rootView, id);
      if (llTeamsAttachment == null) {
        break missingId;
      }

      id = R.id.ll_teams_share_comment;
      LinearLayout llTeamsShareComment = ViewBindings.findChildViewById(rootView, id);
      if (llTeamsShareComment == null) {
        break missingId;
      }

      id = R.id.rl_share_content;
      // Typed as RelativeLayout, so a view with this id of another class fails with a
      // ClassCastException when the lookup result is assigned.
      RelativeLayout rlShareContent = ViewBindings.findChildViewById(rootView, id);
      if (rlShareContent == null) {
        break missingId;
      }

      id = R.id.tv_document_content;
      TextView tvDocumentContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDocumentContent == null) {
        break missingId;
      }

      id = R.id.tv_go_download;
      TextView tvGoDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvGoDownload == null) {
        break missingId;
      }

      id = R.id.tv_teams_comment_num;
      TextView tvTeamsCommentNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamsCommentNum == null) {
        break missingId;
      }

      id = R.id.tv_teams_share_content;
      TextView tvTeamsShareContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamsShareContent == null) {
        break missingId;
      }

      id = R.id.tv_teams_share_content_tag;
      TextView tvTeamsShareContentTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamsShareContentTag == null) {
        break missingId;
      }

      id = R.id.tv_teams_share_title;
      TextView tvTeamsShareTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamsShareTitle == null) {
        break missingId;
      }

      id = R.id.tv_teams_username;
      TextView tvTeamsUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamsUsername == null) {
        break missingId;
      }

      // All thirteen lookups succeeded. The root itself is cast to LinearLayout here, so a root of
      // another type throws ClassCastException rather than the missing-view error.
      return new AdapterTeamsShareListBinding((LinearLayout) rootView, ivDocument, ivQuestionComment,
          ivTeamsUserimg, llTeamsAttachment, llTeamsShareComment, rlShareContent, tvDocumentContent,
          tvGoDownload, tvTeamsCommentNum, tvTeamsShareContent, tvTeamsShareContentTag,
          tvTeamsShareTitle, tvTeamsUsername);
    }
    // Turns the numeric id left by the break into its resource name, so the exception message
    // names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
