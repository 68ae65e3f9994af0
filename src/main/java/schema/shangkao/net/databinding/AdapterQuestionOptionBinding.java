/*
 * Wraps the adapter_question_option layout: a RelativeLayout root holding two ImageViews and a
 * TextView, all reachable as fields. inflate builds the tree and calls bind. bind resolves
 * iv_option_img, iv_option_key and tv_option_content in that order and throws on the first one it
 * cannot find.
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

public final class AdapterQuestionOptionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivOptionImg;

  @NonNull
  public final ImageView ivOptionKey;

  @NonNull
  public final TextView tvOptionContent;

  private AdapterQuestionOptionBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivOptionImg, @NonNull ImageView ivOptionKey,
      @NonNull TextView tvOptionContent) {
    this.rootView = rootView;
    this.ivOptionImg = ivOptionImg;
    this.ivOptionKey = ivOptionKey;
    this.tvOptionContent = tvOptionContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterQuestionOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterQuestionOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent contributes only layout params at this point. The view joins parent below only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.adapter_question_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterQuestionOptionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A missing child breaks out of this block to the throw below. Since id is set before every
    // lookup, the message names the view that was absent, for example iv_option_key when only
    // iv_option_img exists.
    missingId: {
      id = R.id.iv_option_img;
      ImageView ivOptionImg = ViewBindings.findChildViewById(rootView, id);
      if (ivOptionImg == null) {
        break missingId;
      }

      id = R.id.iv_option_key;
      ImageView ivOptionKey = ViewBindings.findChildViewById(rootView, id);
      if (ivOptionKey == null) {
        break missingId;
      }

      id = R.id.tv_option_content;
      TextView tvOptionContent = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionContent == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new AdapterQuestionOptionBinding((RelativeLayout) rootView, ivOptionImg, ivOptionKey,
          tvOptionContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
