/*
 * Shows a small popup anchored to a view, offering four note actions, each tied to one
 * PopQuestionAllNoteMoreListener method. p() finds the four text views and routes their clicks to
 * onClick, which closes the popup and calls the matching listener method.
 */
package schema.shangkao.net.activity.ui.question.pop

import android.content.Context
import android.view.View
import android.widget.TextView

import com.lxj.xpopup.core.AttachPopupView

import schema.shangkao.net.R

class PopQuestionAllNoteMore(context: Context, val onlistener: PopQuestionAllNoteMoreListener) : AttachPopupView(context), View.OnClickListener {
    lateinit var tv_note_copy_my: TextView
    lateinit var tv_note_copy: TextView
    lateinit var tv_note_share: TextView
    lateinit var tv_note_report: TextView
    override fun getImplLayoutId(): Int {
        return R.layout.pop_note_all_more
    }

    override fun p() {
        super.p()
        tv_note_copy_my = findViewById<TextView>(R.id.tv_note_copy_my)
        tv_note_copy = findViewById<TextView>(R.id.tv_note_copy)
        tv_note_share = findViewById<TextView>(R.id.tv_note_share)
        tv_note_report = findViewById<TextView>(R.id.tv_note_report)
        tv_note_copy_my.setOnClickListener(this)
        tv_note_copy.setOnClickListener(this)
        tv_note_share.setOnClickListener(this)
        tv_note_report.setOnClickListener(this)
    }

    /**
     * The popup is dismissed before the listener runs, for every click; ids not listed below only
     * close it.
     */
    override fun onClick(v: View) {
        dismiss()
        when (v.id) {
            R.id.tv_note_copy -> onlistener.contentCopy()
            // tv_note_copy_my leads to contentAddNote, not contentCopy; tv_note_copy is the one
            // that leads to contentCopy.
            R.id.tv_note_copy_my -> onlistener.contentAddNote()
            R.id.tv_note_share -> onlistener.contentShare()
            R.id.tv_note_report -> onlistener.contentReport()
            else -> {
            }
        }
    }

    interface PopQuestionAllNoteMoreListener {
        fun contentCopy()
        fun contentAddNote()
        fun contentShare()
        fun contentReport()
    }
}
