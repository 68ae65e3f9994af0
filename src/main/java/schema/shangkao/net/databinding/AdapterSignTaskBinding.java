/*
 * Holds typed references to the icon and four text views of the adapter_sign_task layout, which is
 * rooted at a RelativeLayout. Either inflate overload produces the row and hands it to bind. bind
 * resolves the five children in declaration order. It returns a fully populated holder, or it
 * throws a NullPointerException naming the first ID that has no matching view.
 */
package schema.shangkao.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import schema.shangkao.net.R;

public final class AdapterSignTaskBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSignTaskIcon;

  @NonNull
  public final TextView tvSignDoTask;

  @NonNull
  public final TextView tvSignTaskDesc;

  @NonNull
  public final TextView tvSignTaskName;

  @NonNull
  public final TextView tvSignTaskNum;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private AdapterSignTaskBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivSignTaskIcon, @NonNull TextView tvSignDoTask,
      @NonNull TextView tvSignTaskDesc, @NonNull TextView tvSignTaskName,
      @NonNull TextView tvSignTaskNum) {
    this.rootView = rootView;
    this.ivSignTaskIcon = ivSignTaskIcon;
    this.tvSignDoTask = tvSignDoTask;
    this.tvSignTaskDesc = tvSignTaskDesc;
    this.tvSignTaskName = tvSignTaskName;
    this.tvSignTaskNum = tvSignTaskNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSignTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a container, so its layout_ attributes produce no LayoutParams
    // until some parent assigns them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSignTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies the LayoutParams type even though attachment is done separately.
    // attachToParent set to true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.adapter_sign_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSignTaskBinding bind(@NonNull View rootView) {
    // The last looked-up ID is kept so a missing view can be reported by name.
    int id;
    // The lookups run in a fixed order and stop at the first miss. If both tv_sign_task_desc and
    // tv_sign_task_num were missing, only tv_sign_task_desc would be reported, because the break
    // leaves id at that value.
    missingId: {
      id = R.id.iv_sign_task_icon;
      ImageView ivSignTaskIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSignTaskIcon == null) {
        break missingId;
      }

      id = R.id.tv_sign_do_task;
      TextView tvSignDoTask = ViewBindings.findChildViewById(rootView, id);
      if (tvSignDoTask == null) {
        break missingId;
      }

      id = R.id.tv_sign_task_desc;
      TextView tvSignTaskDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSignTaskDesc == null) {
        break missingId;
      }

      id = R.id.tv_sign_task_name;
      TextView tvSignTaskName = ViewBindings.findChildViewById(rootView, id);
      if (tvSignTaskName == null) {
        break missingId;
      }

      id = R.id.tv_sign_task_num;
      TextView tvSignTaskNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSignTaskNum == null) {
        break missingId;
      }

      // Casting the root assumes adapter_sign_task is rooted at a RelativeLayout; a different root
      // type throws ClassCastException.
      return new AdapterSignTaskBinding((RelativeLayout) rootView, ivSignTaskIcon, tvSignDoTask,
          tvSignTaskDesc, tvSignTaskName, tvSignTaskNum);
    }
    // The numeric ID is resolved back to its resource name for a readable error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
