/*
 * Holds one record of comment, reply, image and count fields as a plain value, with no logic of
 * its own beyond what a Kotlin data class generates.
 */
package schema.shangkao.net.activity.ui.comment.data

/**
 * Equality, hashCode and copy use every constructor property, including the var ones such as
 * user_action and isShow, so changing them alters the hash of an instance already stored in a
 * hash-based set or map; isShow is true when the caller omits it.
 */
data class MyCommentDataItem(
    val comment_content: String,
    val comment_id: Int,
    val comment_img: List<Img>,
    val content: String,
    val corrector: String,
    val count: Count,
    val created_at: String,
    val deleted_corrector: String,
    val grade: Int,
    val img: List<Img>,
    val obj_content: String,
    val obj_id: Int,
    val obj_parent_id: String,
    val other_param:  Any,
    val reply_comment_avatar: String,
    val reply_comment_content: String,
    val reply_comment_img: List<Img>,
    val reply_comment_nickname: String,
    val reply_first_id: Int,
    val reply_id: Int,
    val reply_user_id: Int,
    val updated_at: String,
    var user_action: Int,
    val user_id: Int,
    var avatar: String,
    var nickname: String,
    var isShow    :   Boolean   =   true,
    var module_type: String,
    var reply_comment_id:    String
)
