/*
 * Shows a bottom sheet grid of exam answer-sheet entries with a current/total counter and, when
 * review is true, a toggle between all questions and only wrong ones. p() wires up the views and
 * loads mylist, refreshData swaps in a new list and position, and onConfigurationChanged resizes
 * the grid. Choices leave only through PopExamAnswerSheetListener, and the popup never filters
 * mylist itself.
 */
package schema.shangkao.net.activity.ui.question.pop

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lxj.xpopup.core.BottomPopupView

import schema.shangkao.lib_base.utils.ScreenUtils
import schema.shangkao.net.R
import schema.shangkao.net.activity.ui.question.data.AnswerSheetData
import schema.shangkao.net.activity.ui.question.exam.adapter.QuestionExamSheetAdapter

/**
 * review decides whether the wrong-only toggle is shown at all, showWrongOnly is its starting
 * state, and position is printed as-is in the counter.
 */
class PopExamAnswerSheet(
    context: Context,
    var review: Boolean,//是否可以只看错题
    var showWrongOnly: Boolean,
    var mylist: List<AnswerSheetData>,
    var position: Int,
    var popExamAnswerSheetListener: PopExamAnswerSheetListener
) : BottomPopupView(context), View.OnClickListener {
    lateinit var tv_exam_num: TextView
    lateinit var tv_exam_all_num: TextView
    lateinit var tv_only_error: TextView
    lateinit var rv_exam_sheet: RecyclerView
    var questionExamSheetAdapter = QuestionExamSheetAdapter(R.layout.adapter_question_sheet)

    override fun getImplLayoutId(): Int {
        return R.layout.pop_exam_answer_sheet
    }

    override fun p() {
        super.p()
        findViewById<ImageView>(R.id.iv_exam_close).setOnClickListener(this@PopExamAnswerSheet)
        tv_only_error = findViewById<TextView>(R.id.tv_only_error)
        if (this.review) {
            tv_only_error.visibility = View.VISIBLE
            tv_only_error.setOnClickListener(this)
            // The label names the action a tap would take: while filtering it reads "show all" in
            // dark text, otherwise "only wrong questions" in red.
            if (showWrongOnly) {
                tv_only_error.text = "显示全部"
                tv_only_error.setTextColor(Color.parseColor("#121212"))
            } else {
                tv_only_error.text = "只看错题"
                tv_only_error.setTextColor(resources.getColor(R.color.color_ff4036))
            }
        } else {
            tv_only_error.visibility = View.GONE
        }
        tv_exam_num = findViewById<TextView>(R.id.tv_exam_num)
        tv_exam_all_num = findViewById<TextView>(R.id.tv_exam_all_num)
        rv_exam_sheet = findViewById<RecyclerView>(R.id.rv_exam_sheet)
        tv_exam_all_num.text = "/" + mylist.size
        tv_exam_num.text = position.toString()
        // The column count is the screen width divided by 60dp in pixels, using integer division;
        // for example, 1080 px at density 3 gives 1080 / 180 = 6 columns.
        rv_exam_sheet.layoutManager = GridLayoutManager(
            context,
            ScreenUtils.getScreenWidth(context) / ScreenUtils.dp2Pix(context, 60F)
        )
        questionExamSheetAdapter = QuestionExamSheetAdapter(R.layout.adapter_question_sheet)
        rv_exam_sheet.adapter = questionExamSheetAdapter
        questionExamSheetAdapter.setEmptyView(R.layout.empty_content_img)
        // Reports the tapped adapter index, which counts from 0, then closes the sheet.
        questionExamSheetAdapter.setOnItemClickListener { adapter, view, position ->
            popExamAnswerSheetListener.onclickPosition(position)
            dismiss()
        }
        questionExamSheetAdapter.setList(mylist)
    }

    /**
     * If p() has not run yet, the lateinit view access throws and the catch hides it, but mylist
     * and position are already updated, so a later p() shows the new data.
     */
    fun refreshData(refreshlist: List<AnswerSheetData>, reposition: Int) {
        try {
            mylist = refreshlist
            position = reposition
            tv_exam_all_num.text = "/" + mylist.size
            tv_exam_num.text = position.toString()
            questionExamSheetAdapter.let {
                it.setList(mylist)
            }
        } catch (e: Exception) {
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_exam_close -> {
                dismiss()
            }
            R.id.tv_only_error -> {
                // Only flips the flag, relabels the toggle and tells the listener; the grid keeps
                // its items until refreshData supplies another list.
                showWrongOnly = !showWrongOnly
                if (showWrongOnly) {
                    tv_only_error.text = "显示全部"
                    tv_only_error.setTextColor(Color.parseColor("#121212"))
                } else {
                    tv_only_error.text = "只看错题"
                    tv_only_error.setTextColor(resources.getColor(R.color.color_ff4036))
                }
                popExamAnswerSheetListener.showWrong(showWrongOnly)
            }
        }
    }

    /**
     * Recomputes the column count from the new screen width, for example after rotation; the catch
     * covers rv_exam_sheet not being set yet.
     */
    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        questionExamSheetAdapter.let {
            try {
                rv_exam_sheet.layoutManager = GridLayoutManager(
                    context,
                    ScreenUtils.getScreenWidth(context) / ScreenUtils.dp2Pix(context, 60F)
                )
            } catch (e: Exception) {

            }
        }
    }

    interface PopExamAnswerSheetListener {
        fun showWrong(showWrongOnly: Boolean)
        fun onclickPosition(position: Int?)
    }
}
