/*
 * Binds the activity_sign_goods_info layout, a ConstraintLayout root with a single WebView, to a
 * typed field. Both inflate overloads route through bind, which throws a NullPointerException
 * naming the id when the WebView is absent.
 */
package schema.shangkao.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import schema.shangkao.net.R;

public final class ActivitySignGoodsInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView webviewSignGoods;

  private ActivitySignGoodsInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView webviewSignGoods) {
    this.rootView = rootView;
    this.webviewSignGoods = webviewSignGoods;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignGoodsInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the inflated root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignGoodsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and then adds to parent only on request. A true flag with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.activity_sign_goods_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignGoodsInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById searches the root's children and their subtrees, not the root itself, so
      // the WebView must sit below the root.
      id = R.id.webview_sign_goods;
      WebView webviewSignGoods = ViewBindings.findChildViewById(rootView, id);
      if (webviewSignGoods == null) {
        break missingId;
      }

      return new ActivitySignGoodsInfoBinding((ConstraintLayout) rootView, webviewSignGoods);
    }
    // Reached only through the break. getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
