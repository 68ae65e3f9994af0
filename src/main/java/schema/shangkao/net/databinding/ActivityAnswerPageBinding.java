/*
 * Binds the answer page layout: a RelativeLayout root holding a question ViewPager, a chapter
 * title, a ProgressBar and a LinearLayout. bind looks up the four children in field order, stops
 * at the first absent one and reports its resource name. The root is exposed both by getRoot() and
 * by rlMainAnswer, and the private constructor leaves inflate and bind as the only entry points.
 */
package schema.shangkao.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import schema.shangkao.net.R;

public final class ActivityAnswerPageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llQuestionAigc;

  @NonNull
  public final ProgressBar rectProgressBar;

  @NonNull
  public final RelativeLayout rlMainAnswer;

  @NonNull
  public final TextView tvChapterTitle;

  @NonNull
  public final ViewPager vpQuestion;

  private ActivityAnswerPageBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llQuestionAigc, @NonNull ProgressBar rectProgressBar,
      @NonNull RelativeLayout rlMainAnswer, @NonNull TextView tvChapterTitle,
      @NonNull ViewPager vpQuestion) {
    this.rootView = rootView;
    this.llQuestionAigc = llQuestionAigc;
    this.rectProgressBar = rectProgressBar;
    this.rlMainAnswer = rlMainAnswer;
    this.tvChapterTitle = tvChapterTitle;
    this.vpQuestion = vpQuestion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAnswerPageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view comes back detached, and its root layout_ attributes get no
    // LayoutParams until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnswerPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the root rather than parent; addView below does
    // the attaching, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_answer_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnswerPageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ll_question_aigc;
      LinearLayout llQuestionAigc = ViewBindings.findChildViewById(rootView, id);
      if (llQuestionAigc == null) {
        break missingId;
      }

      id = R.id.rectProgressBar;
      ProgressBar rectProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (rectProgressBar == null) {
        break missingId;
      }

      // The root carries this id, and findChildViewById searches only below the root, so the root
      // is cast here instead. id is left unchanged because this step can fail only by
      // ClassCastException, never by a break.
      RelativeLayout rlMainAnswer = (RelativeLayout) rootView;

      id = R.id.tv_chapter_title;
      TextView tvChapterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChapterTitle == null) {
        break missingId;
      }

      id = R.id.vp_question;
      ViewPager vpQuestion = ViewBindings.findChildViewById(rootView, id);
      if (vpQuestion == null) {
        break missingId;
      }

      return new ActivityAnswerPageBinding((RelativeLayout) rootView, llQuestionAigc,
          rectProgressBar, rlMainAnswer, tvChapterTitle, vpQuestion);
    }
    // Example: with ll_question_aigc and rectProgressBar found but tv_chapter_title absent, id
    // holds R.id.tv_chapter_title and the message ends in "<package>:id/tv_chapter_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
