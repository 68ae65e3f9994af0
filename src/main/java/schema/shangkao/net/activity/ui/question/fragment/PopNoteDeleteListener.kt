/*
 * Runs when a note is deleted from the note list popup. It sets the question's is_note flag back
 * to 0 and restores the note label's default text color and plain note icon, which reverses what
 * GoBackNoteCallback applies on success.
 */
package schema.shangkao.net.activity.ui.question.fragment

import android.graphics.Color
import android.graphics.drawable.Drawable
import schema.shangkao.net.R
import schema.shangkao.net.activity.ui.question.pop.PopNoteList.PopNoteListener

class PopNoteDeleteListener(private val fragment: QuestionChoiceFragment) : PopNoteListener {
    override fun onclickDelete() {
        fragment.questionBean.stat!!.is_note = 0
        fragment.mBinding.tvQuestionNote.setTextColor(Color.parseColor("#333333"))
        val mode: Drawable? = fragment.activity?.resources?.getDrawable(R.mipmap.question_answer_note)
        mode?.setBounds(0, 0, mode.getMinimumWidth(), mode.getMinimumHeight())
        fragment.mBinding.tvQuestionNote.setCompoundDrawables(null, mode, null, null) //设置图片在上边
    }
}
