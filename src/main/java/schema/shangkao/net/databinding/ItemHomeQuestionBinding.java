/*
 * Gives typed access to the views of the item_home_question layout, so callers skip their own
 * findViewById calls. Both inflate overloads end in bind, and bind can also take a root that was
 * inflated elsewhere. bind looks up every required child by ID and either returns an instance with
 * all fields filled or throws, so a returned binding has no null field. The root LinearLayout is
 * held twice, as rootView and as llHomeQuestion.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import schema.shangkao.net.R;

public final class ItemHomeQuestionBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object bind stores in llHomeQuestion.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivExport;

  @NonNull
  public final ImageView ivGotoAnswer;

  @NonNull
  public final ImageView ivQuestionArrow;

  /**
   * Not found by ID like the other fields: bind puts the root itself here.
   */
  @NonNull
  public final LinearLayout llHomeQuestion;

  @NonNull
  public final LinearLayout llSubName;

  @NonNull
  public final TextView tvPracticed;

  @NonNull
  public final TextView tvQuestionLock;

  @NonNull
  public final TextView tvSubName;

  @NonNull
  public final View viewLineSub;

  private ItemHomeQuestionBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivExport,
      @NonNull ImageView ivGotoAnswer, @NonNull ImageView ivQuestionArrow,
      @NonNull LinearLayout llHomeQuestion, @NonNull LinearLayout llSubName,
      @NonNull TextView tvPracticed, @NonNull TextView tvQuestionLock, @NonNull TextView tvSubName,
      @NonNull View viewLineSub) {
    this.rootView = rootView;
    this.ivExport = ivExport;
    this.ivGotoAnswer = ivGotoAnswer;
    this.ivQuestionArrow = ivQuestionArrow;
    this.llHomeQuestion = llHomeQuestion;
    this.llSubName = llSubName;
    this.tvPracticed = tvPracticed;
    this.tvQuestionLock = tvQuestionLock;
    this.tvSubName = tvSubName;
    this.viewLineSub = viewLineSub;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Handing parent to the inflater with false lets it build layout params for that parent
    // without adding the view; the addView below attaches only when asked, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_home_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeQuestionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes its ID into id before searching, so a null result breaks out with id naming
    // the first missing view in this order.
    missingId: {
      id = R.id.iv_export;
      ImageView ivExport = ViewBindings.findChildViewById(rootView, id);
      if (ivExport == null) {
        break missingId;
      }

      id = R.id.iv_goto_answer;
      ImageView ivGotoAnswer = ViewBindings.findChildViewById(rootView, id);
      if (ivGotoAnswer == null) {
        break missingId;
      }

      id = R.id.iv_question_arrow;
      ImageView ivQuestionArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestionArrow == null) {
        break missingId;
      }

      // Cast rather than looked up, because ViewBindings.findChildViewById searches only the
      // root's children; a non-LinearLayout root throws ClassCastException here.
      LinearLayout llHomeQuestion = (LinearLayout) rootView;

      id = R.id.ll_sub_name;
      LinearLayout llSubName = ViewBindings.findChildViewById(rootView, id);
      if (llSubName == null) {
        break missingId;
      }

      id = R.id.tv_practiced;
      TextView tvPracticed = ViewBindings.findChildViewById(rootView, id);
      if (tvPracticed == null) {
        break missingId;
      }

      id = R.id.tv_question_lock;
      TextView tvQuestionLock = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionLock == null) {
        break missingId;
      }

      id = R.id.tv_sub_name;
      TextView tvSubName = ViewBindings.findChildViewById(rootView, id);
      if (tvSubName == null) {
        break missingId;
      }

      id = R.id.view_line_sub;
      View viewLineSub = ViewBindings.findChildViewById(rootView, id);
      if (viewLineSub == null) {
        break missingId;
      }

      return new ItemHomeQuestionBinding((LinearLayout) rootView, ivExport, ivGotoAnswer,
          ivQuestionArrow, llHomeQuestion, llSubName, tvPracticed, tvQuestionLock, tvSubName,
          viewLineSub);
    }
    // Example: if tv_practiced is absent, iv_export through ll_sub_name pass, id holds
    // R.id.tv_practiced, and the message ends with that ID's name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
