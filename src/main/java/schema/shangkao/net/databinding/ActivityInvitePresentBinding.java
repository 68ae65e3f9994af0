/*
 * Binds the activity_invite_present layout to typed fields for a RelativeLayout screen with a back
 * image, a record list, several text views and a WebView. inflate produces a detached root,
 * optionally adds it to parent, and passes it to bind. bind looks up ten children by id, but takes
 * rlInviteMain from the root itself instead of searching for it. As a result, the same object is
 * held in both rootView and rlInviteMain. The first child id that cannot be found ends bind with a
 * NullPointerException naming that id.
 */
package schema.shangkao.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import schema.shangkao.net.R;

/**
 * Instances come only from bind, so every public field is non-null once a caller holds the
 * binding.
 */
public final class ActivityInvitePresentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * Always the same object as the private rootView, so changes made through either reference
   * affect one view.
   */
  @NonNull
  public final RelativeLayout rlInviteMain;

  @NonNull
  public final RecyclerView rvInviteRecord;

  @NonNull
  public final TextView tvBind;

  @NonNull
  public final TextView tvInviteCode;

  @NonNull
  public final TextView tvInviteCodeCopy;

  /**
   * Declared as a WebView despite the tv prefix; bind requires the view under tv_invite_desc to be
   * a WebView.
   */
  @NonNull
  public final WebView tvInviteDesc;

  @NonNull
  public final TextView tvInviteWithdraw;

  @NonNull
  public final TextView tvMakeCode;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvMoneyNum;

  /**
   * Private and check-free; bind passes the root twice, once as rootView and once as rlInviteMain.
   */
  private ActivityInvitePresentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBack, @NonNull RelativeLayout rlInviteMain,
      @NonNull RecyclerView rvInviteRecord, @NonNull TextView tvBind,
      @NonNull TextView tvInviteCode, @NonNull TextView tvInviteCodeCopy,
      @NonNull WebView tvInviteDesc, @NonNull TextView tvInviteWithdraw,
      @NonNull TextView tvMakeCode, @NonNull TextView tvMoney, @NonNull TextView tvMoneyNum) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.rlInviteMain = rlInviteMain;
    this.rvInviteRecord = rvInviteRecord;
    this.tvBind = tvBind;
    this.tvInviteCode = tvInviteCode;
    this.tvInviteCodeCopy = tvInviteCodeCopy;
    this.tvInviteDesc = tvInviteDesc;
    this.tvInviteWithdraw = tvInviteWithdraw;
    this.tvMakeCode = tvMakeCode;
    this.tvMoney = tvMoney;
    this.tvMoneyNum = tvMoneyNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInvitePresentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInvitePresentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. When the flag is true, attachment is done by addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_invite_present, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInvitePresentBinding bind(@NonNull View rootView) {
    // Leaving the block means id holds the first view that was not found.
    int id;
    missingId: {
      // iv_back is checked first, so a layout missing several ids reports iv_back if it is among
      // them.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // The root view itself is the main layout.
      RelativeLayout rlInviteMain = (RelativeLayout) rootView;

      // rlInviteMain, taken just above, needs no lookup or null check. findChildViewById searches
      // only below the root, so it would not match the root's own id anyway.
      id = R.id.rv_invite_record;
      RecyclerView rvInviteRecord = ViewBindings.findChildViewById(rootView, id);
      if (rvInviteRecord == null) {
        break missingId;
      }

      id = R.id.tv_bind;
      TextView tvBind = ViewBindings.findChildViewById(rootView, id);
      if (tvBind == null) {
        break missingId;
      }

      id = R.id.tv_invite_code;
      TextView tvInviteCode = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteCode == null) {
        break missingId;
      }

      id = R.id.tv_invite_code_copy;
      TextView tvInviteCodeCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteCodeCopy == null) {
        break missingId;
      }

      id = R.id.tv_invite_desc;
      // A view under this id of any class other than WebView throws ClassCastException instead of
      // taking the missing-view path.
      WebView tvInviteDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteDesc == null) {
        break missingId;
      }

      id = R.id.tv_invite_withdraw;
      TextView tvInviteWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteWithdraw == null) {
        break missingId;
      }

      id = R.id.tv_make_code;
      TextView tvMakeCode = ViewBindings.findChildViewById(rootView, id);
      if (tvMakeCode == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_money_num;
      TextView tvMoneyNum = ViewBindings.findChildViewById(rootView, id);
      if (tvMoneyNum == null) {
        break missingId;
      }

      // The root was already cast to RelativeLayout for rlInviteMain, so a root of another class
      // has failed before reaching this line.
      return new ActivityInvitePresentBinding((RelativeLayout) rootView, ivBack, rlInviteMain,
          rvInviteRecord, tvBind, tvInviteCode, tvInviteCodeCopy, tvInviteDesc, tvInviteWithdraw,
          tvMakeCode, tvMoney, tvMoneyNum);
    }
    // Reached only through a break, so id names a child that was looked up and not found. It is
    // never the root, which is not looked up by id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
