/*
 * Shows a centered popup built on XPopup's CenterPopupView, with an optional title, HTML
 * description, HTML content, and cancel and confirm buttons. The constructors differ only in which
 * texts they accept and fill the rest with empty strings. onCreate binds the layout views, hides
 * each one whose text is empty, and sends button taps to a PopCommonCenterListener after
 * dismissing. When the title equals the fixed string compared in onCreate, the content becomes a
 * styled notice with two tappable agreement links, and confirm is blocked until the checkbox is
 * ticked.
 */
package schema.shangkao.net.widget

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Html
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.util.TypedValue
import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.lxj.xpopup.core.CenterPopupView

import schema.shangkao.lib_base.utils.MyLinkMovementMethod
import schema.shangkao.lib_base.utils.ScreenUtils
import schema.shangkao.lib_base.utils.SpannableStringUtils
import schema.shangkao.lib_base.utils.toast
import schema.shangkao.net.R
import schema.shangkao.net.activity.ui.setting.WebViewActivity

class PopChapterCenter  : CenterPopupView{
    var title = ""
    var description = ""
    var content = ""
    var cancelContent = ""
    var confirmContent = ""
    /**
     * Set by the primary constructor, so it is always initialized, while the view fields below
     * stay unset until onCreate runs and throw if read earlier.
     */
    lateinit var popCommonCenterListener: PopCommonCenterListener
    lateinit var checkbox2: CheckBox
    lateinit var tv_pop_com_title: TextView
    lateinit var conlay_pop_com_des: ConstraintLayout
    lateinit var tv_pop_com_des: TextView
    lateinit var tv_pop_com_content: TextView
    lateinit var tv_pop_com_cancel: TextView
    lateinit var tv_pop_com_confirm: TextView

    /**
     * Primary constructor that every other constructor delegates to; an empty string for any text
     * means onCreate hides that element.
     */
    constructor(
        context: Context,
        title: String,
        description: String,
        content: String,
        cancelContent: String,
        confirmContent: String,
        popCommonCenterListener: PopCommonCenterListener
    ) : super(context) {
        this.title = title
        this.description = description
        this.content = content
        this.cancelContent = cancelContent
        this.confirmContent = confirmContent
        this.popCommonCenterListener = popCommonCenterListener
    }

    constructor(
        context: Context,
        title: String,
        content: String,
        cancelContent: String,
        confirmContent: String,
        popCommonCenterListener: PopCommonCenterListener
    ) : this(
        context,
        title,
        "",
        content,
        cancelContent,
        confirmContent,
        popCommonCenterListener
    )

    constructor(
        context: Context, content: String, cancelContent: String, confirmContent: String,
        popCommonCenterListener: PopCommonCenterListener
    ) : this(context, "", "", content, cancelContent, confirmContent, popCommonCenterListener)

    /**
     * Both button labels are passed empty, so both buttons are hidden and nothing in this popup
     * calls the listener.
     */
    constructor(
        context: Context,
        title: String,
        content: String,
        popCommonCenterListener: PopCommonCenterListener
    ) : this(context, title, "", content, "", "", popCommonCenterListener)

    constructor(
        context: Context,
        content: String,
        popCommonCenterListener: PopCommonCenterListener
    ) : this(context, "", "", content, "", "", popCommonCenterListener)

    /**
     * Layout inflated by CenterPopupView, which must contain every id looked up in onCreate.
     */
    override fun getImplLayoutId() = R.layout.pop_next_chapter_center

    override fun onCreate() {
        super.onCreate()

        // Views are bound here, after super.onCreate, because the layout has not been inflated
        // before that point.
        checkbox2 = findViewById(R.id.checkbox2)
        tv_pop_com_title = findViewById(R.id.tv_pop_com_title)
        conlay_pop_com_des = findViewById(R.id.conlay_pop_com_des)
        tv_pop_com_des = findViewById(R.id.tv_pop_com_des)
        tv_pop_com_content = findViewById(R.id.tv_pop_com_content)
        tv_pop_com_cancel = findViewById(R.id.tv_pop_com_cancel)
        tv_pop_com_confirm = findViewById(R.id.tv_pop_com_confirm)

        if (title.isEmpty()) {
            tv_pop_com_title.visibility = View.GONE
        } else {
            tv_pop_com_title.visibility = View.VISIBLE
            tv_pop_com_title.text = title
        }

        // The description has a container and a text view, toggled together so an empty
        // description leaves no blank container.
        if (description.isEmpty()) {
            tv_pop_com_des.visibility = View.GONE
            conlay_pop_com_des.visibility = View.GONE
        } else {
            tv_pop_com_des.visibility = View.VISIBLE
            conlay_pop_com_des.visibility = View.VISIBLE
            // Description and content are parsed as HTML, so their markup is rendered rather than
            // shown as literal text.
            tv_pop_com_des.text = Html.fromHtml(description)
        }

        if (content.isEmpty()) {
            tv_pop_com_content.visibility = View.GONE
        } else {
            tv_pop_com_content.visibility = View.VISIBLE
            tv_pop_com_content.text = Html.fromHtml(content)

            // Reached only when content is non-empty; the supplied content is then overwritten by
            // the fixed notice below, and the checkbox used by the confirm check is shown.
            if (title == "隐私政策") {
                checkbox2.visibility = View.VISIBLE
                tv_pop_com_content.setTextColor(Color.parseColor("#333333"))
                tv_pop_com_content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                tv_pop_com_content.text = SpannableStringUtils.getBuilder("我们深知个人信息的重要性，我们将按照法律法规的要求，采取必要的保护措施确保您个人信息的安全。为了提高服务安全性，我们需要设备信息(Mac地址，软件安装列表)，存储，SD卡数据，相机权限，为您提供更好的功能服务，获取个人信息时会弹框提醒您。为更好了解我们如何使用您的个人信息以及您在使用我们产品中的权益，请您务必仔细阅读")
                    .append("《用户协议》").setClickSpan(object : ClickableSpan() {
                        // Opens the user agreement page in WebViewActivity, passing its address
                        // and page title as the url and title extras.
                        override fun onClick(view: View) {
                            val intent = Intent(context, WebViewActivity::class.java)
                            intent.putExtra("url", "https://api.app.example/abouts/user.html")
                            intent.putExtra("title", "用户协议")
                            context.startActivity(intent)
                        }

                        // Removes the default link underline and recolours the link with the
                        // accent colour.
                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            ds.isUnderlineText = false
                            ds.color = context.resources.getColor(R.color.sk_base_colorAccent)
                        }
                    })
                    .append("、")
                    .append("《隐私政策》")
                    .setClickSpan(object : ClickableSpan() {
                        // Same as the first link but opens the privacy page, and the title extra
                        // here differs from the link text.
                        override fun onClick(view: View) {
                            val intent = Intent(context, WebViewActivity::class.java)
                            intent.putExtra("url", "https://api.app.example/abouts/secret.html")
                            intent.putExtra("title", "隐私协议")
                            context.startActivity(intent)
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            ds.isUnderlineText = false
                            ds.color = context.resources.getColor(R.color.sk_base_colorAccent)
                        }
                    }).append("条款。").create()
                // ClickableSpans respond only when the TextView's touch handling dispatches taps
                // to them, so MyLinkMovementMethod is installed as that touch listener.
                tv_pop_com_content.setOnTouchListener(MyLinkMovementMethod.getInstance())
            }
        }

        // Buttons follow the same rule as the texts above: an empty label hides the button.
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

        // Dismisses before notifying, so the listener runs once the popup has started closing.
        tv_pop_com_cancel.setOnClickListener {
            dismiss()
            popCommonCenterListener.onClickCancel()
        }

        tv_pop_com_confirm.setOnClickListener {

            // The title check also gates confirm: with the checkbox unticked, a toast is shown,
            // the popup stays open and the listener is not called.
            if (title == "隐私政策") {
                if (!checkbox2.isChecked) {
                    "请阅读并同意用户协议及隐私政策".toast()
                    return@setOnClickListener
                } else {
                    dismiss()
                    popCommonCenterListener.onClickConfirm()
                }
            } else {
                dismiss()
                popCommonCenterListener.onClickConfirm()
            }
        }
    }

    /**
     * Caps the popup width at 300dp converted to pixels, for example about 900 px at a density of
     * 3.
     */
    override fun getMaxWidth(): Int {
        return ScreenUtils.dp2Pix(context, 300f)
    }

    /**
     * Button callbacks, each called only after dismiss() has run.
     */
    interface PopCommonCenterListener {
        fun onClickCancel()
        fun onClickConfirm()
    }

}
