/*
 * Renders a note's three visibility options as rows whose items are the Ints 0, 1 and 2: private,
 * followers only and public. The row equal to selectType is highlighted. Each option sets its own
 * title, subtitle and pair of icons, and the selected one also gets the highlight colour and a
 * visible check mark.
 */
package schema.shangkao.net.activity.ui.question.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import schema.shangkao.net.R

/**
 * @Description 笔记发布选项   修改公开属性
 */
class QuestionNotePubAdapter(val layoutRes: Int,var selectType:Int) :
    BaseQuickAdapter<Any, BaseViewHolder>(layoutRes) {


    /**
     * selectType is read at bind time, so after a new value is assigned the rows change only when
     * the adapter rebinds them; with selectType 2, only item 2 shows the check mark and the chosen
     * icon.
     */
    protected fun convertOpenOption(holder: BaseViewHolder, item: Int) {
        val ivType = holder.getView<ImageView>(R.id.iv_note_open)
        val tvType = holder.getView<TextView>(R.id.tv_note_open_title)
        val tvContent = holder.getView<TextView>(R.id.tv_note_open_content)
        val ivSelect: View = holder.getView<ImageView>(R.id.iv_note_open_select)
        // An Int outside 0..2 matches no branch, and the row's views stay as they were.
        when (item) {
            0 -> {
                tvType.text = "私密"
                tvContent.text = "仅自己可见"
                // Each branch sets the icon, both text colours and the check mark's visibility in
                // both cases, so a recycled holder never keeps another row's highlight.
                if (item==selectType){
                    ivType.setImageResource(R.mipmap.pop_note_privacy_choice)
                    tvType.setTextColor(Color.parseColor("#ffff7d00"))
                    tvContent.setTextColor(Color.parseColor("#ffff7d00"))
                    ivSelect.visibility=View.VISIBLE
                }else{
                    ivType.setImageResource(R.mipmap.pop_note_privacy)
                    tvType.setTextColor(Color.parseColor("#ff121212"))
                    tvContent.setTextColor(Color.parseColor("#ff666666"))
                    ivSelect.visibility=View.GONE
                }
            }

            1 -> {
                tvType.text = "关注"
                tvContent.text = "仅关注可见"
                if (item==selectType){
                    ivType.setImageResource(R.mipmap.pop_note_attention_choice)
                    tvType.setTextColor(Color.parseColor("#ffff7d00"))
                    tvContent.setTextColor(Color.parseColor("#ffff7d00"))
                    ivSelect.visibility=View.VISIBLE
                }else{
                    ivType.setImageResource(R.mipmap.pop_note_attention)
                    tvType.setTextColor(Color.parseColor("#ff121212"))
                    tvContent.setTextColor(Color.parseColor("#ff666666"))
                    ivSelect.visibility=View.GONE
                }
            }

            2 -> {
                tvType.text = "公开"
                tvContent.text = "所有人可见"
                if (item==selectType){
                    ivType.setImageResource(R.mipmap.pop_note_open_choice)
                    tvType.setTextColor(Color.parseColor("#ffff7d00"))
                    tvContent.setTextColor(Color.parseColor("#ffff7d00"))
                    ivSelect.visibility=View.VISIBLE
                }else{
                    ivType.setImageResource(R.mipmap.pop_note_open)
                    tvType.setTextColor(Color.parseColor("#ff121212"))
                    tvContent.setTextColor(Color.parseColor("#ff666666"))
                    ivSelect.visibility=View.GONE
                }
            }
        }

    }

    /**
     * Items are declared as Any but must be Int; anything else throws ClassCastException at this
     * cast.
     */
    override fun convert(holder: BaseViewHolder, item: Any) {
        convertOpenOption(holder, item as Int)
    }
}
