/*
 * Binds the adapter_personalized_filtrate layout, a LinearLayout root with a ClearEditText, a
 * TagFlowLayout and three TextViews, to public final fields. The ClearEditText comes from the base
 * library and the TagFlowLayout from the app's widget package, so those classes must match the
 * view types declared in the layout or the typed lookup fails with a cast error. inflate delegates
 * to bind, which validates all five ids before constructing the instance.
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

import schema.shangkao.lib_base.utils.ClearEditText;
import schema.shangkao.net.R;
import schema.shangkao.net.widget.tagview.TagFlowLayout;

public final class AdapterPersonalizedFiltrateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClearEditText editName;

  @NonNull
  public final TagFlowLayout tagFlowLayoutFliter;

  @NonNull
  public final TextView tvFliterInfo;

  @NonNull
  public final TextView tvFliterName;

  @NonNull
  public final TextView tvFliterType;

  /**
   * Reachable only from bind, which has already rejected null for each argument.
   */
  private AdapterPersonalizedFiltrateBinding(@NonNull LinearLayout rootView,
      @NonNull ClearEditText editName, @NonNull TagFlowLayout tagFlowLayoutFliter,
      @NonNull TextView tvFliterInfo, @NonNull TextView tvFliterName,
      @NonNull TextView tvFliterType) {
    this.rootView = rootView;
    this.editName = editName;
    this.tagFlowLayoutFliter = tagFlowLayoutFliter;
    this.tvFliterInfo = tvFliterInfo;
    this.tvFliterName = tvFliterName;
    this.tvFliterType = tvFliterType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterPersonalizedFiltrateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPersonalizedFiltrateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's own root, not the parent, because attachToRoot is false; the explicit
    // addView that follows attaches it when requested.
    View root = inflater.inflate(R.layout.adapter_personalized_filtrate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPersonalizedFiltrateBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with its id once a required view is missing.
    int id;
    // id always holds the most recently attempted id, so on a break it names the view that was
    // null. Example: with tv_fliter_info missing, edit_name and tagFlowLayout_fliter pass, and
    // tv_fliter_name and tv_fliter_type are not searched.
    missingId: {
      id = R.id.edit_name;
      ClearEditText editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.tagFlowLayout_fliter;
      TagFlowLayout tagFlowLayoutFliter = ViewBindings.findChildViewById(rootView, id);
      if (tagFlowLayoutFliter == null) {
        break missingId;
      }

      id = R.id.tv_fliter_info;
      TextView tvFliterInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvFliterInfo == null) {
        break missingId;
      }

      id = R.id.tv_fliter_name;
      TextView tvFliterName = ViewBindings.findChildViewById(rootView, id);
      if (tvFliterName == null) {
        break missingId;
      }

      id = R.id.tv_fliter_type;
      TextView tvFliterType = ViewBindings.findChildViewById(rootView, id);
      if (tvFliterType == null) {
        break missingId;
      }

      return new AdapterPersonalizedFiltrateBinding((LinearLayout) rootView, editName,
          tagFlowLayoutFliter, tvFliterInfo, tvFliterName, tvFliterType);
    }
    // getResourceName maps the numeric id back to its package:type/entry string for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
