/*
 * Handles a note-save result: code 200 marks the question as noted and highlights the note button,
 * and any other code only toasts the message.
 */
package schema.shangkao.net.activity.ui.question

import android.graphics.Color

import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.utils.toast
import schema.shangkao.net.R

class NoteSaveCallBack(private val activity: AnswerPageWebSortActivity) : CallBackIml {
    override fun callMessage(code: Int, msg: String) {
        if (code == 200) {
            // Draft text and image are cleared only on success, so after a failure they stay on
            // the activity.
            activity.noteContent = ""
            activity.noteImg = ""
            activity.questionData!!.stat!!.is_note = 1
            activity.mViewBinding.tvQuestionNote.setTextColor(Color.parseColor("#ff4036"))
            val drawable = activity.resources?.getDrawable(R.mipmap.question_answer_note_yes)
            drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            activity.mViewBinding.tvQuestionNote.setCompoundDrawables(null, drawable, null, null);
        } else {
            toast(msg)
        }
    }
}
