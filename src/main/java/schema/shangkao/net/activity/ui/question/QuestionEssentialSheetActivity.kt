/*
 * Shows a grid answer sheet for one chapter or unit and keeps it in step with the user's answers
 * and saved filters. initRequestData asks the view model for the sheet, and the datalist observer
 * decrypts it and fills questionList, the full set, and showList, the shown set plus a trailing
 * placeholder. When answer records arrive, they are merged in and changerQData rebuilds showList
 * from questionList using the filter array saved in SpUtils for identity_id. Tapping a cell opens
 * AnswerPageEssentialActivity. Leaving goes through handleData, which can submit pending answers
 * through pushAnswer before the result is set.
 */
package schema.shangkao.net.activity.ui.question

import schema.shangkao.lib_base.utils.AesKey
import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.text.Html
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.XPopup
import java.util.Collections
import java.util.Random
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.mvvm.v.BaseFrameActivity
import schema.shangkao.lib_base.utils.EventBusMessage
import schema.shangkao.lib_base.utils.EventBusRegister
import schema.shangkao.lib_base.utils.RegularUtils
import schema.shangkao.lib_base.utils.ScreenUtils
import schema.shangkao.lib_base.utils.SpUtils
import schema.shangkao.lib_base.utils.toast
import schema.shangkao.net.R
import schema.shangkao.net.activity.ui.home.data.FristBean
import schema.shangkao.net.activity.ui.identity.data.BigDataBinder
import schema.shangkao.net.activity.ui.question.adapter.QuestionSheetAdapter
import schema.shangkao.net.activity.ui.question.data.AnswerSheetData
import schema.shangkao.net.activity.ui.question.data.QuestionFilterData
import schema.shangkao.net.activity.ui.question.data.UserAnswerData
import schema.shangkao.net.activity.ui.question.pop.PopQuestionFilter
import schema.shangkao.net.activity.ui.question.pop.PopQuestionSheetStatDes
import schema.shangkao.net.databinding.ActivityQuestionEssentialSheetBinding
import schema.shangkao.net.utils.AESCrypt
import schema.shangkao.net.utils.hideLoading
import schema.shangkao.net.utils.showLoading
import schema.shangkao.net.widget.PopCommonCenter

@EventBusRegister
class QuestionEssentialSheetActivity : BaseFrameActivity<ActivityQuestionEssentialSheetBinding, QuestionSheetViewModel>() {
    /**
     * Created in initViews; every observer and click handler writes to it, so initViews must run
     * before any data is delivered.
     */
    lateinit var questionSheetAdapter: QuestionSheetAdapter
    /**
     * Unfiltered questions in sorted order, or in seeded shuffled order for "disorder"; the source
     * for every filter pass and for the counts returned by backDataCall.
     */
    var questionList: ArrayList<AnswerSheetData> = ArrayList()
    /**
     * What the adapter shows: the filtered questions and, whenever there is at least one, a final
     * placeholder whose question_id is -1, which is why totals use size - 1.
     */
    var showList: ArrayList<AnswerSheetData> = ArrayList()
    var dataList: ArrayList<FristBean> = ArrayList()
    /**
     * Overwritten from the intent extras; "all" picks the redo wording and is the only case in
     * which a redo reshuffles a "disorder" sheet.
     */
    var type = "all"
    /**
     * Sent as unit_id in requests and used as the suffix of the SpUtils key that holds the saved
     * filter choices.
     */
    var identity_id = ""
    /**
     * Forwarded to the answer page and sent as identity_id when related sub-questions are reset.
     */
    var stat_identity = ""
    /**
     * "stat" hides the filter bar and the redo button and skips the submit check on exit, "unit"
     * hides only the filter bar, and "disorder" turns on the seeded shuffle.
     */
    var category: String = ""
    var subTitle: String = ""
    var chapterTitle: String = ""
    /**
     * Part of the SpUtils key for the shuffle seed, so each chapter keeps its own order.
     */
    var chapter_id: String = ""
    /**
     * Set to "memory", "fast", "test" or "practice" from the saved or chosen "pattern" filter
     * entry and passed on to the answer page.
     */
    var answerMode = "practice" // 练习模式
    override val mViewModel: QuestionSheetViewModel by viewModels()

    /**
     * Registers the three LiveData observers: the sheet itself, the filter option groups and the
     * user's earlier answer records.
     */
    override fun initObseve() {
        mViewModel.datalist?.observe(this){
            // The payload is an encrypted string; it is decrypted with AESCrypt and parsed as a
            // JSON list of AnswerSheetData before anything else reads it.
            val mdata: ArrayList<AnswerSheetData> = Gson().fromJson(
                AESCrypt().decrypt(AesKey.key, it as String),
                object : TypeToken<List<AnswerSheetData>>() {}.type
            )
            // Sorting first gives the shuffle below the same starting order each time, so a given
            // seed always yields the same permutation.
            mdata.sort()
            showList.clear()
            questionList.clear()
            // The seed is stored per last_identity_id plus chapter_id. nextInt(100) gives 0 to 99,
            // so the default -1 means no seed is stored yet. For example, a stored 42 reproduces
            // the order from an earlier visit because the list is sorted and then shuffled with
            // Random(42).
            if (category == "disorder"){
                val int = SpUtils.getInt(
                    "question_mrandom_value" + SpUtils.getString(
                        "last_identity_id",
                        ""
                    ) + chapter_id, -1
                )
                if (int != -1){
                    Collections.shuffle(mdata, Random(int!!.toLong()))
                }else{
                    val nextInt = Random().nextInt(100)
                    SpUtils.putInt(
                        "question_mrandom_value" + SpUtils.getString(
                            "last_identity_id",
                            ""
                        ) + chapter_id, nextInt
                    )
                    Collections.shuffle(mdata, Random(nextInt.toLong()))
                }
                // Renumbers sort to the shuffled position, starting at 1, so the numbering follows
                // the order shown.
                mdata.forEachIndexed { index, item ->
                    item.sort = index+1
                }
            }
            showList.addAll(mdata)
            // The placeholder is parsed from an empty JSON object, so its fields take Gson
            // defaults; question_id -1 is the marker that setStatContent skips.
            if (showList.size>0){
                val toObject = Gson().fromJson("{}", AnswerSheetData::class.java)
                toObject.question_id = -1
                showList.add(toObject)
            }
            // Both lists now hold the same AnswerSheetData objects. They separate only after
            // changerQData copies them.
            questionList.addAll(mdata)
            questionSheetAdapter.setList(showList)
        }
        // Rebuilds the filter bar label and marks the chosen option in each group from the saved
        // array of {field, id, title} entries written by the filter popup callback.
        mViewModel.questionFilterDataList?.observe(this){
            val search_QuestionID =
                SpUtils.getString("SEARCH_QUESTION_IDapp_id$identity_id", "[]")
            val option_searchData = JSONArray(search_QuestionID)
            if (option_searchData.length() > 0) {
                val size = option_searchData.length()
                var selectTitle = ""
                for (i in 0 until size) {
                    val json = option_searchData.optJSONObject(i).optString("id")
                    if (json!="-1"){
                        selectTitle = selectTitle +option_searchData.optJSONObject(i).optString("title")+"-"
                    }
                }
                // A length of at least 2 means some title was added; the trailing "-" is then
                // removed.
                if (selectTitle.length>1){
                    mViewBinding.tvFilter.text = selectTitle.substring(0, selectTitle.length - 1)
                }
            }
            filterList = it as ArrayList<QuestionFilterData>
            // For every option of every group, the saved entries are scanned. A matching field and
            // id marks that option chosen and copies the saved title into the group. Any "pattern"
            // entry met during the scan sets answerMode.
            filterList.forEach { item ->
                for (i in 0 until item.data.size) {
                    if (option_searchData.length() > 0) {
                        loop@ for (j in 0 until option_searchData.length()) {
                            val json = option_searchData.optJSONObject(j).optString("field")
                            val json1 = option_searchData.optJSONObject(j).optString("id")
                            val json2 = option_searchData.optJSONObject(j).optString("title")
                            if (json == "pattern"){
                                if (json1 == "memory"){
                                    answerMode = "memory"
                                }else if (json1 == "fast"){
                                    answerMode = "fast"
                                }else if (json1 == "test"){
                                    answerMode = "test"
                                }else{
                                    answerMode = "practice"
                                }
                            }
                            // Each non-matching entry resets is_choice to 0 before the scan moves
                            // on; break@loop stops at the first match so its 1 stays set.
                            if (json == item.field && json1 == item.data[i].id) {
                                item.data[i].is_choice = 1
                                item.data[i].title = json2
                                item.choice_id = json1
                                item.choice_title = json2
                                break@loop
                            } else {
                                item.data[i].is_choice = 0
                            }

                        }
                    } else {
                        // With nothing saved, the first option of each group is the default
                        // choice.
                        if (i == 0) {
                            item.data[i].is_choice = 1
                            item.choice_id = item.data[i].id
                            item.choice_title = item.data[i].title
                        } else {
                            item.data[i].is_choice = 0
                        }
                    }
                }

            }
        }
        // Acts only on an ArrayList payload, which is converted to UserAnswerData via its string
        // form.
        mViewModel.userAnswerData?.observe(this){
            if (it is ArrayList<*>){
                val fromJson: ArrayList<UserAnswerData> = Gson().fromJson(
                    it.toString(),
                    object : TypeToken<ArrayList<UserAnswerData>>() {}.type
                )
                if (questionList.size > 0 && fromJson.isNotEmpty()){
                    // Each question takes the first record with the same question_id. A record
                    // with re_do 1 only flags the question for redo; any other record becomes its
                    // answer. The same index is written in showList.
                    for (i in questionList.indices) {
                        for (j in fromJson.indices) {
                            if (questionList[i].question_id == fromJson[j].question_id) {
                                if (fromJson[j].re_do != 1) {
                                    questionList[i].userAnswerData = fromJson[j]
                                    showList[i].userAnswerData = fromJson[j]
                                } else {
                                    questionList[i].re_do = 1
                                    showList[i].re_do = 1
                                }
                                break
                            }
                        }
                    }
                    questionSheetAdapter.notifyDataSetChanged()
                }
            }
            // changerQData runs even when no records apply, so the saved filters and the stats
            // line are applied on every answer load.
            changerQData()
            // The filter options are fetched only where the filter bar is visible, which is not
            // the case for "unit" and "stat".
            if (category != "unit" && category != "stat") {
                getsearch()
            }
        }
    }

    /**
     * The loading indicator is hidden in getQuestionSheet's callback, whatever code the server
     * returns.
     */
    override fun initRequestData() {
        showLoading(this@QuestionEssentialSheetActivity)
        getQuestionSheet()
    }

    /**
     * Recomputes the column count as screen width over 60dp in pixels. For example, 1080 px at a
     * density of 3 gives 1080 / 180 = 6 columns. A zero divisor throws ArithmeticException, which
     * the empty catch absorbs.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (questionSheetAdapter != null) {
            try {
                val widthPixels = ScreenUtils.getScreenWidth(this)
                val dp2Pix = ScreenUtils.dp2Pix(this, 60f)
                mViewBinding.rvSheet.layoutManager = GridLayoutManager(this, widthPixels / dp2Pix)
            } catch (e: Exception) {
            }
        }
        val configuration = resources.configuration
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
        } else if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
        }
    }

    /**
     * Refreshes the cells and the stats line when the answer page returns, then copies the
     * showList items back into questionList wherever their ids match.
     */
    override fun onResume() {
        super.onResume()
        if (questionSheetAdapter != null) {
            questionSheetAdapter.notifyDataSetChanged()
            setStatContent()
            for (i in 0 until questionList.size) {
                for (j in 0 until showList.size) {
                    if (questionList[i].id == showList[j].id) {
                        questionList.removeAt(i)
                        questionList.add(showList[j])
                    }
                }
            }
        }
    }

    /**
     * A missing extra turns into the text "null" through toString, not an empty string, so the
     * chapterTitle.isEmpty() test picks subTitle only when the extra is present and empty.
     */
    override fun ActivityQuestionEssentialSheetBinding.initViews() {
        mViewBinding.tvFilter.text = "全部"
        mTvActionbarRight!!.visibility = View.VISIBLE
        mTvActionbarRight!!.text = "重做"
        type = intent?.extras?.getString("type").toString()
        identity_id = intent?.extras?.getString("identity_id").toString()
        stat_identity = intent?.extras?.getString("stat_identity").toString()
        category = intent?.extras?.getString("category").toString()
        subTitle = intent?.extras?.getString("subTitle").toString()
        chapterTitle = intent?.extras?.getString("chapterTitle").toString()
        chapter_id = intent?.extras?.getString("chapter_id").toString()
        mActionBar?.show()
        if (category == "stat") {
            mViewBinding.llFilter.visibility = View.GONE
            mTvActionbarRight!!.visibility = View.GONE
        } else if (category == "unit") {
            mViewBinding.llFilter.visibility = View.GONE
            mTvActionbarRight!!.visibility = View.VISIBLE
        } else {
            mViewBinding.llFilter.visibility = View.VISIBLE
            mTvActionbarRight!!.visibility = View.VISIBLE
        }
        if (chapterTitle.isEmpty()) {
            mTxtActionbarTitle?.text = subTitle
        } else {
            mTxtActionbarTitle?.text = chapterTitle
        }
        val widthPixels = ScreenUtils.getScreenWidth(this@QuestionEssentialSheetActivity)
        val dp2Pix = ScreenUtils.dp2Pix(this@QuestionEssentialSheetActivity, 60f)
        // Same column formula as onConfigurationChanged; both must stay in step so a rotation
        // keeps the same cell width.
        rvSheet.layoutManager = GridLayoutManager(this@QuestionEssentialSheetActivity, widthPixels / dp2Pix)
        questionSheetAdapter = QuestionSheetAdapter(R.layout.adapter_question_sheet, category)
        rvSheet.adapter = questionSheetAdapter
        mTvActionbarRight!!.setOnClickListener(onclick)
        mBtnActionbarBack!!.setOnClickListener(onclick)
        llFilter.setOnClickListener(onclick)
        // Registered in initViews because the Activity Result API requires registration before the
        // activity reaches STARTED.
        val b =
            registerForActivityResult<Intent, ActivityResult>(
                ActivityResultContracts.StartActivityForResult()
            ) {
                if (it.resultCode == Activity.RESULT_OK) {
                    // When the answer page moves on to the next chapter, a refresh event is posted
                    // for the home screen. This screen then takes the new chapter's identifiers
                    // from the result, retitles itself and reloads the sheet.
                    if (it.data!!.getBooleanExtra("goto_next_chapter", false)) {
                        EventBus.getDefault().post(
                            EventBusMessage(
                                "EVENT_QUESTION_HOME_REFRESH",
                                "goto_next_chapter"
                            )
                        )
                        type = it.data!!.extras?.getString("type").toString()
                        identity_id = it.data!!.extras?.getString("identity_id").toString()
                        stat_identity = it.data!!.extras?.getString("stat_identity").toString()
                        category = it.data!!.extras?.getString("category").toString()
                        subTitle = it.data!!.extras?.getString("subTitle").toString()
                        chapterTitle = it.data!!.extras?.getString("chapterTitle").toString()
                        chapter_id = it.data!!.extras?.getString("chapter_id").toString()
                        mTxtActionbarTitle?.text = if (chapterTitle.isEmpty()) subTitle else chapterTitle
                        showLoading(this@QuestionEssentialSheetActivity)
                        getQuestionSheet()
                    } else {
                        // Without the next-chapter flag, only the returned question id is kept; it
                        // defaults to 0 when absent.
                        goto_answer_q_id = it.data!!.getIntExtra("goto_answer_q_id", 0)
                    }
                }
            }
        // The whole adapter list, placeholder included, goes to the answer page inside a binder.
        // position indexes into that same list, and totalSize counts the placeholder too.
        questionSheetAdapter.setOnItemClickListener { _, _, position ->
            val intent = Intent(this@QuestionEssentialSheetActivity, AnswerPageEssentialActivity::class.java)
            val bundle = Bundle()
            bundle.putBinder("bigData", BigDataBinder(questionSheetAdapter.data))
            bundle.putString("identity_id", identity_id)
            bundle.putString("stat_identity", stat_identity)
            bundle.putString("category", category)
            bundle.putString("subTitle", subTitle)
            bundle.putString("type", type)
            bundle.putInt("position", position)
            bundle.putInt("totalSize", questionSheetAdapter.data.size)
            bundle.putString("chapterTitle",chapterTitle)
            bundle.putString("chapter_id",chapter_id)
            bundle.putString("answerMode",answerMode)
            // chapterList is forwarded unchanged from the intent that started this screen.
            bundle.putSerializable("chapterList", this@QuestionEssentialSheetActivity.intent.getSerializableExtra("chapterList"))
            intent.putExtra("bundle", bundle)
            b.launch(intent)
        }
    }

    /**
     * super is not called: leaving always goes through handleData, which decides whether to
     * finish.
     */
    override fun onBackPressed() {
        handleData()
    }

    /**
     * Outside "stat", counts shown questions that still have unsubmitted input. If any exist, it
     * asks before leaving and returns without finishing; otherwise it sets the result and
     * finishes. "stat" finishes at once with no result set.
     */
    private fun handleData() {
        if (category != "stat") {
            var nofinish = 0
            showList.forEachIndexed { index, item ->
                if(item.point == "1" || item.point == "2" || item.point == "3"){
                    for (j in item.option.indices) {
                        if (questionSheetAdapter.data[index].option[j].type == 1){
                            nofinish +=1
                            return@forEachIndexed
                        }
                    }
                    return@forEachIndexed
                }
                // Other questions count when they hold a non-empty answer still marked is_right
                // -1. For example, two such questions give nofinish = 2 and the prompt says 2 are
                // unsubmitted.
                if (showList[index].userAnswerData != null && showList[index].userAnswerData!!.answer!!.isNotEmpty() && showList[index].userAnswerData!!.is_right == -1){
                    nofinish += 1
                }
            }
            if (nofinish>0){
                val popCommonCenter = PopCommonCenter(this@QuestionEssentialSheetActivity, "温馨提示", "您还有<big>${nofinish}</big>题未提交", "是否确定交卷", "继续答题", "交卷", object :PopCommonCenter.PopCommonCenterListener{
                    override fun onClickConfirm() {
                        // Confirming submits with the score dialog; the screen stays open, because
                        // the return below skips finish.
                        pushAnswer(true)
                    }
                    override fun onClickCancel() {

                    }
                })
                XPopup.Builder(this@QuestionEssentialSheetActivity).autoDismiss(false).asCustom(
                    popCommonCenter
                ).show()
                return
            }else{
                backDataCall()
            }
        }
        finish()
    }
    /**
     * Counts over the full list: is_right 0 counts as wrong and 1 as right, while -1 (pending)
     * counts as neither. For example, 3 right, 1 wrong and 1 pending give errorCount 1 and
     * rightCount 3.
     */
    private fun backDataCall(){
        try {
            var errCount = 0
            var rightCount = 0
            for (i in questionList.indices){
                if (questionList[i].userAnswerData != null){
                    if(questionList[i].userAnswerData!!.is_right == 0){
                        errCount +=1
                    }else if(questionList[i].userAnswerData!!.is_right == 1){
                        rightCount +=1
                    }
                }
            }
            val intent = Intent()
            intent.putExtra("errorCount", errCount)
            intent.putExtra("rightCount", rightCount)
            intent.putExtra("chapter_id", chapter_id)
            intent.putExtra("identity_id", identity_id)
            intent.putExtra("type", type)
            setResult(Activity.RESULT_OK, intent)
        }catch (e:Exception){
            e.printStackTrace()
        }
    }
    /**
     * One listener is shared by the back icon, the filter bar, the stats line and the redo button,
     * and each is told apart by view id.
     */
    var onclick: View.OnClickListener = View.OnClickListener { v ->
        when (v.getId()) {
            R.id.iv_back -> handleData()
            R.id.ll_filter -> {
                // The popup receives filterList as JSON, so its edits reach this screen only
                // through the callback list.
                val toJson = Gson().toJson(filterList)
                val popQuestionFilter =
                    PopQuestionFilter(
                        this@QuestionEssentialSheetActivity,
                        toJson,
                        object : PopQuestionFilter.QuestionFilterCallback {
                            override fun onclickgBack(callbackfilterList: List<QuestionFilterData>) {
                                filterList.clear()
                                filterList.addAll(callbackfilterList)
                                // Builds the saved array in the {field, id, title} shape that both
                                // the filter observer and changerQData read back.
                                val array = JSONArray()
                                var selectNameTitle = ""
                                for (i in callbackfilterList.indices) {
                                    val object1 = JSONObject()
                                    try {
                                        object1.put("field", callbackfilterList[i].field)
                                        object1.put("id", callbackfilterList[i].choice_id)
                                        object1.put("title", callbackfilterList[i].choice_title)
                                        array.put(object1)
                                        if (callbackfilterList[i].choice_id != "-1"){
                                            selectNameTitle = selectNameTitle +callbackfilterList[i].choice_title+"-"
                                        }
                                    } catch (e: JSONException) {
                                        e.printStackTrace()
                                    }
                                    // The "pattern" group sets the answer mode, and any id other
                                    // than memory, fast or test falls back to practice.
                                    if (callbackfilterList[i].field == "pattern"){
                                        if (callbackfilterList[i].choice_id == "memory"){
                                            answerMode = "memory"
                                        }else if (callbackfilterList[i].choice_id == "fast"){
                                            answerMode = "fast"
                                        }else if (callbackfilterList[i].choice_id == "test"){
                                            answerMode = "test"
                                        }else{
                                            answerMode = "practice"
                                        }
                                    }
                                }
                                // With every group on "-1", no title is collected and the label
                                // reverts to "全部".
                                if (selectNameTitle.length>1){
                                    mViewBinding.tvFilter.text = selectNameTitle.substring(0, selectNameTitle.length - 1)
                                }else{
                                    mViewBinding.tvFilter.text = "全部"
                                }
                                // The choices are saved before changerQData, because changerQData
                                // reads them back from SpUtils instead of from filterList.
                                SpUtils.put(
                                    "SEARCH_QUESTION_IDapp_id" + identity_id,
                                    array.toString()
                                )
                                changerQData()
                                // Pending selections are submitted without the score dialog so
                                // they survive the rebuild of showList.
                                pushAnswer(false)
                            }
                        })
                XPopup.Builder(this@QuestionEssentialSheetActivity).isLightStatusBar(true)
                    .autoDismiss(false).dismissOnTouchOutside(false)
                    .dismissOnBackPressed(false).asCustom(
                        popQuestionFilter
                    ).show()
            }
            R.id.tv_question_sta -> {
                val popQuestionSheetStatDes =
                    PopQuestionSheetStatDes(this@QuestionEssentialSheetActivity)
                XPopup.Builder(this@QuestionEssentialSheetActivity).moveUpToKeyboard(false)
                    .enableDrag(true).asCustom(popQuestionSheetStatDes).show()
            }
            R.id.tv_right_text -> {
                // Only the wording depends on type: anything other than "all" asks to clear the
                // records, "all" asks to redo them.
                val contentTitle: String = if (type != "all") {
                    "是否清除该章节下答题记录"
                } else {
                    "是否重做该章节下答题记录"
                }
                val popCommonCenter = PopCommonCenter(
                    this@QuestionEssentialSheetActivity,
                    "温馨提示", "", contentTitle, "取消", "确定",
                    object : PopCommonCenter.PopCommonCenterListener {
                        override fun onClickConfirm() {
                            // Related sub-questions are reset by their own request first; the unit
                            // reset follows, and only its 200 response clears the local answers.
                            reDoRealQuestion()
                            val map1 = HashMap<String, String>()
                            map1["unit_id"] = identity_id
                            map1["chapter_id"] = chapter_id
                            map1["type"] = type
                            mViewModel.redoAnswerUnit(map1,
                                object : CallBackIml {
                                    override fun callMessage(code: Int, msg: String) {
                                        if (code == 200) {
                                            // Every shown cell that had an answer is flagged re_do
                                            // 1 and loses its answer, and its sub-question answers
                                            // are blanked. The full list gets the same treatment.
                                            if (this@QuestionEssentialSheetActivity.type != "all") {
                                                if (questionSheetAdapter.data.size > 0) {
                                                    for (i in questionSheetAdapter.data.indices) {
                                                        if (questionSheetAdapter.data[i].userAnswerData != null) {
                                                            questionSheetAdapter.data[i].re_do =
                                                                1
                                                        }
                                                        questionSheetAdapter.data[i].userAnswerData =
                                                            null
                                                        if (questionSheetAdapter.data[i].relation_question != null && questionSheetAdapter.data[i].relation_question!!.size > 0) {
                                                            for (r in questionSheetAdapter.data[i].relation_question!!.indices) {
                                                                questionSheetAdapter.data[i].relation_question!![r].user_answer =
                                                                    ""
                                                            }
                                                        }
                                                    }
                                                    for (i in questionList.indices) {
                                                        if (questionList[i].userAnswerData != null) {
                                                            questionList[i].re_do = 1
                                                        }
                                                        questionList[i].userAnswerData = null
                                                    }
                                                }
                                            } else {
                                                if (questionSheetAdapter.data.size > 0) {
                                                    for (i in questionSheetAdapter.data.indices) {
                                                        if (questionSheetAdapter.data[i].userAnswerData != null) {
                                                            questionSheetAdapter.data[i].re_do =
                                                                1
                                                        }
                                                        questionSheetAdapter.data[i].userAnswerData =
                                                            null
                                                        if (questionSheetAdapter.data[i].relation_question != null && questionSheetAdapter.data[i].relation_question!!.size > 0) {
                                                            for (r in questionSheetAdapter.data[i].relation_question!!.indices) {
                                                                questionSheetAdapter.data[i].relation_question!![r].user_answer =
                                                                    ""
                                                            }
                                                        }
                                                    }
                                                    // For a "disorder" sheet under "all", a fresh seed
                                                    // is stored and questionList is reshuffled with it,
                                                    // so a later reload reproduces this new order.
                                                    if (category == "disorder") {
                                                        val nextInt = Random().nextInt(100)
                                                        SpUtils.putInt(
                                                            "question_mrandom_value" + SpUtils.getString(
                                                                "last_identity_id",
                                                                ""
                                                            ) +
                                                                    chapter_id, nextInt
                                                        )
                                                        Collections.shuffle(
                                                            questionList,
                                                            Random(nextInt.toLong())
                                                        )
                                                    }
                                                    for (i in questionList.indices) {
                                                        if (questionList[i].userAnswerData != null) {
                                                            questionList[i].re_do = 1
                                                        }
                                                        questionList[i].userAnswerData = null
                                                    }
                                                }
                                            }
                                            // Rebuilds showList from the cleared and possibly
                                            // reshuffled questionList; the server message is shown
                                            // whatever the code.
                                            changerQData()
                                        }
                                        toast(msg)
                                    }
                                })
                        }

                        override fun onClickCancel() {}
                    }
                )
                XPopup.Builder(this@QuestionEssentialSheetActivity).autoDismiss(false)
                    .asCustom(
                        popCommonCenter
                    ).show()
            }
        }
    }
    /**
     * Copies questionList through a Gson round trip so filtering never removes from or changes the
     * full list. Each saved entry then removes the questions that fail it, and the result is
     * sorted, given the placeholder and shown.
     */
    fun changerQData() {
        val list = ArrayList<AnswerSheetData>()
        val gson = Gson()
        val toJson = gson.toJson(questionList)
        val fromJson: List<AnswerSheetData> =
            gson.fromJson(toJson, object : TypeToken<List<AnswerSheetData>>() {}.type)
        list.addAll(fromJson)
        val search_QuestionID = SpUtils.getString("SEARCH_QUESTION_IDapp_id$identity_id", "[]")
        val option_searchData = JSONArray(search_QuestionID)
        if (option_searchData.length() > 0) {
            val size = option_searchData.length()
            for (i in 0 until size) {
                val json = option_searchData.optJSONObject(i).optString("field")
                val json1 = option_searchData.optJSONObject(i).optString("id")
                val json2 = option_searchData.optJSONObject(i).optString("title")
                // The year range comes from the id, such as "2018-2020", or from the title when
                // the id is "free_year". A question is kept only if its year is greater than the
                // first bound and no greater than the second: with "2018-2020", 2019 and 2020 stay
                // and 2018 goes. A year must parse as an integer.
                if (json == "year") {
                    if (json1 != "-1") {
                        var years: List<String>
                        years = if (json1 == "free_year") {
                            json2.split("-")
                        } else {
                            json1.split("-")
                        }
                        for (k in questionList.indices) {
                            val year =
                                questionList[k].year!!.toInt()
                            if (year <= years[0].toInt() || year > years[1].toInt()) {
                                for (i1 in list.indices) {
                                    if (list[i1].question_id ==
                                        questionList[k].question_id
                                    ) {
                                        list.removeAt(i1)
                                        break
                                    }
                                }
                            }
                        }
                    }
                } else if (json == "pattern") {
                    // the pattern filter only selects the answer mode
                } else if (json == "difficulty") {
                    // Keeps questions whose difficulty equals the chosen number; questions with an
                    // empty difficulty are never removed by this filter.
                    for (k in questionList.indices) {
                        if (json1 != "-1") {
                            if (questionList[k].difficulty!!.isNotEmpty()) {
                                if (json1.toInt() != questionList[k].difficulty!!
                                        .toInt()
                                ) {
                                    for (i1 in list.indices) {
                                        if (list[i1].question_id ==
                                            questionList[k].question_id
                                        ) {
                                            list.removeAt(i1)
                                            break
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else if (json == "know_well") {
                    // specialQues means answered right. allRight is set only for such questions
                    // that are not the placeholder and have sub-questions, and means every
                    // sub-answer equals its key. For example, a right answer with one of two
                    // sub-answers correct is specialQues but not allRight.
                    for (k in questionList.indices) {
                        var specialQues = false
                        var allRight = false
                        if (questionList[k].userAnswerData != null && questionList[k].userAnswerData!!.is_right == 1) {
                            specialQues = true
                            if (questionList[k].question_id != -1 && questionList[k].relation_question != null && questionList[k].relation_question!!.size > 0) {
                                val details = questionList[k].relation_question
                                allRight = if (details!!.isNotEmpty()) {
                                    var rightCountTemp = 0
                                    for (z in details.indices) {
                                        if (details[z].user_answer != null && details[z].user_answer!!.isNotEmpty()) {
                                            if (details[z].user_answer == details[z].answer) {
                                                rightCountTemp += 1
                                            }
                                        }
                                    }
                                    rightCountTemp == details.size
                                } else {
                                    true
                                }
                            }
                        }
                        if (json1 != "-1") {
                            // "0" keeps questions not answered right, "1" keeps right answers
                            // whose sub-questions are not all right, and "2" keeps only the fully
                            // right ones.
                            if (json1 == "0") {
                                if (specialQues) {
                                    for (i1 in list.indices) {
                                        if (list[i1].question_id ==
                                            questionList[k].question_id
                                        ) {
                                            list.removeAt(i1)
                                            break
                                        }
                                    }
                                }
                            } else if (json1 == "1") {
                                if (!specialQues) {
                                    for (i1 in list.indices) {
                                        if (list[i1].question_id ==
                                            questionList[k].question_id
                                        ) {
                                            list.removeAt(i1)
                                            break
                                        }
                                    }
                                } else {
                                    if (allRight) {
                                        for (i1 in list.indices) {
                                            if (list[i1].question_id ==
                                                questionList[k].question_id
                                            ) {
                                                list.removeAt(i1)
                                                break
                                            }
                                        }
                                    }
                                }
                            } else if (json1 == "2") {
                                if (!allRight) {
                                    for (i1 in list.indices) {
                                        if (list[i1].question_id ==
                                            questionList[k].question_id
                                        ) {
                                            list.removeAt(i1)
                                            break
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // Any other field is compared as text: the question is serialized to JSON and
                    // its value for that field must equal the chosen id. Removal here matches on
                    // id, not question_id.
                    for (k in questionList.indices) {
                        if (json1 != "-1") {
                            val jsonObject =
                                JSONObject(Gson().toJson(questionList[k]))
                            val fieldData = jsonObject.optString(json)
                            if (json1 != fieldData) {
                                for (i1 in list.indices) {
                                    if (list[i1].id == questionList[k].id) {
                                        list.removeAt(i1)
                                        break
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        list.sort()
        showList.clear()
        showList.addAll(list)
        // setStatContent runs only when something survives filtering; the empty view covers the
        // case where nothing does.
        if (showList.size>0){
            val toObject = Gson().fromJson("{}", AnswerSheetData::class.java)
            toObject.question_id = -1
            showList.add(toObject)
            setStatContent()
        }
        questionSheetAdapter.setList(showList)
        questionSheetAdapter.setEmptyView(R.layout.empty_content_img)
    }

    /**
     * The result arrives through the questionFilterDataList observer, so the callback has nothing
     * to do.
     */
    private fun getsearch() {
        val map = HashMap<String, String>()
        map["category"] = (category)
        map["identity_id"] = identity_id
        mViewModel.getSiftPoint(map,object : CallBackIml {
            override fun callMessage(code: Int, msg: String) {
            }
        })
    }

    /**
     * Filter groups shown in the popup; replaced by the observer and refilled by the popup
     * callback.
     */
    var filterList: ArrayList<QuestionFilterData> = ArrayList()


    /**
     * Turns unsubmitted input on the shown questions into answer records, uploads them as one JSON
     * array and, when isStatic is set, shows a right and wrong tally after a 200 response.
     */
    fun pushAnswer(isStatic: Boolean) {
        var right = 0
        var echo = 0
        val postUpload = HashMap<String, String>()
        val postArray = JSONArray()
        for (i in showList.indices) {
            val question = showList[i]
            if (question.option != null && question.option.size > 0) {
                var nadApply = ""
                val optionSize = question.option.size
                // Selected keys are joined in option order and every selection is cleared. For
                // example, A and C selected give "A,C,", which becomes "AC" and matches an answer
                // of "A,C". "C,A" would become "CA" and be scored wrong.
                for (j in 0 until optionSize) {
                    if (question.option[j].type == 1) {
                        //如果选定
                        nadApply += question.option[j].key + ","
                    }
                    question.option[j].type = 0
                }
                if (nadApply != "") { //如果用户有选项
                    val nd = question.answer?.replace(",", "")?.trim()
                    val ad = nadApply.replace(",", "").trim()
                    val data1 = UserAnswerData(
                        ad,
                        question.chapter_id,
                        0,
                        identity_id,
                        0,
                        question.question_id,
                        0,
                        0,
                        0,
                        0
                    )
                    val nowRight: String
                    if (nd == ad) {
                        nowRight = "1"
                        data1.is_right = 1
                    } else {
                        nowRight = "0"
                        data1.is_right = 0
                    }
                    question.userAnswerData = data1
                    //收集信息  提交服务器
                    val data = JSONObject()
                    data.put("unit_id", identity_id)
                    data.put("chapter_id", question.chapter_id.toString())
                    data.put("question_id", question.question_id.toString())
                    data.put("answer", ad)
                    data.put("is_right", nowRight)
                    postArray.put(data)
                    // The scored shown copy replaces its entry in questionList so counts and
                    // filters see the new answer.
                    for (z in 0 until questionList.size) {
                        if (questionList[z].id == showList[i].id) {
                            questionList.removeAt(z)
                            questionList.add(showList[i])
                        }
                    }
                }
            } else {
                // For questions without options, a pending answer is itself the verdict: its text
                // is parsed as the is_right value, so "1" becomes right and "0" wrong. Non-numeric
                // text throws NumberFormatException.
                if (question.userAnswerData != null && question.userAnswerData!!.answer!!.isNotEmpty() && question.userAnswerData!!.is_right == -1) {
                    question.userAnswerData!!.is_right = question.userAnswerData!!.answer!!.toInt()
                    val data = JSONObject()
                    data.put("unit_id", identity_id)
                    data.put("chapter_id", question.chapter_id.toString())
                    data.put("question_id", question.question_id.toString())
                    data.put("answer", question.userAnswerData!!.answer)
                    data.put("is_right", question.userAnswerData!!.is_right)
                    postArray.put(data)
                    for (z in 0 until questionList.size) {
                        if (questionList[z].id == showList[i].id) {
                            questionList.removeAt(z)
                            questionList.add(showList[i])
                        }
                    }
                }
            }
            // The tally covers every answered shown question, not only the ones sent now, and any
            // is_right other than 1 counts as wrong.
            if (isStatic) {
                if (question.userAnswerData != null) {
                    if (question.userAnswerData!!.answer!!.isNotEmpty()) {
                        if (question.userAnswerData!!.is_right == 1) {
                            right++
                        } else {
                            echo++
                        }
                    }
                }
            }
        }
        // Nothing is sent when no question had new input. The tally dialog's total leaves out the
        // placeholder, so 10 questions plus the placeholder show 10.
        if (postArray.length() > 0) {
            postUpload["answer"] = postArray.toString()
           mViewModel.putAnswerUnit(postUpload,
                object : CallBackIml {
                    override fun callMessage(code: Int, msg: String) {
                        if (code == 200) {
                            if (isStatic) {
                                val popCommonCenter = PopCommonCenter(
                                    this@QuestionEssentialSheetActivity, "提示", "总共"+(showList.size - 1)+"题," +
                                            "做对"+right+",做错"+echo ,"", "确定",
                                    object : PopCommonCenter.PopCommonCenterListener {
                                        override fun onClickConfirm() {

                                        }

                                        override fun onClickCancel() {

                                        }
                                    })
                                XPopup.Builder(this@QuestionEssentialSheetActivity).autoDismiss(false)
                                    .dismissOnTouchOutside(false)
                                    .dismissOnBackPressed(false)
                                    .asCustom(popCommonCenter).show()
                            }

                        } else {
                            toast(msg)
                        }
                    }
                })
            // The cells are refreshed at once with the locally scored results, without waiting for
            // the server response.
            questionSheetAdapter.notifyDataSetChanged()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBreadCastEvent(event: EventBusMessage<Any>) {

    }
    var goto_answer_q_id:Int = 0

    /**
     * Among real questions, "viewed" counts answers with is_right 1. "Mastered" requires every
     * sub-answer to match when sub-questions exist, and otherwise is_right 1. Both rates divide by
     * size - 1. For example, 10 questions plus the placeholder with 4 viewed give 40.
     */
    private fun setStatContent() {
        var tips: String
        if (showList.size > 0) {
            var tvKonw = 0
            var tvView = 0
            for (i in showList.indices) {
                if (showList[i].question_id != -1){
                    var right = false
                    if (showList[i].userAnswerData != null) {
                        if (showList[i].userAnswerData!!.is_right == 1) {
                            tvView++
                        }
                    }
                    if (showList[i].relation_question != null && showList[i].relation_question!!.size > 0) {
                        val details = showList[i].relation_question
                        right = if (details!!.isNotEmpty()) {
                            var rightCountTemp = 0
                            for (z in details.indices) {
                                if (details[z].user_answer != null && details[z].user_answer!!.isNotEmpty()) {
                                    if (details[z].user_answer == details[z].answer) {
                                        rightCountTemp += 1
                                    }
                                }
                            }
                            rightCountTemp == details.size
                        } else {
                            true
                        }
                    } else {
                        if (showList[i].userAnswerData != null) {
                            if (showList[i].userAnswerData!!.is_right == 1) {
                                right = true
                            }
                        }
                    }
                    if (right) {
                        tvKonw++
                    }
                }
            }
            val size = showList.size - 1
            tips = (
                    "当前共" + size + "考点已看" + tvView
                            + "个，查看率<font color='#FF7D3F'>" + RegularUtils.getNumber(
                        tvView * 100.0 / (showList.size - 1)
                    ) + "%</font>，<br>已掌握" + tvKonw
                            + "，掌握率<font color='#FF7D3F'>" + RegularUtils.getNumber(
                        tvKonw * 100.0 / (showList.size - 1)
                    ) + "%</font>"
                    )

        } else {
            // An empty list gets the same layout filled with zeros.
            tips =
                "当前共0考点已看0个，查看率<font color='#FF7D3F'>0.0%</font><br>已掌握0，掌握率<font color='#FF7D3F'>0.0%</font>"

        }
        mViewBinding.tvQuestionSta.visibility = View.VISIBLE
        // The tips string is HTML: the percentages render in orange and <br> breaks the line.
        mViewBinding.tvQuestionSta.text = Html.fromHtml(tips)
        mViewBinding.tvQuestionSta.setOnClickListener(onclick)
    }

    /**
     * Collects the ids of every related sub-question in the full list and blanks their local
     * answers. The ids are sent in ArrayList's text form, such as "[12, 15]", and a failure only
     * shows the server message.
     */
    fun reDoRealQuestion() {
        val map = HashMap<String, String>()
        val question = ArrayList<Int>()
        for (i in 0 until questionList.size) {
            if (questionList[i].relation_question != null && questionList[i].relation_question!!.size>0){
                for (s in 0 until questionList[i].relation_question!!.size) {
                    question.add(questionList[i].relation_question!![s].question_id)
                    questionList[i].relation_question!![s].user_answer = ""
                }
            }
        }
        map["question_ids"] = question.toString()
        map["identity_id"] = stat_identity
        mViewModel.redoAnswerByQuestion(map,
            object : CallBackIml {
                override fun callMessage(code: Int, msg: String) {
                    hideLoading()
                    if (code != 200) {
                        toast(msg)
                    }
                }
            }
        )
    }

    /**
     * The sheet itself arrives through the datalist observer; this callback only shows the message
     * and clears the loading indicator that initRequestData or the next-chapter reload started.
     */
    fun getQuestionSheet() {
        val map = HashMap<String, String>()
        map["chapter_id"] = chapter_id
        map["type"] = type
        map["unit_id"] = identity_id
        mViewModel.getAnswerSheetUnit(map,object :  CallBackIml {
            override fun callMessage(code: Int, msg: String) {
                toast(msg)
                hideLoading()
            }
        })
    }

    override fun onMultiWindowModeChanged(isInMultiWindowMode: Boolean) {
        super.onMultiWindowModeChanged(isInMultiWindowMode)
    }
}
