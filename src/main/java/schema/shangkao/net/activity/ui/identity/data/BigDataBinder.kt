/*
 * Wraps one nullable value of any type in an Android Binder object.
 */
package schema.shangkao.net.activity.ui.identity.data

import android.os.Binder

data class BigDataBinder<T>(
    val t: T?
) : Binder()
