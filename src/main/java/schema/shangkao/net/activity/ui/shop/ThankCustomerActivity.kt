/*
 * Shows a confirmation screen with an action-bar title and a countdown label. The activity closes
 * itself when a three-second CountDownTimer finishes or when the label is tapped. The timer is
 * built in initViews and cancelled in onDestroy.
 */
package schema.shangkao.net.activity.ui.shop

import android.os.CountDownTimer
import androidx.activity.viewModels
import schema.shangkao.lib_base.mvvm.v.BaseFrameActivity
import schema.shangkao.lib_base.mvvm.vm.BaseViewModel
import schema.shangkao.net.activity.ui.my.MyViewModel
import schema.shangkao.net.databinding.ActivityThankCustomerBinding

class ThankCustomerActivity :  BaseFrameActivity<ActivityThankCustomerBinding, MyViewModel>() {

    override val mViewModel: MyViewModel by viewModels()
    private var countDownTimer: CountDownTimer? = null

    fun obtainViewModel(): MyViewModel = mViewModel

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops pending ticks and the finish call from reaching a destroyed activity.
        countDownTimer?.cancel()
    }

    override fun initRequestData() {
    }

    override fun initObseve() {
    }

    override fun ActivityThankCustomerBinding.initViews() {
        mActionBar?.show()
        mTxtActionbarTitle?.text="评价成功"

        countDownTimer = object : CountDownTimer(3 * 1000, 1 * 1000) {
            override fun onTick(l: Long) {
                // Integer division drops the remainder, so 2500 ms remaining shows 2.
                countTimeTv.text="返回（${l/1000}）"
            }

            override fun onFinish() {
                finish()
            }
        }
        countDownTimer?.start()
        countTimeTv.setOnClickListener {
            finish()
        }
    }
}
