/*
 * Handles the result of a question-note request: status 200 marks the fragment's question as noted
 * and gives the note label its noted text color and top icon, while any other status toasts the
 * message.
 */
package schema.shangkao.net.activity.ui.question.fragment

import android.graphics.Color
import android.graphics.drawable.Drawable
import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.utils.toast
import schema.shangkao.net.R

/**
 * 题目笔记请求就
 */
class GoBackNoteCallback(private val fragment: QuestionChoiceFragment) : CallBackIml {
    override fun callMessage(code: Int, msg: String) {
        if (code == 200) {//成功
            fragment.questionBean.stat!!.is_note = 1
            fragment.mBinding.tvQuestionNote.setTextColor(Color.parseColor("#ff4036"))
            val mode: Drawable? = fragment.activity?.resources?.getDrawable(R.mipmap.question_answer_note_yes)
            // setCompoundDrawables draws with the drawable's own bounds, so they are set first;
            // without an activity the drawable is null and the top icon is cleared.
            mode?.setBounds(0, 0, mode.getMinimumWidth(), mode.getMinimumHeight())
            fragment.mBinding.tvQuestionNote.setCompoundDrawables(null, mode, null, null) //设置图片在上边
        } else {
            toast(msg)
        }
    }
}
