/*
 * One option with a mutable count and its percentage kept as text.
 */
package schema.shangkao.net.activity.ui.forum.data

import java.io.Serializable

data class Option(
    var count: Int,
    val id: String,
    val name: String,
    val percentage: String
): Serializable
