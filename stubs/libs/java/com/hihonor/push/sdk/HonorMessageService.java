/*
 * Stand-in for the Honor push SDK (com.hihonor.push.sdk.HonorMessageService): the base of the
 * app's Honor message service; a plain Service that no Honor push or token reaches.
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
    public IBinder onBind(Intent intent) {
        return null;
    }
}
