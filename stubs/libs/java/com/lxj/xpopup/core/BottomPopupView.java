/*
 * Stand-in for XPopup 2.9-2.10 (com.lxj.xpopup.core.BottomPopupView): a popup whose
 * getImplLayoutId() content spans the bottom of the screen (no drag-to-close).
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BottomPopupView extends BasePopupView {

    protected FrameLayout bottomPopupContainer;

    public BottomPopupView(Context context) {
        super(context);
        bottomPopupContainer = addImplContainer(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
    }

    @Override
    protected void initPopupContent() {
        inflateImpl(bottomPopupContainer);
    }
}
