/*
 * Shows a screen whose view setup animates the half-circle progress bar to 50, while observer
 * setup and data requests do nothing; the HomeViewModel is created lazily and scoped to this
 * activity.
 */
package schema.shangkao.net.activity.ui.question

import androidx.activity.viewModels
import schema.shangkao.lib_base.mvvm.v.BaseFrameActivity
import schema.shangkao.lib_base.mvvm.vm.BaseViewModel
import schema.shangkao.net.activity.ui.home.HomeViewModel
import schema.shangkao.net.databinding.ActivityShorthandHomeBinding

class ShorthandHomeActivity : BaseFrameActivity<ActivityShorthandHomeBinding, HomeViewModel>() {

    /**
     * Created lazily and scoped to this activity, so mViewModel always returns this same
     * instance.
     */
    override val mViewModel: HomeViewModel by viewModels()

    override fun initObseve() {

    }

    override fun ActivityShorthandHomeBinding.initViews() {
           mViewBinding.halfCircleProgressBar.setProgressWithAnimation(50)
    }

    override fun initRequestData() {

    }

    /**
     * Returns the same instance as mViewModel, so callers share its state rather than getting a
     * new ViewModel.
     */
    protected fun getHomeViewModel(): HomeViewModel {
        return mViewModel
    }
}
