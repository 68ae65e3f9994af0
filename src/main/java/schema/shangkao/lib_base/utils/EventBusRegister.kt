/*
 * Marker annotation for classes, kept at run time so that reflection can find it.
 */
package schema.shangkao.lib_base.utils

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class EventBusRegister
