/*
 * Hands each view model lookup the activity's own ViewModelStore, so instances are kept in that
 * activity's store.
 */
package schema.shangkao.net.activity.ui.comment

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ReplyCommentActivityStoreProducer(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
