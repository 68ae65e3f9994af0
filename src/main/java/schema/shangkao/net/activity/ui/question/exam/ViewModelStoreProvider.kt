/*
 * A function object that returns the activity's ViewModelStore, which scopes ViewModels to that
 * activity.
 */
package schema.shangkao.net.activity.ui.question.exam

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(
    private val that: ComponentActivity
):() -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return that.viewModelStore
    }
}
