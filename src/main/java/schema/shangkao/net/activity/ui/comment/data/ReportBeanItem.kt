/*
 * A named tree node holding child entries plus an integer selection flag behind explicit
 * accessors.
 */
package schema.shangkao.net.activity.ui.comment.data

data class ReportBeanItem(
    val list: List<ReportBeanItem>,
    val name: String,
    private var isSelected: Int
){
    fun isSelected(): Int {
        return isSelected
    }

    fun setSelected(isSelected: Int) {
        this.isSelected = isSelected
    }
}
