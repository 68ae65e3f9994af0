/*
 * Gives typed access to a layout_comment_child_item tree: a RelativeLayout root with sixteen
 * required child views, including text fields, like and dislike rows, a RoundedImageView and a
 * NineGridView. inflate creates the tree and passes it to bind. bind looks up every ID under the
 * root in a fixed order and builds the binding only when all sixteen are present. Because the
 * constructor is private, every instance comes from bind, so each public field is non-null for the
 * binding's lifetime.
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

import com.makeramen.roundedimageview.RoundedImageView;

import schema.shangkao.lib_base.utils.ninegridview.NineGridView;
import schema.shangkao.net.R;

public final class LayoutCommentChildItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final LinearLayout dislikeLine;

  @NonNull
  public final ImageView dislikeimg;

  @NonNull
  public final TextView dislikename;

  @NonNull
  public final RoundedImageView headerimg;

  @NonNull
  public final ImageView hottxt;

  @NonNull
  public final ImageView identityImg;

  @NonNull
  public final LinearLayout likeLine;

  @NonNull
  public final TextView likeName;

  @NonNull
  public final ImageView likeimg;

  @NonNull
  public final LinearLayout linename;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final NineGridView picimg;

  @NonNull
  public final TextView replytv;

  @NonNull
  public final TextView school;

  @NonNull
  public final TextView timetx;

  /**
   * Private so that only bind, after every lookup has succeeded, can create an instance; it just
   * stores the references it is given.
   */
  private LayoutCommentChildItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView content,
      @NonNull LinearLayout dislikeLine, @NonNull ImageView dislikeimg,
      @NonNull TextView dislikename, @NonNull RoundedImageView headerimg,
      @NonNull ImageView hottxt, @NonNull ImageView identityImg, @NonNull LinearLayout likeLine,
      @NonNull TextView likeName, @NonNull ImageView likeimg, @NonNull LinearLayout linename,
      @NonNull TextView nickname, @NonNull NineGridView picimg, @NonNull TextView replytv,
      @NonNull TextView school, @NonNull TextView timetx) {
    this.rootView = rootView;
    this.content = content;
    this.dislikeLine = dislikeLine;
    this.dislikeimg = dislikeimg;
    this.dislikename = dislikename;
    this.headerimg = headerimg;
    this.hottxt = hottxt;
    this.identityImg = identityImg;
    this.likeLine = likeLine;
    this.likeName = likeName;
    this.likeimg = likeimg;
    this.linename = linename;
    this.nickname = nickname;
    this.picimg = picimg;
    this.replytv = replytv;
    this.school = school;
    this.timetx = timetx;
  }

  /**
   * Returns the RelativeLayout type rather than plain View, so callers get the root's own methods
   * without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommentChildItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommentChildItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from that parent without
    // adding it; the manual addView below then requires a non-null parent whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.layout_comment_child_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommentChildItemBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after a break, it still holds the ID of
    // the first view that could not be found.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first miss. For example, if every ID from
      // content through headerimg exists but hottxt does not, those five succeed, the hottxt
      // lookup returns null, and the error names hottxt even if later IDs are missing too.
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

      id = R.id.headerimg;
      RoundedImageView headerimg = ViewBindings.findChildViewById(rootView, id);
      if (headerimg == null) {
        break missingId;
      }

      id = R.id.hottxt;
      ImageView hottxt = ViewBindings.findChildViewById(rootView, id);
      if (hottxt == null) {
        break missingId;
      }

      id = R.id.identityImg;
      ImageView identityImg = ViewBindings.findChildViewById(rootView, id);
      if (identityImg == null) {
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

      id = R.id.linename;
      LinearLayout linename = ViewBindings.findChildViewById(rootView, id);
      if (linename == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.picimg;
      // The generic lookup returns whatever type the call site expects, so a view with this ID
      // that is not a NineGridView fails here with ClassCastException rather than yielding null.
      NineGridView picimg = ViewBindings.findChildViewById(rootView, id);
      if (picimg == null) {
        break missingId;
      }

      id = R.id.replytv;
      TextView replytv = ViewBindings.findChildViewById(rootView, id);
      if (replytv == null) {
        break missingId;
      }

      id = R.id.school;
      TextView school = ViewBindings.findChildViewById(rootView, id);
      if (school == null) {
        break missingId;
      }

      id = R.id.timetx;
      TextView timetx = ViewBindings.findChildViewById(rootView, id);
      if (timetx == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null; the root cast throws
      // ClassCastException if the root is not a RelativeLayout.
      return new LayoutCommentChildItemBinding((RelativeLayout) rootView, content, dislikeLine,
          dislikeimg, dislikename, headerimg, hottxt, identityImg, likeLine, likeName, likeimg,
          linename, nickname, picimg, replytv, school, timetx);
    }
    // getResourceName turns the numeric ID into its package:type/entry resource name, so the
    // exception message identifies the missing view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
