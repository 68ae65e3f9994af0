/*
 * Supplies the activity's default view model factory, read anew on each call rather than captured
 * at construction.
 */
package schema.shangkao.net.activity.ui.question

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProducer(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
