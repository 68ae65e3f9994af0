/*
 * Binds a layout whose LinearLayout root contains an included block, a SmartRefreshLayout and a
 * RecyclerView. bind finds the included block's root by id and wraps it in an
 * AdapterHomeSquareTopBinding, so incTop is a nested binding rather than a View. The other two
 * children are looked up directly. An instance exists only after all three lookups succeed.
 */
package schema.shangkao.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import schema.shangkao.net.R;

public final class FragmentHomeQuestionCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AdapterHomeSquareTopBinding incTop;

  @NonNull
  public final SmartRefreshLayout mSwipeLayput;

  @NonNull
  public final RecyclerView rvHomeSquare;

  private FragmentHomeQuestionCellBinding(@NonNull LinearLayout rootView,
      @NonNull AdapterHomeSquareTopBinding incTop, @NonNull SmartRefreshLayout mSwipeLayput,
      @NonNull RecyclerView rvHomeSquare) {
    this.rootView = rootView;
    this.incTop = incTop;
    this.mSwipeLayput = mSwipeLayput;
    this.rvHomeSquare = rvHomeSquare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeQuestionCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeQuestionCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching so bind gets the layout's own root. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_home_question_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeQuestionCellBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.inc_top;
      // Looked up as a plain View because it is only passed to AdapterHomeSquareTopBinding.bind.
      // Anything that call throws leaves this method directly and does not reach the missingId
      // handler below.
      View incTop = ViewBindings.findChildViewById(rootView, id);
      if (incTop == null) {
        break missingId;
      }
      AdapterHomeSquareTopBinding binding_incTop = AdapterHomeSquareTopBinding.bind(incTop);

      // id moves on only after the nested bind has returned, so a later failure reports
      // mSwipeLayput or rv_home_square, never inc_top.
      id = R.id.mSwipeLayput;
      SmartRefreshLayout mSwipeLayput = ViewBindings.findChildViewById(rootView, id);
      if (mSwipeLayput == null) {
        break missingId;
      }

      id = R.id.rv_home_square;
      RecyclerView rvHomeSquare = ViewBindings.findChildViewById(rootView, id);
      if (rvHomeSquare == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException.
      return new FragmentHomeQuestionCellBinding((LinearLayout) rootView, binding_incTop,
          mSwipeLayput, rvHomeSquare);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
