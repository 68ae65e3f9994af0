/*
 * Gives typed access to a layout_comment_header tree: a LinearLayout root with fifteen required
 * child views. These are text views for names, content and time, like and dislike rows, a
 * RoundedImageView, a NineGridView and one plain View. inflate produces the tree and delegates to
 * bind. bind resolves the IDs in a fixed order and either returns a fully populated binding or
 * throws, naming the first absent ID.
 */
package schema.shangkao.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import schema.shangkao.lib_base.utils.ninegridview.NineGridView;
import schema.shangkao.net.R;

public final class LayoutCommentHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final LinearLayout dislikeLine;

  @NonNull
  public final ImageView dislikeimg;

  @NonNull
  public final TextView dislikename;

  @NonNull
  public final TextView fromName;

  @NonNull
  public final LinearLayout likeLine;

  @NonNull
  public final TextView likeName;

  @NonNull
  public final ImageView likeimg;

  @NonNull
  public final NineGridView picimg;

  @NonNull
  public final TextView publishTime;

  @NonNull
  public final TextView replyName;

  @NonNull
  public final RoundedImageView userheader;

  @NonNull
  public final ImageView useridentity;

  @NonNull
  public final TextView username;

  /**
   * Declared as plain View, so bind accepts a view of any class under this ID and the caller gets
   * only View methods.
   */
  @NonNull
  public final View view;

  private LayoutCommentHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView content,
      @NonNull LinearLayout dislikeLine, @NonNull ImageView dislikeimg,
      @NonNull TextView dislikename, @NonNull TextView fromName, @NonNull LinearLayout likeLine,
      @NonNull TextView likeName, @NonNull ImageView likeimg, @NonNull NineGridView picimg,
      @NonNull TextView publishTime, @NonNull TextView replyName,
      @NonNull RoundedImageView userheader, @NonNull ImageView useridentity,
      @NonNull TextView username, @NonNull View view) {
    this.rootView = rootView;
    this.content = content;
    this.dislikeLine = dislikeLine;
    this.dislikeimg = dislikeimg;
    this.dislikename = dislikename;
    this.fromName = fromName;
    this.likeLine = likeLine;
    this.likeName = likeName;
    this.likeimg = likeimg;
    this.picimg = picimg;
    this.publishTime = publishTime;
    this.replyName = replyName;
    this.userheader = userheader;
    this.useridentity = useridentity;
    this.username = username;
    this.view = view;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout to match the layout's root.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommentHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommentHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the parent only contributes layout params. The root is added below
    // only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_comment_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommentHeaderBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the error path after a break knows which lookup failed.
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches beneath rootView, so an ID carried by the root
      // itself would not satisfy any of these lookups.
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

      // Each step assigns id before the lookup, and a null result breaks out with id naming this
      // view. So if fromName is missing, the error reports fromName even when views later in the
      // order are also absent.
      id = R.id.fromName;
      TextView fromName = ViewBindings.findChildViewById(rootView, id);
      if (fromName == null) {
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

      // Reached only when every lookup found its view; casting the root throws ClassCastException
      // if the layout's root is not a LinearLayout.
      return new LayoutCommentHeaderBinding((LinearLayout) rootView, content, dislikeLine,
          dislikeimg, dislikename, fromName, likeLine, likeName, likeimg, picimg, publishTime,
          replyName, userheader, useridentity, username, view);
    }
    // The resource name, in package:type/entry form, replaces the bare integer ID in the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
