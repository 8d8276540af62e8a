/*
 * Maps notification broadcast actions onto BzyDemo2PlaySoundService; unrecognised actions do
 * nothing.
 */
package com.meldedex.baizaoyinzhumian.service.bzy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * STOP ends the service directly. The other two start it with the action PLAY_PAUSE or
 * CANCEL_SHUTDOWN.
 */
public class BzyDemoNotificationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // One explicit intent serves every branch; only the play and cancel branches give it an
        // action.
        Intent serviceIntent = new Intent(context, BzyDemo2PlaySoundService.class);

        if ("ACTION_STOP".equals(action)) {
            // stopService leads to onDestroy, which releases every player.
            context.stopService(serviceIntent);
        } else if ("ACTION_PLAY".equals(action)) {
            serviceIntent.setAction("PLAY_PAUSE");
            context.startService(serviceIntent);
        } else if ("ACTION_CANCEL_SHUTDOWN".equals(action)) {
            serviceIntent.setAction("CANCEL_SHUTDOWN");
            context.startService(serviceIntent);
        }
    }
}
