/*
 * Exposes typed, non-null references to the views of the my-teams layout, so callers need no
 * repeated id lookups. Callers either inflate the layout through one of the two inflate methods or
 * pass an already inflated tree to bind. Both routes end in bind, which looks up every required
 * child by id. It then either builds the immutable holder or throws an exception naming the first
 * id it could not find. getRoot returns the top RelativeLayout, which is the view to hand to
 * setContentView or to a parent.
 */
package schema.shangkao.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

import schema.shangkao.net.R;

public final class ActivityMyTeamsBinding implements ViewBinding {
  /**
   * The top of the tree; bind casts the given view to RelativeLayout, so a layout whose root is
   * another type fails with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivTeamsBack;

  @NonNull
  public final LinearLayout llTeamsTop;

  @NonNull
  public final MagicIndicator magicIndicator;

  /**
   * This is the same object as rootView, because bind assigns the root view itself rather than
   * looking it up.
   */
  @NonNull
  public final RelativeLayout rlTeamMain;

  @NonNull
  public final RecyclerView rvTeamsSign;

  @NonNull
  public final RecyclerView rvTeamsSquare;

  @NonNull
  public final TextView tvGroupLeader;

  @NonNull
  public final TextView tvTeamsDissolve;

  @NonNull
  public final TextView tvTeamsEdit;

  @NonNull
  public final TextView tvTeamsInvite;

  @NonNull
  public final TextView tvTeamsName;

  @NonNull
  public final TextView tvTeamsRank;

  @NonNull
  public final ViewPager viewpager;

  private ActivityMyTeamsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivTeamsBack,
      @NonNull LinearLayout llTeamsTop, @NonNull MagicIndicator magicIndicator,
      @NonNull RelativeLayout rlTeamMain, @NonNull RecyclerView rvTeamsSign,
      @NonNull RecyclerView rvTeamsSquare, @NonNull TextView tvGroupLeader,
      @NonNull TextView tvTeamsDissolve, @NonNull TextView tvTeamsEdit,
      @NonNull TextView tvTeamsInvite, @NonNull TextView tvTeamsName, @NonNull TextView tvTeamsRank,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.ivTeamsBack = ivTeamsBack;
    this.llTeamsTop = llTeamsTop;
    this.magicIndicator = magicIndicator;
    this.rlTeamMain = rlTeamMain;
    this.rvTeamsSign = rvTeamsSign;
    this.rvTeamsSquare = rvTeamsSquare;
    this.tvGroupLeader = tvGroupLeader;
    this.tvTeamsDissolve = tvTeamsDissolve;
    this.tvTeamsEdit = tvTeamsEdit;
    this.tvTeamsInvite = tvTeamsInvite;
    this.tvTeamsName = tvTeamsName;
    this.tvTeamsRank = tvTeamsRank;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyTeamsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so nothing is attached and the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyTeamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is kept false here and the view is added by hand below, so the inflater still
    // uses parent to build the root's layout params without the view being attached twice.
    View root = inflater.inflate(R.layout.activity_my_teams, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true, otherwise addView is
    // called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyTeamsBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before its lookup, so a break out of this labeled block leaves id
    // holding the first view that was not found. Checks run in field order, so if both
    // iv_teams_back and viewpager are missing, iv_teams_back is the one reported.
    missingId: {
      id = R.id.iv_teams_back;
      ImageView ivTeamsBack = ViewBindings.findChildViewById(rootView, id);
      if (ivTeamsBack == null) {
        break missingId;
      }

      id = R.id.ll_teams_top;
      LinearLayout llTeamsTop = ViewBindings.findChildViewById(rootView, id);
      if (llTeamsTop == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      // The root is not searched for, because findChildViewById looks only below rootView; the
      // cast throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout rlTeamMain = (RelativeLayout) rootView;

      id = R.id.rv_teams_sign;
      RecyclerView rvTeamsSign = ViewBindings.findChildViewById(rootView, id);
      if (rvTeamsSign == null) {
        break missingId;
      }

      id = R.id.rv_teams_square;
      RecyclerView rvTeamsSquare = ViewBindings.findChildViewById(rootView, id);
      if (rvTeamsSquare == null) {
        break missingId;
      }

      id = R.id.tv_group_leader;
      TextView tvGroupLeader = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupLeader == null) {
        break missingId;
      }

      id = R.id.tv_teams_dissolve;
      TextView tvTeamsDissolve = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamsDissolve == null) {
        break missingId;
      }

      id = R.id.tv_teams_edit;
      TextView tvTeamsEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamsEdit == null) {
        break missingId;
      }

      id = R.id.tv_teams_invite;
      TextView tvTeamsInvite = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamsInvite == null) {
        break missingId;
      }

      id = R.id.tv_teams_name;
      TextView tvTeamsName = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamsName == null) {
        break missingId;
      }

      id = R.id.tv_teams_rank;
      TextView tvTeamsRank = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamsRank == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      return new ActivityMyTeamsBinding((RelativeLayout) rootView, ivTeamsBack, llTeamsTop,
          magicIndicator, rlTeamMain, rvTeamsSign, rvTeamsSquare, tvGroupLeader, tvTeamsDissolve,
          tvTeamsEdit, tvTeamsInvite, tvTeamsName, tvTeamsRank, viewpager);
    }
    // getResourceName turns the numeric id into its resource name, so the message shows which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
