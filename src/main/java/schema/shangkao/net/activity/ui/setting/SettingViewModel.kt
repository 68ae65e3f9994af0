/*
 * Handles three actions: a version check, a file download and a request to remove all answers. The
 * version check and answer removal go through the base class's launch, whose error lambda passes a
 * code and message on to the caller's CallBackIml; the version result is published through data.
 * The download runs on viewModelScope with Dispatchers.IO, writes the response to sk.apk under
 * getIntallPath(), and reports progress, completion or failure to the ProgressListener on the main
 * thread.
 */
package schema.shangkao.net.activity.ui.setting

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import java.io.File
import java.io.FileOutputStream
import kotlin.lazy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Headers
import okhttp3.OkHttpClient
import okhttp3.Request
import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.mvvm.vm.BaseViewModel
import schema.shangkao.lib_base.utils.DownloadProgressInterceptor
import schema.shangkao.lib_base.utils.ProgressListener
import schema.shangkao.net.activity.ui.question.QuestionSheetRepository
import schema.shangkao.net.activity.ui.setting.bean.Data
import schema.shangkao.net.utils.getIntallPath

class SettingViewModel : BaseViewModel() {
    /**
     * Set with postValue, so it can be updated from a background thread.
     */
    var data = MutableLiveData<Data>()

    private val settingRepository by lazy { SettingRepository() }

    private val questionSheetServer by lazy { QuestionSheetRepository() }

    private fun getFileName(headers: Headers): String {
        val content = headers["Content-Disposition"]
        var filename = "file"
        if (content != null && content.contains("filename=")) {
            filename = content.substring(content.indexOf("filename=") + "filename=".length)
        }
        return filename
    }

    fun checkVersion(
        params: HashMap<String, String>,
        callBackIml: CallBackIml
    ) {
        // The params are copied into a new HashMap, so later changes to the caller's map do not
        // reach the request.
        launch({ data.postValue(settingRepository.checkVersion(HashMap(params))) }, { code, message ->
            callBackIml.callMessage(code, message)
        })
    }

    fun getfileUrl(url: String, progressListener: ProgressListener) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    // A new client is built for each download, and its interceptor gets the same
                    // listener as the manual progress calls below.
                    val client = OkHttpClient().newBuilder()
                        .addInterceptor(DownloadProgressInterceptor(progressListener))
                        .build()
                    val request = Request.Builder()
                        .url(url)
                        .build()
                    val response = client.newCall(request).execute()
                    val body = response.body
                    // This inner finally closes the body and response even if writing or a
                    // callback throws; the exception then reaches the outer catch.
                    try {
                    val fileDir = File(getIntallPath())
                    if (!fileDir.exists()) {
                        fileDir.mkdirs()
                    }
                    // FileOutputStream without append truncates the file, so each download
                    // overwrites the last sk.apk.
                    val outFile = File(fileDir, "sk.apk")
                    // A non-2xx status or a missing body is reported as failure with zeros and a
                    // null exception.
                    if (response.isSuccessful && body != null) {
                        val inputStream = body.byteStream()
                        val outputStream = FileOutputStream(outFile)
                        val buffer = ByteArray(4096)
                        var current = 0L
                        var read: Int
                        outputStream.use { while (inputStream.read(buffer).also { read = it } != -1) {
                            outputStream.write(buffer, 0, read)
                            current += read
                            // Progress is reported after every read, which returns at most 4096
                            // bytes; for example, a 10000-byte body read in full chunks reports
                            // 4096, 8192, then 10000. contentLength() can be -1 when the size is
                            // unknown.
                            withContext(Dispatchers.Main) {
                                progressListener.onProgress(
                                    current, body.contentLength(), false, outFile.absolutePath
                                )
                            }
                        } }
                        // The final call passes true to mark completion, with current equal to the
                        // total bytes written.
                        withContext(Dispatchers.Main) {
                            progressListener.onProgress(
                                current, body.contentLength(), true, outFile.absolutePath
                            )
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            progressListener.onProgressFail(0, 0, null)
                        }
                    }
                    } finally {
                        body?.close()
                        response.close()
                    }
                } catch (e: Exception) {
                    // Any exception from the request, the file or a callback is passed to the
                    // listener along with zeros.
                    withContext(Dispatchers.Main) {
                        progressListener.onProgressFail(0, 0, e)
                    }
                    e.printStackTrace()
                }
            }
        }
    }

    fun removeAllAnswer(
        params: HashMap<String, String>,
        callBackIml: CallBackIml
    ) {
        launch({ questionSheetServer.removeAllAnswer(params) }, { code, message ->
            callBackIml.callMessage(code, message)
        })
    }
}
