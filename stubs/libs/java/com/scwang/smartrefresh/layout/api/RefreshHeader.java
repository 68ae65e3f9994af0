/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.api.RefreshHeader): the
 * header type passed to OnMultiPurposeListener.onHeaderMoving. The stand-in layout draws no
 * header and passes null.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader {
}
