/*
 * Supplies CreationExtras for ViewModel creation. It uses the producer's result when the producer
 * exists and returns non-null, and otherwise the activity's default extras.
 */
package schema.shangkao.net.activity.ui.question.exam

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelExtrasProvider(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val that: ComponentActivity
): () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val extrasProducerValue = extrasProducer?.invoke()
        return extrasProducerValue ?: that.defaultViewModelCreationExtras
    }
}
