/*
 * Holds typed references to the views of the adapter_teams_hot row, a RelativeLayout containing
 * two ImageFilterViews, an ImageView and four text views. bind resolves the children by ID in
 * order and throws naming the first one missing. One exposed field, rlTeamHot, is the root itself
 * rather than a child lookup. Callers therefore reach the same RelativeLayout through both getRoot
 * and that field.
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
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import schema.shangkao.net.R;

public final class AdapterTeamsHotBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageFilterView ivTeamsAdd;

  @NonNull
  public final ImageView ivTeamsHotAdd;

  @NonNull
  public final ImageFilterView ivTeamsImg;

  /**
   * This is the same object that getRoot returns, because bind casts the root instead of searching
   * for it.
   */
  @NonNull
  public final RelativeLayout rlTeamHot;

  @NonNull
  public final TextView tvMyTeamTag;

  @NonNull
  public final TextView tvTeamsAddName;

  @NonNull
  public final TextView tvTeamsName;

  @NonNull
  public final TextView tvTeamsNum;

  private AdapterTeamsHotBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageFilterView ivTeamsAdd, @NonNull ImageView ivTeamsHotAdd,
      @NonNull ImageFilterView ivTeamsImg, @NonNull RelativeLayout rlTeamHot,
      @NonNull TextView tvMyTeamTag, @NonNull TextView tvTeamsAddName,
      @NonNull TextView tvTeamsName, @NonNull TextView tvTeamsNum) {
    this.rootView = rootView;
    this.ivTeamsAdd = ivTeamsAdd;
    this.ivTeamsHotAdd = ivTeamsHotAdd;
    this.ivTeamsImg = ivTeamsImg;
    this.rlTeamHot = rlTeamHot;
    this.tvMyTeamTag = tvMyTeamTag;
    this.tvTeamsAddName = tvTeamsAddName;
    this.tvTeamsName = tvTeamsName;
    this.tvTeamsNum = tvTeamsNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterTeamsHotBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root RelativeLayout's layout_ attributes are not turned into
    // LayoutParams here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterTeamsHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives the parent only to build suitable LayoutParams; attachment, when
    // requested, happens through addView. That call requires a non-null parent.
    View root = inflater.inflate(R.layout.adapter_teams_hot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterTeamsHotBinding bind(@NonNull View rootView) {
    // The last looked-up ID is kept so a missing view can be reported by name.
    int id;
    // Each miss breaks out of the block with id still holding the failed lookup's ID. For example,
    // a layout lacking tv_teams_add_name leaves id at R.id.tv_teams_add_name, and that name
    // appears in the exception.
    missingId: {
      id = R.id.iv_teams_add;
      ImageFilterView ivTeamsAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivTeamsAdd == null) {
        break missingId;
      }

      id = R.id.iv_teams_hot_add;
      ImageView ivTeamsHotAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivTeamsHotAdd == null) {
        break missingId;
      }

      id = R.id.iv_teams_img;
      ImageFilterView ivTeamsImg = ViewBindings.findChildViewById(rootView, id);
      if (ivTeamsImg == null) {
        break missingId;
      }

      // This step has no lookup, so id is not reassigned and still holds R.id.iv_teams_img. If the
      // root is not a RelativeLayout, the cast throws ClassCastException before any later lookup
      // runs.
      RelativeLayout rlTeamHot = (RelativeLayout) rootView;

      id = R.id.tv_my_team_tag;
      TextView tvMyTeamTag = ViewBindings.findChildViewById(rootView, id);
      if (tvMyTeamTag == null) {
        break missingId;
      }

      id = R.id.tv_teams_add_name;
      TextView tvTeamsAddName = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamsAddName == null) {
        break missingId;
      }

      id = R.id.tv_teams_name;
      TextView tvTeamsName = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamsName == null) {
        break missingId;
      }

      id = R.id.tv_teams_num;
      TextView tvTeamsNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamsNum == null) {
        break missingId;
      }

      // rootView and rlTeamHot are passed as two arguments but refer to the same view.
      return new AdapterTeamsHotBinding((RelativeLayout) rootView, ivTeamsAdd, ivTeamsHotAdd,
          ivTeamsImg, rlTeamHot, tvMyTeamTag, tvTeamsAddName, tvTeamsName, tvTeamsNum);
    }
    // getResourceName converts the last assigned ID into a package:type/entry string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
