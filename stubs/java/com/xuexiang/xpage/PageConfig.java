// Stand-in for XPage's PageConfig, written from this project's callers.
package com.xuexiang.xpage;

import android.app.Activity;
import android.app.Application;

/**
 * 页面框架配置：页面打开时所用的容器Activity
 */
public final class PageConfig {
    private static final PageConfig sInstance = new PageConfig();

    private boolean debug;
    private Class<? extends Activity> containActivityClazz;

    public static PageConfig getInstance() {
        return sInstance;
    }

    public PageConfig debug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public PageConfig setContainActivityClazz(Class<? extends Activity> clazz) {
        containActivityClazz = clazz;
        return this;
    }

    public Class<? extends Activity> getContainActivityClazz() {
        return containActivityClazz;
    }

    public void init(Application application) {
        // This stub only checks the container class, whereas XPage's init also registers the app's
        // pages.
        if (containActivityClazz == null) {
            throw new IllegalStateException("PageConfig: no container activity set");
        }
    }
}
