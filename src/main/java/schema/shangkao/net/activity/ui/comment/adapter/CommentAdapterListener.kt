/*
 * Callbacks that a comment adapter hands to its host for posting notes and replies, voting,
 * expanding, sharing, reporting and deleting comments; methods taking a (Int) -> Unit callback can
 * report a result back to the row.
 */
package schema.shangkao.net.activity.ui.comment.adapter

import schema.shangkao.net.activity.ui.comment.data.CommentData

interface CommentAdapterListener {

    //新增笔记
    fun addNote(contentStr:String,imageStr:String)


    fun postComments(replyFirst:String,hintStr:String,contentStr:String,imageStr:String,reply_id:String,reply_user_id:String,comment_id:String)

    //移除点赞或点踩
    fun removeAction(id:String,black:(Int) -> Unit)
    //点赞或者点踩
    fun putParse(comment_user:String,id:String,action:String,black:(Int) -> Unit)


    fun expendAllComment(itemSuper:CommentData,comment_id:String)


    fun shareView(itemSuper:CommentData)

    fun reportReasonComment(id:String,reason:String,type:String)

    fun removeCommentById(id:String,black:(Int) -> Unit)

}
