/*
 * Binds the layout_share_comment view tree to an object that holds its root LinearLayout and typed
 * references to five child views. Both inflate overloads create the tree and pass its root to
 * bind. bind looks up each child by id in a fixed order and builds the instance only if every one
 * is found; otherwise it throws. The fields are final, so each instance stays tied to the tree it
 * was bound from.
 */
package schema.shangkao.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import schema.shangkao.net.R;

/**
 * The constructor is private, so bind is the only way to get an instance, and it passes in only
 * non-null views.
 */
public final class LayoutShareCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final RoundedImageView headerView;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView optionTitle;

  @NonNull
  public final TextView questiontitle;

  private LayoutShareCommentBinding(@NonNull LinearLayout rootView, @NonNull TextView content,
      @NonNull RoundedImageView headerView, @NonNull TextView name,
      @NonNull TextView optionTitle, @NonNull TextView questiontitle) {
    this.rootView = rootView;
    this.content = content;
    this.headerView = headerView;
    this.name = name;
    this.optionTitle = optionTitle;
    this.questiontitle = questiontitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShareCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShareCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that suit it; attaching is left to
    // addView below. If attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_share_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShareCommentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.headerView;
      RoundedImageView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.optionTitle;
      TextView optionTitle = ViewBindings.findChildViewById(rootView, id);
      if (optionTitle == null) {
        break missingId;
      }

      id = R.id.questiontitle;
      TextView questiontitle = ViewBindings.findChildViewById(rootView, id);
      if (questiontitle == null) {
        break missingId;
      }

      // This is reached only when all five lookups succeeded. The cast throws ClassCastException
      // if the given root is not a LinearLayout.
      return new LayoutShareCommentBinding((LinearLayout) rootView, content, headerView, name,
          optionTitle, questiontitle);
    }
    // id still holds the lookup that failed. For example, if content and headerView are found but
    // name is not, id is R.id.name, and getResourceName gives a name of the form package:id/name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
