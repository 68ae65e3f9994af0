/*
 * Renders each question title with every #@…@# segment turned into a clickable, underlined blank,
 * and marks the playing row with a frame animation. When answers are hidden, tapping a blank
 * toggles it between transparent and orange. Each tap saves every blank's state into
 * item.lineSpace under "questionId@index" and posts an event, and the next bind restores the
 * colours from that map. When answers are shown, every blank is orange and taps change nothing.
 */
package schema.shangkao.net.activity.ui.question.adapter

import android.graphics.drawable.AnimationDrawable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import schema.shangkao.lib_base.utils.EventBusMessage
import schema.shangkao.lib_base.utils.EventBusUtils
import schema.shangkao.net.R
import schema.shangkao.net.activity.ui.question.data.AnswerSheetData
import schema.shangkao.net.widget.CustomClickableSpan
import schema.shangkao.net.widget.UnderLineOptions
import schema.shangkao.net.widget.UnderlineTextView

class QuestionEssentialSummaryAdapter(val layoutRes: Int, var isShowAnswer: Boolean) :
    BaseQuickAdapter<AnswerSheetData, BaseViewHolder>(layoutRes) {
    /**
     * -1 matches no bound row, so no play animation runs until setContentPlayPosition is called.
     */
    var playPosition: Int = -1

    fun setContentPlayPosition(position: Int) {
        playPosition = position
        // Rebinds every row, so the row that was playing before goes back to the static icon.
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: AnswerSheetData) {
        val rlTitleUnderline = holder.getView<View>(R.id.rl_title_underline) as RelativeLayout
        // Rows with question_id -1 hide the whole title area and skip all span work.
        if (item.question_id == -1) {
            rlTitleUnderline.visibility = View.GONE
        } else {
            rlTitleUnderline.visibility = View.VISIBLE
            // A fresh list is made on each bind, and this bind's click listeners capture it, so
            // taps change only these options.
            var lines: MutableList<UnderLineOptions> = ArrayList()
            val title: UnderlineTextView = holder.getView(R.id.tv_title_underline)

            val pattern = Regex("#@(.*?)@#")
            var newText = item.sort.toString()+ "." + item.title + "\n"
            val matcher = pattern.findAll(newText)
            // The markers are stripped after matching, so the match ranges refer to the marked-up
            // text and must be shifted below.
            newText = newText.replace("@#", "").replace("#@", "")
            val clickableSpannableString = SpannableString(newText)
            // Each marker pair removes 4 characters. In "1.#@ab@#x#@cd@#" the second match spans
            // 9..14, which gives start 9-4=5 and end 15-8=7, so the span covers "cd" in "1.abxcd".
            val left = 4
            val right = 4
            var lineSpace : HashMap<String,Boolean>? = null

            // Saved blank states from earlier taps, used below to restore each blank's colour.
            item.lineSpace?.let {
                lineSpace = it
            }

            for ((countView, result) in matcher.withIndex()) {
                val start = result.range.first
                val end = result.range.last
                var clickableSpan: CustomClickableSpan = CustomClickableSpan()
                clickableSpan.setOnClickLineListener(object : CustomClickableSpan.OnClickLineListener{
                    override fun onClick(
                        v: View?,
                        content: String?,
                        x: Int,
                        y: Int,
                        mStart: Int,
                        mEnd: Int
                    ) {
                        // isShowAnswer is read at tap time, so setIsShowAnswer changes tap
                        // behaviour without a rebind.
                        if (!isShowAnswer){
                            if (lines.isNotEmpty()){
                                val map = HashMap<String,Boolean>()
                                for (iBase in lines.indices) {
                                    // The tapped blank is found by its span offsets, which are
                                    // unique per blank.
                                    if (lines[iBase].lineStart == mStart && lines[iBase].lineEnd == mEnd){
                                        if (lines[iBase].showContent){
                                            lines[iBase].showContent = false
                                            lines[iBase].clickableSpan!!.setCorlor(context.resources.getColor(R.color.transparency))
                                        }else{
                                            lines[iBase].showContent = true
                                            lines[iBase].clickableSpan!!.setCorlor(context.resources.getColor(R.color.color_ff7d00))
                                        }
                                    }
                                    // The map is rebuilt for all blanks, and iBase follows the
                                    // same order as countView, which is what restoring relies on.
                                    map[item.question_id.toString() + "@" + iBase] = lines[iBase].showContent
                                }
                                // Saving the map on the item lets the next bind restore these
                                // states, and invalidate redraws the underlines at once.
                                item.lineSpace = map
                                title.invalidate()
                            }
                            EventBusUtils.postEvent(EventBusMessage<Any>("EVENT_QUESTION_ESSENTIAL_CLICK_ALL",item.question_id))
                        }
                    }
                })
                    // Subtracting 4·countView from the start and 4·(countView+1) from the
                    // exclusive end gives this blank's offsets in the stripped text.
                    clickableSpannableString.setSpan(clickableSpan,start - left * countView, end + 1 - right * (countView + 1), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)
                val mLines = UnderLineOptions(start - left * countView, end + 1 - right * (countView + 1))
                if (isShowAnswer){
                    clickableSpan.setCorlor(context.resources.getColor(R.color.color_ff7d00))
                }else{
                    // When lineSpace is not empty, it must hold an entry for every blank index of
                    // this question.
                    if (lineSpace!=null && lineSpace!!.isNotEmpty()){
                        if (lineSpace!![item.question_id.toString() + "@" + countView]!!){
                            clickableSpan.setCorlor(context.resources.getColor(R.color.color_ff7d00))
                        }else{
                            clickableSpan.setCorlor(context.resources.getColor(R.color.transparency))
                        }
                        //下划线显示标记位
                        val flag = lineSpace!![item.question_id.toString() + "@" + countView]
                        mLines.showContent = flag!!

                    }else{
                        // With no saved state, the blank starts hidden.
                        clickableSpan.setCorlor(context.resources.getColor(R.color.transparency))
                    }
                }
                mLines.clickableSpan = clickableSpan
                lines.add(mLines)
            }

            title.text = clickableSpannableString
            title.setMovementMethod(LinkMovementMethod.getInstance())
            // Passes each blank's offsets and showContent flag to the view, which uses them to
            // draw the underlines.
            title.setLines(lines)
            val ivPlay = holder.getView<ImageView>(R.id.iv_play_video)
            // Only the row at playPosition gets the animated background; its AnimationDrawable is
            // started after it is set.
            if (playPosition == holder.layoutPosition) {
                ivPlay.setBackgroundResource(R.drawable.iv_play_q_title)
                val frameAnimation = ivPlay.getBackground() as AnimationDrawable
                frameAnimation.start()
            } else {
                ivPlay.setBackgroundResource(R.drawable.kaodian_trumpet)
            }
        }
    }

    /**
     * Existing spans keep their colours until the rows are bound again, so a refresh is needed for
     * the colours to change.
     */
    fun setIsShowAnswer(flag: Boolean) {
        isShowAnswer = flag
    }

}
