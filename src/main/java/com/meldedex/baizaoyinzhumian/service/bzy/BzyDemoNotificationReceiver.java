package com.meldedex.baizaoyinzhumian.service.bzy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * STOP ends the service directly. The other two actions start it with an "ACTION" extra.
 */
public class BzyDemoNotificationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Intent serviceIntent = new Intent(context, BzyDemo2PlaySoundService.class);

        if ("ACTION_STOP".equals(action)) {
            context.stopService(serviceIntent);
        } else if ("ACTION_PLAY".equals(action)) {
            serviceIntent.putExtra("ACTION", "PAUSE");
            context.startService(serviceIntent);
        } else if ("ACTION_CANCEL_SHUTDOWN".equals(action)) {
            serviceIntent.putExtra("ACTION", "CANCEL_SHUTDOWN");
            context.startService(serviceIntent);
        }
    }
}
