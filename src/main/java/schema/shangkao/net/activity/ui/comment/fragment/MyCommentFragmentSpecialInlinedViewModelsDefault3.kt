/*
 * Returns the ViewModelStore of the owner held by the lazy delegate. Reading value runs the
 * delegate's initializer if it has not run yet.
 */
package schema.shangkao.net.activity.ui.comment.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class MyCommentFragmentSpecialInlinedViewModelsDefault3(private val ownerDelegate: Lazy<*>) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore =
        (ownerDelegate.value as ViewModelStoreOwner).viewModelStore
}
