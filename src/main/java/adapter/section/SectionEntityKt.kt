/*
 * Maps a section entity to an item type: headers give -99, other entries -100.
 */
package adapter.section

import com.chad.library.adapter.base.entity.SectionEntity

fun SectionEntity.sectionItemType(): Int {
    return if (this.isHeader) {
        -99
    } else
        -100
}
