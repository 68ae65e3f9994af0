/*
 * Connects the forum header layout to code: inflate builds the view tree from
 * R.layout.layout_forum_header, and bind walks that tree, fetching each required child by id into
 * a final field of a new instance. Both inflate overloads end in bind, so every instance holds 27
 * non-null child views plus the LinearLayout root that getRoot returns. Callers reach the widgets
 * through the public fields instead of looking them up again. If any id is absent under the root,
 * bind throws rather than returning a partly filled object, and the message names the first absent
 * view in lookup order.
 */
package schema.shangkao.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import schema.shangkao.net.R;

/**
 * A view binding class for the layout file layout_forum_header.xml.
 */
public final class LayoutForumHeaderBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts the view it is given to LinearLayout before storing it
   * here, so a root of another type fails with ClassCastException at that point.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every public field below, set once in the constructor and never reassigned; bind calls
   * the constructor only after all lookups return non-null, so none of these fields can be null.
   */
  @NonNull
  public final ImageView commentimg;

  @NonNull
  public final LinearLayout commentnumLine;

  @NonNull
  public final LinearLayout dislikeLine;

  @NonNull
  public final ImageView dislikeimg;

  @NonNull
  public final TextView dislikename;

  @NonNull
  public final TextView followTv;

  @NonNull
  public final TextView forumTitle;

  @NonNull
  public final TextView fromName;

  @NonNull
  public final RoundedImageView header;

  @NonNull
  public final LinearLayout likeLine;

  @NonNull
  public final TextView likeName;

  @NonNull
  public final ImageView likeimg;

  @NonNull
  public final LinearLayout linVoteView;

  @NonNull
  public final ConstraintLayout lineview;

  @NonNull
  public final ImageView moreimg;

  @NonNull
  public final TextView optionTitle;

  @NonNull
  public final TextView replyName;

  @NonNull
  public final RecyclerView rvDocument;

  @NonNull
  public final TextView topicName;

  @NonNull
  public final TextView tvListenContent;

  @NonNull
  public final ImageView useridentity;

  @NonNull
  public final TextView username;

  @NonNull
  public final RecyclerView voterecycle;

  @NonNull
  public final ImageView vtdimg;

  @NonNull
  public final WebView webcontent;

  @NonNull
  public final TextView yitoupeople;

  @NonNull
  public final LinearLayout zccLineview;

  /**
   * Private, so bind is the only way to build an instance; it takes the root followed by the
   * children in field order and stores each one unchanged.
   */
  private LayoutForumHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView commentimg, @NonNull LinearLayout commentnumLine,
      @NonNull LinearLayout dislikeLine, @NonNull ImageView dislikeimg,
      @NonNull TextView dislikename, @NonNull TextView followTv, @NonNull TextView forumTitle,
      @NonNull TextView fromName, @NonNull RoundedImageView header,
      @NonNull LinearLayout likeLine, @NonNull TextView likeName, @NonNull ImageView likeimg,
      @NonNull LinearLayout linVoteView, @NonNull ConstraintLayout lineview,
      @NonNull ImageView moreimg, @NonNull TextView optionTitle, @NonNull TextView replyName,
      @NonNull RecyclerView rvDocument, @NonNull TextView topicName,
      @NonNull TextView tvListenContent, @NonNull ImageView useridentity,
      @NonNull TextView username, @NonNull RecyclerView voterecycle, @NonNull ImageView vtdimg,
      @NonNull WebView webcontent, @NonNull TextView yitoupeople,
      @NonNull LinearLayout zccLineview) {
    this.rootView = rootView;
    this.commentimg = commentimg;
    this.commentnumLine = commentnumLine;
    this.dislikeLine = dislikeLine;
    this.dislikeimg = dislikeimg;
    this.dislikename = dislikename;
    this.followTv = followTv;
    this.forumTitle = forumTitle;
    this.fromName = fromName;
    this.header = header;
    this.likeLine = likeLine;
    this.likeName = likeName;
    this.likeimg = likeimg;
    this.linVoteView = linVoteView;
    this.lineview = lineview;
    this.moreimg = moreimg;
    this.optionTitle = optionTitle;
    this.replyName = replyName;
    this.rvDocument = rvDocument;
    this.topicName = topicName;
    this.tvListenContent = tvListenContent;
    this.useridentity = useridentity;
    this.username = username;
    this.voterecycle = voterecycle;
    this.vtdimg = vtdimg;
    this.webcontent = webcontent;
    this.yitoupeople = yitoupeople;
    this.zccLineview = zccLineview;
  }

  /**
   * Returns the same stored root on every call; every public field points into this view's
   * subtree.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout_ attributes from the XML are
   * not applied, and the container it is later added to decides its layout params.
   */
  @NonNull
  public static LayoutForumHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutForumHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the layout root, not the parent, is returned and handed
    // to bind; a non-null parent still lends the root its layout params.
    View root = inflater.inflate(R.layout.layout_forum_header, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both overloads end here, so the same id checks run whether the tree was built just now or
    // obtained another way.
    return bind(root);
  }

  @NonNull
  public static LayoutForumHeaderBinding bind(@NonNull View rootView) {
    // Holds the id most recently looked up; when a lookup fails, control leaves the block with
    // this still set, which is how the code after the block knows which view was missing.
    int id;
    // Labelled block used as an early exit: each null result breaks out, skipping the constructor,
    // while full success returns from inside, so the code after the block runs only on failure.
    missingId: {
      // Lookups run in a fixed order and stop at the first null, so only the first missing id is
      // reported even when several are absent.
      id = R.id.commentimg;
      ImageView commentimg = ViewBindings.findChildViewById(rootView, id);
      if (commentimg == null) {
        break missingId;
      }

      id = R.id.commentnumLine;
      LinearLayout commentnumLine = ViewBindings.findChildViewById(rootView, id);
      if (commentnumLine == null) {
        break missingId;
      }

      id = R.id.dislikeLine;
      LinearLayout dislikeLine = ViewBindings.findChildViewById(rootView, id);
      if (dislikeLine == null) {
        break missingId;
      }

      id = R.id.dislikeimg;
      ImageView dislikeimg = ViewBindings.findChildViewById(rootView, id);
      if (dislikeimg == null) {
        break missingId;
      }

      id = R.id.dislikename;
      TextView dislikename = ViewBindings.findChildViewById(rootView, id);
      if (dislikename == null) {
        break missingId;
      }

      id = R.id.followTv;
      TextView followTv = ViewBindings.findChildViewById(rootView, id);
      if (followTv == null) {
        break missingId;
      }

      id = R.id.forumTitle;
      TextView forumTitle = ViewBindings.findChildViewById(rootView, id);
      if (forumTitle == null) {
        break missingId;
      }

      id = R.id.fromName;
      TextView fromName = ViewBindings.findChildViewById(rootView, id);
      if (fromName == null) {
        break missingId;
      }

      id = R.id.header;
      // findChildViewById returns a generic type, so a view with this id but of a different class
      // throws ClassCastException at this assignment rather than yielding null.
      RoundedImageView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.likeLine;
      LinearLayout likeLine = ViewBindings.findChildViewById(rootView, id);
      if (likeLine == null) {
        break missingId;
      }

      id = R.id.likeName;
      TextView likeName = ViewBindings.findChildViewById(rootView, id);
      if (likeName == null) {
        break missingId;
      }

      id = R.id.likeimg;
      ImageView likeimg = ViewBindings.findChildViewById(rootView, id);
      if (likeimg == null) {
        break missingId;
      }

      id = R.id.linVoteView;
      LinearLayout linVoteView = ViewBindings.findChildViewById(rootView, id);
      if (linVoteView == null) {
        break missingId;
      }

      id = R.id.lineview;
      ConstraintLayout lineview = ViewBindings.findChildViewById(rootView, id);
      if (lineview == null) {
        break missingId;
      }

      id = R.id.moreimg;
      ImageView moreimg = ViewBindings.findChildViewById(rootView, id);
      if (moreimg == null) {
        break missingId;
      }

      id = R.id.optionTitle;
      TextView optionTitle = ViewBindings.findChildViewById(rootView, id);
      if (optionTitle == null) {
        break missingId;
      }

      id = R.id.replyName;
      TextView replyName = ViewBindings.findChildViewById(rootView, id);
      if (replyName == null) {
        break missingId;
      }

      // The id is snake_case rv_document while the field is rvDocument, so search the layout XML
      // for the id form.
      id = R.id.rv_document;
      RecyclerView rvDocument = ViewBindings.findChildViewById(rootView, id);
      if (rvDocument == null) {
        break missingId;
      }

      id = R.id.topicName;
      TextView topicName = ViewBindings.findChildViewById(rootView, id);
      if (topicName == null) {
        break missingId;
      }

      id = R.id.tv_listen_content;
      TextView tvListenContent = ViewBindings.findChildViewById(rootView, id);
      if (tvListenContent == null) {
        break missingId;
      }

      id = R.id.useridentity;
      ImageView useridentity = ViewBindings.findChildViewById(rootView, id);
      if (useridentity == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      id = R.id.voterecycle;
      RecyclerView voterecycle = ViewBindings.findChildViewById(rootView, id);
      if (voterecycle == null) {
        break missingId;
      }

      id = R.id.vtdimg;
      ImageView vtdimg = ViewBindings.findChildViewById(rootView, id);
      if (vtdimg == null) {
        break missingId;
      }

      id = R.id.webcontent;
      WebView webcontent = ViewBindings.findChildViewById(rootView, id);
      if (webcontent == null) {
        break missingId;
      }

      id = R.id.yitoupeople;
      TextView yitoupeople = ViewBindings.findChildViewById(rootView, id);
      if (yitoupeople == null) {
        break missingId;
      }

      id = R.id.zccLineview;
      LinearLayout zccLineview = ViewBindings.findChildViewById(rootView, id);
      if (zccLineview == null) {
        break missingId;
      }

      // Reached only when all 27 lookups returned non-null.
      return new LayoutForumHeaderBinding((LinearLayout) rootView, commentimg, commentnumLine,
          dislikeLine, dislikeimg, dislikename, followTv, forumTitle, fromName, header, likeLine,
          likeName, likeimg, linVoteView, lineview, moreimg, optionTitle, replyName, rvDocument,
          topicName, tvListenContent, useridentity, username, voterecycle, vtdimg, webcontent,
          yitoupeople, zccLineview);
    }
    // Example: if every lookup through header succeeds but likeLine is absent, id still holds
    // R.id.likeLine here, and getResourceName turns it into its full package:id/name string for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // No instance is returned on failure; the exception propagates out of bind and out of any
    // inflate call that led to it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
