/*
 * On a delete from the note list popup, sets stat.is_note to 0 and restores the note label's grey
 * text and plain icon, undoing BackCallback's success styling; questionData and stat must be
 * non-null.
 */
package schema.shangkao.net.activity.ui.question

import android.graphics.Color

import schema.shangkao.net.R
import schema.shangkao.net.activity.ui.question.pop.PopNoteList

class NoteDeleteListener(val activity: AnswerPageWebActivity) : PopNoteList.PopNoteListener {

    override fun onclickDelete() {
        activity.questionData!!.stat!!.is_note = 0
        activity.mViewBinding.tvQuestionNote.setTextColor(Color.parseColor("#333333"))
        val drawableTop = activity.resources?.getDrawable(R.mipmap.question_answer_note)
        drawableTop?.setBounds(0, 0, drawableTop.minimumWidth, drawableTop.minimumHeight)
        activity.mViewBinding.tvQuestionNote.setCompoundDrawables(null, drawableTop, null, null)
    }

}
