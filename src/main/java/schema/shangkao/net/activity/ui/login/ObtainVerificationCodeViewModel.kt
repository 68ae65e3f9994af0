/*
 * An empty BaseViewModel subclass that adds no state or methods.
 */
package schema.shangkao.net.activity.ui.login

import schema.shangkao.lib_base.mvvm.vm.BaseViewModel

class ObtainVerificationCodeViewModel : BaseViewModel() {

}
