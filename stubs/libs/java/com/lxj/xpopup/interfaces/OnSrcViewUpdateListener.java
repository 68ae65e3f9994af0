/*
 * Stand-in for XPopup 2.9-2.10 (com.lxj.xpopup.interfaces.OnSrcViewUpdateListener): told which
 * image an image viewer popup has moved to.
 */
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.ImageViewerPopupView;

public interface OnSrcViewUpdateListener {
    void onSrcViewUpdate(ImageViewerPopupView popupView, int position);
}
