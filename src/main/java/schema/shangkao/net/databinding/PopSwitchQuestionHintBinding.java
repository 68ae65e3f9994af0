/*
 * Binds the pop_switch_question_hint layout: a RelativeLayout root with a LinearLayout, four
 * nested RelativeLayouts and four TextViews, exposed as final fields. Callers inflate or bind an
 * existing tree. bind looks up each child by id in a fixed order and throws with the first missing
 * id's resource name, or builds the holder when all are present. rlPopSwitch is not looked up: it
 * is the root itself, so it and getRoot() return the same object.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import schema.shangkao.net.R;

public final class PopSwitchQuestionHintBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llHomeQuestion;

  @NonNull
  public final RelativeLayout rlHint1;

  @NonNull
  public final RelativeLayout rlHint2;

  @NonNull
  public final RelativeLayout rlHomeSwitch;

  /**
   * Same object as rootView, so showing, hiding or resizing it acts on the whole pop-up rather
   * than on a child section.
   */
  @NonNull
  public final RelativeLayout rlPopSwitch;

  @NonNull
  public final TextView tvHomeSwitch;

  @NonNull
  public final TextView tvPopKnow;

  @NonNull
  public final TextView tvSwitchHint;

  @NonNull
  public final TextView tvSwitchHintDesc;

  private PopSwitchQuestionHintBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llHomeQuestion, @NonNull RelativeLayout rlHint1,
      @NonNull RelativeLayout rlHint2, @NonNull RelativeLayout rlHomeSwitch,
      @NonNull RelativeLayout rlPopSwitch, @NonNull TextView tvHomeSwitch,
      @NonNull TextView tvPopKnow, @NonNull TextView tvSwitchHint,
      @NonNull TextView tvSwitchHintDesc) {
    this.rootView = rootView;
    this.llHomeQuestion = llHomeQuestion;
    this.rlHint1 = rlHint1;
    this.rlHint2 = rlHint2;
    this.rlHomeSwitch = rlHomeSwitch;
    this.rlPopSwitch = rlPopSwitch;
    this.tvHomeSwitch = tvHomeSwitch;
    this.tvPopKnow = tvPopKnow;
    this.tvSwitchHint = tvSwitchHint;
    this.tvSwitchHintDesc = tvSwitchHintDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopSwitchQuestionHintBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no parent layout params; the caller adds the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopSwitchQuestionHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params; attachment is a separate addView below.
    // With attachToParent true, parent must not be null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.pop_switch_question_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopSwitchQuestionHintBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Eight children are looked up, in this order. If both rl_hint2 and tv_pop_know are absent,
      // the message names rl_hint2, since the block exits at the first null.
      id = R.id.ll_home_question;
      LinearLayout llHomeQuestion = ViewBindings.findChildViewById(rootView, id);
      if (llHomeQuestion == null) {
        break missingId;
      }

      id = R.id.rl_hint1;
      RelativeLayout rlHint1 = ViewBindings.findChildViewById(rootView, id);
      if (rlHint1 == null) {
        break missingId;
      }

      id = R.id.rl_hint2;
      RelativeLayout rlHint2 = ViewBindings.findChildViewById(rootView, id);
      if (rlHint2 == null) {
        break missingId;
      }

      id = R.id.rl_home_switch;
      RelativeLayout rlHomeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (rlHomeSwitch == null) {
        break missingId;
      }

      // The root is used as rlPopSwitch without a lookup, so this field can never be the id named
      // in a missing-view error. A root that is not a RelativeLayout fails here with
      // ClassCastException before the remaining lookups run.
      RelativeLayout rlPopSwitch = (RelativeLayout) rootView;

      id = R.id.tv_home_switch;
      TextView tvHomeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeSwitch == null) {
        break missingId;
      }

      id = R.id.tv_pop_know;
      TextView tvPopKnow = ViewBindings.findChildViewById(rootView, id);
      if (tvPopKnow == null) {
        break missingId;
      }

      id = R.id.tv_switch_hint;
      TextView tvSwitchHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchHint == null) {
        break missingId;
      }

      id = R.id.tv_switch_hint_desc;
      TextView tvSwitchHintDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchHintDesc == null) {
        break missingId;
      }

      // All eight looked-up children are non-null at this point, and the cast yields the same
      // object already held in rlPopSwitch.
      return new PopSwitchQuestionHintBinding((RelativeLayout) rootView, llHomeQuestion, rlHint1,
          rlHint2, rlHomeSwitch, rlPopSwitch, tvHomeSwitch, tvPopKnow, tvSwitchHint,
          tvSwitchHintDesc);
    }
    // id holds the id that failed, because each lookup is preceded by its own assignment;
    // getResourceName expands it to the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
