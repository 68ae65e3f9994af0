/*
 * Chooses creation extras in order: the producer's result when the producer exists and returns
 * non-null, else the owner's default extras, else CreationExtras.Empty.
 */
package schema.shangkao.net.activity.ui.comment.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * Through the elvis chain, the lazy owner is read only when the producer is absent or returns
 * null.
 */
internal class MyCommentFragmentSpecialInlinedViewModelsDefault4(private val extrasProducer: Function0<*>?, private val ownerDelegate: Lazy<*>) : Lambda<CreationExtras>(0), Function0<CreationExtras> {
    override fun invoke(): CreationExtras =
        (extrasProducer?.invoke() as CreationExtras?) ?: (ownerDelegate.value as ViewModelStoreOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
}
