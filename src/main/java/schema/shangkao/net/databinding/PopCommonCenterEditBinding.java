/*
 * Binds the pop_common_center_edit layout: a RelativeLayout root with a ClearEditText input,
 * editName, and three TextViews for title, cancel and confirm. inflate creates the tree and calls
 * bind, and bind finds the four ids in a fixed order. It throws at the first one not present and
 * otherwise returns a binding whose public fields reach those views.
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

import schema.shangkao.lib_base.utils.ClearEditText;
import schema.shangkao.net.R;

public final class PopCommonCenterEditBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as ClearEditText from the lib_base module, so the view behind edit_name must be that
   * class or a subclass for the lookup's cast to succeed.
   */
  @NonNull
  public final ClearEditText editName;

  @NonNull
  public final TextView tvPopComCancel;

  @NonNull
  public final TextView tvPopComConfirm;

  @NonNull
  public final TextView tvPopComTitle;

  private PopCommonCenterEditBinding(@NonNull RelativeLayout rootView,
      @NonNull ClearEditText editName, @NonNull TextView tvPopComCancel,
      @NonNull TextView tvPopComConfirm, @NonNull TextView tvPopComTitle) {
    this.rootView = rootView;
    this.editName = editName;
    this.tvPopComCancel = tvPopComCancel;
    this.tvPopComConfirm = tvPopComConfirm;
    this.tvPopComTitle = tvPopComTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopCommonCenterEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached; the caller adds getRoot() to a window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopCommonCenterEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attaching is handled by addView below, the inflater returns the layout's own root,
    // which bind expects.
    View root = inflater.inflate(R.layout.pop_common_center_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopCommonCenterEditBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.edit_name;
      ClearEditText editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.tv_pop_com_cancel;
      TextView tvPopComCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvPopComCancel == null) {
        break missingId;
      }

      id = R.id.tv_pop_com_confirm;
      TextView tvPopComConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvPopComConfirm == null) {
        break missingId;
      }

      id = R.id.tv_pop_com_title;
      TextView tvPopComTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPopComTitle == null) {
        break missingId;
      }

      // Three TextView arguments sit side by side, so their order must follow the constructor's
      // for each field to get the view with the matching id.
      return new PopCommonCenterEditBinding((RelativeLayout) rootView, editName, tvPopComCancel,
          tvPopComConfirm, tvPopComTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
