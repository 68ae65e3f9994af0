/*
 * Bundles two lists, list and typeList, so they are returned together.
 */
package schema.shangkao.net.activity.ui.my.data

data class HelpBean(
    val list: List<ContentBean>,
    val typeList: List<Type>
)
