/*
 * Maps the adapter_question_unlock layout onto typed fields so callers reach its two images and
 * two texts without their own id lookups. Both inflate overloads create the view tree and hand it
 * to bind, which can also be called on a tree already inflated. bind looks up each required child
 * in a fixed order and only then calls the private constructor, so every returned binding holds
 * non-null views.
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

public final class AdapterQuestionUnlockBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivUnlockChoice;

  @NonNull
  public final ImageView ivUnlockIcon;

  @NonNull
  public final RelativeLayout rlUnlock;

  @NonNull
  public final TextView tvUnlockContent;

  @NonNull
  public final TextView tvUnlockTitle;

  private AdapterQuestionUnlockBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivUnlockChoice, @NonNull ImageView ivUnlockIcon,
      @NonNull RelativeLayout rlUnlock, @NonNull TextView tvUnlockContent,
      @NonNull TextView tvUnlockTitle) {
    this.rootView = rootView;
    this.ivUnlockChoice = ivUnlockChoice;
    this.ivUnlockIcon = ivUnlockIcon;
    this.rlUnlock = rlUnlock;
    this.tvUnlockContent = tvUnlockContent;
    this.tvUnlockTitle = tvUnlockTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterQuestionUnlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterQuestionUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params. Attaching is done
    // separately so bind always receives the layout root, and a true attachToParent with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.adapter_question_unlock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterQuestionUnlockBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves this labelled block for the throw below, with id still set to the view
    // that was not found.
    missingId: {
      id = R.id.iv_unlock_choice;
      ImageView ivUnlockChoice = ViewBindings.findChildViewById(rootView, id);
      if (ivUnlockChoice == null) {
        break missingId;
      }

      id = R.id.iv_unlock_icon;
      ImageView ivUnlockIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivUnlockIcon == null) {
        break missingId;
      }

      // rlUnlock is the root itself rather than a child, so a root that is not a RelativeLayout
      // fails here with ClassCastException.
      RelativeLayout rlUnlock = (RelativeLayout) rootView;

      id = R.id.tv_unlock_content;
      TextView tvUnlockContent = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlockContent == null) {
        break missingId;
      }

      id = R.id.tv_unlock_title;
      TextView tvUnlockTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlockTitle == null) {
        break missingId;
      }

      return new AdapterQuestionUnlockBinding((RelativeLayout) rootView, ivUnlockChoice, ivUnlockIcon,
          rlUnlock, tvUnlockContent, tvUnlockTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
