/*
 * Shows a paged three-column grid of units for one category and opens a detail screen when a unit
 * is tapped. Refresh resets page to 1 and load-more increments it, and both then call initExamData
 * to request that page from the view model. Results arrive through the unitdataList observer set
 * up in initRequestData, while the request callback only stops the spinners and steps the page
 * back after a failure.
 */
package schema.shangkao.net.activity.ui.question.exam

import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import java.util.ArrayList
import java.util.HashMap
import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.mvvm.v.BaseFrameActivity
import schema.shangkao.lib_base.mvvm.vm.BaseViewModel
import schema.shangkao.lib_base.utils.toast
import schema.shangkao.net.R
import schema.shangkao.net.activity.ui.home.HomeViewModel
import schema.shangkao.net.activity.ui.home.adapter.HomeSpuareChildAdapter
import schema.shangkao.net.activity.ui.home.data.UnitData
import schema.shangkao.net.databinding.ActivityQuestionExamListBinding

class QuestionUnitListActivity : BaseFrameActivity<ActivityQuestionExamListBinding, HomeViewModel>() {

    private val homeViewModel: HomeViewModel by viewModels()
    var dataList: ArrayList<UnitData> = arrayListOf()
    var homeSpuareChildAdapter: HomeSpuareChildAdapter =
        HomeSpuareChildAdapter(R.layout.adapter_home_square_child)
    var page = 1
    /**
     * Page size sent with every request; 18 items fill six rows of the three-column grid.
     */
    var size=18
    var category_id=""

    private fun initExam() {
        getViewBinding().rvExamList.layoutManager =
            GridLayoutManager(this, 3)
        getViewBinding().rvExamList.adapter = homeSpuareChildAdapter
        homeSpuareChildAdapter.setList(dataList)
        homeSpuareChildAdapter.setEmptyView(R.layout.empty_content_img)

        // The tap reads dataList by position, so dataList must stay the same list the adapter was
        // last given.
        homeSpuareChildAdapter.setOnItemClickListener { adapter, view, position ->
            var intet = Intent(this, QuestionUnitInfoActivity::class.java)
            intet.putExtra("unit_id", dataList[position].id.toString())
            intet.putExtra("colour_type",dataList[position].colour_type)
            startActivity(intet)
        }

    }

    override fun ActivityQuestionExamListBinding.initViews() {
        // With no extra, this stores the text "null" rather than an empty id.
        category_id= intent.getStringExtra("category_id").toString()
        mActionBar!!.show()
        mTvActionbarRight!!.visibility=View.VISIBLE
        mTxtActionbarTitle!!.text="题单"
        mTvActionbarRight!!.visibility=View.GONE
        smartview.autoRefresh()
        smartview.setOnRefreshListener {
            page=1
            initExamData()
        }
        smartview.setOnLoadMoreListener {
            page++
            initExamData()
        }
        mTvActionbarRight!!.setOnClickListener {

        }

    }

    private fun initExamData() {
        val params: HashMap<String, String> = HashMap()
        params["category_id"] = category_id
        params["page"] = page.toString()
        params["size"] = size.toString()
        getViewModel().getMoreUnit(params, object : CallBackIml {
            override fun callMessage(code: Int, msg: String) {
                toast(msg)
                // The spinners stop for every code. The message is toasted for every
                // code.
                getViewBinding().smartview.finishRefresh()
                getViewBinding().smartview.finishLoadMore()
                // If loading page 3 fails, page drops back to 2, so the next load-more asks for
                // page 3 again; page 1 is never decremented.
                if (code!=200 && page>1){
                    page--
                }
            }
        })
    }

    fun getViewModel(): HomeViewModel {
        return homeViewModel
    }

    /**
     * Returns the same activity-scoped instance as homeViewModel, so the base class and this
     * screen share one view model.
     */
    override val mViewModel: HomeViewModel get() {
        return getViewModel()
    }

    override fun initObseve() {

    }

    override fun initRequestData() {
        getViewModel().unitdataList?.observe(this, Observer {
            // The page value at the moment of emission decides whether the emitted list replaces
            // dataList and rebuilds the grid or is appended to it.
            if (page==1){
                dataList = it as ArrayList<UnitData>
                initExam()
            }else{
                dataList.addAll(it as ArrayList<UnitData>)
                homeSpuareChildAdapter.setList(dataList)
            }
        })
    }
}
