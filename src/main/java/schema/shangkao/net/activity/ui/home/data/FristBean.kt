/*
 * Holds one chapter entry's counts, lock flag, score and full mark, and implements Serializable so
 * the whole nested tree can be serialized.
 */
package schema.shangkao.net.activity.ui.home.data

import java.io.Serializable

data class FristBean(var activity_id: Int,
                     val chapter_id: Int,
                     val count: Int,
                     var error_count: Int,
                     var have: Int,
                     val identity_id: Int,
    val parent_id: Int,
    var lock: Int,
    var right_count: Int,
    val sort: Int,
    val title: String,
    var score: String,
                     var is_select:Boolean=false,
                     var full_mark: Double,
                     var children: MutableList<FristBean> = ArrayList()):Serializable{
}
