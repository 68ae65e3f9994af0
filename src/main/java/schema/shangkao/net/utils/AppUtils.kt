package schema.shangkao.net.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.provider.Settings
import cn.jpush.android.api.JPushInterface
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import schema.shangkao.lib_base.app.BaseApplication
import schema.shangkao.lib_base.utils.AppToast
import schema.shangkao.lib_base.utils.Contants
import schema.shangkao.lib_base.utils.SpUtils
import schema.shangkao.net.activity.ui.daily.DailyPracticeHomeActivity
import schema.shangkao.net.activity.ui.login.LoginActivity
import schema.shangkao.net.activity.ui.my.person.PersonInfoActivity
import schema.shangkao.net.activity.ui.setting.WebViewActivity
import schema.shangkao.net.activity.ui.shop.ShopInfoActivity
import schema.shangkao.net.activity.ui.usersteams.UsersTeamsHomeActivity
import schema.shangkao.net.activity.ui.vip.VipCenterActivity
import schema.shangkao.net.widget.PopLoading
import java.io.File

/**
 * The loading popup on screen, if any. hideLoading() takes no argument, so there is one at a time.
 */
private var loadingPopup: BasePopupView? = null

/**
 * Shows the loading popup over [activity]. A popup still showing is dismissed first.
 */
fun showLoading(activity: Activity) {
    hideLoading()
    if (activity.isFinishing) return
    loadingPopup = XPopup.Builder(activity).asCustom(PopLoading(activity)).show()
}

@JvmName("showLoadingOn")
fun Activity.showLoading() = showLoading(this)

fun hideLoading() {
    loadingPopup?.dismiss()
    loadingPopup = null
}

fun stopLoading() = hideLoading()

/**
 * True when a login token is stored. Otherwise the login screen is opened and false is returned.
 */
fun isLogin(activity: Activity): Boolean {
    if (SpUtils.getString(Contants.access_token, "").isNullOrEmpty()) {
        goLogin(activity, "oneClick")
        return false
    }
    return true
}

@JvmName("isLoginOn")
fun Activity.isLogin(): Boolean = isLogin(this)

/**
 * Opens the login screen; [type] is its "model": "other" shows the SMS-code form, "oneClick" tries
 * the one-tap login first.
 */
fun goLogin(activity: Activity, type: String) {
    activity.startActivity(Intent(activity, LoginActivity::class.java).putExtra("model", type))
}

@JvmName("goLoginOn")
fun Activity.goLogin(type: String) = goLogin(this, type)

/**
 * True when the user is logged in and has a nickname, which posting needs. Without a nickname the
 * profile screen is opened to complete it.
 */
fun isCompleteData(activity: Activity?): Boolean {
    if (activity == null || !isLogin(activity)) return false
    if (SpUtils.getString(Contants.nickname, "").isNullOrEmpty()) {
        AppToast.show(activity, "请先完善个人资料")
        activity.startActivity(Intent(activity, PersonInfoActivity::class.java))
        return false
    }
    return true
}

@JvmName("isCompleteDataOn")
fun Activity.isCompleteData(): Boolean = isCompleteData(this)

/**
 * True when files may be read and written. Otherwise access is asked for (all-files access from
 * Android 11, the storage permissions before) and false is returned; the user taps again after
 * granting.
 */
fun isGrantExternalRW(activity: Activity): Boolean {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        if (Environment.isExternalStorageManager()) return true
        activity.startActivity(Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION))
        return false
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
        && (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
        || activity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
    ) {
        activity.requestPermissions(
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE), 1
        )
        return false
    }
    return true
}

/**
 * Opens what an ad, a system message or a push message points at. [urlType]: "1" a web page
 * ([urlInfo] is its address), "2" goods ([urlInfo] is the shop id), "3" the VIP centre, "4" study
 * teams, "5" daily practice; the last three need a login. Other types open nothing.
 */
fun adsGotoActivity(context: Context, urlType: String, urlInfo: Any?) {
    // Gson reads a bare number in an untyped field as a Double: 12 arrives as 12.0.
    val info = if (urlInfo is Double && urlInfo % 1 == 0.0) urlInfo.toLong().toString() else urlInfo?.toString().orEmpty()
    val intent = when (urlType) {
        "1" -> Intent(context, WebViewActivity::class.java).putExtra("url", info).putExtra("title", "")
        "2" -> Intent(context, ShopInfoActivity::class.java).putExtra("shop_id", info)
        "3" -> Intent(context, VipCenterActivity::class.java)
        "4" -> Intent(context, UsersTeamsHomeActivity::class.java)
        "5" -> Intent(context, DailyPracticeHomeActivity::class.java)
        else -> return
    }
    if (urlType in arrayOf("3", "4", "5") && context is Activity && !isLogin(context)) return
    if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    context.startActivity(intent)
}

@JvmName("adsGotoActivityOn")
fun Context.adsGotoActivity(urlType: String, urlInfo: Any?) = adsGotoActivity(this, urlType, urlInfo)

/**
 * Binds this device to [alias] on the push service, so that pushes can be sent to the user.
 */
fun setAlias(alias: String) {
    JPushInterface.setAlias(BaseApplication.application, 0, alias)
}

/**
 * The maker as the server's push type: "1" Huawei, "2" Xiaomi, "3" Honor, "0" any other.
 */
fun getManufacturer(): String = when (Build.MANUFACTURER.lowercase()) {
    "huawei" -> "1"
    "xiaomi", "redmi" -> "2"
    "honor" -> "3"
    else -> "0"
}

fun installApk(path: String, context: Context) = schema.shangkao.lib_base.utils.installApk(path)

fun String.installApk(activity: Activity) = installApk(this, activity)

/**
 * The folder the update apk is downloaded into.
 */
fun getIntallPath(): String =
    (BaseApplication.application.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
        ?: BaseApplication.application.filesDir).absolutePath

/**
 * Deletes everything inside the folder at [path]; the folder itself stays.
 */
fun deleteDirContents(path: String) {
    File(path).listFiles()?.forEach { it.deleteRecursively() }
}

fun Double.saveOneDecimalPlace(): String = String.format("%.1f", this)

/**
 * Opens the WeChat customer-service chat at [url]. Without WeChat only a message is shown.
 */
fun goToWxCustomService(context: Context, url: String) {
    val api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID")
    if (!api.isWXAppInstalled) {
        AppToast.show(context, "您还没有安装微信")
        return
    }
    val req = WXOpenCustomerServiceChat.Req()
    req.corpId = "WX_CORP_ID_PLACEHOLDER"
    req.url = url
    api.sendReq(req)
}
