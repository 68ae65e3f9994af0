/*
 * Stand-in for JiGuang JCore (cn.jiguang.api.utils.JCollectionAuth): the consent switch for the
 * SDK's data collection. The stand-in collects nothing, so the switch changes nothing.
 */
package cn.jiguang.api.utils;

import android.content.Context;

public final class JCollectionAuth {

    private JCollectionAuth() {
    }

    public static void setAuth(Context context, boolean auth) {
    }
}
