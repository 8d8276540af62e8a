/*
 * Initializes the app's base libraries through initAll in a fixed order, from XUtil first to the
 * router last. Each step turns on library logging or debug mode only when MyApp reports a debug
 * build.
 */
package com.meldedex.baizaoyinzhumian.utils.sdkinit;

import android.app.Application;

import com.meldedex.baizaoyinzhumian.MyApp;
import com.meldedex.baizaoyinzhumian.core.BaseActivity;
import com.meldedex.baizaoyinzhumian.utils.TokenUtils;
import com.meldedex.baizaoyinzhumian.utils.XToastUtils;
import com.xuexiang.xaop.XAOP;
import com.xuexiang.xhttp2.XHttpSDK;
import com.xuexiang.xpage.PageConfig;
import com.xuexiang.xrouter.launcher.XRouter;
import com.xuexiang.xui.XUI;
import com.xuexiang.xutil.XUtil;
import com.xuexiang.xutil.common.StringUtils;

/**
 * 基础库初始化
 */
public final class XBasicLibInit {

    private XBasicLibInit() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 初始化基础库
     *
     * @param application 要初始化的应用
     */
    public static void initAll(Application application) {
        // Call once with the Application, before any code that uses these libraries;
        // UMengInit.init, for one, reads the context held by XUI.
        initXUtil(application);
        initHttp(application);
        initPages(application);
        initXAop(application);
        initXui(application);
        initRouter(application);
    }

    /**
     * 初始化路由
     */
    private static void initRouter(Application application) {
        // The log and debug switches are turned on before init, so they apply during router setup.
        if (MyApp.isDebug()) {
            XRouter.openLog();
            XRouter.openDebug();
        }
        XRouter.init(application);
    }

    /**
     * 初始化XAop
     */
    private static void initXAop(Application application) {
        // After init, a global handler is registered: a denied request for CAMERA and STORAGE
        // shows the toast 权限申请被拒绝:CAMERA,STORAGE, with the names joined by commas.
        XAOP.init(application);
        XAOP.debug(MyApp.isDebug());//设置调试模式
        //配置全局的权限拒绝申请回调
        XAOP.setOnPermissionDeniedListener(permissions -> XToastUtils.showNormal("权限申请被拒绝:" + StringUtils.join(permissions, ",")));
    }

    /**
     * 初始化Http
     */
    private static void initHttp(Application application) {
        XHttpSDK.init(application);
        if (MyApp.isDebug()) {
            XHttpSDK.debug();
        }

        // Sets the base address that request paths are resolved against, in both debug and release
        // builds.
        XHttpSDK.setBaseUrl("https://gitee.com/");
    }

    /**
     * 初始化Pages
     */
    private static void initPages(Application application) {
        PageConfig config = PageConfig.getInstance();
        config.debug(MyApp.isDebug());
        // The container activity and debug flag are set first, so they are in place when
        // config.init runs.
        config.setContainActivityClazz(BaseActivity.class);
        config.init(application);
    }

    /**
     * 初始化XUI框架
     */
    private static void initXui(Application application) {
        XUI.init(application);
        XUI.debug(MyApp.isDebug());//设置调试模式
    }

    /**
     * 初始化XUtil
     */
    private static void initXUtil(Application application) {
        XUtil.init(application);
        XUtil.debug(MyApp.isDebug());//设置调试模式
        // TokenUtils is set up right after XUtil, inside the first step of initAll.
        TokenUtils.init(application);
    }
}
