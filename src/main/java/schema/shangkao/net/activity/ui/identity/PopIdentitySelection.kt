/*
 * Shows an attached popup listing the given identities, where tapping a row marks it as the only
 * selected item, reports it to the listener and closes the popup. onCreate looks up both views,
 * makes a tap on view_identity dismiss, and only then builds the list, because initRecyData uses
 * rv_identity. Selection flags are written on the caller's IdentityValue objects, so they persist
 * after the popup closes.
 */
package schema.shangkao.net.activity.ui.identity

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.core.AttachPopupView
import schema.shangkao.net.R
import schema.shangkao.net.activity.ui.identity.data.IdentityValue

class PopIdentitySelection(
    context: Context,
    val onlistener: PopIdentitySelectionListener,
    val identityDataList: ArrayList<IdentityValue>
) : AttachPopupView(context) {

    lateinit var rv_identity: RecyclerView
    lateinit var view_identity: View
    var adapter: IdentitySelectionAdapter? = null
    var selectIndex: Int = 0

    override fun getImplLayoutId(): Int {
        return R.layout.pop_identity_selection
    }

    private fun initRecyData() {
        adapter = IdentitySelectionAdapter(R.layout.adapter_identity_selection, selectIndex.toString())
        rv_identity.layoutManager = LinearLayoutManager(context)
        rv_identity.adapter = adapter

        adapter!!.run {
            setList(identityDataList)
            setOnItemClickListener { adapter, view, position ->
                for ((index, value) in identityDataList.withIndex()) {
                    // Exactly one item ends with isSelecd 1: tapping position 2 of 4 items leaves
                    // 0, 0, 1, 0.
                    value.isSelecd = if (index == position) 1 else 0
                }
                adapter.notifyDataSetChanged()

                // The listener runs after the flags are updated, so the item it receives already
                // has isSelecd 1.
                onlistener.onclickData(identityDataList[position])
                dismiss()
            }
        }


    }


    override fun onCreate() {
        super.onCreate()
        rv_identity = findViewById(R.id.rv_identity)
        view_identity = findViewById(R.id.view_identity)


        view_identity.setOnClickListener { dismiss() }

        initRecyData()
    }

    interface PopIdentitySelectionListener {

        fun onclickData(identityValue: IdentityValue)
    }
}
