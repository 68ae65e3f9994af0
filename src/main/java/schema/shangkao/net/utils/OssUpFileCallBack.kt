/*
 * Callback contract for reporting upload progress together with a path.
 */
package schema.shangkao.net.utils

interface OssUpFileCallBack {
    fun callContent(upProgress: Int, upPath: String)
}
