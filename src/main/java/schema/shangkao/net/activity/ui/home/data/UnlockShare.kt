/*
 * Holds six read-only share strings; as a data class, equality compares all six fields.
 */
package schema.shangkao.net.activity.ui.home.data

data class UnlockShare(
    val share_desc: String,
    val share_img: String,
    val share_push_type: String,
    val share_title: String,
    val share_type: String,
    val share_url: String
)
