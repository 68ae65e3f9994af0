/*
 * Binds the home-screen layout: a LinearLayout root holding a FrameLayout, three ImageViews, a
 * RelativeLayout and three TextViews. inflate creates the tree with the inflater set not to
 * attach, optionally adds it to the parent, and passes the root to bind. bind finds all eight
 * children by id before the private constructor runs, so a returned binding never has a null
 * field. Callers keep the binding, show getRoot(), and work through the public fields.
 */
package schema.shangkao.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import schema.shangkao.net.R;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameLayoutHome;

  @NonNull
  public final ImageView ivQAi;

  @NonNull
  public final ImageView ivQFiltrate;

  @NonNull
  public final ImageView ivSousuo;

  @NonNull
  public final RelativeLayout relHight;

  @NonNull
  public final TextView tvHomeSwitch;

  @NonNull
  public final TextView tvQuestionSheet;

  @NonNull
  public final TextView tvQutstion;

  /**
   * Private: only bind constructs instances, and it does so only once every argument has been
   * found.
   */
  private FragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout frameLayoutHome,
      @NonNull ImageView ivQAi, @NonNull ImageView ivQFiltrate, @NonNull ImageView ivSousuo,
      @NonNull RelativeLayout relHight, @NonNull TextView tvHomeSwitch,
      @NonNull TextView tvQuestionSheet, @NonNull TextView tvQutstion) {
    this.rootView = rootView;
    this.frameLayoutHome = frameLayoutHome;
    this.ivQAi = ivQAi;
    this.ivQFiltrate = ivQFiltrate;
    this.ivSousuo = ivSousuo;
    this.relHight = relHight;
    this.tvHomeSwitch = tvHomeSwitch;
    this.tvQuestionSheet = tvQuestionSheet;
    this.tvQutstion = tvQutstion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from returning the parent instead of the layout root. With
    // attachToParent true and a null parent, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Example: if iv_q_filtrate is absent, frameLayout_home and iv_q_ai are found, id is set to
    // iv_q_filtrate, the lookup returns null and the break exits. The exception then names
    // iv_q_filtrate, and the five later views are never looked up.
    missingId: {
      id = R.id.frameLayout_home;
      // findChildViewById is generic, so the assignment picks the FrameLayout type. A view with
      // this id but a different class fails with ClassCastException rather than returning null.
      FrameLayout frameLayoutHome = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutHome == null) {
        break missingId;
      }

      id = R.id.iv_q_ai;
      ImageView ivQAi = ViewBindings.findChildViewById(rootView, id);
      if (ivQAi == null) {
        break missingId;
      }

      id = R.id.iv_q_filtrate;
      ImageView ivQFiltrate = ViewBindings.findChildViewById(rootView, id);
      if (ivQFiltrate == null) {
        break missingId;
      }

      id = R.id.iv_sousuo;
      ImageView ivSousuo = ViewBindings.findChildViewById(rootView, id);
      if (ivSousuo == null) {
        break missingId;
      }

      id = R.id.relHight;
      RelativeLayout relHight = ViewBindings.findChildViewById(rootView, id);
      if (relHight == null) {
        break missingId;
      }

      id = R.id.tv_home_switch;
      TextView tvHomeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeSwitch == null) {
        break missingId;
      }

      id = R.id.tv_question_sheet;
      TextView tvQuestionSheet = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionSheet == null) {
        break missingId;
      }

      id = R.id.tv_qutstion;
      TextView tvQutstion = ViewBindings.findChildViewById(rootView, id);
      if (tvQutstion == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new FragmentHomeBinding((LinearLayout) rootView, frameLayoutHome, ivQAi, ivQFiltrate,
          ivSousuo, relHight, tvHomeSwitch, tvQuestionSheet, tvQutstion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
