package cn.jpush.android.api;

import android.content.Context;

/**
 * Stands in for JPush's JPushInterface (the JiGuang push SDK, not served by any registry). Push is
 * an outside service: this only keeps the alias the app binds the device to, on this device.
 */
public class JPushInterface {

    private static final String PREFS = "jpush_stand_in";

    public static void setAlias(Context context, int sequence, String alias) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("alias", alias).apply();
    }
}
