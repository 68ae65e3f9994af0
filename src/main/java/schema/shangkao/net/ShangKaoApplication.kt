package schema.shangkao.net

import android.content.Context
import android.os.Looper
import android.webkit.WebView
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import org.json.JSONObject
import schema.shangkao.lib_base.app.BaseApplication
import schema.shangkao.lib_base.utils.network.NetworkUrl
import schema.shangkao.lib_base.utils.toast
import schema.shangkao.net.utils.OssUpFileCallBack
import java.io.File
import java.util.UUID

/**
 * The application. Screens create throwaway instances (`ShangKaoApplication().getOssUrl(...)`), so
 * the OSS client and its settings live in the companion, shared by every instance.
 *
 * Storage settings (system properties): [OSS_ENDPOINT_PROPERTY], by default the server's address
 * (the stand-in server on this machine keeps the objects); [OSS_BUCKET_PROPERTY], by default
 * "shangkao".
 * It is also the ViewModelStoreOwner of the app-wide view models (SharedDataViewModel hands a
 * question list from one screen to the next).
 */
class ShangKaoApplication : BaseApplication(), ViewModelStoreOwner {

    companion object {
        const val OSS_ENDPOINT_PROPERTY = "shangkao.oss.endpoint"
        const val OSS_BUCKET_PROPERTY = "shangkao.oss.bucket"

        /** How long a signed object URL stays valid, in seconds. */
        private const val URL_EXPIRE_SECONDS = 3600L

        private var oss: OSS? = null

        // With an IP host the SDK addresses objects path-style, <endpoint>/<bucket>/<key>: by
        // default the stand-in server's storage.
        private val endpoint: String
            get() = System.getProperty(OSS_ENDPOINT_PROPERTY, NetworkUrl.baseUrl)

        private val bucket: String
            get() = System.getProperty(OSS_BUCKET_PROPERTY, "shangkao")

        private val appViewModelStore = ViewModelStore()
    }

    override val viewModelStore: ViewModelStore
        get() = appViewModelStore

    var ossClient: OSS?
        get() = oss
        set(value) {
            oss = value
        }

    override fun onCreate() {
        super.onCreate()
        CrashHandler.instance.init(this)
    }

    /**
     * Called once the user has agreed to the privacy policy: loads the WebView engine while the
     * main thread is idle, so the first page opens without that wait.
     */
    fun initWeb(context: Context) {
        val appContext = context.applicationContext
        Looper.myQueue().addIdleHandler {
            WebView(appContext).destroy()
            false
        }
    }

    /**
     * Makes the OSS client from the STS credentials JSON (AccessKeyId, AccessKeySecret,
     * SecurityToken, Expiration).
     */
    fun initOSS(context: Context, credentialsJson: String) {
        try {
            val cred = JSONObject(credentialsJson)
            val provider = OSSStsTokenCredentialProvider(
                cred.optString("AccessKeyId"),
                cred.optString("AccessKeySecret"),
                cred.optString("SecurityToken")
            )
            oss = OSSClient(context.applicationContext, endpoint, provider)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A signed URL of the object [path] (an object key); a full URL is returned as it is. Empty
     * when there is no key or the OSS client is not made yet.
     */
    fun getOssUrl(path: String?): String {
        if (path.isNullOrEmpty()) return ""
        if (path.startsWith("http://") || path.startsWith("https://")) return path
        val client = oss ?: return ""
        return try {
            client.presignConstrainedObjectURL(bucket, path.removePrefix("/"), URL_EXPIRE_SECONDS)
        } catch (e: ClientException) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * Uploads the picture or file at [path] under a new key in "app/". [callBack] gets the
     * progress as it goes, off the main thread, and 100 with the key once the upload is stored; a
     * failed upload is shown as a toast.
     */
    fun ossUpFile(path: String, callBack: OssUpFileCallBack) {
        upload(path, "app/" + UUID.randomUUID() + extensionOf(path), callBack)
    }

    /**
     * Uploads a file shared with a study team; its key in "share/" keeps the file's name.
     */
    fun ossUpShareFile(path: String, callBack: OssUpFileCallBack) {
        upload(path, "share/" + UUID.randomUUID() + "/" + File(path).name, callBack)
    }

    private fun extensionOf(path: String): String {
        val name = File(path).name
        return if (name.contains('.')) name.substring(name.lastIndexOf('.')) else ""
    }

    private fun upload(path: String, key: String, callBack: OssUpFileCallBack) {
        val client = oss ?: return
        val request = PutObjectRequest(bucket, key, path)
        request.setProgressCallback { _, currentSize, totalSize ->
            // 100 is kept for the end, when the object is stored.
            if (totalSize > 0) callBack.callContent((currentSize * 99 / totalSize).toInt(), key)
        }
        client.asyncPutObject(request, object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
            override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                callBack.callContent(100, key)
            }

            override fun onFailure(
                request: PutObjectRequest?,
                clientException: ClientException?,
                serviceException: ServiceException?
            ) {
                clientException?.printStackTrace()
                serviceException?.printStackTrace()
                // The callers act only on 100, so the user is told here that the file did not go up.
                toast("上传失败")
            }
        })
    }
}
