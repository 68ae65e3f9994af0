/*
 * Chooses a view-model factory. It uses the owner's default factory when the owner implements
 * HasDefaultViewModelProviderFactory, and otherwise falls back to the fragment's own default
 * factory.
 */
package schema.shangkao.net.activity.ui.comment.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class MyCommentFragmentSpecialInlinedViewModelsDefault5(private val fragment: Fragment, private val ownerDelegate: Lazy<*>) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
    /**
     * The hard cast to ViewModelStoreOwner runs before the safe cast. A delegate value that is not
     * an owner throws instead of falling back.
     */
    override fun invoke(): ViewModelProvider.Factory =
        (ownerDelegate.value as ViewModelStoreOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
}
