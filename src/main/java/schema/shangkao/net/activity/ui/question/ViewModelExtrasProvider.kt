/*
 * Supplies CreationExtras for a view model: the producer's result when a producer is given and
 * returns non-null, otherwise the activity's default extras.
 */
package schema.shangkao.net.activity.ui.question

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

@Suppress("UNCHECKED_CAST")
public class ViewModelExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : Function0<CreationExtras> {

  public override fun invoke(): CreationExtras {
    return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
  }
}
