/*
 * Stand-in for the Xiaohongshu share SDK (com.xingin.xhssharesdk.model.sharedata.XhsNote): a note
 * to share.
 */
package com.xingin.xhssharesdk.model.sharedata;

public class XhsNote {
    private XhsImageInfo imageInfo;

    public void setImageInfo(XhsImageInfo imageInfo) {
        this.imageInfo = imageInfo;
    }
}
