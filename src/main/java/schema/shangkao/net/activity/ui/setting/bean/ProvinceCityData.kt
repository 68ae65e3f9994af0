/*
 * Models one area as a recursive tree node: children holds nested areas of the same type, each
 * with its own id, name and parent id.
 */
package schema.shangkao.net.activity.ui.setting.bean

data class ProvinceCityData(
        val area_id: Int,
        val area_name: String,
        val area_parent_id: Int,
        val children: List<ProvinceCityData>
)
