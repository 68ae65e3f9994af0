/*
 * Stand-in for the OPPO push SDK (com.heytap.msp.push.service.DataMessageCallbackService): the base of
 * the app's OPPO message service; a plain Service that no OPPO push reaches.
 */
package com.heytap.msp.push.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.heytap.msp.push.mode.DataMessage;

public class DataMessageCallbackService extends Service {

    /** Called for each pass-through message; none arrives here. */
    public void processMessage(Context context, DataMessage message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
