/*
 * Top-level Android helpers for handling the keyboard action key, starting Alipay and WeChat
 * payments from a JSON order string, installing an APK, working out time differences from
 * "yyyy-MM-dd HH:mm:ss" strings, measuring and clearing cache folders, copying to the clipboard,
 * masking emails and phone numbers, and setting a colour's alpha. The functions do not share any
 * state. The private recursive folder walkers do the work behind getCacheSize and clearCache. The
 * extension functions at the end only pass their receiver to the plain function of the same name.
 */
package schema.shangkao.lib_base.utils

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.content.FileProvider
import androidx.core.graphics.ColorUtils
import com.alipay.sdk.app.PayTask
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.io.File
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import schema.shangkao.lib_base.app.BaseApplication
import org.json.JSONObject

/**
 * EditText键盘回车
 */
fun editInputClick(ed: EditText ,action: Int,block: () -> Unit) {
    // The listener consumes the event (returns true) only when actionId matches action. Any other
    // action returns false, so the default editor handling still runs.
    ed.setOnEditorActionListener { textView, actionId, event ->
        if (actionId == action) {
            val inputManager = textView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // The keyboard is hidden before block runs.
            if (inputManager.isActive()) {
                inputManager.hideSoftInputFromWindow(
                    textView.applicationWindowToken, 0
                )
            }
            block()
            true
        } else {
            false
        }
    }
}

/**
 * 支付宝支付
 */
fun aliPay(info:String, activity: Activity, black:(Any)->Unit){
    // The order string is parsed before the try block, so malformed JSON in info throws to the
    // caller.
    val json = JSONObject(info)
    try {
        val orderInfo = json.optString("orderStr")    //支付快捷参数
        // payV2 runs on a new background thread. Its result is passed to black on the UI thread
        // through runOnUiThread.
        Thread(Runnable {
            kotlin.run {
                val alipay = PayTask(activity)
                val result = alipay.payV2(orderInfo, true)
                activity.runOnUiThread {
                    black(result)
                }
            }

        }).start()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * 微信支付
 */
fun wxPay(info:String, context: Context){
    try {
        val json = JSONObject(info)
        // optString returns "" for a missing key, so absent fields are sent as empty strings
        // rather than failing.
        val iwxapi = WXAPIFactory.createWXAPI(context, null, false) // 初始化一个WXAPI实例
        val req = PayReq()
        req.appId = json.optString("appid")
        req.partnerId = json.optString("partnerid")
        req.prepayId = json.optString("prepayid")
        req.packageValue = json.optString("package")
        req.nonceStr = json.optString("noncestr")
        req.timeStamp = json.optString("timestamp")
        req.sign = json.optString("sign")
        // sendReq only hands the request to WeChat and returns no payment result here.
        iwxapi.sendReq(req)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * 安装程序
 */
fun installApk(apkFilePath: String) {
    val apkFile = File(apkFilePath)
    // If no file exists at the path, the function returns without doing anything.
    if (apkFile.exists()) {
        val uri: Uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            FileProvider.getUriForFile(BaseApplication.application, BaseApplication.application.packageName + ".fileprovider", apkFile)
        } else {
            Uri.fromFile(apkFile)
        }
        val intent = Intent(Intent.ACTION_INSTALL_PACKAGE)
        intent.data = uri
        // NEW_TASK is required because the activity is started from the application context.
        // READ_URI_PERMISSION lets the installer read the content URI.
        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK
        BaseApplication.application.startActivity(intent)
    }
}

/**
 * 获取时间差 分钟，小时，天
 * timestampStr 时间 "yyyy-MM-dd HH:mm:ss"
 */
fun getTimeCha(timestampStr :String): ArrayList<Long> {
    val timeZoneFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
    val date = timeZoneFormat.parse(timestampStr)
    var currentTime = Calendar.getInstance().time
    // This is the time elapsed since the timestamp. It is negative for a future time, and parse
    // throws ParseException on a malformed string.
    val diff = currentTime.time-date.time
    // Integer division truncates, and each unit is a total rather than a remainder. For example,
    // 90 minutes gives [90, 1, 0].
    val diffMinutes = diff / (1000 * 60)
    val diffHours = diff / (1000 * 60 * 60)
    val diffDays = diff / (1000 * 60 * 60 * 24)
    return arrayListOf(diffMinutes,diffHours,diffDays)
}

/**
 * 获取时间差,还剩多久 分钟，小时，天 "yyyy-MM-dd HH:mm:ss"
 */
@Throws(ParseException::class)
fun getTimeCha2(timestampStr :String): ArrayList<Long> {
    val timeZoneFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
    val date = timeZoneFormat.parse(timestampStr)
    var currentTime = Calendar.getInstance().time
    // The subtraction is reversed from getTimeCha, so this gives the time remaining until the
    // timestamp. A past time gives negative values.
    val diff = date.time-currentTime.time
    val diffMinutes = diff / (1000 * 60)
    val diffHours = diff / (1000 * 60 * 60)
    val diffDays = diff / (1000 * 60 * 60 * 24)
    return arrayListOf(diffMinutes,diffHours,diffDays)
}

/**
 * 获取当前文件夹大小
 */
private fun getFolderSize(folder: File?): Long  {
    var size: Long = 0
    if (folder != null && folder.exists()) {
        val files = folder.listFiles()
        files.forEach { file ->
            size += if (file.isDirectory) getFolderSize(file) else file.length()
        }
    }
    return size
}

/**
 * 删除文件夹及其内容
 */
private fun deleteFolder(folder: File?) {
    if (folder != null && folder.exists()) {
        val files = folder.listFiles()
        files.forEach { file ->
            if (file.isDirectory) {
                deleteFolder(file)
            } else {
                file.delete()
            }
        }
        // The folder is deleted only after its contents, because File.delete fails on a non-empty
        // directory. The cache directory itself is removed as well.
        folder.delete()
    }
}


fun clearCache(context: Context) {
    deleteFolder(context.cacheDir)
    // External cache is only touched while external storage is mounted.
    if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
        deleteFolder(context.externalCacheDir)
    }
}


/**
 * 格式化文件大小
 */
fun formatSize(size: Long): String? {
    val units = arrayOf("B", "KB", "MB", "GB", "TB")
    var size = size.toDouble()
    var unitIndex = 0
    // The comparison is strict, so 1024 stays "1024.0 B" while 1536 becomes "1.5 KB". Division
    // stops at TB.
    while (size > 1024 && unitIndex < units.size - 1) {
        size /= 1024
        unitIndex++
    }
    // String.format uses the default locale, so the decimal separator may be a comma.
    val formattedSize = String.format("%.1f", size)
    return "$formattedSize ${units[unitIndex]}"
}


fun getCacheSize(context: Context): Long {
    return try {
        var size: Long = 0

        // 获取应用程序的缓存目录
        size += getFolderSize(context.cacheDir)
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            size += getFolderSize(context.externalCacheDir)
        }
        size
    } catch (e: Exception) {
        e.printStackTrace()
        0
    }
}

private fun fallbackCopyTextToClipboard(context: Context, text: String) {
    try {
        // This is the plain-text setText path, used only after setPrimaryClip has thrown. It shows
        // its own success or failure toast.
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setText(text)
        toast("复制成功")
    } catch (e: Exception) {
        e.printStackTrace()
        toast("复制失败")
    }
}

// 复制消息
fun copyTextToClipboard(context: Context, text: String) {
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    try {
        // The clip is labelled "text" and holds the text as plain text.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text))
        toast("复制成功")
    } catch (e:Exception){
        e.printStackTrace()
        // The fallback tells whether it copied.
        fallbackCopyTextToClipboard(context, text)
    }
}

/**
 *  "2022-12-4 23:21:00"转为 "多久前"
 */
fun getTimeAgo(timestampStr: String): String {
    // An empty string returns "". Any other unparseable string throws ParseException from parse.
    if (timestampStr=="") return ""
    val timeZoneFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
    val date = timeZoneFormat.parse(timestampStr)

    // 获取当前时间
    val currentDate = Calendar.getInstance().time

    // 计算时间差
    val diffMillis = currentDate.time - date.time
    // Worked example: 90 minutes ago gives diffMinutes 90, which is not below 60, and diffHours 1,
    // so the result is "1 小时前".
    val diffMinutes = diffMillis / (60 * 1000)
    val diffHours = diffMillis / (60 * 60 * 1000)
    val diffDays = diffMillis / (24 * 60 * 60 * 1000)

    // 格式化时间
    val calendar = Calendar.getInstance()
    calendar.time = date
    val year = calendar.get(Calendar.YEAR)

    // 判断时间差并转换为相应的字符串
    val timeAgoString = when {
        // Future timestamps produce a negative difference and also land here.
        diffMinutes < 1 -> "刚刚"
        diffMinutes < 60 -> "$diffMinutes 分钟前"
        diffHours < 24 -> "$diffHours 小时前"
        else -> {
            // 如果不为今年，则返回日期，如果是今年，则返回月日
            if (year == Calendar.getInstance().get(Calendar.YEAR)) {
                SimpleDateFormat("MM-dd", Locale.getDefault()).format(date)
            } else {
                SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date)
            }
        }
    }

    return timeAgoString
}


// 郵箱脫敏
fun blurEmail(email: String): String {
    // 判斷是否是郵箱格式
    if (!email.contains("@")) {
        // Strings with no '@' are returned unchanged.
        return email
    }

    // 獲取郵箱中的用戶名和域名
    val atIndex = email.indexOf('@')
    val username = email.substring(0, atIndex)
    // The domain keeps the '@'. The split is at the first '@'.
    val domain = email.substring(atIndex)

    // 實現敏感字符替換規則
    val blurredUsername = if (username.length <= 2) {
        "*".repeat(username.length)
    } else {
        username.first() + "*".repeat(username.length - 2) + username.last()
    }

    // 拼接處理後的用戶名和域名
    return "$blurredUsername$domain"
}

// 電話號碼脫敏
fun blurPhoneNumber(phoneNumber: String): String {
    // 檢查電話號碼是否是合法的長度（假設手機號碼是11位數）
    if (phoneNumber.length < 11) {
        // Strings shorter than 11 characters are returned unchanged.
        return phoneNumber
    }

    // 隱藏中間四位數字
    val prefix = phoneNumber.substring(0, 3)
    // Indices 3 to 6 are replaced by four asterisks, and everything from index 7 is kept. For
    // example, "13812345678" becomes "138****5678".
    val suffix = phoneNumber.substring(7)

    return "$prefix****$suffix"
}

/**
 * 颜色透明度
 */
fun alphaColor(offsetPercentage :Float,color :Long):Int{
    // The Long overload keeps the low 32 bits, so an ARGB literal such as 0xFF336699 works. The
    // alpha is offsetPercentage × 255, truncated and clamped to 0..255. For example, 0.5 gives
    // 127.
    return ColorUtils.setAlphaComponent(color.toInt(),(offsetPercentage * 0xFF).toInt().coerceIn(0,0xFF)) }
fun alphaColor(offsetPercentage :Float,color :Int):Int{
    return ColorUtils.setAlphaComponent(color,(offsetPercentage * 0xFF).toInt().coerceIn(0,0xFF))
}

// The same functions called as extensions ("138…".blurPhoneNumber(), editText.editInputClick(…)).
@JvmName("editInputClickOn")
fun EditText.editInputClick(action: Int, block: () -> Unit) = editInputClick(this, action, block)

@JvmName("timeAgoOf")
fun String.getTimeAgo(): String = getTimeAgo(this)

@JvmName("blurEmailOf")
fun String.blurEmail(): String = blurEmail(this)

@JvmName("blurPhoneNumberOf")
fun String.blurPhoneNumber(): String = blurPhoneNumber(this)
