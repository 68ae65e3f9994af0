/*
 * Turns a producer of Any? into a ViewModelStoreOwner supplier; the cast throws if the result is
 * null or not an owner.
 */
package schema.shangkao.net.activity.ui.comment

import androidx.lifecycle.ViewModelStoreOwner

class OwnerProvider(
    private val ownerProducer: () -> Any?
) : () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer.invoke() as ViewModelStoreOwner
    }

}
