/*
 * Shows the signed-in user's past human-machine exam records and opens the answer analysis for the
 * record the user picks. initRequestData asks the view model for the records by identity id, and
 * the manMachineHistoryDatalist observer feeds them to the list adapter. Tapping an item's
 * analysis button saves that record and requests its question file. The examQuestionlist observer
 * then decrypts the file, joins the saved record's answers to the questions, and starts the answer
 * page in memory mode.
 */
package schema.shangkao.net.activity.ui.question

import schema.shangkao.lib_base.utils.AesKey
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.mvvm.v.BaseFrameActivity
import schema.shangkao.lib_base.mvvm.vm.BaseViewModel
import schema.shangkao.lib_base.utils.SpUtils
import schema.shangkao.lib_base.utils.toast
import schema.shangkao.net.R
import schema.shangkao.net.activity.ui.identity.data.BigDataBinder
import schema.shangkao.net.activity.ui.question.adapter.ManMachineHistoryAdapter
import schema.shangkao.net.activity.ui.question.data.AnswerSheetData
import schema.shangkao.net.activity.ui.question.data.ManMachineHistoryData
import schema.shangkao.net.databinding.ActivityManMachineHistoryBinding
import schema.shangkao.net.utils.AESCrypt
import schema.shangkao.net.utils.hideLoading
import schema.shangkao.net.utils.showLoading

/*
 * 功 能: 人机考试历史记录列表 Activity
 */
class ManMachineHistoryActivity : BaseFrameActivity<ActivityManMachineHistoryBinding, QuestionSheetViewModel>() {

    protected val questionViewModel: QuestionSheetViewModel by viewModels()
    override val mViewModel: QuestionSheetViewModel
        get() = questionViewModel

    var adapter = ManMachineHistoryAdapter(R.layout.adapter_man_machine_history)
    /**
     * Holds the record whose analysis was last tapped; the question observer reads its answers
     * once the question file arrives.
     */
    var manMachineHistoryData: ManMachineHistoryData? = null
    /**
     * The click handler indexes this list by adapter position, so it must stay the same list the
     * adapter shows; the records observer resets both together.
     */
    var manMachineHistoryDatalist = arrayListOf<ManMachineHistoryData>()

    override fun ActivityManMachineHistoryBinding.initViews() {
        mActionBar!!.show()
        mTxtActionbarTitle!!.text = "考试历史记录"

        adapter = ManMachineHistoryAdapter(R.layout.adapter_man_machine_history)
        viewBinding.rvManHistiory.layoutManager = LinearLayoutManager(this@ManMachineHistoryActivity)
        viewBinding.rvManHistiory.adapter = adapter
        adapter.setList(manMachineHistoryDatalist)
        adapter.setEmptyView(R.layout.empty_content_img)

        adapter.addChildClickViewIds(R.id.tv_look_analysis)
        adapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.tv_look_analysis) {
                showLoading(this@ManMachineHistoryActivity)
                // The item is saved before the request starts because the question observer runs
                // later and needs its answers.
                manMachineHistoryData = manMachineHistoryDatalist[position]
                // The question file path from the record is appended to a stored base URL, falling
                // back to a default base when none is stored.
                val baseurl = SpUtils.getString("ImageurlDefault", "http://images.example")
                questionViewModel.getExamQuestionText("$baseurl/${manMachineHistoryData!!.human_machine.question_url}", object : CallBackIml {
                    override fun callMessage(code: Int, msg: String) {
                        // Loading is hidden here on any result code, and again by the question
                        // observer when data arrives.
                        hideLoading()
                    }
                })
            }
        }
    }

    override fun initObseve() {
        questionViewModel.manMachineHistoryDatalist.observe(this) {
            manMachineHistoryDatalist = it as ArrayList<ManMachineHistoryData>
            adapter.setList(manMachineHistoryDatalist)
        }

        questionViewModel.examQuestionlist?.observe(this) {
            hideLoading()
            try {
                val crypt = AESCrypt()
                val key = AesKey.key
                // The payload is AES-decrypted into a JSON string before parsing, and any failure
                // falls through to the toast below.
                val decrypt = crypt.decrypt(key, it as String) //解密
                
                val gson = Gson()
                val list: ArrayList<AnswerSheetData> = gson.fromJson(decrypt, object : TypeToken<List<AnswerSheetData>>() {}.type)
                // Sorting relies on AnswerSheetData's own natural ordering.
                list.sort()
                
                // With an empty question list nothing opens; loading was already hidden above.
                if (list.size > 0) {
                    if (manMachineHistoryData != null && manMachineHistoryData!!.answer != null && manMachineHistoryData!!.answer.size > 0) {
                        // For each recorded answer, only the first question with the same
                        // question_id gets it, and answers with no match are dropped. For example,
                        // answer ids 5 and 7 against question ids 3, 5 and 9 set only the question
                        // with id 5.
                        for (j in manMachineHistoryData!!.answer.indices) {
                            for (i in list.indices) {
                                if (manMachineHistoryData!!.answer[j].question_id == list[i].question_id) {
                                    list[i].userAnswerData = manMachineHistoryData!!.answer[j]
                                    break
                                }
                            }
                        }
                    }
                    val intent = Intent(this, AnswerPageMockWebActivity::class.java)
                    val bundle = Bundle()
                    bundle.putString("answerMode", "memory")
                    // The whole list goes to the next page through a binder in the bundle, and
                    // that page reads it under the "bigData" key.
                    bundle.putBinder("bigData", BigDataBinder(list))
                    intent.putExtra("bundle", bundle)
                    startActivity(intent)
                }
            } catch (e: Exception) {
                toast("获取题目失败")
                e.printStackTrace()
            }
        }
    }

    override fun initRequestData() {
        showLoading(this)
        val map = HashMap<String, String>()
        // An empty identity id is sent when none has been stored.
        map["identity_id"] = SpUtils.getString("last_identity_id", "").toString()
        questionViewModel.humanMachineGetAnswer(map, object : CallBackIml {
            override fun callMessage(code: Int, msg: String) {
                hideLoading()
                // Only a non-200 code shows the server message; on success the records reach the
                // screen through the observer.
                if (code != 200) {
                    toast(msg)
                }
            }
        })
    }
}
