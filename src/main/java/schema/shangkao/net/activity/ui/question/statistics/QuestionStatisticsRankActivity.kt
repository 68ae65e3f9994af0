/*
 * Shows one exam's ranking: the current user's own rank row above a list of every ranked entry.
 * initViews reads the exam id and name from the intent's "bundle" extra and attaches the adapter
 * to the shared dataList. initObseve sends the ranking request for that id, and the examRank
 * observer set up in initRequestData fills both the user's row and the list. exam_id must be set
 * by initViews before initObseve builds the request, or an empty id is sent.
 */
package schema.shangkao.net.activity.ui.question.statistics

import android.text.Html
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.mvvm.v.BaseFrameActivity
import schema.shangkao.lib_base.utils.GlideEngine
import schema.shangkao.net.R
import schema.shangkao.net.ShangKaoApplication
import schema.shangkao.net.activity.ui.question.QuestionSheetViewModel
import schema.shangkao.net.activity.ui.question.data.ExamRankData
import schema.shangkao.net.databinding.ActivityQuestionStatisticsRankBinding
import schema.shangkao.net.utils.hideLoading
import schema.shangkao.net.utils.showLoading
import android.widget.Toast
import org.json.JSONObject

class QuestionStatisticsRankActivity :
    BaseFrameActivity<ActivityQuestionStatisticsRankBinding, QuestionSheetViewModel>() {


    var exam_id = ""

    /**
     * The adapter is given this same list instance, and the observer refills it on each emission.
     */
    var dataList = arrayListOf<ExamRankData>()
    var examRankListAdapter = ExamRankListAdapter(R.layout.adapter_exam_rank)
    private fun addMyRank(myRankData: ExamRankData) {
        with(mViewBinding) {
            tvMyName.text = myRankData.nickname
            tvExamRankScoreMy.text = myRankData.score.toString() + "分"
            // Shows the ranking enlarged and coloured, then a slash and the total, for example
            // ranking 3 with rankCount 120 shows "3/120".
            tvExamRank.text = Html.fromHtml(
                "<big><font color='#5A3501'>" + myRankData.ranking + "</font></big>/" + myRankData.rankCount,
            )
            GlideEngine.createGlideEngine().loadImage(
                this@QuestionStatisticsRankActivity,
                ShangKaoApplication().getOssUrl(myRankData.avatar),
                R.mipmap.app_icon,
                ivHeadimg,
            )
            // Splits the duration into whole minutes and leftover units, for example 125 gives 2
            // and 5, shown as "2分5秒".
            val my_exam_min = myRankData.duration / 60
            val my_exam_second = myRankData.duration % 60
            tvMyExamInfo.text = my_exam_min.toString() + "分" + my_exam_second.toString() + "秒"
        }
    }

    override fun initObseve() {
        val arrayMap = hashMapOf<String, String>()

        arrayMap["exam_id"] = exam_id
        // The callback hides the loading indicator for every code, but shows a toast only when the
        // code is not 200.
        mViewModel.getRanking(arrayMap, object : CallBackIml {
            override fun callMessage(code: Int, msg: String) {
                hideLoading()
                if (code != 200) Toast.makeText(this@QuestionStatisticsRankActivity, msg, Toast.LENGTH_SHORT).show()
            }

        })
    }

    override fun initRequestData() {
        // The loading indicator is hidden when examRank emits or when the request callback
        // reports a message.
        showLoading(this@QuestionStatisticsRankActivity)
        mViewModel.examRank.observe(this@QuestionStatisticsRankActivity) {
            hideLoading()
            // The emitted object is turned back into JSON so that its "user" and "rank" fields can
            // be read by name and parsed separately.
            val examRankObj = JSONObject(Gson().toJson(it))
            val myRankData =
                Gson().fromJson(examRankObj.optString("user"), ExamRankData::class.java)
            addMyRank(myRankData)
            // Clearing first means a repeated emission replaces the rows instead of adding to
            // them.
            dataList.clear()
            dataList.addAll(
                Gson().fromJson(examRankObj.optString("rank"),
                    object : TypeToken<ArrayList<ExamRankData>>() {}.type),
            )
            examRankListAdapter.setList(dataList)
        }
    }

    override fun ActivityQuestionStatisticsRankBinding.initViews() {
        // The non-null assertion throws if the intent has no "bundle" extra, while missing keys
        // fall back to an empty string.
        exam_id = intent.getBundleExtra("bundle")!!.getString("exam_id", "")
        val title = intent.getBundleExtra("bundle")!!.getString("exam_name", "")
        mActionBar!!.show()
        mTvActionbarRight!!.visibility = View.GONE
        mTxtActionbarTitle!!.text = title
        mViewBinding.rvRank.layoutManager = LinearLayoutManager(this@QuestionStatisticsRankActivity)
        examRankListAdapter.setList(dataList)
        mViewBinding.rvRank.adapter = examRankListAdapter
        // The empty layout shows while dataList has no rows, which is the case until the ranking
        // arrives.
        examRankListAdapter.setEmptyView(R.layout.empty_content_top)

    }

    override val mViewModel: QuestionSheetViewModel by viewModels()
}
