/*
 * Handles a CallBackIml result. Code 200 sets the question's is_note to 1, turns the note label
 * red and puts the filled note icon above it. Any other code shows msg as a toast.
 */
package schema.shangkao.net.activity.ui.question.fragment

import android.graphics.Color
import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.utils.toast
import schema.shangkao.net.R

class GoBackCallback(private val fragment: QuestionSubjectiveFragment) : CallBackIml {

    override fun callMessage(code: Int, msg: String) {
        if (code == 200) {
            fragment.questionBean.stat!!.is_note = 1
            fragment.mBinding.tvQuestionNote.setTextColor(Color.parseColor("#ff4036"))
            val mDrawableRight = fragment.activity?.resources?.getDrawable(R.mipmap.question_answer_note_yes)
            // setCompoundDrawables uses these bounds as given, so without them the icon is not
            // drawn.
            mDrawableRight?.setBounds(0, 0, mDrawableRight.minimumWidth, mDrawableRight.minimumHeight)
            fragment.mBinding.tvQuestionNote.setCompoundDrawables(null, mDrawableRight, null, null)
        } else msg.toast()
    }
}
