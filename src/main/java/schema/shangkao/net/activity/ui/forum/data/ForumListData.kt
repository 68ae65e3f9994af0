/*
 * Models one page of a paged post list, with page links and counts around the posts in data.
 */
package schema.shangkao.net.activity.ui.forum.data

/**
 * next_page_url and prev_page_url are typed Any, so callers must check their type before use.
 */
data class ForumListData(
    val current_page: Int,
    val data: List<ForumDetailData>,
    val first_page_url: String,
    val from: String,
    val last_page: String,
    val last_page_url: String,
    val next_page_url: Any,
    val path: String,
    val per_page: Int,
    val prev_page_url: Any,
    val to: String,
    val total: String
)
