/*
 * Calls the wrapped producer and casts its result to ViewModelStoreOwner, so a result of any other
 * type throws ClassCastException.
 */
package schema.shangkao.net.activity.ui.question.fragment

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0

public class ViewModelStoreOwnerProducer(private val ownerProducer: Function0<*>) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer.invoke() as ViewModelStoreOwner
    }
}
