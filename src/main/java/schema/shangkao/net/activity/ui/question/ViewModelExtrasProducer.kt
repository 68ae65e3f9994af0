/*
 * Supplies CreationExtras on each invoke: the result of extrasProducer when one was passed,
 * otherwise the activity's defaultViewModelCreationExtras.
 */
package schema.shangkao.net.activity.ui.question

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) :
    () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
