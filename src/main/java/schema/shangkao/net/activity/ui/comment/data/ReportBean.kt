/*
 * A typed ArrayList of ReportBeanItem; every override here only delegates to ArrayList, so it
 * behaves like a plain list.
 */
package schema.shangkao.net.activity.ui.comment.data

class ReportBean : ArrayList<ReportBeanItem>(){
    /**
     * Matching uses ReportBeanItem's data-class equals, which compares list, name and the
     * selection flag.
     */
    override fun contains(element: ReportBeanItem): Boolean {
        return super.contains(element)
    }

    override fun indexOf(element: ReportBeanItem): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: ReportBeanItem): Int {
        return super.lastIndexOf(element)
    }

    override fun removeAt(index: Int): ReportBeanItem {
        return super.removeAt(index)
    }

    override fun remove(element: ReportBeanItem): Boolean {
        return super.remove(element)
    }

    override val size: Int
        get() = super.size
}
