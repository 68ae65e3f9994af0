/*
 * Shows a bottom popup that offers two verification routes, email or phone, and reports the user's
 * choice through RetrieveIMl. In onCreate, tapping the first row passes 1 and the second passes 2,
 * and each then dismisses the popup. The close icon dismisses without calling back. A non-empty
 * type swaps the prompt texts for rebinding wording.
 */
package schema.shangkao.net.activity.ui.login.pop

import android.content.Context
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.lxj.xpopup.core.BottomPopupView

import schema.shangkao.net.R

class RetrievePopWindow : BottomPopupView {
    var type = ""
    var retrieveIMl: RetrieveIMl? = null

    constructor(context: Context, type: String, retrieveIMl: RetrieveIMl) : super(context) {
        this.type = type
        this.retrieveIMl = retrieveIMl
    }

    constructor(context: Context, retrieveIMl: RetrieveIMl) : super(context) {
        this.retrieveIMl = retrieveIMl
    }

    override fun getImplLayoutId(): Int {
        return R.layout.layout_retrieve_pop;
    }

    override fun onCreate() {
        super.onCreate()
        var rEmail = findViewById<RelativeLayout>(R.id.r1)
        var rPhone = findViewById<RelativeLayout>(R.id.r2)
        var tvtips = findViewById<TextView>(R.id.tvtips)
        var emailtip = findViewById<TextView>(R.id.emailtip)
        var tipsphone = findViewById<TextView>(R.id.tipsphone)
        var closeviv = findViewById<ImageView>(R.id.closeviv)
        closeviv.setOnClickListener {
            dismiss()
        }
        rEmail.setOnClickListener {
            // The callback runs before dismiss, so the listener still sees the popup showing.
            retrieveIMl?.Methodes(1)
            dismiss()
        }
        rPhone.setOnClickListener {
            retrieveIMl?.Methodes(2)
            dismiss()
        }
        // Any non-empty type triggers the swap. The two-argument constructor leaves type empty, so
        // the layout's default texts stay.
        if (type.length > 0) {
            tvtips.text = "请选择换绑验证方式"
            emailtip.text = "通过邮箱验证码换绑"
            tipsphone.text = "通过手机号验证码换绑"
        }
    }

    interface RetrieveIMl {
        //1email 2phone

        fun Methodes(type: Int)
    }
}
