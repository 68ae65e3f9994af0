/*
 * Binds the publish pop layout: a RelativeLayout root with the closeimg, pubshimg and screenimg
 * image views, the content EditText, and the publish and uptips text views. bind finds those six
 * children by id and also stores the root itself as the rootview field, so the same root object
 * sits in two fields. The inflate overloads create the view tree and hand it to bind.
 */
package schema.shangkao.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import schema.shangkao.net.R;

public final class LayoutPublishPopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeimg;

  @NonNull
  public final EditText content;

  @NonNull
  public final TextView publish;

  @NonNull
  public final ImageView pubshimg;

  /**
   * Same object as rootView, and public, so callers can reach the root without calling getRoot.
   */
  @NonNull
  public final RelativeLayout rootview;

  @NonNull
  public final ImageView screenimg;

  @NonNull
  public final TextView uptips;

  private LayoutPublishPopBinding(@NonNull RelativeLayout rootView, @NonNull ImageView closeimg,
      @NonNull EditText content, @NonNull TextView publish, @NonNull ImageView pubshimg,
      @NonNull RelativeLayout rootview, @NonNull ImageView screenimg, @NonNull TextView uptips) {
    this.rootView = rootView;
    this.closeimg = closeimg;
    this.content = content;
    this.publish = publish;
    this.pubshimg = pubshimg;
    this.rootview = rootview;
    this.screenimg = screenimg;
    this.uptips = uptips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPublishPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPublishPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here makes the inflater return this layout's root rather than the parent;
    // addView attaches it afterwards when requested.
    View root = inflater.inflate(R.layout.layout_publish_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPublishPopBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out to the error below, with its id.
    int id;
    missingId: {
      id = R.id.closeimg;
      ImageView closeimg = ViewBindings.findChildViewById(rootView, id);
      if (closeimg == null) {
        break missingId;
      }

      id = R.id.content;
      EditText content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.publish;
      TextView publish = ViewBindings.findChildViewById(rootView, id);
      if (publish == null) {
        break missingId;
      }

      id = R.id.pubshimg;
      ImageView pubshimg = ViewBindings.findChildViewById(rootView, id);
      if (pubshimg == null) {
        break missingId;
      }

      // The root is used as rootview directly and is not searched for, because findChildViewById
      // looks only under rootView and could never return the root. This cast throws
      // ClassCastException before screenimg is searched if the root is not a RelativeLayout.
      RelativeLayout rootview = (RelativeLayout) rootView;

      id = R.id.screenimg;
      ImageView screenimg = ViewBindings.findChildViewById(rootView, id);
      if (screenimg == null) {
        break missingId;
      }

      id = R.id.uptips;
      TextView uptips = ViewBindings.findChildViewById(rootView, id);
      if (uptips == null) {
        break missingId;
      }

      return new LayoutPublishPopBinding((RelativeLayout) rootView, closeimg, content, publish,
          pubshimg, rootview, screenimg, uptips);
    }
    // For example, with content missing, id stays at R.id.content and publish and the views after
    // it are never searched, so the message ends with content's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
