/*
 * Gives typed access to the views of the adapter_my_teams_sign_list layout: a LinearLayout root
 * with one ImageFilterView and seven TextViews. Both inflate overloads build the view tree and
 * pass it to bind, and callers can also call bind directly on a tree inflated elsewhere. bind
 * resolves each child id in a fixed order and calls the private constructor only when all eight
 * were found, so every public field is non-null and tied to that single tree.
 */
package schema.shangkao.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import schema.shangkao.net.R;

public final class AdapterMyTeamsSignListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageFilterView ivTeamsUserimg;

  @NonNull
  public final TextView tvAllQRight;

  @NonNull
  public final TextView tvAnswerDay;

  @NonNull
  public final TextView tvAnswerNum;

  @NonNull
  public final TextView tvTeamsDignRight;

  @NonNull
  public final TextView tvTeamsMaxNum;

  @NonNull
  public final TextView tvTeamsSignRight;

  @NonNull
  public final TextView tvTeamsUsername;

  /**
   * Private, so instances come only from bind after all eight lookups have succeeded.
   */
  private AdapterMyTeamsSignListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageFilterView ivTeamsUserimg, @NonNull TextView tvAllQRight,
      @NonNull TextView tvAnswerDay, @NonNull TextView tvAnswerNum,
      @NonNull TextView tvTeamsDignRight, @NonNull TextView tvTeamsMaxNum,
      @NonNull TextView tvTeamsSignRight, @NonNull TextView tvTeamsUsername) {
    this.rootView = rootView;
    this.ivTeamsUserimg = ivTeamsUserimg;
    this.tvAllQRight = tvAllQRight;
    this.tvAnswerDay = tvAnswerDay;
    this.tvAnswerNum = tvAnswerNum;
    this.tvTeamsDignRight = tvTeamsDignRight;
    this.tvTeamsMaxNum = tvTeamsMaxNum;
    this.tvTeamsSignRight = tvTeamsSignRight;
    this.tvTeamsUsername = tvTeamsUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterMyTeamsSignListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMyTeamsSignListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout parameters for the root, and
    // attaching happens by hand below instead. Hence parent must be non-null whenever
    // attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.adapter_my_teams_sign_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMyTeamsSignListBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with its id once a required view is missing.
    int id;
    // Any failed lookup breaks past the return to the throw, with id still holding the id that was
    // not found. Example: if tv_answer_day is absent, the first two lookups succeed, id is left as
    // R.id.tv_answer_day, and the five later lookups never run.
    missingId: {
      id = R.id.iv_teams_userimg;
      ImageFilterView ivTeamsUserimg = ViewBindings.findChildViewById(rootView, id);
      if (ivTeamsUserimg == null) {
        break missingId;
      }

      id = R.id.tv_all_q_right;
      TextView tvAllQRight = ViewBindings.findChildViewById(rootView, id);
      if (tvAllQRight == null) {
        break missingId;
      }

      id = R.id.tv_answer_day;
      TextView tvAnswerDay = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerDay == null) {
        break missingId;
      }

      id = R.id.tv_answer_num;
      TextView tvAnswerNum = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerNum == null) {
        break missingId;
      }

      id = R.id.tv_teams_dign_right;
      TextView tvTeamsDignRight = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamsDignRight == null) {
        break missingId;
      }

      id = R.id.tv_teams_max_num;
      TextView tvTeamsMaxNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamsMaxNum == null) {
        break missingId;
      }

      id = R.id.tv_teams_sign_right;
      TextView tvTeamsSignRight = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamsSignRight == null) {
        break missingId;
      }

      id = R.id.tv_teams_username;
      TextView tvTeamsUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamsUsername == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with ClassCastException.
      return new AdapterMyTeamsSignListBinding((LinearLayout) rootView, ivTeamsUserimg, tvAllQRight,
          tvAnswerDay, tvAnswerNum, tvTeamsDignRight, tvTeamsMaxNum, tvTeamsSignRight,
          tvTeamsUsername);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
