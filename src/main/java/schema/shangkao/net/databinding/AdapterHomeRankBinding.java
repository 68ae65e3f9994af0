/*
 * Binds a ranking row with a LinearLayout root holding an avatar, a rank icon, an inner
 * LinearLayout, three text views and a plain View used as a line. The inflate overloads build the
 * view tree and hand it to bind, which looks up the seven children in a fixed order. The returned
 * binding keeps final public references, so callers can fill the row without repeated lookups.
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
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import schema.shangkao.net.R;

public final class AdapterHomeRankBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageFilterView ivHeadimg;

  @NonNull
  public final ImageView ivHomeRank;

  @NonNull
  public final LinearLayout llRank;

  @NonNull
  public final TextView tvHomeCount;

  @NonNull
  public final TextView tvHomeRank;

  @NonNull
  public final TextView tvUserName;

  /**
   * Typed as a plain View, so only View methods can be used on it without a cast.
   */
  @NonNull
  public final View viewLine;

  private AdapterHomeRankBinding(@NonNull LinearLayout rootView,
      @NonNull ImageFilterView ivHeadimg, @NonNull ImageView ivHomeRank,
      @NonNull LinearLayout llRank, @NonNull TextView tvHomeCount, @NonNull TextView tvHomeRank,
      @NonNull TextView tvUserName, @NonNull View viewLine) {
    this.rootView = rootView;
    this.ivHeadimg = ivHeadimg;
    this.ivHomeRank = ivHomeRank;
    this.llRank = llRank;
    this.tvHomeCount = tvHomeCount;
    this.tvHomeRank = tvHomeRank;
    this.tvUserName = tvUserName;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterHomeRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterHomeRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets inflation build layout parameters for it, while the false flag leaves
    // the root detached. Attaching, if wanted, follows and needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_home_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterHomeRankBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The seven lookups share one id variable, and whichever check fails first leaves its id
    // there. With tv_home_count and view_line both absent, the error names tv_home_count, since it
    // is checked fourth and view_line seventh.
    missingId: {
      id = R.id.iv_headimg;
      ImageFilterView ivHeadimg = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadimg == null) {
        break missingId;
      }

      id = R.id.iv_home_rank;
      ImageView ivHomeRank = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeRank == null) {
        break missingId;
      }

      id = R.id.ll_rank;
      LinearLayout llRank = ViewBindings.findChildViewById(rootView, id);
      if (llRank == null) {
        break missingId;
      }

      id = R.id.tv_home_count;
      TextView tvHomeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeCount == null) {
        break missingId;
      }

      id = R.id.tv_home_rank;
      TextView tvHomeRank = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeRank == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new AdapterHomeRankBinding((LinearLayout) rootView, ivHeadimg, ivHomeRank, llRank,
          tvHomeCount, tvHomeRank, tvUserName, viewLine);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message shows
    // a readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
