/*
 * Sends text, images, web links and mini-program cards to WeChat (chat or timeline), QQ and Weibo
 * through their SDKs, plus a QQ text share that goes through a plain Android send intent. Each
 * share method builds its own SDK client from the ID and key fields, fills in one platform message
 * and hands it off, and no result comes back to the caller. Bitmap helpers turn images into PNG
 * bytes or size-capped JPEG bytes for thumbnails and covers, and a small builder makes the WeChat
 * transaction tags. The WeChat web-link and mini-program methods do their work on a new thread,
 * and all the others run on the caller's thread.
 */
package schema.shangkao.net.utils

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.widget.Toast

import com.luck.picture.lib.utils.ToastUtils
import com.sina.weibo.sdk.api.ImageObject
import com.sina.weibo.sdk.api.TextObject
import com.sina.weibo.sdk.api.WebpageObject
import com.sina.weibo.sdk.api.WeiboMultiMessage
import com.sina.weibo.sdk.auth.AuthInfo
import com.sina.weibo.sdk.openapi.IWBAPI
import com.sina.weibo.sdk.openapi.WBAPIFactory
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.modelmsg.WXTextObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.tauth.Tencent

import java.io.BufferedOutputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.URL
import java.util.UUID

import schema.shangkao.net.R
import schema.shangkao.net.qq.BaseUiListener

class ShareUtil {
    /**
     * Both IDs are mutable and are read again on every share call, so a new value set on an
     * instance takes effect from the next call.
     */
    var wx_appid = "WX_APP_ID_PLACEHOLDER"
    var qq_appid = "QQ_APP_ID_PLACEHOLDER"
    /**
     * These three values are passed together into every Weibo AuthInfo; SCOPE is one comma-joined
     * permission list built by string concatenation.
     */
    private val APP_KY = "WEIBO_APP_KEY_PLACEHOLDER"
    private val REDIRECT_URL = "https://api.weibo.com/oauth2/default.html"
    private val SCOPE = ("email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
            + "follow_app_official_microblog," + "invitation_write")


    /**
     * Encodes the whole bitmap as PNG, which is lossless, so the quality of 100 has no effect; the
     * source bitmap is neither recycled nor closed, and the result feeds the WeChat web-link
     * thumbnails.
     */
    fun Bitmap2Bytes(bm: Bitmap): ByteArray? {
        val baos = ByteArrayOutputStream()
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos)
        return baos.toByteArray()
    }


    /**
     * Encodes the bitmap as PNG, the same way as Bitmap2Bytes, but recycles the source after
     * encoding when needRecycle is true, so the caller must not touch bmp after such a call; a
     * failure while closing the stream is only printed.
     */
    fun bmpToByteArray(bmp: Bitmap, needRecycle: Boolean): ByteArray? {
        val output = ByteArrayOutputStream()
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output)
        if (needRecycle) {
            bmp.recycle()
        }
        val result = output.toByteArray()
        try {
            output.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }


    /**
     * Makes JPEG bytes near maxSizeKB in two stages: first it scales the image down to roughly
     * 1280x720 pixels in area with the aspect ratio kept, then it lowers the JPEG quality in steps
     * of 5.
     */
    fun compressBitmap(bitmap: Bitmap, maxSizeKB: Int = 128): ByteArray {
        val output = ByteArrayOutputStream()

        // 缩放图片
        val originalWidth = bitmap.width
        val originalHeight = bitmap.height
        // Example: a 2560x1440 image gives sqrt(3686400 / 921600) = 2 and is scaled to 1280x720,
        // while images at or below that area have ratio <= 1 and keep their size.
        val ratio = Math.sqrt((originalWidth * originalHeight) / (1280.0 * 720.0))
        val scaledBitmap = if (ratio > 1) {
            Bitmap.createScaledBitmap(
                bitmap,
                (originalWidth / ratio).toInt(),
                (originalHeight / ratio).toInt(),
                true
            )
        } else bitmap

        // 压缩图片
        var quality = 100
        scaledBitmap.compress(Bitmap.CompressFormat.JPEG, quality, output)

        // Integer division floors the size, so 128.9 KB counts as 128 and passes a 128 limit;
        // quality goes 100, 95, ... down to a floor of 10, and the bytes at quality 10 are
        // returned even if they are still over the limit.
        while (output.toByteArray().size / 1024 > maxSizeKB && quality > 10) {
            output.reset()
            quality -= 5
            scaledBitmap.compress(Bitmap.CompressFormat.JPEG, quality, output)
        }

        return output.toByteArray()
    }

    /**
     * Taken from external storage at construction time; savePicture writes into this fixed
     * subfolder, and any change must be made before savePicture is called.
     */
    var save_img_path: String = Environment.getExternalStorageDirectory().absolutePath + "/xuetong/"

    /**
     * Creates the folder if it is missing and replaces any existing file with the same name, then
     * writes a JPEG at quality 90; `use` closes the stream, and an IOException is printed and
     * swallowed, so the caller cannot tell whether the write worked.
     */
    fun savePicture(bm: Bitmap, fileName: String) {
        Log.i("xing", "savePicture: ------------------------");
        val dir = File(save_img_path)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        val file = File(dir, fileName)
        try {
            //创建图片文件
            if (file.exists()) {
                file.delete()
            }
            file.createNewFile()
            BufferedOutputStream(FileOutputStream(file)).use { fos ->
                bm.compress(Bitmap.CompressFormat.JPEG, 90, fos)
                fos.flush()
            }
        } catch (ex: IOException) {
            ex.printStackTrace()
        }
    }

    /**
     * Hands a local image path to the QQ SDK as an image share, and BaseUiListener gets the SDK's
     * result callbacks.
     */
    fun shareImgQQ(activity: Activity, imgPath: String) {
        val tencent = Tencent.createInstance(qq_appid, activity, "schema.shangkao.net.fileprovider")
        val params = Bundle()
        params.putString("imageLocalUrl", imgPath)
        // 分享类型
        params.putInt(
            "req_type", 5
        )
        tencent.shareToQQ(activity, params, BaseUiListener())
    }

    /**
     * Registers a new Weibo client on each call, then shares only the image at the given path,
     * with SDK logging turned on.
     */
    fun shareImgWb(activity: Activity, imgPath: String) {
        val auth = AuthInfo(activity, APP_KY, REDIRECT_URL, SCOPE)
        val mWeiboShareAPI = WBAPIFactory.createWBAPI(activity)
        mWeiboShareAPI.registerApp(activity, auth)
        mWeiboShareAPI.setLoggerEnable(true)
        val weiboMessage = WeiboMultiMessage()
        val imgObj = ImageObject()
        imgObj.setImagePath(imgPath)
        weiboMessage.imageObject = imgObj
        mWeiboShareAPI.shareMessage(activity, weiboMessage, true)
    }

    /**
     * If the file is missing, a toast shows the path and nothing is sent. Otherwise the full image
     * goes into WXImageObject and a square THUMB_SIZE thumbnail, stretched if the image is not
     * square, goes as PNG thumbData into a chat request.
     */
    fun shareImgWx(activity: Activity, imgPath: String) {
        val api = WXAPIFactory.createWXAPI(activity, wx_appid, false)
        val imgFile = File(imgPath)
        if (!imgFile.exists()) {
            Toast.makeText(activity, "路径不存在 path = $imgPath", Toast.LENGTH_LONG).show()
            return
        }
        val bitmap = BitmapFactory.decodeFile(imgPath)
        val imgObj = WXImageObject(bitmap)
        val msg = WXMediaMessage()
        msg.mediaObject = imgObj
        val thumbBmp = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true)
        // The full bitmap is recycled only after the image object and the thumbnail have both been
        // made from it, and bmpToByteArray then recycles the thumbnail too.
        bitmap.recycle()
        msg.thumbData = bmpToByteArray(thumbBmp, true)

        val req = SendMessageToWX.Req()
        req.transaction = buildTransaction("img")
        req.message = msg
        req.scene = SendMessageToWX.Req.WXSceneSession
        api.sendReq(req)
    }

    /**
     * Same steps as shareImgWx, but the request's scene is the WeChat timeline instead of a chat
     * session.
     */
    fun shareImgWxCircle(activity: Activity, imgPath: String) {
        val api = WXAPIFactory.createWXAPI(activity, wx_appid, false)
        val imgFile = File(imgPath)
        if (!imgFile.exists()) {
            Toast.makeText(activity, "路径不存在 path = $imgPath", Toast.LENGTH_LONG).show()
            return
        }
        val bitmap = BitmapFactory.decodeFile(imgPath)
        // 初始化 WXImageObject，并传入 Bitmap 二进制数据
        val imgObj = WXImageObject(bitmap)
        val msg = WXMediaMessage()
        msg.mediaObject = imgObj
        val thumbBmp = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true)
        bitmap.recycle()
        msg.thumbData = bmpToByteArray(thumbBmp, true)
        val req = SendMessageToWX.Req()
        req.transaction = buildTransaction("img")
        req.message = msg
        req.scene = SendMessageToWX.Req.WXSceneTimeline
        api.sendReq(req)
    }


    /**
     * Shares a mini-program card that opens the given page path, with bmp compressed as its cover;
     * if WeChat is not installed, a toast is shown and nothing is sent.
     */
    fun shareMiniProgramWx(
        activity: Activity,
        path: String,
        bmp: Bitmap,
        title: String,
        description: String
    ) {
        val api = WXAPIFactory.createWXAPI(activity, wx_appid, false)
        if (!api.isWXAppInstalled()) {
            ToastUtils.showToast(activity, "您还没有安装微信");
            return
        }
        // Compressing the cover and sending run on a new thread; any exception there is only
        // printed, so the caller gets no failure signal.
        Thread {
            try {
                //初始化一个WXMiniProgramObject对象，填写url
                val wxMiniObject = WXMiniProgramObject().apply {
                    webpageUrl = "https://m.xuetong.example/login"; // 兼容低版本的网页链接
                    miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE; // 正式版:0，测试版:1，体验版:2
                    userName = "MINI_PROGRAM_ID_PLACEHOLDER"; // 小程序原始id
                    this.path = path; //小程序页面路径；对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"
                }
                //  初始化 WXMediaMessage 对象，填写标题、描述
                val msg = WXMediaMessage(wxMiniObject).apply {
                    // 填写小程序标题、描述、缩略图等
                    this.title = title
                    this.description = description
                    // compressBitmap stops at quality 10, so a very detailed cover can still come
                    // out above 128 KB.
                    thumbData = compressBitmap(bmp, 128) //小程序消息封面图片，小于128k
                }

                //  构造一个Req
                val req = SendMessageToWX.Req().apply {
                    // Produces a tag such as "miniProgram" followed by the current millisecond
                    // count.
                    transaction = buildTransaction("miniProgram") //transaction字段用于唯一标识一个请求
                    message = msg
                    scene = SendMessageToWX.Req.WXSceneSession
                }
                // 调用api接口，发送数据到微信
                api.sendReq(req)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }.start()
    }

    /**
     * Sends the text through an explicit intent aimed at a fixed QQ activity; if that component is
     * not installed, startActivity throws ActivityNotFoundException, which is not caught here.
     */
    fun shareTextQQ(activity: Activity, textcontent: String) {
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.setType("text/plain")
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "纯文字分享")
        shareIntent.putExtra(Intent.EXTRA_TEXT, textcontent)
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        shareIntent.component = ComponentName(
            "com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity"
        )
        //跳转到转发选择窗口
        activity.startActivity(shareIntent)
    }

    /**
     * Same Weibo client setup as shareImgWb, but the message carries only a TextObject.
     */
    fun shareTextWb(activity: Activity, textStr: String) {
        val auth = AuthInfo(activity, APP_KY, REDIRECT_URL, SCOPE)
        val mWeiboShareAPI = WBAPIFactory.createWBAPI(activity)
        mWeiboShareAPI.registerApp(activity, auth)
        mWeiboShareAPI.setLoggerEnable(true)
        val weiboMessage = WeiboMultiMessage()
        val textObject = TextObject()
        textObject.text = textStr
        weiboMessage.textObject = textObject
        mWeiboShareAPI.shareMessage(activity, weiboMessage, true)
    }

    // 标识分享到会话
    fun shareTextWx(activity: Activity, text: String) {
        val api = WXAPIFactory.createWXAPI(activity, wx_appid, false)
        // Empty text returns without sending anything, although the WeChat API object has already
        // been created.
        if (text.length == 0) {
            return
        }
        val textObj = WXTextObject()
        textObj.text = text

        val msg = WXMediaMessage()
        msg.mediaObject = textObj
        // The description repeats the text, so the message also carries a text description.
        msg.description = text

        val req = SendMessageToWX.Req()
        req.transaction = buildTransaction("text")
        req.message = msg
        req.scene = SendMessageToWX.Req.WXSceneSession

        api.sendReq(req)
    }

    // 标识分享到朋友圈
    fun shareTextWxCircle(activity: Activity, text: String) {
        val api = WXAPIFactory.createWXAPI(activity, wx_appid, false)
        if (text.length == 0) {
            return
        }
        val textObj = WXTextObject()
        textObj.text = text

        val msg = WXMediaMessage()
        msg.mediaObject = textObj
        msg.description = text

        val req = SendMessageToWX.Req()
        req.transaction = buildTransaction("text")
        req.message = msg
        req.scene = SendMessageToWX.Req.WXSceneTimeline

        api.sendReq(req)


    }

    /**
     * Builds a QQ link share from title, summary and target URL; imageUrl is added only when
     * imgPath is non-empty, and appName and cflag are always fixed strings.
     */
    fun shareUrlQQ(
        activity: Activity,
        webpageUrl: String,
        imgPath: String,
        title: String,
        description: String
    ) {
        val tencent = Tencent.createInstance(qq_appid, activity, "schema.shangkao.net.fileprovider")
        val params = Bundle()
        params.putInt(
            "req_type", 1
        )
        params.putString("title", title)// 标题
        params.putString("summary", description)// 摘要
        params.putString("targetUrl", webpageUrl)// 内容地址

        if (imgPath.length > 0) {
            //指定图片
            params.putString(
                "imageUrl", imgPath
            )
        }

        params.putString("appName", "返回学通")
        params.putString("cflag", "其他附加功能")

        tencent.shareToQQ(activity, params, BaseUiListener())
    }

    fun shareUrlWb(
        activity: Activity,
        webpageUrl: String,
        imgPath: String,
        title: String,
        description: String
    ) {
        val auth = AuthInfo(activity, APP_KY, REDIRECT_URL, SCOPE)
        val mWeiboShareAPI =
            WBAPIFactory.createWBAPI(activity)
        mWeiboShareAPI.registerApp(activity, auth)
        mWeiboShareAPI.setLoggerEnable(true)
        val weiboMessage = WeiboMultiMessage()
        val mediaObject = WebpageObject()
        // Each share gets a new random UUID as its identify value.
        mediaObject.identify = UUID.randomUUID().toString()
        mediaObject.title = title

        mediaObject.description = description

        // The app icon is the default thumbnail; if decodeFile returns null for imgPath, compress
        // throws inside the try, the error is printed and the link is shared without thumbData.
        var bitmap =
            BitmapFactory.decodeResource(activity.resources, R.mipmap.app_icon)
        if (imgPath.length > 0) {
            //指定图片
            bitmap = BitmapFactory.decodeFile(imgPath)
        }
        val byteArr =
            ByteArrayOutputStream()
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, byteArr)
            mediaObject.thumbData = byteArr.toByteArray()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                byteArr.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        mediaObject.actionUrl =
            webpageUrl
        mediaObject.defaultText = "分享网页"
        weiboMessage.mediaObject =
            mediaObject
        mWeiboShareAPI.shareMessage(
            activity,
            weiboMessage,
            true
        )
    }

    /**
     * Shares a web link to a WeChat chat; if WeChat is not installed, a toast is shown and nothing
     * is sent.
     */
    fun shareUrlWx(
        activity: Activity,
        webpageUrl: String,
        imgPath: String,
        title: String,
        description: String
    ) {
        val api = WXAPIFactory.createWXAPI(activity, wx_appid, false)
        if (!api.isWXAppInstalled()) {
            ToastUtils.showToast(activity, "您还没有安装微信");
            return
        }
        Thread {
            try {
                //初始化一个WXWebpageObject对象，填写url
                val webpage = WXWebpageObject()
                webpage.webpageUrl = webpageUrl
                //用WXWebpageObject对象初始化一个WXMediaMessage对象，填写标题、描述
                val msg = WXMediaMessage(webpage)
                msg.title = title
                msg.description = description
                var thumb: Bitmap =
                    BitmapFactory.decodeResource(activity.resources, R.mipmap.app_icon)
                if (imgPath.length > 0) {
                    // Here imgPath is opened as a URL, not as a local file, and this network read
                    // is why the work runs off the main thread, where Android forbids network I/O.
                    thumb = URL(imgPath).openStream().use { BitmapFactory.decodeStream(it) }
                }

                // The thumbnail is always stretched to 150x150 and encoded as PNG; the decoded
                // source is recycled once the scaled copy exists.
                val thumbBmp = Bitmap.createScaledBitmap(thumb, 150, 150, true)
                thumb.recycle()
                msg.thumbData = Bitmap2Bytes(thumbBmp)
                val req = SendMessageToWX.Req()
                req.transaction = "webpage" //transaction字段用于唯一标识一个请求
                req.message = msg
                req.scene = SendMessageToWX.Req.WXSceneSession
                // 调用api接口，发送数据到微信
                api.sendReq(req)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }.start()
    }

    /**
     * Same steps as shareUrlWx, but the request's scene is the WeChat timeline.
     */
    fun shareUrlWxCircle(
        activity: Activity,
        webpageUrl: String,
        imgPath: String,
        title: String,
        description: String
    ) {
        val api = WXAPIFactory.createWXAPI(activity, wx_appid, false)
        if (!api.isWXAppInstalled()) {
            ToastUtils.showToast(activity, "您还没有安装微信");
            return
        }
        Thread {
            try {
                //初始化一个WXWebpageObject对象，填写url
                val webpage = WXWebpageObject()
                webpage.webpageUrl = webpageUrl
                //用WXWebpageObject对象初始化一个WXMediaMessage对象，填写标题、描述
                val msg = WXMediaMessage(webpage)
                msg.title = title
                msg.description = description
                var thumb: Bitmap =
                    BitmapFactory.decodeResource(activity.resources, R.mipmap.app_icon)
                if (imgPath.length > 0) {
                    thumb = URL(imgPath).openStream().use { BitmapFactory.decodeStream(it) }
                }
                val thumbBmp = Bitmap.createScaledBitmap(thumb, 150, 150, true)
                thumb.recycle()
                msg.thumbData = Bitmap2Bytes(thumbBmp)
                val req = SendMessageToWX.Req()
                req.transaction = "webpage" //transaction字段用于唯一标识一个请求
                req.message = msg
                req.scene = SendMessageToWX.Req.WXSceneTimeline
                // 调用api接口，发送数据到微信
                api.sendReq(req)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }.start()
    }

    /**
     * This overload takes an in-memory bitmap and recycles it after building the thumbnail, so the
     * caller gives up ownership of bmp and must not draw or reuse it.
     */
    fun shareImgWxCircle(activity: Activity, bmp: Bitmap) {
        val api = WXAPIFactory.createWXAPI(activity, wx_appid, false)
        val imgObj = WXImageObject(bmp)
        val msg = WXMediaMessage()
        msg.mediaObject = imgObj
        val thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true)
        bmp.recycle()
        msg.thumbData = bmpToByteArray(thumbBmp, true)
        val req = SendMessageToWX.Req()
        req.transaction = buildTransaction("img")
        req.message = msg
        req.scene = SendMessageToWX.Req.WXSceneTimeline
        api.sendReq(req)
    }


    /**
     * Edge length in pixels for the square WeChat image thumbnails; it is read only inside
     * methods, so its place after them in the class makes no difference.
     */
    private val THUMB_SIZE = 150

    /**
     * Appends the current millisecond count to the type: "img" becomes "img" plus digits, and a
     * null type gives the digits alone.
     */
    private fun buildTransaction(type: String?): String {
        return if (type == null) System.currentTimeMillis().toString() else type + System.currentTimeMillis()
    }
}
