/*
 * Immutable customer-service entry whose fields, ids included, are all Strings; it is not
 * Serializable.
 */
package schema.shangkao.net.activity.ui.my.data

data class CustomerService(
    val id : String,
    val app_id : String,
    val title : String,
    val desc : String,
    val url : String,
    val type : String,
    val sort : String,
)
