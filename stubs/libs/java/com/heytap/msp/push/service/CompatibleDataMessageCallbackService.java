/*
 * Stand-in for the OPPO push SDK (com.heytap.msp.push.service.CompatibleDataMessageCallbackService): the base of
 * the app's OPPO message service. There is no OPPO push here; a pass-through message arrives as
 * the start intent (action com.coloros.mcs.action.RECEIVE_MCS_MESSAGE) with its "content" extra, and goes to
 * processMessage.
 */
package com.heytap.msp.push.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.heytap.msp.push.mode.DataMessage;

public class CompatibleDataMessageCallbackService extends Service {

    /** Called for each pass-through message. */
    public void processMessage(Context context, DataMessage message) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.hasExtra("content")) {
            processMessage(this, new DataMessage(intent.getStringExtra("content")));
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
