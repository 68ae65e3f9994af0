/*
 * Stand-in for the Honor push SDK (com.hihonor.push.sdk.HonorMessageService): the base of the
 * app's Honor message service. There is no Honor push here; what it would hand over arrives as the
 * start intent (action com.hihonor.push.action.MESSAGING_EVENT): a "token" extra goes to
 * onNewToken, a "data" extra (with "type", default 0) to onMessageReceived.
 */
package com.hihonor.push.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HonorMessageService extends Service {

    public void onNewToken(String token) {
    }

    public void onMessageReceived(HonorPushDataMsg message) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.hasExtra("token")) {
            onNewToken(intent.getStringExtra("token"));
        }
        if (intent != null && intent.hasExtra("data")) {
            onMessageReceived(new HonorPushDataMsg(intent.getIntExtra("type", 0), intent.getStringExtra("data")));
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
