package schema.shangkao.lib_base.utils

/** Progress of a file download: bytes [read] of [total], and the saved file's [path] once [done]. */
interface ProgressListener {

    fun onProgress(read: Long, total: Long, done: Boolean, path: String)

    fun onProgressFail(read: Long, total: Long, e: Throwable?)
}
