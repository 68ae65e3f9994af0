/*
 * Binds the adapter_aigc_info layout: a RelativeLayout root plus nine child views, among them a
 * RoundedImageView and a WebView named webcontent. inflate builds the view tree from the layout
 * resource and passes its root to bind. bind finds each child by id in declaration order and
 * constructs the object only when none is missing. A missing child ends the search at once and
 * surfaces as a NullPointerException carrying that child's resource name, so callers never receive
 * a binding with a null field.
 */
package schema.shangkao.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import schema.shangkao.net.R;

public final class AdapterAigcInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The lookup in bind assigns to this declared type, so a view under iv_headimg that is not a
   * RoundedImageView throws ClassCastException there.
   */
  @NonNull
  public final RoundedImageView ivHeadimg;

  @NonNull
  public final LinearLayout llAi;

  @NonNull
  public final TextView tvContentAi;

  @NonNull
  public final TextView tvLookAnalysis;

  @NonNull
  public final TextView tvReport;

  @NonNull
  public final TextView tvSaveImg;

  @NonNull
  public final TextView tvSaveWord;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final WebView webcontent;

  private AdapterAigcInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView ivHeadimg, @NonNull LinearLayout llAi,
      @NonNull TextView tvContentAi, @NonNull TextView tvLookAnalysis, @NonNull TextView tvReport,
      @NonNull TextView tvSaveImg, @NonNull TextView tvSaveWord, @NonNull TextView tvUserName,
      @NonNull WebView webcontent) {
    this.rootView = rootView;
    this.ivHeadimg = ivHeadimg;
    this.llAi = llAi;
    this.tvContentAi = tvContentAi;
    this.tvLookAnalysis = tvLookAnalysis;
    this.tvReport = tvReport;
    this.tvSaveImg = tvSaveImg;
    this.tvSaveWord = tvSaveWord;
    this.tvUserName = tvUserName;
    this.webcontent = webcontent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterAigcInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the row is inflated detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterAigcInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for that
    // parent. The call still returns the row root that bind expects.
    View root = inflater.inflate(R.layout.adapter_aigc_info, parent, false);
    if (attachToParent) {
      // parent must be non-null here, otherwise this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterAigcInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    // Nine lookups run in order. id is overwritten before each one, so the code after the block
    // reports the last id tried, which is the one that failed.
    missingId: {
      id = R.id.iv_headimg;
      RoundedImageView ivHeadimg = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadimg == null) {
        break missingId;
      }

      id = R.id.ll_ai;
      LinearLayout llAi = ViewBindings.findChildViewById(rootView, id);
      if (llAi == null) {
        break missingId;
      }

      id = R.id.tv_content_ai;
      TextView tvContentAi = ViewBindings.findChildViewById(rootView, id);
      if (tvContentAi == null) {
        break missingId;
      }

      id = R.id.tv_look_analysis;
      TextView tvLookAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (tvLookAnalysis == null) {
        break missingId;
      }

      id = R.id.tv_report;
      TextView tvReport = ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      id = R.id.tv_save_img;
      TextView tvSaveImg = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveImg == null) {
        break missingId;
      }

      id = R.id.tv_save_word;
      TextView tvSaveWord = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveWord == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.webcontent;
      WebView webcontent = ViewBindings.findChildViewById(rootView, id);
      if (webcontent == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the cast requires a RelativeLayout root.
      return new AdapterAigcInfoBinding((RelativeLayout) rootView, ivHeadimg, llAi, tvContentAi,
          tvLookAnalysis, tvReport, tvSaveImg, tvSaveWord, tvUserName, webcontent);
    }
    // getResourceName returns the package:type/entry form, for example package:id/webcontent when
    // the WebView is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
