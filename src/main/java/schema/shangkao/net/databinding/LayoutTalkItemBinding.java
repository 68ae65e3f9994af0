/*
 * Binds the layout_talk_item layout, a LinearLayout root holding two TextViews and two ImageViews.
 * Both inflate overloads end in bind, which looks up hintTxt, title, tkimg and typeimg in that
 * order. It builds the binding only if all four are found; otherwise it throws with the missing
 * view's resource name.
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

import schema.shangkao.net.R;

public final class LayoutTalkItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView hintTxt;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView tkimg;

  @NonNull
  public final ImageView typeimg;

  /**
   * Private so that instances come only from bind, where every argument has already been checked
   * for null.
   */
  private LayoutTalkItemBinding(@NonNull LinearLayout rootView, @NonNull TextView hintTxt,
      @NonNull TextView title, @NonNull ImageView tkimg, @NonNull ImageView typeimg) {
    this.rootView = rootView;
    this.hintTxt = hintTxt;
    this.title = title;
    this.tkimg = tkimg;
    this.typeimg = typeimg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTalkItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTalkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params to the inflated root without attaching it. Attaching is
    // done by addView only when requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.layout_talk_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTalkItemBinding bind(@NonNull View rootView) {
    int id;
    // A break anywhere in this block skips the constructor and falls through to the error path,
    // with id naming the missing view.
    missingId: {
      id = R.id.hintTxt;
      TextView hintTxt = ViewBindings.findChildViewById(rootView, id);
      if (hintTxt == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tkimg;
      ImageView tkimg = ViewBindings.findChildViewById(rootView, id);
      if (tkimg == null) {
        break missingId;
      }

      id = R.id.typeimg;
      ImageView typeimg = ViewBindings.findChildViewById(rootView, id);
      if (typeimg == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other type throws
      // ClassCastException.
      return new LayoutTalkItemBinding((LinearLayout) rootView, hintTxt, title, tkimg, typeimg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
