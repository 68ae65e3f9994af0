/*
 * Binds a document row laid out in a LinearLayout: an icon, a content text and a download text.
 * Both inflate overloads lead into bind, which finds the three children in order. It returns a
 * holder with final references, or throws naming the first view it could not find.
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

public final class AdapterForumDocumentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDocument;

  @NonNull
  public final TextView tvDocumentContent;

  @NonNull
  public final TextView tvGoDownload;

  private AdapterForumDocumentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDocument, @NonNull TextView tvDocumentContent,
      @NonNull TextView tvGoDownload) {
    this.rootView = rootView;
    this.ivDocument = ivDocument;
    this.tvDocumentContent = tvDocumentContent;
    this.tvGoDownload = tvGoDownload;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterForumDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterForumDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching applies the parent's layout parameters. Attaching
    // happens below, and a null parent with attachToParent set to true fails at addView.
    View root = inflater.inflate(R.layout.adapter_forum_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterForumDocumentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Breaking out of this block skips the constructor call. The code after the block runs only
    // when some lookup returned null, and id then points at that view.
    missingId: {
      id = R.id.iv_document;
      ImageView ivDocument = ViewBindings.findChildViewById(rootView, id);
      if (ivDocument == null) {
        break missingId;
      }

      id = R.id.tv_document_content;
      TextView tvDocumentContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDocumentContent == null) {
        break missingId;
      }

      id = R.id.tv_go_download;
      TextView tvGoDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvGoDownload == null) {
        break missingId;
      }

      // Reaching this point means all three views were found, so every field of the binding is
      // non-null.
      return new AdapterForumDocumentBinding((LinearLayout) rootView, ivDocument,
          tvDocumentContent, tvGoDownload);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
