/*
 * Binds CommentData items into rows of a RecyclerView and wires each row's taps to a
 * CommentAdapterListener. Items whose comment_id is one of three fixed marker values are drawn as
 * title or label rows; every other item becomes a full comment row with avatar, reply-aware text,
 * an image grid, like and dislike controls, up to three child replies and a popup menu. Like and
 * dislike taps change the model and the views first, then hand the item and views to the listener
 * in a callback object. The adapter fields mFormTxt, itemSuperCommentId and itemCommentId are read
 * during binding, so they must be set before the list is bound or refreshed for a change to show.
 */
package schema.shangkao.net.activity.ui.comment.adapter

import android.content.Intent
import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.XPopup
import com.makeramen.roundedimageview.RoundedImageView

import schema.shangkao.lib_base.utils.GlideEngine
import schema.shangkao.lib_base.utils.SpannableStringUtils
import schema.shangkao.lib_base.utils.toast
import schema.shangkao.lib_base.utils.getTimeAgo
import schema.shangkao.lib_base.utils.ninegridview.NineGridView
import schema.shangkao.lib_base.utils.ninegridview.data.ImageInfo
import schema.shangkao.net.R
import schema.shangkao.net.ShangKaoApplication
import schema.shangkao.net.activity.ui.comment.data.CommentData
import schema.shangkao.net.activity.ui.comment.pop.ControlPopWondow
import schema.shangkao.net.activity.ui.comment.pop.ReportCommentPopWindow
import schema.shangkao.net.activity.ui.my.OtherPersonActivity
import schema.shangkao.net.activity.ui.my.person.data.HeaderBean
import schema.shangkao.net.widget.TextCollapseView

/**
 * Uses one row layout for every item, and the marker rows reuse it by hiding the comment body, so
 * each view a branch depends on is reset on every bind.
 */
class CommentAdapter :
    BaseQuickAdapter<CommentData, BaseViewHolder>(R.layout.layout_comment_item) {
    /**
     * Every use goes through a null check or safe call, so with no listener the taps still update
     * local counts and icons but nothing is sent onward.
     */
    var commentAdapterListener: CommentAdapterListener? = null
    /**
     * A value of 1 shows the publish-time view on each row. The value is also passed unchanged
     * into the row popup.
     */
    var mFormTxt = 0
    /**
     * A non-empty value switches binding to a mode where rows use the item's own background color,
     * may show a reply prefix, hide the expand line, and send replies and popup actions to this id
     * instead of the row's own comment_id.
     */
    var itemSuperCommentId: String = ""
    /**
     * Names the one comment_id that flashes when it is bound while itemSuperCommentId is set. The
     * flash clears it afterwards, so the flash runs only once.
     */
    var itemCommentId: String = ""
    /**
     * Runs on every bind and recycle. The row is therefore fully reset here: background, tag,
     * visibilities and listeners are set again instead of being assumed from a previous item.
     */
    override fun convert(holder: BaseViewHolder, itemSuper: CommentData) {
        val userHeader = holder.getView<RoundedImageView>(R.id.userheader)
        val picImg = holder.getView<NineGridView>(R.id.picimg)
        val username = holder.getView<TextView>(R.id.username)
        val labelTxt = holder.getView<TextView>(R.id.labelTxt)
        val colleaspView = holder.getView<TextCollapseView>(R.id.colleaspview)
        val fromName = holder.getView<TextView>(R.id.fromName)
        val replyName = holder.getView<TextView>(R.id.replyName)
        val likeName = holder.getView<TextView>(R.id.likeName)
        val dislikeName = holder.getView<TextView>(R.id.dislikename)
        val commentTitle = holder.getView<RelativeLayout>(R.id.commentTitle)
        val commentContent = holder.getView<LinearLayout>(R.id.commentContent)
        val titleTips = holder.getView<TextView>(R.id.titleTips)
        val publishTime = holder.getView<TextView>(R.id.publishTime)
        // Both branches set visibility, because a recycled row may still carry the state from
        // another binding.
        if (mFormTxt == 1) {
            publishTime.setVisibility(View.VISIBLE)
        } else {
            publishTime.setVisibility(View.GONE)
        }

        val likeLine = holder.getView<LinearLayout>(R.id.likeLine)
        val dislikeLine = holder.getView<LinearLayout>(R.id.dislikeLine)
        val likeImg = holder.getView<ImageView>(R.id.likeimg)
        val dislikeImg = holder.getView<ImageView>(R.id.dislikeimg)
        val useridentity = holder.getView<ImageView>(R.id.useridentity)
        val childView = holder.getView<androidx.recyclerview.widget.RecyclerView>(R.id.childview)
        val expendLineView = holder.getView<LinearLayout>(R.id.expendlineview)
        val exAllTv = holder.getView<TextView>(R.id.exAllTv)
        val exAllLineView = holder.getView<RelativeLayout>(R.id.exAlllineView)
        // The child list sits inside this row, so nested scrolling is turned off and a vertical
        // LinearLayoutManager is installed again on each bind.
        childView.setNestedScrollingEnabled(false)
        childView.setHasFixedSize(true)
        childView.setLayoutManager(LinearLayoutManager(context))
        // Resets any background left by a flash or by backgroup on a recycled row before this item
        // is drawn.
        holder.itemView.setBackgroundResource(R.color.white)
        // The delayed flash callbacks compare this tag by identity to tell whether the row still
        // shows the same item when they fire.
        holder.itemView.setTag(R.id.commentContent, itemSuper)
        publishTime.setOnClickListener(View.OnClickListener {
            commentAdapterListener?.shareView(itemSuper)
        })
        // This marker id turns the row into a title row that shows the item's content as its text,
        // and a tap on it only shows a toast.
        if (itemSuper.comment_id == 90000) {
            commentTitle.setVisibility(View.VISIBLE)
            commentContent.setVisibility(View.GONE)
            labelTxt.setVisibility(View.GONE)
            titleTips.setText(itemSuper.content)
            holder.itemView.setOnClickListener(View.OnClickListener {
                toast("更多热门")
            })
        } else if (itemSuper.comment_id == 90001 || itemSuper.comment_id == 90002) {
            commentTitle.setVisibility(View.GONE)
            commentContent.setVisibility(View.GONE)
            labelTxt.setVisibility(View.VISIBLE)
            holder.itemView.setOnClickListener(null)
            if (itemSuper.comment_id == 90001) {
                labelTxt.setText("热门评论")
            } else {
                labelTxt.setText("最新评论")
            }
        } else {
            // Everything from here down to the end of this branch applies to real comments only.
            labelTxt.setVisibility(View.GONE)
            commentTitle.setVisibility(View.GONE)
            commentContent.setVisibility(View.VISIBLE)
            titleTips.setText("")
            // Opens the other user's profile, with user_id passed as a string extra.
            userHeader.setOnClickListener(View.OnClickListener {
                val intent = Intent(context, OtherPersonActivity::class.java)
                intent.putExtra("relation_id", "" + itemSuper.user_id)
                context.startActivity(intent)
            })

            val avatar = itemSuper.avatar
            // When avatar is null no load is issued, and the view shows the app icon.
            if (avatar != null) {
                GlideEngine.createGlideEngine().loadImage(
                    context,
                    ShangKaoApplication().getOssUrl(avatar),
                    R.mipmap.app_icon,
                    userHeader
                )
            } else {
                userHeader.setImageResource(R.mipmap.app_icon)
            }
            // Sets the icons from user_action, where 1 means liked and any value other than 0 or 1
            // is drawn as disliked.
            when (itemSuper.user_action) {
                0 -> {
                    likeImg.setImageResource(R.drawable.likeimg)
                    dislikeImg.setImageResource(R.drawable.dontlikeimg)
                }
                1 -> {
                    likeImg.setImageResource(R.drawable.likedimg)
                    dislikeImg.setImageResource(R.drawable.dontlikeimg)
                }
                else -> {
                    likeImg.setImageResource(R.drawable.likeimg)
                    dislikeImg.setImageResource(R.drawable.dislikedimg)
                }
            }
            // Likes are applied optimistically. The count, the icons and user_action change before
            // the request, and the callback receives the item and these views. The `!!` calls
            // require count to be non-null, and a null count throws here.
            likeLine.setOnClickListener(View.OnClickListener {
                // From neutral the like count rises by one. From liked it falls by one. The last
                // branch covers any other state, which is drawn as disliked.
                if (itemSuper.user_action == 0) {
                    itemSuper.count?.praise_count = itemSuper.count?.praise_count!! + 1
                    likeName.setText(itemSuper.count?.praise_count.toString())

                    likeImg.setImageResource(R.drawable.likedimg)
                    dislikeImg.setImageResource(R.drawable.dontlikeimg)
                    itemSuper.user_action = 1
                    commentAdapterListener?.putParse(
                        itemSuper.user_id.toString(), itemSuper.comment_id.toString(), "1",
                        PraiseCancelCallback(
                            itemSuper,
                            likeName,
                            likeImg,
                            dislikeImg
                        ))
                } else if (itemSuper.user_action == 1) {
                    itemSuper.count?.praise_count = itemSuper.count?.praise_count!! - 1
                    likeName.setText(itemSuper.count?.praise_count.toString())
                    likeImg.setImageResource(R.drawable.likeimg)
                    dislikeImg.setImageResource(R.drawable.dontlikeimg)
                    itemSuper.user_action = 0
                    //取消点击点赞
                    commentAdapterListener?.removeAction(
                        itemSuper.comment_id.toString(),
                        PraiseCallback(itemSuper, likeName, likeImg, dislikeImg))
                } else {
                    // Switching from dislike to like lowers the dislike count with a floor of zero
                    // and raises likes by one. For example, anti 0 and praise 4 become anti 0 and
                    // praise 5.
                    if (itemSuper.count?.anti_count!! > 0) {
                        itemSuper.count
                            ?.anti_count = itemSuper.count?.anti_count!! - 1
                    } else {
                        itemSuper.count?.anti_count = 0
                    }
                    dislikeName.setText(itemSuper.count?.anti_count.toString())
                    itemSuper.count
                        ?.praise_count = itemSuper.count?.praise_count!! + 1
                    likeName.setText(itemSuper.count?.praise_count.toString())
                    likeImg.setImageResource(R.drawable.likedimg)
                    dislikeImg.setImageResource(R.drawable.dontlikeimg)
                    itemSuper.user_action = 1
                    //点赞切换
                    commentAdapterListener?.putParse(
                        itemSuper.user_id.toString(), itemSuper.comment_id.toString(), "1",
                        PraiseCancelCallbackSecond(itemSuper, likeName, likeImg, dislikeImg))
                }

            })

            // Mirrors the like handler, using action 2 and the request value "2". The callback
            // gets dislikeName rather than likeName.
            dislikeLine.setOnClickListener(View.OnClickListener {
                if (itemSuper.user_action == 0) {
                    itemSuper.count?.anti_count = itemSuper.count?.anti_count!! + 1
                    dislikeName.setText(itemSuper.count?.anti_count.toString())
                    likeImg.setImageResource(R.drawable.likeimg)
                    dislikeImg.setImageResource(R.drawable.dislikedimg)
                    itemSuper.user_action = 2
                    commentAdapterListener?.putParse(
                        itemSuper.user_id.toString(), itemSuper.comment_id.toString(), "2",
                        AntiCancelCallback(itemSuper, dislikeName, likeImg, dislikeImg))
                } else if (itemSuper.user_action == 2) {
                    itemSuper.count?.anti_count = itemSuper.count?.anti_count!! - 1
                    dislikeName.setText(itemSuper.count?.anti_count.toString())
                    itemSuper.user_action = 0
                    likeImg.setImageResource(R.drawable.likeimg)
                    dislikeImg.setImageResource(R.drawable.dontlikeimg)
                    //取消点击踩
                    commentAdapterListener?.removeAction(
                        itemSuper.comment_id.toString(),
                        AntiCallback(itemSuper, dislikeName, likeImg, dislikeImg))

                } else {
                    // Switching from like to dislike lowers praise with a floor of zero and raises
                    // anti by one. For example, praise 3 and anti 1 become praise 2 and anti 2.
                    if (itemSuper.count?.praise_count!! > 0) {
                        itemSuper.count
                            ?.praise_count = itemSuper.count?.praise_count!! - 1
                    } else {
                        itemSuper.count?.praise_count = 0
                    }
                    likeName.setText(itemSuper.count?.praise_count.toString())
                    itemSuper.count?.anti_count = itemSuper.count?.anti_count!! + 1
                    dislikeName.setText(itemSuper.count?.anti_count.toString())
                    likeImg.setImageResource(R.drawable.likeimg)
                    dislikeImg.setImageResource(R.drawable.dislikedimg)
                    itemSuper.user_action = 2
                    //踩切换
                    commentAdapterListener?.putParse(
                        itemSuper.user_id.toString(), itemSuper.comment_id.toString(), "2",
                        AntiCancelCallbackSecond(
                            itemSuper,
                            dislikeName,
                            likeImg,
                            dislikeImg
                        ))

                }
            })

            // Shows the school, or a fixed default label when school is null or empty, then two
            // spaces, then the getTimeAgo text with all spaces removed.
            fromName.setText(

                StringBuilder()
                    .append(
                        if (itemSuper.school == null || itemSuper.school.length == 0) {
                            "上考用户"
                        } else {
                            itemSuper.school
                        }
                    )
                    .append("  ")
                    .append(getTimeAgo(itemSuper.created_at).replace(" ", ""))
                    .toString()
            )
            username.setText(itemSuper.nickname)
            var stringBuilder = SpannableStringUtils.getBuilder("")
            // Reply-prefix text and flashing apply only when itemSuperCommentId is set. Otherwise
            // the text is the plain content.
            if (itemSuperCommentId.length > 0) {
                //闪烁一下

                holder.itemView.setBackgroundColor(itemSuper.backgroup)
                // The flash fires only for the row whose comment_id string equals itemCommentId.
                // It waits 500 ms, tints the row, then restores backgroup 1000 ms later, so it
                // ends about 1.5 s after binding.
                if (itemCommentId.length > 0 && itemSuper.comment_id.toString() == itemCommentId) {
                    holder.itemView.postDelayed({
                        if (holder.itemView.getTag(R.id.commentContent) === itemSuper) {
                            holder.itemView.setBackgroundColor(Color.parseColor("#22FF7D3F"))
                        }
                        holder.itemView.postDelayed({
                            if (holder.itemView.getTag(R.id.commentContent) === itemSuper) {
                                holder.itemView.setBackgroundColor(itemSuper.backgroup)
                            }
                            // Cleared even when the row was recycled in the meantime, so a later
                            // bind will not flash again.
                            itemCommentId = ""
                        }, 1000)
                    }, 500)
                }

                // When reply_id, as a string, differs from reply_first_id, the text starts with a
                // fixed reply word and a clickable "@nickname:" that opens the replied-to user's
                // profile. A null content then adds only a space.
                if (itemSuper.reply_id.toString() != itemSuper.reply_first_id) {
                    stringBuilder = SpannableStringUtils.getBuilder("回复")
                        .append("@" + itemSuper.reply_nickname + ":")
                        .setClickSpan(object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                val intent =
                                    Intent(context, OtherPersonActivity::class.java)
                                intent.putExtra(
                                    "relation_id",
                                    "" + itemSuper.reply_user_id
                                )
                                context.startActivity(intent)
                            }

                            // Drops the default underline and applies the app color, so the name
                            // looks like styled text instead of a link.
                            override fun updateDrawState(ds: TextPaint) {
                                super.updateDrawState(ds)
                                ds.setUnderlineText(false)
                                ds.setColor(context.resources.getColor(R.color.sk_base_darker_16648A))
                            }
                        }).append(" " + (itemSuper.content ?: ""))
                } else {
                    // A fresh builder is made here because stringBuilder was already created
                    // earlier from an empty string.
                    stringBuilder = SpannableStringUtils.getBuilder("")
                    if (itemSuper.content != null) {
                        stringBuilder.append(itemSuper.content)
                    }
                }
            } else {
                //一级评论
                stringBuilder = SpannableStringUtils.getBuilder("")
                if (itemSuper.content != null) {
                    stringBuilder.append(itemSuper.content)
                }
            }
            // isShow is passed in so an expanded text stays expanded after the row is rebound.
            // The listener below records the expansion on the model.
            colleaspView.setText(stringBuilder.create(), itemSuper.isShow)
            colleaspView.setListener1(CommentExpandListener(itemSuper))
            // Only an empty, non-null content hides the text view. Null content leaves it visible
            // with an empty span.
            if (itemSuper.content != null && itemSuper.content.length == 0) {
                colleaspView.setVisibility(View.GONE)
            } else {
                colleaspView.setVisibility(View.VISIBLE)
            }
            likeName.setText(itemSuper.count?.praise_count.toString())
            dislikeName.setText(itemSuper.count?.anti_count.toString())
            // The first argument is the reply target: itemSuperCommentId when it is set, or this
            // comment's own id. The hint text names this comment's author.
            replyName.setOnClickListener(View.OnClickListener {
                if (commentAdapterListener != null) {
                    commentAdapterListener!!.postComments(
                        if (itemSuperCommentId.length > 0) {
                            itemSuperCommentId
                        } else {
                            "" + itemSuper.comment_id
                        },
                        "回复 @" + itemSuper.nickname + " 的评论", "", "", "" + itemSuper.comment_id,
                        "" + itemSuper.user_id, ""
                    )
                }
            })
            // The img value must be a JSON array of HeaderBean. Null, an empty string and "[]"
            // skip parsing, and any parse exception hides the grid.
            if (itemSuper.img != null && itemSuper.img != "[]" && itemSuper.img != "") {
                try {
                    val headerList1 = Gson().fromJson<java.util.ArrayList<HeaderBean>>(
                        itemSuper.img,
                        object : TypeToken<java.util.ArrayList<HeaderBean>>() {}.type
                    )
                    // An empty parsed list hides the grid.
                    if (headerList1.isEmpty()) {
                        picImg.setVisibility(View.GONE)
                    } else {
                    val imageUrlList: java.util.ArrayList<ImageInfo> = java.util.ArrayList<ImageInfo>()
                    for (i in headerList1.indices) {
                        val imageInfo = ImageInfo()
                        // The same URL serves as both the thumbnail and the large image, and each
                        // entry's width and height are passed through to the grid.
                        imageInfo.bigImageUrl = headerList1[i].img
                        imageInfo.thumbnailUrl = headerList1[i].img
                        imageInfo.imageViewWidth = headerList1[i].width
                        imageInfo.imageViewHeight = headerList1[i].height
                        imageUrlList.add(imageInfo)
                    }
                    picImg.setVisibility(View.VISIBLE)
                    picImg.setMaxSize(1)
                    val adapter = CommentImageAdapter(imageUrlList, context)
                    picImg.setAdapter(adapter)
                    }
                } catch (e: Exception) {
                    picImg.setVisibility(View.GONE)
                }
            } else {
                picImg.setVisibility(View.GONE)
            }

            // The expand section shows only when itemSuperCommentId is empty and the item has
            // replies. The "all replies" line needs reply_count above 3, so a count of 5 shows
            // that line with 5 and a count of 3 hides it.
            if (itemSuperCommentId.length > 0) {
                expendLineView.setVisibility(View.GONE)
            } else {
                if (itemSuper.reply_list.isEmpty()) {
                    expendLineView.setVisibility(View.GONE)
                } else {
                    expendLineView.setVisibility(View.VISIBLE)
                    val count = itemSuper.count
                    if (count != null) {
                        val allSize = count.reply_count
                        if (allSize > 3) {
                            exAllLineView.setVisibility(View.VISIBLE)
                            exAllTv.setText("共回复" + allSize + "条")
                        } else {
                            exAllLineView.setVisibility(View.GONE)
                        }
                    }
                }
            }

            // A tap on the row opens the action popup, with the same target-id choice as the reply
            // button. The `!!` on count means a row whose count is null throws when tapped.
            holder.itemView.setOnClickListener(View.OnClickListener {
                XPopup.Builder(context)
                    .hasBlurBg(true)
                    .moveUpToKeyboard(false)
                    .asCustom(
                        ControlPopWondow(
                            context,
                            mFormTxt,
                            "" + itemSuper.user_id,
                            itemSuper.count!!.reply_count,
                            itemSuper.created_at,
                            "<font color='#9A99A7'>@" + itemSuper.nickname + ":</font>" + itemSuper.content,
                            CommentActionHandler(
                                this, if (itemSuperCommentId.length > 0) {
                                    itemSuperCommentId
                                } else {
                                    "" + itemSuper.comment_id
                                },
                                itemSuper
                            )
                        )
                    )
                    .show()
            })
            // A new child adapter is made on each bind and takes both this adapter and the parent
            // item.
            val childCommentAdapter = CommentChildAdapter(this, itemSuper)
            childView.setAdapter(childCommentAdapter)
            // At most three replies are shown inline. With 5 replies, subList(0, 3) passes a view
            // of the first three, and the rest are reached through the expand line.
            if (itemSuper.reply_list.size > 3) {
                val mlist = itemSuper.reply_list.subList(0, 3)
                childCommentAdapter.setList(mlist)
            } else {
                childCommentAdapter.setList(itemSuper.reply_list)
            }

            // Passes the item and an empty string on to the listener.
            expendLineView.setOnClickListener(View.OnClickListener {
                commentAdapterListener?.expendAllComment(itemSuper, "")
            })
        }
    }

    /**
     * Opens the report popup. When a reason is picked, the given comment id, the chosen report id
     * and the reason go to the listener, and nothing is sent if no listener is set.
     */
    fun showReportWindow(id: String) {
        XPopup.Builder(context)
            .hasBlurBg(true)
            .asCustom(
                ReportCommentPopWindow(
                    context
                ) { reportId: String, reason: String ->
                    commentAdapterListener?.reportReasonComment(id, reportId, reason)
                }
            )
            .show()
    }

    /**
     * Sets the same property that callers can also assign directly.
     */
    fun setAdapterListener(commentAdapterListener: CommentAdapterListener) {
        this.commentAdapterListener = commentAdapterListener
    }


}
