/*
 * Shows a goods detail page, or a points rules page, in a WebView and links that page to native
 * code in both directions. initViews reads shop_id and web_url from the intent. An empty shop_id
 * loads the page at once; otherwise the goods are requested, and the goodsInfo observer serializes
 * the result into initWeb. After the first page load, the page gets the goods JSON, the stored
 * points and the platform name through sendValueToWeb. The page calls back through
 * WebAppInterface, and the handler turns those calls into a customer service request or a move to
 * SignGoodsAffirmActivity.
 */
package schema.shangkao.net.activity.ui.sign

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.viewModels
import com.google.gson.Gson
import com.luck.picture.lib.utils.ToastUtils
import org.json.JSONObject
import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.mvvm.v.BaseFrameActivity
import schema.shangkao.lib_base.utils.SpUtils
import schema.shangkao.net.activity.ui.shop.data.info.GoodsInfo
import schema.shangkao.net.databinding.ActivitySignGoodsInfoBinding
import schema.shangkao.net.utils.goToWxCustomService

class SignGoodsInfoActivity : BaseFrameActivity<ActivitySignGoodsInfoBinding, SignViewModel>() {


    /**
     * Assigned only when initWeb gets a non-empty string, so on the rules page it stays
     * uninitialized and reading it throws UninitializedPropertyAccessException.
     */
    lateinit var goodsInfo: GoodsInfo

    protected override val mViewModel by viewModels<SignViewModel>()
    private var shop_id: String = ""
    private var web_url: String = ""


    /**
     * Created without a looper argument while the activity is being built, so it runs on the main
     * thread. Each message carries a JSON string such as {"method":"payTo"}; any other method
     * value is ignored, and text that is not JSON makes JSONObject throw.
     */
    val handler = object : Handler() {
        @SuppressLint("WrongConstant")
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val message = msg.obj.toString()
            val jsonObject = JSONObject(message)
            val method = jsonObject.optString("method")
            if (method == "customer") {//跳转客服页面
                ToastUtils.showToast(this@SignGoodsInfoActivity, "呼叫客服")
                val map = HashMap<String, String>()
                map["type"] = "1"
                // The callback does nothing here; a successful result arrives through the
                // customerService observer in initObseve.
                mViewModel.getCustomerList(map, object : CallBackIml {
                    override fun callMessage(code: Int, msg: String) {

                    }
                })


            } else if (method == "payTo") {
                // Needs goodsInfo to be set, which only happens once the goods have loaded through
                // initWeb.
                val intent = Intent(this@SignGoodsInfoActivity, SignGoodsAffirmActivity::class.java)
                intent.putExtra("shop_id", shop_id)
                intent.putExtra("name", goodsInfo.name)
                intent.putExtra("desc", goodsInfo.desc)
                intent.putExtra("points", goodsInfo.points)
                intent.putExtra("thumbnail", goodsInfo.thumbnail)
                intent.putExtra("address", goodsInfo.address)
                startActivity(intent)
            }
        }
    }


    /**
     * b is either the serialized goods JSON or an empty string for the rules page; it is also the
     * value later pushed to getShopInfo.
     */
    private fun initWeb(b: String) {
        if (b.isNotEmpty()) {
            goodsInfo = Gson().fromJson(b, GoodsInfo::class.java)
        }

        mViewBinding.webviewSignGoods.isHapticFeedbackEnabled = false
        mViewBinding.webviewSignGoods.settings.javaScriptEnabled = true
        mViewBinding.webviewSignGoods.overScrollMode = View.OVER_SCROLL_NEVER
        mViewBinding.webviewSignGoods.isVerticalScrollBarEnabled = false
        mViewBinding.webviewSignGoods.isHorizontalScrollBarEnabled = false
        mViewBinding.webviewSignGoods.settings.cacheMode = WebSettings.LOAD_DEFAULT
        mViewBinding.webviewSignGoods.settings.setGeolocationEnabled(false)
        mViewBinding.webviewSignGoods.settings.layoutAlgorithm =
            WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        mViewBinding.webviewSignGoods.settings.setRenderPriority(WebSettings.RenderPriority.HIGH)
        mViewBinding.webviewSignGoods.settings.useWideViewPort = true
        mViewBinding.webviewSignGoods.settings.loadWithOverviewMode = true
        mViewBinding.webviewSignGoods.settings.setSupportZoom(true)
        mViewBinding.webviewSignGoods.settings.defaultFontSize = 17
        mViewBinding.webviewSignGoods.settings.allowFileAccess = true
        mViewBinding.webviewSignGoods.settings.domStorageEnabled = true
        mViewBinding.webviewSignGoods.settings.defaultTextEncodingName = "UTF-8" //设置编码格式

        mViewBinding.webviewSignGoods.settings.mixedContentMode =
            WebSettings.MIXED_CONTENT_ALWAYS_ALLOW

        mViewBinding.webviewSignGoods.webChromeClient = WebChromeClient()

        // isPageFinished limits the data pushes to the first onPageFinished of this client,
        // because the callback can fire again on redirects or later navigations.
        mViewBinding.webviewSignGoods.webViewClient = object : WebViewClient() {
            var isPageFinished: Boolean = false
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                if (!isPageFinished) {
                    isPageFinished = true
                    if (shop_id?.isNotEmpty() == true) {
                        // Escapes the JSON so it survives inside the single-quoted string that
                        // sendValueToWeb builds; for example it's becomes it\'s. Backslashes are
                        // doubled first, so the backslashes added by the later replaces are not
                        // doubled again.
                        sendValueToWeb(
                            "getShopInfo", b.replace("\\", "\\\\").replace("'", "\\'")
                                .replace("\"", "\\\"").replace("\n", "\\n").replace("\r", "\\r")
                                .replace("\u2028", "\\u2028").replace("\u2029", "\\u2029")
                        )
                        sendValueToWeb(
                            "getMyPonts", SpUtils.getInt("points", 0).toString()
                        )

                        sendValueToWeb(
                            "getDevice", "android"
                        )
                    }

                }
            }
        }
        // Bridge methods run on a WebView background thread, so they forward to the handler rather
        // than touching views or starting activities directly.
        val webAppInterface = WebAppInterface(handler)
        mViewBinding.webviewSignGoods.addJavascriptInterface(webAppInterface, "Android")
        mViewBinding.webviewSignGoods.loadUrl(web_url)

    }

    private fun sendValueToWeb(method: String, value: Any?) {
        // Builds, for example, javascript:getDevice('android'). The value is placed inside the
        // quotes without escaping, so callers must escape quotes themselves.
        val js = "javascript:$method" + "('$value')"
        Log.e("DFL", "sendValueToWeb: $js")
        mViewBinding.webviewSignGoods.evaluateJavascript(js) {

        }
    }

    override fun initObseve() {
        // Each emission calls initWeb again, which installs new clients, adds the bridge again and
        // reloads web_url.
        mViewModel.goodsInfo.observe(this) {
            //it  商品信息
            initWeb(Gson().toJson(it))

        }

        //获取客服信息成功
        mViewModel.customerService.observe(this) {
            // Uses the first entry only; an empty list makes get(0) throw.
            goToWxCustomService(this, it.get(0).url)
        }
    }


    /**
     * A nested class, not an inner one, so the object exposed to JavaScript holds only the
     * handler.
     */
    class WebAppInterface(val handlerweb: Handler) {
        @JavascriptInterface
        fun callBackValue(value: String) {
            Log.e("DFL", "Value from callBackValue: $value")
            val message = Message()
            message.obj = value
            handlerweb.sendMessage(message)
        }
    }

    override fun initRequestData() {


    }

    override fun ActivitySignGoodsInfoBinding.initViews() {
        // Reads both extras before the branch below, because initWeb loads web_url.
        shop_id = intent.extras?.getString("shop_id").toString()
        web_url = intent.extras?.getString("web_url").toString()
        mActionBar!!.show()
        if (shop_id == "") {
            mTxtActionbarTitle!!.text = "积分规则"
            //显示积分规则
            initWeb("")
        } else {
            mTxtActionbarTitle!!.text = "商品详情"
            //查询商品信息
            val map = HashMap<String, String>()
            map["shop_id"] = shop_id!!
            mViewModel.shopInfo(map)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (mViewBinding.webviewSignGoods != null) {
            // Detaches the WebView from its parent before destroy is called.
            val parent: ViewParent = mViewBinding.webviewSignGoods.getParent()
            (parent as ViewGroup).removeView(mViewBinding.webviewSignGoods)
            mViewBinding.webviewSignGoods.stopLoading()
            mViewBinding.webviewSignGoods.settings.javaScriptEnabled = false
            mViewBinding.webviewSignGoods.clearCache(true)
            mViewBinding.webviewSignGoods.clearHistory()
            mViewBinding.webviewSignGoods.clearView()
            mViewBinding.webviewSignGoods.removeAllViews()
            mViewBinding.webviewSignGoods.destroy()
        }

    }

    override fun onResume() {
        super.onResume()
        // Pushes the points again on every resume, for example after returning from the
        // confirmation screen. On the first resume the page may not have loaded, so the function
        // may not exist yet.
        sendValueToWeb("getMyPonts", SpUtils.getInt("points", 0).toString())
    }
}
