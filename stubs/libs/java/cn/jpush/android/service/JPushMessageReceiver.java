/*
 * Stand-in for JiGuang JPush (cn.jpush.android.service.JPushMessageReceiver): the base of the
 * app's push receiver; no push arrives, so a broadcast is ignored.
 */
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class JPushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
