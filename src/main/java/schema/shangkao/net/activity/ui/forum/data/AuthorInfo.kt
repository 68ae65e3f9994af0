/*
 * Author profile fields, Serializable so instances can be stored in an Intent or Bundle.
 */
package schema.shangkao.net.activity.ui.forum.data

import java.io.Serializable

data class AuthorInfo(
    var author_id: String,
    val avatar: String,
    val mark: String,
    val nickname: String,
    val official: Int,
    val vip: Int
) : Serializable
