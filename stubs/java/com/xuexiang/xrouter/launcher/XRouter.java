// Stand-in for the com.xuexiang.xrouter library, written from this project's callers.
package com.xuexiang.xrouter.launcher;

import android.app.Application;
import android.util.Log;

import com.xuexiang.xrouter.facade.service.SerializationService;
import com.xuexiang.xrouter.facade.template.ISyringe;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.ServiceLoader;

/**
 * 路由入口: 字段注入和服务查找.
 */
public final class XRouter {

    private static final String TAG = "XRouter";
    private static final String SUFFIX_AUTOWIRED = "$$XRouter$$AutoWired";
    private static final XRouter INSTANCE = new XRouter();

    private static Application sApplication;
    private static boolean sLog;
    private static boolean sDebug;

    private final Map<String, ISyringe> mSyringes = new HashMap<>();
    private final Map<Class<?>, Object> mServices = new HashMap<>();

    private XRouter() {
    }

    /**
     * Only keeps the application, while XRouter's init also loads its generated route tables.
     */
    public static void init(Application application) {
        sApplication = application;
    }

    public static void openLog() {
        sLog = true;
    }

    public static void openDebug() {
        sDebug = true;
    }

    public static XRouter getInstance() {
        return INSTANCE;
    }

    /**
     * 用 "类名$$XRouter$$AutoWired" 注入器给 target 的字段赋值; 找不到注入器时跳过.
     */
    public synchronized void inject(Object target) {
        String className = target.getClass().getName();
        ISyringe syringe = mSyringes.get(className);
        if (syringe == null) {
            try {
                syringe = (ISyringe) Class.forName(className + SUFFIX_AUTOWIRED)
                        .getConstructor().newInstance();
            } catch (Exception e) {
                Log.w(TAG, "No AutoWired injector for " + className, e);
                return;
            }
            mSyringes.put(className, syringe);
        }
        syringe.inject(target);
    }

    /**
     * 通过 {@link ServiceLoader} 查找服务实现; 没有登记时返回 null.
     */
    @SuppressWarnings("unchecked")
    public synchronized <T> T navigation(Class<? extends T> service) {
        Object instance = mServices.get(service);
        if (instance == null) {
            // Finds services through ServiceLoader registrations and initializes only a
            // SerializationService, unlike XRouter, which takes providers from its generated route
            // tables and initializes each one.
            Iterator<? extends T> iterator = ServiceLoader.load(service).iterator();
            if (!iterator.hasNext()) {
                return null;
            }
            instance = iterator.next();
            if (instance instanceof SerializationService) {
                ((SerializationService) instance).init(sApplication);
            }
            mServices.put(service, instance);
        }
        return (T) instance;
    }
}
