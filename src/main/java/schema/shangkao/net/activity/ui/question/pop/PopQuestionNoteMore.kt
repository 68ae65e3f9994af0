/*
 * An attached popup offering four note actions: edit, share, open and delete. p() looks up the
 * four text views and routes their clicks to this class. onClick then closes the popup and calls
 * the matching method on the listener passed to the constructor.
 */
package schema.shangkao.net.activity.ui.question.pop

import android.content.Context
import android.view.View
import android.widget.TextView

import com.lxj.xpopup.core.AttachPopupView

import schema.shangkao.net.R

/**
 * 难点list更多弹框
 */
class PopQuestionNoteMore(context: Context, val onlistener: PopQuestionNoteMoreListener)
    : AttachPopupView(context), View.OnClickListener {
    override fun onClick(v: View) {
        // The popup closes on every click, before the listener runs. This includes ids that match
        // no branch below.
        dismiss()
        when (v.id) {
            R.id.tv_note_edit -> onlistener.onclickEdit()
            R.id.tv_note_share -> onlistener.onclickShare()
            R.id.tv_note_open -> onlistener.onclickOpen()
            R.id.tv_note_delete -> onlistener.onclickDelete()
        }
    }

    /**
     * These are assigned only in p(). Reading any of them before p() has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var tv_note_edit:TextView
    lateinit var tv_note_share:TextView
    lateinit var tv_note_open:TextView
    lateinit var tv_note_delete:TextView

    override fun p() {
        super.p()
        tv_note_edit=findViewById(R.id.tv_note_edit)
        tv_note_share=findViewById(R.id.tv_note_share)
        tv_note_open=findViewById(R.id.tv_note_open)
        tv_note_delete=findViewById(R.id.tv_note_delete)
        tv_note_edit.setOnClickListener(this)
        tv_note_share.setOnClickListener (this)
        tv_note_open.setOnClickListener (this)
        tv_note_delete.setOnClickListener (this)
    }


    override fun getImplLayoutId(): Int {
        return R.layout.pop_note_list_more
    }

    interface PopQuestionNoteMoreListener {
        fun onclickEdit()     //编辑

        fun onclickShare()   //分享

        fun onclickOpen()     //置顶

        fun onclickDelete()     //删除
    }
}
