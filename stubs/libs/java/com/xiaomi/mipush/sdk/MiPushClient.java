/*
 * Stand-in for the Xiaomi push SDK (com.xiaomi.mipush.sdk.MiPushClient): there is no Xiaomi push
 * service, so an alias is only logged, not registered.
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.util.Log;

public final class MiPushClient {

    private MiPushClient() {
    }

    public static void setAlias(Context context, String alias, String category) {
        Log.i("MiPushClient", "no Xiaomi push here; alias not registered: " + alias);
    }
}
