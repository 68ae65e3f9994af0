/*
 * Stand-in for the Xiaohongshu share SDK (com.xingin.xhssharesdk.core.XhsShareSdk): nothing can
 * be shared to Xiaohongshu here, so a note is only logged as not shared.
 */
package com.xingin.xhssharesdk.core;

import android.content.Context;
import android.util.Log;

import com.xingin.xhssharesdk.model.sharedata.XhsNote;

public final class XhsShareSdk {

    private XhsShareSdk() {
    }

    public static void shareNote(Context context, XhsNote note) {
        Log.i("XhsShareSdk", "Xiaohongshu is not installed; note not shared");
    }
}
