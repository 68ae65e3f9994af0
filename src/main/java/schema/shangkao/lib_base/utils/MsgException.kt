package schema.shangkao.lib_base.utils

/**
 * A failed server answer: BaseRepository throws it with the answer's code and message, and
 * BaseViewModel hands both on to the caller's error callback.
 */
class MsgException(val code: Int?, val msg: String?) : Exception(msg)
