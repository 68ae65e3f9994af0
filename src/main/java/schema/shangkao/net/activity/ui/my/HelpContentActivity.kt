/*
 * Shows one help article: initViews stores the article id from the launching Intent, and
 * initRequestData sends that stored id to MyViewModel.getHelpContent. The result arrives through
 * the observed helpContentBean, which fills the title view and renders the article body in the
 * WebView. A failed request only shows a toast with the message.
 */
package schema.shangkao.net.activity.ui.my

import android.annotation.SuppressLint
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.mvvm.v.BaseFrameActivity
import schema.shangkao.lib_base.mvvm.vm.BaseViewModel
import schema.shangkao.lib_base.utils.toast
import schema.shangkao.net.databinding.ActivityHelpContentBinding

class HelpContentActivity : BaseFrameActivity<ActivityHelpContentBinding, MyViewModel>() {
    override val mViewModel by viewModels<MyViewModel>()

    var id =""
    override fun initRequestData() {
        var map =HashMap<String, String>()
        map["id"]=id.toString()
        mViewModel.getHelpContent(map, object : CallBackIml {
            override fun callMessage(code: Int, msg: String) {
                toast(msg)
            }

        })
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun ActivityHelpContentBinding.initViews() {
        // A missing extra or missing extras bundle makes the null string become the literal text
        // "null", and that text is what gets sent as the id.
        id=intent?.extras?.getString("id").toString()
        mActionBar?.show()
        mTxtActionbarTitle?.text="帮助中心"

    }

    override fun initObseve() {
        mViewModel.helpContentBean.observe(this, Observer {
            viewBinding.title.text=it.title
            // The article body is wrapped in a full page with a device-width viewport and images
            // capped at 100% width, so wide content fits the screen instead of scrolling sideways.
            var html = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;} \n body{background-color:#ffffff;color:#333333;text-align:justify;margin:0;letter-spacing:1.2;line-height:23.33px;font-size: 15px;font-family: PingFang SC;word-break:break-all;}</style></head><body>" +
                    it.content + "</body></html>"
            viewBinding.webview.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)

        })
    }


}
