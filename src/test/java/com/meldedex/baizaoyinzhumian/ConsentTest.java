/*
 * Robolectric tests for the consent flow MainActivity shows on launch when no consent is stored.
 * Each test starts MainActivity and walks the dialogs by clicking the one TextView whose text
 * equals a label. It then checks the stored consent flag, whether any dialog is still showing and
 * whether the activity is finishing; starting again shows whether the choice persisted. Helpers
 * search the latest dialog's decor view, type a guardian code through digit buttons, and trigger
 * link spans to check that bundled policy pages open in AgentWebActivity.
 */
package com.meldedex.baizaoyinzhumian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.meldedex.baizaoyinzhumian.TestHost.app;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.meldedex.baizaoyinzhumian.activity.MainActivity;
import com.meldedex.baizaoyinzhumian.core.webview.AgentWebActivity;
import com.meldedex.baizaoyinzhumian.service.bzy.MyPlaySoundService;
import com.meldedex.baizaoyinzhumian.utils.MMKVUtils;
import com.meldedex.baizaoyinzhumian.utils.SettingUtils;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ConsentTest {

    /**
     * Six code boxes, each checked to be empty after a wrong code is cleared.
     */
    private static final int[] CODE_BOXES = {R.id.tvCode1, R.id.tvCode2, R.id.tvCode3,
            R.id.tvCode4, R.id.tvCode5, R.id.tvCode6};
    /**
     * Indexed by digit value, so DIGITS[c - '0'] is the button for character c.
     */
    private static final int[] DIGITS = {R.id.btnNum0, R.id.btnNum1, R.id.btnNum2, R.id.btnNum3,
            R.id.btnNum4, R.id.btnNum5, R.id.btnNum6, R.id.btnNum7, R.id.btnNum8, R.id.btnNum9};

    @Before
    public void setUp() {
        TestHost.prepare();
        // No consent is stored here, so every first start shows the consent dialogs.
        TestHost.bindable(MyPlaySoundService.class);
    }

    @Test
    public void adultAgreesOnceAndNextStartAsksNothing() {
        MainActivity activity = start();
        assertTrue(texts(dialogView()).contains("温馨提示"));
        click("同意");
        // Agreeing to the policy alone stores nothing; consent is written only after the age
        // question is answered.
        assertFalse(SettingUtils.isAgreePrivacy());
        assertTrue(texts(dialogView()).contains("青少年守护"));
        click("已满14岁");
        assertTrue(SettingUtils.isAgreePrivacy());
        assertFalse(anyDialogShowing());
        assertFalse(activity.isFinishing());

        // A fresh launch with consent stored shows no dialog.
        start();
        assertFalse(anyDialogShowing());
    }

    @Test
    public void guardianCodeOnlySum31Enters() {
        MainActivity activity = toCodeDialog();
        View code = dialogView();
        // Only a digit sum of 31 passes: 994440 sums to 30, 994442 to 32 and 123456 to 21, all
        // rejected, while 994441 sums to 31.
        for (String wrong : new String[]{"994440", "994442", "123456"}) {
            type(code, wrong);
            // After the sixth digit of a wrong code, every box is cleared.
            for (int box : CODE_BOXES) {
                assertEquals("", ((TextView) code.findViewById(box)).getText().toString());
            }
            assertEquals("验证码错误！", ((TextView) code.findViewById(R.id.tvHint2)).getText().toString());
            // The error hint goes back to the normal hint after 2 seconds of main-looper time.
            ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
            assertEquals(app().getString(R.string.pv_hint), ((TextView) code.findViewById(R.id.tvHint2)).getText().toString());
        }
        // Five digits only fill boxes without a check; the sixth digit triggers it, and 994441
        // closes the dialog.
        type(code, "99444");
        assertEquals("4", ((TextView) code.findViewById(R.id.tvCode5)).getText().toString());
        type(code, "1");
        assertFalse(anyDialogShowing());
        assertFalse(activity.isFinishing());

        start();
        assertFalse(anyDialogShowing());
    }

    @Test
    public void guardianCodeCancelLeavesApp() {
        MainActivity activity = toCodeDialog();
        // Cancelling at the code dialog finishes the activity without storing consent, so the next
        // start asks again.
        dialogView().findViewById(R.id.btnCancel).performClick();
        TestHost.idle();
        assertTrue(activity.isFinishing());

        start();
        assertTrue(texts(dialogView()).contains("温馨提示"));
    }

    @Test
    public void guardianLinkOpensChildPolicyAndExitAsksAgain() {
        MainActivity activity = start();
        click("同意");
        click("未满14岁");
        TextView content = ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView();
        // 链接在文末：点在最后一行的末尾
        Layout layout = content.getLayout();
        // The touch point is one pixel inside the right end and top of the last line, shifted by
        // the padding into view coordinates.
        int line = layout.getLineForOffset(content.getText().length());
        float x = layout.getLineRight(line) - 1 + content.getTotalPaddingLeft();
        float y = layout.getLineTop(line) + 1 + content.getTotalPaddingTop();
        // Sends a full press, down then up, at the same point.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            content.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
        }
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(AgentWebActivity.class.getName(), intent.getComponent().getClassName());
        AgentWebActivity web = Robolectric.buildActivity(AgentWebActivity.class, intent).setup().get();
        assertEquals("file:///android_asset/html/etyszc_native.html",
                shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());

        // The child-policy dialog is still the latest; exiting finishes the activity without
        // storing consent.
        click("退出应用");
        assertTrue(activity.isFinishing());
        start();
        assertTrue(texts(dialogView()).contains("温馨提示"));
    }

    @Test
    public void disagreeLooksAgainThenBaseModeOrExit() {
        MainActivity activity = start();
        // Refusing and then choosing to look again returns to the first dialog.
        click("不同意");
        click("再看看");
        assertTrue(texts(dialogView()).contains("温馨提示"));
        click("不同意");
        click("仍不同意");
        // Base mode enters the app without consent; the profile tab then hides the account and
        // consent rows but keeps About visible.
        click("进入基本功能模式");
        assertFalse(anyDialogShowing());
        assertFalse(activity.isFinishing());
        activity.<com.google.android.material.bottomnavigation.BottomNavigationView>findViewById(
                R.id.bottom_navigation).setSelectedItemId(R.id.navigation_profile);
        TestHost.idle();
        for (int row : new int[]{R.id.menu_update_account, R.id.menu_del_account, R.id.menu_my_collect_info,
                R.id.menu_sdk_collect_info, R.id.menu_grxx_tsjb, R.id.menu_che_hui_yszc, R.id.menu_yjfk}) {
            assertEquals(View.GONE, activity.findViewById(row).getVisibility());
        }
        assertEquals(View.VISIBLE, activity.findViewById(R.id.menu_about).getVisibility());

        // Turning the base-mode flag off makes the next start ask again, and this time the user
        // exits.
        MMKVUtils.put("isBaseMode", false);
        activity = start();
        click("不同意");
        click("仍不同意");
        click("退出应用");
        assertTrue(activity.isFinishing());
        assertFalse(SettingUtils.isAgreePrivacy());
    }

    @Test
    public void privacyLinkOpensBundledPage() {
        MainActivity activity = start();
        TextView content = ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView();
        Spanned text = (Spanned) content.getText();
        // Invokes the span covering exactly 《隐私政策》 directly, without touch geometry.
        for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
            if ("《隐私政策》".equals(text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString())) {
                span.onClick(content);
            }
        }
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(AgentWebActivity.class.getName(), intent.getComponent().getClassName());

        AgentWebActivity web = Robolectric.buildActivity(AgentWebActivity.class, intent).setup().get();
        WebView webView = web.findViewById(R.id.web_view);
        assertEquals("file:///android_asset/html/yszc_native.html", shadowOf(webView).getLastLoadedUrl());
        // The toolbar title follows the title the page reports to the chrome client.
        shadowOf(webView).getWebChromeClient().onReceivedTitle(webView, "隐私政策");
        assertEquals("隐私政策", ((TextView) web.findViewById(R.id.toolbar_title)).getText().toString());
        web.findViewById(R.id.iv_back).performClick();
        assertTrue(web.isFinishing());
    }

    private MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets dialogs posted during startup appear before the test looks for them.
        TestHost.idle();
        return activity;
    }

    /** 同意 → 未满14岁 → 监护人已同意，停在验证码框 */
    private MainActivity toCodeDialog() {
        MainActivity activity = start();
        click("同意");
        click("未满14岁");
        assertTrue(texts(dialogView()).contains("征求监护人意见"));
        click("监护人已同意");
        return activity;
    }

    /**
     * Each character picks its digit button by value; a single idle after the whole sequence runs
     * any posted work.
     */
    private static void type(View code, String digits) {
        for (char c : digits.toCharArray()) {
            code.findViewById(DIGITS[c - '0']).performClick();
        }
        TestHost.idle();
    }

    /**
     * Fails unless the latest dialog is showing, then returns its decor view for text searches.
     */
    private static View dialogView() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog.getWindow().getDecorView();
    }

    private static boolean anyDialogShowing() {
        // Checks every dialog ever shown, since an earlier one may still be open under the latest.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                return true;
            }
        }
        return false;
    }

    /** 点击最新对话框中写着该文字的按钮 */
    private static void click(String label) {
        List<View> found = new ArrayList<>();
        collect(dialogView(), label, found);
        // Exactly one match is required, so a missing or repeated label fails with the label as
        // the message.
        assertEquals(label, 1, found.size());
        found.get(0).performClick();
        TestHost.idle();
    }

    /**
     * Collects the text of every TextView under root, buttons included, since Button extends
     * TextView.
     */
    private static List<String> texts(View root) {
        List<View> views = new ArrayList<>();
        collect(root, null, views);
        List<String> texts = new ArrayList<>();
        for (View view : views) {
            texts.add(((TextView) view).getText().toString());
        }
        return texts;
    }

    private static void collect(View view, String label, List<View> out) {
        // A null label matches every TextView; otherwise the text must be equal exactly. The
        // search goes on into children even after a match.
        if (view instanceof TextView && (label == null || label.equals(((TextView) view).getText().toString()))) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), label, out);
            }
        }
    }
}
