/*
 * Binds the forum list item layout: inflate builds the tree from R.layout.layout_forum_list_item,
 * and bind fetches seven required children by id into final fields. Both inflate overloads end in
 * bind, so a returned instance always has a LinearLayout root and non-null children. When an id is
 * missing, bind throws with that id's resource name instead of returning.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import schema.shangkao.net.R;

/**
 * A view binding class for the layout file layout_forum_list_item.xml.
 */
public final class LayoutForumListItemBinding implements ViewBinding {
  /**
   * Stored after bind casts the given view to LinearLayout; a root of any other type throws
   * ClassCastException in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView authTxt;

  @NonNull
  public final TextView commentnum;

  @NonNull
  public final TextView parseNum;

  @NonNull
  public final ImageView pluccircle;

  @NonNull
  public final ConstraintLayout talkview;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView topicName;

  /**
   * Private; only bind constructs an instance, and only after every lookup has succeeded.
   */
  private LayoutForumListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView authTxt,
      @NonNull TextView commentnum, @NonNull TextView parseNum, @NonNull ImageView pluccircle,
      @NonNull ConstraintLayout talkview, @NonNull TextView title, @NonNull TextView topicName) {
    this.rootView = rootView;
    this.authTxt = authTxt;
    this.commentnum = commentnum;
    this.parseNum = parseNum;
    this.pluccircle = pluccircle;
    this.talkview = talkview;
    this.title = title;
    this.topicName = topicName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutForumListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout_ attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutForumListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the inflated root, not the parent, is returned and
    // handed to bind; a non-null parent still supplies its layout params.
    View root = inflater.inflate(R.layout.layout_forum_list_item, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutForumListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out with id still naming the failing view; only a complete set of
    // finds reaches the return inside the block.
    missingId: {
      id = R.id.authTxt;
      TextView authTxt = ViewBindings.findChildViewById(rootView, id);
      if (authTxt == null) {
        break missingId;
      }

      id = R.id.commentnum;
      TextView commentnum = ViewBindings.findChildViewById(rootView, id);
      if (commentnum == null) {
        break missingId;
      }

      id = R.id.parseNum;
      TextView parseNum = ViewBindings.findChildViewById(rootView, id);
      if (parseNum == null) {
        break missingId;
      }

      id = R.id.pluccircle;
      ImageView pluccircle = ViewBindings.findChildViewById(rootView, id);
      if (pluccircle == null) {
        break missingId;
      }

      id = R.id.talkview;
      ConstraintLayout talkview = ViewBindings.findChildViewById(rootView, id);
      if (talkview == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.topicName;
      TextView topicName = ViewBindings.findChildViewById(rootView, id);
      if (topicName == null) {
        break missingId;
      }

      return new LayoutForumListItemBinding((LinearLayout) rootView, authTxt, commentnum, parseNum,
          pluccircle, talkview, title, topicName);
    }
    // Example: if title is missing, id holds R.id.title here, and the message ends with its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
