/*
 * Entry screen with two buttons: one starts ManMachinePCActivity and the other
 * ManMachineHomeActivity. The view model is obtained lazily through viewModels, and the
 * request-data and observer hooks are left empty.
 */
package schema.shangkao.net.activity.ui.home

import android.content.Intent
import androidx.activity.viewModels
import schema.shangkao.lib_base.mvvm.v.BaseFrameActivity
import schema.shangkao.net.activity.ui.question.ManMachineHomeActivity
import schema.shangkao.net.activity.ui.question.ManMachinePCActivity
import schema.shangkao.net.databinding.FragmentManMachineBinding

 class ManMachineActivity : BaseFrameActivity<FragmentManMachineBinding,HomeViewModel>() {
    override val mViewModel: HomeViewModel by viewModels()

    override fun initRequestData() {

    }

    override fun initObseve() {

    }

    override fun FragmentManMachineBinding.initViews() {
        // The !! assertions throw if the base activity has not yet set up the action bar views by
        // the time initViews runs.
        mActionBar!!.show()
        mTxtActionbarTitle!!.text = "人机对话"
        // Each tap starts a new activity on top of this one and leaves this screen on the back
        // stack.
        viewBinding.tvPcIn.setOnClickListener {
            startActivity(Intent(this@ManMachineActivity, ManMachinePCActivity::class.java))
        }
        viewBinding.tvPhoneIn.setOnClickListener {
            startActivity(Intent(this@ManMachineActivity, ManMachineHomeActivity::class.java))
        }
    }


}
