/*
 * Runs a question search screen. A keyword from the search field or a history tag goes to
 * initSearchData, which sends a paged request through the view model. initObseve receives the
 * encrypted result on calldata, decrypts and parses it, and either replaces or extends the list.
 * Tapping a result calls questionInfo, whose decrypted reply is stored in clickAnswerSheetData and
 * followed by questionGetAnswer. Either a 204 reply or a qUserdata emission then opens
 * AnswerPageWebSortActivity with that single question. The callbacks share page, key_word,
 * dataList and clickPosition, and history lives in SpUtils as a JSON array of at most 10 strings,
 * newest first.
 */
package schema.shangkao.net.activity.ui.question.search

import schema.shangkao.lib_base.utils.AesKey
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.view.inputmethod.EditorInfo
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.common.reflect.TypeToken
import com.google.gson.Gson
import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.mvvm.v.BaseFrameActivity
import schema.shangkao.lib_base.utils.SpUtils
import schema.shangkao.lib_base.utils.editInputClick
import schema.shangkao.lib_base.utils.toast
import schema.shangkao.net.R
import schema.shangkao.net.activity.ui.question.AnswerPageWebSortActivity
import schema.shangkao.net.activity.ui.question.SharedDataViewModel
import schema.shangkao.net.activity.ui.question.data.AnswerSheetData
import schema.shangkao.net.activity.ui.question.search.adapter.QuestionSearchAdapter
import schema.shangkao.net.databinding.ActivityQuestionSearchBinding
import schema.shangkao.net.utils.AESCrypt
import schema.shangkao.net.utils.hideLoading
import schema.shangkao.net.utils.showLoading
import schema.shangkao.net.widget.tagview.FlowLayout
import schema.shangkao.net.widget.tagview.TagAdapter

class QuestionSearchActivity : BaseFrameActivity<ActivityQuestionSearchBinding, QuestionSearchModel>() {
    override val mViewModel: QuestionSearchModel by viewModels()
    /**
     * Full question returned for the tapped row, set by the questionData observer. Both launch
     * paths read it with !!, so they depend on that observer having run first.
     */
    var clickAnswerSheetData: AnswerSheetData? = null
    /**
     * Index of the tapped row in dataList. Both observers read dataList at this index again when
     * replies arrive, so the list must still hold the same rows by then.
     */
    var clickPosition = 0
    /**
     * On page 1 this is swapped for the freshly parsed list object. On later pages that list is
     * extended in place.
     */
    var dataList = ArrayList<AnswerSheetData>()
    /**
     * Search history kept newest first and capped at 10 entries by addHistoryStr.
     */
    var historyStrs = ArrayList<String>()
    var questionSearchAdapter = QuestionSearchAdapter(R.layout.adapter_question_search)
    /**
     * One-based page of the current search. initSearchData steps it back when a request for a
     * later page fails.
     */
    var page: Int = 1
    var size: Int = 20
    /**
     * While this is empty, initSearchData sends nothing.
     */
    var key_word = ""

    override fun initRequestData() {
    }

    /**
     * Obtained from the application acting as ViewModelStoreOwner, so the list passed to setData
     * sits in a store scoped to the application rather than to this activity.
     */
    internal val sharedViewModel: SharedDataViewModel by lazy {
        ViewModelProvider(application as ViewModelStoreOwner).get(SharedDataViewModel::class.java)
    }

    /**
     * Moves the string to the front of the history. Example: ["a","b","c"] plus "b" gives
     * ["b","a","c"]. When an 11th entry is added, the oldest one at the end is dropped.
     */
    fun addHistoryStr(searchStr: String) {
        for (i in historyStrs.indices){
            // The loop breaks right after the removal, so it never keeps indexing into the
            // shortened list.
            if(historyStrs[i]==searchStr){
                historyStrs.remove(searchStr)
                break
            }
        }
        historyStrs.add(0, searchStr)
        if (historyStrs.size > 10) {
            historyStrs.removeAt(historyStrs.size - 1)
        }
        // The whole list is saved as JSON under the same key that initHistory reads back.
        val set = Gson().toJson(historyStrs)
        SpUtils.putString("QUESTION_QUESTION_SEARCH_HISTORY", set)
    }

    /**
     * Appends the stored history to historyStrs. A missing key falls back to "[]", which leaves
     * the list empty and hides the history views.
     */
    private fun initHistory() {
        historyStrs.addAll(
            Gson().fromJson(
                SpUtils.getString("QUESTION_QUESTION_SEARCH_HISTORY", "[]"),
                object : TypeToken<ArrayList<String>>() {}.type
            )
        )
        if (historyStrs.size > 0) {
            mViewBinding.tagFlowLayoutHistory.visibility = View.VISIBLE
            mViewBinding.rlHistory.visibility = View.VISIBLE
            // Old tag views are cleared before the adapter is assigned.
            mViewBinding.tagFlowLayoutHistory.removeAllViews()
            mViewBinding.tagFlowLayoutHistory.adapter = object : TagAdapter<String>(historyStrs) {
                override fun getView(parent: FlowLayout?, position: Int, item: String): View? {
                    val mView = LayoutInflater.from(this@QuestionSearchActivity)
                        .inflate(R.layout.adapter_essential_question, mViewBinding.tagFlowLayoutHistory, false)
                    val title = mView.findViewById<TextView>(R.id.tv_q_essential)
                    title.setCompoundDrawables(null, null, null, null)
                    // Labels longer than 10 characters show their first 9 characters plus "...". A
                    // 12-character entry shows 9 characters and the ellipsis, while a tap still
                    // searches the full string.
                    if (item.length > 10) {
                        title.text = "${item.substring(0, 9)}..."
                    } else {
                        title.text = item
                    }
                    return mView
                }
            }
            // A tap runs the same steps as the keyboard search action: reset page, send the
            // request, move the term to the front, fill the field and hide the keyboard. The
            // listener returns false.
            mViewBinding.tagFlowLayoutHistory.setOnTagClickListener { _, position, _ ->
                key_word = historyStrs[position]
                page = 1
                initSearchData()
                addHistoryStr(key_word)
                mViewBinding.etSearch.setText(key_word)
                val imm = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(mViewBinding.etSearch.windowToken, 0)
                false
            }
            // Empties the history in memory, in the layout and in storage, so nothing comes back
            // on the next launch.
            mViewBinding.ivHistoryDelete.setOnClickListener {
                mViewBinding.tagFlowLayoutHistory.visibility = View.GONE
                mViewBinding.rlHistory.visibility = View.GONE
                historyStrs.clear()
                mViewBinding.tagFlowLayoutHistory.removeAllViews()
                SpUtils.putString("QUESTION_QUESTION_SEARCH_HISTORY", "[]")
            }
        } else {
            mViewBinding.tagFlowLayoutHistory.visibility = View.GONE
            mViewBinding.rlHistory.visibility = View.GONE
        }
    }

    /**
     * Builds the request from the stored identity_id (empty if none is stored), the keyword, page
     * and size. The rows themselves arrive separately through calldata, so this callback only
     * handles status.
     */
    internal fun initSearchData() {
        if (key_word.isNotEmpty()) {
            val map = HashMap<String, String>()
            map.put("identity_id", SpUtils.getString("last_identity_id", "").toString())
            map.put("key_word", key_word)
            map.put("page", page.toString())
            map.put("size", size.toString())
            showLoading(this)
            mViewModel.search(map, object : CallBackIml {
                override fun callMessage(code: Int, msg: String) {
                    hideLoading()
                    // On success the history area is hidden, the result list is shown and any
                    // refresh or load-more spinner is stopped.
                    if (code == 200) {
                        mViewBinding.tagFlowLayoutHistory.visibility = View.GONE
                        mViewBinding.rlHistory.visibility = View.GONE
                        mViewBinding.smartview.visibility = View.VISIBLE
                        mViewBinding.smartview.finishRefresh()
                        mViewBinding.smartview.finishLoadMore()
                    } else {
                        mViewBinding.smartview.finishRefresh()
                        mViewBinding.smartview.finishLoadMore()
                        // On failure the page counter is stepped back so the next load-more asks
                        // for the same page again. Example: if page 3 fails, page becomes 2, and
                        // the next load-more requests 3. Page 1 never drops below 1.
                        if (page > 1) {
                            page--
                        }
                    }
                }
            })
        }
    }

    /**
     * Called for every page-1 result. It binds the adapter to the current dataList object and
     * passes it the current keyword.
     */
    private fun initSearchList() {
        mViewBinding.rvSearchContent.layoutManager = LinearLayoutManager(this)
        mViewBinding.rvSearchContent.adapter = questionSearchAdapter
        questionSearchAdapter.setkeyWord(key_word)
        questionSearchAdapter.setEmptyView(R.layout.empty_content_img)
        questionSearchAdapter.setNewInstance(dataList)
        questionSearchAdapter.setOnItemClickListener { adapter, view, position ->
            clickPosition = position
            showLoading(this)
            val map = HashMap<String, String>()
            map.put("identity_id", dataList[clickPosition].identity_id.toString())
            // An empty, missing or "0" parent_id marks a standalone question. Otherwise the
            // parent's id is requested, so the whole group of sub-questions is fetched.
            if (dataList[clickPosition].parent_id.isNullOrEmpty() || dataList[clickPosition].parent_id == "0") {
                map.put("question_id", dataList[clickPosition].question_id.toString())
            } else {
                map.put("question_id", dataList[clickPosition].parent_id.toString())
            }
            map.put("chapter_id", dataList[clickPosition].chapter_id.toString())
            mViewModel.questionInfo(map, object : CallBackIml {
                override fun callMessage(code: Int, msg: String) {
                    // On 200 the loading dialog stays up. It is hidden later, once the
                    // questionGetAnswer callback in the questionData observer runs.
                    if (code != 200) {
                        hideLoading()
                    }
                }
            })
        }
    }

    override fun initObseve() {
        mViewModel.calldata.observe(this, {
            val crypt = AESCrypt()
            // The payload is decrypted with AesKey.key before Gson parses it. The cast to
            // ArrayList relies on Gson building an ArrayList for a List type.
            var decryData = crypt.decrypt(AesKey.key, it as String)
            val list = Gson().fromJson<List<AnswerSheetData>>(
                decryData,
                object : TypeToken<List<AnswerSheetData>>() {}.type
            ) as ArrayList<AnswerSheetData>
            // Page 1 replaces the list and rebinds the adapter. A later page appends only when it
            // has rows, so an empty later page leaves the list unchanged.
            if (page == 1) {
                dataList = list
                initSearchList()
            } else {
                if (list.isNotEmpty()) {
                    dataList.addAll(list)
                    questionSearchAdapter.setList(dataList)
                }
            }
        })
        mViewModel.questionData.observe(this, { it ->
            val crypt = AESCrypt()
            var decryData = crypt.decrypt(AesKey.key, it as String)
            clickAnswerSheetData = Gson().fromJson(decryData, AnswerSheetData::class.java)
            // Uses the same parent or own id choice as the tap handler, so the answer lookup
            // targets the same question group that was just loaded.
            val map = HashMap<String, String>()
            map.put("identity_id", dataList[clickPosition].identity_id.toString())
            if (dataList[clickPosition].parent_id.isNullOrEmpty() || dataList[clickPosition].parent_id == "0") {
                map.put("question_id", dataList[clickPosition].question_id.toString())
            } else {
                map.put("question_id", dataList[clickPosition].parent_id.toString())
            }
            map.put("chapter_id", dataList[clickPosition].chapter_id.toString())
            mViewModel.questionGetAnswer(map, object : CallBackIml {
                override fun callMessage(code: Int, msg: String) {
                    hideLoading()
                    // On 204 the question opens as it is, with no userAnswerData attached. Other
                    // codes only hide the loading dialog.
                    if (code == 204) {
                        var sheetDataVos = ArrayList<AnswerSheetData>()
                        sheetDataVos.add(clickAnswerSheetData!!)
                        val intent = Intent(this@QuestionSearchActivity, AnswerPageWebSortActivity::class.java)
                        val bundle = Bundle()
                        // positionChildren is the index of the sub-question whose id matches the
                        // tapped row. If several match, the last one wins. If none matches, the
                        // key is not added.
                        if (clickAnswerSheetData?.sonQuestion.isNullOrEmpty() == false) {
                            if (clickAnswerSheetData!!.sonQuestion.size > 0) {
                                for (i in 0 until clickAnswerSheetData!!.sonQuestion.size) {
                                    if (clickAnswerSheetData!!.sonQuestion[i].question_id == dataList[clickPosition].question_id) {
                                        bundle.putInt("positionChildren", i)
                                    }
                                }
                            }
                        }
                        // Exactly one question is handed over, which is why position is 0 and
                        // totalSize is 1.
                        sharedViewModel.setData(sheetDataVos)
                        bundle.putString("subTitle", dataList[clickPosition].chapter_parent_title)
                        bundle.putInt("position", 0)
                        bundle.putInt("totalSize", 1)
                        bundle.putString("chapterTitle", dataList[clickPosition].chapter_title)
                        bundle.putString("category", "search")
                        bundle.putString("answerMode", "practice")
                        intent.putExtra("bundle", bundle)
                        startActivity(intent)
                    }
                }
            })
        })
        // Attaches the user's answer to the question, then to each sub-question attaches the entry
        // in userAnswerData.sonQuestion with the same question_id. Example: sub-question ids [5,7]
        // with a user answer only for 7 gives userAnswerData to index 1 alone.
        mViewModel.qUserdata.observe(this, {
            clickAnswerSheetData!!.userAnswerData = it
            val intent = Intent(this, AnswerPageWebSortActivity::class.java)
            val bundle = Bundle()
            bundle.putString("subTitle", dataList[clickPosition].chapter_parent_title)
            bundle.putInt("position", 0)
            if (clickAnswerSheetData?.sonQuestion.isNullOrEmpty() == false) {
                if (clickAnswerSheetData!!.sonQuestion.size > 0) {
                    for (i in 0 until clickAnswerSheetData!!.sonQuestion.size) {
                        // attach each sub-question's own user answer
                        if (clickAnswerSheetData!!.userAnswerData!!.sonQuestion.isNullOrEmpty() == false) {
                            if (clickAnswerSheetData!!.userAnswerData!!.sonQuestion.size > 0) {
                                for (j in 0 until clickAnswerSheetData!!.userAnswerData!!.sonQuestion.size) {
                                    if (clickAnswerSheetData!!.sonQuestion[i].question_id == clickAnswerSheetData!!.userAnswerData!!.sonQuestion[j].question_id
                                    ) {
                                        clickAnswerSheetData!!.sonQuestion[i].userAnswerData =
                                            clickAnswerSheetData!!.userAnswerData!!.sonQuestion[j]
                                    }
                                }
                            }
                        }
                        // Finds the index of the tapped sub-question so the answer page can open
                        // on it. As above, the last match wins.
                        if (clickAnswerSheetData!!.sonQuestion[i].question_id == dataList[clickPosition].question_id) {
                            bundle.putInt("positionChildren", i)
                        }
                    }
                }
            }
            var sheetDataVos = ArrayList<AnswerSheetData>()
            sheetDataVos.add(clickAnswerSheetData!!)
            sharedViewModel.setData(sheetDataVos)
            bundle.putInt("totalSize", 1)
            bundle.putString("chapterTitle", dataList[clickPosition].chapter_title)
            bundle.putString("category", "search")
            bundle.putString("answerMode", "practice")
            intent.putExtra("bundle", bundle)
            startActivity(intent)
        })
    }

    /**
     * Hides the keyboard whenever the screen is paused, including when the answer page opens.
     */
    override fun onPause() {
        super.onPause()
        val imm = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(mViewBinding.etSearch.windowToken, 0)
    }

    /**
     * Forces the keyboard up and focuses the search field as soon as the views are set up.
     */
    override fun ActivityQuestionSearchBinding.initViews() {
        val imm = this@QuestionSearchActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.SHOW_IMPLICIT)
        mViewBinding.etSearch.requestFocus()
        // Pull-to-refresh reloads page 1 of the current keyword.
        smartview.setOnRefreshListener {
            page = 1
            initSearchData()
        }
        smartview.setOnLoadMoreListener {
            // The page is incremented before the request. initSearchData undoes the increment if
            // the request fails.
            page++
            initSearchData()
        }
        mViewBinding.etSearch.editInputClick(EditorInfo.IME_ACTION_SEARCH) {
            // Blank input only shows a toast. Non-empty input resets to page 1, searches and
            // records the term in history.
            if (etSearch.text.toString().isNotEmpty()) {
                key_word = etSearch.text.toString()
                page = 1
                initSearchData()
                addHistoryStr(key_word)
            } else {
                "请输入搜索内容".toast()
            }
        }
        tvCancel.setOnClickListener {
            finish()
        }
        // History is loaded after all listeners are attached and is shown only when stored entries
        // exist.
        initHistory()
    }

}
