/*
 * On note deletion from the popup, clears the question's note flag and restores the note button's
 * plain colour and icon.
 */
package schema.shangkao.net.activity.ui.question

import android.graphics.Color

import schema.shangkao.net.R
import schema.shangkao.net.activity.ui.question.pop.PopNoteList

class DeleteNoteListener(private val activity: AnswerPageWebSortActivity) :
    PopNoteList.PopNoteListener {
    override fun onclickDelete() {
        activity.questionData!!.stat!!.is_note = 0
        activity.mViewBinding.tvQuestionNote.setTextColor(Color.parseColor("#333333"))
        val drawable = activity.resources?.getDrawable(R.mipmap.question_answer_note)
        // setCompoundDrawables draws nothing without bounds, so they are set to the drawable's
        // minimum size.
        drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        activity.mViewBinding.tvQuestionNote.setCompoundDrawables(null, drawable, null, null);
    }

}
