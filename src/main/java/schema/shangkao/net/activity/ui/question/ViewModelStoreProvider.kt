/*
 * Returns the activity's ViewModelStore whenever invoked, so view models share the activity's
 * lifetime.
 */
package schema.shangkao.net.activity.ui.question

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val activity: ComponentActivity):()-> ViewModelStore{
    override fun invoke() = activity.viewModelStore
}
