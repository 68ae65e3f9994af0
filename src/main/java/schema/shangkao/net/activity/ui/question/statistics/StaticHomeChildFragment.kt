/*
 * Shows question statistics in a WebView page and feeds it data from the view model. Once the page
 * first finishes loading, the fragment tells the page it runs on Android and starts three
 * requests: by period, personal, and ranking. Each LiveData result is turned into JSON and passed
 * to a named JavaScript function through sendValueToWeb. The page calls back through the "Android"
 * bridge, which posts to the main-thread handler. The handler either re-queries with a new period
 * kept in type or opens the ranking screen.
 */
package schema.shangkao.net.activity.ui.question.statistics

import android.content.Intent
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.viewModels
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONObject
import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.mvvm.v.LazyFragment
import schema.shangkao.lib_base.utils.SpUtils
import schema.shangkao.lib_base.utils.network.NetworkUrl
import schema.shangkao.net.ShangKaoApplication
import schema.shangkao.net.activity.ui.home.HomeViewModel
import schema.shangkao.net.activity.ui.question.data.HomeRankData
import schema.shangkao.net.activity.ui.question.data.StaticHomeMyData
import schema.shangkao.net.activity.ui.question.data.StaticHomeTypeData
import schema.shangkao.net.databinding.FragmentStaticHomeChildBinding

class StaticHomeChildFragment :
    LazyFragment<FragmentStaticHomeChildBinding, HomeViewModel>() {
    override val mViewModel: HomeViewModel by viewModels()

    var category: String = ""
    /**
     * Defaults to "Day"; the handler replaces it with the period the page reports in a
     * currentPeriod message.
     */
    var type = "Day"

    var identity_parent_id = 0
    var identity_id = 0

    /**
     * Stays null until its observer fires; onVisible reloads the page while either this or
     * staticHomeTypeData is still null.
     */
    var staticHomeMyData: StaticHomeMyData? = null
    var staticHomeTypeData: StaticHomeTypeData? = null

    override fun initRequestData() {

    }

    override fun FragmentStaticHomeChildBinding.initViews() {
        category = arguments?.getString("category","").toString()
        // Arguments must be present here, because the !! throws when arguments is null.
        identity_parent_id = arguments?.getInt("identity_parent_id",0)!!
        identity_id = arguments?.getInt("identity_id",0)!!
    }

    /**
     * Builds the query, and the result arrives through the staticHomeTypeData observer, not the
     * callback. identity_id is sent only when above 0 and category only when non-empty. For
     * example, identity_id 0, category "" and type "Week" gives {identity_parent_id, type=Week}.
     */
    private fun getStatByType() {
        val mapData = HashMap<String, String>()
        mapData["identity_parent_id"] = identity_parent_id.toString()
        if (identity_id > 0) {
            mapData["identity_id"] = identity_id.toString()
        }
        if (category.isNotEmpty()) {
            mapData["category"] = category
        }
        mapData["type"] = type
        mViewModel.getStatByType(mapData, object : CallBackIml {
            override fun callMessage(code: Int, msg: String) {
            }
        })
    }

    /**
     * Uses the same optional-parameter rules as getStatByType, but sends no type. The result comes
     * back through the staticHomeMyData observer.
     */
    private fun getStaticMy() {
        val mapData = HashMap<String, String>()
        mapData["identity_parent_id"] = identity_parent_id.toString()
        if (identity_id > 0) {
            mapData["identity_id"] = identity_id.toString()
        }
        if (category.isNotEmpty()) {
            mapData["category"] = category
        }
        mViewModel.getStat(mapData, object : CallBackIml {
            override fun callMessage(code: Int, msg: String) {
            }
        })
    }

    override fun initObseve() {


        mViewModel.staticHomeMyData.observe(this, {
            try {
                staticHomeMyData = it
                // The nickname and avatar in the response are replaced with the locally stored
                // values before the data goes to the page.
                staticHomeMyData?.nickname = SpUtils.getString("nickname", "").toString()
                staticHomeMyData?.avatar = ShangKaoApplication().getOssUrl(
                    SpUtils.getString("avatar", "").toString()
                )
                sendValueToWeb("getUserStatistics", Gson().toJson(staticHomeMyData))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        })
        mViewModel.staticHomeTypeData.observe(this, {
            try {
                staticHomeTypeData = it
                sendValueToWeb("getStatistics", Gson().toJson(staticHomeTypeData))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        })

        mViewModel.statAnswerData.observe(this, {
            try {
                // Round-trips the result through JSON so the "list" field can be read as
                // HomeRankData entries. Any failure in parsing or sending is caught and logged,
                // and then nothing reaches the page.
                val resultObject = JSONObject(Gson().toJson(it))
                val listData = Gson().fromJson<ArrayList<HomeRankData>>(
                    resultObject.optString("list"),
                    object : TypeToken<ArrayList<HomeRankData>>() {}.type
                )
                listString.clear()
                if (listData.count() > 0) {
                    listData.indices.forEach { index ->
                        listString.add(
                            ShangKaoApplication().getOssUrl(
                                listData[index].user.avatar
                            )
                        )
                    }
                }
                // At most six avatar URLs are sent. listString is cleared on each emission, so only
                // the latest ranking is sent.
                sendValueToWeb(
                    "getRankingList",
                    Gson().toJson(listString.take(6))
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        })
    }

    override fun onDestroy() {
        // The WebView is detached from its parent first and then stopped, cleared and destroyed.
        if (mBinding.webviewSta != null) {
            val parent = mBinding.webviewSta.parent as ViewGroup
            parent.removeView(mBinding.webviewSta)
            mBinding.webviewSta.stopLoading()
            mBinding.webviewSta.settings.javaScriptEnabled = false
            mBinding.webviewSta.clearCache(true)
            mBinding.webviewSta.clearHistory()
            mBinding.webviewSta.clearView()
            mBinding.webviewSta.removeAllViews()
            mBinding.webviewSta.destroy()
        }
        super.onDestroy()
    }

    override fun initWebData() {
        initWeb()
    }

    /**
     * Methods marked with JavascriptInterface are called on a WebView background thread, so the
     * value is handed to the handler instead of touching fragment state here.
     */
    class WebAppInterface(val handlerweb: Handler) {
        @JavascriptInterface
        fun callBackValue(value: String) {
            Log.e("DFL", "Value from callBackValue: $value")
            val msg = Message()
            msg.obj = value
            handlerweb.sendMessage(msg)
        }
    }

    /**
     * Shared buffer for the ranking observer, which clears and refills it on each emission.
     */
    val listString = arrayListOf<String>()

    /**
     * msg.obj must be a JSON object string such as {"method":"currentPeriod","data":"Week"}. That
     * example sets type to "Week" and re-requests. If data is missing, "Day" is used. A
     * rankingList message opens StaticHomeRankActivity, and any other method is ignored.
     */
    val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val jsonObject = JSONObject(msg.obj.toString())
            val method = jsonObject.optString("method")
            if (method == "currentPeriod") {
                type = jsonObject.optString("data", "Day")
                getStatByType()
            } else if (method == "rankingList") {
                startActivity(
                    Intent(
                        requireContext(),
                        StaticHomeRankActivity::class.java
                    )
                )
            }
        }
    }

    private fun initWeb() {
        val mWebView = mBinding.webviewSta
        mWebView.isHapticFeedbackEnabled = false
        //支持JavaScript
        mWebView.settings.javaScriptEnabled = true
        //取消反弹
        mWebView.overScrollMode = WebView.OVER_SCROLL_NEVER
        //设置滚动条竖直不可见
        mWebView.isVerticalScrollBarEnabled = false
        //设置滚动条水平不可见
        mWebView.isHorizontalScrollBarEnabled = false
        //缓存开启
        mWebView.settings.cacheMode = WebSettings.LOAD_DEFAULT
        //设置定位的权限为false
        mWebView.settings.setGeolocationEnabled(false)
        mWebView.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        //设置优先级
        mWebView.settings.setRenderPriority(WebSettings.RenderPriority.HIGH)
        // 缩放至屏幕的大小
        mWebView.settings.useWideViewPort = true
        mWebView.settings.loadWithOverviewMode = true
        //是否支持缩放
        mWebView.settings.setSupportZoom(false)
        //设置默认的字体大小（范围1~72，默认16）
        mWebView.settings.defaultFontSize = 17
        mWebView.settings.allowFileAccess = true
        mWebView.settings.domStorageEnabled = true
        mWebView.settings.defaultTextEncodingName = "UTF-8"
        mWebView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        mWebView.webChromeClient = WebChromeClient()
        mWebView.webViewClient = object : WebViewClient() {
            // onPageFinished can fire more than once for one load, so this flag starts the
            // requests only once per client. Each initWeb call creates a new client, which resets
            // the flag.
            var isPageFinished = false
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                if (!isPageFinished) {
                    isPageFinished = true
                    // Both getDevice and the requests wait for the page to finish, because the
                    // JavaScript functions they reach exist only after it loads.
                    sendValueToWeb("getDevice", "android")
                    getStatByType()
                    getStaticMy()
                    rankList()
                }
            }
        }
        // The page reaches the bridge as the global object Android, for example
        // Android.callBackValue(jsonString).
        mWebView.addJavascriptInterface(WebAppInterface(handler), "Android")
        mWebView.loadUrl("${NetworkUrl.questionStatisticsWebUrl}")
    }

    /**
     * Keeps reloading the page on each visit until both the personal and the by-period data have
     * arrived.
     */
    override fun onVisible() {
        if (staticHomeMyData == null || staticHomeTypeData == null) {
            initWeb()
        }
    }

    override fun onHide() {

    }

    private fun rankList() {
        val mapData = HashMap<String, String>()
        // Uses the stored last_identity_id rather than this fragment's identity_parent_id. The
        // query is fixed to the first page of 10 monthly entries, and the observer passes on at
        // most six of them.
        mapData["identity_parent_id"] = SpUtils.getString("last_identity_id","").toString()
        mapData["type"] = "Month"
        mapData["page"] = "1"
        mapData["size"] = "10"
        mViewModel.getRank(
            params = mapData,
            callBackIml = object : CallBackIml {
                override fun callMessage(code: Int, msg: String) {
                }
            })
    }

    /**
     * Must run on the main thread, which holds here because its callers are LiveData observers and
     * the handler. The JavaScript result is ignored.
     */
    private fun sendValueToWeb(method: String, value: Any) {
        // escape the value so it stays inside the single-quoted JavaScript string literal
        val escapedValue = value.toString().replace("\\", "\\\\").replace("'", "\\'")
        // For example, method getDevice with value android gives javascript:getDevice('android').
        val javascriptCode = "javascript:$method('$escapedValue')"
        Log.e("DFL", "sendValueToWeb: $javascriptCode")
        mBinding.webviewSta.evaluateJavascript(javascriptCode) { result ->

        }
    }
}
