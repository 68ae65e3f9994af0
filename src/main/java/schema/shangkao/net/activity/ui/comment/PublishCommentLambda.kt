/*
 * Builds the form map for publishing a comment or reply once the publish popup hands over its
 * text. The ids, module type and chapter data come from the constructor, and the avatar comes from
 * the view model's headerUrl. The map is sent through publishContent, with a callback tied to the
 * popup and the activity.
 */
package schema.shangkao.net.activity.ui.comment

import com.google.gson.Gson
import schema.shangkao.lib_base.utils.SpUtils
import schema.shangkao.net.activity.ui.comment.data.OtherParam
import schema.shangkao.net.activity.ui.comment.pop.PublishCommentPopWindow
import schema.shangkao.net.activity.ui.my.person.data.HeaderBean

internal class PublishCommentLambda(
    private val objId: String?,
    private val commentId: String?,
    private val replyFirstId: String?,
    private val replyId: String?,
    private val replyUserId: String?,
    private val moduleType: String,
    private val otherParams: Any?,
    private val activity: ReplyCommentActivity
) : (String, PublishCommentPopWindow) -> Unit {

    override fun invoke(content: String, popwindow: PublishCommentPopWindow) {
        val map = HashMap<String, String>()
        map["obj_id"] = "" + objId
        map["content"] = content.toString()
        // comment_id is added only when it is present and non-empty. The other ids are always
        // added, and a null one becomes the text "null" through concatenation.
        commentId?.takeIf { it.isNotEmpty() }?.let { map["comment_id"] = "" + it }
        map["reply_first_id"] = "" + replyFirstId
        map["reply_id"] = "" + replyId
        map["reply_user_id"] = "" + replyUserId

        // Module type "1" adds chapter, identity and unit ids, each parsed from the JSON text of
        // otherParams. chapter_parent_id is fixed at "0".
        if (moduleType == "1") {
            map["chapter_parent_id"] = "0"
            val json = otherParams.toString()
            map["chapter_id"] = "" + Gson().fromJson(json, OtherParam::class.java).chapter_id
            map["identity_id"] = "" + Gson().fromJson(json, OtherParam::class.java).identity_id
            map["unit_id"] = "" + Gson().fromJson(json, OtherParam::class.java).unit_id
        }

        val headerBean = activity.mViewModel.headerUrl.value as? HeaderBean
        // An image is added only when the header bean has a non-empty img. It is sent as a
        // one-element JSON array and also saved under "commentImg".
        if (headerBean != null && headerBean.img?.isNotEmpty() == true) {
            val listImg = ArrayList<HeaderBean>().apply {
                add(activity.mViewModel.headerUrl.value!!)
            }
            map["img"] = "" + Gson().toJson(listImg)
            SpUtils.putString(
                "commentImg",
                Gson().toJson(activity.mViewModel.headerUrl.value!!).toString()
            )
        }
        map["module_type"] = "" + moduleType

        activity.mViewModel.publishContent(map, PublishCommentResultCallback(popwindow, activity))
    }
}
