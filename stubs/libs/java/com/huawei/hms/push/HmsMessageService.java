/*
 * Stand-in for Huawei HMS push (com.huawei.hms.push.HmsMessageService): the base of the app's HMS
 * message service. There is no HMS here; what the push service would hand over arrives as the
 * start intent (action com.huawei.push.action.MESSAGING_EVENT): a "token" extra goes to
 * onNewToken(token, extras), a "data" extra (the pass-through message body) to onMessageReceived.
 */
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public class HmsMessageService extends Service {

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    public void onNewToken(String token, Bundle bundle) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.hasExtra("token")) {
            onNewToken(intent.getStringExtra("token"), intent.getExtras());
        }
        if (intent != null && intent.hasExtra("data")) {
            onMessageReceived(new RemoteMessage(intent.getStringExtra("data")));
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
