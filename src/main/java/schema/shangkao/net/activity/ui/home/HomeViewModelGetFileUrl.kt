/*
 * Reports download progress to a ProgressListener with the shared counter's current value, the
 * body's content length (-1 in OkHttp if unknown), false and the file's absolute path.
 */
package schema.shangkao.net.activity.ui.home

import java.io.File
import kotlin.jvm.internal.Ref
import okhttp3.ResponseBody
import schema.shangkao.lib_base.utils.ProgressListener

class HomeViewModelGetFileUrl (private val listener:ProgressListener, private val ref: Ref.LongRef, private val body: ResponseBody, private val file: File){


    suspend operator fun invoke() = listener.onProgress(ref.element, body.contentLength(), false, file.absolutePath)
}
