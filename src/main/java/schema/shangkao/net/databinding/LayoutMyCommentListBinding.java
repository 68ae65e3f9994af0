/*
 * Binds the layout_my_comment_list layout to one object of final fields: a LinearLayout root with
 * an avatar, text fields, like and dislike rows and a nested collapse section. bind runs eighteen
 * lookups in a fixed order and stops at the first missing id. The colleaspview child is not kept
 * as a raw View; it is handed to LayoutTextCollapseBinding.bind, so its contents are reached
 * through that nested binding. inflate inflates the layout and passes the root to bind, so both
 * entry points end in the same checks.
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

import schema.shangkao.net.R;

public final class LayoutMyCommentListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView avatar;

  /**
   * Holds the binding returned by LayoutTextCollapseBinding.bind for the colleaspview child, not
   * the child view itself.
   */
  @NonNull
  public final LayoutTextCollapseBinding colleaspview;

  @NonNull
  public final ImageView commentimg;

  @NonNull
  public final LinearLayout commentnumLine;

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
  public final LinearLayout fromsource;

  @NonNull
  public final LinearLayout likeLine;

  @NonNull
  public final TextView likeName;

  @NonNull
  public final ImageView likeimg;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView othercomment;

  @NonNull
  public final TextView replyName;

  @NonNull
  public final TextView time;

  @NonNull
  public final LinearLayout zccLineview;

  /**
   * Takes the root plus eighteen parts in the order bind resolves them. Many parameters share a
   * type, such as the TextViews, so swapping two arguments would still compile and leave fields
   * pointing at the wrong views.
   */
  private LayoutMyCommentListBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView avatar, @NonNull LayoutTextCollapseBinding colleaspview,
      @NonNull ImageView commentimg, @NonNull LinearLayout commentnumLine,
      @NonNull TextView content, @NonNull LinearLayout dislikeLine, @NonNull ImageView dislikeimg,
      @NonNull TextView dislikename, @NonNull TextView fromName, @NonNull LinearLayout fromsource,
      @NonNull LinearLayout likeLine, @NonNull TextView likeName, @NonNull ImageView likeimg,
      @NonNull TextView nickname, @NonNull TextView othercomment, @NonNull TextView replyName,
      @NonNull TextView time, @NonNull LinearLayout zccLineview) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.colleaspview = colleaspview;
    this.commentimg = commentimg;
    this.commentnumLine = commentnumLine;
    this.content = content;
    this.dislikeLine = dislikeLine;
    this.dislikeimg = dislikeimg;
    this.dislikename = dislikename;
    this.fromName = fromName;
    this.fromsource = fromsource;
    this.likeLine = likeLine;
    this.likeName = likeName;
    this.likeimg = likeimg;
    this.nickname = nickname;
    this.othercomment = othercomment;
    this.replyName = replyName;
    this.time = time;
    this.zccLineview = zccLineview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMyCommentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMyCommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the inflater returns the layout's own root rather than parent;
    // bind needs that root to find the children, and attaching happens afterwards.
    View root = inflater.inflate(R.layout.layout_my_comment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMyCommentListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in case-sensitive alphabetical order of the id names, from avatar to
      // zccLineview. When several views are absent, only the first in that order appears in the
      // exception, for example commentimg ahead of time.
      id = R.id.avatar;
      RoundedImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.colleaspview;
      // Looked up as a plain View because only its presence is checked here; the typed wrapping
      // happens on the next step.
      View colleaspview = ViewBindings.findChildViewById(rootView, id);
      if (colleaspview == null) {
        break missingId;
      }
      // Wrapped right after its null check, before commentimg and the rest are searched. Any
      // exception the nested bind throws therefore propagates from here, ahead of any later
      // missing id in this layout.
      LayoutTextCollapseBinding binding_colleaspview = LayoutTextCollapseBinding.bind(colleaspview);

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

      id = R.id.fromName;
      TextView fromName = ViewBindings.findChildViewById(rootView, id);
      if (fromName == null) {
        break missingId;
      }

      id = R.id.fromsource;
      LinearLayout fromsource = ViewBindings.findChildViewById(rootView, id);
      if (fromsource == null) {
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

      id = R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.othercomment;
      TextView othercomment = ViewBindings.findChildViewById(rootView, id);
      if (othercomment == null) {
        break missingId;
      }

      id = R.id.replyName;
      TextView replyName = ViewBindings.findChildViewById(rootView, id);
      if (replyName == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.zccLineview;
      LinearLayout zccLineview = ViewBindings.findChildViewById(rootView, id);
      if (zccLineview == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded; the root cast throws ClassCastException
      // if the view passed to bind is not a LinearLayout.
      return new LayoutMyCommentListBinding((LinearLayout) rootView, avatar, binding_colleaspview,
          commentimg, commentnumLine, content, dislikeLine, dislikeimg, dislikename, fromName,
          fromsource, likeLine, likeName, likeimg, nickname, othercomment, replyName, time,
          zccLineview);
    }
    // Worked case: a layout lacking only likeimg passes the first twelve checks, breaks with id
    // equal to R.id.likeimg, and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
