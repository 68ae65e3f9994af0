/*
 * Stand-in for XPopup 2.9-2.10 (com.lxj.xpopup.impl.FullScreenPopupView): a popup whose
 * getImplLayoutId() content fills the whole window.
 */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.core.BasePopupView;

public class FullScreenPopupView extends BasePopupView {

    protected FrameLayout fullPopupContainer;

    public FullScreenPopupView(Context context) {
        super(context);
        fullPopupContainer = addImplContainer(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.NO_GRAVITY);
    }

    @Override
    protected void initPopupContent() {
        inflateImpl(fullPopupContainer);
    }
}
