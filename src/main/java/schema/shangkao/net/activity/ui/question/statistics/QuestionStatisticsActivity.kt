/*
 * Builds a score report for a finished answer sheet and lets the user open any chapter's questions
 * for review. initViews reads the launch bundle, tallies right, wrong and unanswered questions and
 * the score, fills questionMap with every leaf question and stores all top-level ids in
 * question_ids as JSON. initRequestData sends those ids to viewModel.examReport. initObseve then
 * receives questionYearStatistics and calls setStatContent, which totals each chapter from
 * questionMap and shows the chapters in an expandable list. initViews must run before the request
 * and the observer, because both depend on question_ids and questionMap.
 */
package schema.shangkao.net.activity.ui.question.statistics

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode
import com.google.gson.Gson
import com.lxj.xpopup.XPopup
import java.text.SimpleDateFormat
import java.util.Date
import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.mvvm.v.BaseFrameActivity
import schema.shangkao.lib_base.mvvm.vm.BaseViewModel
import schema.shangkao.lib_base.utils.toast
import schema.shangkao.net.R
import schema.shangkao.net.activity.ui.home.adapter.YearQuestionStatisticsAdapter
import schema.shangkao.net.activity.ui.identity.data.BigDataBinder
import schema.shangkao.net.activity.ui.question.QuestionSheetActivity
import schema.shangkao.net.activity.ui.question.data.AnswerSheetData
import schema.shangkao.net.activity.ui.question.data.QuestionYearStatistics
import schema.shangkao.net.activity.ui.question.data.StatExamChildData
import schema.shangkao.net.activity.ui.question.data.StatQuestionFristBean
import schema.shangkao.net.activity.ui.question.data.StatQuestionSecondBean
import schema.shangkao.net.activity.ui.question.exam.QuestionExamAnswerActivity
import schema.shangkao.net.activity.ui.question.pop.PopQuestionShare
import schema.shangkao.net.databinding.ActivityQuestionStatisticsBinding
import schema.shangkao.net.utils.hideLoading
import schema.shangkao.net.utils.showLoading

class QuestionStatisticsActivity : BaseFrameActivity<ActivityQuestionStatisticsBinding, QuestionStatisticsModel>() {

    /**
     * Set only by the observer in initObseve, so reading it before the first emission throws
     * UninitializedPropertyAccessException.
     */
    lateinit var  questionYearStatistics:QuestionYearStatistics//真题模块的统计数据
    var use_time=0  //真题模块使用时间
    /**
     * Answer list passed in through the BigDataBinder under "bigData". Each entry is either a leaf
     * question or a parent holding sonQuestion children.
     */
    lateinit var  mylist:List<AnswerSheetData>

    /**
     * Read only in exam mode. A value of 1 is the only case in which initRequestData asks for
     * statistics, and the value is forwarded to QuestionExamAnswerActivity.
     */
    var stat_identity=0

    /**
     * Rebuilt on every item click with the questions of the tapped chapter.
     */
    lateinit var toList:ArrayList<AnswerSheetData>

    var myAdapter: YearQuestionStatisticsAdapter? = null

    /**
     * Turns chapter data into two-level adapter nodes: each child becomes a StatQuestionSecondBean
     * under a StatQuestionFristBean. When the list is rebuilt, it tries to keep each first-level
     * node's expanded state.
     */
    private fun getEntity(dataList: List<StatExamChildData>): List<BaseNode> {
        val list: MutableList<BaseNode> = ArrayList()
        for (i in dataList.indices) {
            val list1: MutableList<BaseNode> = ArrayList()
            // A chapter with null children still gets a first-level node, just with an empty child
            // list.
            if (dataList[i].children != null) {
                for (i1 in dataList[i].children.indices) {
                    list1.add(StatQuestionSecondBean(dataList[i].children[i1]))
                }
            }
            val node: BaseExpandNode = StatQuestionFristBean(list1, dataList[i])
            // Copies isExpanded from the item at the same index in the current adapter data when
            // that item is a first-level node. On the first build myAdapter is still null, so the
            // NullPointerException is caught and nodes keep their default state.
            try {
                if (myAdapter!!.data != null) {
                    if (myAdapter!!.data.size > 0) {
                        if (myAdapter!!.data[i] is StatQuestionFristBean) {
                            node.isExpanded = (myAdapter!!.data[i] as StatQuestionFristBean).isExpanded
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            list.add(node)
        }
        return list
    }

    /**
     * Keyed by question_id and holding only leaf questions (plain questions and sub-questions,
     * never their parents). Every id that chapter_tree or a click looks up must be present, or the
     * !! throws.
     */
    val questionMap = HashMap<Int , AnswerSheetData>()//本次试卷质体部分习题map

    /**
     * Fills the chapter report from questionYearStatistics and questionMap, then replaces the
     * adapter and installs the click handler that opens the chosen chapter's questions.
     */
    private fun setStatContent(){
        if (answer_type=="exam"){
            viewBinding.llAllQTime.visibility=View.VISIBLE
            // Divides duration by 60 for the minutes label, so a duration of 5400 shows as 90
            // minutes.
            var string = "${questionYearStatistics.duration/60}分钟"
            viewBinding.tvAllQTime.text=string
        } else{
            viewBinding.llAllQTime.visibility=View.GONE
        }

        // Unlike the header totals in initViews, chapter scores add every question's score
        // whatever its point value. A question counts as right only when userAnswerData exists
        // with is_right 1.
        for (onechapterData in questionYearStatistics.chapter_tree) {
            var acc_score = 0.0
            var full_score = 0.0
            var questionCount=0
            var rightCount=0
            // A chapter with children is totalled only from its children's questionIds, and its
            // own questionIds are ignored. For example, two children each with 3 questions worth 2
            // points, with 2 right in each, give each child score 4 and full 6, and the parent
            // score 8, full 12, questionCount 6, rightCount 4.
            if (onechapterData.children.size>0){
                for (twochapterData in onechapterData.children) {
                    var acc_score2 = 0.0
                    var full_score2 = 0.0
                    var rightCount2 = 0
                    for (questionId in twochapterData.questionIds) {
                        if (questionMap[questionId]!!.userAnswerData != null) {
                            if (questionMap[questionId]!!.userAnswerData!!.is_right==1) {
                                acc_score+=(questionMap[questionId]!!.score)
                                acc_score2+=(questionMap[questionId]!!.score)
                                rightCount++
                                rightCount2++
                            }
                        }
                        full_score+=(questionMap[questionId]!!.score)
                        full_score2+=(questionMap[questionId]!!.score)
                    }
                    twochapterData.score=acc_score2
                    twochapterData.full_score=full_score2
                    twochapterData.questionCount=twochapterData.questionIds.size
                    twochapterData.rightCount=rightCount2
                    questionCount+=twochapterData.questionIds.size
                }
            }else{
                // A chapter without children is totalled directly from its own questionIds.
                for (questionId in onechapterData.questionIds) {
                    if (questionMap[questionId]!!.userAnswerData != null) {
                        if (questionMap[questionId]!!.userAnswerData!!.is_right==1) {
                            acc_score+=(questionMap[questionId]!!.score)
                            rightCount++
                        }
                    }
                    full_score+=(questionMap[questionId]!!.score)
                }
                questionCount = onechapterData.questionIds.size
            }
            onechapterData.score=acc_score
            onechapterData.full_score=full_score
            onechapterData.questionCount=questionCount
            onechapterData.rightCount=rightCount
        }

        viewBinding.tvExaminationTimeContent.text = questionYearStatistics.submit_time

        // A fresh adapter is created on every emission, which is why getEntity runs first to carry
        // expansion state over from the old one.
        val layoutManager = LinearLayoutManager(this)
        val nodes = getEntity(questionYearStatistics.chapter_tree)
        myAdapter=YearQuestionStatisticsAdapter()
        myAdapter!!.setEmptyView(R.layout.empty_content_img)
        viewBinding.rvYearSta.layoutManager = layoutManager
        myAdapter!!.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn)
        viewBinding.rvYearSta.adapter = myAdapter//给RecyclerView设置adapter
        myAdapter!!.setList(nodes)

        // The tapped node decides which questions are opened. A second-level node opens its own
        // questionIds, with the parent's title as subTitle. A first-level node opens all of the
        // parent's questionIds and leaves chapterTitle empty.
        myAdapter!!.setOnItemClickListener { baseQuickAdapter, view, position ->
            toList=ArrayList<AnswerSheetData>()
            var subTitle=""
            var chapter_id=""
            var chapterTitle=""
            if (baseQuickAdapter.data.get(position) is StatQuestionSecondBean)
            {
                var second_bean= (baseQuickAdapter.data.get(position) as StatQuestionSecondBean)
                // findParentNode gives the parent's position in the flattened data, so the parent
                // title can be read for subTitle.
                var pos= myAdapter?.findParentNode(second_bean)
                var first_bean=baseQuickAdapter.data.get(pos!!) as StatQuestionFristBean
                subTitle=first_bean.dataBean.title
                chapter_id=second_bean.childrenBean.chapter_id.toString()
                chapterTitle=second_bean.childrenBean.title
                for (questionId in second_bean.childrenBean.questionIds) {
                    questionMap[questionId]!!.let { toList.add(it) }
                }
            }else if (baseQuickAdapter.data.get(position) is StatQuestionFristBean){
                var first_bean= (baseQuickAdapter.data.get(position) as StatQuestionFristBean)
                subTitle=first_bean.dataBean.title
                chapter_id=first_bean.dataBean.chapter_id.toString()
                for (questionId in first_bean.dataBean.questionIds) {
                    questionMap[questionId]!!.let { toList.add(it) }
                }
            }
            // Sorts with AnswerSheetData's own ordering. If the chapter has no questions, nothing
            // is launched.
            toList.sort()
            if (toList.size>0){
                // Exam mode opens the answer screen in review mode with the exam ids. Any other
                // mode opens the answer sheet with identity and chapter details as separate
                // extras.
                if(answer_type=="exam"){
                    var intent = Intent(this , QuestionExamAnswerActivity::class.java)
                    var bundle =  Bundle()
                    bundle.putBinder("bigData", BigDataBinder(toList))
                    bundle.putString("exam_id",exam_id)
                    bundle.putInt("stat_identity",stat_identity)
                    bundle.putString("exam_name",exam_name)
                    bundle.putBoolean("review",true)
                    bundle.putString("category","stat")
                    intent.putExtra("bundle" , bundle)
                    startActivity(intent)
                }else{
                    var intent = Intent(this , QuestionSheetActivity::class.java)
                    var bundle =  Bundle()
                    bundle.putBinder("bigData", BigDataBinder(toList))
                    intent.putExtra("bundle" , bundle)
                    intent.putExtra("type" , "all")
                    intent.putExtra("identity_id" , identity_id)
                    intent.putExtra("category" , "stat")
                    intent.putExtra("subTitle" , subTitle)
                    intent.putExtra("chapterTitle" , chapterTitle)
                    intent.putExtra("chapter_id" , chapter_id)
                    startActivity(intent)
                }

            }


        }

    }

    /**
     * Requests statistics for the ids gathered in initViews. In exam mode with stat_identity other
     * than 1 no request is made, so the observer never fires and the chapter list stays empty. The
     * callback only hides the loading view and shows the message, while the data itself arrives
     * through questionYearStatistics.
     */
    override fun initRequestData() {

        var map= HashMap<String,String>()
        if(answer_type=="exam"){
            if (stat_identity==1){
                showLoading(this)
                map.put("id",exam_id)
                map.put("source","exam")
                map.put("question_ids",question_ids)
                viewModel.examReport(map ,object : CallBackIml{
                    override fun callMessage(code: Int, msg: String) {
                        hideLoading()
                        toast(msg)
                    }
                })
            }

        }else{
            showLoading(this)
            map.put("id",identity_id)
            map.put("source","year")
            var sdfNow = Date() //创建对象 并获取对象实例
            // The year-mode request also sends the current time, formatted with this exact
            // pattern, as submit_time.
            map.put("submit_time",SimpleDateFormat("yyyy-MM-dd :HH:mm:ss").format(sdfNow)) //格式化当前时间为规定的格式
            map.put("question_ids",question_ids)
            viewModel.examReport(map ,object : CallBackIml{
                override fun callMessage(code: Int, msg: String) {
                    hideLoading()
                    toast(msg)
                }
            })
        }

    }

    /**
     * Reads the launch bundle, computes the header totals from mylist and sets up the share
     * button. Each getBundleExtra!! throws if the intent has no "bundle" extra.
     */
    override fun ActivityQuestionStatisticsBinding.initViews() {

        use_time=intent.getBundleExtra("bundle")!!.getInt("use_time",0)
        answer_type= intent.getBundleExtra("bundle")!!.getString("answer_type","")
        if(answer_type=="exam"){
            stat_identity=intent.getBundleExtra("bundle")!!.getInt("stat_identity",0)
            exam_id=intent.getBundleExtra("bundle")!!.getString("exam_id","")
            exam_name=intent.getBundleExtra("bundle")!!.getString("exam_name","")
            viewBinding.tvExaminationName.text=exam_name
        }else{
            identity_id = intent.getBundleExtra("bundle")!!.getString("identity_id","")
            viewBinding.tvExaminationName.text=(intent.getBundleExtra("bundle")!!.getString("yearTitle","")+"真题")
        }



        // The binder's payload is cast without a check, so it must be a List<AnswerSheetData>.
        mylist=(intent.getBundleExtra("bundle")?.getBinder("bigData") as BigDataBinder<*>).t as List<AnswerSheetData>

        var c =0//正确个数
        var wrong=0//错误个数
        var none=0//未做个数
        var acc_score=0.0//当前得分
        var full_score=0.0//卷面总分
        var all =0 //所有元素

        // Collects the top-level ids only. A parent's id is sent, but its sub-questions' ids are
        // not.
        var  questionIdsJsonArray = ArrayList<String>()
        for (answerSheetData in mylist) {
            //questionIds 放入list 中去
            questionIdsJsonArray.add(answerSheetData.question_id.toString())
            // Leaf questions are counted directly, while questions with sonQuestion are replaced
            // by their children in the counts and in questionMap.
            if (answerSheetData.sonQuestion.isNullOrEmpty() || answerSheetData.sonQuestion.size <= 0) {//答题数据   并没有子习题

                questionMap.put(answerSheetData.question_id,answerSheetData)

                all++
                if (answerSheetData.userAnswerData != null) {//代表有做  有答案了
                    // A question counts as done only when the answer string is non-empty. A done
                    // answer with is_right other than 1 is wrong, and everything else ends up as
                    // unanswered.
                    if ((answerSheetData.userAnswerData!!.answer?.length ?: 0) > 0) {
                        if(answerSheetData.userAnswerData!!.is_right==1){
                            c++
                            if (answerSheetData.point=="1" || answerSheetData.point=="2" || answerSheetData. point=="3" ){
                                acc_score+=( answerSheetData.score)
                            }
                        }else{
                            wrong++
                        }
                    }
                }
                if (answerSheetData.point=="1" || answerSheetData.point=="2" || answerSheetData. point=="3" ){
                    full_score+=(answerSheetData.score)
                }
            } else {//答题数据   下面还有子习题
                for (i in answerSheetData.sonQuestion.indices) {//循环子习题

                    questionMap.put(answerSheetData.sonQuestion[i].question_id,answerSheetData.sonQuestion[i])

                    all++
                    if (answerSheetData.sonQuestion[i].userAnswerData != null) {
                        if ((answerSheetData.sonQuestion[i].userAnswerData!!.answer?.length ?: 0) > 0) {
                            if(answerSheetData.sonQuestion[i].userAnswerData!!.is_right==1){
                                c++
                                if (answerSheetData.sonQuestion[i].point=="1" || answerSheetData.sonQuestion[i].point=="2" || answerSheetData.sonQuestion[i].point=="3"){
                                    acc_score+=(answerSheetData.sonQuestion[i].score)
                                }
                            }else{
                                wrong++
                            }
                        }
                    }
                    if (answerSheetData.sonQuestion[i].point=="1" || answerSheetData.sonQuestion[i].point=="2" || answerSheetData.sonQuestion[i].point=="3"){
                        full_score+=(answerSheetData.sonQuestion[i].score)
                    }
                }
            }
        }
        // Despite its name, errorPercent holds the score rate, acc_score as a percentage of
        // full_score. For example, four questions worth 2 points each with point "1", one right
        // and one wrong, give 1 right, 1 wrong, 2 unanswered, score 2 of 8, shown as 25.00%. When
        // full_score is 0 it stays at 0.
        var errorPercent =0.0
        if(full_score>0.0){
            errorPercent=100*acc_score/full_score
        }


        var gson = Gson()
        //所有习题的id
        question_ids=gson.toJson(questionIdsJsonArray)

        // String.format uses the default locale, so the decimal separator follows the device
        // setting.
        val format = String.format("%.2f", errorPercent)
        tvCurrentScore.text=acc_score.toString()
        tvScoreRate.text=(format+"%")
        tvFullMark.text=full_score.toString()

        tvAllQ.text=("${all}题")
        tvRightQ.text=("${c}题")
        tvErrorQ.text=("${wrong}题")
        // Unanswered is derived as total minus right minus wrong, which includes answers left
        // empty.
        none=all-c-wrong
        tvNoQ.text=("${none}题")




         mActionBar!!.show()
         ivActionbarRight!!.visibility = View.VISIBLE
         ivActionbarRight!!.setImageResource(R.mipmap.actionbar_share)
         mTxtActionbarTitle!!.text = "成绩报告"
         // The share pop-up is handed the report layout llQuestionSta. autoDismiss(false) keeps it
         // open until it closes itself.
         ivActionbarRight!!.setOnClickListener {
                val llQuestionSta = viewBinding.llQuestionSta
                var qpop = PopQuestionShare(this@QuestionStatisticsActivity, llQuestionSta)
                val xPopup = XPopup.Builder(this@QuestionStatisticsActivity).autoDismiss(false).asCustom(qpop)
                xPopup.show()
            }

    }



    //viewModel实例
    override val mViewModel: QuestionStatisticsModel
        get() = viewModel
    //viewModel实例
    protected val viewModel: QuestionStatisticsModel by viewModels()

    var imagePath=""
    var imagePathName="questionstatic.png"

    var identity_id: String=""
    var exam_id:String=""

    /**
     * "exam" selects the exam flow, and any other value is treated as the yearly past-paper flow.
     */
    var answer_type:String=""//题目的类型  exam  是考试模块

    var exam_name:String=""

    /**
     * Overwritten in initViews with a JSON array of the top-level question ids as strings, and
     * sent with each report request.
     */
    var question_ids=""//供模块传递成绩使用

    override fun initObseve() {
        //观察统计数据的变化
        viewModel.questionYearStatistics.observe(this){questionYearStatistics1->
            this.questionYearStatistics=questionYearStatistics1
            // Each new statistics value rebuilds the chapter totals and the list.
            setStatContent()
        }
    }
}
