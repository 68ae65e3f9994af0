/*
 * Centered dialog for editing a link's text and address. onCreate binds both fields and buttons,
 * prefills them from title and url, and on confirm validates the input before handing the text and
 * address to block and dismissing.
 */
package schema.shangkao.net.activity.ui.forum.pop

import android.content.Context
import android.widget.EditText

import androidx.appcompat.widget.AppCompatButton

import com.lxj.xpopup.core.CenterPopupView

import schema.shangkao.lib_base.utils.RegularUtils
import schema.shangkao.lib_base.utils.toast
import schema.shangkao.net.R

class LinkMotififyPopWindow(context: Context,var title:String, var url:String,var block: (String, String) -> Unit) : CenterPopupView(context) {
    var cancleBtn: AppCompatButton? = null
    var okBtn: AppCompatButton? = null
    var linkUl: EditText? = null
    var linkName: EditText? = null

    override fun onCreate() {
        super.onCreate()
        cancleBtn = findViewById(R.id.cancleBtn)
        okBtn = findViewById(R.id.okBtn)
        linkUl = findViewById(R.id.linkUl)
        linkName = findViewById(R.id.linkName)

        // Prefill only non-empty values, so a new link starts with the layout's own field
        // contents.
        if (title != "") {
            linkName?.setText(title)
        }
        if (url != "") {
            linkUl?.setText(url)
        }

        cancleBtn?.setOnClickListener {
            dismiss()
        }
        okBtn?.setOnClickListener {
            // The address is checked first, so a bad address is reported even when the text is
            // also blank; each failure toasts and keeps the dialog open.
            if (!RegularUtils.isURL(linkUl?.text.toString())) {
                toast("请插入链接地址")
                return@setOnClickListener
            }
            if (linkName?.text.toString() == "") {
                toast("输入链接文本")
                return@setOnClickListener
            }
            // The callback gets the link text first, then the address.
            block(linkName?.text.toString(), linkUl?.text.toString())
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.layout_link_pop
    }
}
