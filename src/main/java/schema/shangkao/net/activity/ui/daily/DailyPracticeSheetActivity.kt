/*
 * Shows the daily practice answer sheet: it reads a list of AnswerSheetData from a binder in the
 * intent bundle, shows it as a grid and fills in the score, answered count and correct rate.
 * Tapping a cell puts the adapter's list into an application-scoped SharedDataViewModel and opens
 * AnswerPageWebSortActivity at that index in memory mode. initViews must assign mylist before
 * initSheet runs, because initSheet reads it.
 */
package schema.shangkao.net.activity.ui.daily

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.GridLayoutManager
import schema.shangkao.lib_base.mvvm.v.BaseFrameActivity
import schema.shangkao.lib_base.mvvm.vm.BaseViewModel
import schema.shangkao.lib_base.utils.RegularUtils
import schema.shangkao.net.R
import schema.shangkao.net.activity.ui.identity.data.BigDataBinder
import schema.shangkao.net.activity.ui.question.AnswerPageWebSortActivity
import schema.shangkao.net.activity.ui.question.SharedDataViewModel
import schema.shangkao.net.activity.ui.question.adapter.QuestionSheetAdapter
import schema.shangkao.net.activity.ui.question.data.AnswerSheetData
import schema.shangkao.net.databinding.ActivityDailyPracticeSheetBinding

/**
 * 每日一练答题卡
 */
class DailyPracticeSheetActivity : BaseFrameActivity<ActivityDailyPracticeSheetBinding, DailyPracticeViewModel>() {
    lateinit var questionSheetAdapter: QuestionSheetAdapter

    override val mViewModel: DailyPracticeViewModel by viewModels()

    //在activity之间传递数据
    private val sharedViewModel: SharedDataViewModel by lazy {
        // The ViewModel lives in the application's store, so the activity started from the sheet
        // can get this same instance; this only works if the application implements
        // ViewModelStoreOwner, otherwise the cast throws.
        ViewModelProvider(application as ViewModelStoreOwner).get(SharedDataViewModel::class.java)
    }

    /**
     * Assigned in initViews; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var  mylist:List<AnswerSheetData>

    private fun initSheet() {
        // Five cells per row.
        viewBinding.rvDailyQSheet.layoutManager = GridLayoutManager(this, 5)
        questionSheetAdapter = QuestionSheetAdapter(R.layout.adapter_question_sheet, "Daily")
        viewBinding.rvDailyQSheet.adapter = questionSheetAdapter
        questionSheetAdapter.setList(mylist)
        //单题答题卡跳转
        questionSheetAdapter.setOnItemClickListener { _, _, position ->
            val intent = Intent(this@DailyPracticeSheetActivity, AnswerPageWebSortActivity::class.java)
            val bundle = Bundle()
            // The full list goes through the shared ViewModel rather than the bundle and must be
            // set before startActivity.
            sharedViewModel.setData(questionSheetAdapter.data)
            bundle.putString("category", "Daily")
            bundle.putString("subTitle", "每日签到")
            // The adapter holds mylist as set above, so this index matches the mylist index.
            bundle.putInt("position", position)
            bundle.putInt("totalSize", questionSheetAdapter.data.size)
            bundle.putString("chapterTitle", "")
            bundle.putString("answerMode", "memory")
            intent.putExtra("bundle", bundle)
            startActivity(intent)
        }
    }

    override fun initRequestData() {

    }

    override fun ActivityDailyPracticeSheetBinding.initViews() {
        mActionBar!!.show()
        mTxtActionbarTitle!!.text = "每日一练"

        val bundle=intent.getBundleExtra("bundle")
        // The cast is unchecked and sits outside the try block, so a missing bundle or binder, or
        // a null t, crashes the activity.
        mylist = (bundle?.getBinder("bigData") as BigDataBinder<List<AnswerSheetData>>).t!!

        // With an empty list neither the grid nor the statistics are filled.
        if (mylist.size > 0) {
            initSheet()
            try {
                var right = 0
                var err = 0
                var score = 0.0
                for (w in mylist.indices) {
                    if (mylist[w].userAnswerData != null) {
                        // is_right 0 counts as wrong and 1 as right; any other non-zero value
                        // counts as neither.
                        if (mylist[w].userAnswerData!!.is_right != 0) {
                            //答对啦
                            if (mylist[w].userAnswerData!!.is_right == 1) {
                                right++
                                //有分值则加该题分值，否则加1分
                                score += if (mylist[w].score > 0) mylist[w].score else 1.0
                            }
                        } else { //答错啦
                            err++
                        }
                    } else {
                        //大题
                        if (mylist[w].sonQuestion != null && mylist[w].sonQuestion!!.size > 0) {
                            // Per-item tallies of answered sub-questions, split into correct and
                            // incorrect.
                            var bigTest = 0
                            var bigError = 0
                            for (i in mylist[w].sonQuestion!!.indices) {
                                if (mylist[w].sonQuestion!![i].userAnswerData != null) {
                                    if (mylist[w].sonQuestion!![i].userAnswerData!!.is_right == 1) {
                                        bigTest++
                                        score += if (mylist[w].sonQuestion!![i].score > 0) {
                                            mylist[w].sonQuestion!![i].score
                                        } else {
                                            1.0
                                        }
                                    } else {
                                        bigError++
                                    }
                                }
                            }
                            // A composite item counts only if a sub-question was answered, and
                            // counts as right only if all are correct. For example, with 3 subs, 2
                            // right and 1 unanswered, it counts as err, yet both correct subs
                            // still add to the score.
                            if (bigTest + bigError > 0) {
                                if (bigTest == mylist[w].sonQuestion!!.size) {
                                    right++
                                } else {
                                    err++
                                }
                            }
                        }
                    }
                }
                viewBinding.tvDailyScore.text= score.toString() + "分"
                // Unanswered items are left out of this count.
                viewBinding.tvDailyQNum.text = ""+(right + err)
                // The rate divides by every item, including unanswered ones: 3 right out of 10
                // items passes 30.0 to getNumber.
                viewBinding.tvDailyQRight.text = "" + RegularUtils.getNumber(right * 100.0 / mylist.size) + "%"
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun initObseve() {

    }

}
