/*
 * Full-screen popup that walks the user through a two-step hint about switching questions. On the
 * first tap of the acknowledge button, the first hint panel is swapped for the second and the hint
 * texts change. On the second tap, the guide is recorded in shared preferences as seen and the
 * popup is dismissed. The step field carries this progress from one tap to the next.
 */
package schema.shangkao.net.activity.ui.home

import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.lxj.xpopup.impl.FullScreenPopupView
import com.lxj.xpopup.util.XPopupUtils
import schema.shangkao.lib_base.utils.ScreenUtils
import schema.shangkao.lib_base.utils.SpUtils
import schema.shangkao.net.R

class PopSwitchQuestionHint(context: Context) :
    FullScreenPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.pop_switch_question_hint
    }

    override fun onCreate() {
        super.onCreate()

        val rl_pop_switch: RelativeLayout = findViewById(R.id.rl_pop_switch)
        val rl_hint1: RelativeLayout = findViewById(R.id.rl_hint1)
        val rl_hint2: RelativeLayout = findViewById(R.id.rl_hint2)
        val tv_switch_hint: TextView = findViewById(R.id.tv_switch_hint)
        val tv_switch_hint_desc: TextView = findViewById(R.id.tv_switch_hint_desc)

        // The top padding adds the status bar height so the content clears it in a full-screen
        // window; the left padding is 10dp.
        rl_pop_switch.setPadding(
            ScreenUtils.dp2Pix(context, 10f),
            XPopupUtils.getStatusBarHeight(activity.window)+ScreenUtils.dp2Pix(context, 5f),
            0, 0
        )

        val tv_pop_know: TextView = findViewById(R.id.tv_pop_know)
        tv_pop_know.setOnClickListener {
            if (step == 1) {
                step = 2
                rl_hint2.visibility = View.VISIBLE
                rl_hint1.visibility = View.GONE
                tv_switch_hint.text = "真题练习等点击这里"
                tv_switch_hint_desc.text = "温馨提示"
            } else if (step == 2) {
                // Stores false under is_first_switch to mark the guide as seen; this runs only on
                // the second tap.
                SpUtils.putBoolean("is_first_switch", false)
                dismiss()
            }

        }
    }

    /**
     * Starts at 1 for each new popup instance; any value other than 1 or 2 makes the button do
     * nothing.
     */
    var step = 1
}
