/*
 * A list of label/value items. Every override only forwards to ArrayList, so it behaves the same
 * as a plain ArrayList of ModuleDataItem.
 */
package schema.shangkao.net.activity.ui.comment.data

class ModuleData : ArrayList<ModuleDataItem>(){
    /**
     * The cast has no effect because the parameter already has that type. Matching uses data-class
     * equality, so an item must equal another on both label and value.
     */
    override fun remove(moduledataitem: ModuleDataItem): Boolean {
        return super.remove(moduledataitem as ModuleDataItem)
    }
    override fun contains(moduledataitem: ModuleDataItem): Boolean {
        return super.contains(moduledataitem as ModuleDataItem)
    }

    override fun indexOf(moduledataitem: ModuleDataItem): Int {
        return super.indexOf(moduledataitem as ModuleDataItem)
    }

    override fun lastIndexOf(moduledataitem: ModuleDataItem): Int {
        return super.lastIndexOf(moduledataitem as ModuleDataItem)
    }

    override val size: Int
        get() = super.size

    override fun removeAt(index: Int): ModuleDataItem {
        return super.removeAt(index)
    }

}
