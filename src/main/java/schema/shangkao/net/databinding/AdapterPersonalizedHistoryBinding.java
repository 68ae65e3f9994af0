/*
 * Binds the adapter_personalized_history layout, whose eleven children sit under a RelativeLayout
 * root: an ImageView, a LinearLayout, a QuestionProgressView from the app's widget package, a
 * nested RelativeLayout and seven TextViews. Both inflate overloads end in bind, the one place
 * that creates instances. bind searches each id in a fixed order and throws on the first one
 * absent, so a constructed binding always has all eleven fields non-null and drawn from the same
 * tree.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import schema.shangkao.net.R;
import schema.shangkao.net.widget.QuestionProgressView;

public final class AdapterPersonalizedHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final LinearLayout llRightQ;

  @NonNull
  public final QuestionProgressView qProgress;

  /**
   * Found by id lookup, unlike rootView, which is the root passed to bind.
   */
  @NonNull
  public final RelativeLayout rlMain;

  @NonNull
  public final TextView tvData;

  @NonNull
  public final TextView tvEditName;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPattern;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvRightQ;

  @NonNull
  public final TextView tvTeamShare;

  private AdapterPersonalizedHistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivSelect, @NonNull LinearLayout llRightQ,
      @NonNull QuestionProgressView qProgress, @NonNull RelativeLayout rlMain,
      @NonNull TextView tvData, @NonNull TextView tvEditName, @NonNull TextView tvName,
      @NonNull TextView tvPattern, @NonNull TextView tvRight, @NonNull TextView tvRightQ,
      @NonNull TextView tvTeamShare) {
    this.rootView = rootView;
    this.ivSelect = ivSelect;
    this.llRightQ = llRightQ;
    this.qProgress = qProgress;
    this.rlMain = rlMain;
    this.tvData = tvData;
    this.tvEditName = tvEditName;
    this.tvName = tvName;
    this.tvPattern = tvPattern;
    this.tvRight = tvRight;
    this.tvRightQ = tvRightQ;
    this.tvTeamShare = tvTeamShare;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterPersonalizedHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No container is given, so the root is returned detached and without layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPersonalizedHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves only for layout parameters here; addView below does the attaching, which
    // requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_personalized_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPersonalizedHistoryBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with its id once a required view is missing.
    int id;
    // Eleven lookups run top to bottom and the first null exits the block. Example: if q_progress
    // is missing, iv_select and ll_right_q have been found, id is R.id.q_progress, the remaining
    // eight are never searched, and the exception names q_progress even if later ids are also
    // missing.
    missingId: {
      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.ll_right_q;
      LinearLayout llRightQ = ViewBindings.findChildViewById(rootView, id);
      if (llRightQ == null) {
        break missingId;
      }

      id = R.id.q_progress;
      QuestionProgressView qProgress = ViewBindings.findChildViewById(rootView, id);
      if (qProgress == null) {
        break missingId;
      }

      id = R.id.rl_main;
      RelativeLayout rlMain = ViewBindings.findChildViewById(rootView, id);
      if (rlMain == null) {
        break missingId;
      }

      id = R.id.tv_data;
      TextView tvData = ViewBindings.findChildViewById(rootView, id);
      if (tvData == null) {
        break missingId;
      }

      id = R.id.tv_edit_name;
      TextView tvEditName = ViewBindings.findChildViewById(rootView, id);
      if (tvEditName == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_pattern;
      TextView tvPattern = ViewBindings.findChildViewById(rootView, id);
      if (tvPattern == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_right_q;
      TextView tvRightQ = ViewBindings.findChildViewById(rootView, id);
      if (tvRightQ == null) {
        break missingId;
      }

      id = R.id.tv_team_share;
      TextView tvTeamShare = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamShare == null) {
        break missingId;
      }

      // Only here is an instance created; the root must be a RelativeLayout or the cast throws
      // ClassCastException before the constructor runs.
      return new AdapterPersonalizedHistoryBinding((RelativeLayout) rootView, ivSelect, llRightQ,
          qProgress, rlMain, tvData, tvEditName, tvName, tvPattern, tvRight, tvRightQ, tvTeamShare);
    }
    // A missing view is reported as a NullPointerException carrying the resource name of the id
    // that failed, not as a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
