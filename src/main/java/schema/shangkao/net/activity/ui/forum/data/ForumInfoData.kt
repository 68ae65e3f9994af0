/*
 * Holds one forum post with its author, attachments and the current user's 0/1 flags; Java
 * serialization of it also needs AuthorInfo and FileNameData to be Serializable.
 */
package schema.shangkao.net.activity.ui.forum.data

import java.io.Serializable

/**
 * Counts and my_* flags are var, so they can change in place.
 */
data class ForumInfoData(
    val authorInfo: AuthorInfo,
    var collect: Int,
    var comment: Int,
    val vote: String, //是否属于投票贴，不是为0，若是则为投票ID
    val content: String,
    //是否为本人帖子
    val my_bbs: Int,
    var my_collect: Int, //是否操作过收藏 1是 0否
    var my_zan: Int,    //是否操作过点赞 1是 0否
    var my_dislike: Int, //  不喜欢
    val title: String,
    val created_at: String,
    val fileList: ArrayList<FileNameData>,
    var zan: Int,
    val can_del: Int,
    var follow: Int,
    var dislike: Int, //  不喜欢
    var topic: String,
) : Serializable
