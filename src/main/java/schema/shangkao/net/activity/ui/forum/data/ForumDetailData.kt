/*
 * Detail record fields; topic is typed Any, so callers must check its runtime type before use.
 */
package schema.shangkao.net.activity.ui.forum.data

data class ForumDetailData(
    val id: String,
    val comment: String,
    val title: String,
    val topic: Any,
    val topic_name: String,
    val vote: Int,
    val zan: Int,
    val created_at : String,
    val top : Int,
    val exp : Int
)
