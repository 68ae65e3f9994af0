/*
 * Stand-in for SmartRefreshLayout 1.x
 * (com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener): told how far the content is
 * pulled down while dragging and when it springs back.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public interface OnMultiPurposeListener {

    /**
     * @param header        the header view; null, as the stand-in draws none
     * @param isDragging    true while a finger holds the pull, false when it springs back
     * @param percent       offset / headerHeight (1 = far enough to refresh)
     * @param offset        pixels the content is moved down
     * @param headerHeight  pull distance that starts a refresh
     * @param maxDragHeight the farthest the content can be pulled
     */
    void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset,
                        int headerHeight, int maxDragHeight);
}
