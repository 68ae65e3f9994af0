/*
 * Serializable vote record: title, creation time, id, total count and its Option list.
 */
package schema.shangkao.net.activity.ui.forum.data

import java.io.Serializable

data class VoteInfo(
    val created_at: String,
    val id: Int,
    val option: List<Option>,
    val title: String,
    val total: Int
) : Serializable
