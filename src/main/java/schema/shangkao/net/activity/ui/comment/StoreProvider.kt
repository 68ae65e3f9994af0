/*
 * Returns the ViewModelStore of the lazily resolved owner, forcing ownerLazy on the first invoke.
 */
package schema.shangkao.net.activity.ui.comment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

class StoreProvider(
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return ownerLazy.value.viewModelStore
    }

}
