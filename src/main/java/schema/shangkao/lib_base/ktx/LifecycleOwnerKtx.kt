/*
 * Observes LiveData while this owner is active, calling action only for non-null values.
 */
package schema.shangkao.lib_base.ktx

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

fun <T> LifecycleOwner.observeLiveData(liveData: LiveData<T>, action: (T) -> Unit) {
    liveData.observe(this) { it?.let(action) }
}
