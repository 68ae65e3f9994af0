/*
 * Shows an answer sheet: a grid of question cells for one chapter, unit, statistics set or
 * self-built set, plus filter rows, two shuffle toggles and a right/wrong tally line. Questions
 * come either from a Binder in the launch bundle (stat and autonomous) or from the view model's
 * datalist as an AES-encrypted JSON string, which is decrypted, sorted and, for "disorder",
 * shuffled with a persisted seed. questionList keeps every loaded question and showList holds what
 * the grid shows after the saved filters are applied. When user answers are observed they are
 * merged into both lists by question_id, then changerQData re-filters and, for most categories,
 * getsearch asks for the filter rows. Tapping a cell opens the answer page with the adapter data
 * in an application-scoped view model. Filter changes and leaving the screen run pushAnswer, which
 * grades options still flagged as picked and posts them to one of three endpoints.
 */
package schema.shangkao.net.activity.ui.question

import schema.shangkao.lib_base.utils.AesKey
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.annotation.RequiresApi
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.XPopup
import java.util.Collections
import java.util.Random
import org.greenrobot.eventbus.EventBus
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.mvvm.v.BaseFrameActivity
import schema.shangkao.lib_base.utils.EventBusMessage
import schema.shangkao.lib_base.utils.RegularUtils
import schema.shangkao.lib_base.utils.ScreenUtils
import schema.shangkao.lib_base.utils.SpUtils
import schema.shangkao.lib_base.utils.toast
import schema.shangkao.net.R
import schema.shangkao.net.activity.ui.home.data.FristBean
import schema.shangkao.net.activity.ui.identity.data.BigDataBinder
import schema.shangkao.net.activity.ui.question.adapter.QuestionSheetAdapter
import schema.shangkao.net.activity.ui.question.adapter.QuestionSheetHorizontalFilterAdapter
import schema.shangkao.net.activity.ui.question.data.AnswerSheetData
import schema.shangkao.net.activity.ui.question.data.Data
import schema.shangkao.net.activity.ui.question.data.OptionData
import schema.shangkao.net.activity.ui.question.data.QuestionFilterData
import schema.shangkao.net.activity.ui.question.data.QuestionGoToAnswerData
import schema.shangkao.net.activity.ui.question.data.UserAnswerData
import schema.shangkao.net.databinding.ActivityQuestionSheetBinding
import schema.shangkao.net.utils.AESCrypt
import schema.shangkao.net.utils.showLoading
import schema.shangkao.net.widget.PopCommonCenter

class QuestionSheetActivity :
    BaseFrameActivity<ActivityQuestionSheetBinding, QuestionSheetViewModel>() {
    /**
     * Chapter list parsed from the "chapterList" JSON extra in initViews and handed on unchanged
     * to the answer page as a Serializable.
     */
    var chapterList = ArrayList<FristBean>()
    /**
     * Filter rows, each with a field name, its options, and the chosen choice_id/choice_title. For
     * unit and autonomous it holds only the local pattern row built in initViews; otherwise it is
     * replaced by the sift response in the filter observer.
     */
    var filterList = ArrayList<QuestionFilterData>()
    /**
     * Every loaded question. It is the source that changerQData filters, shuffles act on and exit
     * counts read from, so changes made to showList entries are copied back into it by id in
     * pushAnswer, onResume and the next-chapter result.
     */
    var questionList = ArrayList<AnswerSheetData>()
    /**
     * Questions the grid currently shows. After changerQData these are Gson copies, not the same
     * objects as questionList, which is why several methods match the two lists by id before
     * copying entries across.
     */
    var showList = ArrayList<AnswerSheetData>()
    /**
     * Sent as the "type" request parameter and included in results. Any value other than "all"
     * switches the right-button prompt to the other wording.
     */
    var type = "all"
    var identity_id = ""
    /**
     * Selects the data source, the endpoints and which controls are shown. Values checked here are
     * "stat", "autonomous", "unit", "points" and "disorder"; anything else takes the default
     * identity path.
     */
    var category = ""
    var subTitle = ""
    var chapterTitle = ""
    var chapter_id = ""
    public override val mViewModel: QuestionSheetViewModel by viewModels()
    /**
     * One of practice, fast, test or memory. It follows the pattern filter row, is passed to the
     * answer page, and "test" changes the wording of the submit popup in handleData.
     */
    var answerMode = "practice"

    lateinit var questionSheetAdapter: QuestionSheetAdapter
    lateinit var filterAdapter: QuestionSheetHorizontalFilterAdapter
    /**
     * Filled from the answer page result when it is not a next-chapter jump, and written into the
     * resume record after a successful putAnswer.
     */
    var goto_answer_q_id = 0  //答案解析跳转到选中的题目

    /**
     * Chooses one of four endpoints from two switches: category "unit" (sends unit_id) or not
     * (sends identity_id), and the is_display_level_one extra, which also sends chapter_id again
     * as chapter_parent_id. chapter_id is left out when it is empty. Example: unit, flag true,
     * chapter_id "12" gives {chapter_id:12, type, unit_id, chapter_parent_id:12} to
     * getAnswerSheetUnitSub.
     */
    fun getQuestionSheet() {
        val mParams = HashMap<String, String>()
        if (chapter_id.isNotEmpty()) {
            mParams["chapter_id"] = chapter_id
        }
        mParams["type"] = type
        if (category.equals("unit")) {
            mParams["unit_id"] = identity_id
            if (intent.getBooleanExtra("is_display_level_one", false)) {
                mParams["chapter_parent_id"] = chapter_id
                mViewModel.getAnswerSheetUnitSub(mParams, QuestionSheetCallBack4())
            } else {
                mViewModel.getAnswerSheetUnit(mParams, QuestionSheetCallBack3())
            }
        } else {
            mParams["identity_id"] = identity_id
            if (intent.getBooleanExtra("is_display_level_one", false)) {
                mParams["chapter_parent_id"] = chapter_id
                mViewModel.getAnswerSheetSub(mParams, QuestionSheetCallBack2())
            } else {
                mViewModel.getAnswerSheet(mParams, QuestionSheetCallBack1())
            }
        }

    }

    /**
     * Uses questionSheetAdapter, so it needs initViews to have run first; it is also called again
     * from the next-chapter result after chapter_id changes. Stat and autonomous take the list
     * straight from the launch bundle's "bigData" binder and skip the network. Every other
     * category shows a loading indicator and requests the sheet, and the reply comes back through
     * the datalist observer.
     */
    override fun initRequestData() {
        if (category.equals("stat")) {
            // The !! throws if the binder carries a null list, so callers must put a list into
            // "bigData".
            questionList =
                (intent.getBundleExtra("bundle")?.getBinder("bigData") as BigDataBinder<ArrayList<AnswerSheetData>?>).t!!
            questionList.sort()
            showList.addAll(questionList)
            questionSheetAdapter.setList(showList)
        } else if (category.equals("autonomous")) {
            questionList =
                (intent.getBundleExtra("bundle")?.getBinder("bigData") as BigDataBinder<ArrayList<AnswerSheetData>?>).t!!
            // Autonomous questions are numbered 1..n in the order received before the
            // natural-order sort.
            questionList.forEachIndexed { index, data ->
                data.sort = index + 1
            }
            questionList.sort()
            showList.addAll(questionList)
            questionSheetAdapter.setList(showList)
        } else {
            showLoading(this)
            getQuestionSheet()
        }
    }


    /**
     * Registers the three observers that drive loading: raw questions, filter rows and user
     * answers.
     */
    override fun initObseve() {
        // Decrypts and parses the sheet, then refills both lists with the same objects. If an
        // exception is thrown after the clears, both lists stay empty. If it is thrown before
        // them, the old contents remain. In either case the adapter is still given showList.
        mViewModel.datalist?.observe(this, Observer {
            try {
                val crypt = AESCrypt()
                val encrypt: String = crypt.decrypt(AesKey.key, it as String)!!
                val qList: ArrayList<AnswerSheetData> =
                    Gson().fromJson(encrypt, object : TypeToken<ArrayList<AnswerSheetData?>?>() {}.type)
                // The list is sorted before any shuffle. Because the input order is stable, the
                // same stored seed gives the same shuffled order on every load.
                qList.sort()
                showList.clear()
                questionList.clear()
                if (category.equals("disorder")) {
                    // The seed is stored per last_identity_id plus chapter_id, with -1 meaning
                    // none is stored yet. performSortShuffle writes the same key, so a seed chosen
                    // there is reused here. Example: stored 42 means every load runs
                    // Collections.shuffle(qList, Random(42)) on the sorted list and gets the same
                    // order.
                    val qOrder = SpUtils.getInt(
                        "question_mrandom_value" + SpUtils.getString(
                            "last_identity_id",
                            ""
                        ) + chapter_id, -1
                    )
                    if (qOrder == -1) {
                        // On the first load a seed from 0 to 99 is picked and stored before
                        // shuffling.
                        val nextInt = Random().nextInt((100))
                        SpUtils.putInt(
                            "question_mrandom_value" + SpUtils.getString(
                                "last_identity_id",
                                ""
                            ) + chapter_id, nextInt
                        )
                        Collections.shuffle(qList, Random(nextInt.toLong()))
                    } else {
                        Collections.shuffle(qList, Random(qOrder!!.toLong()))
                    }
                    // sort is renumbered 1..n to match the shuffled positions.
                    qList.forEachIndexed { index, data ->
                        data.sort = index + 1
                    }
                }
                // The order is recorded after any disorder shuffle, so restoreQuestionOrder
                // returns to this order and not to the server order.
                saveOriginalOrder(qList)
                showList.addAll(qList)
                questionList.addAll(qList)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            questionSheetAdapter.setList(showList)
        })

        // Marks, for each filter row, the option whose id matches the saved selection for that
        // row's field. The saved selection is a JSON array of {field, id, title} stored per
        // identity_id by saveFilterAndApply. With nothing saved, the first option of every row is
        // chosen. Example: saved [{field:"year", id:"2015-2020"}] sets that year option's
        // is_choice to 1, sets the row's choice_id to "2015-2020", and sets every other year
        // option to 0.
        mViewModel.questionFilterDataList?.observe(
            this,
            Observer { data ->
                val questionFilterData = SpUtils.getString(
                    "SEARCH_QUESTION_ID" + "app_id" + identity_id,
                    "[]"
                )
                val orderList = JSONArray(questionFilterData)
                // This replaces the whole list reference with the response, so any earlier rows,
                // including a locally built pattern row, are dropped.
                filterList = data as ArrayList<QuestionFilterData>
                for (kt in filterList.indices) {
                    for (i in filterList[kt].data.indices) {
                        var equals = false
                        if (orderList.length() > 0) {
                            for (j in 0 until orderList.length()) {
                                val field = orderList.optJSONObject(j).optString("field")
                                val id = orderList.optJSONObject(j).optString("id")
                                val title = orderList.optJSONObject(j).optString("title")
                                //答题模式
                                if (field.equals("pattern")) {
                                    if (id.equals("memory")) {
                                        answerMode = "memory"
                                    } else if (id.equals("fast")) {
                                        answerMode = "fast"
                                    } else if (id.equals("test")) {
                                        answerMode = "test"
                                    } else {
                                        answerMode = "practice"
                                    }
                                }
                                if (field.equals(filterList[kt].field) && id.equals(filterList[kt].data[i].id)) {
                                    equals = true
                                    filterList[kt].data[i].is_choice = 1
                                    // The saved title overwrites the option's own title, so the
                                    // title stored at save time is what the row shows.
                                    filterList[kt].data[i].title = title
                                    filterList[kt].choice_id = id
                                    filterList[kt].choice_title = title
                                    break
                                }
                            }
                            if (!equals) {
                                filterList[kt].data[i].is_choice = 0;
                            }
                        } else {
                            // With no saved selections, option 0 of each row becomes the default
                            // choice.
                            if (i == 0) {
                                filterList[kt].data[i].is_choice = 1
                                filterList[kt].choice_id = filterList[kt].data[i].id
                                filterList[kt].choice_title = filterList[kt].data[i].title
                            } else {
                                filterList[kt].data[i].is_choice = 0
                            }
                        }
                    }
                }

                // 确保 filterAdapter 已经初始化
                if (::filterAdapter.isInitialized) {
                    filterAdapter.setList(filterList)
                    updateFilterSummary()
                }
            })

        // Merges server answer records into the question lists by question_id. The value is
        // round-tripped through Gson to get typed UserAnswerData. The same index i is used for
        // questionList and showList, which relies on both holding the same order, as the datalist
        // observer leaves them. A record with re_do == 1 only sets the re_do flag and does not
        // attach the answer.
        mViewModel.userAnswerData?.observe(
            this,
            Observer {
                if (it is ArrayList<*>) {
                    val data: List<UserAnswerData> =
                        Gson().fromJson(Gson().toJson(it), object : TypeToken<List<UserAnswerData?>?>() {}.type)
                    if (questionList.size > 0 && data.isNotEmpty()) {
                        for (i in questionList.indices) {
                            for (j in data.indices) {
                                if (questionList[i].question_id == data[j].question_id) {
                                    if (data[j].re_do != 1) {
                                        questionList[i].userAnswerData = data[j]
                                        showList[i].userAnswerData = data[j]
                                    } else {
                                        questionList[i].re_do = 1
                                        showList[i].re_do = 1
                                    }
                                    // Sub-question records are matched to the parent's sonQuestion
                                    // entries by their own question_id, following the same re_do
                                    // rule.
                                    val sonQuestion = data[j].sonQuestion
                                    if (sonQuestion != null && sonQuestion.size > 0) {
                                        for (m in sonQuestion.indices) {
                                            for (k in questionList[i].sonQuestion.indices) {
                                                if (questionList[i].sonQuestion[k].question_id == sonQuestion[m].question_id) {
                                                    if (sonQuestion[m].re_do != 1) {
                                                        questionList[i].sonQuestion[k].userAnswerData =
                                                            sonQuestion[m]
                                                        showList[i].sonQuestion[k].userAnswerData =
                                                            sonQuestion[m]
                                                    } else {
                                                        questionList[i].sonQuestion[k].re_do = 1
                                                        showList[i].sonQuestion[k].re_do = 1
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // Only the first record matching a question is used.
                                    break
                                }
                            }
                        }
                        setQuestionSta()
                    }
                }
                // Runs whether or not any answers arrived. It rebuilds showList from the saved
                // filters, so from here on showList holds copies.
                changerQData()
                // Unit, points, stat and autonomous never request sift rows: the first two
                // categories either hide filters or use the fixed pattern row.
                if (!category.equals("unit") && !category.equals("points") && !category.equals("stat") && !category.equals(
                        "autonomous"
                    )
                ) {
                    getsearch()
                }
            })
    }

    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    override fun ActivityQuestionSheetBinding.initViews() {
        mTvActionbarRight!!.visibility = View.VISIBLE
        mTvActionbarRight!!.text = "重做"
        type = intent?.extras?.getString("type").toString()
        identity_id = intent?.extras?.getString("identity_id").toString()
        category = intent?.extras?.getString("category").toString()
        subTitle = intent?.extras?.getString("subTitle", "").toString()
        chapterTitle = intent?.extras?.getString("chapterTitle", "").toString()
        chapter_id = intent?.extras?.getString("chapter_id").toString()

        // The chapter list defaults to "[]" when the extra is absent, so chapterList is empty
        // rather than null.
        val data = Gson().fromJson(
            intent?.extras?.getString("chapterList", "[]"),
            object : TypeToken<java.util.ArrayList<FristBean?>?>() {}.type
        ) as java.util.ArrayList<FristBean>
        chapterList = data
        mActionBar?.show()
        mViewBinding.tvQuestionSta.visibility = View.VISIBLE
        mViewBinding.tvQuestionSta.letterSpacing = 0f
        mViewBinding.tvQuestionSta.setCompoundDrawables(null, null, null, null)

        // 初始化筛选适配器
        filterAdapter = QuestionSheetHorizontalFilterAdapter(R.layout.adapter_sheet_filter_horizontal)
        filterAdapter.onFilterChangedListener = { newFilterList ->
            filterList.clear()
            filterList.addAll(newFilterList)
            updateFilterSummary()
            saveFilterAndApply()
        }

        mViewBinding.rvFilter.layoutManager = LinearLayoutManager(this@QuestionSheetActivity)
        mViewBinding.rvFilter.adapter = filterAdapter

        mViewBinding.llFilterSummary.visibility = View.GONE
        mViewBinding.llFilterSummary.alpha = 0f
        mViewBinding.viewFilterSummaryDivider.visibility = View.GONE

        // Controls shown by category: stat hides filters, shuffle and the right button; points
        // hides filters and shuffle but keeps the button; unit and autonomous show filters with a
        // single local pattern row; all other categories show filters and wait for sift rows.
        if (category.equals("stat")) {
            mViewBinding.llFilterContainer.visibility = View.GONE
            mViewBinding.llShuffleControl.visibility = View.GONE
            mViewBinding.viewFilterDivider.visibility = View.GONE
            mViewBinding.llFilterSummary.visibility = View.GONE
            mViewBinding.viewFilterSummaryDivider.visibility = View.GONE
            mTvActionbarRight!!.visibility = View.GONE
        } else if (category.equals("points")) {
            mViewBinding.llFilterContainer.visibility = View.GONE
            mViewBinding.llShuffleControl.visibility = View.GONE
            mViewBinding.viewFilterDivider.visibility = View.GONE
            mViewBinding.llFilterSummary.visibility = View.GONE
            mViewBinding.viewFilterSummaryDivider.visibility = View.GONE
            mTvActionbarRight!!.visibility = View.VISIBLE
        } else if (category.equals("unit") || category.equals("autonomous")) {
            mViewBinding.llFilterContainer.visibility = View.VISIBLE
            mViewBinding.llShuffleControl.visibility = View.VISIBLE
            mViewBinding.viewFilterDivider.visibility = View.VISIBLE
            mTvActionbarRight!!.visibility = View.VISIBLE
            // The pattern extra defaults to practice. Example: "fast" marks the fast option as
            // chosen, sets choice_id to "fast" and answerMode to "fast". If the extra matches none
            // of the four ids, every option stays unchosen, but answerMode still takes the extra's
            // value.
            val pattern = intent?.extras?.getString("pattern", "practice").toString()
            val data = Gson().fromJson(
                "{\n" +
                        "        \"field\": \"pattern\",\n" +
                        "        \"type_str\": \"模式\",\n" +
                        "        \"data\": [\n" +
                        "          {\n" +
                        "            \"id\": \"practice\",\n" +
                        "            \"title\": \"练习模式\"\n" +
                        "          },\n" +
                        "          {\n" +
                        "            \"id\": \"fast\",\n" +
                        "            \"title\": \"快刷模式\"\n" +
                        "          },\n" +
                        "          {\n" +
                        "            \"id\": \"test\",\n" +
                        "            \"title\": \"测试模式\"\n" +
                        "          },\n" +
                        "          {\n" +
                        "            \"id\": \"memory\",\n" +
                        "            \"title\": \"背题模式\"\n" +
                        "          }\n" +
                        "        ]\n" +
                        "      }", QuestionFilterData::class.java
            )
            answerMode = pattern
            for (j in data.data.indices) {
                if (data.data[j].id == pattern) {
                    data.data[j].is_choice = 1
                    data.choice_id = pattern
                    data.choice_title = data.data[j].title
                } else {
                    data.data[j].is_choice = 0
                }
            }
            filterList.add(data)
            filterAdapter.setList(filterList)
            updateFilterSummary()
        } else {
            mViewBinding.llFilterContainer.visibility = View.VISIBLE
            mViewBinding.llShuffleControl.visibility = View.VISIBLE
            mViewBinding.viewFilterDivider.visibility = View.VISIBLE
            mTvActionbarRight!!.visibility = View.VISIBLE

            // The adapter starts with an empty row list until the sift response fills filterList.
            if (filterList.isEmpty()) {
                filterAdapter.setList(filterList)
            }
        }
        // An empty chapterTitle falls back to subTitle for the action bar title.
        if (chapterTitle.length == 0) {
            mTxtActionbarTitle?.text = subTitle
        } else {
            mTxtActionbarTitle?.text = chapterTitle
        }
        // Column count is the screen width divided by 60dp in pixels. Example: 1080px wide at
        // density 3 gives 1080 / 180 = 6 columns. onConfigurationChanged repeats this calculation
        // after a rotation.
        rvSheet.layoutManager =
            GridLayoutManager(
                this@QuestionSheetActivity,
                ScreenUtils.getScreenWidth(this@QuestionSheetActivity) / ScreenUtils.dp2Pix(this@QuestionSheetActivity, 60f)
            )
        questionSheetAdapter = QuestionSheetAdapter(R.layout.adapter_question_sheet, category)
        rvSheet.adapter = questionSheetAdapter
        // Scroll changes reach checkFilterVisibility through View.OnScrollChangeListener on API 23
        // and later, and through the view tree observer on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mViewBinding.nestedScrollView.setOnScrollChangeListener(View.OnScrollChangeListener { _, _, scrollY, _, _ ->
                checkFilterVisibility(scrollY)
            })
        } else {
            mViewBinding.nestedScrollView.getViewTreeObserver()
                .addOnScrollChangedListener(ViewTreeObserver.OnScrollChangedListener {
                    checkFilterVisibility(
                        mViewBinding.nestedScrollView.getScrollY()
                    )
                })
        }

        mViewBinding.llFilterSummary.setOnClickListener {
            scrollToTopAndHideSummary()
        }

        initShuffleControl()
        mTvActionbarRight!!.setOnClickListener(onclick)
        mBtnActionbarBack!!.setOnClickListener(onclick)
        // The launcher is registered here because the Activity Result API needs registration
        // before the activity reaches STARTED.
        val open = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            if (it.resultCode == RESULT_OK) {
                // For a next-chapter jump, showList entries are first copied back into
                // questionList by id. Top-level answers are then counted and the event is posted
                // before chapter_id changes, so the event carries the finished chapter's id and
                // counts. The chapter fields are then switched and initRequestData reloads the
                // sheet.
                if (it.data!!.getBooleanExtra("goto_next_chapter", false)) {
                    var error = 0
                    var right = 0
                    if (questionSheetAdapter != null) {
                        for (i in questionList.indices) {
                            for (j in showList.indices) {
                                if (questionList[i].id == showList[j].id) {
                                    questionList[i] = showList[j]
                                    break
                                }
                            }
                            // Only top-level answers are counted here, and is_right values other
                            // than 0 and 1 are ignored.
                            if (questionList[i].userAnswerData != null) {
                                if (questionList[i].userAnswerData!!.is_right == 0) {
                                    error++
                                } else {
                                    if (questionList[i].userAnswerData!!.is_right == 1) {
                                        right++
                                    }
                                }
                            }
                        }
                    }
                    val mBundle = Bundle()
                    mBundle.putInt("errorCount", error)
                    mBundle.putInt("rightCount", right)
                    mBundle.putString("chapter_id", chapter_id)
                    mBundle.putString("identity_id", identity_id)
                    mBundle.putString("type", type)
                    EventBus.getDefault().post(
                        EventBusMessage(
                            "EVENT_QUESTION_NEXT_CHAPTER",
                            mBundle
                        )
                    )
                    subTitle = it.data!!.getStringExtra("subTitle").toString()
                    chapterTitle = it.data!!.getStringExtra("chapterTitle").toString()
                    chapter_id = it.data!!.getStringExtra("chapter_id").toString()
                    if (chapterTitle.length == 0) {
                        mTxtActionbarTitle?.text = subTitle
                    } else {
                        mTxtActionbarTitle?.text = chapterTitle
                    }
                    initRequestData()
                } else {
                    // Any other OK result only records which question to resume at.
                    goto_answer_q_id = it.data!!.getIntExtra("goto_answer_q_id", 0)
                }
            }
        }
        // The full adapter list goes through the application-scoped sharedViewModel instead of the
        // bundle; the bundle carries only position, totalSize and context fields.
        questionSheetAdapter.setOnItemClickListener { adapter, view, position ->
            val intent = Intent(this@QuestionSheetActivity, AnswerPageWebSortActivity::class.java)
            val mBundle = Bundle()
            sharedViewModel.setData(questionSheetAdapter.data)
            mBundle.putString("identity_id", identity_id)
            mBundle.putString("category", category)
            mBundle.putString("subTitle", subTitle)
            mBundle.putString("type", type)
            mBundle.putInt("position", position)
            mBundle.putInt("totalSize", questionSheetAdapter.data.size)
            mBundle.putString("chapterTitle", chapterTitle)
            mBundle.putString("chapter_id", chapter_id)
            if (category.equals("autonomous")) {
                mBundle.putString(
                    "autonomous_id",
                    this@QuestionSheetActivity.intent.getStringExtra("autonomous_id").toString()
                )
            }
            // When option shuffle is on, the displayed-key-to-source-key map is shared as well, so
            // the answer page can work with shuffled option letters.
            if (isOptionShuffleSelected) {
                mBundle.putBoolean("isOptionShuffleSelected", isOptionShuffleSelected)
                sharedViewModel.setoptionShuffleSubmitKeyMap(optionShuffleSubmitKeyMap)
            }
            mBundle.putString("answerMode",answerMode)
            mBundle.putSerializable("chapterList", chapterList)
            intent.putExtra("bundle", mBundle)
            open.launch(intent)
        }
    }

    /**
     * Shows or hides the "selected" summary bar depending on how far the filter area has scrolled.
     * The filter area's height is estimated as 40dp times (rows + 1). Example: 2 rows at density 3
     * gives 360px; with the container's top at 200 and scrollY 600, containerTop is -400, which is
     * below -360, so the summary appears. Only runs while the filter container is visible, so stat
     * and points never show it.
     */
    private fun checkFilterVisibility(scrollY: Int) {
        if (mViewBinding.llFilterContainer.visibility != View.VISIBLE) return

        val containerTop = mViewBinding.llFilterContainer.top - scrollY
        val containerHeight = ScreenUtils.dp2Pix(
            this,
            40f
        ) * (filterList.size + 1)  // 筛选行数，每个40dp

        // 根据是否滚过筛选区域来切换显示状态
        if (containerTop < -containerHeight || (scrollY > containerHeight && containerTop < containerHeight)) {
            // 滚过了筛选区域
            if (mViewBinding.llFilterSummary.visibility != View.VISIBLE) {
                mViewBinding.llFilterSummary.visibility = View.VISIBLE
                mViewBinding.viewFilterSummaryDivider.visibility = View.VISIBLE
                // The bar is measured at its current width with an unspecified height, so
                // measuredHeight is usable for the start offset even before layout. It then slides
                // down from that offset while fading in over 300ms.
                mViewBinding.llFilterSummary.measure(
                    View.MeasureSpec.makeMeasureSpec(mViewBinding.llFilterSummary.width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )

                val measuredHeight = mViewBinding.llFilterSummary.measuredHeight
                mViewBinding.llFilterSummary.translationY = -measuredHeight.toFloat()
                mViewBinding.llFilterSummary.alpha = 0f
                mViewBinding.viewFilterSummaryDivider.alpha = 0f

                mViewBinding.llFilterSummary.animate()
                    .translationY(0f)
                    .alpha(1f)
                    .setDuration(300)
                    .setInterpolator(DecelerateInterpolator())
                    .start()

                mViewBinding.viewFilterSummaryDivider.animate()
                    .alpha(1f)
                    .setDuration(300)
                    .setInterpolator(DecelerateInterpolator())
                    .start()
            }
        } else {
            // 在筛选区域上方，隐藏摘要区
            if (mViewBinding.llFilterSummary.visibility == View.VISIBLE &&
                mViewBinding.llFilterSummary.alpha > 0) {
                // The laid-out height is preferred, and the measured height is used when the bar
                // has not been laid out yet.
                val measuredHeight = if (mViewBinding.llFilterSummary.height > 0)
                    mViewBinding.llFilterSummary.height.toFloat()
                else
                    mViewBinding.llFilterSummary.measuredHeight.toFloat()

                mViewBinding.llFilterSummary.animate()
                    .translationY(-measuredHeight)
                    .alpha(0f)
                    .setDuration(250)
                    .setInterpolator(AccelerateInterpolator())
                    .withEndAction {
                        // The end action resets translationY, so the next show starts from a clean
                        // offset.
                        mViewBinding.llFilterSummary.visibility = View.GONE
                        mViewBinding.llFilterSummary.translationY = 0f
                        mViewBinding.viewFilterSummaryDivider.visibility = View.GONE
                    }
                    .start()

                mViewBinding.viewFilterSummaryDivider.animate()
                    .alpha(0f)
                    .setDuration(250)
                    .setInterpolator(AccelerateInterpolator())
                    .start()
            }
        }
    }

    /**
     * Hides the summary with the same 250ms slide-up used in checkFilterVisibility, then
     * smooth-scrolls to the top so the full filter rows are visible again.
     */
    private fun scrollToTopAndHideSummary() {
        if (mViewBinding.llFilterSummary.visibility == View.VISIBLE) {
            val measuredHeight = if (mViewBinding.llFilterSummary.height > 0)
                mViewBinding.llFilterSummary.height.toFloat()
            else
                mViewBinding.llFilterSummary.measuredHeight.toFloat()

            mViewBinding.llFilterSummary.animate()
                .translationY(-measuredHeight)
                .alpha(0f)
                .setDuration(250)
                .setInterpolator(AccelerateInterpolator())
                .withEndAction {
                    mViewBinding.llFilterSummary.visibility = View.GONE
                    mViewBinding.llFilterSummary.translationY = 0f
                    mViewBinding.viewFilterSummaryDivider.visibility = View.GONE
                }
                .start()

            mViewBinding.viewFilterSummaryDivider.animate()
                .alpha(0f)
                .setDuration(250)
                .setInterpolator(AccelerateInterpolator())
                .start()
        }

        mViewBinding.nestedScrollView.smoothScrollTo(0, 0)
    }

    /**
     * Joins the choice_title of each row whose choice_id is neither "-1" nor empty, separated by "
     * | ". Example: pattern chosen as fast and year "-1" gives just the fast title. When nothing
     * qualifies, the bar and divider are hidden. This method never makes the bar visible; only
     * checkFilterVisibility does that.
     */
    private fun updateFilterSummary() {
        try {
            val summary = StringBuilder()
            for (i in filterList.indices) {
                if (!filterList[i].choice_id.equals("-1") && filterList[i].choice_id.isNotEmpty()) {
                    if (summary.isNotEmpty()) {
                        summary.append(" | ")
                    }
                    summary.append(filterList[i].choice_title)
                }
            }

            val summaryText = summary.toString()
            if (summaryText.isNotEmpty()) {
                mViewBinding.tvFilterSummary.text = "已选：$summaryText"
            } else {
                mViewBinding.llFilterSummary.visibility = View.GONE
                mViewBinding.viewFilterSummaryDivider.visibility = View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Runs whenever a filter chip changes. It saves every row's current choice, updates answerMode
     * from the pattern row, re-filters the grid, and silently submits pending picks with
     * pushAnswer(false).
     */
    private fun saveFilterAndApply() {
        val selectedFilter = JSONArray()
        for (i in filterList.indices) {
            val jsonObject = JSONObject()
            try {
                jsonObject.put("field", filterList[i].field)
                jsonObject.put("id", filterList[i].choice_id)
                jsonObject.put("title", filterList[i].choice_title)
                selectedFilter.put(jsonObject)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            if (filterList[i].field == "pattern") {
                when (filterList[i].choice_id) {
                    "memory" -> answerMode = "memory"
                    "fast" -> answerMode = "fast"
                    "test" -> answerMode = "test"
                    else -> answerMode = "practice"
                }
            }
        }

        // Autonomous selections are not persisted, so changerQData reads whatever is already
        // stored for this identity_id.
        if (!category.equals("autonomous")) {
            SpUtils.put(
                "SEARCH_QUESTION_ID" + "app_id" + identity_id,
                selectedFilter.toString()
            )
        }

        changerQData()
        pushAnswer(false)
    }

    /**
     * Rebuilds showList from a Gson deep copy of questionList, then removes the copies of
     * questions that fail any saved selection. An id of "-1" means that field is not restricted,
     * and pattern entries are ignored. Each removal finds the copy by id and stops at the first
     * match.
     */
    private fun changerQData() {
        val list: ArrayList<AnswerSheetData> = ArrayList()
        list.addAll(
            Gson().fromJson<ArrayList<AnswerSheetData>>(
                Gson().toJson(questionList),
                object : TypeToken<ArrayList<AnswerSheetData>>() {}.type
            )
        )
        val questionFilterData = SpUtils.getString(
            "SEARCH_QUESTION_ID" + "app_id" + identity_id,
            "[]"
        )
        val orderList = JSONArray(questionFilterData)
        if (orderList.length() > 0) {
            for (j in 0 until orderList.length()) {
                val field = orderList.optJSONObject(j).optString("field")
                val id = orderList.optJSONObject(j).optString("id")
                val title = orderList.optJSONObject(j).optString("title")
                // Year ranges "a-b" keep questions where a < year <= b. Example: "2015-2020" keeps
                // 2016 through 2020 and removes 2015. Every question's year must be a numeric
                // string whenever a year selection is saved.
                if (field.equals("year")) {
                    var data: MutableList<String> = ArrayList()
                    if (id.equals("-1")) {
                    } else if (id.equals("free_year")) {
                        data = title.split("-") as MutableList<String>
                        for (i in questionList.indices) {
                            val currentNum = questionList[i].year!!.toInt() // 当前数字
                            if (!(currentNum > data[0].toInt() && currentNum <= data[1].toInt())) {
                                for (k in list) {
                                    if (k.id == questionList[i].id) {
                                        list.remove(k)
                                        break
                                    }
                                }
                            }
                        }
                    } else {
                        data = id.split("-") as MutableList<String>
                        for (i in questionList.indices) {
                            val currentNum = questionList[i].year!!.toInt() // 当前数字
                            if (!(currentNum > data[0].toInt() && currentNum <= data[1].toInt())) {
                                for (k in list) {
                                    if (k.id == questionList[i].id) {
                                        list.remove(k)
                                        break
                                    }
                                }
                            }
                        }
                    }
                } else if (!field.equals("pattern")) {
                    // Any other field is compared against the question serialized to a JSONObject:
                    // optString on the same field name must equal the saved id. Numbers become
                    // text here, so a field holding 3 matches id "3".
                    for (i in questionList.indices) {
                        if (id.equals("-1")) {
                        } else if (!id.equals(JSONObject(Gson().toJson(questionList[i])).optString(field))) {
                            for (k in list) {
                                if (k.id == questionList[i].id) {
                                    list.remove(k)
                                    break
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
        questionSheetAdapter.setList(showList)
        // The empty-content image is shown when the filters leave no questions.
        questionSheetAdapter.setEmptyView(R.layout.empty_content_img)
        setQuestionSta()
    }

    /**
     * Requests the filter definitions for identity_id through getSift with SearchCallBack.
     */
    private fun getsearch() {
        val mParams = HashMap<String, String>()
        mParams["identity_id"] = identity_id
        mViewModel.getSift(mParams, SearchCallBack())
    }

    /**
     * Back is routed through handleData, which may show a popup and keep the user on the screen.
     */
    override fun onBackPressed() {
        handleData()
    }

    /**
     * The right action-bar button asks for confirmation through OnclickPopqListener, with wording
     * chosen by whether type is "all". The back icon runs the same exit path as the system back
     * key.
     */
    var onclick: View.OnClickListener = View.OnClickListener { view ->
        when (view.id) {
            R.id.tv_right_text -> {
                val content = if (!type.equals("all")) {
                    "是否清除该章节下答题记录"
                } else {
                    "是否重做该章节下答题记录"
                }
                val mPopupCommonCenter = PopCommonCenter(
                    this,
                    "温馨提示",
                    "",
                    content,
                    "取消",
                    "确定",
                    OnclickPopqListener(
                        this@QuestionSheetActivity
                    )
                )
                XPopup.Builder(this).autoDismiss(false).asCustom(mPopupCommonCenter).show()
            }

            R.id.iv_back -> handleData()
            else -> {
            }
        }
    }

    /**
     * Builds the activity result with right and wrong counts taken from questionList. A top-level
     * answer decides alone. A material question with no top-level answer counts as right only when
     * every sub-question is answered right, and as wrong otherwise. Example: 3 sub-questions with
     * 2 right and 1 unanswered gives right_son 2, which is not 3, so it counts as wrong. If no
     * sub-question is answered, the question is not counted at all.
     */
    private fun backDataCall(){
        try {
            var error = 0
            var right = 0
            for (j in 0 until questionList.size) {
                if (questionList[j].userAnswerData != null) {
                    if (questionList[j].userAnswerData!!.is_right == 0) {
                        error++
                    } else if (questionList[j].userAnswerData!!.is_right == 1) {
                        right++
                    }
                } else if (questionList[j].sonQuestion != null && questionList[j].sonQuestion.size > 0) {
                    var right_son = 0
                    var error_son = 0
                    for (k in 0 until questionList[j].sonQuestion.size) {
                        if (questionList[j].sonQuestion[k].userAnswerData != null) {
                            if (questionList[j].sonQuestion[k]
                                    .userAnswerData!!.is_right == 1
                            ) {
                                right_son++
                            } else {
                                error_son++
                            }
                        }
                    }
                    if (error_son + right_son > 0) {
                        if (right_son == questionList[j].sonQuestion.size) {
                            right++
                        } else {
                            error++
                        }
                    }
                }
            }
            val mIntent = Intent()
            mIntent.putExtra("errorCount", error)
            mIntent.putExtra("rightCount", right)
            // Autonomous results carry only autonomous_id; every other category returns
            // chapter_id, identity_id and type.
            if (category.equals("autonomous")) {
                mIntent.putExtra("autonomous_id", intent.getStringExtra("autonomous_id").toString())
            } else {
                mIntent.putExtra("chapter_id", chapter_id)
                mIntent.putExtra("identity_id", identity_id)
                mIntent.putExtra("type", type)
            }
            setResult(RESULT_OK, mIntent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Counts pending work before leaving, except for stat, which finishes immediately without
     * setting a result. Point types "1", "2" and "3" count once if any option in the adapter data
     * is flagged type 1. Material questions count each sub-question with a flagged option. Other
     * questions count when they hold an answer whose is_right is still -1. If anything is pending,
     * a popup is shown and the method returns without finishing.
     */
    private fun handleData() {
        if (!category.equals("stat")) {
            var noSubmission = 0
            for (j in showList.indices) {
                if (showList[j].point == "1" || showList[j].point == "2" || showList[j].point == "3") {
                    for (k in showList[j].option.indices) {
                        if (questionSheetAdapter.data[j].option[k].type == 1) {
                            noSubmission++
                            break
                        }
                    }
                } else if (showList[j].material!!.isNotEmpty() && showList[j].sonQuestion != null && showList[j].sonQuestion.isNotEmpty() && showList[j].sonQuestion.size > 0) {
                    for (k in showList[j].sonQuestion.indices) {
                        for (l in showList[j].sonQuestion[k].option.indices) {
                            if (questionSheetAdapter.data[j].sonQuestion[k].option[l].type == 1) {
                                noSubmission++
                                break
                            }
                        }
                    }
                } else if (showList[j].userAnswerData != null && showList[j].userAnswerData!!.answer!!.isNotEmpty() && showList[j].userAnswerData!!.is_right == -1) {
                    noSubmission++
                }
            }
            if (noSubmission > 0) {
                var content: String =
                    "是否确定提交答题记录"
                var confirm: String = "提交"
                // Test mode only changes the popup wording; the confirm action is the same
                // pushAnswer(true).
                if (answerMode == "test"){
                    content = "是否确定交卷"
                    confirm = "交卷"
                }
                val mPopupCommonCenter = PopCommonCenter(
                    this,
                    "温馨提示",
                    "您还有<big>$noSubmission</big>题未提交",
                    content,
                    "继续答题",
                    confirm,
                    object : PopCommonCenter.PopCommonCenterListener {
                        override fun onClickCancel() {}
                        override fun onClickConfirm() {
                            //提交答案
                            pushAnswer(true)
                        }
                    }
                )
                XPopup.Builder(this).autoDismiss(false).asCustom(mPopupCommonCenter).show()
                return
            } else {
                // Nothing is pending, so the counts are set as the result before finish.
                backDataCall()
            }
        }
        finish()
    }

    /**
     * Grades every option still flagged type 1 in showList, clears the flags so the same picks are
     * not sent twice, and posts the graded answers to the endpoint for the category. The counts
     * right, error and noSubmit are only gathered when isTip is true or the category is
     * autonomous. Answered items are copied back into questionList by id, so later filtering and
     * exit counts see them.
     */
    fun pushAnswer(isTip: Boolean) {
        val mParams = HashMap<String, String>()
        val array = JSONArray()
        var right = 0
        var error = 0
        var noSubmit = 0
        for (i in showList.indices) {
            if (showList[i].option != null && showList[i].option.size > 0) {
                var userAnswer = ""
                for (k in showList[i].option.indices) {
                    if (showList[i].option[k].type == 1) {
                        userAnswer += showList[i].option[k].key
                        userAnswer += ","
                    }
                    showList[i].option[k].type = 0
                }

                // Picked keys are joined in option-list order and compared exactly to the correct
                // answer with its commas removed. Example: picks A and C give "AC", which matches
                // answer "A,C", but an answer stored as "C,A" would become "CA" and be graded
                // wrong.
                if (!userAnswer.equals("")) {
                    userAnswer = userAnswer.replace(",", "").trim()
                    var answer: String? = null
                    // A question with no answer field is always graded wrong.
                    if (showList[i].answer == null) {

                    } else {
                        answer = showList[i].answer!!.replace(",", "").trim()
                    }

                    // The local record keeps the displayed keys, while the payload sends keys
                    // mapped back through mapAnswerForSubmit, so local grading and the shuffled
                    // display agree.
                    var user_answer_data =
                        UserAnswerData(
                            userAnswer,
                            showList[i].chapter_id,
                            0,
                            identity_id,
                            0,
                            showList[i].question_id,
                            0,
                            0,
                            0,
                            0
                        )

                    var is_right1 = ""
                    if (answer != null && answer == userAnswer) {
                        user_answer_data.is_right = 1
                        is_right1 = "1"
                    } else {
                        user_answer_data.is_right = 0
                        is_right1 = "0"
                    }
                    showList[i].userAnswerData = user_answer_data
                    val userOption = JSONObject()
                    // Unit sends unit_id, autonomous sends neither id nor chapter_id, and every
                    // other category sends identity_id; both unit and the other categories also
                    // send the chapter_id.
                    if (category.equals("unit")) {
                        userOption.put("unit_id", identity_id)
                        userOption.put("chapter_id", showList[i].chapter_id.toString())
                    } else if (!category.equals("autonomous")) {
                        userOption.put("identity_id", identity_id)
                        userOption.put("chapter_id", showList[i].chapter_id.toString())
                    }
                    userOption.put("question_id", showList[i].question_id.toString())
                    // Example: with the submit map for this question being {A→C, B→A}, a displayed
                    // "AB" is sent as "CA".
                    userOption.put("answer", mapAnswerForSubmit(showList[i].question_id, userAnswer))
                    userOption.put("is_right", is_right1)
                    array.put(userOption)
                    for (j in questionList.indices) {
                        if (questionList[j].id == showList[i].id) {
                            questionList[j] = showList[i]
                            break
                        }
                    }

                }
                // For autonomous, every other question holding an answer is sent as well, so the
                // request carries the full answered set together with the counts.
                if (category.equals("autonomous") && userAnswer.isEmpty()) {
                    if (showList[i].userAnswerData != null) {
                        if (showList[i].userAnswerData!!.answer!!.isNotEmpty()) {
                            val userOption = JSONObject()
                            userOption.put("question_id", showList[i].question_id.toString())
                            userOption.put(
                                "answer",
                                mapAnswerForSubmit(
                                    showList[i].question_id,
                                    showList[i].userAnswerData!!.answer ?: ""
                                )
                            )
                            userOption.put(
                                "is_right",
                                showList[i].userAnswerData!!.is_right
                            )
                            array.put(userOption)
                        }
                    }
                }
            } else {
                // Material questions are graded per sub-question with the same join-and-compare
                // rule, and each graded sub-question becomes its own payload entry.
                if (showList[i].material!!.isNotEmpty() && showList[i].sonQuestion != null && showList[i].sonQuestion.isNotEmpty() && showList[i].sonQuestion.size > 0) {
                    var is_right1: String
                    for (r in 0 until showList[i].sonQuestion.size) {
                        var userAnswer = ""
                        for (k in showList[i].sonQuestion[r].option.indices) {
                            if (showList[i].sonQuestion[r].option[k].type == 1) {
                                userAnswer += showList[i].sonQuestion[r].option[k].key
                                userAnswer += ","
                            }
                            showList[i].sonQuestion[r].option[k].type = 0
                        }
                        if (!userAnswer.equals("")) {
                            userAnswer = userAnswer.replace(",", "").trim()
                            var answer: String? = null
                            if (showList[i].sonQuestion[r].answer == null) {

                            } else {
                                answer = showList[i].sonQuestion[r].answer!!.replace(",", "").trim()
                            }
                            var submit_answer = mapAnswerForSubmit(
                                showList[i].sonQuestion[r].question_id,
                                userAnswer
                            )

                            var user_answer_data =
                                UserAnswerData(
                                    userAnswer,
                                    showList[i].sonQuestion[r].chapter_id,
                                    0,
                                    identity_id,
                                    0,
                                    showList[i].sonQuestion[r].question_id,
                                    0,
                                    0,
                                    0,
                                    0
                                )
                            is_right1 = ""
                            if (answer != null && answer == userAnswer) {
                                user_answer_data.is_right = 1
                                is_right1 = "1"
                            } else {
                                user_answer_data.is_right = 0
                                is_right1 = "0"
                            }
                            showList[i].sonQuestion[r].userAnswerData = user_answer_data
                            val userOption = JSONObject()
                            if (category.equals("unit")) {
                                userOption.put("unit_id", identity_id)
                                userOption.put(
                                    "chapter_id",
                                    showList[i].sonQuestion[r].chapter_id.toString()
                                )
                            } else if (!category.equals("autonomous")) {
                                userOption.put("identity_id", identity_id)
                                userOption.put(
                                    "chapter_id",
                                    showList[i].sonQuestion[r].chapter_id.toString()
                                )
                            }
                            userOption.put(
                                "question_id",
                                showList[i].sonQuestion[r].question_id.toString()
                            )
                            userOption.put("answer", submit_answer)
                            userOption.put("is_right", is_right1)
                            array.put(userOption)
                            for (j in questionList.indices) {
                                if (questionList[j].id == showList[i].id) {
                                    questionList.removeAt(j)
                                    questionList.add(showList[i])
                                }
                            }
                        }
                    }
                } else {
                    // For questions without options, the answer text itself is read as an integer
                    // grade. Example: an answer of "1" with is_right -1 becomes is_right 1 and is
                    // sent.
                    if (showList[i].userAnswerData != null && showList[i].userAnswerData!!.answer!!.isNotEmpty() && showList[i].userAnswerData!!.is_right == -1) {
                        showList[i].userAnswerData!!
                            .is_right = showList[i].userAnswerData!!.answer!!.toInt()
                        val userOption = JSONObject()
                        if (category.equals("unit")) {
                            userOption.put("unit_id", identity_id)
                        } else if (!category.equals("autonomous")) {
                            userOption.put("identity_id", identity_id)
                        }
                        userOption.put("chapter_id", showList[i].chapter_id.toString())
                        userOption.put("question_id", showList[i].question_id.toString())
                        userOption.put(
                            "answer",
                            mapAnswerForSubmit(
                                showList[i].question_id,
                                showList[i].userAnswerData!!.answer.toString()
                            )
                        )
                        userOption.put(
                            "is_right",
                            showList[i].userAnswerData!!.is_right
                        )
                        array.put(userOption)
                        for (j in questionList.indices) {
                            if (questionList[j].id == showList[i].id) {
                                questionList.removeAt(j)
                                questionList.add(showList[i])
                            }
                        }
                    }
                    // Autonomous re-sends every held answer for these questions too, as it does
                    // for option questions.
                    if (category.equals("autonomous")) {
                        if (showList[i].userAnswerData != null) {
                            if (showList[i].userAnswerData!!.answer!!.isNotEmpty()) {
                                val userOption = JSONObject()
                                userOption.put("question_id", showList[i].question_id.toString())
                                userOption.put(
                                    "answer",
                                    mapAnswerForSubmit(
                                        showList[i].question_id,
                                        showList[i].userAnswerData!!.answer ?: ""
                                    )
                                )
                                userOption.put(
                                    "is_right",
                                    showList[i].userAnswerData!!.is_right
                                )
                                array.put(userOption)
                            }
                        }
                    }
                }
            }
            // Material questions are counted per sub-question. Entries with no record or an empty
            // answer count as noSubmit. Example: 2 sub-questions, one right and one blank, add 1
            // to right and 1 to noSubmit.
            if (isTip || category.equals("autonomous")) {
                if (showList[i].material!!.isNotEmpty() && showList[i].sonQuestion != null && showList[i].sonQuestion.isNotEmpty() && showList[i].sonQuestion.size > 0) {
                    for (r in 0 until showList[i].sonQuestion.size) {
                        if (showList[i].sonQuestion[r].userAnswerData != null) {
                            if (showList[i].sonQuestion[r].userAnswerData!!.answer!!.isNotEmpty()) {
                                if (showList[i].sonQuestion[r].userAnswerData!!.is_right == 1) {
                                    right++
                                } else {
                                    error++
                                }
                            } else {
                                noSubmit++
                            }
                        } else {
                            noSubmit++
                        }
                    }
                } else {
                    if (showList[i].userAnswerData != null) {
                        if (showList[i].userAnswerData!!.answer!!.isNotEmpty()) {
                            if (showList[i].userAnswerData!!.is_right == 1) {
                                right++
                            } else {
                                error++
                            }
                        } else {
                            noSubmit++
                        }
                    } else {
                        noSubmit++
                    }
                }
            }

        }
        // Nothing is sent when no entries were built, and in that case no result popup appears
        // either.
        if (array.length() > 0) {
            mParams["answer"] = array.toString()
            if (category.equals("unit")) {
                mViewModel.putAnswerUnit(
                    mParams, PushAnswerUnitCallback(
                        isTip, this, right, error, noSubmit
                    )
                )
            } else if (category.equals("autonomous")) {
                // Autonomous sends its id and the tallied counts together with the answers.
                mParams["id"] = intent.getStringExtra("autonomous_id").toString()
                mParams["error_count"] = error.toString()
                mParams["right_count"] = right.toString()
                mViewModel.autonomousAnswer(mParams, object : CallBackIml {
                    override fun callMessage(code: Int, msg: String) {
                        if (code == 200) {
                            setQuestionSta()
                            if (isTip) {
                                val mPopupCommonCenter = PopCommonCenter(
                                    this@QuestionSheetActivity,
                                    "提示",
                                    "总共" + (right + error + noSubmit) + "题,做对" + right + ",做错" + error,
                                    "",
                                    "确定",
                                    PushAnswer2PopqListener()
                                )
                                XPopup.Builder(this@QuestionSheetActivity).autoDismiss(false)
                                    .dismissOnTouchOutside(false).dismissOnBackPressed(false)
                                    .asCustom(mPopupCommonCenter)
                                    .show()
                            }
                        } else {
                            toast(msg)
                        }
                    }
                })
            } else {
                mViewModel.putAnswer(mParams, object : CallBackIml {
                    override fun callMessage(code: Int, msg: String) {
                        if (code == 200) {
                            // Stores a resume record keyed by last_identity_id, category and
                            // user_id. showList[0] is available here because the payload can only
                            // be non-empty when showList has entries. chapter_id must be numeric
                            // for toInt().
                            SpUtils.putString(
                                "question_goto_answer" + SpUtils.getString(
                                    "last_identity_id",
                                    ""
                                ) + ":" + category + "@" + SpUtils.getInt("user_id", -1),
                                Gson().toJson(
                                    QuestionGoToAnswerData(
                                        chapter_id.toInt(),
                                        showList[0].chapter_parent_id,
                                        goto_answer_q_id,
                                        identity_id,
                                        SpUtils.getString(
                                            "last_identity_id",
                                            ""
                                        ).toString()
                                    )
                                )
                            )
                            setQuestionSta()
                            if (isTip) {
                                val mPopupCommonCenter = PopCommonCenter(
                                    this@QuestionSheetActivity,
                                    "提示",
                                    "总共" + (right + error + noSubmit) + "题,做对" + right + ",做错" + error,
                                    "",
                                    "确定",
                                    PushAnswer3PopqListener()
                                )
                                XPopup.Builder(this@QuestionSheetActivity).autoDismiss(false)
                                    .dismissOnTouchOutside(false).dismissOnBackPressed(false)
                                    .asCustom(mPopupCommonCenter)
                                    .show()
                            }
                        } else {
                            toast(msg)
                        }
                    }
                })
            }
            // The tally refreshes right after sending, without waiting for any callback.
            setQuestionSta()
        }
    }

    /**
     * Tallies showList, the filtered view, and not questionList. Each sub-question counts
     * separately. Any is_right other than 0 or 1, including null and -1, counts as not done.
     * Example: 3 right, 1 wrong and 6 not done gives a total of 10 and a rate of 30.0, which
     * RegularUtils.getNumber formats. An empty showList leaves the previous text unchanged.
     */
    fun setQuestionSta() {
        if (showList.isEmpty()) {
            return
        }

        var correctCount = 0
        var wrongCount = 0
        var unansweredCount = 0

        for (question in showList) {
            val hasSubQuestions = question.sonQuestion != null && question.sonQuestion.isNotEmpty()

            if (hasSubQuestions) {
                // 统计有子题的题目
                question.sonQuestion.forEach { sonQuestion ->
                    val scale = sonQuestion.userAnswerData?.is_right
                    when (scale) {
                        0 -> wrongCount++
                        1 -> correctCount++
                        else -> unansweredCount++
                    }
                }
            } else {
                // 统计无子题的题目
                val scale = question.userAnswerData?.is_right
                when (scale) {
                    0 -> wrongCount++
                    1 -> correctCount++
                    else -> unansweredCount++
                }
            }
        }

        val totalAnswered = correctCount + wrongCount + unansweredCount
        // The rate is 0 when nothing was counted, which avoids dividing by zero.
        val correctRate = if (totalAnswered > 0) (correctCount * 100.0) / totalAnswered else 0.0

        val sta = "当前共${totalAnswered}题，对${correctCount}题，错${wrongCount}题，未做${unansweredCount}题，正确率" +
                "<font color='#84DB58'>${RegularUtils.getNumber(correctRate)}%</font>"

        // Html.fromHtml renders the font tag so the rate appears in colour.
        mViewBinding.tvQuestionSta.setText(Html.fromHtml(sta))

        // The grid is redrawn so cells pick up the new answer states.
        if (questionSheetAdapter.itemCount > 0) {
            questionSheetAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Scoped to the application, so the data outlives this activity and the answer page can read
     * it. The cast throws unless the application implements ViewModelStoreOwner.
     */
    private val sharedViewModel: SharedDataViewModel by lazy {
        ViewModelProvider(application as ViewModelStoreOwner).get(
            SharedDataViewModel::class.java
        )
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (questionSheetAdapter != null) {
            try {
                // The column count is recomputed for the new screen width, and any failure is
                // ignored.
                mViewBinding.rvSheet.layoutManager =
                    GridLayoutManager(
                        this,
                        ScreenUtils.getScreenWidth(this) / ScreenUtils.dp2Pix(this, 60f)
                    )
            } catch (e: Exception) {
            }
        }

        val currentOrientation = resources.configuration.orientation
        if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
        } else if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
        }
    }

    /**
     * On return, showList objects replace the questionList entries with the same id, so changes
     * made to showList entries while away reach questionList. If ids repeat, the last one in
     * showList wins. The tally is posted so it runs after the current frame.
     */
    override fun onResume() {
        super.onResume()
        if (questionSheetAdapter != null && !questionList.isEmpty() && !showList.isEmpty()) {
            val lookup = HashMap<Int, AnswerSheetData?>(showList.size)
            for (b in showList) {
                lookup[b.id] = b
            }
            // O(N) 更新数据并应用 (总复杂度: O(N))
            for (i in 0 until questionList.size) {
                // 在 O(1) 时间内查找
                val newItem: AnswerSheetData? = lookup[questionList[i].id]
                // 如果在 Map 中找到，则更新 questionList 中的相应项目
                if (newItem != null) {
                    questionList[i] = newItem
                }
            }
            mViewBinding.root.post {
                setQuestionSta()
            }
        }
    }

    override fun onMultiWindowModeChanged(isInMultiWindowMode: Boolean) {
        super.onMultiWindowModeChanged(isInMultiWindowMode)
    }

    /**
     * Translates displayed option letters back to their original keys one character at a time.
     * Characters not in the map pass through, and the text is returned unchanged when this
     * question has no map, for example when option shuffle is off.
     */
    private fun mapAnswerForSubmit(questionId: Int, sourceAnswer: String): String {
        val keyMap = optionShuffleSubmitKeyMap[questionId] ?: return sourceAnswer
        val builder = StringBuilder()
        for (char in sourceAnswer) {
            val sourceKey = char.toString()
            builder.append(keyMap[sourceKey] ?: sourceKey)
        }
        return builder.toString()
    }

    /**
     * Shuffles one question's options with the shared Random and relabels them A, B, C and so on
     * by their new position. It keeps keyMap (original to displayed) for rewriting text and the
     * submit map (displayed to original) for sending. The correct answer is remapped, stripped of
     * commas and sorted, because pushAnswer builds picks in option order. Example: "A,B" with A→C
     * and B→A becomes "CA", which sorts to "AC". It then recurses into sub-questions even when the
     * parent has no options.
     */
    private fun applyOptionShuffleRecursively(question: AnswerSheetData, random: Random) {
        if (question.option.isNotEmpty()) {
            backupQuestionForOptionShuffle(question)
            val shuffledOptions = ArrayList(question.option)
            shuffledOptions.shuffle(random)
            val keyMap = HashMap<String, String>()
            val submitKeyMap = HashMap<String, String>()
            val newOptions = ArrayList<OptionData>()
            shuffledOptions.forEachIndexed { index, optionData ->
                val sourceKey = optionData.key ?: ""
                // Index 0 maps to 'A'.
                val targetKey = (65 + index).toChar().toString()
                // Options with an empty key get a new letter but no mapping.
                if (sourceKey.isNotEmpty()) {
                    keyMap[sourceKey] = targetKey
                    submitKeyMap[targetKey] = sourceKey
                }
                newOptions.add(
                    OptionData(
                        optionData.title,
                        optionData.image,
                        targetKey,
                        optionData.type
                    )
                )
            }
            question.option = newOptions
            optionShuffleSubmitKeyMap[question.question_id] = submitKeyMap
            question.answer = replaceAnswerByKeyMap(question.answer, keyMap)
                ?.replace(",", "")?.toCharArray()
                ?.sorted()
                ?.joinToString("")
            // Explanation and restore texts only have standalone capital-letter runs rewritten;
            // see replaceTextByKeyMap.
            question.explain = replaceTextByKeyMap(question.explain, keyMap)
            question.restore = replaceTextByKeyMap(question.restore, keyMap)
            // The user's stored answer is remapped character by character but not sorted.
            question.userAnswerData?.let { userAnswer ->
                userAnswer.answer = replaceAnswerByKeyMap(userAnswer.answer, keyMap)
            }
        }
        question.sonQuestion?.forEach { subQuestion ->
            applyOptionShuffleRecursively(subQuestion, random)
        }
    }

    /**
     * Snapshots a question's state before its first shuffle, copying each option into a new
     * OptionData. Later calls for the same question_id are ignored, and questions sharing a
     * question_id share one backup. performOptionShuffle clears the map first, so each new shuffle
     * backs up fresh.
     */
    private fun backupQuestionForOptionShuffle(question: AnswerSheetData) {
        if (optionShuffleBackupMap.containsKey(question.question_id)) {
            return
        }
        optionShuffleBackupMap[question.question_id] = OptionShuffleBackup(
            option = question.option.map {
                OptionData(it.title, it.image, it.key, it.type)
            },
            answer = question.answer,
            explain = question.explain,
            restore = question.restore,
            userAnswer = question.userAnswerData?.answer
        )
    }

    /**
     * Undoes option shuffle on questionList, then clears both maps and copies the restored objects
     * into showList. The restore has to run before the clears because it reads the submit map.
     */
    private fun restoreOptionShuffleData() {
        if (optionShuffleBackupMap.isEmpty()) {
            return
        }
        questionList.forEach { question ->
            restoreOptionDataRecursively(question)
        }
        optionShuffleBackupMap.clear()
        optionShuffleSubmitKeyMap.clear()
        syncShowListFromQuestionList()
    }

    /**
     * Puts a question back to its pre-shuffle options while keeping picks made during the shuffle.
     * Picked displayed keys are translated through the submit map and then flagged on the original
     * options. Example: displayed pick "A" with submit map A→C flags original option C with type
     * 1. An empty current answer falls back to the backup, and any other answer is mapped back to
     * original keys.
     */
    private fun restoreOptionDataRecursively(question: AnswerSheetData) {
        val backup = optionShuffleBackupMap[question.question_id]
        if (backup != null) {
            val selectedSourceKeys = HashSet<String>()
            question.option.forEach { option ->
                if (option.type == 1 && !option.key.isNullOrEmpty()) {
                    selectedSourceKeys.add(option.key!!)
                }
            }
            val selectedShuffleKeys = HashSet<String>()
            val keyMap = optionShuffleSubmitKeyMap[question.question_id]
            selectedSourceKeys.forEach { sourceKey ->
                selectedShuffleKeys.add(keyMap?.get(sourceKey) ?: sourceKey)
            }
            question.option = backup.option.map { option ->
                OptionData(
                    option.title,
                    option.image,
                    option.key,
                    if (!option.key.isNullOrEmpty() && selectedShuffleKeys.contains(option.key)) 1 else option.type
                )
            }.toMutableList()
            question.answer = backup.answer
            question.explain = backup.explain
            question.restore = backup.restore
            question.userAnswerData?.let { userAnswer ->
                val currentAnswer = userAnswer.answer
                userAnswer.answer = if (currentAnswer.isNullOrEmpty()) {
                    backup.userAnswer
                } else {
                    mapAnswerForSubmit(question.question_id, currentAnswer)
                }
            }
        }
        question.sonQuestion?.forEach { subQuestion ->
            restoreOptionDataRecursively(subQuestion)
        }
    }

    /**
     * Replaces each showList entry with the questionList object that has the same id, so both
     * lists then share those objects. It then refreshes the adapter and the tally.
     */
    private fun syncShowListFromQuestionList() {
        val questionMap = questionList.associateBy { it.id }
        for (index in showList.indices) {
            val updated = questionMap[showList[index].id]
            if (updated != null) {
                showList[index] = updated
            }
        }
        questionSheetAdapter.setList(showList)
        questionSheetAdapter.notifyDataSetChanged()
        setQuestionSta()
    }

    /**
     * Turns both shuffle toggles off. Options are restored first if option shuffle was on, because
     * restoring needs the maps that are cleared afterwards. The question order is not restored
     * here; only the saved order is discarded.
     */
    fun clearShuffleData() {
        if (isOptionShuffleSelected) {
            restoreOptionShuffleData()
        }
        originalQuestionOrder.clear()
        optionShuffleBackupMap.clear()
        optionShuffleSubmitKeyMap.clear()
        isSortShuffleSelected = false
        isOptionShuffleSelected = false
        updateShuffleButtonState()
    }

    /**
     * Each toggle flips its flag and repaints both buttons, then applies or undoes its shuffle.
     * Exceptions during setup are caught and printed.
     */
    private fun initShuffleControl() {
        try {
            mViewBinding.tvSortShuffle.setOnClickListener {
                isSortShuffleSelected = !isSortShuffleSelected
                updateShuffleButtonState()
                if (isSortShuffleSelected) {
                    performSortShuffle()
                } else {
                    restoreQuestionOrder()
                }
            }

            mViewBinding.tvOptionShuffle.setOnClickListener {
                isOptionShuffleSelected = !isOptionShuffleSelected
                updateShuffleButtonState()
                if (isOptionShuffleSelected) {
                    performOptionShuffle()
                } else {
                    restoreOptionShuffleData()
                }
            }

            updateShuffleButtonState()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The selected and unselected backgrounds are the only visual state of the two toggles.
     */
    private fun updateShuffleButtonState() {
        try {
            if (isSortShuffleSelected) {
                mViewBinding.tvSortShuffle.setBackgroundResource(R.drawable.fff7e8_13_ff7d00_1)
            } else {
                mViewBinding.tvSortShuffle.setBackgroundResource(R.drawable.f7f8fa_13)
            }
            if (isOptionShuffleSelected) {
                mViewBinding.tvOptionShuffle.setBackgroundResource(R.drawable.fff7e8_13_ff7d00_1)
            } else {
                mViewBinding.tvOptionShuffle.setBackgroundResource(R.drawable.f7f8fa_13)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Replaces the saved order with the ids of the given list in their current order.
     */
    private fun saveOriginalOrder(list: ArrayList<AnswerSheetData>) {
        originalQuestionOrder.clear()
        list.forEach { question ->
            originalQuestionOrder.add(question.id)
        }
    }

    /**
     * Rebuilds questionList in the saved id order and renumbers sort 1..n. The reorder is only
     * applied when every question is found. In all cases showList is refilled with all of
     * questionList, without re-running changerQData's filters.
     */
    private fun restoreQuestionOrder() {
        if (originalQuestionOrder.isEmpty()) {
            return
        }
        val restoredList = ArrayList<AnswerSheetData>()
        originalQuestionOrder.forEach { id ->
            questionList.find { it.id == id }?.let { restoredList.add(it) }
        }
        if (restoredList.size == questionList.size) {
            questionList.clear()
            questionList.addAll(restoredList)
            questionList.forEachIndexed { index, data ->
                data.sort = index + 1
            }
        }
        showList.clear()
        showList.addAll(questionList)
        questionSheetAdapter.setList(showList)
        questionSheetAdapter.notifyDataSetChanged()
        setQuestionSta()
    }

    /**
     * Picks a new seed from 0 to 99 and stores it under the same key the disorder loader reads, so
     * the next load of that chapter reuses this order. Sorts are renumbered and showList shows all
     * questions.
     */
    private fun performSortShuffle() {
        if (questionList.isEmpty()) {
            return
        }
        val qOrder = Random().nextInt((100))
        SpUtils.putInt(
            "question_mrandom_value" + SpUtils.getString(
                "last_identity_id",
                ""
            ) + chapter_id, qOrder
        )
        Collections.shuffle(questionList, Random(qOrder.toLong()))
        questionList.forEachIndexed { index, data ->
            data.sort = index + 1
        }
        showList.clear()
        showList.addAll(questionList)
        questionSheetAdapter.setList(showList)
        setQuestionSta()
    }

    /**
     * All questions are shuffled with one Random seeded from 0 to 99999, so each question gets a
     * different permutation from a single seed. Starts with empty backup and submit maps.
     */
    private fun performOptionShuffle() {
        if (questionList.isEmpty()) {
            return
        }
        optionShuffleBackupMap.clear()
        optionShuffleSubmitKeyMap.clear()
        val random = Random(Random().nextInt(100000).toLong())
        questionList.forEach { question ->
            applyOptionShuffleRecursively(question, random)
        }
        syncShowListFromQuestionList()
    }

    /**
     * Maps each character through keyMap and keeps unmapped characters such as commas. Example:
     * "A,C" with A→B and C→A gives "B,A". Null or empty input, or an empty map, is returned as is.
     */
    private fun replaceAnswerByKeyMap(source: String?, keyMap: Map<String, String>): String? {
        if (source.isNullOrEmpty() || keyMap.isEmpty()) {
            return source
        }
        val builder = StringBuilder()
        source.forEach {
            val current = it.toString()
            if (keyMap.containsKey(current)) {
                builder.append(keyMap[current])
            } else {
                builder.append(it)
            }
        }
        return builder.toString()
    }

    /**
     * Rewrites capital-letter runs in free text, skipping runs that follow a digit or come just
     * before a lowercase letter. Example: in "3A" and "The", the "A" and the "T" are kept. Other
     * runs go through replaceUpperCaseSequence, and the text between runs is copied unchanged.
     */
    private fun replaceTextByKeyMap(source: String?, keyMap: Map<String, String>): String? {
        if (source.isNullOrEmpty() || keyMap.isEmpty()) {
            return source
        }
        val regex = Regex("[A-Z]{1,26}")
        val builder = StringBuilder()
        var prevEnd = 0
        regex.findAll(source).forEach { match ->
            val start = match.range.first
            val end = match.range.last + 1
            builder.append(source.substring(prevEnd, start))
            val previousChar = if (start > 0) source[start - 1] else null
            val nextChar = source.getOrNull(end)
            if (previousChar != null && previousChar.isDigit()) {
                builder.append(match.value)
            } else if (nextChar != null && nextChar in 'a'..'z') {
                builder.append(match.value)
            } else {
                builder.append(replaceUpperCaseSequence(match.value, keyMap))
            }
            prevEnd = end
        }
        if (prevEnd < source.length) {
            builder.append(source.substring(prevEnd))
        }
        return builder.toString()
    }

    /**
     * All-or-nothing: if any letter in the run has no mapping, the run is kept. Example: with
     * options A to D, "CT" stays "CT" because T is not mapped.
     */
    private fun replaceUpperCaseSequence(sequence: String, keyMap: Map<String, String>): String {
        if (sequence.any { !keyMap.containsKey(it.toString()) }) {
            return sequence
        }
        val builder = StringBuilder()
        sequence.forEach {
            val current = it.toString()
            builder.append(keyMap[current] ?: it)
        }
        return builder.toString()
    }

    /**
     * Pre-shuffle snapshot of one question: copied options, correct answer, explanation texts and
     * the user's stored answer.
     */
    private data class OptionShuffleBackup(
        val option: List<OptionData>,
        val answer: String?,
        val explain: String?,
        val restore: String?,
        val userAnswer: String?
    )

    private var isSortShuffleSelected = false
    private var isOptionShuffleSelected = false
    /**
     * Question ids in the order recorded by saveOriginalOrder, used by restoreQuestionOrder.
     */
    private var originalQuestionOrder = ArrayList<Int>()
    /**
     * Keyed by question_id; holds at most one backup per id until restore or a new option shuffle
     * clears it.
     */
    private val optionShuffleBackupMap = HashMap<Int, OptionShuffleBackup>()
    /**
     * question_id to (displayed key to original key), used by submission, restore and the answer
     * page.
     */
    private val optionShuffleSubmitKeyMap = HashMap<Int, HashMap<String, String>>()
}
