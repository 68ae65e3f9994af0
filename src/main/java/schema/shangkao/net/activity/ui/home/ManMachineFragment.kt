/*
 * Lazily shown fragment version of the same two-button entry screen, using the same layout binding
 * and view model type. Taps start ManMachinePCActivity or ManMachineHomeActivity from the host
 * activity, and visibility changes are only logged.
 */
package schema.shangkao.net.activity.ui.home

import android.content.Intent
import android.util.Log
import androidx.fragment.app.viewModels
import schema.shangkao.lib_base.mvvm.v.LazyFragment
import schema.shangkao.net.activity.ui.question.ManMachineHomeActivity
import schema.shangkao.net.activity.ui.question.ManMachinePCActivity
import schema.shangkao.net.databinding.FragmentManMachineBinding

class ManMachineFragment : LazyFragment<FragmentManMachineBinding,HomeViewModel>() {
    override val mViewModel: HomeViewModel by viewModels()

    override fun initRequestData() {

    }

    override fun initObseve() {

    }

    override fun FragmentManMachineBinding.initViews() {
        mBinding.tvPcIn.setOnClickListener {
            // The host activity is passed as the Intent's Context because the fragment itself is
            // not a Context.
            startActivity(Intent(activity, ManMachinePCActivity::class.java))
        }
        mBinding.tvPhoneIn.setOnClickListener {
            startActivity(Intent(activity, ManMachineHomeActivity::class.java))
        }
    }

    override fun initWebData() {
    }

    /**
     * LazyFragment calls onVisible and onHide as the fragment is shown or hidden; here both only
     * write a debug log under the same tag.
     */
    override fun onVisible() {
        Log.d("hfhfhhfhf","onVisible")
    }

    override fun onHide() {
        Log.d("hfhfhhfhf","onHide")
    }
}
