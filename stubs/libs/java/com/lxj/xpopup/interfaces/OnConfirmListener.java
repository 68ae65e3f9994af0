/*
 * Stand-in for XPopup 2.9-2.10 (com.lxj.xpopup.interfaces.OnConfirmListener): told that the
 * confirm button of a confirm popup was tapped.
 */
package com.lxj.xpopup.interfaces;

public interface OnConfirmListener {
    void onConfirm();
}
