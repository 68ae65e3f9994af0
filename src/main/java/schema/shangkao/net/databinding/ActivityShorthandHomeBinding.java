/*
 * Gives typed access to the root RelativeLayout of activity_shorthand_home and three required
 * children: a HalfCircleProgressBar and two TextViews. inflate builds the tree and delegates to
 * bind. bind checks the children in declaration order and constructs the binding only when all
 * three exist. It throws a NullPointerException naming the first absent id otherwise.
 */
package schema.shangkao.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import schema.shangkao.net.R;
import schema.shangkao.net.widget.HalfCircleProgressBar;

public final class ActivityShorthandHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HalfCircleProgressBar halfCircleProgressBar;

  @NonNull
  public final TextView tvAllChapter;

  @NonNull
  public final TextView tvStudyProgress;

  /**
   * Private; bind is the only path to an instance, and it passes the two TextViews in the order
   * that matches the parameter order.
   */
  private ActivityShorthandHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull HalfCircleProgressBar halfCircleProgressBar, @NonNull TextView tvAllChapter,
      @NonNull TextView tvStudyProgress) {
    this.rootView = rootView;
    this.halfCircleProgressBar = halfCircleProgressBar;
    this.tvAllChapter = tvAllChapter;
    this.tvStudyProgress = tvStudyProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShorthandHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShorthandHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the returned view is the layout root; an attach, when requested, is done
    // explicitly just below.
    View root = inflater.inflate(R.layout.activity_shorthand_home, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShorthandHomeBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // halfCircleProgressBar is checked first, so a layout missing it reports that id even if the
      // TextViews are also absent.
      id = R.id.halfCircleProgressBar;
      HalfCircleProgressBar halfCircleProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (halfCircleProgressBar == null) {
        break missingId;
      }

      id = R.id.tv_all_chapter;
      TextView tvAllChapter = ViewBindings.findChildViewById(rootView, id);
      if (tvAllChapter == null) {
        break missingId;
      }

      id = R.id.tv_study_progress;
      TextView tvStudyProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvStudyProgress == null) {
        break missingId;
      }

      // The root cast follows the three checks; a non-RelativeLayout root fails with
      // ClassCastException.
      return new ActivityShorthandHomeBinding((RelativeLayout) rootView, halfCircleProgressBar,
          tvAllChapter, tvStudyProgress);
    }
    // id still holds the value set just before the failed lookup, e.g. R.id.tv_study_progress if
    // only that TextView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
