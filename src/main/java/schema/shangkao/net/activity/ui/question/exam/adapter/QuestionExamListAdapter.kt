/*
 * Binds UnitExam items to exam-list rows: title, subject, a Chinese date line built from
 * start_time, and a bottom area chosen by is_ranking. A null or empty is_ranking gives the signup
 * state, where lock, is_enroll and the time left before start pick an unlock button, a live
 * countdown, a go-to-exam button or a sign-up button. "1" shows score, accuracy and rank with a
 * details button, and "0" hides the bottom area. getTimeInMillis supplies the start instant for
 * the countdown.
 */
package schema.shangkao.net.activity.ui.question.exam.adapter

import android.text.Html
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import schema.shangkao.net.R
import schema.shangkao.net.activity.ui.home.data.UnitExam

class QuestionExamListAdapter(val layoutRes: Int) : BaseQuickAdapter<UnitExam, BaseViewHolder>(layoutRes) {
    /**
     * Parses a start time in the same pattern as convert and returns epoch milliseconds, or 0 when
     * parse yields null; convert subtracts the current time from it.
     */
    private fun getTimeInMillis(timeString: String,): Long {
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        val date = format.parse(timeString)
        return date?.time ?: 0
    }
    override fun convert(holder: BaseViewHolder, item: UnitExam) {
        holder.setText(R.id.tv_exam_name,item.title)
        holder.setText(R.id.tv_exam_subject,item.subject)

        val sdf: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        // Parsing throws if start_time does not match the pattern, so every item needs a
        // well-formed start time even when no countdown is shown.
        val date1: Date = sdf.parse(item.start_time)
        val calendar: Calendar = Calendar.getInstance()
        calendar.time = date1
        val year = calendar.get(Calendar.YEAR)
        // Calendar.MONTH counts from 0, hence the +1.
        val month = calendar.get(Calendar.MONTH) + 1
        val day = calendar.get(Calendar.DAY_OF_MONTH)

        val weekDay = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault())

        var amPm = if (calendar.get(Calendar.AM_PM) == Calendar.AM) {
            "上午"
        }else{
            "下午"
        }

        // HOUR is the 12-hour field (0-11), so 12:30 shows as 下午0:30.
        val hour = calendar.get(Calendar.HOUR)
        val minute = calendar.get(Calendar.MINUTE)
        val second = calendar.get(Calendar.SECOND)

        // Only the minute is zero-padded, so 09:05 renders as 上午9:05.
        val timeText="${year}年${month}月${day}日（$weekDay）$amPm${hour}:${if (minute<10){"0${minute}"}else minute.toString()}"
        holder.setText(R.id.tv_exam_time,timeText)

        val rightOrCt=item.`is_ranking`

        // A null or empty is_ranking means no result yet: the row shows the enroll count and keeps
        // the bottom bar and divider visible.
        if (rightOrCt==null||rightOrCt.isEmpty()){
            holder.setText(R.id.tv_exam_apply_num,Html.fromHtml("已有<font color='#205BE5'>${item.enroll_count}</font>人报名"))
            holder.setGone(R.id.ll_exam_bottom,false)
            holder.setGone(R.id.view_dash,false)

            // A locked exam takes precedence over enrollment.
            if (item.lock==1){
                holder.setText(R.id.tv_to_apply,"解锁")
                holder.setGone(R.id.tv_exam_time_down,true)
                holder.setGone(R.id.tv_to_apply,false)
            }else{

                if (item.`is_enroll`==1){
                    val dateOne = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(item.start_time)
                    val time = Date()
                    val temTime=dateOne.time-time.time

                    // A positive temTime means the exam has not started, so the countdown replaces
                    // the button.
                    if (temTime>0){
                        holder.setGone(R.id.tv_exam_time_down,false)
                        holder.setGone(R.id.tv_to_apply,true)

                        // The difference is taken again here; if the start passes between the two
                        // reads, date is not positive and the row falls back to the go-to-exam
                        // button.
                        val date = getTimeInMillis(item.start_time) - Calendar.getInstance().timeInMillis
                        if (date > 0) {
                            // Splits the remaining milliseconds into days, hours, minutes and
                            // seconds; for example, 90,061,000 ms gives d=1, h=1, m=1, s=1 and the
                            // text 1天01:01:01.
                            val d = date / (1000 * 60 * 60 * 24)
                            val day=date%(1000 * 60 * 60 * 24)
                            val h = day / (1000 * 60 * 60 )
                            val hour=day%(1000 * 60 * 60 )
                            val m = hour / (1000 * 60)


                            val daySecond= date % (1000 * 60)
                            val s =daySecond  / 1000

                            val xiaoShiString = String.format("%02d", h)
                            val fenString = String.format("%02d", m)
                            val miaoString = String.format("%02d", s)

                            holder.setText(R.id.tv_exam_time_down,""+d+"天"+xiaoShiString+":"+fenString+":"+miaoString)
                        } else {
                            holder.setGone(R.id.tv_exam_time_down,true)
                            holder.setGone(R.id.tv_to_apply,false)
                            holder.setText(R.id.tv_to_apply,"去考试")
                        }

                    }else{
                        holder.setText(R.id.tv_to_apply,"去考试")
                        holder.setGone(R.id.tv_exam_time_down,true)
                        holder.setGone(R.id.tv_to_apply,false)
                    }

                }else{
                    holder.setText(R.id.tv_to_apply,"立即报名")
                    holder.setGone(R.id.tv_exam_time_down,true)
                    holder.setGone(R.id.tv_to_apply,false)
                }

            }

        }else if ("1"==item.`is_ranking`){
            // Score, accuracy and ranking are inserted as given and highlighted in red by the font
            // tag.
            holder.setText(R.id.tv_exam_apply_num,Html.fromHtml("得分<font color='#ff4036'>${item.score}</font> | 正确率<font color='#ff4036'>${item.accuracy}</font> | 排名<font color='#ff4036'>${item.ranking}</font>名"))

            holder.setGone(R.id.ll_exam_bottom,false)
            holder.setGone(R.id.view_dash,false)
            holder.setText(R.id.tv_to_apply,"查看详情")
            holder.setGone(R.id.tv_exam_time_down,true)
            holder.setGone(R.id.tv_to_apply,false)

        }else if ("0"==item.`is_ranking`){
            // "0" hides both the bottom bar and the dashed divider, so no count or button is
            // visible.
            holder.setGone(R.id.ll_exam_bottom,true)
            holder.setGone(R.id.view_dash,true)
        }


    }

}
