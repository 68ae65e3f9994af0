/*
 * Binds each reply row shown beneath a parent comment: convert fills the avatar, name, school,
 * time and vote counts, and builds the content as one spannable line with clickable names and an
 * optional picture link. Like and dislike taps change the item's user_action, its counts and the
 * row's icons at once, then pass the vote to commentAdapter's listener along with a callback
 * object holding the same item and views. Reply and text taps go to that listener together with
 * superItem, the parent comment. When the listener is null the row still updates locally but
 * nothing is sent.
 */
package schema.shangkao.net.activity.ui.comment.adapter

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView

import schema.shangkao.lib_base.utils.GlideEngine
import schema.shangkao.lib_base.utils.MyLinkMovementMethod
import schema.shangkao.lib_base.utils.SpannableStringUtils
import schema.shangkao.lib_base.utils.getTimeAgo
import schema.shangkao.lib_base.utils.ninegridview.NineGridView
import schema.shangkao.net.R
import schema.shangkao.net.ShangKaoApplication
import schema.shangkao.net.activity.ui.comment.data.CommentData
import schema.shangkao.net.activity.ui.my.OtherPersonActivity

/**
 * commentAdapter is read on every click for its current commentAdapterListener; superItem is the
 * parent comment whose id becomes replyFirst and which is passed when expanding.
 */
class CommentChildAdapter(private val commentAdapter: CommentAdapter,private val superItem: CommentData) :BaseQuickAdapter<CommentData, BaseViewHolder>( R.layout.layout_comment_child_item,null){


    /**
     * Runs on each bind of a possibly recycled row, so every listener and icon is set again here.
     */
    override fun convert(holder: BaseViewHolder, item: CommentData) {

        val headerimg:RoundedImageView=holder.getView(R.id.headerimg)

        val nickname:TextView=holder.getView(R.id.nickname)
        val school:TextView=holder.getView(R.id.school)
        val contanettextview:TextView=holder.getView(R.id.content)

        val timetx:TextView=holder.getView(R.id.timetx)
        val replytv:TextView=holder.getView(R.id.replytv)

        val likeName=holder.getView<TextView>(R.id.likeName)
        val dislikeName=holder.getView<TextView>(R.id.dislikename)

        val hottext:ImageView=holder.getView(R.id.hottxt)
        val identityImg:ImageView=holder.getView(R.id.identityImg)

        val picimg:NineGridView=holder.getView(R.id.picimg)
        val likeLine:LinearLayout=holder.getView(R.id.likeLine)
        val dislikeLine:LinearLayout=holder.getView(R.id.dislikeLine)

        val likeimg:ImageView=holder.getView(R.id.likeimg)
        val dislikimg:ImageView=holder.getView(R.id.dislikeimg)


        contanettextview.setOnClickListener {

        }

        // Opens the author's profile, sending user_id as a String extra named relation_id.
        headerimg.setOnClickListener {
            var intent:Intent= Intent(context, OtherPersonActivity::class.java)
            intent.putExtra("relation_id",""+item.user_id)
            context.startActivity(intent)

        }
        // Only 0 and 1 are matched; 2 and any other value show the disliked icon with an unliked
        // thumb.
        when(item.user_action){//评论操作，1为点赞，2为点踩
            0->{
                likeimg.setImageResource(R.drawable.likeimg)
                dislikimg.setImageResource(R.drawable.dontlikeimg)
            }
            1->{
                likeimg.setImageResource(R.drawable.likedimg)
                dislikimg.setImageResource(R.drawable.dontlikeimg)

            }
            else->{
                likeimg.setImageResource(R.drawable.likeimg)
                dislikimg.setImageResource(R.drawable.dislikedimg)

            }
        }

        // Like toggles user_action: 0 goes to 1, 1 goes back to 0, and anything else (a dislike)
        // goes to 1 while taking one from anti_count. E.g. action 2 with praise 5 and anti 3 ends
        // as action 1, praise 6, anti 2.
        likeLine.setOnClickListener {
            when(item.user_action){//0默认  1点赞  2点踩
                0->{//未操作
                    item.user_action=1
                    //点赞
                    item.count?.praise_count=item.count?.praise_count!! +1
                    likeName.text=item.count?.let { it.praise_count }.toString()
                    likeimg.setImageResource(R.drawable.likedimg)
                    dislikimg.setImageResource(R.drawable.dontlikeimg)

                    // Sends the like as action "1", with the author's user_id and the comment_id
                    // as Strings.
                    commentAdapter.commentAdapterListener?.putParse(item.user_id.toString()
                        ,""+item.comment_id, "1",CancelPraiseCallback(item,likeName, likeimg, dislikimg))
                }

                1->{
                    item.user_action=0
                    item.count?.praise_count=item.count?.praise_count!! -1
                    likeName.text=item.count?.let { it.praise_count }.toString()
                    likeimg.setImageResource(R.drawable.likeimg)
                    dislikimg.setImageResource(R.drawable.dontlikeimg)

                    // Undoing a like goes through removeAction, which takes only the comment id.
                    commentAdapter.commentAdapterListener?.removeAction(""+item.comment_id,PraiseCallback(item,likeName, likeimg, dislikimg))

                }

                else -> {
                    //点倒-点赞
                    if (item.count?.anti_count!! >0){
                        // anti_count is lowered only while above 0, so a count of 0 stays 0.
                        item.count?.anti_count =
                            item.count?.anti_count?.minus(1)!!
                    }else{
                        item.count?.anti_count =0
                    }
                    dislikeName.text=item.count?.let { it.anti_count }.toString()

                    item.user_action=1
                    item.count?.praise_count=item.count?.praise_count!! +1
                    likeName.text=item.count?.let { it.praise_count }.toString()
                    likeimg.setImageResource(R.drawable.likedimg)
                    dislikimg.setImageResource(R.drawable.dontlikeimg)

                    //點倒-点赞
                    commentAdapter.commentAdapterListener?.putParse(item.user_id.toString(),""+item.comment_id, "1",
                        CancelPraiseCallbackAlt(item,likeName, likeimg, dislikimg))

                }
            }
        }

        // Dislike mirrors the like branch: 0 goes to 2, 2 goes back to 0, and anything else (a
        // like) goes to 2 while lowering praise_count, which is clamped at 0. E.g. action 1 with
        // praise 0 and anti 4 ends as action 2, praise 0, anti 5.
        dislikeLine.setOnClickListener {
            when(item.user_action){//0默认  1点赞  2点踩
                0->{//未操作
                    item.user_action=2
                    item.count?.anti_count=item.count?.anti_count!! +1
                    dislikeName.text=item.count?.let { it.anti_count }.toString()
                    likeimg.setImageResource(R.drawable.likeimg)
                    dislikimg.setImageResource(R.drawable.dislikedimg)

                    commentAdapter.commentAdapterListener?.putParse(item.user_id.toString(),""+item.comment_id, "2",CancelDislikeCallback(item,dislikeName, likeimg, dislikimg))
                }
                2->{
                    item.user_action=0
                    item.count?.anti_count=item.count?.anti_count!!-1
                    dislikeName.text=item.count?.let { it.anti_count }.toString()
                    likeimg.setImageResource(R.drawable.likeimg)
                    dislikimg.setImageResource(R.drawable.dontlikeimg)

                    commentAdapter.commentAdapterListener?.removeAction(""+item.comment_id,DislikeCallback(item,dislikeName, likeimg, dislikimg))
                }

                else -> {
                    //点赞-点倒
                    if (item.count?.praise_count!!>0){
                        item.count?.praise_count =item.count?.praise_count?.minus(1)!!
                    }else{
                        item.count?.praise_count =0
                    }
                    likeName.text=item.count?.let { it.praise_count }.toString()

                    item.user_action=2

                    item.count?.anti_count=item.count?.anti_count!! +1
                    dislikeName.text=item.count?.let { it.anti_count }.toString()
                    likeimg.setImageResource(R.drawable.likeimg)
                    dislikimg.setImageResource(R.drawable.dislikedimg)


                    // Switching from like to dislike is sent as a single putParse with action "2",
                    // not as a removeAction followed by a new vote.
                    commentAdapter.commentAdapterListener?.putParse(item.user_id.toString(),""+item.comment_id, "2",CancelDislikeCallbackAlt(item,dislikeName, likeimg, dislikimg))

                }
            }
        }
        // The avatar is loaded only when non-null, resolved through getOssUrl on a new
        // ShangKaoApplication instance, with app_icon as placeholder.
        item.avatar?.let { avatar ->
            GlideEngine.createGlideEngine().loadImage(
                context, ShangKaoApplication().getOssUrl(avatar),
                R.mipmap.app_icon,headerimg)
        }

        // A reply to a reply keeps the parent comment id as replyFirst and targets this row's
        // comment and author; content, image and comment_id are passed empty and the hint names
        // this row's nickname.
        replytv.setOnClickListener {
            commentAdapter.commentAdapterListener?.postComments(superItem.comment_id.toString(),"回复 @${item.nickname} 的评论","","",item.comment_id.toString(),item.user_id.toString(),"")

        }

        nickname.text=item.nickname
        school.text=item.school

        SpannableStringUtils.getBuilder("")
        // reply_first_id is compared as a String with reply_id: when they differ the row reads
        // "name:回复@reply_nickname:" with clickable spans on both names, else only "name:" with
        // CommentUserSpan. E.g. reply_first_id "10" and reply_id 10 match, giving the short form.
        val replystr:SpannableStringUtils.Builder=if(item.reply_first_id!=item.reply_id.toString()){
            SpannableStringUtils.getBuilder("${item.nickname}:").setClickSpan(OpenUserProfileSpan(this, item))
                .append("回复").append("@${item.reply_nickname}:")
                .setClickSpan(OpenReplyUserProfileSpan(this, item))
        }else{
            //第一个评论的
            SpannableStringUtils.getBuilder("${item.nickname}:").setClickSpan(CommentUserSpan(this, item))
        }
        // Pictures are assumed when img is neither "[]" nor empty; then a drawable and a clickable
        // 查看图片 link that receives the grid view are appended, otherwise the grid is hidden.
        if (item.img!="[]" && item.img!=""){
            replystr.append("&").setResourceId(R.drawable.catshowimg)
                .append("查看图片").setClickSpan(ShowImagesSpan(item,picimg,this))


        }else{
            picimg.visibility= View.GONE
        }
        val content = item.content
        // Content goes after the names and picture link, so a null content leaves only those
        // parts.
        if (content != null){
            replystr.append(content)
        }

        contanettextview.text = replystr.create()

        // A transparent highlight keeps tapped spans from showing a colored background.
        contanettextview.setHighlightColor(context.resources.getColor(android.R.color.transparent))
        contanettextview.setOnTouchListener(MyLinkMovementMethod.getInstance())

        // Set after the empty listener above, this one is what stays: a tap on the text asks the
        // host to expand all replies of superItem, passing this comment's id.
        contanettextview.setOnClickListener {
            //展开全部评论
            commentAdapter.commentAdapterListener?.expendAllComment(superItem,item.comment_id.toString())
        }
        timetx.text= getTimeAgo(item.created_at)
        // Counts are shown from the data on every bind; a null count object renders as the text
        // "null".
        likeName.text=item.count?.let { it.praise_count }.toString()
        dislikeName.text=item.count?.let { it.anti_count }.toString()

    }


}
