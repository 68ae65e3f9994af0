/*
 * Wraps each response body in ProgressBody, whose source counts bytes as the caller reads them and
 * posts each running total, with the content length, to the listener on the main thread. Nothing
 * is counted until the body is actually read.
 */
package schema.shangkao.lib_base.utils

import android.os.Handler
import android.os.Looper
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.buffer

/**
 * Reports the download's progress to [listener] on the main thread while the body is read. Only
 * the running progress: the caller, which writes the file, reports the end with the file's path.
 */
class DownloadProgressInterceptor(private val listener: ProgressListener) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        // A response with no body is returned unwrapped.
        val body = response.body ?: return response
        return response.newBuilder().body(ProgressBody(body)).build()
    }

    private inner class ProgressBody(private val body: ResponseBody) : ResponseBody() {

        private val main = Handler(Looper.getMainLooper())

        /**
         * Lazy, so body.source() is wrapped once and every source() call returns the same buffer,
         * keeping a single running count.
         */
        private val source: BufferedSource by lazy {
            object : ForwardingSource(body.source()) {
                var read = 0L

                override fun read(sink: Buffer, byteCount: Long): Long {
                    val count = super.read(sink, byteCount)
                    if (count > 0) {
                        read += count
                        // Copied to a local so the posted lambda reports this read's total, not a
                        // later one.
                        val soFar = read
                        val total = body.contentLength()
                        // The read that completes a known length is not posted; a 1000-byte body
                        // read as 600 then 400 posts only 600 of 1000. With an unknown length of
                        // -1, every chunk is posted.
                        if (soFar != total) main.post { listener.onProgress(soFar, total, false, "") }
                    }
                    return count
                }
            }.buffer()
        }

        override fun contentType(): MediaType? = body.contentType()

        override fun contentLength(): Long = body.contentLength()

        override fun source(): BufferedSource = source
    }
}
