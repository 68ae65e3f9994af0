/*
 * Holds one node of a tree of identity entries, with child entries, integer flags and text fields;
 * it can be serialized and is ordered by its sort field.
 */
package schema.shangkao.net.activity.ui.identity.data

import java.io.Serializable

data class IdentityValue(
    val app_id: Int,
    val category: String,
    val children: ArrayList<IdentityValue>,
    val default_identity_id: Int,
    val have: Int,
    var identity_id: Int,
    val is_hidden: Int,
    val restore_path: String,
    val is_hidden_correction_error: Int,
    val is_hidden_course: Int,
    val is_hidden_question_type: Int,
    val is_hidden_restore_img: Int,
    val is_hidden_search: Int,
    val is_hidden_shop: Int,
    val is_human_machine: Int,
    val is_hidden_unit: Int,
    val is_label: Int,
    var is_last: Int,
    val label: Any,
    val parent_id: Int,
    var sort: Int,
    val title: String,
    val is_autonomous: Int,
    var isSelecd: Int
) : Serializable, Comparable<IdentityValue> {
    /**
     * Compares by sort alone, so entries with equal sort return 0 whatever their other fields.
     * Because sort is mutable, changing it after sorting leaves sorted lists out of order.
     */
    override fun compareTo(other: IdentityValue): Int {
        return this.sort.compareTo(other.sort)
    }
}
