/*
 * Binds a home section block: a RelativeLayout root with a flag image, two LinearLayouts, a nested
 * RecyclerView and three text views. The inflate overloads create that tree and pass it to bind,
 * which looks up the seven children in order. bind builds a binding with final public references,
 * or throws naming the first child it cannot find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import schema.shangkao.net.R;

public final class AdapterHomeSquareBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSqFlag;

  @NonNull
  public final LinearLayout llSquareTitle;

  @NonNull
  public final LinearLayout llSquareTitleRight;

  /**
   * Only the reference to the RecyclerView is held here; nothing in this class sets its adapter.
   */
  @NonNull
  public final RecyclerView rvHomeSquareChi;

  @NonNull
  public final TextView tvSpMore;

  @NonNull
  public final TextView tvSquareDesc;

  @NonNull
  public final TextView tvSquareTitle;

  private AdapterHomeSquareBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivSqFlag,
      @NonNull LinearLayout llSquareTitle, @NonNull LinearLayout llSquareTitleRight,
      @NonNull RecyclerView rvHomeSquareChi, @NonNull TextView tvSpMore,
      @NonNull TextView tvSquareDesc, @NonNull TextView tvSquareTitle) {
    this.rootView = rootView;
    this.ivSqFlag = ivSqFlag;
    this.llSquareTitle = llSquareTitle;
    this.llSquareTitleRight = llSquareTitleRight;
    this.rvHomeSquareChi = rvHomeSquareChi;
    this.tvSpMore = tvSpMore;
    this.tvSquareDesc = tvSquareDesc;
    this.tvSquareTitle = tvSquareTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout on every call. It is the view passed to bind, so it is the
    // one to add to a container.
    return rootView;
  }

  @NonNull
  public static AdapterHomeSquareBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater creates no layout parameters for the root. The root's
    // layout_ attributes from XML are dropped until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterHomeSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached. It is attached by addView below only when asked, and that
    // call needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_home_square, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterHomeSquareBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The lookups run top to bottom and stop at the first null. If rv_home_square_chi and
    // tv_square_title are both absent, the exception names rv_home_square_chi, which is checked
    // fourth.
    missingId: {
      id = R.id.iv_sq_flag;
      ImageView ivSqFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivSqFlag == null) {
        break missingId;
      }

      id = R.id.ll_square_title;
      LinearLayout llSquareTitle = ViewBindings.findChildViewById(rootView, id);
      if (llSquareTitle == null) {
        break missingId;
      }

      id = R.id.ll_square_title_right;
      LinearLayout llSquareTitleRight = ViewBindings.findChildViewById(rootView, id);
      if (llSquareTitleRight == null) {
        break missingId;
      }

      id = R.id.rv_home_square_chi;
      RecyclerView rvHomeSquareChi = ViewBindings.findChildViewById(rootView, id);
      if (rvHomeSquareChi == null) {
        break missingId;
      }

      id = R.id.tv_sp_more;
      TextView tvSpMore = ViewBindings.findChildViewById(rootView, id);
      if (tvSpMore == null) {
        break missingId;
      }

      id = R.id.tv_square_desc;
      TextView tvSquareDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSquareDesc == null) {
        break missingId;
      }

      id = R.id.tv_square_title;
      TextView tvSquareTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSquareTitle == null) {
        break missingId;
      }

      // All seven children were found when control gets here, but the cast still fails if the root
      // is not a RelativeLayout.
      return new AdapterHomeSquareBinding((RelativeLayout) rootView, ivSqFlag, llSquareTitle,
          llSquareTitleRight, rvHomeSquareChi, tvSpMore, tvSquareDesc, tvSquareTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
