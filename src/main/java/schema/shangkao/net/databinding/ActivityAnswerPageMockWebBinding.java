/*
 * Binds a layout whose RelativeLayout root holds a WebView. The root is exposed both as getRoot()
 * and as rlMainAnswer, which are the same object. The WebView is the only child bind looks up, so
 * R.id.webview_ques is the only id that can appear in its error.
 */
package schema.shangkao.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import schema.shangkao.net.R;

public final class ActivityAnswerPageMockWebBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlMainAnswer;

  @NonNull
  public final WebView webviewQues;

  private ActivityAnswerPageMockWebBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlMainAnswer, @NonNull WebView webviewQues) {
    this.rootView = rootView;
    this.rlMainAnswer = rlMainAnswer;
    this.webviewQues = webviewQues;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAnswerPageMockWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnswerPageMockWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the root as the return value, and parent only shapes its
    // LayoutParams. Attaching is done by addView, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_answer_page_mock_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnswerPageMockWebBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Cast rather than searched for, since findChildViewById looks only beneath the root; a root
      // of another class throws ClassCastException before any lookup.
      RelativeLayout rlMainAnswer = (RelativeLayout) rootView;

      id = R.id.webview_ques;
      WebView webviewQues = ViewBindings.findChildViewById(rootView, id);
      if (webviewQues == null) {
        break missingId;
      }

      return new ActivityAnswerPageMockWebBinding((RelativeLayout) rootView, rlMainAnswer,
          webviewQues);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
