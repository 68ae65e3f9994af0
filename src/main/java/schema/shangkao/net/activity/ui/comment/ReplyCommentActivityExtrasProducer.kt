/*
 * Returns the given producer's CreationExtras when that producer exists and returns non-null.
 * Otherwise it falls back to the activity's default creation extras.
 */
package schema.shangkao.net.activity.ui.comment

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ReplyCommentActivityExtrasProducer(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
