/*
 * Wraps the inflated fragment_home_question_child layout, whose root is a SmartRefreshLayout, and
 * exposes its named child views as final fields so callers need no further lookups. Either inflate
 * overload builds the view tree and passes it to bind. bind finds each required child by id in a
 * fixed order and calls the private constructor only when all of them exist. The root is reused as
 * mSwipeLayput rather than looked up, so both fields point at one object, and an absent child ends
 * binding with a NullPointerException naming its id.
 */
package schema.shangkao.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import schema.shangkao.net.R;

public final class FragmentHomeQuestionChildBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final LinearLayout llAllErrorQ;

  @NonNull
  public final LinearLayout llHomeQTop;

  /**
   * Same object as rootView, because bind fills it by casting the root rather than searching for a
   * child.
   */
  @NonNull
  public final SmartRefreshLayout mSwipeLayput;

  @NonNull
  public final RelativeLayout rlSwitchChapter;

  @NonNull
  public final RecyclerView rvHome;

  @NonNull
  public final RecyclerView rvHomeAd;

  @NonNull
  public final SwitchCompat switchChapter;

  @NonNull
  public final TextView tvAllErrorQ;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no field is null.
   */
  private FragmentHomeQuestionChildBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull LinearLayout llAllErrorQ, @NonNull LinearLayout llHomeQTop,
      @NonNull SmartRefreshLayout mSwipeLayput, @NonNull RelativeLayout rlSwitchChapter,
      @NonNull RecyclerView rvHome, @NonNull RecyclerView rvHomeAd,
      @NonNull SwitchCompat switchChapter, @NonNull TextView tvAllErrorQ,
      @NonNull TextView tvTitle1, @NonNull TextView tvTitle2) {
    this.rootView = rootView;
    this.llAllErrorQ = llAllErrorQ;
    this.llHomeQTop = llHomeQTop;
    this.mSwipeLayput = mSwipeLayput;
    this.rlSwitchChapter = rlSwitchChapter;
    this.rvHome = rvHome;
    this.rvHomeAd = rvHomeAd;
    this.switchChapter = switchChapter;
    this.tvAllErrorQ = tvAllErrorQ;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeQuestionChildBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root gets no parent-derived LayoutParams and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeQuestionChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build LayoutParams from the parent while
    // attaching is done separately, so the returned view is always the layout root and not the
    // parent.
    View root = inflater.inflate(R.layout.fragment_home_question_child, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeQuestionChildBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to report its id.
    int id;
    // The labelled block lets any failed lookup jump straight to the error path below, with id
    // still set to the id that failed.
    missingId: {
      id = R.id.ll_all_error_q;
      LinearLayout llAllErrorQ = ViewBindings.findChildViewById(rootView, id);
      if (llAllErrorQ == null) {
        break missingId;
      }

      id = R.id.ll_home_q_top;
      LinearLayout llHomeQTop = ViewBindings.findChildViewById(rootView, id);
      if (llHomeQTop == null) {
        break missingId;
      }

      // findChildViewById searches only below rootView, never rootView itself, so the root is cast
      // instead; a root of any other type throws ClassCastException here.
      SmartRefreshLayout mSwipeLayput = (SmartRefreshLayout) rootView;

      id = R.id.rl_switch_chapter;
      RelativeLayout rlSwitchChapter = ViewBindings.findChildViewById(rootView, id);
      if (rlSwitchChapter == null) {
        break missingId;
      }

      id = R.id.rv_home;
      RecyclerView rvHome = ViewBindings.findChildViewById(rootView, id);
      if (rvHome == null) {
        break missingId;
      }

      id = R.id.rv_home_ad;
      RecyclerView rvHomeAd = ViewBindings.findChildViewById(rootView, id);
      if (rvHomeAd == null) {
        break missingId;
      }

      id = R.id.switch_chapter;
      SwitchCompat switchChapter = ViewBindings.findChildViewById(rootView, id);
      if (switchChapter == null) {
        break missingId;
      }

      id = R.id.tv_all_error_q;
      TextView tvAllErrorQ = ViewBindings.findChildViewById(rootView, id);
      if (tvAllErrorQ == null) {
        break missingId;
      }

      id = R.id.tv_title1;
      TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_title2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      return new FragmentHomeQuestionChildBinding((SmartRefreshLayout) rootView, llAllErrorQ,
          llHomeQTop, mSwipeLayput, rlSwitchChapter, rvHome, rvHomeAd, switchChapter, tvAllErrorQ,
          tvTitle1, tvTitle2);
    }
    // id still holds the last id tried, which is the missing one: if rv_home is absent, the three
    // lookups before it succeed, id equals R.id.rv_home, and the message ends with its full
    // resource name in package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
