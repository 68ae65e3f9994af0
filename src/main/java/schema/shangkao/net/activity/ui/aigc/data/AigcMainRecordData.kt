/*
 * One record pairing a nested Question with its ids, tag and creation time.
 */
package schema.shangkao.net.activity.ui.aigc.data

data class AigcMainRecordData(
    val created_at: String,
    val question: Question,
    val parent_id: String,
    val question_id: String,
    val chapter_id: String,
    val identity_id: String,
    var tag: String,
    val tag_id: String
)
