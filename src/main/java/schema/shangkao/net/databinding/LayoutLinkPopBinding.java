/*
 * Gives typed access to the layout_link_pop layout, a LinearLayout holding two AppCompatButtons,
 * two EditTexts and a TextView. Callers get an instance from either inflate overload, which
 * inflates the layout and then delegates to bind, or they call bind on a tree that is already
 * inflated. bind checks that every required child exists before the constructor runs, so each
 * public field is non-null.
 */
package schema.shangkao.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import schema.shangkao.net.R;

public final class LayoutLinkPopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton cancleBtn;

  @NonNull
  public final EditText linkName;

  @NonNull
  public final EditText linkUl;

  @NonNull
  public final AppCompatButton okBtn;

  @NonNull
  public final TextView title;

  /**
   * Private so that instances only come from bind, after every view has been found.
   */
  private LayoutLinkPopBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton cancleBtn,
      @NonNull EditText linkName, @NonNull EditText linkUl, @NonNull AppCompatButton okBtn,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.cancleBtn = cancleBtn;
    this.linkName = linkName;
    this.linkUl = linkUl;
    this.okBtn = okBtn;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLinkPopBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no parent-derived layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLinkPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_link_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLinkPopBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a break leaves the block it names the view that was
    // missing. Example: if cancleBtn and linkName are found but linkUl is not, the block exits
    // with id equal to R.id.linkUl, and the okBtn and title lookups never run.
    missingId: {
      id = R.id.cancleBtn;
      AppCompatButton cancleBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancleBtn == null) {
        break missingId;
      }

      id = R.id.linkName;
      EditText linkName = ViewBindings.findChildViewById(rootView, id);
      if (linkName == null) {
        break missingId;
      }

      id = R.id.linkUl;
      EditText linkUl = ViewBindings.findChildViewById(rootView, id);
      if (linkUl == null) {
        break missingId;
      }

      id = R.id.okBtn;
      AppCompatButton okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new LayoutLinkPopBinding((LinearLayout) rootView, cancleBtn, linkName, linkUl, okBtn,
          title);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
