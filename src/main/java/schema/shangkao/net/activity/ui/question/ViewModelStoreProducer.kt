/*
 * Returns the activity's ViewModelStore on each call, so view models live in that activity's
 * store.
 */
package schema.shangkao.net.activity.ui.question

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProducer(private val activity: ComponentActivity) : () -> ViewModelStore{
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
