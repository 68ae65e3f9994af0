/*
 * Shows a centred confirmation popup with a title, an optional HTML description, HTML content and
 * two buttons, and hides each part whose string is empty. The seven-argument constructor stores
 * all the texts and the listener. The shorter overloads pass empty strings for the parts they
 * leave out, so those views start hidden. onCreate binds the views, applies the texts and wires
 * the buttons, and each button dismisses the popup before it calls its listener method. When the
 * title equals a fixed string and the content is not empty, the content is replaced by a consent
 * text with two agreement links, and confirm waits until a checkbox is ticked.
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

class PopCommonCenter : CenterPopupView {
    var title: String
    var description: String
    var content: String
    var cancelContent: String
    var confirmContent: String

    /**
     * Receives the button result, and each callback fires only after dismiss() has been called.
     */
    var popCommonCenterListener: PopCommonCenterListener

    interface PopCommonCenterListener {
        fun onClickConfirm()

        fun onClickCancel()
    }

    /**
     * These views are bound in onCreate, so reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var checkbox2: CheckBox
    lateinit var tv_pop_com_title: TextView
    lateinit var conlay_pop_com_des: ConstraintLayout
    lateinit var tv_pop_com_des: TextView
    lateinit var tv_pop_com_content: TextView
    lateinit var tv_pop_com_cancel: TextView
    lateinit var tv_pop_com_confirm: TextView

    /**
     * With only content given, the title, description and both button texts are empty, so neither
     * button is shown.
     */
    constructor(context: Context, content: String, popCommonCenterListener: PopCommonCenterListener) : this(context,"","",content,"","",popCommonCenterListener)

    constructor(context: Context, title: String, content: String, popCommonCenterListener: PopCommonCenterListener) : this(context,title,"",content,"","",popCommonCenterListener)

    constructor(context: Context, content: String, cancelContent: String, confirmContent: String, popCommonCenterListener: PopCommonCenterListener) : this(context,"","",content,cancelContent,confirmContent,popCommonCenterListener)

    constructor(context: Context, title: String, content: String, cancelContent: String, confirmContent: String, popCommonCenterListener: PopCommonCenterListener) : this(context,title,"",content,cancelContent,confirmContent,popCommonCenterListener)

    /**
     * This is the only constructor that calls super, and every other overload delegates here. A
     * non-empty description can only be passed through this signature.
     */
    constructor(context: Context, title: String, description: String, content: String, cancelContent: String, confirmContent: String, popCommonCenterListener: PopCommonCenterListener) : super(
        context
    ) {
        this.title = title
        this.description = description
        this.content = content
        this.cancelContent = cancelContent
        this.confirmContent = confirmContent
        this.popCommonCenterListener = popCommonCenterListener
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_common_center
    }

    /**
     * Caps the popup width at 300 dp, converted to pixels for the current screen density.
     */
    override fun getMaxWidth(): Int {
        return ScreenUtils.dp2Pix(context, 300.0f)
    }

    override fun onCreate() {
        super.onCreate()
        checkbox2 = findViewById(R.id.checkbox2)
        tv_pop_com_title = findViewById(R.id.tv_pop_com_title)
        conlay_pop_com_des = findViewById(R.id.conlay_pop_com_des)
        tv_pop_com_des = findViewById(R.id.tv_pop_com_des)
        tv_pop_com_content = findViewById(R.id.tv_pop_com_content)
        tv_pop_com_cancel = findViewById(R.id.tv_pop_com_cancel)
        tv_pop_com_confirm = findViewById(R.id.tv_pop_com_confirm)
        // Visibility is set explicitly in both branches rather than left to the layout defaults.
        if (title.isEmpty()) {
            tv_pop_com_title.visibility = GONE
        } else {
            tv_pop_com_title.visibility = VISIBLE
            tv_pop_com_title.text = title
        }
        if (description.isEmpty()) {
            tv_pop_com_des.visibility = GONE
            conlay_pop_com_des.visibility= GONE
        } else {
            tv_pop_com_des.visibility = VISIBLE
            conlay_pop_com_des.visibility= VISIBLE

            // The description and content are parsed as HTML, while the title and button texts are
            // shown as plain text.
            tv_pop_com_des.text = Html.fromHtml(description)
        }
        if (content.isEmpty()) {
            tv_pop_com_content.visibility = GONE
        } else {
            tv_pop_com_content.visibility = VISIBLE
            tv_pop_com_content.text = Html.fromHtml(content)
            // In this case the parsed content set just above is overwritten with fixed text, so
            // the caller's content matters only in being non-empty. This is the only place the
            // code makes checkbox2 visible.
            if (title=="隐私政策"){
                checkbox2.visibility= VISIBLE
                tv_pop_com_content.setTextColor(Color.parseColor("#333333"))
                tv_pop_com_content.setTextSize(TypedValue.COMPLEX_UNIT_SP,15f)//设置sp适配样式
                // Builds the consent text from a fixed paragraph, two bracketed links joined by a
                // separator, each with its own ClickableSpan, and a closing phrase.
                tv_pop_com_content.text=SpannableStringUtils.getBuilder("我们深知个人信息的重要性，我们将按照法律法规的要求，采取必要的保护措施确保您个人信息的安全。为了提高服务安全性，我们需要设备信息(Mac地址，软件安装列表)，存储，SD卡数据，相机权限，为您提供更好的功能服务，获取个人信息时会弹框提醒您。为更好了解我们如何使用您的个人信息以及您在使用我们产品中的权益，请您务必仔细阅读").append("《用户协议》").setClickSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        // Opens the web view activity, passing the page address and a screen title
                        // as extras.
                        val intent = Intent(context, WebViewActivity::class.java)
                        intent.putExtra("url", "https://api.app.example/abouts/user.html")
                        intent.putExtra("title", "用户协议")
                        context.startActivity(intent)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        // Removes the default underline and paints the link in the accent colour
                        // so it stands out from the grey body text.
                        ds.isUnderlineText = false
                        ds.color = context.resources.getColor(R.color.sk_base_colorAccent)
                    }

                }).append("、").append("《隐私政策》").setClickSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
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
                // Installed as a touch listener so that taps reach the ClickableSpans; without
                // link handling on the view the spans would not respond.
                tv_pop_com_content.setOnTouchListener(MyLinkMovementMethod.getInstance())

            }
        }
        if (cancelContent.isEmpty()) {
            tv_pop_com_cancel.visibility = GONE
        } else {
            tv_pop_com_cancel.visibility = VISIBLE
            tv_pop_com_cancel.text = cancelContent
        }
        if (confirmContent.isEmpty()) {
            tv_pop_com_confirm.visibility = GONE
        } else {
            tv_pop_com_confirm.visibility = VISIBLE
            tv_pop_com_confirm.text = confirmContent
        }

        // dismiss() runs before the callback, so the listener is called while the popup is already
        // closing.
        tv_pop_com_cancel.setOnClickListener {
            dismiss()
            popCommonCenterListener.onClickCancel()
        }
        tv_pop_com_confirm.setOnClickListener {
            // In the fixed-title case, confirm only shows a toast until checkbox2 is ticked, while
            // cancel is never blocked.
            if (title=="隐私政策"&&!checkbox2.isChecked){
                toast("请阅读并同意用户协议及隐私政策")
            }else{
                dismiss()
                popCommonCenterListener.onClickConfirm()
            }
        }

    }
}
