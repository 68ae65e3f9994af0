/*
 * Wraps the adapter_question_search layout, a LinearLayout root with five TextViews exposed as
 * final fields. Callers either inflate the layout or pass an already inflated view to bind. Both
 * routes end in bind, which looks up every child by id and either returns a complete binding or
 * throws, so no field is ever null.
 */
package schema.shangkao.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import schema.shangkao.net.R;

public final class AdapterQuestionSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvQName;

  @NonNull
  public final TextView tvQSearchComment;

  @NonNull
  public final TextView tvQSearchContent;

  @NonNull
  public final TextView tvQSearchSub;

  @NonNull
  public final TextView tvQSearchTitle;

  private AdapterQuestionSearchBinding(@NonNull LinearLayout rootView, @NonNull TextView tvQName,
      @NonNull TextView tvQSearchComment, @NonNull TextView tvQSearchContent,
      @NonNull TextView tvQSearchSub, @NonNull TextView tvQSearchTitle) {
    this.rootView = rootView;
    this.tvQName = tvQName;
    this.tvQSearchComment = tvQSearchComment;
    this.tvQSearchContent = tvQSearchContent;
    this.tvQSearchSub = tvQSearchSub;
    this.tvQSearchTitle = tvQSearchTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterQuestionSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterQuestionSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below so inflation can still use parent for layout params.
    // attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.adapter_question_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterQuestionSearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order tv_q_name, tv_q_search_comment, tv_q_search_content,
    // tv_q_search_sub, tv_q_search_title. The first null breaks out with id still set to that
    // view.
    missingId: {
      id = R.id.tv_q_name;
      TextView tvQName = ViewBindings.findChildViewById(rootView, id);
      if (tvQName == null) {
        break missingId;
      }

      id = R.id.tv_q_search_comment;
      TextView tvQSearchComment = ViewBindings.findChildViewById(rootView, id);
      if (tvQSearchComment == null) {
        break missingId;
      }

      id = R.id.tv_q_search_content;
      TextView tvQSearchContent = ViewBindings.findChildViewById(rootView, id);
      if (tvQSearchContent == null) {
        break missingId;
      }

      id = R.id.tv_q_search_sub;
      TextView tvQSearchSub = ViewBindings.findChildViewById(rootView, id);
      if (tvQSearchSub == null) {
        break missingId;
      }

      id = R.id.tv_q_search_title;
      TextView tvQSearchTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvQSearchTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The root cast throws ClassCastException for a
      // root that is not a LinearLayout.
      return new AdapterQuestionSearchBinding((LinearLayout) rootView, tvQName, tvQSearchComment,
          tvQSearchContent, tvQSearchSub, tvQSearchTitle);
    }
    // Only the first missing id is reported. For example, with both tv_q_name and
    // tv_q_search_title absent, the message names tv_q_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
