/*
 * Supplies the given activity's ViewModelStore through a no-argument function, for use where a
 * store producer is expected.
 */
package schema.shangkao.net.activity.ui.usersteams

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

public class UsersTeamsHomeViewModelStoreProducer(
    private val activity: ComponentActivity,
) : () -> ViewModelStore
{
    // Reads the store from the activity at each call instead of caching it at construction.
    public override fun invoke(): ViewModelStore = activity.viewModelStore
}
