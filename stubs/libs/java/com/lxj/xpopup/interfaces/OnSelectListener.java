/*
 * Stand-in for XPopup 2.9-2.10 (com.lxj.xpopup.interfaces.OnSelectListener): told which item of a
 * list popup was tapped.
 */
package com.lxj.xpopup.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}
