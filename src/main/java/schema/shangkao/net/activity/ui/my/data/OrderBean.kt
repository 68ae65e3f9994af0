/*
 * Holds one page of Data items with its page numbers, paging URLs and totals.
 */
package schema.shangkao.net.activity.ui.my.data

import java.io.Serializable

/**
 * Marked Serializable so a page can be written with Java serialization.
 */
data class OrderBean(
    val current_page: Int,
    val data: List<Data>,
    val first_page_url: String,
    val from: String,
    val last_page: Int,
    val last_page_url: String,
    val next_page_url: String,
    val path: String,
    val per_page: Int,
    val prev_page_url: Any,
    val to: String,
    val total: Int
):Serializable
