/*
 * Binds the layout_upload_pop resource, whose root is a ConstraintLayout, to nine required child
 * views: text views, two linear layouts, an image and a Material progress indicator. Callers
 * inflate through either overload, or pass an existing root to bind. bind resolves every child by
 * ID before it builds the binding, so a binding never holds a null field. The first ID that cannot
 * be found aborts the bind with a NullPointerException that names it.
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

import com.google.android.material.progressindicator.LinearProgressIndicator;

import schema.shangkao.net.R;

/**
 * A view binding for {@code layout/layout_upload_pop} layouts.
 *
 * <p>To get a new instance of this binding class, use the static
 * {@link #inflate(LayoutInflater)} and {@link #inflate(LayoutInflater, ViewGroup, boolean)}
 * methods.</p>
 */
public final class LayoutUploadPopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgimg;

  @NonNull
  public final LinearLayout btnView;

  @NonNull
  public final TextView cancleTv;

  @NonNull
  public final TextView content;

  @NonNull
  public final LinearLayout lineProcessView;

  @NonNull
  public final TextView okTv;

  @NonNull
  public final TextView processTv;

  /**
   * Declared as the Material Components LinearProgressIndicator type, so the view found at this ID
   * must be of that class or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearProgressIndicator processView;

  @NonNull
  public final TextView title;

  private LayoutUploadPopBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgimg,
      @NonNull LinearLayout btnView, @NonNull TextView cancleTv, @NonNull TextView content,
      @NonNull LinearLayout lineProcessView, @NonNull TextView okTv, @NonNull TextView processTv,
      @NonNull LinearProgressIndicator processView, @NonNull TextView title) {
    this.rootView = rootView;
    this.bgimg = bgimg;
    this.btnView = btnView;
    this.cancleTv = cancleTv;
    this.content = content;
    this.lineProcessView = lineProcessView;
    this.okTv = okTv;
    this.processTv = processTv;
    this.processView = processView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUploadPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUploadPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; the parent only shapes the layout params, and the
    // optional addView below does the attaching, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_upload_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUploadPopBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so when the labelled block is left by break it still holds the
    // ID that failed.
    int id;
    missingId: {
      // The nine lookups run in this order and stop at the first null, so if both bgimg and title
      // were absent only bgimg would appear in the message.
      id = R.id.bgimg;
      ImageView bgimg = ViewBindings.findChildViewById(rootView, id);
      if (bgimg == null) {
        break missingId;
      }

      id = R.id.btnView;
      LinearLayout btnView = ViewBindings.findChildViewById(rootView, id);
      if (btnView == null) {
        break missingId;
      }

      id = R.id.cancleTv;
      TextView cancleTv = ViewBindings.findChildViewById(rootView, id);
      if (cancleTv == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.lineProcessView;
      LinearLayout lineProcessView = ViewBindings.findChildViewById(rootView, id);
      if (lineProcessView == null) {
        break missingId;
      }

      id = R.id.okTv;
      TextView okTv = ViewBindings.findChildViewById(rootView, id);
      if (okTv == null) {
        break missingId;
      }

      id = R.id.processTv;
      TextView processTv = ViewBindings.findChildViewById(rootView, id);
      if (processTv == null) {
        break missingId;
      }

      id = R.id.processView;
      // findChildViewById returns a generic type, so its result is checked against the declared
      // variable type at this assignment; a plain ProgressBar under this ID would throw
      // ClassCastException here rather than be reported as missing.
      LinearProgressIndicator processView = ViewBindings.findChildViewById(rootView, id);
      if (processView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // This point is reached only when all nine lookups succeeded; the root cast comes last, so a
      // non-ConstraintLayout root fails only after the children are confirmed.
      return new LayoutUploadPopBinding((ConstraintLayout) rootView, bgimg, btnView, cancleTv,
          content, lineProcessView, okTv, processTv, processView, title);
    }
    // Converts the failing integer ID into its resource name so the exception text identifies the
    // layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
