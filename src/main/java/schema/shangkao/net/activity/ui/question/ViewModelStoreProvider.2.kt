package schema.shangkao.net.activity.ui.question

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

@Suppress("UNCHECKED_CAST")
public class ViewModelStoreProvider(
    private val activity: ComponentActivity
) : Function0<ViewModelStore> {

  /**
   * Returns the activity's store on each call, so ViewModels created from it are scoped to that
   * activity.
   */
  public override fun invoke(): ViewModelStore {
    return activity.viewModelStore
  }
}
