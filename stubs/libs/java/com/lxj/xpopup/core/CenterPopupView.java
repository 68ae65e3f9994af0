/*
 * Stand-in for XPopup 2.9-2.10 (com.lxj.xpopup.core.CenterPopupView): a popup whose
 * getImplLayoutId() content sits in the middle of the screen, at most 80% of the screen wide
 * unless getMaxWidth() says otherwise.
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.util.XPopupUtils;

public class CenterPopupView extends BasePopupView {

    protected FrameLayout centerPopupContainer;

    public CenterPopupView(Context context) {
        super(context);
        centerPopupContainer = addImplContainer(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }

    @Override
    protected void initPopupContent() {
        inflateImpl(centerPopupContainer);
    }

    @Override
    protected int getMaxWidth() {
        return popupInfo.maxWidth != 0 ? popupInfo.maxWidth
                : (int) (XPopupUtils.getScreenWidth(getContext()) * 0.8f);
    }
}
