/*
 * Supplies CreationExtras for ViewModel creation. An explicit producer takes priority when it
 * returns a non-null value. Otherwise the lazily held owner is resolved: its default extras are
 * used if it provides a default factory, and CreationExtras.Empty is used if it does not.
 */
package schema.shangkao.net.activity.ui.question.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy
import kotlin.jvm.functions.Function0

public class ViewModelCreationExtrasProducer(private val extrasProducer: Function0<CreationExtras>?,
                                      private val ownerDelegate: Lazy<ViewModelStoreOwner>) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        extrasProducer?.invoke()?.let { extras -> return extras }
        val owner = ownerDelegate.value
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
    }
}
