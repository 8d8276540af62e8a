/*
 * Records the running instance in a static field, then initialises the base libraries and calls
 * UMengInit.initIfConsented, in that order.
 */
package com.meldedex.baizaoyinzhumian;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import com.meldedex.baizaoyinzhumian.utils.sdkinit.UMengInit;
import com.meldedex.baizaoyinzhumian.utils.sdkinit.XBasicLibInit;

public class MyApp extends Application {

    private static MyApp sInstance;

    /**
     * 是否为调试包（清单中android:debuggable）
     */
    public static boolean isDebug() {
        return sInstance != null && (sInstance.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before both init calls, so isDebug reads the manifest flag during them instead
        // of returning false.
        sInstance = this;
        XBasicLibInit.initAll(this);
        UMengInit.initIfConsented(this);
    }
}
