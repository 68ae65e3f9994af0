/*
 * Collects the nineteen required views of the activity_users_teams_home layout, under a
 * RelativeLayout root, into one object. The inflate overloads build the tree and call bind. bind
 * looks up each child by id in declaration order and passes them all to the private constructor.
 * The first lookup that finds nothing sends control to a single throw that names that id, so a
 * binding exists only when every view is present. The fields are final, so they keep referring to
 * the views found at bind time.
 */
package schema.shangkao.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

import schema.shangkao.net.R;

public final class ActivityUsersTeamsHomeBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the inflated root to RelativeLayout, so a layout whose root is
   * some other type fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etTeamsSearch;

  @NonNull
  public final ImageView ivTeamsBack;

  @NonNull
  public final ImageView ivUserTeamsIconTopTwo;

  @NonNull
  public final LinearLayout llJoinEmpty;

  @NonNull
  public final LinearLayout llJoinInfo;

  @NonNull
  public final LinearLayout llTeamsSearch;

  @NonNull
  public final LinearLayout llTeamsShare;

  /**
   * Spelled as in the layout's id R.id.mSwipeLayput. Renaming the field alone would break nothing,
   * but the lookup below must keep using that id.
   */
  @NonNull
  public final SmartRefreshLayout mSwipeLayput;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final RecyclerView rvHotTeams;

  @NonNull
  public final RecyclerView rvTeamsShare;

  @NonNull
  public final RecyclerView rvTeamsSign;

  @NonNull
  public final RecyclerView rvTeamsSquare;

  @NonNull
  public final TextView tvTeamsHotMore;

  @NonNull
  public final TextView tvTeamsRank;

  @NonNull
  public final TextView tvTeamsSearch;

  @NonNull
  public final TextView tvWriteTeamShare;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Nineteen parameters, several sharing a type: four RecyclerViews, four TextViews, four
   * LinearLayouts and two ImageViews. Arguments in the wrong order would compile and quietly bind
   * the wrong views.
   */
  private ActivityUsersTeamsHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etTeamsSearch, @NonNull ImageView ivTeamsBack,
      @NonNull ImageView ivUserTeamsIconTopTwo, @NonNull LinearLayout llJoinEmpty,
      @NonNull LinearLayout llJoinInfo, @NonNull LinearLayout llTeamsSearch,
      @NonNull LinearLayout llTeamsShare, @NonNull SmartRefreshLayout mSwipeLayput,
      @NonNull MagicIndicator magicIndicator, @NonNull RecyclerView rvHotTeams,
      @NonNull RecyclerView rvTeamsShare, @NonNull RecyclerView rvTeamsSign,
      @NonNull RecyclerView rvTeamsSquare, @NonNull TextView tvTeamsHotMore,
      @NonNull TextView tvTeamsRank, @NonNull TextView tvTeamsSearch,
      @NonNull TextView tvWriteTeamShare, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.etTeamsSearch = etTeamsSearch;
    this.ivTeamsBack = ivTeamsBack;
    this.ivUserTeamsIconTopTwo = ivUserTeamsIconTopTwo;
    this.llJoinEmpty = llJoinEmpty;
    this.llJoinInfo = llJoinInfo;
    this.llTeamsSearch = llTeamsSearch;
    this.llTeamsShare = llTeamsShare;
    this.mSwipeLayput = mSwipeLayput;
    this.magicIndicator = magicIndicator;
    this.rvHotTeams = rvHotTeams;
    this.rvTeamsShare = rvTeamsShare;
    this.rvTeamsSign = rvTeamsSign;
    this.rvTeamsSquare = rvTeamsSquare;
    this.tvTeamsHotMore = tvTeamsHotMore;
    this.tvTeamsRank = tvTeamsRank;
    this.tvTeamsSearch = tvTeamsSearch;
    this.tvWriteTeamShare = tvWriteTeamShare;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUsersTeamsHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and adds the root to the parent by hand. The result is then
   * this layout's root and not the parent. Passing true with a null parent throws
   * NullPointerException from addView.
   */
  @NonNull
  public static ActivityUsersTeamsHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_users_teams_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUsersTeamsHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Lookups stop at the first null. For example, if ll_join_empty and ll_join_info are both
    // missing, only ll_join_empty is reported, and the nine later lookups never run. The error
    // message does not show whether anything beyond that id is missing.
    missingId: {
      id = R.id.et_teams_search;
      // The found view must have the declared type, or the assignment throws ClassCastException.
      // The search covers views beneath rootView, not rootView itself.
      EditText etTeamsSearch = ViewBindings.findChildViewById(rootView, id);
      if (etTeamsSearch == null) {
        break missingId;
      }

      id = R.id.iv_teams_back;
      ImageView ivTeamsBack = ViewBindings.findChildViewById(rootView, id);
      if (ivTeamsBack == null) {
        break missingId;
      }

      id = R.id.iv_user_teams_icon_top_two;
      ImageView ivUserTeamsIconTopTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivUserTeamsIconTopTwo == null) {
        break missingId;
      }

      id = R.id.ll_join_empty;
      LinearLayout llJoinEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llJoinEmpty == null) {
        break missingId;
      }

      id = R.id.ll_join_info;
      LinearLayout llJoinInfo = ViewBindings.findChildViewById(rootView, id);
      if (llJoinInfo == null) {
        break missingId;
      }

      // et_teams_search, ll_teams_search and tv_teams_search are three separate ids, and each must
      // exist in the layout.
      id = R.id.ll_teams_search;
      LinearLayout llTeamsSearch = ViewBindings.findChildViewById(rootView, id);
      if (llTeamsSearch == null) {
        break missingId;
      }

      id = R.id.ll_teams_share;
      LinearLayout llTeamsShare = ViewBindings.findChildViewById(rootView, id);
      if (llTeamsShare == null) {
        break missingId;
      }

      // The view with this id must be a SmartRefreshLayout.
      id = R.id.mSwipeLayput;
      SmartRefreshLayout mSwipeLayput = ViewBindings.findChildViewById(rootView, id);
      if (mSwipeLayput == null) {
        break missingId;
      }

      // The view with this id must be a MagicIndicator.
      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.rv_hot_teams;
      RecyclerView rvHotTeams = ViewBindings.findChildViewById(rootView, id);
      if (rvHotTeams == null) {
        break missingId;
      }

      id = R.id.rv_teams_share;
      RecyclerView rvTeamsShare = ViewBindings.findChildViewById(rootView, id);
      if (rvTeamsShare == null) {
        break missingId;
      }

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

      id = R.id.tv_teams_hot_more;
      TextView tvTeamsHotMore = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamsHotMore == null) {
        break missingId;
      }

      id = R.id.tv_teams_rank;
      TextView tvTeamsRank = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamsRank == null) {
        break missingId;
      }

      id = R.id.tv_teams_search;
      TextView tvTeamsSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamsSearch == null) {
        break missingId;
      }

      id = R.id.tv_write_team_share;
      TextView tvWriteTeamShare = ViewBindings.findChildViewById(rootView, id);
      if (tvWriteTeamShare == null) {
        break missingId;
      }

      // Last lookup. Reaching the return below means all nineteen views were found.
      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order exactly, for the same-typed
      // parameters above all.
      return new ActivityUsersTeamsHomeBinding((RelativeLayout) rootView, etTeamsSearch,
          ivTeamsBack, ivUserTeamsIconTopTwo, llJoinEmpty, llJoinInfo, llTeamsSearch,
          llTeamsShare, mSwipeLayput, magicIndicator, rvHotTeams, rvTeamsShare, rvTeamsSign,
          rvTeamsSquare, tvTeamsHotMore, tvTeamsRank, tvTeamsSearch, tvWriteTeamShare, viewpager);
    }
    // getResourceName yields package:type/entry, so a missing viewpager, for example, gives a
    // message ending in id/viewpager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
