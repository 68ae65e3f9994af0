/*
 * Shows the page from the intent's "url" extra in a WebView fitted to the screen, and on a long
 * press offers to save the bytes at that same address to the gallery. Confirming the popup either
 * asks for storage write permission first or starts the download at once.
 * onRequestPermissionsResult resumes the download after a grant. OkHttp fetches the bytes off the
 * main thread and hands them back to the main thread, where saveImageToGallery writes them through
 * MediaStore.
 */
package schema.shangkao.net.activity.ui.setting

import android.Manifest
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.provider.MediaStore
import android.webkit.WebSettings
import android.webkit.WebViewClient
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.lxj.xpopup.XPopup
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import schema.shangkao.lib_base.mvvm.v.BaseFrameActivity
import schema.shangkao.lib_base.utils.toast
import schema.shangkao.net.databinding.ActivityWebViewBinding
import schema.shangkao.net.widget.PopCommonCenter
import java.io.IOException
import java.io.OutputStream

class WebViewImageActivity : BaseFrameActivity<ActivityWebViewBinding, SettingViewModel>() {
    var url: String = ""
    var title: String = ""
    /**
     * Request code that onRequestPermissionsResult matches to pick out this storage request.
     */
    private val STORAGE_PERMISSION_CODE = 100

    /**
     * Builds a new client and enqueues a GET for url, so both callbacks run off the main thread.
     * Every toast and the gallery write are therefore posted back with runOnUiThread.
     */
    private fun downloadAndSaveImage() {
        val client = OkHttpClient()
        val request: Request = Request.Builder()
            .url(url)
            .build()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                e.printStackTrace()
                runOnUiThread { toast("保存失败") }
            }

            @Throws(IOException::class)
            override fun onResponse(call: Call, response: Response) {
                // A reply outside 200..299 closes the response and shows the failure toast. It
                // then throws, which ends the callback without reading a body.
                if (!response.isSuccessful) {
                    response.close()
                    runOnUiThread { toast("保存失败") }
                    throw IOException("Unexpected code $response")
                }
                // A null body ends quietly with no toast. bytes() reads the whole body into
                // memory.
                val byteArray = response.body?.bytes() ?: return

                runOnUiThread {
                    saveImageToGallery(byteArray)
                }
            }
        })
    }

    /**
     * Inserts a new image row first, then writes the bytes into the uri it returns. A null uri or
     * a null output stream ends with the failure toast.
     */
    private fun saveImageToGallery(byteArray: ByteArray) {
        val contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, "downloaded_image.jpg")
            put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
            // RELATIVE_PATH exists only from Android 10, so on older versions it is left unset.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.MediaColumns.RELATIVE_PATH, "Pictures/MyAppImages")
            }
        }
        val resolver = contentResolver
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
        if (uri == null) {
            toast("保存失败")
            return
        }

        uri.let {
            // use closes the stream after writing. The return inside the lambda leaves the whole
            // method, so no scan broadcast or success toast follows.
            resolver.openOutputStream(it).use { os: OutputStream? ->
                if (os == null) {
                    toast("保存失败")
                    return
                }
                os.write(
                    byteArray
                )
            }
            // Asks the media scanner to pick up the new entry before the success toast.
            sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
            toast("保存成功")
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == STORAGE_PERMISSION_CODE) {
            // Only the first result is checked, because a single permission is requested.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                downloadAndSaveImage()
            } else {
                toast("用户拒绝了权限")
            }
        }
    }

    override fun ActivityWebViewBinding.initViews() {
        url = intent?.extras?.getString("url", "").toString()
        title = intent?.extras?.getString("title", "").toString()
        mActionBar?.show()
        mTxtActionbarTitle?.text = title

        // A wide viewport with overview mode fits the page width to the screen. Zoom is turned off
        // and the SINGLE_COLUMN layout is requested.
        var mSettings: WebSettings = getViewBinding().webview.settings
        mSettings.javaScriptEnabled = true
        mSettings.loadWithOverviewMode = true
        mSettings.useWideViewPort = true
        mSettings.setSupportZoom(false)
        mSettings.builtInZoomControls = false
        mSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        getViewBinding().webview.webViewClient = WebViewClient()
        getViewBinding().webview.loadUrl(url)

        // A long press anywhere on the WebView opens the confirm popup. Returning true consumes
        // the event.
        getViewBinding().webview.setOnLongClickListener {
            var popCommonCenter = PopCommonCenter(
                this@WebViewImageActivity,
                "温馨提示",
                "",
                "是否确定保存该图片？",
                "取消",
                "确定",
                object : PopCommonCenter.PopCommonCenterListener {
                    override fun onClickConfirm() {

                        val permission =
                            ContextCompat.checkSelfPermission(
                                this@WebViewImageActivity,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                            )
                        // From Android 10, writing into MediaStore needs no write permission. Only
                        // older versions without the permission go through the request, and the
                        // download then starts from onRequestPermissionsResult.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q &&
                            permission != PackageManager.PERMISSION_GRANTED
                        ) {
                            ActivityCompat.requestPermissions(
                                this@WebViewImageActivity,
                                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                                STORAGE_PERMISSION_CODE
                            )
                        } else {
                            downloadAndSaveImage()
                        }

                    }

                    override fun onClickCancel() {
                    }

                }
            )
            XPopup.Builder(this@WebViewImageActivity)
                .autoDismiss(false)
                .asCustom(popCommonCenter).show()
            return@setOnLongClickListener true
        }
    }

    override val mViewModel: SettingViewModel by viewModels()

    override fun initObseve() {
    }

    override fun initRequestData() {
    }

}
