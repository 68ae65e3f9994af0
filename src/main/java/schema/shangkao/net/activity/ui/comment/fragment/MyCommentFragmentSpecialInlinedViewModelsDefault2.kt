/*
 * Calls the supplied producer and casts its result to ViewModelStoreOwner. A null result or one of
 * another type makes the cast throw.
 */
package schema.shangkao.net.activity.ui.comment.fragment

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class MyCommentFragmentSpecialInlinedViewModelsDefault2(private val ownerProducer: Function0<*>) : Lambda<ViewModelStoreOwner>(0), Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner =
        ownerProducer() as ViewModelStoreOwner
}
