/*
 * Binds one row of the points record list: title, time, and the amount in large red HTML-styled
 * text followed by the points word. The type given at construction decides whether a plus sign
 * comes before the amount. LoadMoreModule adds load-more paging.
 */
package schema.shangkao.net.activity.ui.sign.adapter

import android.text.Html
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import schema.shangkao.net.R
import schema.shangkao.net.activity.ui.sign.data.SignInOutData

class SignInOutAdapter(layoutRes: Int, val type: String) :
    BaseQuickAdapter<SignInOutData, BaseViewHolder>(layoutRes), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: SignInOutData) {
        holder.setText(R.id.tv_sign_title, item.points_title)
        holder.setText(R.id.tv_sign_time, item.created_at)
        val view = holder.getView<TextView>(R.id.tv_sign_nume)
        // Only type "1" gets the "+" prefix, so points 5 renders as +5. Any other type shows
        // item.points as it is, for example -5 when the value is negative.
        if (type == "1") {
            view.text = Html.fromHtml("<font color='#FF3A3A'><big>" + "+" + item.points + "</big></font> 积分")
        } else {
            view.text = Html.fromHtml("<font color='#FF3A3A'><big>" + item.points + "</big></font> 积分")
        }
    }

    /**
     * Calls the LoadMoreModule interface's default implementation to create this adapter's
     * load-more module.
     */
    override fun addLoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseLoadMoreModule {
        return super<LoadMoreModule>.addLoadMoreModule(baseQuickAdapter)
    }
}
