/*
 * Stand-in for XPopup 2.9-2.10 (com.lxj.xpopup.XPopup): the Builder collects a popup's options
 * and hands them to a custom popup or to a built-in confirm, list or image viewer popup; each is
 * then shown with show().
 */
package com.lxj.xpopup;

import android.content.Context;
import android.widget.ImageView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.impl.BottomListPopupView;
import com.lxj.xpopup.impl.CenterListPopupView;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

import java.util.List;

public class XPopup {

    private static final int PRIMARY_COLOR = 0xFF3C7DFF;

    private XPopup() {
    }

    /** Accent colour of the built-in popups (buttons, ticks). */
    public static int getPrimaryColor() {
        // This stub always returns the same colour; XPopup lets an app change the primary colour
        // with setPrimaryColor.
        return PRIMARY_COLOR;
    }

    public static class Builder {
        private final Context context;
        private final PopupInfo popupInfo = new PopupInfo();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder autoDismiss(boolean autoDismiss) {
            popupInfo.autoDismiss = autoDismiss;
            return this;
        }

        public Builder dismissOnTouchOutside(boolean dismiss) {
            popupInfo.isDismissOnTouchOutside = dismiss;
            return this;
        }

        public Builder dismissOnBackPressed(boolean dismiss) {
            popupInfo.isDismissOnBackPressed = dismiss;
            return this;
        }

        public Builder moveUpToKeyboard(boolean moveUp) {
            popupInfo.moveUpToKeyboard = moveUp;
            return this;
        }

        public Builder enableDrag(boolean enable) {
            popupInfo.enableDrag = enable;
            return this;
        }

        public Builder isLightStatusBar(boolean light) {
            popupInfo.isLightStatusBar = light ? 1 : -1;
            return this;
        }

        public Builder hasShadowBg(boolean hasShadow) {
            popupInfo.hasShadowBg = hasShadow;
            return this;
        }

        public Builder autoOpenSoftInput(boolean open) {
            popupInfo.autoOpenSoftInput = open;
            return this;
        }

        public Builder hasBlurBg(boolean blur) {
            popupInfo.hasBlurBg = blur;
            return this;
        }

        public Builder maxHeight(int maxHeight) {
            popupInfo.maxHeight = maxHeight;
            return this;
        }

        public Builder popupWidth(int width) {
            popupInfo.popupWidth = width;
            return this;
        }

        public Builder statusBarBgColor(int color) {
            popupInfo.statusBarBgColor = color;
            return this;
        }

        public Builder isClickThrough(boolean clickThrough) {
            popupInfo.isClickThrough = clickThrough;
            return this;
        }

        public Builder offsetY(int offsetY) {
            popupInfo.offsetY = offsetY;
            return this;
        }

        /** Gives the popup this builder's options; show() it next. */
        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.popupInfo = popupInfo;
            return popupView;
        }

        public ConfirmPopupView asConfirm(CharSequence title, CharSequence content,
                                          OnConfirmListener confirmListener) {
            ConfirmPopupView popup = new ConfirmPopupView(context, title, content, confirmListener);
            popup.popupInfo = popupInfo;
            return popup;
        }

        public CenterListPopupView asCenterList(CharSequence title, String[] data,
                                                OnSelectListener selectListener) {
            CenterListPopupView popup = new CenterListPopupView(context, title, data, selectListener);
            popup.popupInfo = popupInfo;
            return popup;
        }

        /** checkedPosition -1 shows no tick; iconIds may be null. */
        public BottomListPopupView asBottomList(CharSequence title, String[] data, int[] iconIds,
                                                int checkedPosition, OnSelectListener selectListener) {
            BottomListPopupView popup = new BottomListPopupView(context, title, data, iconIds,
                    checkedPosition, selectListener);
            popup.popupInfo = popupInfo;
            return popup;
        }

        /** srcView is the image tapped to open the viewer; it is not animated here. */
        public ImageViewerPopupView asImageViewer(ImageView srcView, int currentPosition,
                                                  List<?> urls,
                                                  OnSrcViewUpdateListener srcViewUpdateListener,
                                                  XPopupImageLoader imageLoader) {
            ImageViewerPopupView popup = new ImageViewerPopupView(context, urls, currentPosition,
                    srcViewUpdateListener, imageLoader);
            popup.popupInfo = popupInfo;
            return popup;
        }

        /** One image. */
        public ImageViewerPopupView asImageViewer(ImageView srcView, Object url, XPopupImageLoader imageLoader) {
            return asImageViewer(srcView, 0, java.util.Collections.singletonList(url), null, imageLoader);
        }
    }
}
