/*
 * Hands each view model lookup the activity's default ViewModelProvider.Factory, so the activity's
 * standard factory creates instances.
 */
package schema.shangkao.net.activity.ui.comment

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ReplyCommentActivityFactoryProducer(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
