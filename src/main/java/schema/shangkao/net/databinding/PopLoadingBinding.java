/*
 * Binds the pop_loading layout, whose root is a ConstraintLayout, to an inner container, a
 * ProgressBar and an AppCompatTextView. inflate creates the tree and hands the root to bind. bind
 * looks up the three children by ID and builds the binding only if all are present, otherwise
 * throwing with the first absent one's name.
 */
package schema.shangkao.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import schema.shangkao.net.R;

public final class PopLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by the loading_container ID under the root, unlike rootView, which is the view handed to
   * bind itself and reached through getRoot.
   */
  @NonNull
  public final ConstraintLayout loadingContainer;

  @NonNull
  public final ProgressBar loadingImg;

  @NonNull
  public final AppCompatTextView tvLoadingContent;

  private PopLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout loadingContainer, @NonNull ProgressBar loadingImg,
      @NonNull AppCompatTextView tvLoadingContent) {
    this.rootView = rootView;
    this.loadingContainer = loadingContainer;
    this.loadingImg = loadingImg;
    this.tvLoadingContent = tvLoadingContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopLoadingBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, reporting its ID.
    int id;
    missingId: {
      id = R.id.loading_container;
      // Searched first. If this container is missing, the ProgressBar and text lookups are skipped
      // and the error names loading_container.
      ConstraintLayout loadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadingContainer == null) {
        break missingId;
      }

      id = R.id.loading_img;
      ProgressBar loadingImg = ViewBindings.findChildViewById(rootView, id);
      if (loadingImg == null) {
        break missingId;
      }

      id = R.id.tv_loading_content;
      AppCompatTextView tvLoadingContent = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingContent == null) {
        break missingId;
      }

      // Reached only with all three children non-null. The root must be a ConstraintLayout or the
      // cast throws.
      return new PopLoadingBinding((ConstraintLayout) rootView, loadingContainer, loadingImg,
          tvLoadingContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
