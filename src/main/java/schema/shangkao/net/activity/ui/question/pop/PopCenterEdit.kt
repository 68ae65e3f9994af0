/*
 * A centered dialog collects one line of text. It has an optional title, a hint, prefilled text,
 * and cancel and confirm buttons. Any label passed as an empty string hides its view. Results go
 * to the PopCenterEditListener: the cancel callback, or the confirm callback with the entered
 * text. In both cases the keyboard is hidden and the dialog dismissed before the listener runs.
 */
package schema.shangkao.net.activity.ui.question.pop

import android.content.Context
import android.text.InputType
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.lxj.xpopup.core.CenterPopupView

import schema.shangkao.lib_base.utils.ScreenUtils
import schema.shangkao.lib_base.utils.toast
import schema.shangkao.net.R

class PopCenterEdit(context: Context,var title:String,var editContent:String,var editContentHint:String,var cancelContent:String,var confirmContent:String,val inputType:Int,var popCenterEditListener: PopCenterEditListener): CenterPopupView(context) {

    /**
     * This constructor defaults inputType to InputType.TYPE_CLASS_TEXT.
     */
    constructor(context: Context,title:String,editContent:String,editContentHint:String,cancelContent:String,confirmContent:String,popCenterEditListener: PopCenterEditListener):this(context,title,editContent,editContentHint,cancelContent,confirmContent,InputType.TYPE_CLASS_TEXT,popCenterEditListener)

    /**
     * These views are bound only in onCreate. Reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var tv_pop_com_title:TextView
    lateinit var tv_pop_com_cancel:TextView
    lateinit var tv_pop_com_confirm:TextView
    lateinit var edit_name:EditText
    override fun getImplLayoutId(): Int {
        return R.layout.pop_common_center_edit
    }

    /**
     * Caps the dialog width at 300 dp, converted to pixels for the current screen.
     */
    override fun getMaxWidth(): Int {
        return ScreenUtils.dp2Pix(context,300f)
    }

    override fun onCreate() {
        super.onCreate()

        tv_pop_com_title = findViewById(R.id.tv_pop_com_title)
        tv_pop_com_cancel = findViewById(R.id.tv_pop_com_cancel)
        tv_pop_com_confirm = findViewById(R.id.tv_pop_com_confirm)
        edit_name = findViewById(R.id.edit_name)

        if (title.isEmpty()) {
            tv_pop_com_title.visibility = View.GONE
        } else {
            tv_pop_com_title.visibility = View.VISIBLE
            tv_pop_com_title.text = title
        }

        // An empty hint leaves whatever hint the layout defines.
        if (editContentHint.isNotEmpty()){
            edit_name.hint = editContentHint
        }

        if (editContent.isNotEmpty()){
            edit_name.setText(editContent)
            // The cursor move is posted to run later on the main thread. It puts the caret after
            // the prefilled text, for example at position 3 for "abc".
            edit_name.post {
                edit_name.setSelection(editContent.length)
            }
        }

        if (cancelContent.isEmpty()) {
            tv_pop_com_cancel.visibility = View.GONE
        } else {
            tv_pop_com_cancel.visibility = View.VISIBLE
            tv_pop_com_cancel.text = cancelContent
        }

        if (confirmContent.isEmpty()) {
            tv_pop_com_confirm.visibility = View.GONE
        } else {
            tv_pop_com_confirm.visibility = View.VISIBLE
            tv_pop_com_confirm.text = confirmContent
        }

        tv_pop_com_cancel.setOnClickListener {
            dismiss()
            dismissOrHideSoftInput()
            popCenterEditListener.onClickCancel()
        }

        tv_pop_com_confirm.setOnClickListener {
            // The check is only for an empty string, so whitespace such as " " passes and reaches
            // onClickConfirm unchanged. Empty input shows a toast and keeps the dialog open.
            if (edit_name.text.toString().isNotEmpty()){
                dismissOrHideSoftInput()
                dismiss()
                popCenterEditListener.onClickConfirm(edit_name.text.toString())
            }else{
                "内容不能为空".toast()
            }
        }

        // Applied after any prefilled text is set. The soft keyboard is then requested for this
        // field so typing can start immediately.
        edit_name.inputType = inputType
        showSoftInput(edit_name)
    }

    interface PopCenterEditListener{
        fun onClickCancel()
        fun onClickConfirm(editContent:String)
    }
}
