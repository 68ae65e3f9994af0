/*
 * Holds one shared team post: its text, attachment, exam, chapter and training-module ids, author
 * and comment count. It is Serializable, so the nested User must be serializable too, or writing
 * it fails.
 */
package schema.shangkao.net.activity.ui.usersteams.data

import java.io.Serializable

/**
 * Every field is non-nullable, so each must hold a value. The data class derives equals, hashCode
 * and copy from all of these fields.
 */
data class TeamsShareData(
    //附件url
    val attachment_url: String,
    //训练模块id
    val autonomous_id: Int,
    //章id
    val chapter_id: Int,
    //章父id
    val chapter_parent_id: Int,
    //内容
    val content: String,
    val created_at: String,
    val deleted_at: String,
    //考试id
    val exam_id: Int,
    val id: Int,
    //考试分类id
    val identity_id: Int,
    //考试分类父id
    val identity_parent_id: Int,
    val is_show: Int,
    val question_relation_id: Int,
    val team_id: Int,
    //标题
    val title: String,
    val type: Int,
    val unit_id: Int,
    val updated_at: String,
    val user: User,
    val comment_count:Int,
    //训练模块名
    val autonomous_title:String,
    //训练模块类型
    val autonomous_pattern:String,
    val user_id:Int
) : Serializable
