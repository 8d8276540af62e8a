/*
 * Robolectric tests for MainActivity's profile tab and a few shared utilities. The profile helper
 * switches the bottom navigation to that tab. The tests click menu rows, build the BaseActivity
 * page from each recorded Intent, and look for the expected title in the first child of the page
 * fragment's root view. They also check row visibility in base mode, that withdrawing consent
 * clears the flag and finishes both activities, and that protocol and about links load bundled
 * asset pages. The toast helpers, the color darkness check and the JSON serialization service are
 * covered as well.
 */
package com.meldedex.baizaoyinzhumian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.meldedex.baizaoyinzhumian.activity.MainActivity;
import com.meldedex.baizaoyinzhumian.core.BaseActivity;
import com.meldedex.baizaoyinzhumian.core.webview.AgentWebActivity;
import com.meldedex.baizaoyinzhumian.fragment.profile.ProfileFragment;
import com.meldedex.baizaoyinzhumian.service.bzy.MyPlaySoundService;
import com.meldedex.baizaoyinzhumian.utils.MMKVUtils;
import com.meldedex.baizaoyinzhumian.utils.SettingUtils;
import com.meldedex.baizaoyinzhumian.utils.Utils;
import com.meldedex.baizaoyinzhumian.utils.XToastUtils;
import com.meldedex.baizaoyinzhumian.utils.service.JsonSerializationService;
import com.xuexiang.xpage.base.XPageFragment;
import com.xuexiang.xrouter.facade.service.SerializationService;
import com.xuexiang.xrouter.launcher.XRouter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * ROWS and TITLES are parallel arrays: ROWS[i] opens a page titled TITLES[i].
     */
    private static final int[] ROWS = {R.id.menu_update_account, R.id.menu_del_account,
            R.id.menu_my_collect_info, R.id.menu_sdk_collect_info, R.id.menu_grxx_tsjb,
            R.id.menu_yjfk, R.id.menu_about, R.id.menu_che_hui_yszc};
    private static final String[] TITLES = {"账号信息更新", "注销账号", "已收集个人信息清单",
            "第三方信息共享清单", "个人信息投诉举报", "意见反馈", "关于", "撤回隐私政策同意"};

    @Before
    public void setUp() {
        TestHost.prepare();
        TestHost.bindable(MyPlaySoundService.class);
        SettingUtils.setIsAgreePrivacy(true);
    }

    @Test
    public void eachRowOpensItsPageAndWithdrawClearsConsent() {
        MainActivity activity = profile(Robolectric.buildActivity(MainActivity.class).setup()).get();
        // Opening the profile leaves a digits-only user_id in storage.
        assertTrue(MMKVUtils.getString("user_id", "").matches("\\d+"));
        // Holds the last page opened, the consent-withdraw page, whose button is pressed after the
        // loop.
        BaseActivity page = null;
        for (int i = 0; i < ROWS.length; i++) {
            activity.findViewById(ROWS[i]).performClick();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(BaseActivity.class.getName(), intent.getComponent().getClassName());
            page = Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
            TestHost.idle();
            XPageFragment fragment = (XPageFragment) page.getSupportFragmentManager().getFragments().get(0);
            // The title bar is taken to be the first child of the fragment's root view.
            View titleBar = ((ViewGroup) fragment.getRootView()).getChildAt(0);
            assertTrue(TITLES[i], hasText(titleBar, TITLES[i]));
        }
        // Withdrawing clears the stored consent and finishes both the page and MainActivity.
        page.findViewById(R.id.btn_chehui).performClick();
        TestHost.idle();
        assertFalse(SettingUtils.isAgreePrivacy());
        assertTrue(page.isFinishing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void protocolPageAndAboutLinksShowBundledPages() {
        MainActivity activity = profile(Robolectric.buildActivity(MainActivity.class).setup()).get();
        ProfileFragment profile = (ProfileFragment) activity.getSupportFragmentManager().getFragments().get(1);
        // With these arguments the privacy policy opens as a BaseActivity page that loads a
        // bundled asset, not in AgentWebActivity.
        Utils.openProtocolPage(profile, true, false);
        BaseActivity page = openedPage(activity);
        XPageFragment protocol = (XPageFragment) page.getSupportFragmentManager().getFragments().get(0);
        assertTrue(hasText(((ViewGroup) protocol.getRootView()).getChildAt(0), "隐私政策"));
        assertEquals("file:///android_asset/html/yszc_native.html", shadowOf(webView(protocol.getRootView())).getLastLoadedUrl());

        activity.findViewById(R.id.menu_about).performClick();
        BaseActivity about = openedPage(activity);
        ((ViewGroup) about.findViewById(R.id.about_list)).getChildAt(1).performClick();
        Intent web = shadowOf(about).getNextStartedActivity();
        assertEquals(AgentWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("file:///android_asset/html/yhxy_native.html", web.getStringExtra("com.xuexiang.xuidemo.base.webview.key_url"));
    }

    private static BaseActivity openedPage(MainActivity activity) {
        // Builds the BaseActivity from the latest started Intent and idles so its fragment is
        // attached.
        BaseActivity page = Robolectric.buildActivity(BaseActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        TestHost.idle();
        return page;
    }

    /**
     * Depth-first search that returns the first WebView found, or null when there is none.
     */
    private static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void baseModeRowsFollowResumeAndUserIdIsKept() {
        MMKVUtils.put("user_id", "42");
        MMKVUtils.put("isBaseMode", true);
        ActivityController<MainActivity> controller = profile(Robolectric.buildActivity(MainActivity.class).setup());
        // A user_id that is already stored survives startup unchanged.
        assertEquals("42", MMKVUtils.getString("user_id", ""));
        MainActivity activity = controller.get();
        assertEquals(View.GONE, activity.findViewById(R.id.menu_che_hui_yszc).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.menu_about).getVisibility());

        MMKVUtils.put("isBaseMode", false);
        // Row visibility is worked out again on resume: with base mode off every row shows except
        // menu_yjfk.
        controller.pause().resume();
        TestHost.idle();
        for (int row : ROWS) {
            assertEquals(row == R.id.menu_yjfk ? View.GONE : View.VISIBLE, activity.findViewById(row).getVisibility());
        }
    }

    @Test
    public void toastsColoursAndJsonService() {
        XToastUtils.showNormal("普通");
        assertEquals("普通", ShadowToast.getTextOfLatestToast());
        XToastUtils.showWarning("警告");
        assertEquals("警告", ShadowToast.getTextOfLatestToast());
        XToastUtils.showSuccess("成功");
        assertEquals("成功", ShadowToast.getTextOfLatestToast());
        XToastUtils.showError("错误");
        assertEquals("错误", ShadowToast.getTextOfLatestToast());
        XToastUtils.showInfo("信息");
        assertEquals("信息", ShadowToast.getTextOfLatestToast());
        XToastUtils.showThrowable(new IllegalStateException("异常"));
        assertEquals("异常", ShadowToast.getTextOfLatestToast());

        assertTrue(Utils.isDarkColor(Color.BLACK));
        assertFalse(Utils.isDarkColor(Color.WHITE));
        // 暗度 1-157/255≈0.384 为深色，1-158/255≈0.380 为浅色
        assertTrue(Utils.isDarkColor(0xFF9D9D9D));
        assertFalse(Utils.isDarkColor(0xFF9E9E9E));

        // XRouter resolves the serialization interface to the app's JsonSerializationService.
        SerializationService service = XRouter.getInstance().navigation(SerializationService.class);
        assertTrue(service instanceof JsonSerializationService);
        // Fields are serialized in declaration order with no spaces.
        assertEquals("{\"name\":\"rain\",\"volume\":5}", service.object2Json(new Sound()));
    }

    /**
     * Has fields only and no getters, so the expected JSON relies on the serializer reading
     * fields.
     */
    static class Sound {
        String name = "rain";
        int volume = 5;
    }

    /** 切到“我的”标签页 */
    private static ActivityController<MainActivity> profile(ActivityController<MainActivity> controller) {
        // Idles before and after the switch so pending startup work and the tab change both
        // finish.
        TestHost.idle();
        controller.get().<BottomNavigationView>findViewById(R.id.bottom_navigation)
                .setSelectedItemId(R.id.navigation_profile);
        TestHost.idle();
        return controller;
    }

    private static boolean hasText(View view, String text) {
        // Matches any TextView in the subtree whose text is exactly equal; the search stops at the
        // first hit.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
