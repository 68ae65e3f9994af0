package schema.shangkao.net.activity.ui.question.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelCreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {

    /**
     * Explicit extras win; otherwise the owner's defaults are used, or Empty when it has none.
     */
    override fun invoke() = extrasProducer?.invoke() ?: initViewModelCreationExtras(ownerDelegate.value)

    private fun initViewModelCreationExtras(owner: ViewModelStoreOwner) =
        (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
}
