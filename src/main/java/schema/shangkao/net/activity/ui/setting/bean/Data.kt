/*
 * Holds a store version, an app url, a force flag string and a message; app and code are typed
 * Any, so they take any value.
 */
package schema.shangkao.net.activity.ui.setting.bean

data class Data(
        val app: Any,
        val app_store_version: String,
        val app_url: String,
        val code: Any,
        val force: String,
        val message: String
)
