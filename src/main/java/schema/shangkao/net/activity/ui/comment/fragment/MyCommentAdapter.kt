/*
 * Binds each comment item of a MyCommentFragment into one list row. The row shows the fragment's
 * own avatar and nickname, the comment text with an optional image link, an optional quoted reply,
 * the source title and the like and dislike counts. Clicks on the source, the row and the reply
 * area are sent to screens or fragment methods chosen by the fragment's module_type. The like and
 * dislike handlers in the companion change the item and the row's views at once. They then call
 * fragment.putParse or fragment.removeAction, passing a callback object built from the same item
 * and views.
 */
package schema.shangkao.net.activity.ui.comment.fragment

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
import schema.shangkao.lib_base.utils.SpannableStringUtils
import schema.shangkao.lib_base.utils.getTimeAgo
import schema.shangkao.net.R
import schema.shangkao.net.ShangKaoApplication
import schema.shangkao.net.activity.ui.comment.SingleCommentActivity
import schema.shangkao.net.activity.ui.comment.data.MyCommentDataItem
import schema.shangkao.net.activity.ui.comment.data.OtherParam
import schema.shangkao.net.activity.ui.forum.ForumDetailActivity
import schema.shangkao.net.activity.ui.my.OtherPersonActivity
import schema.shangkao.net.activity.ui.question.exam.QuestionExamInfoActivity
import schema.shangkao.net.activity.ui.question.exam.QuestionUnitInfoActivity
import schema.shangkao.net.activity.ui.shop.ShopInfoActivity
import schema.shangkao.net.widget.TextCollapseView

/**
 * The fragment is held for the whole adapter life, because every row reads its module_type,
 * nickname, avatarimg and arguments, and calls its methods.
 */
class MyCommentAdapter(val fragment: MyCommentFragment) : BaseQuickAdapter<MyCommentDataItem,BaseViewHolder>(
    R.layout.layout_my_comment_list) {
    /**
     * Runs for each bound row, including recycled holders. That is why every visibility and icon
     * below is set in both branches rather than only when it changes.
     */
    override fun convert(holder: BaseViewHolder, item: MyCommentDataItem) {
        val colle = holder.getView<TextCollapseView>(R.id.colleaspview)
        val ava = holder.getView<RoundedImageView>(R.id.avatar)
        val nickname = holder.getView<TextView>(R.id.nickname)
        val content = holder.getView<TextView>(R.id.content)
        val da = holder.getView<TextView>(R.id.fromName)
        val otherComment = holder.getView<TextView>(R.id.othercomment)
        val fromsource = holder.getView<LinearLayout>(R.id.fromsource)
        val commentnumLine = holder.getView<LinearLayout>(R.id.commentnumLine)
        val liketv = holder.getView<TextView>(R.id.likeName)
        val likeimg = holder.getView<ImageView>(R.id.likeimg)
        val likeline = holder.getView<LinearLayout>(R.id.likeLine)
        val dislikeline = holder.getView<LinearLayout>(R.id.dislikeLine)
        val dislikeimg = holder.getView<ImageView>(R.id.dislikeimg)
        val disliketv = holder.getView<TextView>(R.id.dislikename)
        val zczline = holder.getView<LinearLayout>(R.id.zccLineview)


        // The source target depends on fragment.module_type. For "1" the fragment records obj_id
        // in clickQid before questionInfo(item) runs. "2", "4", "5" and "6" open an activity with
        // obj_id as a string extra. Any other value, such as "3", makes the click do nothing.
        fromsource.setOnClickListener {
            when(fragment.module_type){
                "1" ->{
                    fragment.clickQid = item.obj_id
                    fragment.questionInfo(item)
                }
                "2" ->{
                    var intent = Intent(fragment.requireActivity(), QuestionUnitInfoActivity::class.java)
                    intent.putExtra("unit_id", item.obj_id.toString())
                    intent.putExtra("colour_type", "")
                    fragment.startActivity(intent)
                }
                "4" ->{
                    var intent =  Intent(fragment.activity, ShopInfoActivity::class.java)
                    intent.putExtra("shop_id", item.obj_id.toString())
                    fragment.startActivity(intent)
                }
                "5" ->{
                    var intent = Intent(fragment.activity, QuestionExamInfoActivity::class.java)
                    intent.putExtra("exam_id", item.obj_id.toString())
                    fragment.startActivity(intent)
                }
                "6" ->{
                    val intent = Intent(fragment.requireActivity(), ForumDetailActivity::class.java)
                    intent.putExtra("obj_id",  item.obj_id.toString())
                    intent.putExtra("topic_name", "")
                    fragment.startActivity(intent)
                }
            }
        }

        // The zccLineview block is hidden only for module "4". It is set back to visible
        // otherwise, so a recycled row never keeps a hidden state.
        if (fragment.module_type == "4"){
            zczline.visibility = View.GONE
        }else{
            zczline.visibility = View.VISIBLE
        }

        // A reply is opened against this comment: reply_first_id keeps the thread, and comment_id
        // and user_id name the comment being answered. The prompt uses fragment.nickname because
        // every row shows the fragment's nickname as author.
        commentnumLine.setOnClickListener {
            fragment.publishComment(
                item.other_param,
                item.obj_id.toString(),
                item.reply_first_id.toString(),
                "回复 @" + fragment.nickname + " 的评论",
                "",
                "",
                item.comment_id.toString(),
                item.user_id.toString(),
                "")
        }

        liketv.setText(item.count?.praise_count.toString())
        disliketv.setText(item.count?.anti_count.toString())

        // user_action 0 is neutral and 1 is liked. Any other value is drawn as disliked, so 2 and
        // unexpected codes look the same.
        when (item.user_action) {
            0 -> {
                // Before
                likeimg.setImageResource(R.drawable.likeimg)
                dislikeimg.setImageResource(R.drawable.dontlikeimg)
            }
            1 -> {
                // Liked
                likeimg.setImageResource(R.drawable.likedimg)
                dislikeimg.setImageResource(R.drawable.dontlikeimg)
            }
            else -> {
                // Disliked
                likeimg.setImageResource(R.drawable.likeimg)
                dislikeimg.setImageResource(R.drawable.dislikedimg)
            }
        }
        // The handlers get this row's views and the item itself. They mutate item.user_action and
        // item.count, so a later rebind of the row shows the new state.
        likeline.setOnClickListener { onLikeClick(item, liketv, likeimg, dislikeimg, fragment, disliketv, it) }
        dislikeline.setOnClickListener { onDislikeClick(item, disliketv, likeimg, dislikeimg, fragment, liketv, it) }


        // The quote is built in a fixed order. First the reply author's name and a colon, made
        // clickable by ReplyUserSpan. Next, only when reply_comment_img is non-empty, an "&"
        // carrying the catshowimg resource and a "查看图片" link handled by ReplyImageSpan. Last comes
        // the reply text.
        if (item.reply_comment_content.length >0){
            otherComment.visibility = View.VISIBLE

            val builder = SpannableStringUtils.getBuilder(item.reply_comment_nickname+":");
            builder.setClickSpan(ReplyUserSpan(this,item))
            if (item.reply_comment_img != null && !item.reply_comment_img.isEmpty()){
                builder.append("&").setResourceId(R.drawable.catshowimg)
                    .append("查看图片")
                    .setClickSpan(ReplyImageSpan(item,this))
            }
            builder.append(item.reply_comment_content)
            otherComment.text = builder.create()
            // The transparent highlight keeps tapped spans from flashing a colour.
            // MyLinkMovementMethod is set as the touch listener so the click spans respond to
            // taps.
            otherComment.highlightColor = context.resources.getColor(android.R.color.transparent)
            otherComment.setOnTouchListener(MyLinkMovementMethod.getInstance())
        }else{
            otherComment.visibility = View.GONE
        }

        val time = holder.getView<TextView>(R.id.time)


        // The avatar is loaded only when the fragment has an avatarimg. The stored value is turned
        // into a full address by getOssUrl first.
        if (fragment.avatarimg != null){
            var im = GlideEngine.createGlideEngine();
            im.loadImage(context,ShangKaoApplication().getOssUrl(fragment.avatarimg), ava);
        }
        nickname.text = fragment.nickname
        // The avatar and the nickname both open OtherPersonActivity with the same relation_id, the
        // item's user_id.
        ava.setOnClickListener {
            val intent = Intent(context, OtherPersonActivity::class.java)
            intent.putExtra("relation_id", "${item.user_id}")
            context.startActivity(intent)
        }
        nickname.setOnClickListener {
            val intent = Intent(context, OtherPersonActivity::class.java)
            intent.putExtra("relation_id", "${item.user_id}")
            context.startActivity(intent)
        }
        //设置内容
        val builder = SpannableStringUtils.getBuilder("");
        if (item.img != null && !item.img.isEmpty() && item.img.size > 0){
            builder.append("&").setResourceId(R.drawable.catshowimg)
                .append("查看图片")
                .setClickSpan(ContentImageSpan(item,this))
        }
        if (item.content != null){
            builder.append(item.content)
        }

        // The collapse view gets item.isShow as its expand flag and a listener built from the same
        // item.
        colle.setText(builder.create(),item.isShow)
        colle.setListener1(ExpandStateListener(item));

        // created_at is shown as relative time text.
        time.text = getTimeAgo(item.created_at)
        // obj_content is the title of the source that the comment was written under.
        da.text = item.obj_content
        // For module "4" a row tap does nothing. Otherwise module_type is read from the fragment's
        // arguments rather than fragment.module_type. For "1", other_param is parsed with Gson
        // into OtherParam, once for each id. For example, if it parses to chapter_id 12,
        // identity_id 3 and unit_id 7, the extras become "12", "3" and "7". For other modules all
        // three stay "0", and chapter_parent_id is always "0".
        holder.itemView.setOnClickListener{
            if (fragment.module_type == "4"){

            }else{
                var module_type = fragment.arguments?.getString("module_type").toString()

                var chapter_id = "0"
                var identity_id = "0"
                var unit_id = "0"
                if (module_type == "1"){
                    chapter_id = "${Gson().fromJson(
                        item.other_param.toString(),
                        OtherParam::class.java
                    ).chapter_id}"
                    identity_id = "${ Gson().fromJson(
                        item.other_param.toString(),
                        OtherParam::class.java
                    ).identity_id}"
                    unit_id = "${ Gson().fromJson(
                        item.other_param.toString(),
                        OtherParam::class.java
                    ).unit_id}"
                }

                val intent = Intent(fragment.requireActivity(), SingleCommentActivity::class.java)
                intent.putExtra("comment_id","${item.comment_id}")
                intent.putExtra("obj_id", "${item.obj_id}")
                intent.putExtra("module_type", module_type)
                intent.putExtra("chapter_id",  chapter_id)
                intent.putExtra("chapter_parent_id", "0")
                intent.putExtra("unit_id", unit_id)
                intent.putExtra("identity_id", identity_id)
                intent.putExtra("reply_first_id", "${item.reply_first_id}")
                fragment.startActivity(intent)
            }
        }
    }


    /**
     * The handlers live in the companion, so they can't reach adapter state and receive every view
     * they touch as a parameter.
     */
    companion object {
        /**
         * Has three transitions, keyed on user_action: neutral to liked, liked to neutral, and any
         * other value to liked. The views change before the server call.
         */
        fun onLikeClick(
            item: MyCommentDataItem,
            liketv: TextView,
            likeimg: ImageView,
            dislikeimg: ImageView,
            fragment: MyCommentFragment,
            disliketv: TextView,
            view: View
        ) {
            // Neutral to liked: praise_count goes up by one, for example 4 to 5. The like is sent
            // with action "1" and a PraiseCancel callback.
            if (item.user_action == 0) {
                // Before -> Like
                item.user_action = 1
                item.count?.praise_count = (item.count?.praise_count ?: 0) + 1
                liketv.text = item.count?.praise_count.toString()
                likeimg.setImageResource(R.drawable.likedimg)
                dislikeimg.setImageResource(R.drawable.dontlikeimg) // Ensure dislike image is reset

                fragment.putParse(
                    item.obj_id.toString(),
                    item.user_id.toString(),
                    "${item.comment_id}", "1",
                    PraiseCancel(item, liketv, likeimg, dislikeimg)
                )
            } else if (item.user_action == 1) {
                // Liked -> Before
                item.user_action = 0
                item.count?.praise_count = (item.count?.praise_count ?: 0) - 1
                liketv.text = item.count?.praise_count.toString()
                likeimg.setImageResource(R.drawable.likeimg)
                dislikeimg.setImageResource(R.drawable.dontlikeimg) // Ensure dislike image is reset

                // Liked to neutral: praise_count goes down by one, for example 5 to 4. The action
                // is removed by comment_id, with a PraiseAdd callback.
                fragment.removeAction(
                    "${item.comment_id}",
                    PraiseAdd(item, liketv, likeimg, dislikeimg)
                )
            } else {
                // Dontlike -> Like
                if (item.count?.anti_count!! > 0) {
                    // Switching from dislike lowers anti_count by one but never below zero: 3
                    // becomes 2, and 0 stays 0. praise_count then goes up by one.
                    item.count?.anti_count = (item.count?.anti_count ?: 0) - 1
                } else {
                    item.count?.anti_count = 0
                }
                disliketv.text = item.count?.anti_count.toString()
                item.user_action = 1
                item.count?.praise_count = (item.count?.praise_count ?: 0) + 1
                liketv.text = item.count?.praise_count.toString()
                likeimg.setImageResource(R.drawable.likedimg)
                dislikeimg.setImageResource(R.drawable.dontlikeimg) // Ensure dislike image is reset

                // The switch is sent as a plain like, action "1", with a PraiseCancelDuplicate
                // callback and no separate dislike removal.
                fragment.putParse(
                    item.obj_id.toString(),
                    item.user_id.toString(),
                    "${item.comment_id}", "1",
                    PraiseCancelDuplicate(item, liketv, likeimg, dislikeimg)
                )
            }
        }

        /**
         * Mirrors onLikeClick with action "2". Neutral goes to disliked, disliked goes to neutral,
         * and any other value, including 1, goes to disliked.
         */
        fun onDislikeClick(
            item: MyCommentDataItem,
            disliketv: TextView,
            likeimg: ImageView,
            dislikeimg: ImageView,
            fragment: MyCommentFragment,
            liketv: TextView,
            view: View
        ) {
            // Neutral to disliked: anti_count goes up by one, for example 2 to 3. The dislike is
            // sent with action "2" and an AntiCancel callback.
            if (item.user_action == 0) {
                // Before -> Dislike
                item.user_action = 2
                item.count?.anti_count = (item.count?.anti_count ?: 0) + 1
                disliketv.text = item.count?.anti_count.toString()
                likeimg.setImageResource(R.drawable.likeimg)
                dislikeimg.setImageResource(R.drawable.dislikedimg)

                fragment.putParse(
                    item.obj_id.toString(),
                    item.user_id.toString(),
                    "${item.comment_id}", "2",
                    AntiCancel(item, disliketv, likeimg, dislikeimg)
                )
            } else if (item.user_action == 2) {
                // Disliked -> Before
                item.user_action = 0
                // Disliked to neutral: anti_count goes down by one without a floor. The action is
                // removed by comment_id with an AntiAdd callback.
                item.count?.anti_count = (item.count?.anti_count ?: 0) - 1
                disliketv.text = item.count?.anti_count.toString()
                likeimg.setImageResource(R.drawable.likeimg)
                dislikeimg.setImageResource(R.drawable.dontlikeimg)

                fragment.removeAction(
                    "${item.comment_id}",
                    AntiAdd(item, disliketv, likeimg, dislikeimg)
                )
            } else {
                // Liked -> Dislike
                if (item.count?.praise_count!! > 0) {
                    // Switching from like lowers praise_count but never below zero: 5 becomes 4,
                    // and 0 stays 0. anti_count then goes up by one.
                    item.count?.praise_count = (item.count?.praise_count ?: 0) - 1
                } else {
                    item.count?.praise_count = 0
                }
                liketv.text = item.count?.praise_count.toString()
                item.user_action = 2
                item.count?.anti_count = (item.count?.anti_count ?: 0) + 1
                disliketv.text = item.count?.anti_count.toString()
                likeimg.setImageResource(R.drawable.likeimg)
                dislikeimg.setImageResource(R.drawable.dislikedimg)

                // The switch is sent as a plain dislike, action "2", with an AntiCancelDuplicate
                // callback.
                fragment.putParse(
                    item.obj_id.toString(),
                    item.user_id.toString(),
                    "${item.comment_id}", "2",
                    AntiCancelDuplicate(item, disliketv, likeimg, dislikeimg)
                )
            }
        }
    }

}
