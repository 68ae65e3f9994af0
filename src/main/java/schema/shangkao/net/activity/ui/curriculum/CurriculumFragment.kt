/*
 * Course screen fragment that ties FragmentCurriculumBinding to a CurriculumViewModel for its base
 * class.
 */
package schema.shangkao.net.activity.ui.curriculum

import androidx.fragment.app.viewModels

import schema.shangkao.lib_base.mvvm.v.BaseFrameFragment
import schema.shangkao.lib_base.mvvm.vm.BaseViewModel
import schema.shangkao.net.databinding.FragmentCurriculumBinding

//课程
class CurriculumFragment : BaseFrameFragment<FragmentCurriculumBinding,CurriculumViewModel>() {
    /**
     * viewModels() creates the CurriculumViewModel lazily on first access and scopes it to this
     * fragment, so the same instance survives configuration changes.
     */
    override val mViewModel: CurriculumViewModel by viewModels()
    protected fun getCurriculumViewModel(): CurriculumViewModel {
        return mViewModel
    }

    override fun FragmentCurriculumBinding.initViews() {
    }

    override fun initObseve() {

    }

    override fun initRequestData() {

    }
}
