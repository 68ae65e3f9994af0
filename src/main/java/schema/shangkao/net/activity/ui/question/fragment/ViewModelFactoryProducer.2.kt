package schema.shangkao.net.activity.ui.question.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelFactoryProducer(private val fragment: Fragment, private val ownerDelegate: Lazy<ViewModelStoreOwner>) : Function0<ViewModelProvider.Factory> {

    override fun invoke() = initFactoryProducer(ownerDelegate.value)

    /**
     * Prefers the owner's default factory and falls back to the fragment's when the owner has
     * none.
     */
    private fun initFactoryProducer(owner: ViewModelStoreOwner) =
        (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
}
