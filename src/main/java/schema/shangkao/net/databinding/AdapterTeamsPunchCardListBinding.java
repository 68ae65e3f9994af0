/*
 * Holds typed references to the views of the adapter_teams_punch_card_list layout, so callers need
 * not look them up by id again. Both inflate overloads end in bind. bind looks up ten child views
 * by id in a fixed order and passes them, with the root cast to LinearLayout, to the private
 * constructor. Because bind is the only caller of that constructor, every instance has all ten
 * views present; if any is missing, bind throws instead of returning. The object keeps no other
 * state.
 */
package schema.shangkao.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import schema.shangkao.net.R;

public final class AdapterTeamsPunchCardListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageFilterView ivTeamsUserimg;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvTeamsSignCorrect;

  @NonNull
  public final TextView tvTeamsSignDay;

  @NonNull
  public final TextView tvTeamsSignDoQues;

  @NonNull
  public final TextView tvTeamsSignPro;

  @NonNull
  public final TextView tvTeamsSignQues;

  @NonNull
  public final TextView tvTeamsSignRemind;

  @NonNull
  public final TextView tvTeamsStat;

  @NonNull
  public final TextView tvTeamsUsername;

  /**
   * Private, so bind is the only way in. It stores each argument unchanged and makes no checks of
   * its own.
   */
  private AdapterTeamsPunchCardListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageFilterView ivTeamsUserimg, @NonNull ProgressBar progressBar,
      @NonNull TextView tvTeamsSignCorrect, @NonNull TextView tvTeamsSignDay,
      @NonNull TextView tvTeamsSignDoQues, @NonNull TextView tvTeamsSignPro,
      @NonNull TextView tvTeamsSignQues, @NonNull TextView tvTeamsSignRemind,
      @NonNull TextView tvTeamsStat, @NonNull TextView tvTeamsUsername) {
    this.rootView = rootView;
    this.ivTeamsUserimg = ivTeamsUserimg;
    this.progressBar = progressBar;
    this.tvTeamsSignCorrect = tvTeamsSignCorrect;
    this.tvTeamsSignDay = tvTeamsSignDay;
    this.tvTeamsSignDoQues = tvTeamsSignDoQues;
    this.tvTeamsSignPro = tvTeamsSignPro;
    this.tvTeamsSignQues = tvTeamsSignQues;
    this.tvTeamsSignRemind = tvTeamsSignRemind;
    this.tvTeamsStat = tvTeamsStat;
    this.tvTeamsUsername = tvTeamsUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterTeamsPunchCardListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterTeamsPunchCardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is fixed to false, so the parent only supplies layout parameters and
    // attaching is done separately below. When attachToParent is true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.adapter_teams_punch_card_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so a missing view is reported only after the root has
    // already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static AdapterTeamsPunchCardListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // id is assigned before each lookup so that, on a break, it names the view that was not
      // found. If several views are missing, the first in this order is reported, e.g. progressBar
      // ahead of tv_teams_stat.
      id = R.id.iv_teams_userimg;
      ImageFilterView ivTeamsUserimg = ViewBindings.findChildViewById(rootView, id);
      if (ivTeamsUserimg == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_teams_sign_correct;
      TextView tvTeamsSignCorrect = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamsSignCorrect == null) {
        break missingId;
      }

      id = R.id.tv_teams_sign_day;
      TextView tvTeamsSignDay = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamsSignDay == null) {
        break missingId;
      }

      id = R.id.tv_teams_sign_do_ques;
      TextView tvTeamsSignDoQues = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamsSignDoQues == null) {
        break missingId;
      }

      id = R.id.tv_teams_sign_pro;
      TextView tvTeamsSignPro = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamsSignPro == null) {
        break missingId;
      }

      id = R.id.tv_teams_sign_ques;
      TextView tvTeamsSignQues = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamsSignQues == null) {
        break missingId;
      }

      id = R.id.tv_teams_sign_remind;
      TextView tvTeamsSignRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamsSignRemind == null) {
        break missingId;
      }

      id = R.id.tv_teams_stat;
      TextView tvTeamsStat = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamsStat == null) {
        break missingId;
      }

      id = R.id.tv_teams_username;
      TextView tvTeamsUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamsUsername == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed. The cast applies to the root itself, not to any
      // child.
      return new AdapterTeamsPunchCardListBinding((LinearLayout) rootView, ivTeamsUserimg,
          progressBar, tvTeamsSignCorrect, tvTeamsSignDay, tvTeamsSignDoQues, tvTeamsSignPro,
          tvTeamsSignQues, tvTeamsSignRemind, tvTeamsStat, tvTeamsUsername);
    }
    // getResourceName turns the numeric id into its full resource name for the message. The
    // exception type is NullPointerException even though nothing was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
