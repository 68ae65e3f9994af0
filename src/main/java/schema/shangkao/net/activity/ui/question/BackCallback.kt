/*
 * On code 200, clears the activity's note drafts, sets stat.is_note to 1 and shows the note label
 * in red with the filled icon; otherwise toasts msg.
 */
package schema.shangkao.net.activity.ui.question

import android.graphics.Color

import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.utils.toast
import schema.shangkao.net.R

class BackCallback(val activity: AnswerPageWebActivity) : CallBackIml {

    override fun callMessage(code: Int, msg: String) {
        if (200 == code) {
            activity.noteContent = ""
            activity.noteImg = ""
            activity.questionData!!.stat!!.is_note = 1
            activity.mViewBinding.tvQuestionNote.setTextColor(Color.parseColor("#ff4036"))
            val drawableTop =
                activity.resources?.getDrawable(R.mipmap.question_answer_note_yes)
            // Bounds are required for setCompoundDrawables to draw, and here they take the
            // drawable's own minimum size.
            drawableTop?.setBounds(0, 0, drawableTop.minimumWidth, drawableTop.minimumHeight)
            activity.mViewBinding.tvQuestionNote.setCompoundDrawables(null, drawableTop, null, null)
        } else {
            toast(msg)
        }
    }

}
