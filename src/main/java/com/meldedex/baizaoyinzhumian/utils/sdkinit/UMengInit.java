/*
 * Gates the analytics SDK setup. init and initWithContext resolve the Application, and
 * initIfConsented runs setup only in release builds and only after the user has agreed to the
 * privacy policy.
 */
package com.meldedex.baizaoyinzhumian.utils.sdkinit;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import com.meldedex.baizaoyinzhumian.MyApp;
import com.meldedex.baizaoyinzhumian.utils.SettingUtils;
import com.xuexiang.xui.XUI;

/**
 * UMeng初始化
 */
public final class UMengInit {

    private UMengInit() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 初始化
     */
    public static void init() {
        // Relies on the context held by XUI, so XUI must be initialized first.
        initWithContext(XUI.getContext());
    }

    /**
     * 根据用户同意, 条件初始化
     */
    public static void initIfConsented(Application application) {
        if(MyApp.isDebug()) {
            return;
        }

        if (SettingUtils.isAgreePrivacy()) {
            setupUmengSdk(application);
        }
    }

    public static void initWithContext(@NonNull Context context) {
        Context appContext = context.getApplicationContext();
        // If the application context is not an Application, no setup happens at all.
        if(appContext instanceof Application) {
            initIfConsented((Application)appContext);
        }
    }

    private static void setupUmengSdk(Application application) {
        if (MyApp.isDebug()) {
        }
    }
}
