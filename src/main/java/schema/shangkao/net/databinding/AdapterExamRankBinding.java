/*
 * Holds the views of a ranking row: a LinearLayout root with a rank icon, an avatar image and four
 * text views. Both inflate overloads end in bind, which looks up the six child views one by one in
 * a fixed order and wraps them together with the root. The fields are final and public, so
 * adapters read them directly without further lookups.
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

public final class AdapterExamRankBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivExamRank;

  @NonNull
  public final ImageFilterView ivHeadimg;

  @NonNull
  public final TextView tvExamInfo;

  @NonNull
  public final TextView tvExamRank;

  @NonNull
  public final TextView tvExamRankScore;

  @NonNull
  public final TextView tvUserName;

  private AdapterExamRankBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivExamRank,
      @NonNull ImageFilterView ivHeadimg, @NonNull TextView tvExamInfo,
      @NonNull TextView tvExamRank, @NonNull TextView tvExamRankScore,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.ivExamRank = ivExamRank;
    this.ivHeadimg = ivHeadimg;
    this.tvExamInfo = tvExamInfo;
    this.tvExamRank = tvExamRank;
    this.tvExamRankScore = tvExamRankScore;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterExamRankBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root gets no layout parameters from a container, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterExamRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached. When attachToParent is true, the root is added
    // afterwards, which needs a non-null parent; otherwise addView throws.
    View root = inflater.inflate(R.layout.adapter_exam_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterExamRankBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path, with id holding
    // the first view not found. For example, if both iv_headimg and tv_user_name are missing, the
    // message names iv_headimg, because it is checked second and the block is left there.
    missingId: {
      id = R.id.iv_exam_rank;
      ImageView ivExamRank = ViewBindings.findChildViewById(rootView, id);
      if (ivExamRank == null) {
        break missingId;
      }

      id = R.id.iv_headimg;
      ImageFilterView ivHeadimg = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadimg == null) {
        break missingId;
      }

      id = R.id.tv_exam_info;
      TextView tvExamInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvExamInfo == null) {
        break missingId;
      }

      id = R.id.tv_exam_rank;
      TextView tvExamRank = ViewBindings.findChildViewById(rootView, id);
      if (tvExamRank == null) {
        break missingId;
      }

      id = R.id.tv_exam_rank_score;
      TextView tvExamRankScore = ViewBindings.findChildViewById(rootView, id);
      if (tvExamRankScore == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; any other root type fails here with
      // a ClassCastException.
      return new AdapterExamRankBinding((LinearLayout) rootView, ivExamRank, ivHeadimg, tvExamInfo,
          tvExamRank, tvExamRankScore, tvUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
