/*
 * Holds typed references to the views of the adapter_teams_punch_card item, rooted at a
 * LinearLayout that contains a dot image, an inner LinearLayout and two text views. The inflate
 * overloads hand the inflated root to bind. bind resolves the four children in order and throws
 * naming the first that is absent.
 */
package schema.shangkao.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import schema.shangkao.net.R;

public final class AdapterTeamsPunchCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTeamsSignDot;

  /**
   * Unlike the root-alias fields in the team row bindings, this inner LinearLayout is found by its
   * own ID, so it is a separate view from rootView.
   */
  @NonNull
  public final LinearLayout llTeamsSign;

  @NonNull
  public final TextView tvTeamsSign;

  @NonNull
  public final TextView tvTeamsSignTitle;

  private AdapterTeamsPunchCardBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivTeamsSignDot, @NonNull LinearLayout llTeamsSign,
      @NonNull TextView tvTeamsSign, @NonNull TextView tvTeamsSignTitle) {
    this.rootView = rootView;
    this.ivTeamsSignDot = ivTeamsSignDot;
    this.llTeamsSign = llTeamsSign;
    this.tvTeamsSign = tvTeamsSign;
    this.tvTeamsSignTitle = tvTeamsSignTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterTeamsPunchCardBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root LinearLayout gets no LayoutParams from its XML layout_
    // attributes during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterTeamsPunchCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the LayoutParams, and addView attaches the view afterwards. A null parent
    // with attachToParent true throws a NullPointerException.
    View root = inflater.inflate(R.layout.adapter_teams_punch_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterTeamsPunchCardBinding bind(@NonNull View rootView) {
    // The last looked-up ID is kept so a missing view can be reported by name.
    int id;
    // Children are checked in declaration order. For example, if ll_teams_sign is missing, the two
    // text lookups are skipped and the exception names ll_teams_sign.
    missingId: {
      id = R.id.iv_teams_sign_dot;
      ImageView ivTeamsSignDot = ViewBindings.findChildViewById(rootView, id);
      if (ivTeamsSignDot == null) {
        break missingId;
      }

      id = R.id.ll_teams_sign;
      LinearLayout llTeamsSign = ViewBindings.findChildViewById(rootView, id);
      if (llTeamsSign == null) {
        break missingId;
      }

      id = R.id.tv_teams_sign;
      TextView tvTeamsSign = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamsSign == null) {
        break missingId;
      }

      id = R.id.tv_teams_sign_title;
      TextView tvTeamsSignTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamsSignTitle == null) {
        break missingId;
      }

      // The root cast requires the layout to be rooted at a LinearLayout; any other root type
      // throws ClassCastException.
      return new AdapterTeamsPunchCardBinding((LinearLayout) rootView, ivTeamsSignDot, llTeamsSign,
          tvTeamsSign, tvTeamsSignTitle);
    }
    // The ID of the failed lookup is turned into its resource name so the error identifies which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
