/*
 * Undoes the noted state when the note popup reports a delete. It sets is_note to 0 and restores
 * the gray label with the plain icon, the opposite of GoBackCallback's success branch.
 */
package schema.shangkao.net.activity.ui.question.fragment

import android.graphics.Color
import schema.shangkao.net.R
import schema.shangkao.net.activity.ui.question.pop.PopNoteList

class NoteDeleteListener(private val fragment: QuestionSubjectiveFragment) : PopNoteList.PopNoteListener {

    override fun onclickDelete() {
        // stat!! throws if the question has no stat.
        fragment.questionBean.stat!!.is_note = 0
        fragment.mBinding.tvQuestionNote.setTextColor(Color.parseColor("#333333"))
        val mDrawableRight = fragment.activity?.resources?.getDrawable(R.mipmap.question_answer_note)
        mDrawableRight?.setBounds(0, 0, mDrawableRight.minimumWidth, mDrawableRight.minimumHeight)
        fragment.mBinding.tvQuestionNote.setCompoundDrawables(null, mDrawableRight, null, null)
    }
}
