/*
 * Stand-in for XPopup 2.9-2.10 (com.lxj.xpopup.core.PopupInfo): the options a popup is shown
 * with, set by XPopup.Builder or by the popup itself before it shows.
 */
package com.lxj.xpopup.core;

public class PopupInfo {
    /** A dim layer behind the popup. */
    public boolean hasShadowBg = true;
    /** A touch outside the popup's content dismisses it. */
    public boolean isDismissOnTouchOutside = true;
    /** The back key dismisses the popup (the popup takes the back key either way). */
    public boolean isDismissOnBackPressed = true;
    /** The built-in confirm and list popups dismiss after a button or item is tapped. */
    public boolean autoDismiss = true;
    /** On show, the first text field in the popup takes focus and opens the keyboard. */
    public boolean autoOpenSoftInput = false;
    /** Touches outside the popup's content go to the screen below instead. */
    public boolean isClickThrough = false;
    /** Kept for callers; the stand-in does not move, drag, blur or tint anything for these. */
    public boolean moveUpToKeyboard = true;
    public boolean enableDrag = true;
    public boolean hasBlurBg = false;
    public boolean isDarkTheme = false;
    /** 1 asks for a light status bar, -1 a dark one, 0 leaves it (kept only). */
    public int isLightStatusBar = 0;
    public int statusBarBgColor = 0;
    /** Content size limits and fixed sizes in px; 0 = none. */
    public int maxWidth = 0;
    public int maxHeight = 0;
    public int popupWidth = 0;
    public int popupHeight = 0;
    /** Shift of position popups from the top-left corner, in px. */
    public int offsetX = 0;
    public int offsetY = 0;
    /** Corner radius for popups that draw their own background, in px. */
    public float borderRadius = 15;
}
