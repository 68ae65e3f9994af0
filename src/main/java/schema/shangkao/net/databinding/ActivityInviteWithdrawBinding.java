/*
 * Maps the activity_invite_withdraw layout onto typed view fields. inflate turns the layout
 * resource into a view tree and passes its root to bind. bind looks up each required child by id
 * and hands the results to the private constructor, so a binding is only created once every view
 * has been found. The root stays private and is reached through getRoot. All fields are final, so
 * a new tree needs a new binding.
 */
package schema.shangkao.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import schema.shangkao.net.R;

public final class ActivityInviteWithdrawBinding implements ViewBinding {
  /**
   * Root of the bound tree, typed as LinearLayout because bind casts the given root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etMoneyInput;

  @NonNull
  public final TextView tvAllMoney;

  @NonNull
  public final TextView tvAllWithdraw;

  @NonNull
  public final TextView tvGoWithdraw;

  @NonNull
  public final TextView tvMoneySymbol;

  @NonNull
  public final TextView tvMoneyWithdrawTxt;

  @NonNull
  public final TextView tvWithdrawAccount;

  @NonNull
  public final TextView tvWithdrawInfo;

  private ActivityInviteWithdrawBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etMoneyInput, @NonNull TextView tvAllMoney, @NonNull TextView tvAllWithdraw,
      @NonNull TextView tvGoWithdraw, @NonNull TextView tvMoneySymbol,
      @NonNull TextView tvMoneyWithdrawTxt, @NonNull TextView tvWithdrawAccount,
      @NonNull TextView tvWithdrawInfo) {
    this.rootView = rootView;
    this.etMoneyInput = etMoneyInput;
    this.tvAllMoney = tvAllMoney;
    this.tvAllWithdraw = tvAllWithdraw;
    this.tvGoWithdraw = tvGoWithdraw;
    this.tvMoneySymbol = tvMoneySymbol;
    this.tvMoneyWithdrawTxt = tvMoneyWithdrawTxt;
    this.tvWithdrawAccount = tvWithdrawAccount;
    this.tvWithdrawInfo = tvWithdrawInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInviteWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root's own layout parameters are not resolved
    // against any parent and the caller must place the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInviteWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false and attaching happens by hand afterwards, so root is the
    // layout's own top view rather than the parent; when attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.activity_invite_withdraw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInviteWithdrawBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its id.
    int id;
    // Each step sets id before searching, so a break leaves id naming the view that was not found,
    // and the steps run in field order. For example, with et_money_input present and tv_all_money
    // absent, the break happens while id is R.id.tv_all_money and the six later ids are never
    // checked.
    missingId: {
      id = R.id.et_money_input;
      EditText etMoneyInput = ViewBindings.findChildViewById(rootView, id);
      if (etMoneyInput == null) {
        break missingId;
      }

      id = R.id.tv_all_money;
      TextView tvAllMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvAllMoney == null) {
        break missingId;
      }

      id = R.id.tv_all_withdraw;
      TextView tvAllWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (tvAllWithdraw == null) {
        break missingId;
      }

      id = R.id.tv_go_withdraw;
      TextView tvGoWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (tvGoWithdraw == null) {
        break missingId;
      }

      id = R.id.tv_money_symbol;
      TextView tvMoneySymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvMoneySymbol == null) {
        break missingId;
      }

      id = R.id.tv_money_withdraw_txt;
      TextView tvMoneyWithdrawTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvMoneyWithdrawTxt == null) {
        break missingId;
      }

      id = R.id.tv_withdraw_account;
      TextView tvWithdrawAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawAccount == null) {
        break missingId;
      }

      id = R.id.tv_withdraw_info;
      TextView tvWithdrawInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawInfo == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout; any other root type throws
      // ClassCastException here, after all eight lookups have succeeded.
      return new ActivityInviteWithdrawBinding((LinearLayout) rootView, etMoneyInput, tvAllMoney,
          tvAllWithdraw, tvGoWithdraw, tvMoneySymbol, tvMoneyWithdrawTxt, tvWithdrawAccount,
          tvWithdrawInfo);
    }
    // getResourceName turns the numeric id into its full resource name, so the
    // NullPointerException message shows which layout id was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
