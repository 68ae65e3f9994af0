/*
 * Binds one weekday check-in cell per TeamsWeekData item in a BaseQuickAdapter list. convert first
 * picks a style by checking whether item.date is today: today gets a red title with a pink cell,
 * and any other day gets grey. It then sets the status text, its colour and the dot from
 * item.checked. Only today's cell opens DailyPracticeHomeActivity on tap.
 */
package schema.shangkao.net.activity.ui.usersteams.adapter

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.widget.TextView
import androidx.annotation.RequiresApi
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import schema.shangkao.lib_base.utils.DateToolsUtil
import schema.shangkao.net.R
import schema.shangkao.net.activity.ui.daily.DailyPracticeHomeActivity
import schema.shangkao.net.activity.ui.usersteams.data.TeamsWeekData

class TeamsSignAdapter(layoutResId: Int) :
    BaseQuickAdapter<TeamsWeekData, BaseViewHolder>(layoutResId) {

    /**
     * The annotation makes lint flag calls to convert on API levels below 26.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    override fun convert(
        holder: BaseViewHolder,
        item: TeamsWeekData
    ){
        // The match is done by DateToolsUtil on the raw date string, so only the cell whose string
        // it reads as today gets the title "今天" (today) instead of its weekday.
        if (DateToolsUtil.isDateStringSameAsToday(item.date)){
            holder.setText(R.id.tv_teams_sign_title,"今天")
            holder.setTextColor(R.id.tv_teams_sign_title, Color.parseColor("#FFFFFF"))
            holder.setBackgroundResource(R.id.tv_teams_sign_title,R.drawable.ff4036_4)
            holder.setBackgroundResource(R.id.ll_teams_sign,R.drawable.fef3f4_4)
                // An unchecked today shows the action label "打卡" (check in), while other unchecked
                // days show "未打卡" (not checked in).
                if (item.checked){
                    holder.setText(R.id.tv_teams_sign,"已打卡")
                    holder.setTextColor(R.id.tv_teams_sign, Color.parseColor("#999999"))
                    holder.setImageResource(R.id.iv_teams_sign_dot,R.drawable.ff23a694_circle)
                }else{
                    holder.setText(R.id.tv_teams_sign,"打卡")
                    holder.setTextColor(R.id.tv_teams_sign, Color.parseColor("#E65062"))
                    holder.setImageResource(R.id.iv_teams_sign_dot,R.drawable.ffe65062_circle)
                }
            // The listener is set on every bind of today's cell, whether it is checked or not, and
            // it starts the activity from the adapter's context.
            holder.getView<TextView>(R.id.tv_teams_sign).setOnClickListener{
                val intent = Intent(context, DailyPracticeHomeActivity::class.java)
                context.startActivity(intent)
            }
        }else{
            holder.setText(R.id.tv_teams_sign_title,item.weekday)
            // Holders are recycled, so a cell that once showed today could keep its listener;
            // clearing it stops other days from opening practice.
            holder.getView<TextView>(R.id.tv_teams_sign).setOnClickListener(null)
            // Each colour and background set in the today branch is reset here for the same
            // recycling reason.
            holder.setTextColor(R.id.tv_teams_sign_title, Color.parseColor("#000000"))
            holder.setBackgroundResource(R.id.tv_teams_sign_title,R.drawable.f7f7f7_4)
            holder.setBackgroundResource(R.id.ll_teams_sign,R.drawable.f7f7f7_4)
            if (item.checked){
                holder.setText(R.id.tv_teams_sign,"已打卡")
                holder.setTextColor(R.id.tv_teams_sign, Color.parseColor("#999999"))
                holder.setImageResource(R.id.iv_teams_sign_dot,R.drawable.ff23a694_circle)
            }else{
                holder.setText(R.id.tv_teams_sign,"未打卡")
                holder.setTextColor(R.id.tv_teams_sign, Color.parseColor("#E65062"))
                holder.setImageResource(R.id.iv_teams_sign_dot,R.drawable.ffe65062_circle)
            }
        }

    }

}
