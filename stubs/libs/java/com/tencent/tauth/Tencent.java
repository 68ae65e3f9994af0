/*
 * Stand-in for the QQ SDK (com.tencent.tauth.Tencent): QQ is not available, so every share ends
 * as cancelled (IUiListener.onCancel) and nothing is sent.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Tencent {

    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context, String authorities) {
        return new Tencent();
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        if (listener != null) listener.onCancel();
    }
}
