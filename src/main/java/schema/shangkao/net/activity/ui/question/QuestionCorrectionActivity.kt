/*
 * Lets the user report an error in a question: they pick one of three correction categories, type
 * a description and submit it through the view model's qCorrection call. initViews reads the
 * question identifiers from the launching intent, and onClick both tracks the chosen category in
 * selectType and builds the request map from those identifiers. Submission depends on initViews
 * having run first and on a category having been tapped. On a 200 result the screen closes; on any
 * other code it stays open with the message shown.
 */
package schema.shangkao.net.activity.ui.question

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.mvvm.v.BaseFrameActivity
import schema.shangkao.lib_base.utils.toast
import schema.shangkao.net.R
import schema.shangkao.net.databinding.ActivityQuestionCorrectionBinding
import schema.shangkao.net.utils.hideLoading
import schema.shangkao.net.utils.showLoading

/**
 * 纠错
 */
class QuestionCorrectionActivity : BaseFrameActivity<ActivityQuestionCorrectionBinding, QuestionAnswerPageViewModel>(),
    View.OnClickListener {

    /**
     * Scoped to this activity and used here only to send the correction request.
     */
    override val mViewModel: QuestionAnswerPageViewModel by viewModels()

    override fun initObseve() {
    }

    override fun initRequestData() {
    }

    /**
     * Only compared with "unit" and "points" to decide the is_unit flag.
     */
    var category: String = ""
    var identity_unit: String = ""
    var chapter_id: String = ""
    var question_id: String = ""
    /**
     * Sent with the request only when non-empty.
     */
    var parent_id: String = ""
    /**
     * Stays empty until a category is tapped. It then holds "option", "restore" or "explain",
     * which is also the request key for the typed text.
     */
    var selectType: String = ""

    /**
     * 选中Item
     */
    private fun setSelectItem(tvItem: TextView, select: Boolean) {
        // Selected items get the highlighted background and orange text. Unselected ones get the
        // plain background and dark text.
        if (select) {
            tvItem.setBackgroundResource(R.drawable.fffeeecc_ffb138_13)
            tvItem.setTextColor(Color.parseColor("#FF7D00"))
        } else {
            tvItem.setBackgroundResource(R.drawable.ffffffff_dfe3e6_13)
            tvItem.setTextColor(Color.parseColor("#121212"))
        }
    }

    override fun ActivityQuestionCorrectionBinding.initViews() {
        mActionBar!!.show()
        mTxtActionbarTitle!!.text = "纠错"
        // Throws if the activity is started without extras. A missing key falls back to an empty
        // string.
        category = intent.extras!!.getString("category", "")
        identity_unit = intent.extras!!.getString("identity_unit", "")
        chapter_id = intent.extras!!.getString("chapter_id", "")
        question_id = intent.extras!!.getString("question_id", "")
        parent_id = intent.extras!!.getString("parent_id", "")

        // All four views share this activity as their listener, and onClick tells them apart by
        // view id.
        tvQuestionCorrection.setOnClickListener(this@QuestionCorrectionActivity)
        tvRestoreCorrection.setOnClickListener(this@QuestionCorrectionActivity)
        tvAnalysisCorrection.setOnClickListener(this@QuestionCorrectionActivity)
        tvSubCorrection.setOnClickListener(this@QuestionCorrectionActivity)
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Each category branch highlights one item and resets the other two, so exactly one
            // appears selected.
            R.id.tv_question_correction -> {
                selectType = "option"
                setSelectItem(mViewBinding.tvQuestionCorrection, true)
                setSelectItem(mViewBinding.tvRestoreCorrection, false)
                setSelectItem(mViewBinding.tvAnalysisCorrection, false)
            }

            R.id.tv_restore_correction -> {
                selectType = "restore"
                setSelectItem(mViewBinding.tvQuestionCorrection, false)
                setSelectItem(mViewBinding.tvRestoreCorrection, true)
                setSelectItem(mViewBinding.tvAnalysisCorrection, false)
            }

            R.id.tv_analysis_correction -> {
                selectType = "explain"
                setSelectItem(mViewBinding.tvQuestionCorrection, false)
                setSelectItem(mViewBinding.tvRestoreCorrection, false)
                setSelectItem(mViewBinding.tvAnalysisCorrection, true)
            }

            R.id.tv_sub_correction -> {
                // A category is checked before the text, so with neither present only the category
                // prompt appears.
                if (selectType.isEmpty()) {
                    toast("请选择纠错选项")
                    return
                }
                if (mViewBinding.edtCorrection.text.toString().isEmpty()) {
                    toast("请填写纠错内容")
                    return
                }
                val hashMap = HashMap<String, String>()
                hashMap["identity_unit"] = identity_unit
                // For example, category "points" gives is_unit "1"; any other value, including an
                // empty one, gives "0".
                if (category == "unit" || category == "points") {
                    hashMap["is_unit"] = "1"
                } else {
                    hashMap["is_unit"] = "0"
                }
                hashMap["chapter_id"] = chapter_id
                hashMap["question_id"] = question_id
                if (parent_id.isNotEmpty()) {
                    hashMap["parent_id"] = parent_id
                }
                // The request carries exactly one of option, restore or explain, matching the
                // chosen category.
                when (selectType) {
                    "option" -> {
                        hashMap["option"] = mViewBinding.edtCorrection.text.toString()
                    }

                    "restore" -> {
                        hashMap["restore"] = mViewBinding.edtCorrection.text.toString()
                    }

                    "explain" -> {
                        hashMap["explain"] = mViewBinding.edtCorrection.text.toString()
                    }
                }
                // The callback hides the loader whatever the outcome.
                showLoading(this)
                mViewModel.qCorrection(hashMap, object : CallBackIml {
                    override fun callMessage(code: Int, msg: String) {
                        hideLoading()
                        // On a non-200 code the server message is shown and the typed text is
                        // kept, so the user can retry.
                        if (code == 200) {
                            toast("提交成功")
                            finish()
                        } else {
                            toast(msg)
                        }
                    }

                })
            }

        }
    }

}
