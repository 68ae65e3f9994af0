/*
 * Function object that returns the activity's default ViewModelProvider.Factory on each call,
 * usable wherever a () -> Factory lambda is expected.
 */
package schema.shangkao.net.activity.ui.question

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactoryProducer(val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
