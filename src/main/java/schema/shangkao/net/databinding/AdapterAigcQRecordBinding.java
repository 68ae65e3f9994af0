/*
 * Binds the adapter_aigc_q_record layout: a RelativeLayout root, an ImageFilterView from the
 * ConstraintLayout utilities, the LinearLayout ll_aigc_menu and four TextViews. inflate turns the
 * layout resource into a view tree and hands its root to bind, which looks up the six children in
 * a fixed order. An instance is created only when all six exist; the first missing one aborts with
 * a NullPointerException that names it.
 */
package schema.shangkao.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import schema.shangkao.net.R;

public final class AdapterAigcQRecordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The adapter_aigc_info bindings type the same iv_headimg id as RoundedImageView, but here it is
   * an ImageFilterView. The lookup in bind throws ClassCastException if this layout holds another
   * type.
   */
  @NonNull
  public final ImageFilterView ivHeadimg;

  @NonNull
  public final LinearLayout llAigcMenu;

  @NonNull
  public final TextView tvAigcDelete;

  @NonNull
  public final TextView tvAigcEdit;

  @NonNull
  public final TextView tvAigcTime;

  @NonNull
  public final TextView tvRecordTag;

  private AdapterAigcQRecordBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageFilterView ivHeadimg, @NonNull LinearLayout llAigcMenu,
      @NonNull TextView tvAigcDelete, @NonNull TextView tvAigcEdit, @NonNull TextView tvAigcTime,
      @NonNull TextView tvRecordTag) {
    this.rootView = rootView;
    this.ivHeadimg = ivHeadimg;
    this.llAigcMenu = llAigcMenu;
    this.tvAigcDelete = tvAigcDelete;
    this.tvAigcEdit = tvAigcEdit;
    this.tvAigcTime = tvAigcTime;
    this.tvRecordTag = tvRecordTag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterAigcQRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterAigcQRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the row root, which bind needs; the parent only
    // lends layout params.
    View root = inflater.inflate(R.layout.adapter_aigc_q_record, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterAigcQRecordBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    // id tracks the current lookup, so after a break it identifies the absent view. For example,
    // it is ll_aigc_menu when iv_headimg was found but the menu was not.
    missingId: {
      id = R.id.iv_headimg;
      ImageFilterView ivHeadimg = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadimg == null) {
        break missingId;
      }

      id = R.id.ll_aigc_menu;
      LinearLayout llAigcMenu = ViewBindings.findChildViewById(rootView, id);
      if (llAigcMenu == null) {
        break missingId;
      }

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

      id = R.id.tv_aigc_time;
      TextView tvAigcTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAigcTime == null) {
        break missingId;
      }

      id = R.id.tv_record_tag;
      TextView tvRecordTag = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordTag == null) {
        break missingId;
      }

      // All six views were found; the cast requires a RelativeLayout root.
      return new AdapterAigcQRecordBinding((RelativeLayout) rootView, ivHeadimg, llAigcMenu,
          tvAigcDelete, tvAigcEdit, tvAigcTime, tvRecordTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
