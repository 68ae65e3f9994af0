/*
 * Holds typed references to the FrameLayout root of the fragment_static_home_child layout and to
 * the single WebView inside it. Inflating goes through bind, which looks up the WebView by id and
 * either wraps the two views or throws a NullPointerException that names the id.
 */
package schema.shangkao.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import schema.shangkao.net.R;

public final class FragmentStaticHomeChildBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WebView webviewSta;

  private FragmentStaticHomeChildBinding(@NonNull FrameLayout rootView,
      @NonNull WebView webviewSta) {
    this.rootView = rootView;
    this.webviewSta = webviewSta;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStaticHomeChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStaticHomeChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, provides layout parameters only; attachment happens below so that the
    // inflated root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.fragment_static_home_child, parent, false);
    // Passing true with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStaticHomeChildBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With a single lookup, any break means webview_sta was absent, and id already holds that id
    // for the message below.
    missingId: {
      id = R.id.webview_sta;
      WebView webviewSta = ViewBindings.findChildViewById(rootView, id);
      if (webviewSta == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast with a ClassCastException.
      return new FragmentStaticHomeChildBinding((FrameLayout) rootView, webviewSta);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
