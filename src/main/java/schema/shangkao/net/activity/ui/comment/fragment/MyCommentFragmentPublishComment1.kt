/*
 * Builds the form map for publishing a comment or reply from the popup text, the stored ids and
 * optional chapter and image data. It then hands the map to the fragment's view model with a
 * PublishCommentCallback that holds the popup.
 */
package schema.shangkao.net.activity.ui.comment.fragment

import com.google.gson.Gson
import schema.shangkao.lib_base.utils.SpUtils
import schema.shangkao.net.activity.ui.comment.data.OtherParam
import schema.shangkao.net.activity.ui.comment.pop.PublishCommentPopWindow

internal class MyCommentFragmentPublishComment1(
    private val objId: String,
    private val commentId: String?,
    private val replyFirstId: String?,
    private val replyId: String?,
    private val replyUserId: String?,
    private val moduleType: String,
    private val otherParam: Any,
    private val fragment: MyCommentFragment
) : (String, PublishCommentPopWindow) -> Unit {
    /**
     * Builds the publish request from the popup text.
     * moduleType is the fragment's module_type argument.
     */
    override fun invoke(content: String, popwindow: PublishCommentPopWindow) {
                    val param = HashMap<String, String>()
                    param["obj_id"] = "" + objId// 对象ID
                    param["content"] = content.toString()// 回复

                    //如果是二级回复，则需要传对应的一级回复ID
                    if (!commentId.isNullOrEmpty()) {
                        // comment_id is added only when the id is non-null and non-empty;
                        // otherwise the key is left out.
                        param["comment_id"] = "" + commentId
                    }

                    // Concatenation turns a null id into the text "null", so these three keys are
                    // always present, unlike comment_id.
                    param["reply_first_id"] = "" + replyFirstId// 一级回复ID
                    param["reply_id"] = "" + replyId// 回复ID
                    param["reply_user_id"] = "" + replyUserId// 回复的用户ID

                    //模块标识为 1 时需要多传几个章节相关字段
                    if (moduleType == "1") {
                        param["chapter_parent_id"] = "0"
                        // Each of these three lines parses otherParam.toString() as JSON into
                        // OtherParam again. Malformed JSON makes Gson throw out of invoke, and
                        // publishContent is never reached.
                        param["chapter_id"] = "" + Gson().fromJson(otherParam.toString(), OtherParam::class.java).chapter_id
                        param["identity_id"] = "" + Gson().fromJson(otherParam.toString(), OtherParam::class.java).identity_id
                        param["unit_id"] = "" + Gson().fromJson(otherParam.toString(), OtherParam::class.java).unit_id
                    }

                    val arrayList = arrayListOf<Any>()
                    // An image is sent only when headerUrl has a value whose img is non-empty.
                    // That value is wrapped in a one-element list, so img is a JSON array such as
                    // [{...}].
                    if (null != fragment.mViewModel.headerUrl.value && null != fragment.mViewModel.headerUrl.value?.img && fragment.mViewModel.headerUrl.value?.img!!.isNotEmpty()) {
                        arrayList.add(fragment.mViewModel.headerUrl.value!!)
                        param["img"] = "" + Gson().toJson(arrayList)
                        // The same image object is also saved under the commentImg preference key.
                        SpUtils.putString("commentImg", Gson().toJson(fragment.mViewModel.headerUrl.value).toString())
                    }

                    //模块标识
                    param["module_type"] = "" + moduleType

                    fragment.mViewModel.publishContent(param, PublishCommentCallback(popwindow, fragment))
    }
}
