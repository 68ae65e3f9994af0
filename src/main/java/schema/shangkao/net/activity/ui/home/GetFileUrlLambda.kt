/*
 * Downloads the file at the given URL with OkHttp on the IO dispatcher and saves it as sk.apk in
 * the directory returned by getIntallPath(). It reports to one ProgressListener, which is also
 * handed to the interceptor on the client. All direct listener calls switch to the main
 * dispatcher. Success ends with onProgress flagged true plus the file path; a bad response or
 * exception ends with onProgressFail.
 */
package schema.shangkao.net.activity.ui.home

import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import schema.shangkao.lib_base.utils.DownloadProgressInterceptor
import schema.shangkao.lib_base.utils.ProgressListener
import schema.shangkao.net.utils.getIntallPath

internal class GetFileUrlLambda(private val listener: ProgressListener, private val url: String) {
    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            try {
                // A new client is built for each call so its interceptor carries this instance's
                // listener.
                val client = OkHttpClient().newBuilder().addInterceptor(DownloadProgressInterceptor(this@GetFileUrlLambda.listener)).build()
                val build = Request.Builder().url(url).build()
                val newCall = client.newCall(build)
                // execute() blocks, which is why the body runs under Dispatchers.IO; use closes
                // the response even if copying throws.
                newCall.execute().use { execute ->
                val responseBody = execute.body
                val file = File(getIntallPath())
                if (!file.exists()) {
                    file.mkdirs()
                }

                // The name is fixed, so each download overwrites the previous file.
                val fileFull = File(file, "sk.apk")
                // A non-2xx status or missing body writes nothing and reports failure with zeros
                // and no cause.
                if (execute.isSuccessful && responseBody != null) {
                    //保存到SD卡
                    val input = responseBody.byteStream()
                    var bytesCopied = 0L
                    fileFull.let { FileOutputStream(it) }.use { fileOutputStream ->
                    val buff = ByteArray(1024 * 4)
                    var bytes = input.read(buff)
                    // read returns -1 at end of stream; for example, three full 4096-byte reads
                    // leave bytesCopied at 12288 before it ends.
                    while (bytes >= 0) {
                        fileOutputStream.write(buff, 0, bytes)
                        bytesCopied += bytes.toLong()

                        withContext(Dispatchers.Main) {
                            reportProgress(
                                this@GetFileUrlLambda.listener,
                                bytesCopied,
                                responseBody,
                                fileFull
                            )
                        }
                        bytes = input.read(buff)
                    }
                    }
                    withContext(Dispatchers.Main) {
                        // contentLength() can be -1 when the server sends no length.
                        this@GetFileUrlLambda.listener.onProgress(bytesCopied, responseBody.contentLength(), true, fileFull.absolutePath)
                    }
                } else {
                    withContext(Dispatchers.Main) { this@GetFileUrlLambda.listener.onProgressFail(0, 0, null) }
                }
                responseBody?.close()
                execute.close()
                }
            } catch (e: Exception) {
                // The cause is passed when present, otherwise the exception itself.
                withContext(Dispatchers.Main) { this@GetFileUrlLambda.listener.onProgressFail(0, 0, e.cause ?: e) }
                e.printStackTrace()
            }
        }
    }
}
