/*
 * Binds the views of fragment_question_personalized, rooted in a RelativeLayout, to public final
 * fields. Both inflate overloads end in bind, which resolves seven children by id in declaration
 * order. The first one not found ends the lookup and raises an exception naming its resource, so a
 * binding is only ever built with all views present. Unlike the note layout, the
 * SmartRefreshLayout here is found as a child by id, alongside a NestedScrollView and two
 * RecyclerView lists.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import schema.shangkao.net.R;

public final class FragmentQuestionPersonalizedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivGoQuestion;

  @NonNull
  public final LinearLayout llHomeQTop;

  @NonNull
  public final SmartRefreshLayout mSwipeLayput;

  @NonNull
  public final NestedScrollView nsGoQuestion;

  @NonNull
  public final RecyclerView rvHistory;

  @NonNull
  public final RecyclerView rvHomeAd;

  @NonNull
  public final TextView tvGoQuestionSmall;

  /**
   * Only bind calls this, after every lookup has succeeded, so no field is ever null.
   */
  private FragmentQuestionPersonalizedBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivGoQuestion, @NonNull LinearLayout llHomeQTop,
      @NonNull SmartRefreshLayout mSwipeLayput, @NonNull NestedScrollView nsGoQuestion,
      @NonNull RecyclerView rvHistory, @NonNull RecyclerView rvHomeAd,
      @NonNull TextView tvGoQuestionSmall) {
    this.rootView = rootView;
    this.ivGoQuestion = ivGoQuestion;
    this.llHomeQTop = llHomeQTop;
    this.mSwipeLayput = mSwipeLayput;
    this.nsGoQuestion = nsGoQuestion;
    this.rvHistory = rvHistory;
    this.rvHomeAd = rvHomeAd;
    this.tvGoQuestionSmall = tvGoQuestionSmall;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuestionPersonalizedBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment; the root then carries no container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuestionPersonalizedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root; attaching
    // is done separately below.
    View root = inflater.inflate(R.layout.fragment_question_personalized, parent, false);
    // When attachToParent is true and parent is null, the addView call fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuestionPersonalizedBinding bind(@NonNull View rootView) {
    // Holds the id being resolved; after a break it identifies the missing view for the error
    // message.
    int id;
    missingId: {
      id = R.id.iv_go_question;
      ImageView ivGoQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivGoQuestion == null) {
        break missingId;
      }

      id = R.id.ll_home_q_top;
      LinearLayout llHomeQTop = ViewBindings.findChildViewById(rootView, id);
      if (llHomeQTop == null) {
        break missingId;
      }

      id = R.id.mSwipeLayput;
      SmartRefreshLayout mSwipeLayput = ViewBindings.findChildViewById(rootView, id);
      if (mSwipeLayput == null) {
        break missingId;
      }

      id = R.id.ns_go_question;
      NestedScrollView nsGoQuestion = ViewBindings.findChildViewById(rootView, id);
      if (nsGoQuestion == null) {
        break missingId;
      }

      id = R.id.rv_history;
      RecyclerView rvHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvHistory == null) {
        break missingId;
      }

      id = R.id.rv_home_ad;
      RecyclerView rvHomeAd = ViewBindings.findChildViewById(rootView, id);
      if (rvHomeAd == null) {
        break missingId;
      }

      id = R.id.tv_go_question_small;
      TextView tvGoQuestionSmall = ViewBindings.findChildViewById(rootView, id);
      if (tvGoQuestionSmall == null) {
        break missingId;
      }

      // Casting the root assumes a RelativeLayout; any other root type throws ClassCastException.
      return new FragmentQuestionPersonalizedBinding((RelativeLayout) rootView, ivGoQuestion,
          llHomeQTop, mSwipeLayput, nsGoQuestion, rvHistory, rvHomeAd, tvGoQuestionSmall);
    }
    // For example, if iv_go_question and rv_history were both absent, the lookup stops at
    // iv_go_question, so only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
