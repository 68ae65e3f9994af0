/*
 * Shows a team ranking list passed in through the fragment's arguments. In initViews, the fragment
 * reads the list, a metric title and a show-all flag, then sorts the list in descending order by
 * that metric. It copies either the whole list or only the first three entries into the display
 * list. Last, it gives the adapter the metric title and the display list. No network loading is
 * done here, so the lifecycle and request hooks are left empty.
 */
package schema.shangkao.net.activity.ui.usersteams

import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import schema.shangkao.lib_base.mvvm.v.LazyFragment
import schema.shangkao.net.R
import schema.shangkao.net.activity.ui.usersteams.adapter.TeamsRankListAdapter
import schema.shangkao.net.activity.ui.usersteams.data.TeamsRankData
import schema.shangkao.net.databinding.FragmentStaticHomeRankBinding

class TeamsRankFragment :
    LazyFragment<FragmentStaticHomeRankBinding, TeamsViewModel>(),
    View.OnClickListener {

    var team_id = 0

    var titleTwo = "在线时长"
    var teamsRankDataList: ArrayList<TeamsRankData> = arrayListOf()
    /**
     * Holds what the adapter shows and is cleared before each refill, so only the sorted copy is
     * displayed.
     */
    var teamsRankDataListShow: ArrayList<TeamsRankData> = arrayListOf()

    var isShowAll: Boolean = true//是否显示全部数据

    var examRankListAdapter = TeamsRankListAdapter(R.layout.adapter_home_rank)

    override fun initRequestData() {
    }

    override fun onHide() {
    }

    override fun onVisible() {
    }

    override fun initWebData() {
    }

    override fun onClick(v: View) {
    }

    override fun FragmentStaticHomeRankBinding.initViews() {
        isShowAll = requireArguments().getBoolean("isShowAll", true)
        team_id = arguments?.getInt("team_id", 0)!!
        titleTwo = arguments?.getString("titleTwo", "在线时长").toString()
        teamsRankDataList =
            requireArguments().getSerializable("teamsRankDataList") as ArrayList<TeamsRankData>
        // A title that matches no branch leaves the list in the order it arrived in the bundle.
        when (titleTwo) {
            "在线时长" -> {
                if (teamsRankDataList.size > 1) {
                    teamsRankDataList.sortByDescending { it.duration }
                }
            }
            "答题个数" -> {
                if (teamsRankDataList.size > 1) {
                    teamsRankDataList.sortByDescending { it.count }
                }
            }
            "正确率" -> {
                if (teamsRankDataList.size > 1) {
                    teamsRankDataList.sortByDescending {
                        // Accuracy is an integer percentage, so right 7 and count 9 sort as 77; a
                        // count of 0 sorts as 0 and avoids dividing by zero.
                        if (it.count > 0) {
                            (it.right * 100) / it.count
                        } else {
                            0
                        }
                    }
                }
            }
            "打卡天数" -> {
                if (teamsRankDataList.size > 1) {
                    teamsRankDataList.sortByDescending { it.total_days }
                }
            }
        }

        teamsRankDataListShow.clear()
        if (isShowAll) {
            teamsRankDataListShow.addAll(teamsRankDataList)
        } else {
            // Because this runs after sorting, the three entries kept are the top three by the
            // chosen metric.
            teamsRankDataListShow.addAll(ArrayList(teamsRankDataList.take(3)))
        }

        mBinding.rvHomeRank.layoutManager = LinearLayoutManager(context)
        examRankListAdapter.setRankType(titleTwo)
        examRankListAdapter.setList(teamsRankDataListShow)
        mBinding.rvHomeRank.adapter = examRankListAdapter
        examRankListAdapter.setEmptyView(R.layout.empty_content_top)
        // Refresh and load-more are turned off because all data comes from the arguments.
        mBinding.mSwipeLayput.setEnableRefresh(false)
        mBinding.mSwipeLayput.setEnableLoadMore(false)
    }

    override val mViewModel: TeamsViewModel by viewModels()


    override fun initObseve() {


    }

}
