/*
 * Binds the pop_invite_info layout, whose root is a RelativeLayout, to an ImageFilterView and
 * three TextViews. inflate produces the root and passes it to bind. bind finds all four children
 * by ID and creates the binding only when none is missing, otherwise throwing with the missing
 * view's resource name.
 */
package schema.shangkao.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import schema.shangkao.net.R;

public final class PopInviteInfoBinding implements ViewBinding {
  /**
   * A RelativeLayout rather than the LinearLayout other bindings use, so code that takes getRoot's
   * typed result must expect this class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageFilterView ivInviteHead;

  @NonNull
  public final TextView tvInviteName;

  @NonNull
  public final TextView tvInviteTime;

  @NonNull
  public final TextView tvPopInviteTitle;

  private PopInviteInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageFilterView ivInviteHead, @NonNull TextView tvInviteName,
      @NonNull TextView tvInviteTime, @NonNull TextView tvPopInviteTitle) {
    this.rootView = rootView;
    this.ivInviteHead = ivInviteHead;
    this.tvInviteName = tvInviteName;
    this.tvInviteTime = tvInviteTime;
    this.tvPopInviteTitle = tvPopInviteTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopInviteInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopInviteInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached so that attaching stays under this method's control. With
    // attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.pop_invite_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopInviteInfoBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, reporting its ID.
    int id;
    missingId: {
      id = R.id.iv_invite_head;
      ImageFilterView ivInviteHead = ViewBindings.findChildViewById(rootView, id);
      if (ivInviteHead == null) {
        break missingId;
      }

      id = R.id.tv_invite_name;
      TextView tvInviteName = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteName == null) {
        break missingId;
      }

      id = R.id.tv_invite_time;
      TextView tvInviteTime = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteTime == null) {
        break missingId;
      }

      // The title lookup comes last. It only runs when the head image, name and time views were
      // all found, so its absence is reported only in that case.
      id = R.id.tv_pop_invite_title;
      TextView tvPopInviteTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPopInviteTitle == null) {
        break missingId;
      }

      return new PopInviteInfoBinding((RelativeLayout) rootView, ivInviteHead, tvInviteName,
          tvInviteTime, tvPopInviteTitle);
    }
    // The name is resolved from the ID saved before the break, not from the view, which is null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
