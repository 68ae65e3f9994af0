/*
 * Wraps one page of FollowData entries with paging details such as current_page, last_page,
 * per_page and total; next_page_url and prev_page_url are typed Any.
 */
package schema.shangkao.net.activity.ui.my.data

data class FollowUserData(
    val current_page: Int,
    val data: List<FollowData>,
    val first_page_url: String,
    val from: String,
    val last_page: Int,
    val last_page_url: String,
    val next_page_url: Any,
    val path: String,
    val per_page: Int,
    val prev_page_url: Any,
    val to: String,
    val total: Int
)
