/*
 * Returns the ViewModelStore of the lazily held owner, which resolves the lazy delegate on the
 * first call and reuses the same owner afterwards.
 */
package schema.shangkao.net.activity.ui.question.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy
import kotlin.jvm.functions.Function0

public class ViewModelStoreProducer(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
