/*
 * Binds the item_home_question_child layout to typed fields, among them a QuestionProgressView and
 * three TextViews. Callers either inflate through the inflate overloads, which always finish in
 * bind, or pass an already inflated root to bind. bind checks each required child in a fixed
 * order, returns a fully populated instance, and otherwise throws naming the first ID it could not
 * find. The root LinearLayout is stored twice, as rootView and llHomeQuestionChild.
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

public final class ItemHomeQuestionChildBinding implements ViewBinding {
  /**
   * Backs getRoot; bind assigns this same object to llHomeQuestionChild.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowright;

  @NonNull
  public final ImageView ivExport;

  @NonNull
  public final ImageView ivGotoAnswer;

  @NonNull
  public final LinearLayout llHomeQuestionChild;

  /**
   * The untyped lookup result is cast to QuestionProgressView on assignment, so a view of another
   * class under q_progress_chapter throws ClassCastException in bind.
   */
  @NonNull
  public final QuestionProgressView qProgressChapter;

  @NonNull
  public final TextView tvChapterName;

  @NonNull
  public final TextView tvChapterNum;

  @NonNull
  public final TextView tvPracticed;

  private ItemHomeQuestionChildBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrowright,
      @NonNull ImageView ivExport, @NonNull ImageView ivGotoAnswer,
      @NonNull LinearLayout llHomeQuestionChild, @NonNull QuestionProgressView qProgressChapter,
      @NonNull TextView tvChapterName, @NonNull TextView tvChapterNum,
      @NonNull TextView tvPracticed) {
    this.rootView = rootView;
    this.arrowright = arrowright;
    this.ivExport = ivExport;
    this.ivGotoAnswer = ivGotoAnswer;
    this.llHomeQuestionChild = llHomeQuestionChild;
    this.qProgressChapter = qProgressChapter;
    this.tvChapterName = tvChapterName;
    this.tvChapterNum = tvChapterNum;
    this.tvPracticed = tvPracticed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeQuestionChildBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeQuestionChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attaching
    // happens through addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_home_question_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeQuestionChildBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the ID of the lookup just tried, and that value is what the error message
    // reports after a break.
    missingId: {
      id = R.id.arrowright;
      ImageView arrowright = ViewBindings.findChildViewById(rootView, id);
      if (arrowright == null) {
        break missingId;
      }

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

      // The root is not a child of itself and findChildViewById does not match it, so this field
      // comes from a cast of rootView instead.
      LinearLayout llHomeQuestionChild = (LinearLayout) rootView;

      id = R.id.q_progress_chapter;
      QuestionProgressView qProgressChapter = ViewBindings.findChildViewById(rootView, id);
      if (qProgressChapter == null) {
        break missingId;
      }

      id = R.id.tv_chapter_name;
      TextView tvChapterName = ViewBindings.findChildViewById(rootView, id);
      if (tvChapterName == null) {
        break missingId;
      }

      id = R.id.tv_chapter_num;
      TextView tvChapterNum = ViewBindings.findChildViewById(rootView, id);
      if (tvChapterNum == null) {
        break missingId;
      }

      id = R.id.tv_practiced;
      TextView tvPracticed = ViewBindings.findChildViewById(rootView, id);
      if (tvPracticed == null) {
        break missingId;
      }

      return new ItemHomeQuestionChildBinding((LinearLayout) rootView, arrowright, ivExport,
          ivGotoAnswer, llHomeQuestionChild, qProgressChapter, tvChapterName, tvChapterNum,
          tvPracticed);
    }
    // Example: with arrowright present but iv_export missing, the second check breaks and the
    // message names iv_export, even if later views are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
