/*
 * Binds the adapter_teams_search layout, whose root is a RelativeLayout, to typed fields for two
 * image views and three text views. inflate creates the view tree and hands it to bind, which
 * finds each child by id and throws if one is absent. The root appears twice: as the private root
 * returned by getRoot and as the public rlTeamHot field, and both are the same object.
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

public final class AdapterTeamsSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivTeamsHotAdd;

  @NonNull
  public final ImageFilterView ivTeamsImg;

  /**
   * Same object as the root. bind fills it from the root view instead of looking it up as a child.
   */
  @NonNull
  public final RelativeLayout rlTeamHot;

  @NonNull
  public final TextView tvMyTeamTag;

  @NonNull
  public final TextView tvTeamsName;

  @NonNull
  public final TextView tvTeamsNum;

  private AdapterTeamsSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivTeamsHotAdd, @NonNull ImageFilterView ivTeamsImg,
      @NonNull RelativeLayout rlTeamHot, @NonNull TextView tvMyTeamTag,
      @NonNull TextView tvTeamsName, @NonNull TextView tvTeamsNum) {
    this.rootView = rootView;
    this.ivTeamsHotAdd = ivTeamsHotAdd;
    this.ivTeamsImg = ivTeamsImg;
    this.rlTeamHot = rlTeamHot;
    this.tvMyTeamTag = tvMyTeamTag;
    this.tvTeamsName = tvTeamsName;
    this.tvTeamsNum = tvTeamsNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterTeamsSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterTeamsSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters. Attaching happens below when attachToParent
    // is true, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.adapter_teams_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterTeamsSearchBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // Each id is set before its lookup, so the labelled break leaves the failing id in place for
      // the message below.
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

      // No lookup or null check here because the root is cast directly, so this step cannot break
      // out. A root that is not a RelativeLayout throws ClassCastException.
      RelativeLayout rlTeamHot = (RelativeLayout) rootView;

      id = R.id.tv_my_team_tag;
      TextView tvMyTeamTag = ViewBindings.findChildViewById(rootView, id);
      if (tvMyTeamTag == null) {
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

      return new AdapterTeamsSearchBinding((RelativeLayout) rootView, ivTeamsHotAdd, ivTeamsImg,
          rlTeamHot, tvMyTeamTag, tvTeamsName, tvTeamsNum);
    }
    // Reached only through a break. It converts the id to its resource name, so a missing
    // tv_teams_num gives a message ending in a name of the form package:id/tv_teams_num.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
