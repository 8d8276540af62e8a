/*
 * Static helpers that every test shares to stand in for the device. Call prepare() first. Call
 * bindable() before any activity binds to the service. runStarts() replays the startService
 * intents that the app has queued against one service controller, then drains the main looper. All
 * state lives in Robolectric's application shadow, so each test works on a fresh queue.
 */
package com.meldedex.baizaoyinzhumian;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowView;

/**
 * The host's part under Robolectric: media exists, bound services hand out their binder, and
 * started services are run.
 */
public final class TestHost {

    private TestHost() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Media exists for every data source; notifications are allowed. View animations run as
     * on a device (frame by frame while drawn), so the endless wave animations don't keep the
     * looper busy.
     */
    public static void prepare() {
        ShadowView.setUseRealViewAnimations(true);
        // Every data source reports a 60-second duration and no preparation delay, so prepare and
        // start succeed for any raw resource.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        shadowOf(app()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    }

    /** Creates the service and hands its binder to bindService calls for it. */
    public static <T extends Service> ServiceController<T> bindable(Class<T> clazz) {
        // create() runs onCreate once, and this same instance then serves every bind and start in
        // the test.
        ServiceController<T> controller = Robolectric.buildService(clazz).create();
        // onBind is called only once, here; bindService calls that name this component all get
        // that one binder back.
        shadowOf(app()).setComponentNameAndServiceForBindService(new ComponentName(app(), clazz),
                controller.get().onBind(new Intent(app(), clazz)));
        return controller;
    }

    /** Runs every recorded start of the service's class on the given controller. */
    public static <T extends Service> void runStarts(ServiceController<T> controller) {
        Intent intent;
        // Start ids count from 1 again on each call, so ids are only unique within a single call.
        int startId = 1;
        // Taking an intent removes it from the queue. Intents for other services are dropped and
        // never re-queued.
        while ((intent = shadowOf(app()).getNextStartedService()) != null) {
            if (intent.getComponent().getClassName().equals(controller.get().getClass().getName())) {
                controller.withIntent(intent).startCommand(0, startId++);
            }
        }
        // Work posted by onStartCommand, such as player callbacks or UI updates, only runs once
        // the looper is idled.
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
