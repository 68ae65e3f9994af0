/*
 * Setup hooks that BaseFrameFragment runs once per binding, in order.
 */
package schema.shangkao.lib_base.mvvm.v

import androidx.viewbinding.ViewBinding

interface FrameView<VB: ViewBinding> {

    fun VB.initViews()

    fun initObseve()

    fun initRequestData()


}
