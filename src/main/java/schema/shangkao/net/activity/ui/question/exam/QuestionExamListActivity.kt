/*
 * Shows a paged list of mock exams for one category, loaded through HomeViewModel, and sends taps
 * to unlocking, enrolling or the exam's detail screen. The refresh and load-more listeners set
 * page and call initExamData, and the ViewModel's examlist LiveData then either replaces dataList
 * and rebuilds the list on page 1 or appends to it on later pages. dataList is shared by the
 * adapter and both click handlers, which change its lock and is_enroll flags in place and redraw.
 * A coroutine timer redraws the list every second until onDestroy cancels it.
 */
package schema.shangkao.net.activity.ui.question.exam

import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.lxj.xpopup.XPopup
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.mvvm.v.BaseFrameActivity
import schema.shangkao.lib_base.utils.toast
import schema.shangkao.net.R
import schema.shangkao.net.activity.ui.home.HomeViewModel
import schema.shangkao.net.activity.ui.home.data.UnitExam
import schema.shangkao.net.activity.ui.question.exam.adapter.QuestionExamListAdapter
import schema.shangkao.net.activity.ui.question.pop.PopQuestionUnlockList
import schema.shangkao.net.databinding.ActivityQuestionExamListBinding
import schema.shangkao.net.utils.isLogin

class QuestionExamListActivity : BaseFrameActivity<ActivityQuestionExamListBinding, HomeViewModel>() {
    protected override val mViewModel: HomeViewModel by viewModels()
    var dataList = ArrayList<UnitExam>()
    var questionExamListAdapter = QuestionExamListAdapter(R.layout.adapter_question_exam_list)
    /**
     * One-based page number: load-more adds one, and a failed later page steps it back.
     */
    var page = 1
    var size = 20
    var category_id = ""

    /**
     * Runs on every page-1 result, so it reattaches the layout manager, adapter and listeners and
     * restarts the countdown on each refresh; startCountdown cancels the previous timer so only
     * one runs.
     */
    private fun initExam() {
        mViewBinding.rvExamList.layoutManager = LinearLayoutManager(this)
        mViewBinding.rvExamList.adapter = questionExamListAdapter
        questionExamListAdapter.setList(dataList)
        questionExamListAdapter.setEmptyView(R.layout.empty_content_img)
        // Acts only when isLogin passes: a locked item opens the unlock popup, and any other item
        // opens QuestionExamInfoActivity with its id as a string extra.
        questionExamListAdapter.setOnItemClickListener { adapter, view, position ->
            if (isLogin(this)) {
                if (dataList[position].lock==1){
                    var dialog = PopQuestionUnlockList(this,dataList[position].activity_id, object : PopQuestionUnlockList.PopQuestionUnlockListener{
                        override fun onclickgBack(activity_id: Int) {
                            // The unlock callback clears the flag locally and redraws without
                            // reloading the list.
                            dataList[position].lock=0
                            questionExamListAdapter.notifyDataSetChanged()
                        }

                    })
                    XPopup.Builder(this).autoDismiss(false).asCustom(dialog).show()
                }else{
                    var intent = Intent(this, QuestionExamInfoActivity::class.java)
                    intent.putExtra("exam_id",dataList[position].id.toString())
                    startActivity(intent)
                }
            }
        }
        // The two child views follow the same lock check, but an unlocked, unenrolled exam is
        // enrolled instead of opened.
        questionExamListAdapter.addChildClickViewIds(R.id.tv_to_apply,R.id.tv_exam_time_down)
        questionExamListAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (isLogin(this)){
                if (dataList[position].lock==1){
                    var dialog = PopQuestionUnlockList(this,dataList[position].activity_id, object : PopQuestionUnlockList.PopQuestionUnlockListener{
                        override fun onclickgBack(activity_id: Int) {
                            dataList[position].lock=0
                            questionExamListAdapter.notifyDataSetChanged()
                        }

                    })
                    XPopup.Builder(this).autoDismiss(false).asCustom(dialog).show()
                }else{
                    if (dataList[position].is_enroll==1){
                        var intent = Intent(this, QuestionExamInfoActivity::class.java)
                        intent.putExtra("exam_id",dataList[position].id.toString())
                        startActivity(intent)
                    }else{
                        var map=HashMap<String,String>()
                        map.put("exam_id",dataList[position].id.toString())

                        // Code 200 marks the item enrolled locally so the next tap opens its
                        // details; any other code only shows the server message.
                        mViewModel.examEnroll(map,object :CallBackIml{
                            override fun callMessage(code: Int, msg: String) {
                                if (code==200){
                                    dataList[position].is_enroll=1
                                    questionExamListAdapter.notifyDataSetChanged()
                                }else{
                                    toast(msg)
                                }
                            }
                        })
                    }
                }
            }
        }
        startCountdown()
    }
    /**
     * The callback shows msg on every result and ends both the refresh and load-more indicators.
     * On failure past page 1 it steps page back, so a failed page 3 leaves page at 2 and the next
     * load-more asks for page 3 again.
     */
    private fun initExamData(){
        var map=HashMap<String,String>()
        map.put("category_id",category_id)
        map.put("page",page.toString())

        map.put("size",size.toString())
        mViewModel.getMoreExam(map,object :CallBackIml{
            override fun callMessage(code: Int, msg: String) {
                toast(msg)
                mViewBinding.smartview.finishRefresh()
                mViewBinding.smartview.finishLoadMore()
                if (code!=200 && page>1){
                    page -= 1
                }
            }
        })
    }
    private var timerJob: Job? = null

    /**
     * The loop redraws every row each second and ends when the job or lifecycleScope is cancelled.
     */
    private fun startCountdown() {
        timerJob?.cancel() // 只保留一个计时器
        timerJob = lifecycleScope.launch {
            while (isActive) {
                questionExamListAdapter.notifyDataSetChanged() // 通知适配器数据变化
                delay(1000L) // 每秒钟更新一次
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        timerJob?.cancel() // 取消计时器
    }

    override fun ActivityQuestionExamListBinding.initViews() {
        // A missing extra gives null, which toString turns into the text "null" sent as
        // category_id.
        category_id=intent.getStringExtra("category_id").toString()
        mActionBar!!.show()
        mTvActionbarRight!!.visibility=View.VISIBLE
        mTxtActionbarTitle!!.setText("模考大赛")
        mTvActionbarRight!!.setText("我的模考")
        smartview.autoRefresh()
        smartview.setOnRefreshListener {
            page = 1
            initExamData()
        }
        smartview.setOnLoadMoreListener {
            page += 1
            initExamData()
        }
        mTvActionbarRight!!.setOnClickListener {
            var intent = Intent(this@QuestionExamListActivity, QuestionExamMyActivity::class.java)
            intent.putExtra("category_id",category_id)
            startActivity(intent)
        }
    }

    override fun initObseve() {
    }

    override fun initRequestData() {
        mViewModel.examlist.observe(this, Observer {
            // Page 1 makes dataList the delivered list object itself, so the adapter and click
            // handlers use it from then on; later pages append and hand the grown list back to the
            // adapter. The casts throw if the value is not an ArrayList.
            if (page==1){
                dataList= it as ArrayList<UnitExam>
                initExam()
            }else{
                dataList.addAll(it as ArrayList<UnitExam>)
                questionExamListAdapter.setList(dataList)
            }
        })
    }
}
