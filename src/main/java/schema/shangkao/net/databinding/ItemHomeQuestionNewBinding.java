/*
 * Binds the item_home_question_new layout, which has the same shape as item_home_question except
 * that qProgressChapter takes the place of ivGotoAnswer. Both inflate overloads finish in bind,
 * and bind also works on a root inflated elsewhere. bind finds each required child by ID in turn
 * and returns a fully filled instance. If a child is missing, bind throws an exception naming the
 * first missing ID. The root LinearLayout sits in rootView and llHomeQuestion.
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
import schema.shangkao.net.widget.QuestionProgressView;

public final class ItemHomeQuestionNewBinding implements ViewBinding {
  /**
   * Returned by getRoot; identical to llHomeQuestion.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivExport;

  @NonNull
  public final ImageView ivQuestionArrow;

  /**
   * Filled by casting the root, not by an ID search, so it is never a child view.
   */
  @NonNull
  public final LinearLayout llHomeQuestion;

  @NonNull
  public final LinearLayout llSubName;

  /**
   * The lookup result is cast to QuestionProgressView when assigned, so a differently typed view
   * with this ID throws ClassCastException rather than breaking to the missing-ID path.
   */
  @NonNull
  public final QuestionProgressView qProgressChapter;

  @NonNull
  public final TextView tvPracticed;

  @NonNull
  public final TextView tvQuestionLock;

  @NonNull
  public final TextView tvSubName;

  @NonNull
  public final View viewLineSub;

  private ItemHomeQuestionNewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivExport,
      @NonNull ImageView ivQuestionArrow, @NonNull LinearLayout llHomeQuestion,
      @NonNull LinearLayout llSubName, @NonNull QuestionProgressView qProgressChapter,
      @NonNull TextView tvPracticed, @NonNull TextView tvQuestionLock, @NonNull TextView tvSubName,
      @NonNull View viewLineSub) {
    this.rootView = rootView;
    this.ivExport = ivExport;
    this.ivQuestionArrow = ivQuestionArrow;
    this.llHomeQuestion = llHomeQuestion;
    this.llSubName = llSubName;
    this.qProgressChapter = qProgressChapter;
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
  public static ItemHomeQuestionNewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root lacks container layout params and remains detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeQuestionNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching yields layout params suited to that parent; the
    // optional addView then attaches, so a null parent combined with attachToParent true fails
    // there.
    View root = inflater.inflate(R.layout.item_home_question_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeQuestionNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checks run in this listed order, each recording its ID in id first, so the exception always
    // reports the earliest missing view.
    missingId: {
      id = R.id.iv_export;
      ImageView ivExport = ViewBindings.findChildViewById(rootView, id);
      if (ivExport == null) {
        break missingId;
      }

      id = R.id.iv_question_arrow;
      ImageView ivQuestionArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestionArrow == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById only searches the root's descendants, so the root-level
      // field is taken by casting rootView; a non-LinearLayout root throws ClassCastException.
      LinearLayout llHomeQuestion = (LinearLayout) rootView;

      id = R.id.ll_sub_name;
      LinearLayout llSubName = ViewBindings.findChildViewById(rootView, id);
      if (llSubName == null) {
        break missingId;
      }

      id = R.id.q_progress_chapter;
      QuestionProgressView qProgressChapter = ViewBindings.findChildViewById(rootView, id);
      if (qProgressChapter == null) {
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

      return new ItemHomeQuestionNewBinding((LinearLayout) rootView, ivExport, ivQuestionArrow,
          llHomeQuestion, llSubName, qProgressChapter, tvPracticed, tvQuestionLock, tvSubName,
          viewLineSub);
    }
    // Example: if only view_line_sub is absent, all seven earlier checks pass, id ends as
    // R.id.view_line_sub, and the message carries that ID's package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
