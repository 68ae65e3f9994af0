/*
 * Supplies CreationExtras for ViewModel creation: an explicit producer wins, otherwise the owner's
 * default extras, otherwise CreationExtras.Empty.
 */
package schema.shangkao.net.activity.ui.comment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy

class ExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        // ownerLazy is resolved only when extrasProducer is null, since a given producer always
        // returns non-null extras.
        return extrasProducer?.invoke()
            ?: ownerLazy.value.let { owner ->
                if (owner is HasDefaultViewModelProviderFactory) {
                    owner.defaultViewModelCreationExtras
                } else {
                    // Owners without a default factory contribute no extras at all.
                    CreationExtras.Empty
                }
            }
    }

}
