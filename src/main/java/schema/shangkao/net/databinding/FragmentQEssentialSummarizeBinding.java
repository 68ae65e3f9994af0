/*
 * Binds the fragment_q_essential_summarize layout: a LinearLayout root whose two LinearLayout
 * sections, RecyclerView, TagFlowLayout and four TextViews are looked up once and kept in public
 * final fields. inflate creates the tree detached, optionally adds it to the parent and passes the
 * root to bind, which can also be called on an existing view. Lookups run in a fixed order and
 * stop at the first missing view. A returned binding therefore always has all eight children, and
 * a partial layout raises NullPointerException instead.
 */
package schema.shangkao.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import schema.shangkao.net.R;
import schema.shangkao.net.widget.tagview.TagFlowLayout;

public final class FragmentQEssentialSummarizeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llEssentialAll;

  @NonNull
  public final LinearLayout llQReal;

  @NonNull
  public final RecyclerView rvQSummarize;

  @NonNull
  public final TagFlowLayout tagFlowLayout;

  @NonNull
  public final TextView tvQOrder;

  @NonNull
  public final TextView tvQRandom;

  @NonNull
  public final TextView tvQRedoAll;

  @NonNull
  public final TextView tvQRedoError;

  private FragmentQEssentialSummarizeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llEssentialAll, @NonNull LinearLayout llQReal,
      @NonNull RecyclerView rvQSummarize, @NonNull TagFlowLayout tagFlowLayout,
      @NonNull TextView tvQOrder, @NonNull TextView tvQRandom, @NonNull TextView tvQRedoAll,
      @NonNull TextView tvQRedoError) {
    this.rootView = rootView;
    this.llEssentialAll = llEssentialAll;
    this.llQReal = llQReal;
    this.rvQSummarize = rvQSummarize;
    this.tagFlowLayout = tagFlowLayout;
    this.tvQOrder = tvQOrder;
    this.tvQRandom = tvQRandom;
    this.tvQRedoAll = tvQRedoAll;
    this.tvQRedoError = tvQRedoError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQEssentialSummarizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQEssentialSummarizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the layout root as the returned view while the
    // parent still supplies LayoutParams; adding it to the parent afterwards gives the same
    // attached result.
    View root = inflater.inflate(R.layout.fragment_q_essential_summarize, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQEssentialSummarizeBinding bind(@NonNull View rootView) {
    // Holds the ID most recently searched for, so the message after the block names exactly the
    // view that was not found.
    int id;
    // The labeled block lets any failed lookup skip the remaining ones with a single break. The
    // lookups follow the field order, so if both tv_q_order and tv_q_redo_error are absent, only
    // tv_q_order is reported.
    missingId: {
      id = R.id.ll_essential_all;
      LinearLayout llEssentialAll = ViewBindings.findChildViewById(rootView, id);
      if (llEssentialAll == null) {
        break missingId;
      }

      id = R.id.ll_q_real;
      LinearLayout llQReal = ViewBindings.findChildViewById(rootView, id);
      if (llQReal == null) {
        break missingId;
      }

      id = R.id.rv_q_summarize;
      RecyclerView rvQSummarize = ViewBindings.findChildViewById(rootView, id);
      if (rvQSummarize == null) {
        break missingId;
      }

      id = R.id.tagFlowLayout;
      TagFlowLayout tagFlowLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagFlowLayout == null) {
        break missingId;
      }

      id = R.id.tv_q_order;
      TextView tvQOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvQOrder == null) {
        break missingId;
      }

      id = R.id.tv_q_random;
      TextView tvQRandom = ViewBindings.findChildViewById(rootView, id);
      if (tvQRandom == null) {
        break missingId;
      }

      id = R.id.tv_q_redo_all;
      TextView tvQRedoAll = ViewBindings.findChildViewById(rootView, id);
      if (tvQRedoAll == null) {
        break missingId;
      }

      id = R.id.tv_q_redo_error;
      TextView tvQRedoError = ViewBindings.findChildViewById(rootView, id);
      if (tvQRedoError == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the root cast assumes the layout root is a
      // LinearLayout.
      return new FragmentQEssentialSummarizeBinding((LinearLayout) rootView, llEssentialAll,
          llQReal, rvQSummarize, tagFlowLayout, tvQOrder, tvQRandom, tvQRedoAll, tvQRedoError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
