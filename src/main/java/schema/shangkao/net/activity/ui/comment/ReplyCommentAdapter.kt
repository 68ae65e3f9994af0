/*
 * Binds each reply to the user's comment into a list row: who replied, the reply text with an
 * optional image link, the quoted comment, the source it was posted under, and like/dislike
 * counts. Taps are routed back to the ReplyCommentActivity the adapter holds: the source link
 * opens a screen chosen by module_type, the reply-count area opens the publish popup, and
 * like/dislike taps call putParse or removeAction. Vote state lives on the item itself
 * (user_action and count), and it is updated and redrawn before each request is sent. Tapping the
 * whole row opens SingleCommentActivity, except for module type 4.
 */
package schema.shangkao.net.activity.ui.comment

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.makeramen.roundedimageview.RoundedImageView
import schema.shangkao.lib_base.utils.GlideEngine
import schema.shangkao.lib_base.utils.MyLinkMovementMethod
import schema.shangkao.lib_base.utils.SpUtils
import schema.shangkao.lib_base.utils.SpannableStringUtils
import schema.shangkao.lib_base.utils.getTimeAgo
import schema.shangkao.net.R
import schema.shangkao.net.ShangKaoApplication
import schema.shangkao.net.activity.ui.comment.data.MyCommentDataItem
import schema.shangkao.net.activity.ui.comment.data.OtherParam
import schema.shangkao.net.activity.ui.forum.ForumDetailActivity
import schema.shangkao.net.activity.ui.my.OtherPersonActivity
import schema.shangkao.net.activity.ui.question.exam.QuestionExamInfoActivity
import schema.shangkao.net.activity.ui.question.exam.QuestionUnitInfoActivity
import schema.shangkao.net.activity.ui.shop.ShopInfoActivity
import schema.shangkao.net.widget.TextCollapseView

/**
 * Holds the activity so click handlers can call its publishComment, putParse, removeAction and
 * questionInfo and start screens from it.
 */
class ReplyCommentAdapter(val activity:ReplyCommentActivity) : BaseQuickAdapter<MyCommentDataItem, BaseViewHolder>(R.layout.layout_my_comment_list) {

    /**
     * Runs on every bind, including rebinding of recycled views, so every listener, icon and
     * visibility is set again from the current item rather than left from earlier view state.
     */
    override fun convert(holder: BaseViewHolder, item: MyCommentDataItem) {
        val collepseView = holder.getView<TextCollapseView>(R.id.colleaspview)
        val avatar = holder.getView<RoundedImageView>(R.id.avatar)
        val content = holder.getView<TextView>(R.id.content)
        val nickname = holder.getView<TextView>(R.id.nickname)
        val fromName = holder.getView<TextView>(R.id.fromName)

        val otherComment = holder.getView<TextView>(R.id.othercomment)
        val commentnumLine = holder.getView<LinearLayout>(R.id.commentnumLine)
        val time = holder.getView<TextView>(R.id.time)
        // This is the locally stored nickname, not the replier's, and it is "" when none is saved.
        // It prefixes the quoted comment.
        val nickName = SpUtils.getString("nickname", "")
        val likeimg = holder.getView<ImageView>(R.id.likeimg)
        val likeName = holder.getView<TextView>(R.id.likeName)
        val likeLine = holder.getView<LinearLayout>(R.id.likeLine)
        val dislikeLine = holder.getView<LinearLayout>(R.id.dislikeLine)
        val dislikeimg = holder.getView<ImageView>(R.id.dislikeimg)
        val dislikename = holder.getView<TextView>(R.id.dislikename)
        val fromSource=holder.getView<LinearLayout>(R.id.fromsource)
        val zccLine=holder.getView<LinearLayout>(R.id.zccLineview)


        // Source link: module_type 1 is handled inside the activity, while 2, 4, 5 and 6 open the
        // unit, shop, exam or forum screen with obj_id as a string extra; any other value does
        // nothing.
        fromSource.setOnClickListener {
            when(item.module_type.toString()){
                "1"-> {
                    // clickQid already holds this obj_id by the time questionInfo runs.
                    activity.clickQid = item.obj_id
                    activity.questionInfo(item)
                }
                "2"->{
                    val intent =
                        Intent(activity, QuestionUnitInfoActivity::class.java)
                    intent.putExtra("unit_id", item.obj_id.toString())
                    intent.putExtra("colour_type", "")
                    activity.startActivity(intent)
                }
                "4"->{
                    val intent = Intent(activity, ShopInfoActivity::class.java)
                    intent.putExtra("shop_id", item.obj_id.toString())
                    activity.startActivity(intent)
                }
                "5"->{
                    val intent = Intent(activity, QuestionExamInfoActivity::class.java)
                    intent.putExtra("exam_id", item.obj_id.toString())
                    activity.startActivity(intent)
                }
                "6"->{
                    val intent = Intent(activity, ForumDetailActivity::class.java)
                    intent.putExtra("obj_id", item.obj_id.toString())
                    intent.putExtra("topic_name", "")
                    activity.startActivity(intent)
                }
            }
        }

        // The else branch must reset the visibility, because a recycled view may still carry GONE
        // from an earlier type 4 row.
        if(item.module_type.toString() == "4"){
            zccLine.visibility=View.GONE
        }else{
            zccLine.visibility=View.VISIBLE
        }

        commentnumLine.setOnClickListener {
          // Opens the reply popup aimed at this reply, passing obj_id, reply_first_id, comment_id
          // and user_id as strings with the prompt "Reply to @nickname's comment".
          activity.publishComment(item.module_type,item.other_param,""+item.obj_id,""+item.reply_first_id,"回复 @${item.nickname} 的评论","","",""+item.comment_id,""+item.user_id,"")
        }

        likeName.text=item.count?.praise_count.toString()
        dislikename.text=item.count?.anti_count.toString()

        // user_action encodes the vote: 0 means none, 1 means liked, and any other value means
        // disliked.
        when(item.user_action){
            0-> {
                likeimg.setImageResource(R.drawable.likeimg)
                dislikeimg.setImageResource(R.drawable.dontlikeimg)
            }
            1-> {
                likeimg.setImageResource(R.drawable.likedimg)
                dislikeimg.setImageResource(R.drawable.dontlikeimg)
            }
            else->{
                likeimg.setImageResource(R.drawable.likeimg)
                dislikeimg.setImageResource(R.drawable.dislikedimg)
            }
        }

        // Like taps change the item and views first and then send the request, handing the
        // callback the item and views so it can act on them when the request returns.
        likeLine.setOnClickListener {
            when(item.user_action){
                0-> {
                    item.user_action = 1
                    item.count?.praise_count = item.count?.praise_count?.let { it + 1 }!!
                    likeName.text=item.count?.praise_count.toString()
                    likeimg.setImageResource(R.drawable.likedimg)
                    dislikeimg.setImageResource(R.drawable.dontlikeimg)

                    activity.putParse(item.module_type,item.obj_id.toString(),item.user_id.toString(),"${item.comment_id}","1", PraiseCancelCallback(item,likeName,likeimg,dislikeimg))
                }

                // A second like tap withdraws the like through removeAction instead of putParse.
                1->{
                    item.user_action = 0
                    item.count?.praise_count = item.count?.praise_count?.let { it - 1 }!!
                    likeName.text=item.count?.praise_count.toString()
                    likeimg.setImageResource(R.drawable.likeimg)
                    dislikeimg.setImageResource(R.drawable.dontlikeimg)
                    activity.removeAction(item.module_type,"${item.comment_id}",PraiseAddCallback(item,likeName,likeimg,dislikeimg))
                }

                else->{
                    if((item.count?.anti_count ?: 0) >0){
                        item.count?.anti_count = item.count?.anti_count?.let { it - 1 }!!
                    }else{
                        item.count?.anti_count = 0
                    }
                    dislikename.text=item.count?.anti_count.toString()

                    item.user_action = 1
                    item.count?.praise_count = item.count?.praise_count?.let { it + 1 }!!
                    likeName.text=item.count?.praise_count.toString()
                    likeimg.setImageResource(R.drawable.likedimg)
                    dislikeimg.setImageResource(R.drawable.dontlikeimg)
                    activity.putParse(item.module_type,item.obj_id.toString(),item.user_id.toString(),"${item.comment_id}","1", PraiseCancelAltCallback(item,likeName,likeimg,dislikeimg))
                }
            }
        }

        // Dislike taps mirror the like handler with action "2" and user_action 2: from neutral,
        // anti_count goes up by one; from disliked, it goes down and removeAction is called.
        dislikeLine.setOnClickListener{
            when(item.user_action){
                0-> {
                    item.user_action = 2
                    item.count?.anti_count = item.count?.anti_count?.let { it + 1 }!!
                    dislikename.text=item.count?.anti_count.toString()

                    likeimg.setImageResource(R.drawable.likeimg)
                    dislikeimg.setImageResource(R.drawable.dislikedimg)
                    activity.putParse(item.module_type,item.obj_id.toString(),item.user_id.toString(),"${item.comment_id}","2", AntiCancelCallback(item,dislikename,likeimg,dislikeimg))
                }

                2->{
                    item.user_action = 0
                    item.count?.anti_count = item.count?.anti_count?.let { it - 1 }!!
                    dislikename.text=item.count?.anti_count.toString()

                    likeimg.setImageResource(R.drawable.likeimg)
                    dislikeimg.setImageResource(R.drawable.dontlikeimg)
                    activity.removeAction(item.module_type,"${item.comment_id}",AntiAddCallback(item,dislikename,likeimg,dislikeimg))
                }

                else->{
                    if((item.count?.praise_count ?: 0) >0){
                        item.count?.praise_count = item.count?.praise_count?.let { it - 1 }!!
                    }else{
                        item.count?.praise_count = 0
                    }
                    likeName.text=item.count?.praise_count.toString()


                    item.user_action = 2
                    item.count?.anti_count = item.count?.anti_count?.let { it + 1 }!!
                    dislikename.text=item.count?.anti_count.toString()

                    likeimg.setImageResource(R.drawable.likeimg)
                    dislikeimg.setImageResource(R.drawable.dislikedimg)
                    activity.putParse(item.module_type,item.obj_id.toString(),item.user_id.toString(),"${item.comment_id}","2", AntiCancelAltCallback(item,dislikename,likeimg,dislikeimg))
                }
            }
        }

        // The avatar path goes through getOssUrl before GlideEngine loads it; rows without an
        // avatar skip the load.
        if(item.avatar != null){
            GlideEngine.createGlideEngine().loadImage(context, ShangKaoApplication().getOssUrl(item.avatar),avatar)
        }

        nickname.text = item.nickname
        // Both the nickname and the avatar open OtherPersonActivity for the replier's user_id.
        nickname.setOnClickListener {
            val intent = Intent(context, OtherPersonActivity::class.java)
            intent.putExtra("relation_id", "${item.user_id}")
            context.startActivity(intent)
        }

        avatar.setOnClickListener {
            val intent = Intent(context, OtherPersonActivity::class.java)
            intent.putExtra("relation_id", "${item.user_id}")
            context.startActivity(intent)
        }

        // Builds the reply text: a fixed "replied to your comment:" prefix; then, when comment_img
        // is non-empty, a "&" set with the catshowimg drawable and a clickable "view image" label
        // handled by CommentImagesSpan; then comment_content if present.
        val builder = SpannableStringUtils.getBuilder("回复了你的评论:")
        if(!item.comment_img.isNullOrEmpty()){
            builder.append("&")
                .setResourceId(R.drawable.catshowimg)
                .append("查看图片")
                .setClickSpan(CommentImagesSpan(item,this))
        }
        item.comment_content?.let { builder.append(it) }
        // item.isShow is passed in and the listener receives the item, so the expand state is kept
        // on the data rather than on the recycled view.
        collepseView.setText(builder.create(),item.isShow)

        collepseView.setListener1(ReplyExpandListener(item))
        time.text = getTimeAgo(item.created_at)
        fromName.text = item.obj_content

        otherComment.visibility = View.VISIBLE

        otherComment.text =  "${nickName}:${item.reply_comment_content}"


        // The quoted comment follows the same pattern: a nickname prefix made clickable through
        // ReplyUserSpan, an optional image link from reply_comment_img through ReplyImagesSpan,
        // then reply_comment_content, replacing the plain text set just above.
        val builderOther = SpannableStringUtils.getBuilder("${nickName}:")
        builderOther.setClickSpan(ReplyUserSpan(this,item))
        if(!item.reply_comment_img.isNullOrEmpty()){
            builderOther.append("&")
                .setResourceId(R.drawable.catshowimg)
                .append("查看图片")
                .setClickSpan(ReplyImagesSpan(item,this))
        }
        builderOther.append(item.reply_comment_content)
        otherComment.text = builderOther.create()
        // A transparent highlight keeps tapped spans from being tinted, and MyLinkMovementMethod
        // is installed as the touch listener for taps on the click spans.
        otherComment.highlightColor = context.resources.getColor(android.R.color.transparent)
        otherComment.setOnTouchListener(MyLinkMovementMethod.getInstance())

        //点击文本，跳转到回复详情页面
        holder.itemView.setOnClickListener {
            // Type 4 rows, which also hide zccLineview, do not open the detail screen.
            if(item.module_type.toString() =="4"){
                return@setOnClickListener
            }
            // Chapter, identity and unit ids default to "0"; only type 1 reads them from
            // other_param, which is parsed as JSON into OtherParam once for each field, and
            // chapter_parent_id is always "0".
            var chapterId = "0"
            var identityId = "0"
            var unitId = "0"
            val module_type = item.module_type
            if(module_type=="1") {
                 chapterId = "${Gson().fromJson(item.other_param.toString(),OtherParam::class.java).chapter_id}"
                 identityId = "${Gson().fromJson(item.other_param.toString(),OtherParam::class.java).identity_id}"
                 unitId = "${Gson().fromJson(item.other_param.toString(),OtherParam::class.java).unit_id}"
            }

            val intent = Intent(activity, SingleCommentActivity::class.java)
            intent.putExtra("comment_id", "${item.comment_id}")
            intent.putExtra("obj_id", "${item.obj_id}")
            intent.putExtra("module_type", module_type)
            intent.putExtra("chapter_id", chapterId)
            intent.putExtra("chapter_parent_id", "0")
            intent.putExtra("identity_id", identityId)
            intent.putExtra("unit_id", unitId)
            intent.putExtra("reply_first_id", "${item.reply_first_id}")
            activity.startActivity(intent)
        }
    }
}
