package schema.shangkao.net.activity.ui.sign.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import schema.shangkao.net.R

/**
 * The seckill row of the points page: one goods card per item, the item being the goods name.
 */
class SignSeckillAdapter(private val layoutRes: Int) :
    BaseQuickAdapter<String, BaseViewHolder>(layoutRes) {

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tv_goods_name, item)
    }
}
