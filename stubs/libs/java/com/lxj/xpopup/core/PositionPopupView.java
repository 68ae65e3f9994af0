/*
 * Stand-in for XPopup 2.9-2.10 (com.lxj.xpopup.core.PositionPopupView): a popup whose
 * getImplLayoutId() content sits at popupInfo.offsetX/offsetY from the top-left corner.
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class PositionPopupView extends BasePopupView {

    protected FrameLayout positionPopupContainer;

    public PositionPopupView(Context context) {
        super(context);
        positionPopupContainer = addImplContainer(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START);
    }

    @Override
    protected void initPopupContent() {
        inflateImpl(positionPopupContainer);
    }

    @Override
    protected void beforeShow() {
        positionPopupContainer.setTranslationX(popupInfo.offsetX);
        positionPopupContainer.setTranslationY(popupInfo.offsetY);
    }
}
