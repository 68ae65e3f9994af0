/*
 * Binds the pop_sign_task_share layout: a LinearLayout root with two ImageFilterViews, a
 * RelativeLayout container and four TextViews, exposed as final fields for callers that fill and
 * wire the pop-up. Inflation goes through inflate and then bind. bind resolves the seven children
 * by id one after another, building the holder when all exist and throwing with the first missing
 * id's resource name otherwise.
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

public final class PopSignTaskShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageFilterView ivShareType;

  @NonNull
  public final ImageFilterView ivUpload;

  @NonNull
  public final RelativeLayout rlUploadImg;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvGoShare;

  @NonNull
  public final TextView tvSignOk;

  @NonNull
  public final TextView tvTitle;

  private PopSignTaskShareBinding(@NonNull LinearLayout rootView,
      @NonNull ImageFilterView ivShareType, @NonNull ImageFilterView ivUpload,
      @NonNull RelativeLayout rlUploadImg, @NonNull TextView tvDesc, @NonNull TextView tvGoShare,
      @NonNull TextView tvSignOk, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivShareType = ivShareType;
    this.ivUpload = ivUpload;
    this.rlUploadImg = rlUploadImg;
    this.tvDesc = tvDesc;
    this.tvGoShare = tvGoShare;
    this.tvSignOk = tvSignOk;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopSignTaskShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root stays detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopSignTaskShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only to derive layout params; the view joins parent below
    // when requested. A true flag with a null parent fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.pop_sign_task_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopSignTaskShareBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Seven lookups follow in field order. For example, if rl_upload_img and tv_sign_ok are both
      // missing, the error names rl_upload_img, because the block is left at the first null.
      id = R.id.iv_share_type;
      ImageFilterView ivShareType = ViewBindings.findChildViewById(rootView, id);
      if (ivShareType == null) {
        break missingId;
      }

      id = R.id.iv_upload;
      ImageFilterView ivUpload = ViewBindings.findChildViewById(rootView, id);
      if (ivUpload == null) {
        break missingId;
      }

      id = R.id.rl_upload_img;
      RelativeLayout rlUploadImg = ViewBindings.findChildViewById(rootView, id);
      if (rlUploadImg == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_go_share;
      TextView tvGoShare = ViewBindings.findChildViewById(rootView, id);
      if (tvGoShare == null) {
        break missingId;
      }

      id = R.id.tv_sign_ok;
      TextView tvSignOk = ViewBindings.findChildViewById(rootView, id);
      if (tvSignOk == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Every child is non-null here; the cast throws ClassCastException if the layout root is not
      // a LinearLayout.
      return new PopSignTaskShareBinding((LinearLayout) rootView, ivShareType, ivUpload, rlUploadImg,
          tvDesc, tvGoShare, tvSignOk, tvTitle);
    }
    // id is still the id whose lookup returned null, because it is set just before each lookup;
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
