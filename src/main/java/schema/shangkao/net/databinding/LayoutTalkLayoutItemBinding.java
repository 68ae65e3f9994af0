/*
 * Wraps the layout_talk_layout_item resource, whose root is a single TextView, in a typed holder;
 * both inflate overloads end in bind, which checks and casts that root. No child lookup happens,
 * because the root is the only view bound.
 */
package schema.shangkao.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import schema.shangkao.net.R;

/**
 * A view binding for {@code layout/layout_talk_layout_item} layouts.
 *
 * <p>To get a new instance of this binding class, use the static
 * {@link #inflate(LayoutInflater)} and {@link #inflate(LayoutInflater, ViewGroup, boolean)}
 * methods.</p>
 */
public final class LayoutTalkLayoutItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same object as rootView, because bind passes the one cast root for both constructor arguments.
   */
  @NonNull
  public final TextView labelTv;

  private LayoutTalkLayoutItemBinding(@NonNull TextView rootView, @NonNull TextView labelTv) {
    this.rootView = rootView;
    this.labelTv = labelTv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTalkLayoutItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTalkLayoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build matching layout params; attaching is left
    // to addView below, so attachToParent true with a null parent fails there with a
    // NullPointerException.
    android.view.View root = inflater.inflate(R.layout.layout_talk_layout_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTalkLayoutItemBinding bind(@NonNull android.view.View rootView) {
    // A root that passes this check but is not a TextView fails the cast below with
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView labelTv = (TextView) rootView;

    return new LayoutTalkLayoutItemBinding((TextView) rootView, labelTv);
  }
}
