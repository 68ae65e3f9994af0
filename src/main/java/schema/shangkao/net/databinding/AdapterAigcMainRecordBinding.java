/*
 * Binds the adapter_aigc_main_record layout: a LinearLayout root and seven TextViews, among them
 * tv_aigc_delete, tv_aigc_edit and the tv_q_ views. inflate builds the tree, and bind resolves the
 * seven ids in order, building the object only when each one is found. The first absent id is
 * reported through a NullPointerException naming its resource, so every public field is non-null
 * once an instance exists.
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

public final class AdapterAigcMainRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAigcDelete;

  @NonNull
  public final TextView tvAigcEdit;

  @NonNull
  public final TextView tvQAnswer;

  @NonNull
  public final TextView tvQOption;

  @NonNull
  public final TextView tvQTag;

  @NonNull
  public final TextView tvQTitle;

  @NonNull
  public final TextView tvRecordTag;

  /**
   * Private; only bind calls it, after checking each view.
   */
  private AdapterAigcMainRecordBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAigcDelete, @NonNull TextView tvAigcEdit, @NonNull TextView tvQAnswer,
      @NonNull TextView tvQOption, @NonNull TextView tvQTag, @NonNull TextView tvQTitle,
      @NonNull TextView tvRecordTag) {
    this.rootView = rootView;
    this.tvAigcDelete = tvAigcDelete;
    this.tvAigcEdit = tvAigcEdit;
    this.tvQAnswer = tvQAnswer;
    this.tvQOption = tvQOption;
    this.tvQTag = tvQTag;
    this.tvQTitle = tvQTitle;
    this.tvRecordTag = tvRecordTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterAigcMainRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row is inflated detached and without parent-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterAigcMainRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.adapter_aigc_main_record, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterAigcMainRecordBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    // Each step sets id first, so a break leaves the failing id behind. For example, if only
    // tv_q_title is absent, the five lookups before it succeed and the message names tv_q_title.
    missingId: {
      id = R.id.tv_aigc_delete;
      TextView tvAigcDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvAigcDelete == null) {
        break missingId;
      }

      id = R.id.tv_aigc_edit;
      TextView tvAigcEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvAigcEdit == null) {
        break missingId;
      }

      id = R.id.tv_q_answer;
      TextView tvQAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvQAnswer == null) {
        break missingId;
      }

      id = R.id.tv_q_option;
      TextView tvQOption = ViewBindings.findChildViewById(rootView, id);
      if (tvQOption == null) {
        break missingId;
      }

      id = R.id.tv_q_tag;
      TextView tvQTag = ViewBindings.findChildViewById(rootView, id);
      if (tvQTag == null) {
        break missingId;
      }

      id = R.id.tv_q_title;
      TextView tvQTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvQTitle == null) {
        break missingId;
      }

      id = R.id.tv_record_tag;
      TextView tvRecordTag = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordTag == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root.
      return new AdapterAigcMainRecordBinding((LinearLayout) rootView, tvAigcDelete, tvAigcEdit,
          tvQAnswer, tvQOption, tvQTag, tvQTitle, tvRecordTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
