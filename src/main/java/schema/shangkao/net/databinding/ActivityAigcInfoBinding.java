/*
 * Binds the aigc info layout, rooted in a RelativeLayout, to eleven typed child views: one
 * AppCompatEditText, six LinearLayout containers, two RecyclerView lists and two TextViews. The
 * inflate overloads produce R.layout.activity_aigc_info and hand its root to bind, which resolves
 * the ids one at a time in field order. The result is all or nothing: either every field holds a
 * found view, or bind throws a NullPointerException naming the first id it could not find, and no
 * partial binding is returned.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import schema.shangkao.net.R;

public final class ActivityAigcInfoBinding implements ViewBinding {
  /**
   * getRoot returns this as a RelativeLayout, the type bind casts the root to.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatEditText etInputQuestion;

  @NonNull
  public final LinearLayout llAiAsk;

  @NonNull
  public final LinearLayout llAiAskMemory;

  @NonNull
  public final LinearLayout llAiAskMore;

  @NonNull
  public final LinearLayout llAiAskSum;

  @NonNull
  public final LinearLayout llAigcMainHide;

  @NonNull
  public final LinearLayout llEditAi;

  @NonNull
  public final RecyclerView rvAigc;

  @NonNull
  public final RecyclerView rvAigcHide;

  @NonNull
  public final TextView tvAsk;

  @NonNull
  public final TextView tvAskMore;

  /**
   * Twelve parameters, six of them LinearLayout, so a reordered call would compile yet mix up the
   * containers; bind passes them in the same order as its lookups.
   */
  private ActivityAigcInfoBinding(@NonNull RelativeLayout rootView,
                                  @NonNull AppCompatEditText etInputQuestion, @NonNull LinearLayout llAiAsk,
                                  @NonNull LinearLayout llAiAskMemory, @NonNull LinearLayout llAiAskMore,
                                  @NonNull LinearLayout llAiAskSum, @NonNull LinearLayout llAigcMainHide,
                                  @NonNull LinearLayout llEditAi, @NonNull RecyclerView rvAigc,
                                  @NonNull RecyclerView rvAigcHide, @NonNull TextView tvAsk,
                                  @NonNull TextView tvAskMore) {
    this.rootView = rootView;
    this.etInputQuestion = etInputQuestion;
    this.llAiAsk = llAiAsk;
    this.llAiAskMemory = llAiAskMemory;
    this.llAiAskMore = llAiAskMore;
    this.llAiAskSum = llAiAskSum;
    this.llAigcMainHide = llAigcMainHide;
    this.llEditAi = llEditAi;
    this.rvAigc = rvAigc;
    this.rvAigcHide = rvAigcHide;
    this.tvAsk = tvAsk;
    this.tvAskMore = tvAskMore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAigcInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, which leaves attaching to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAigcInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here; with attachToRoot false the inflater returns the
    // RelativeLayout root that bind expects.
    View root = inflater.inflate(R.layout.activity_aigc_info, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, which therefore requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAigcInfoBinding bind(@NonNull View rootView) {
    // Tracks the id currently being resolved; it is the only state carried from the lookups to the
    // error path.
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches below rootView rather than rootView itself,
      // returning null when no descendant has the id.
      id = R.id.et_input_question;
      AppCompatEditText etInputQuestion = ViewBindings.findChildViewById(rootView, id);
      if (etInputQuestion == null) {
        break missingId;
      }

      id = R.id.ll_ai_ask;
      LinearLayout llAiAsk = ViewBindings.findChildViewById(rootView, id);
      if (llAiAsk == null) {
        break missingId;
      }

      id = R.id.ll_ai_ask_memory;
      LinearLayout llAiAskMemory = ViewBindings.findChildViewById(rootView, id);
      if (llAiAskMemory == null) {
        break missingId;
      }

      id = R.id.ll_ai_ask_more;
      LinearLayout llAiAskMore = ViewBindings.findChildViewById(rootView, id);
      if (llAiAskMore == null) {
        break missingId;
      }

      id = R.id.ll_ai_ask_sum;
      LinearLayout llAiAskSum = ViewBindings.findChildViewById(rootView, id);
      if (llAiAskSum == null) {
        break missingId;
      }

      id = R.id.ll_aigc_main_hide;
      LinearLayout llAigcMainHide = ViewBindings.findChildViewById(rootView, id);
      if (llAigcMainHide == null) {
        break missingId;
      }

      id = R.id.ll_edit_ai;
      LinearLayout llEditAi = ViewBindings.findChildViewById(rootView, id);
      if (llEditAi == null) {
        break missingId;
      }

      id = R.id.rv_aigc;
      RecyclerView rvAigc = ViewBindings.findChildViewById(rootView, id);
      if (rvAigc == null) {
        break missingId;
      }

      id = R.id.rv_aigc_hide;
      RecyclerView rvAigcHide = ViewBindings.findChildViewById(rootView, id);
      if (rvAigcHide == null) {
        break missingId;
      }

      id = R.id.tv_ask;
      TextView tvAsk = ViewBindings.findChildViewById(rootView, id);
      if (tvAsk == null) {
        break missingId;
      }

      id = R.id.tv_ask_more;
      TextView tvAskMore = ViewBindings.findChildViewById(rootView, id);
      if (tvAskMore == null) {
        break missingId;
      }

      // Every local reached here is non-null, since any earlier null check would have left the
      // block.
      return new ActivityAigcInfoBinding((RelativeLayout) rootView, etInputQuestion, llAiAsk,
          llAiAskMemory, llAiAskMore, llAiAskSum, llAigcMainHide, llEditAi, rvAigc, rvAigcHide,
          tvAsk, tvAskMore);
    }
    // Example: if the first seven views exist but rv_aigc does not, id equals R.id.rv_aigc and the
    // message ends with that id's full resource name; rv_aigc_hide and the later views are never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
