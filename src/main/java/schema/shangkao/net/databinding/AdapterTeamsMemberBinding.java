/*
 * Holds typed references to the rounded image and the name text of the adapter_teams_member row,
 * which is rooted at a RelativeLayout. Both inflate overloads reach bind, which looks up the two
 * children and throws naming the first one missing. The rlTeamsMember field is the root view
 * itself, cast rather than searched for.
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

import com.makeramen.roundedimageview.RoundedImageView;

import schema.shangkao.net.R;

public final class AdapterTeamsMemberBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView ivTeamsMemberAdd;

  /**
   * This field holds the same object as rootView, so changes made through it also affect the view
   * returned by getRoot.
   */
  @NonNull
  public final RelativeLayout rlTeamsMember;

  @NonNull
  public final TextView tvTeamsMemberName;

  private AdapterTeamsMemberBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView ivTeamsMemberAdd, @NonNull RelativeLayout rlTeamsMember,
      @NonNull TextView tvTeamsMemberName) {
    this.rootView = rootView;
    this.ivTeamsMemberAdd = ivTeamsMemberAdd;
    this.rlTeamsMember = rlTeamsMember;
    this.tvTeamsMemberName = tvTeamsMemberName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterTeamsMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // Called with no container, so the root's layout_ attributes give it no LayoutParams yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterTeamsMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent set to true requires a non-null parent, because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.adapter_teams_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterTeamsMemberBinding bind(@NonNull View rootView) {
    // The last looked-up ID is kept so a missing view can be reported by name.
    int id;
    // The lookup stops at the first missing child. If iv_teams_member_add is absent, the name
    // lookup is skipped and iv_teams_member_add is the ID reported.
    missingId: {
      id = R.id.iv_teams_member_add;
      RoundedImageView ivTeamsMemberAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivTeamsMemberAdd == null) {
        break missingId;
      }

      // Without a lookup, id keeps R.id.iv_teams_member_add here. A root that is not a
      // RelativeLayout throws ClassCastException rather than the missing-view exception.
      RelativeLayout rlTeamsMember = (RelativeLayout) rootView;

      id = R.id.tv_teams_member_name;
      TextView tvTeamsMemberName = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamsMemberName == null) {
        break missingId;
      }

      return new AdapterTeamsMemberBinding((RelativeLayout) rootView, ivTeamsMemberAdd,
          rlTeamsMember, tvTeamsMemberName);
    }
    // The message carries the resource name of the last assigned ID, not its numeric value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
