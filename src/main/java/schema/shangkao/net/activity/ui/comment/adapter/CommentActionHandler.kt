/*
 * Dispatches a chosen comment-menu label to the matching action on the adapter's listener or on
 * the adapter itself. Reply and edit both go through postComments with the same argument order.
 * They differ in the prompt, the prefilled text and image, and whether the last argument carries
 * the comment id. Delete, add-to-note, report and copy each use one field of data. A null listener
 * drops every listener-based action without error.
 */
package schema.shangkao.net.activity.ui.comment.adapter

import com.google.common.reflect.TypeToken
import com.google.gson.Gson
import schema.shangkao.lib_base.utils.copyTextToClipboard
import schema.shangkao.net.activity.ui.comment.data.CommentData
import schema.shangkao.net.activity.ui.my.person.data.HeaderBean

/**
 * Runs the menu action whose label equals name; any other label does nothing.
 * postTarget is the thread root the reply or edit goes under.
 */
class CommentActionHandler constructor(
    private val adapter: CommentAdapter,
    private val postTarget: String,
    private val data: CommentData
) : (String) -> Unit {
    override fun invoke(name: String) {
        when (name) {
            "回复" -> {
                // Reply passes no prefilled text or image, and its last argument stays empty,
                // while edit passes the comment id there.
                adapter.commentAdapterListener?.postComments(
                    postTarget, "回复 @" + data.nickname + " 的评论", "", "",
                    data.comment_id.toString(), data.user_id.toString(), ""
                )
            }
            "编辑" -> {
                var oldImg = ""
                // Null, empty and "[]" img strings skip parsing, so oldImg stays empty.
                if (data.img != null && "" != data.img && "[]" != data.img) {
                    try {
                        // Only the first element of the parsed JSON array is kept, serialized
                        // again as a single object. An empty array or a parse failure leaves
                        // oldImg empty; a failure is only printed.
                        val imagesBeanList: List<HeaderBean> = Gson().fromJson(
                            data.img,
                            object : TypeToken<List<HeaderBean>>() {}.type
                        )
                        oldImg = if (imagesBeanList.size > 0) {
                            Gson().toJson(imagesBeanList[0])
                        } else {
                            ""
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                val content = data.content
                // Edit is skipped entirely when content is null, even if an image was found.
                if (content != null) {
                    adapter.commentAdapterListener?.postComments(
                        postTarget, "正在编辑 @" + data.nickname + " 的评论", content, oldImg,
                        data.comment_id.toString(), data.user_id.toString(), data.comment_id.toString()
                    )
                }
            }
            "删除" -> {
                // The completion block is empty, so nothing here reacts to the deletion result.
                adapter.commentAdapterListener?.removeCommentById(data.comment_id.toString()) {
                }
            }
            "添加至笔记" -> {
                val addTschedule = data.content
                if (addTschedule != null) {
                    // img is passed as the raw JSON string, not parsed as in edit.
                    adapter.commentAdapterListener?.addNote(addTschedule, data.img)
                }
            }
            "举报" -> {
                adapter.showReportWindow(data.comment_id.toString())
            }
            "复制" -> {
                val copy = data.content
                // A null content copies nothing.
                if (copy != null) copyTextToClipboard(adapter.context, copy)
            }
        }
    }
}
