/*
 * Holds one page of DataBean items with paging links; unlike OrderBean, its page numbers and
 * counts are strings and it is not Serializable.
 */
package schema.shangkao.net.activity.ui.my.data

data class SysMsgBean(
    val current_page: String,
    val first_page_url: String,
    val from: String,
    val last_page: String,
    val last_page_url: String,
    val next_page_url: String,
    val path: String,
    val per_page: String,
    val prev_page_url: String,
    val to: String,
    val total: String,
    val data: List<DataBean>
)
