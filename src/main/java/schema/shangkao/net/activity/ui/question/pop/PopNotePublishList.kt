/*
 * Shows a centered list of three note publish options, numbered 0 to 2, with selectType marking
 * the current one. A tap moves the mark to the tapped index, reports that index through
 * PopNotePushTypeListener and closes the popup.
 */
package schema.shangkao.net.activity.ui.question.pop

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lxj.xpopup.core.CenterPopupView

import schema.shangkao.net.R
import schema.shangkao.net.activity.ui.question.adapter.QuestionNotePubAdapter

class PopNotePublishList(
    context: Context,
    var selectType: Int,
    var popNotePushTypeListener: PopNotePushTypeListener
) : CenterPopupView(context) {
    lateinit var rv_note_publish: RecyclerView
    lateinit var adapterNo: QuestionNotePubAdapter
    var dataList = ArrayList<Int>()

    override fun getImplLayoutId(): Int {
        return R.layout.pop_note_open
    }

    override fun p() {
        super.p()
        rv_note_publish = findViewById<RecyclerView>(R.id.rv_note_publish)
        rv_note_publish.layoutManager = LinearLayoutManager(context)
        adapterNo = QuestionNotePubAdapter(R.layout.adapter_note_push, selectType)
        rv_note_publish.adapter = adapterNo
        // The list holds only the indices 0, 1 and 2, so a tap's position equals the value
        // reported.
        for (i in 0..2) {
            dataList.add(i)
        }
        adapterNo.setList(dataList)
        adapterNo.notifyDataSetChanged()
        adapterNo.setOnItemClickListener { adapter, view, position ->
            adapterNo.selectType = position
            adapterNo.notifyDataSetChanged()
            popNotePushTypeListener.onclickgBack(position)
            this.dismiss()
        }
    }

    public interface PopNotePushTypeListener {
        fun onclickgBack(selectType: Int?)
    }
}
