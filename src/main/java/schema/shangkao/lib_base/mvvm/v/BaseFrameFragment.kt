/*
 * Gives fragments a ViewBinding built by reflection that is made once and reused across view
 * rebuilds, plus EventBus registration when the class carries EventBusRegister. onCreateView
 * either reattaches the kept binding, or builds it and then runs the FrameView hooks in order:
 * initViews on the binding, initObseve, then initRequestData. onDestroyView drops the binding and
 * onDestroy unregisters from EventBus.
 */
package schema.shangkao.lib_base.mvvm.v

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import org.greenrobot.eventbus.EventBus
import schema.shangkao.lib_base.mvvm.vm.BaseViewModel
import schema.shangkao.lib_base.utils.BindingReflex
import schema.shangkao.lib_base.utils.EventBusRegister

abstract class BaseFrameFragment<VB:ViewBinding,VM: BaseViewModel> : Fragment(),FrameView<VB>{
    // 私有的nullable引用，用于存储ViewBinding实例
    private var _binding: VB? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A kept binding skips all setup, and its root is first detached from its old parent
        // because Android refuses to add a view that already has one.
        if (_binding != null) {
            val viewParent = _binding!!.root.parent
            if (viewParent != null && viewParent is ViewGroup) {
                viewParent.removeView(_binding!!.root)
            }
        }else{
            // Runs once per binding: a view rebuilt after onDestroyView cleared the binding comes
            // through here again, and is then already registered with EventBus.
            _binding = BindingReflex.reflexViewBinding(javaClass,layoutInflater)
            if (javaClass.isAnnotationPresent(EventBusRegister::class.java) && !EventBus.getDefault().isRegistered(this)){
                EventBus.getDefault().register(this)
            }
            _binding?.let { it.initViews() }
            initObseve()
            initRequestData()
        }
        return _binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        if (javaClass.isAnnotationPresent(EventBusRegister::class.java)){
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is cleared only when its root still has a ViewGroup parent; otherwise it
        // stays and is reused later without rerunning the hooks.
        if (_binding != null) {
            val viewParent = _binding!!.root.parent
            if (viewParent != null && viewParent is ViewGroup) {
                viewParent.removeView(_binding!!.root)
                _binding = null
            }
        }

    }

    /**
     *  返回ViewBinding实例，为空时抛出异常
     */
    val binding: VB
        get() = _binding!!

    /**
     * Alias of binding, so it also throws while no view exists.
     */
    val mBinding: VB
        get() = binding

    //每个页面自己的ViewModel
    protected abstract val mViewModel: VM



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }
}
