package schema.shangkao.lib_base.utils

import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener

/** An OnMultiPurposeListener that does nothing, so a screen overrides only what it needs. */
abstract class SimpleMultiPurposeListener : OnMultiPurposeListener {

    override fun onHeaderMoving(
        header: RefreshHeader?,
        isDragging: Boolean,
        percent: Float,
        offset: Int,
        headerHeight: Int,
        maxDragHeight: Int
    ) {
    }
}
