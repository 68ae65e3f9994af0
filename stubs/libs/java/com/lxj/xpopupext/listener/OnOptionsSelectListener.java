/*
 * Stand-in for XPopupExt (com.lxj.xpopupext.listener.OnOptionsSelectListener): told the positions
 * of the three wheels after one of them changed.
 */
package com.lxj.xpopupext.listener;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3);
}
