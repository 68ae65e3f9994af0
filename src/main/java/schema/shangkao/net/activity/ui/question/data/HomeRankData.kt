/*
 * Pairs a User value and user_id with count and rank, both kept as strings.
 */
package schema.shangkao.net.activity.ui.question.data

data class HomeRankData(
    val count: String,
    val rank: String,
    val user: User,
    val user_id: Int
)
