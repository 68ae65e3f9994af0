/*
 * A bottom popup that shows a VIP purchase summary (price, day count and the saved identity name)
 * above three tappable agreement links. The buy button only runs the caller's block, so the
 * purchase itself is up to the caller. onCreate runs after the layout named by getImplLayoutId is
 * inflated, binds the views and builds the spanned link text. Each link opens WebViewActivity with
 * a "url" and "title" extra.
 */
package schema.shangkao.net.activity.ui.vip.pop

import android.content.Context
import android.content.Intent
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.lxj.xpopup.core.BottomPopupView

import schema.shangkao.lib_base.utils.MyLinkMovementMethod
import schema.shangkao.lib_base.utils.SpUtils
import schema.shangkao.lib_base.utils.SpannableStringUtils
import schema.shangkao.net.R
import schema.shangkao.net.activity.ui.setting.WebViewActivity
import schema.shangkao.net.activity.ui.vip.data.VipInfoData

/**
 * 描述:支付协议
 */
class VipAgreementPopWindow(
    context: Context,
    val item: VipInfoData,
    var block: () -> Unit
) : BottomPopupView(context) {


    /**
     * These are nullable and stay null until onCreate binds them, so they cannot be used before
     * the popup is created.
     */
    var ic_close: ImageView? = null
    var onbuy: TextView? = null
    var content: TextView? = null

    override fun getImplLayoutId(): Int {
        return R.layout.layout_agreement_item
    }

    override fun onCreate() {
        super.onCreate()
        ic_close = findViewById(R.id.ic_close)
        // Closing only dismisses the popup and never calls block.
        ic_close?.setOnClickListener { dismiss() }

        val tv_goods_price: TextView = findViewById(R.id.tv_goods_price)
        val tv_vip_day: TextView = findViewById(R.id.tv_vip_day)
        val tv_q_name: TextView = findViewById(R.id.tv_q_name)

        // For example, a price of 30 and a day of 30 display as "¥30" and "30天".
        tv_goods_price.text = "¥${item.price}"
        tv_vip_day.text = "${item.day}天"
        // If "last_identity_name" was never saved, this shows an empty string.
        tv_q_name.text = "${SpUtils.getString("last_identity_name", "")}"

        content = findViewById(R.id.content)

        onbuy = findViewById(R.id.onbuy)
        onbuy?.setOnClickListener {
            // The popup stays open after this call, so dismissing it is left to the block.
            block()
        }
        // Each setClickSpan comes right after the append of its title, so the span covers only
        // that title, while the joining words "与" and "及" stay as plain text.
        val spannableStringBuilder =
            SpannableStringUtils.getBuilder("").append("《隐私政策》").setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val intent = Intent(context, WebViewActivity::class.java)
                    intent.putExtra("url", "https://api.vendor.example/abouts/secret.html")
                    intent.putExtra("title", "隐私政策")
                    context.startActivity(intent)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    // This drops the default link underline and uses the accent colour, so the
                    // three titles look the same.
                    ds.isUnderlineText = false
                    ds.color = context.resources.getColor(R.color.sk_base_colorAccent44)
                }
            })
                .append("与").append("《用户协议》").setClickSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        val intent = Intent(context, WebViewActivity::class.java)
                        intent.putExtra("url", "https://api.vendor.example/abouts/user.html")
                        intent.putExtra("title", "用户协议")
                        context.startActivity(intent)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.isUnderlineText = false
                        ds.color = context.resources.getColor(R.color.sk_base_colorAccent44)
                    }
                }).append("及").append("《知途支付协议》").setClickSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        val intent = Intent(context, WebViewActivity::class.java)
                        intent.putExtra("url", "https://api.vendor.example/abouts/pay.html")
                        intent.putExtra("title", "知途支付协议")
                        context.startActivity(intent)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.isUnderlineText = false
                        ds.color = context.resources.getColor(R.color.sk_base_colorAccent44)
                    }
                })
        content?.text = spannableStringBuilder.create()
        // A transparent highlight hides the background that would otherwise flash when a link is
        // pressed.
        content?.highlightColor = context.resources.getColor(android.R.color.transparent)
        // Taps on the spans go through MyLinkMovementMethod, which is set as a touch listener.
        content?.setOnTouchListener(MyLinkMovementMethod.getInstance())

    }

}
