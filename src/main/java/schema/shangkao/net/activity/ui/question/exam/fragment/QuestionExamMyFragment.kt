/*
 * Shows a list of exams for one category and opens an exam's detail screen when its apply button
 * is tapped. View setup reads the "attend" and "category_id" arguments, attaches the adapter, and
 * asks the view model for one of two exam lists. The observer on rankExamList then replaces
 * dataList and pushes it to the adapter. The click handler reads from that same dataList, so the
 * two must hold the same list.
 */
package schema.shangkao.net.activity.ui.question.exam.fragment

import android.content.Intent
import android.util.Log
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.mvvm.v.LazyFragment
import schema.shangkao.net.R
import schema.shangkao.net.activity.ui.home.data.UnitExam
import schema.shangkao.net.activity.ui.question.QuestionSheetViewModel
import schema.shangkao.net.activity.ui.question.exam.QuestionExamInfoActivity
import schema.shangkao.net.activity.ui.question.exam.adapter.QuestionExamListAdapter
import schema.shangkao.net.databinding.ActivityQuestionExamListBinding

/**题库考试*/
class QuestionExamMyFragment : LazyFragment<ActivityQuestionExamListBinding, QuestionSheetViewModel>() {

    /**
     * Swapped for the list emitted to the observer; the click handler indexes it by adapter
     * position.
     */
    var dataList: ArrayList<UnitExam> = arrayListOf()
    var questionExamListAdapter = QuestionExamListAdapter(R.layout.adapter_question_exam_list)
    override val mViewModel: QuestionSheetViewModel by viewModels()
    /**
     * Read from the arguments in initExam before any request is made, so the observer sees the
     * final value.
     */
    var attend = "0"//等于0是参加
    var category_id = ""
    override fun ActivityQuestionExamListBinding.initViews() {
        smartview.setEnableLoadMore(false)
        smartview.setEnableRefresh(false)
        initExam(this)
    }

    override fun initObseve() {

        mViewModel.rankExamList?.observe(this, Observer {
                    dataList = it
                    // When attend is "0", every item gets is_ranking "1" before the adapter
                    // receives the list.
                    if (attend == "0"){
                        var size = dataList.size
                        for (i in 0  until size){
                            dataList[i].is_ranking = "1"
                        }
                    }
                    questionExamListAdapter.setList(dataList)
                })
    }

    override fun initRequestData() {

    }

    override fun initWebData() {

    }
    override fun onHide() {
        Log.d("hfhfhhfhf","onHide")



    }
    override fun onVisible() {
        Log.d("hfhfhhfhf","onVisible")

    }

    private fun initExam(binding: ActivityQuestionExamListBinding) {
        // Falls back to "0" and "" when a key is absent; requireArguments throws if no bundle was
        // set.
        attend = requireArguments().getString("attend", "0")
        category_id = requireArguments().getString("category_id", "")
        binding.rvExamList.layoutManager = LinearLayoutManager(activity)
        binding.rvExamList.adapter = questionExamListAdapter
        questionExamListAdapter.setList(dataList)
        questionExamListAdapter.setEmptyView(R.layout.empty_content_img)
        var map = HashMap<String, String>()
        map["category_id"] = category_id
        // "0" requests the ranking exam list; any other value requests the note ranking list. Both
        // send the same category_id map.
        if (attend == "0"){
            mViewModel.getRankingExam(map, object : CallBackIml{
                override fun callMessage(code: Int, msg: String) {


                }
            })
        }else{
            mViewModel.getNoteRankingExam(map, object : CallBackIml{
                override fun callMessage(code: Int, msg: String) {


                }
            })
        }



        questionExamListAdapter.addChildClickViewIds(R.id.tv_to_apply)
        questionExamListAdapter.setOnItemChildClickListener { adapter, view, position ->
            var intent = Intent(activity, QuestionExamInfoActivity::class.java)
            // Position 2 opens the exam_id of dataList[2], passed on as a string.
            intent.putExtra("exam_id", dataList[position].exam_id.toString())
            startActivity(intent)
        }
    }

}
