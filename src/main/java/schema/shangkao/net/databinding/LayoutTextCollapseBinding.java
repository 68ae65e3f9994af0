/*
 * Binds the layout_text_collapse resource, whose root is a TextCollapseView, to typed references
 * for three required child views. Both inflate overloads inflate the resource and pass the root to
 * bind. bind looks each child up by ID in a fixed order and builds the binding only when all three
 * are found. Otherwise it throws, naming the first ID that was not found.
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

import schema.shangkao.net.R;
import schema.shangkao.net.widget.TextCollapseView;

/**
 * A view binding for {@code layout/layout_text_collapse} layouts.
 *
 * <p>To get a new instance of this binding class, use the static
 * {@link #inflate(LayoutInflater)} and {@link #inflate(LayoutInflater, ViewGroup, boolean)}
 * methods.</p>
 */
public final class LayoutTextCollapseBinding implements ViewBinding {
  @NonNull
  private final schema.shangkao.net.widget.TextCollapseView rootView;

  @NonNull
  public final TextView idSourceTextview;

  @NonNull
  public final LinearLayout lineAskArrowChild;

  @NonNull
  public final TextView txtStr;

  private LayoutTextCollapseBinding(@NonNull schema.shangkao.net.widget.TextCollapseView rootView,
      @NonNull TextView idSourceTextview, @NonNull LinearLayout lineAskArrowChild,
      @NonNull TextView txtStr) {
    this.rootView = rootView;
    this.idSourceTextview = idSourceTextview;
    this.lineAskArrowChild = lineAskArrowChild;
    this.txtStr = txtStr;
  }

  @Override
  @NonNull
  public schema.shangkao.net.widget.TextCollapseView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTextCollapseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTextCollapseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching always happens through addView below,
    // so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_text_collapse, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTextCollapseBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after any break out of the labelled block it
    // identifies exactly the child that came back null.
    int id;
    missingId: {
      id = R.id.id_source_textview;
      TextView idSourceTextview = ViewBindings.findChildViewById(rootView, id);
      if (idSourceTextview == null) {
        break missingId;
      }

      id = R.id.line_ask_arrow_child;
      LinearLayout lineAskArrowChild = ViewBindings.findChildViewById(rootView, id);
      if (lineAskArrowChild == null) {
        break missingId;
      }

      id = R.id.txt_str;
      TextView txtStr = ViewBindings.findChildViewById(rootView, id);
      if (txtStr == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root of another type shows up as
      // ClassCastException rather than as a missing-ID error.
      return new LayoutTextCollapseBinding((schema.shangkao.net.widget.TextCollapseView) rootView, idSourceTextview,
          lineAskArrowChild, txtStr);
    }
    // getResourceName turns the integer ID into its resource name, so a missing txt_str is
    // reported by a name ending in id/txt_str instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
