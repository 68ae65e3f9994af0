/*
 * Response envelope: nullable payload, status code, optional message and error text.
 */
package schema.shangkao.lib_base.mvvm.m

data class BaseData<T>(
    val data: T?,
    val code: Int,
    val message: String = "",
    val error: String = ""
)
