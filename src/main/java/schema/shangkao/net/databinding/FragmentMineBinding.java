/*
 * Ties the views of the fragment_mine layout to typed fields, so callers reach them without their
 * own findViewById calls. A caller either lets inflate build the layout and pass its root to bind,
 * or passes an already inflated root straight to bind. bind looks up twenty-five child views by id
 * in a fixed order. It stops at the first one that is absent and throws a NullPointerException
 * naming that resource. Only when every lookup succeeds does it call the private constructor, so a
 * returned binding never holds a null field.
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
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import schema.shangkao.net.R;

/**
 * Instances are fixed holders. Every field is final and set once in the private constructor, and
 * only bind calls that constructor, so the view references cannot change after binding.
 */
public final class FragmentMineBinding implements ViewBinding {
  /**
   * Root of the layout. This is the same View object that was passed to bind, cast to
   * LinearLayout, and getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSet;

  @NonNull
  public final ImageFilterView ivUserhead;

  @NonNull
  public final TextView loginTv;

  @NonNull
  public final TextView openview;

  @NonNull
  public final RelativeLayout rlUserInfo;

  @NonNull
  public final RelativeLayout sharerel;

  @NonNull
  public final TextView timetipz;

  @NonNull
  public final TextView tvCommentMy;

  @NonNull
  public final TextView tvCustomerService;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvHelpCenter;

  @NonNull
  public final TextView tvInviteReward;

  @NonNull
  public final TextView tvMessageNotification;

  @NonNull
  public final TextView tvMyAddress;

  @NonNull
  public final TextView tvMyAttention;

  @NonNull
  public final TextView tvMyComment;

  @NonNull
  public final TextView tvMyCoupon;

  @NonNull
  public final TextView tvMyInvite;

  @NonNull
  public final TextView tvMyOrder;

  @NonNull
  public final TextView tvSet;

  @NonNull
  public final TextView tvUserInfo;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvVipLevel;

  @NonNull
  public final ImageView vipstatus;

  @NonNull
  public final TextView viptips;

  /**
   * Stores each view that bind found, unchanged. It does no lookups or null checks of its own, so
   * it relies on bind having verified all twenty-five children first.
   */
  private FragmentMineBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSet,
      @NonNull ImageFilterView ivUserhead, @NonNull TextView loginTv, @NonNull TextView openview,
      @NonNull RelativeLayout rlUserInfo, @NonNull RelativeLayout sharerel,
      @NonNull TextView timetipz, @NonNull TextView tvCommentMy, @NonNull TextView tvCustomerService,
      @NonNull TextView tvFeedback, @NonNull TextView tvHelpCenter,
      @NonNull TextView tvInviteReward, @NonNull TextView tvMessageNotification,
      @NonNull TextView tvMyAddress, @NonNull TextView tvMyAttention,
      @NonNull TextView tvMyComment, @NonNull TextView tvMyCoupon, @NonNull TextView tvMyInvite,
      @NonNull TextView tvMyOrder, @NonNull TextView tvSet, @NonNull TextView tvUserInfo,
      @NonNull TextView tvUserName, @NonNull TextView tvVipLevel, @NonNull ImageView vipstatus,
      @NonNull TextView viptips) {
    this.rootView = rootView;
    this.ivSet = ivSet;
    this.ivUserhead = ivUserhead;
    this.loginTv = loginTv;
    this.openview = openview;
    this.rlUserInfo = rlUserInfo;
    this.sharerel = sharerel;
    this.timetipz = timetipz;
    this.tvCommentMy = tvCommentMy;
    this.tvCustomerService = tvCustomerService;
    this.tvFeedback = tvFeedback;
    this.tvHelpCenter = tvHelpCenter;
    this.tvInviteReward = tvInviteReward;
    this.tvMessageNotification = tvMessageNotification;
    this.tvMyAddress = tvMyAddress;
    this.tvMyAttention = tvMyAttention;
    this.tvMyComment = tvMyComment;
    this.tvMyCoupon = tvMyCoupon;
    this.tvMyInvite = tvMyInvite;
    this.tvMyOrder = tvMyOrder;
    this.tvSet = tvSet;
    this.tvUserInfo = tvUserInfo;
    this.tvUserName = tvUserName;
    this.tvVipLevel = tvVipLevel;
    this.vipstatus = vipstatus;
    this.viptips = viptips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching. The root therefore gets no layout params from a
    // container, and the caller must add getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater use the parent only to build
    // layout params for the root, without adding the root to it. This way inflate returns the
    // layout root rather than the parent, and bind always receives the layout root.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      // addView is called on parent directly, so attachToParent true requires a non-null parent. A
      // null parent throws a NullPointerException here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a view tree inflated elsewhere. rootView must be a LinearLayout, because the
   * final step casts it, and every lookup below searches inside it.
   */
  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // The labeled block gives all failures a single exit. Each null lookup breaks out with id
    // still set to the missing view's id, skips the constructor call and falls through to the
    // throw. For example, if R.id.tv_feedback is absent, the nine earlier lookups succeed, the
    // later ones never run, and id equals R.id.tv_feedback when the message is built.
    missingId: {
      // id is assigned before each lookup rather than only on failure, so whichever view aborts
      // the block, id already holds its id.
      id = R.id.iv_set;
      ImageView ivSet = ViewBindings.findChildViewById(rootView, id);
      if (ivSet == null) {
        break missingId;
      }

      id = R.id.iv_userhead;
      ImageFilterView ivUserhead = ViewBindings.findChildViewById(rootView, id);
      if (ivUserhead == null) {
        break missingId;
      }

      id = R.id.loginTv;
      TextView loginTv = ViewBindings.findChildViewById(rootView, id);
      if (loginTv == null) {
        break missingId;
      }

      id = R.id.openview;
      TextView openview = ViewBindings.findChildViewById(rootView, id);
      if (openview == null) {
        break missingId;
      }

      id = R.id.rl_user_info;
      RelativeLayout rlUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlUserInfo == null) {
        break missingId;
      }

      id = R.id.sharerel;
      RelativeLayout sharerel = ViewBindings.findChildViewById(rootView, id);
      if (sharerel == null) {
        break missingId;
      }

      id = R.id.timetipz;
      TextView timetipz = ViewBindings.findChildViewById(rootView, id);
      if (timetipz == null) {
        break missingId;
      }

      id = R.id.tv_comment_my;
      TextView tvCommentMy = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentMy == null) {
        break missingId;
      }

      id = R.id.tv_customer_service;
      TextView tvCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerService == null) {
        break missingId;
      }

      id = R.id.tv_feedback;
      TextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tv_help_center;
      TextView tvHelpCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpCenter == null) {
        break missingId;
      }

      id = R.id.tv_invite_reward;
      TextView tvInviteReward = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteReward == null) {
        break missingId;
      }

      id = R.id.tv_message_notification;
      TextView tvMessageNotification = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageNotification == null) {
        break missingId;
      }

      id = R.id.tv_my_address;
      TextView tvMyAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvMyAddress == null) {
        break missingId;
      }

      id = R.id.tv_my_attention;
      TextView tvMyAttention = ViewBindings.findChildViewById(rootView, id);
      if (tvMyAttention == null) {
        break missingId;
      }

      id = R.id.tv_my_comment;
      TextView tvMyComment = ViewBindings.findChildViewById(rootView, id);
      if (tvMyComment == null) {
        break missingId;
      }

      id = R.id.tv_my_coupon;
      TextView tvMyCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvMyCoupon == null) {
        break missingId;
      }

      id = R.id.tv_my_invite;
      TextView tvMyInvite = ViewBindings.findChildViewById(rootView, id);
      if (tvMyInvite == null) {
        break missingId;
      }

      id = R.id.tv_my_order;
      TextView tvMyOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvMyOrder == null) {
        break missingId;
      }

      id = R.id.tv_set;
      TextView tvSet = ViewBindings.findChildViewById(rootView, id);
      if (tvSet == null) {
        break missingId;
      }

      id = R.id.tv_user_info;
      TextView tvUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvUserInfo == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_vip_level;
      TextView tvVipLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvVipLevel == null) {
        break missingId;
      }

      id = R.id.vipstatus;
      ImageView vipstatus = ViewBindings.findChildViewById(rootView, id);
      if (vipstatus == null) {
        break missingId;
      }

      id = R.id.viptips;
      TextView viptips = ViewBindings.findChildViewById(rootView, id);
      if (viptips == null) {
        break missingId;
      }

      // Reached only after all twenty-five lookups returned non-null. The cast throws
      // ClassCastException if the root is not a LinearLayout.
      return new FragmentMineBinding((LinearLayout) rootView, ivSet, ivUserhead, loginTv, openview,
          rlUserInfo, sharerel, timetipz, tvCommentMy, tvCustomerService, tvFeedback, tvHelpCenter,
          tvInviteReward, tvMessageNotification, tvMyAddress, tvMyAttention, tvMyComment, tvMyCoupon,
          tvMyInvite, tvMyOrder, tvSet, tvUserInfo, tvUserName, tvVipLevel, vipstatus, viptips);
    }
    // getResourceName returns the full package:type/entry name, so the message identifies the
    // missing view by its layout id rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown instead of returning a partial binding, so the @NonNull fields are
    // never left null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
