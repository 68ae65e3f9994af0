/*
 * Binds the adapter_aigc_info_mark layout with the same nine child ids and field types as the
 * adapter_aigc_info binding, so its fields carry identical names and types. The layout is inflated
 * into a RelativeLayout root. bind then resolves iv_headimg, ll_ai, the six TextViews and
 * webcontent one after another. Construction happens only when every lookup returns a view;
 * otherwise a NullPointerException names the first id that failed.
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

public final class AdapterAigcInfoMarkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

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

  private AdapterAigcInfoMarkBinding(@NonNull RelativeLayout rootView,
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
  public static AdapterAigcInfoMarkBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the caller to place the returned
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterAigcInfoMarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout root, which is what bind
    // needs.
    View root = inflater.inflate(R.layout.adapter_aigc_info_mark, parent, false);
    if (attachToParent) {
      // Attaching happens only on request and depends on parent being non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterAigcInfoMarkBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    // Lookups follow the order in which the fields are declared. Suppose tv_report is absent: the
    // search stops after iv_headimg, ll_ai, tv_content_ai and tv_look_analysis are found, with id
    // still set to tv_report.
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

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new AdapterAigcInfoMarkBinding((RelativeLayout) rootView, ivHeadimg, llAi, tvContentAi,
          tvLookAnalysis, tvReport, tvSaveImg, tvSaveWord, tvUserName, webcontent);
    }
    // Only reached through a break, so id is always the failed lookup's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
