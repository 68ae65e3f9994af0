/*
 * Shows a web page in a WebView, with the address and action-bar title taken from the launching
 * intent's "url" and "title" extras.
 */
package schema.shangkao.net.activity.ui.setting

import android.webkit.WebViewClient
import androidx.activity.viewModels
import schema.shangkao.lib_base.mvvm.v.BaseFrameActivity
import schema.shangkao.net.databinding.ActivityWebViewBinding

class WebViewActivity : BaseFrameActivity<ActivityWebViewBinding, SettingViewModel>() {
    var url: String = ""
    var title: String = ""

    override fun ActivityWebViewBinding.initViews() {
        url = intent?.extras?.getString("url", "").toString()
        title = intent?.extras?.getString("title", "").toString()
        mActionBar?.show()
        mTxtActionbarTitle?.text = title

        // JavaScript is turned on, and a plain WebViewClient makes links open inside this WebView
        // rather than handing them to an external browser.
        getViewBinding().webview.settings.javaScriptEnabled = true
        getViewBinding().webview.webViewClient = WebViewClient()
        getViewBinding().webview.loadUrl(url)
    }

    override val mViewModel: SettingViewModel by viewModels()

    override fun initObseve() {
    }

    override fun initRequestData() {
    }

}
