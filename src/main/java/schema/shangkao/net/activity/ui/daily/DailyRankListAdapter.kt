/*
 * Binds each DailyRankData to a ranking row showing the nickname, the count followed by 次, and a
 * rank cell. The rank cell shows a medal icon for the first three positions and a "No." label for
 * the rest. The rank comes from the row's adapter position, not from any field of the item, so the
 * shown rank follows the order of the data list.
 */
package schema.shangkao.net.activity.ui.daily

import android.graphics.drawable.Drawable
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import schema.shangkao.net.R
import schema.shangkao.net.activity.ui.daily.data.DailyRankData

/**
 * 每日练习排行列表适配器
 * @param layoutRes  布局
 */
class DailyRankListAdapter(val layoutRes: Int) :
    BaseQuickAdapter<DailyRankData, BaseViewHolder>(layoutRes) {

    override fun convert(holder: BaseViewHolder, item: DailyRankData) {
        holder.setText(R.id.tv_daily_rank_user,item.user_nickname)
        holder.setText(R.id.tv_daily_rank_num,item.number.toString()+"次")
        val rankTv:TextView=holder.getView(R.id.tv_daily_rank)
        var drawable: Drawable
        if (holder.layoutPosition<3){
            when(holder.layoutPosition){
                0 ->{
                    drawable = ContextCompat.getDrawable(context, R.mipmap.rank_icon1)!!
                }
                1 ->{
                    drawable = ContextCompat.getDrawable(context, R.mipmap.rank_icon2)!!
                }
                2 ->{
                    drawable = ContextCompat.getDrawable(context, R.mipmap.rank_icon3)!!
                }else ->{

                drawable = ContextCompat.getDrawable(context, R.mipmap.rank_icon1)!!
                }
            }
            // setCompoundDrawables draws nothing without bounds, so the icon is sized to its
            // intrinsic minimum width and height here.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight())
            rankTv.setCompoundDrawables(drawable, null, null, null)
            rankTv.text = ""
        }else{
            // Rows are recycled, so a row that earlier showed a medal must drop it here;
            // layoutPosition 4, for example, shows "No.5".
            rankTv.setCompoundDrawables(null, null, null, null)
            rankTv.text ="No."+(holder.layoutPosition+1).toString()
        }




    }
}
