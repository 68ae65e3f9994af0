/*
 * Stand-in for the Xiaohongshu share SDK (com.xingin.xhssharesdk.XhsShareSdkTools): sharing to
 * Xiaohongshu is not available, so the app is always reported as not installed.
 */
package com.xingin.xhssharesdk;

import android.content.Context;

public final class XhsShareSdkTools {

    private XhsShareSdkTools() {
    }

    public static boolean isXhsInstalled(Context context) {
        return false;
    }
}
