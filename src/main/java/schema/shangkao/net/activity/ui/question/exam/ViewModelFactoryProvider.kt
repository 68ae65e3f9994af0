/*
 * A function object that returns the activity's default ViewModel factory, read each time it is
 * invoked.
 */
package schema.shangkao.net.activity.ui.question.exam

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProvider(
    private val that: ComponentActivity
):() -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return that.defaultViewModelProviderFactory
    }
}
