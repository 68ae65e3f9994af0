/*
 * Binds one task group: its label as a heading, and a nested vertical list of the group's Point
 * items drawn by SignTaskAdapter. The same listener is passed down, so a click on any task reaches
 * the activity.
 */
package schema.shangkao.net.activity.ui.sign.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import schema.shangkao.net.R
import schema.shangkao.net.activity.ui.sign.SignHomeActivity
import schema.shangkao.net.activity.ui.sign.data.SignDayTaskData

class SignTaskHomeAdapter(private val layoutRes: Int, val signTaskListener: SignHomeActivity.SignTaskListener) :
    BaseQuickAdapter<SignDayTaskData, BaseViewHolder>(layoutRes) {

    override fun convert(holder: BaseViewHolder, item: SignDayTaskData) {
        holder.setText(R.id.tv_sign_task_title, item.label)
        val view = holder.getView<RecyclerView>(R.id.rv_sign_task)
        // A new layout manager and adapter are created on every bind. A recycled holder therefore
        // drops the previous group's list before setList fills in this group's list.
        view.layoutManager = LinearLayoutManager(context)
        val signTaskAdapter = SignTaskAdapter(R.layout.adapter_sign_task,signTaskListener)
        view.adapter = signTaskAdapter
        signTaskAdapter.setList(item.points)
    }

}
