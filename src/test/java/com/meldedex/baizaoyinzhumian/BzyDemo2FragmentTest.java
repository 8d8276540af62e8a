/*
 * Robolectric tests for the second white-noise demo page, which is reached from the main
 * activity's navigation drawer. setUp points the page at a test-driven BzyDemo2PlaySoundService
 * controller, records every MediaPlayer Robolectric creates, and stores consent so MainActivity
 * opens straight to its UI. The tests click page controls, hand queued start commands to the
 * service with TestHost.runStarts, and advance the main looper to fire the timed shutdown. They
 * then inspect the service's private players array by reflection, together with each player's
 * shadow state.
 */
package com.meldedex.baizaoyinzhumian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.util.SparseArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.google.android.material.navigation.NavigationView;
import com.meldedex.baizaoyinzhumian.activity.MainActivity;
import com.meldedex.baizaoyinzhumian.core.BaseActivity;
import com.meldedex.baizaoyinzhumian.service.bzy.BzyDemo2PlaySoundService;
import com.meldedex.baizaoyinzhumian.service.bzy.MyPlaySoundService;
import com.meldedex.baizaoyinzhumian.utils.SettingUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * 白噪音demo2：播放全部/停止全部经由 BzyDemo2PlaySoundService，每行自带播放器，通知的广播由
 * BzyDemoNotificationReceiver 转给服务
 */
@RunWith(RobolectricTestRunner.class)
public class BzyDemo2FragmentTest {

    /**
     * Raw resource ids act as keys: the service's players array and rowPlayer both look players up
     * by them.
     */
    private static final int RAIN1 = R.raw.yu_sheng_mian_mian;
    private static final int RAIN2 = R.raw.yu_qiao_chuang_ling;

    private ServiceController<BzyDemo2PlaySoundService> service;
    private ActivityController<BaseActivity> pageController;
    private BaseActivity page;
    /**
     * Filled by the create listener in setUp, in creation order; rowPlayer scans it to find the
     * player a page row made for a resource.
     */
    private final List<MediaPlayer> created = new ArrayList<>();

    @Before
    public void setUp() {
        TestHost.prepare();
        // Registered before the page is built, so players created during page setup are captured
        // too.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> created.add(player));
        service = TestHost.bindable(BzyDemo2PlaySoundService.class);
        // 场景页同时绑定 MyPlaySoundService：本服务按 Intent 交出 binder，其余绑定得到场景页的
        Intent bind = new Intent(TestHost.app(), BzyDemo2PlaySoundService.class);
        // Binding with this exact Intent returns the controller's binder, so the page talks to the
        // same service instance the test inspects.
        shadowOf(TestHost.app()).setComponentNameAndServiceForBindServiceForIntent(bind,
                bind.getComponent(), service.get().onBind(bind));
        TestHost.bindable(MyPlaySoundService.class);
        // Stored consent lets MainActivity start without the consent dialogs, so the drawer menu
        // can be used at once.
        SettingUtils.setIsAgreePrivacy(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu()
                .performIdentifierAction(R.id.nav_demo2, 0);
        // Choosing the drawer item only records an Intent for BaseActivity; the page has to be
        // built from it by hand.
        Intent intent = shadowOf(main).getNextStartedActivity();
        pageController = Robolectric.buildActivity(BaseActivity.class, intent).setup();
        page = pageController.get();
        // Lets work posted during page setup run before any click.
        TestHost.idle();
        // Starts recorded during setup are cleared, so later checks see only starts the test
        // itself caused.
        shadowOf(TestHost.app()).clearStartedServices();
    }

    /** 播放全部：两种雨声按服务定的音量播放，22 秒后全部停止并结束服务；停止全部立即停止 */
    @Test
    public void playAllStopsByButtonAndByShutdown() {
        page.findViewById(R.id.btnPlayAll).performClick();
        // A click only queues a start command for the service; runStarts delivers it to the
        // controller.
        TestHost.runStarts(service);
        SparseArray<MediaPlayer> players = players();
        MediaPlayer rain1 = players.get(RAIN1);
        MediaPlayer rain2 = players.get(RAIN2);
        assertEquals(2, players.size());
        assertTrue(rain1.isPlaying() && rain2.isPlaying());
        // Delta 0 demands the exact volumes the service assigns: 0.5 and 0.35.
        assertEquals(0.5f, shadowOf(rain1).getLeftVolume(), 0f);
        assertEquals(0.35f, shadowOf(rain2).getLeftVolume(), 0f);

        page.findViewById(R.id.btnStopAll).performClick();
        TestHost.runStarts(service);
        // The array fetched earlier is read again: stop-all empties it and releases each player,
        // which leaves the shadow in END.
        assertEquals(0, players.size());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(rain1).getState());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(rain2).getState());

        page.findViewById(R.id.btnPlayAll).performClick();
        TestHost.runStarts(service);
        // Play-all creates new players, so the reference has to be fetched again.
        rain1 = players.get(RAIN1);
        // After 21 seconds the sound still plays and the service has not stopped itself; one more
        // second reaches 22 and shuts everything down.
        seconds(21);
        assertTrue(rain1.isPlaying());
        assertFalse(shadowOf(service.get()).isStoppedBySelf());
        seconds(1);
        assertEquals(0, players.size());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(rain1).getState());
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    /** 每个演示音效一行：播放按钮和勾选框切换该行的声音，进度条调音量 */
    @Test
    public void rowsToggleTheirSoundAndSetItsVolume() {
        LinearLayout container = page.findViewById(R.id.soundsContainer);
        // Two demo sounds give two rows: row 0 plays RAIN1 and row 1 plays RAIN2.
        assertEquals(2, container.getChildCount());
        View row = container.getChildAt(0);
        CheckBox check = row.findViewById(R.id.cb_select);

        row.findViewById(R.id.btn_play).performClick();
        MediaPlayer rain1 = rowPlayer(RAIN1);
        assertTrue(rain1.isPlaying() && check.isChecked());
        assertEquals(0.5f, shadowOf(rain1).getLeftVolume(), 0f);
        ((SeekBar) row.findViewById(R.id.sb_volume)).setProgress(80);
        // Progress maps to volume by dividing by 100: 80 gives 0.8.
        assertEquals(0.8f, shadowOf(rain1).getLeftVolume(), 0f);

        // Unchecking pauses the row's sound and checking again resumes the same player.
        check.performClick();
        assertFalse(rain1.isPlaying());
        check.performClick();
        assertTrue(rain1.isPlaying());
        // Pressing play on a playing row stops it and also clears its check box.
        row.findViewById(R.id.btn_play).performClick();
        assertFalse(rain1.isPlaying() || check.isChecked());

        ((CheckBox) container.getChildAt(1).findViewById(R.id.cb_select)).performClick();
        assertTrue(rowPlayer(RAIN2).isPlaying());
        // Checking the second row starts its own sound while the first row stays stopped.
        assertFalse(rain1.isPlaying());

        // 离开页面：行的声音随之停止
        pageController.pause().stop().destroy();
        assertFalse(rowPlayer(RAIN2).isPlaying());
    }

    /** 清单注册的接收器：取消定时关闭后声音不停，播放/暂停停下声音，停止结束服务 */
    @Test
    public void receiverCancelsShutdownPausesAndStops() {
        page.findViewById(R.id.btnPlayAll).performClick();
        TestHost.runStarts(service);
        SparseArray<MediaPlayer> players = players();
        MediaPlayer rain1 = players.get(RAIN1);

        // The broadcast reaches the manifest receiver, which turns it into a service start;
        // runStarts then applies that start.
        broadcast("ACTION_CANCEL_SHUTDOWN");
        TestHost.runStarts(service);
        // Thirty seconds is past the 22-second shutdown, so sound still playing shows the timer
        // was cancelled.
        seconds(30);
        assertTrue(rain1.isPlaying());
        assertFalse(shadowOf(service.get()).isStoppedBySelf());

        // ACTION_PLAY while sounds play stops them and releases every player.
        broadcast("ACTION_PLAY");
        TestHost.runStarts(service);
        assertEquals(0, players.size());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(rain1).getState());

        // ACTION_STOP is checked through the recorded service stop rather than through runStarts.
        broadcast("ACTION_STOP");
        assertEquals(BzyDemo2PlaySoundService.class.getName(),
                shadowOf(TestHost.app()).getNextStoppedService().getComponent().getClassName());
    }

    private void broadcast(String action) {
        // setPackage makes the broadcast explicit to this app so the manifest-registered receiver
        // gets it; idle then delivers it.
        TestHost.app().sendBroadcast(new Intent(action).setPackage(TestHost.app().getPackageName()));
        TestHost.idle();
    }

    private void seconds(int n) {
        // Advancing the main looper's clock runs the delayed messages due within n seconds, such
        // as the timed shutdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(n));
    }

    /**
     * Returns the first created player whose source is resId and throws AssertionError when none
     * matches, so a missing player fails the test.
     */
    private MediaPlayer rowPlayer(int resId) {
        for (MediaPlayer player : created) {
            if (shadowOf(player).getSourceResId() == resId) {
                return player;
            }
        }
        throw new AssertionError("no player for " + resId);
    }

    @SuppressWarnings("unchecked")
    private SparseArray<MediaPlayer> players() {
        try {
            // Reads the service's private players field; the tests keep the returned array and
            // read its size again after later actions.
            Field field = BzyDemo2PlaySoundService.class.getDeclaredField("players");
            field.setAccessible(true);
            return (SparseArray<MediaPlayer>) field.get(service.get());
        } catch (ReflectiveOperationException e) {
            // A missing or inaccessible field becomes an assertion failure instead of a checked
            // exception.
            throw new AssertionError(e);
        }
    }
}
