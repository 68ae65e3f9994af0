package schema.shangkao.net.activity.ui.question

import androidx.lifecycle.Observer

/**
 * Adapts a Kotlin lambda to Observer; null values are passed through unchanged.
 */
class FunctionObserver<T>(private val function: Function1<T?, Unit>) : Observer<T?>{
    override fun onChanged(t: T?) {
        function(t)
    }
}
