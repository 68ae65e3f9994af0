/*
 * Recursive category node; is_select is mutable, defaults to 0, and the column adapter highlights
 * 1.
 */
package schema.shangkao.net.activity.ui.forum.data

import java.io.Serializable
import java.util.ArrayList

data class BbsCategoryTreeData(
    val children : ArrayList<BbsCategoryTreeData>,
    val name : String,
    val sort : Int,
    var is_select : Int = 0,
    val tree_id : String
) : Serializable
