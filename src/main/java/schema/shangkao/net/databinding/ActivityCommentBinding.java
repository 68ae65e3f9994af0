/*
 * Wraps the view tree of one layout in an object with a typed field for each of twelve named child
 * views. Both inflate overloads build the tree and hand its root to bind. bind looks up every
 * child id under that root, in a fixed order, and passes the results to the private constructor.
 * It stops at the first id it cannot find and throws, so an instance is only created when all
 * twelve views are present. The instance holds only final fields set once in the constructor and
 * keeps no other state.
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
import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

import schema.shangkao.net.R;

/**
 * The constructor is private, so instances come only from bind, directly or through inflate; that
 * is why every public field can be marked non-null.
 */
public final class ActivityCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager frageList;

  @NonNull
  public final ImageView ivDocument;

  @NonNull
  public final ImageFilterView ivTeamsUserimg;

  @NonNull
  public final LinearLayout llTeamsAttachment;

  @NonNull
  public final LinearLayout llTeamsTop;

  @NonNull
  public final RelativeLayout rlShareContent;

  @NonNull
  public final MagicIndicator tabview;

  @NonNull
  public final TextView tvDocumentContent;

  @NonNull
  public final TextView tvTeamsShareContent;

  @NonNull
  public final TextView tvTeamsShareContentTag;

  @NonNull
  public final TextView tvTeamsShareTitle;

  @NonNull
  public final TextView tvTeamsUsername;

  /**
   * Only stores the references; all lookups and null checks happen in bind before this is called.
   */
  private ActivityCommentBinding(@NonNull LinearLayout rootView, @NonNull ViewPager frageList,
      @NonNull ImageView ivDocument, @NonNull ImageFilterView ivTeamsUserimg,
      @NonNull LinearLayout llTeamsAttachment, @NonNull LinearLayout llTeamsTop,
      @NonNull RelativeLayout rlShareContent, @NonNull MagicIndicator tabview,
      @NonNull TextView tvDocumentContent, @NonNull TextView tvTeamsShareContent,
      @NonNull TextView tvTeamsShareContentTag, @NonNull TextView tvTeamsShareTitle,
      @NonNull TextView tvTeamsUsername) {
    this.rootView = rootView;
    this.frageList = frageList;
    this.ivDocument = ivDocument;
    this.ivTeamsUserimg = ivTeamsUserimg;
    this.llTeamsAttachment = llTeamsAttachment;
    this.llTeamsTop = llTeamsTop;
    this.rlShareContent = rlShareContent;
    this.tabview = tabview;
    this.tvDocumentContent = tvDocumentContent;
    this.tvTeamsShareContent = tvTeamsShareContent;
    this.tvTeamsShareContentTag = tvTeamsShareContentTag;
    this.tvTeamsShareTitle = tvTeamsShareTitle;
    this.tvTeamsUsername = tvTeamsUsername;
  }

  /**
   * Returns the root with its concrete LinearLayout type, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to derive layout params from and nothing is
    // attached; the caller gets a detached tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params suited to it. false keeps the
    // inflated root as the return value instead of the parent, so bind searches the right tree;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_comment, parent, false);
    // When attachToParent is true, parent must be non-null, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommentBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so a break leaves id holding the first view that
    // was not found and skips the lookups after it.
    missingId: {
      id = R.id.frageList;
      ViewPager frageList = ViewBindings.findChildViewById(rootView, id);
      if (frageList == null) {
        break missingId;
      }

      id = R.id.iv_document;
      ImageView ivDocument = ViewBindings.findChildViewById(rootView, id);
      if (ivDocument == null) {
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

      id = R.id.ll_teams_top;
      LinearLayout llTeamsTop = ViewBindings.findChildViewById(rootView, id);
      if (llTeamsTop == null) {
        break missingId;
      }

      id = R.id.rl_share_content;
      RelativeLayout rlShareContent = ViewBindings.findChildViewById(rootView, id);
      if (rlShareContent == null) {
        break missingId;
      }

      id = R.id.tabview;
      MagicIndicator tabview = ViewBindings.findChildViewById(rootView, id);
      if (tabview == null) {
        break missingId;
      }

      id = R.id.tv_document_content;
      TextView tvDocumentContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDocumentContent == null) {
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

      // Reached only when all twelve lookups returned a view; the cast requires the root itself to
      // be a LinearLayout.
      return new ActivityCommentBinding((LinearLayout) rootView, frageList, ivDocument,
          ivTeamsUserimg, llTeamsAttachment, llTeamsTop, rlShareContent, tabview, tvDocumentContent,
          tvTeamsShareContent, tvTeamsShareContentTag, tvTeamsShareTitle, tvTeamsUsername);
    }
    // Example: if rl_share_content is absent, the first five lookups succeed, the sixth breaks
    // with id set to R.id.rl_share_content, and the message carries that id's full resource name;
    // any later missing views go unreported. The local String may share the label's name because
    // Java keeps labels and variables apart.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
