/*
 * Stand-in for XPopup 2.9-2.10 (com.lxj.xpopup.interfaces.XPopupImageLoader): loads one image of
 * an image viewer popup into its ImageView.
 */
package com.lxj.xpopup.interfaces;

import android.widget.ImageView;

public interface XPopupImageLoader {
    void loadImage(int position, Object uri, ImageView imageView);
}
