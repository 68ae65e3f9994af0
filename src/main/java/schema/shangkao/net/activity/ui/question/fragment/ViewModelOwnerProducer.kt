/*
 * Adapts any producer into one returning a ViewModelStoreOwner. The cast throws ClassCastException
 * if the result is not one.
 */
package schema.shangkao.net.activity.ui.question.fragment

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerProducer(private val ownerProducer: Function0<*>) : Function0<ViewModelStoreOwner> {

    override fun invoke() = ownerProducer() as ViewModelStoreOwner
}
