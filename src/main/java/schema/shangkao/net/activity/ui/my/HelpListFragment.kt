/*
 * Lists the help topics of one category, given as "type" in the fragment arguments. initWebData
 * requests the list from MyViewModel. The observed contentBeanList replaces the adapter's rows.
 * Tapping a row opens HelpContentActivity with that row's id. A failed request only shows a toast.
 */
package schema.shangkao.net.activity.ui.my

import android.content.Intent
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.mvvm.v.LazyFragment
import schema.shangkao.lib_base.mvvm.vm.BaseViewModel
import schema.shangkao.lib_base.utils.toast
import schema.shangkao.net.R
import schema.shangkao.net.activity.ui.my.data.ContentBean
import schema.shangkao.net.databinding.FragmentHelpListBinding

class HelpListFragment : LazyFragment<FragmentHelpListBinding, MyViewModel>() {
    var page = 1


    /**
     * Sends the tab's type; the list arrives through contentBeanList, and a failure only shows a
     * toast.
     */
    fun getHelpList(){
        var map =HashMap<String, String>()
        map["type"] = type
        mViewModel.getHelpList(map,object :CallBackIml{
            override fun callMessage(code: Int, msg: String) {
                toast(msg)
            }

        })
    }
    var type =""
    var adapter: BaseQuickAdapter<ContentBean, BaseViewHolder>? = null
    override val mViewModel by viewModels<MyViewModel>()
    override fun onHide() {}
    override fun onVisible() {
    }

    override fun initRequestData() {
    }

    override fun initWebData() {
        getHelpList()
    }

    override fun FragmentHelpListBinding.initViews() {
        // A missing argument turns into the text "null", which getHelpList would then send as the
        // type.
        type = arguments?.getString("type").toString()
        // Both pull gestures are turned off, so the whole category shows as one unpaged list and
        // the empty listeners below are not reached by swiping.
        smartRefresh.setEnableLoadMore(false)
        smartRefresh.setEnableRefresh(false)
        smartRefresh.setOnRefreshListener {

        }
        smartRefresh.setOnLoadMoreListener {

        }

        recyview.layoutManager = LinearLayoutManager(requireActivity())
        adapter = object :
            BaseQuickAdapter<ContentBean, BaseViewHolder>(R.layout.layout_help_ilist_item) {
            override fun convert(holder: BaseViewHolder, item: ContentBean) {
                holder.getView<TextView>(R.id.txt).text=item.title
                holder.itemView.setOnClickListener {
                    startActivity(Intent(requireActivity(),HelpContentActivity::class.java).apply {
                        // The id is passed as a String because HelpContentActivity reads it with
                        // getString, which would not find a number stored under the same key.
                        putExtra("id",item.id.toString())
                    })

                }


            }

        }
        recyview.adapter = adapter

    }

    override fun initObseve() {

        // setList replaces all rows rather than appending, so each new emission shows only the
        // latest list.
        mViewModel.contentBeanList.observe(this, Observer { helpListList ->
            adapter?.setList(helpListList)
        })
    }

}
