/*
 * Holds one application-wide Context; reading it before init throws IllegalStateException.
 */
package schema.shangkao.lib_base.ktx

import android.content.Context
import kotlin.properties.Delegates

object AppDelegate {

    var context: Context by Delegates.notNull()

    fun init(context: Context){
       this.context = context
    }

}
