/*
 * Lists unlock options as cards with a single highlighted choice. The selected row shows the
 * selected icon and an accented border, and every other row shows the unselected icon and a grey
 * border. Each card also shows the item's title and description.
 */
package schema.shangkao.net.activity.ui.question.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import schema.shangkao.net.R
import schema.shangkao.net.activity.ui.home.data.UnlockActiData

class QuestionUnlockAdapter(val layoutRes: Int) :
    BaseQuickAdapter<UnlockActiData, BaseViewHolder>(layoutRes) {
    /**
     * -1 highlights no row. The value is matched against each holder's layoutPosition.
     */
    var positionSelect=-1

    /**
     * Rebinds every row so the previously selected card loses its highlight in the same pass.
     */
    fun setSelectPosition(position:Int){
        positionSelect=position
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, unlockActiData: UnlockActiData) {
        if(positionSelect==holder.layoutPosition){
            holder.setImageResource(R.id.iv_unlock_choice,R.mipmap.pop_unlock_select)
            holder.setBackgroundResource(R.id.rl_unlock,R.drawable.ffffff_8_e59d2d_1)
        }else{
            holder.setImageResource(R.id.iv_unlock_choice,R.mipmap.pop_unlock_no_select)
            holder.setBackgroundResource(R.id.rl_unlock,R.drawable.ffffff_8_cccccc_1)
        }
        holder.setText(R.id.tv_unlock_title,unlockActiData.title)
        holder.setText(R.id.tv_unlock_content,unlockActiData.desc)
    }
}
