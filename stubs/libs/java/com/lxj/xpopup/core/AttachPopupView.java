/*
 * Stand-in for XPopup 2.9-2.10 (com.lxj.xpopup.core.AttachPopupView): a popup meant to hang off
 * another view. The app gives it no anchor, so its getImplLayoutId() content sits at
 * popupInfo.offsetX/offsetY from the top-left corner.
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class AttachPopupView extends BasePopupView {

    protected FrameLayout attachPopupContainer;

    public AttachPopupView(Context context) {
        super(context);
        attachPopupContainer = addImplContainer(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START);
    }

    @Override
    protected void initPopupContent() {
        inflateImpl(attachPopupContainer);
    }

    @Override
    protected void beforeShow() {
        attachPopupContainer.setTranslationX(popupInfo.offsetX);
        attachPopupContainer.setTranslationY(popupInfo.offsetY);
    }
}
