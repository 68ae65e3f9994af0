/*
 * Wraps the adapter_q_essential_summarize layout, whose RelativeLayout root holds a play image and
 * an UnderlineTextView, and exposes these views as fields. inflate creates the view tree and hands
 * it to bind. bind looks up each child by id and fails fast with the resource name of the first
 * one that is absent.
 */
package schema.shangkao.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import schema.shangkao.net.R;
import schema.shangkao.net.widget.UnderlineTextView;

public final class AdapterQEssentialSummarizeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivPlayVideo;

  @NonNull
  public final RelativeLayout rlTitleUnderline;

  @NonNull
  public final UnderlineTextView tvTitleUnderline;

  private AdapterQEssentialSummarizeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivPlayVideo, @NonNull RelativeLayout rlTitleUnderline,
      @NonNull UnderlineTextView tvTitleUnderline) {
    this.rootView = rootView;
    this.ivPlayVideo = ivPlayVideo;
    this.rlTitleUnderline = rlTitleUnderline;
    this.tvTitleUnderline = tvTitleUnderline;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterQEssentialSummarizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterQEssentialSummarizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attachment happens below, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_q_essential_summarize, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterQEssentialSummarizeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.iv_play_video;
      ImageView ivPlayVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayVideo == null) {
        break missingId;
      }

      // rlTitleUnderline is the root itself, not a child, so it needs no lookup or null check. The
      // cast throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout rlTitleUnderline = (RelativeLayout) rootView;

      id = R.id.tv_title_underline;
      UnderlineTextView tvTitleUnderline = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleUnderline == null) {
        break missingId;
      }

      return new AdapterQEssentialSummarizeBinding((RelativeLayout) rootView, ivPlayVideo,
          rlTitleUnderline, tvTitleUnderline);
    }
    // id still holds the last id assigned. For example, if tv_title_underline is missing while
    // iv_play_video exists, the message names tv_title_underline.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
