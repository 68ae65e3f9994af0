/*
 * Wraps the pop_question_label_choice layout so callers reach its root RelativeLayout and three
 * child views through typed final fields instead of repeated lookups. Both inflate overloads end
 * in bind. bind resolves each child by id and either builds the holder or throws, naming the first
 * id it could not find. The fields are set once in the private constructor, so a binding reflects
 * the views present when bind ran.
 */
package schema.shangkao.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import schema.shangkao.net.R;
import schema.shangkao.net.widget.CustomLabelGridView;

public final class PopQuestionLabelChoiceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomLabelGridView gustomGv;

  @NonNull
  public final ImageView ivPopClose;

  @NonNull
  public final TextView tvPopOk;

  private PopQuestionLabelChoiceBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomLabelGridView gustomGv, @NonNull ImageView ivPopClose,
      @NonNull TextView tvPopOk) {
    this.rootView = rootView;
    this.gustomGv = gustomGv;
    this.ivPopClose = ivPopClose;
    this.tvPopOk = tvPopOk;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopQuestionLabelChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopQuestionLabelChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent without
    // attaching the view; attaching happens below only when asked. With attachToParent true and a
    // null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.pop_question_label_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopQuestionLabelChoiceBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    // Ids are checked in field order, so if both gustomGv and tv_pop_ok are absent, the error
    // names gustomGv.
    missingId: {
      id = R.id.gustomGv;
      CustomLabelGridView gustomGv = ViewBindings.findChildViewById(rootView, id);
      if (gustomGv == null) {
        break missingId;
      }

      id = R.id.iv_pop_close;
      ImageView ivPopClose = ViewBindings.findChildViewById(rootView, id);
      if (ivPopClose == null) {
        break missingId;
      }

      id = R.id.tv_pop_ok;
      TextView tvPopOk = ViewBindings.findChildViewById(rootView, id);
      if (tvPopOk == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout, even when
      // all three children were found.
      return new PopQuestionLabelChoiceBinding((RelativeLayout) rootView, gustomGv, ivPopClose,
          tvPopOk);
    }
    // getResourceName turns the numeric id into its full resource name, which makes the message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
