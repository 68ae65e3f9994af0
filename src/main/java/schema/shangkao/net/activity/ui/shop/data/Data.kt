/*
 * Describes one page of a paged result: page numbers, page size, item range, total count, page
 * URLs, and the DataX items on it.
 */
package schema.shangkao.net.activity.ui.shop.data

import java.io.Serializable

data class Data(
    val current_page: Int,
    val data: List<DataX>,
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
) : Serializable
