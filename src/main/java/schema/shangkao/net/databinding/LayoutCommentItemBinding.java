/*
 * Holds typed references to the views of layout_comment_item, so callers reach them as fields
 * instead of repeated id lookups. Either inflate variant builds the layout and passes its root to
 * bind. bind looks up each required id in a fixed order, then either hands all results to the
 * private constructor or throws, naming the first id it could not find. One section is wrapped in
 * its own LayoutTextCollapseBinding rather than kept as a raw view. Instances never change once
 * built, and the root must be a LinearLayout.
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

import com.makeramen.roundedimageview.RoundedImageView;

import schema.shangkao.lib_base.utils.ninegridview.NineGridView;
import schema.shangkao.net.R;

/**
 * Only bind creates instances, since the constructor is private; every public field is final and
 * non-null after a successful bind.
 */
public final class LayoutCommentItemBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object passed to bind, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView childview;

  /**
   * Holds a nested binding built from the colleaspview view, so its inner views are reached
   * through this object rather than through a View field.
   */
  @NonNull
  public final LayoutTextCollapseBinding colleaspview;

  @NonNull
  public final LinearLayout commentContent;

  @NonNull
  public final RelativeLayout commentTitle;

  @NonNull
  public final TextView content;

  @NonNull
  public final LinearLayout dislikeLine;

  @NonNull
  public final ImageView dislikeimg;

  @NonNull
  public final TextView dislikename;

  @NonNull
  public final TextView exAllTv;

  @NonNull
  public final RelativeLayout exAlllineView;

  @NonNull
  public final LinearLayout expendlineview;

  @NonNull
  public final TextView fromName;

  @NonNull
  public final TextView labelTxt;

  @NonNull
  public final LinearLayout likeLine;

  @NonNull
  public final TextView likeName;

  @NonNull
  public final ImageView likeimg;

  @NonNull
  public final TextView moretv;

  @NonNull
  public final NineGridView picimg;

  @NonNull
  public final TextView publishTime;

  @NonNull
  public final TextView replyName;

  @NonNull
  public final TextView titleTips;

  @NonNull
  public final RoundedImageView userheader;

  @NonNull
  public final ImageView useridentity;

  @NonNull
  public final TextView username;

  /**
   * Typed as plain View, so any view class under this id satisfies bind.
   */
  @NonNull
  public final View view;

  /**
   * Only stores its arguments; bind has already checked each one for null, so nothing is checked
   * here.
   */
  private LayoutCommentItemBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView childview, @NonNull LayoutTextCollapseBinding colleaspview,
      @NonNull LinearLayout commentContent, @NonNull RelativeLayout commentTitle,
      @NonNull TextView content, @NonNull LinearLayout dislikeLine, @NonNull ImageView dislikeimg,
      @NonNull TextView dislikename, @NonNull TextView exAllTv,
      @NonNull RelativeLayout exAlllineView, @NonNull LinearLayout expendlineview,
      @NonNull TextView fromName, @NonNull TextView labelTxt, @NonNull LinearLayout likeLine,
      @NonNull TextView likeName, @NonNull ImageView likeimg, @NonNull TextView moretv,
      @NonNull NineGridView picimg, @NonNull TextView publishTime, @NonNull TextView replyName,
      @NonNull TextView titleTips, @NonNull RoundedImageView userheader,
      @NonNull ImageView useridentity, @NonNull TextView username, @NonNull View view) {
    this.rootView = rootView;
    this.childview = childview;
    this.colleaspview = colleaspview;
    this.commentContent = commentContent;
    this.commentTitle = commentTitle;
    this.content = content;
    this.dislikeLine = dislikeLine;
    this.dislikeimg = dislikeimg;
    this.dislikename = dislikename;
    this.exAllTv = exAllTv;
    this.exAlllineView = exAlllineView;
    this.expendlineview = expendlineview;
    this.fromName = fromName;
    this.labelTxt = labelTxt;
    this.likeLine = likeLine;
    this.likeName = likeName;
    this.likeimg = likeimg;
    this.moretv = moretv;
    this.picimg = picimg;
    this.publishTime = publishTime;
    this.replyName = replyName;
    this.titleTips = titleTips;
    this.userheader = userheader;
    this.useridentity = useridentity;
    this.username = username;
    this.view = view;
  }

  /**
   * Returns the root that bind received; repeated calls give the same object.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attach, so the returned root gets no layout
   * params from a parent and sits outside any hierarchy until the caller adds it.
   */
  @NonNull
  public static LayoutCommentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with the inflater's attach flag fixed to false, so the parent only supplies layout
   * params, then adds the root itself when asked; a true attachToParent therefore needs a non-null
   * parent. Either way the new root goes straight through bind, so a layout missing a required id
   * fails here.
   */
  @NonNull
  public static LayoutCommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_comment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Walks the required ids in declaration order, setting id before each lookup so that a break out
   * of the labeled block leaves id pointing at the view that was not found. Reaching the return
   * means every lookup succeeded; the only other exit is the throw after the block.
   */
  @NonNull
  public static LayoutCommentItemBinding bind(@NonNull View rootView) {
    // Declared outside the block so the failure path after it can read the last id tried.
    int id;
    missingId: {
      id = R.id.childview;
      RecyclerView childview = ViewBindings.findChildViewById(rootView, id);
      if (childview == null) {
        break missingId;
      }

      // Looked up as a plain View because it is not stored directly; the nested binding wraps it
      // next.
      id = R.id.colleaspview;
      View colleaspview = ViewBindings.findChildViewById(rootView, id);
      if (colleaspview == null) {
        break missingId;
      }
      // Wraps the found view before the remaining lookups run, so this nested bind happens even if
      // a later id turns out to be missing.
      LayoutTextCollapseBinding binding_colleaspview = LayoutTextCollapseBinding.bind(colleaspview);

      id = R.id.commentContent;
      LinearLayout commentContent = ViewBindings.findChildViewById(rootView, id);
      if (commentContent == null) {
        break missingId;
      }

      id = R.id.commentTitle;
      RelativeLayout commentTitle = ViewBindings.findChildViewById(rootView, id);
      if (commentTitle == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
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

      id = R.id.exAllTv;
      TextView exAllTv = ViewBindings.findChildViewById(rootView, id);
      if (exAllTv == null) {
        break missingId;
      }

      id = R.id.exAlllineView;
      RelativeLayout exAlllineView = ViewBindings.findChildViewById(rootView, id);
      if (exAlllineView == null) {
        break missingId;
      }

      id = R.id.expendlineview;
      LinearLayout expendlineview = ViewBindings.findChildViewById(rootView, id);
      if (expendlineview == null) {
        break missingId;
      }

      id = R.id.fromName;
      TextView fromName = ViewBindings.findChildViewById(rootView, id);
      if (fromName == null) {
        break missingId;
      }

      id = R.id.labelTxt;
      TextView labelTxt = ViewBindings.findChildViewById(rootView, id);
      if (labelTxt == null) {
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

      id = R.id.moretv;
      TextView moretv = ViewBindings.findChildViewById(rootView, id);
      if (moretv == null) {
        break missingId;
      }

      id = R.id.picimg;
      NineGridView picimg = ViewBindings.findChildViewById(rootView, id);
      if (picimg == null) {
        break missingId;
      }

      id = R.id.publishTime;
      TextView publishTime = ViewBindings.findChildViewById(rootView, id);
      if (publishTime == null) {
        break missingId;
      }

      id = R.id.replyName;
      TextView replyName = ViewBindings.findChildViewById(rootView, id);
      if (replyName == null) {
        break missingId;
      }

      id = R.id.titleTips;
      TextView titleTips = ViewBindings.findChildViewById(rootView, id);
      if (titleTips == null) {
        break missingId;
      }

      id = R.id.userheader;
      RoundedImageView userheader = ViewBindings.findChildViewById(rootView, id);
      if (userheader == null) {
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

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout; any other view type fails here with a
      // ClassCastException after all lookups passed.
      return new LayoutCommentItemBinding((LinearLayout) rootView, childview,
          binding_colleaspview, commentContent, commentTitle, content, dislikeLine, dislikeimg,
          dislikename, exAllTv, exAlllineView, expendlineview, fromName, labelTxt, likeLine,
          likeName, likeimg, moretv, picimg, publishTime, replyName, titleTips, userheader,
          useridentity, username, view);
    }
    // Turns the failed id into its full resource name in package:id/name form, for example ending
    // in id/content when the content lookup broke out. When several views are missing, only the
    // first in lookup order is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
