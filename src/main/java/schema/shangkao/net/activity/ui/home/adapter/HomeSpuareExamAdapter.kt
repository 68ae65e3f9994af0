/*
 * Binds each UnitExam row to one of four states: locked, enrolled with a future start shown as a
 * live countdown, enrolled and already started, or not yet enrolled. Only the countdown state
 * keeps running work after binding. Its MyCountDownTimer is stored as a tag on the row, keyed by
 * the tv_exam_time id, so the next bind of the same recycled holder can stop it first.
 */
package schema.shangkao.net.activity.ui.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import java.text.SimpleDateFormat
import java.util.Date

import schema.shangkao.lib_base.utils.MyCountDownTimer
import schema.shangkao.net.R
import schema.shangkao.net.activity.ui.home.data.UnitExam

class HomeSpuareExamAdapter(private val layoutRes: Int) :
    BaseQuickAdapter<UnitExam, BaseViewHolder>(layoutRes) {

    override fun convert(holder: BaseViewHolder, item: UnitExam) {
        // A reused row stops the countdown that it ran for the exam it showed before.
        (holder.itemView.getTag(R.id.tv_exam_time) as? MyCountDownTimer)?.stop()
        holder.setText(R.id.tv_exam_name, item.title)
        holder.setText(R.id.tv_exam_des, item.describe)
        // lock == 1 shows the action button with the unlock label and hides both time views.
        if (item.lock == 1) {
            //未解锁
            holder.setText(R.id.tv_exam_go, "解锁")
            holder.setGone(R.id.tv_time_title, true)
            holder.setGone(R.id.tv_exam_time, true)
            holder.setGone(R.id.tv_exam_go, false)
        } else {
            if (item.is_enroll == 1) {
                // start_time must match this pattern. Any other format makes parse throw, and the
                // result is read in the device's default time zone.
                val sfd = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                val startDate = sfd.parse(item.start_time)
                val currentDate = Date()
                // A positive difference means the start is still ahead. For example, a start 10
                // seconds away gives about 10000 ms, so the countdown state is chosen.
                if ((startDate.time - currentDate.time) > 0) {
                    holder.setGone(R.id.tv_time_title, false)
                    holder.setGone(R.id.tv_exam_time, false)
                    holder.setGone(R.id.tv_exam_go, true)
                    // The tick lambda pads hours, minutes and seconds to two digits but not days,
                    // e.g. 1, 2, 3, 4 shows "1天02:03:04". The finish lambda switches the row to
                    // the same state as an exam that has already started.
                    val timer = MyCountDownTimer(item.start_time,
                        { days, hours, minutes, seconds ->
                            val hour = String.format("%02d", hours)
                            val minute = String.format("%02d", minutes)
                            val second = String.format("%02d", seconds)
                            holder.setText(
                                R.id.tv_exam_time, "${days}天$hour:$minute:$second"
                            )
                        },
                        {
                            holder.setText(R.id.tv_exam_go, "去考试")
                            holder.setText(R.id.tv_time_title, "")
                            holder.setGone(R.id.tv_time_title, true)
                            holder.setGone(R.id.tv_exam_time, true)
                            holder.setGone(R.id.tv_exam_go, false)
                        })
                    // The timer is tagged before it starts so that any later convert on this
                    // holder can find it and stop it.
                    holder.itemView.setTag(R.id.tv_exam_time, timer)
                    timer.start()
                } else {
                    //去考试
                    holder.setText(R.id.tv_exam_go, "去考试")
                    holder.setGone(R.id.tv_time_title, true)
                    holder.setGone(R.id.tv_exam_time, true)
                    holder.setGone(R.id.tv_exam_go, false)
                }
            } else {
                //已解锁
                //去报名
                holder.setText(R.id.tv_exam_go, "去报名")
                holder.setGone(R.id.tv_time_title, true)
                holder.setGone(R.id.tv_exam_time, true)
                holder.setGone(R.id.tv_exam_go, false)
            }
        }
    }
}
