/*
 * Returns the activity's default view-model factory each time it is invoked, as a function object.
 */
package schema.shangkao.net.activity.ui.question

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultFactoryProvider(private val activity: ComponentActivity): () -> ViewModelProvider.Factory {
    override fun invoke()=activity.defaultViewModelProviderFactory
}
