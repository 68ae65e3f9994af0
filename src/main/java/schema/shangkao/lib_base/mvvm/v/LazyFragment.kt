package schema.shangkao.lib_base.mvvm.v

import androidx.viewbinding.ViewBinding
import schema.shangkao.lib_base.mvvm.vm.BaseViewModel

/**
 * A [BaseFrameFragment] that loads its data only when it is first seen: [initWebData] runs once,
 * the first time the fragment is resumed while not hidden (the current page of a pager, a shown
 * tab). Each later time it becomes visible again gives [onVisible], and each time it stops being
 * visible (paused or hidden) gives [onHide].
 */
abstract class LazyFragment<VB : ViewBinding, VM : BaseViewModel> : BaseFrameFragment<VB, VM>() {

    private var isLoaded = false

    fun binding(): VB = binding

    open fun lazyViewModel(): VM = mViewModel

    /** Loads the page's data, the first time the page is visible. */
    abstract fun initWebData()

    /** The page is visible again. */
    abstract fun onVisible()

    /** The page is no longer visible. */
    abstract fun onHide()

    override fun onResume() {
        super.onResume()
        if (!isHidden) becameVisible()
    }

    override fun onPause() {
        super.onPause()
        if (!isHidden) onHide()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!isResumed) return
        if (hidden) onHide() else becameVisible()
    }

    private fun becameVisible() {
        if (isLoaded) {
            onVisible()
        } else {
            isLoaded = true
            initWebData()
        }
    }
}
