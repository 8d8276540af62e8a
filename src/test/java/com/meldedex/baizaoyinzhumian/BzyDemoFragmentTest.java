/*
 * Robolectric tests for the first white-noise demo page, which is opened from the main activity's
 * drawer. setUp routes binding of BzyDemoWhiteNoiseService to a test-driven controller, starts
 * MainActivity with consent stored, clears the services it started, and builds the page from the
 * Intent the drawer item records. The tests tap grid cells, pick categories and set the timer
 * through its dialog. They then check on-screen text, activated cells, the service's foreground
 * notification, and its private players map read by reflection.
 */
package com.meldedex.baizaoyinzhumian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.GridView;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.meldedex.baizaoyinzhumian.activity.MainActivity;
import com.meldedex.baizaoyinzhumian.core.BaseActivity;
import com.meldedex.baizaoyinzhumian.service.bzy.BzyDemoWhiteNoiseService;
import com.meldedex.baizaoyinzhumian.service.bzy.MyPlaySoundService;
import com.meldedex.baizaoyinzhumian.utils.SettingUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

/**
 * 白噪音Demo：从侧边栏打开，分类、点播和定时都经由绑定的 BzyDemoWhiteNoiseService
 */
@RunWith(RobolectricTestRunner.class)
public class BzyDemoFragmentTest {

    private ServiceController<BzyDemoWhiteNoiseService> service;
    private BaseActivity page;

    @Before
    public void setUp() {
        TestHost.prepare();
        service = TestHost.bindable(BzyDemoWhiteNoiseService.class);
        // 场景页同时绑定 MyPlaySoundService：本服务按 Intent 交出 binder，其余绑定得到场景页的
        Intent bind = new Intent(TestHost.app(), BzyDemoWhiteNoiseService.class);
        shadowOf(TestHost.app()).setComponentNameAndServiceForBindServiceForIntent(bind,
                bind.getComponent(), service.get().onBind(bind));
        TestHost.bindable(MyPlaySoundService.class);
        SettingUtils.setIsAgreePrivacy(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Cleared before the page opens, so the first recorded start is the one the page makes for
        // the service.
        shadowOf(TestHost.app()).clearStartedServices();
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu()
                .performIdentifierAction(R.id.nav_demo, 0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        page = Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
        TestHost.idle();
    }

    @Test
    public void playsSoundsOfTheChosenCategory() {
        // peek, unlike getNext, leaves the recorded start in place.
        assertEquals(BzyDemoWhiteNoiseService.class.getName(),
                shadowOf(TestHost.app()).peekNextStartedService().getComponent().getClassName());
        TestHost.runStarts(service);
        // The notification body is read from its extras under the standard "android.text" key.
        assertEquals("正在后台播放白噪音", shadowOf(service.get()).getLastForegroundNotification()
                .extras.getString("android.text"));

        Spinner spinner = page.findViewById(R.id.category_spinner);
        // The four category names are read in order and joined into one string; only the first
        // category has sounds, two of them.
        assertEquals(4, spinner.getCount());
        assertEquals("自然动物城市天气", String.valueOf(spinner.getItemAtPosition(0))
                + spinner.getItemAtPosition(1) + spinner.getItemAtPosition(2) + spinner.getItemAtPosition(3));
        GridView grid = page.findViewById(R.id.sound_grid);
        assertEquals(2, grid.getChildCount());
        assertEquals("雨声1", title(grid, 0));
        assertEquals("雨声2", title(grid, 1));

        // Each tap toggles a sound, and the now-playing text lists titles in tap order, separated
        // by a comma and a space.
        tap(grid, 0);
        assertEquals("正在播放: 雨声1", text(R.id.now_playing_text));
        assertTrue(grid.getChildAt(0).isActivated());
        assertFalse(grid.getChildAt(1).isActivated());
        // With one sound playing the map holds exactly one player, so its first value is rain1.
        MediaPlayer rain1 = players().values().iterator().next();
        assertTrue(rain1.isPlaying());
        tap(grid, 1);
        assertEquals("正在播放: 雨声1, 雨声2", text(R.id.now_playing_text));
        assertEquals(2, players().size());

        // Tapping an active cell removes its title, deactivates the cell, and removes and releases
        // its player.
        tap(grid, 0);
        assertEquals("正在播放: 雨声2", text(R.id.now_playing_text));
        assertFalse(grid.getChildAt(0).isActivated());
        assertEquals(1, players().size());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(rain1).getState());

        // Idling lets the selection listener run; category 1 has no sounds, so the grid becomes
        // empty.
        spinner.setSelection(1);
        TestHost.idle();
        assertEquals(0, grid.getAdapter().getCount());
        assertEquals(0, grid.getChildCount());
    }

    /** 定时按分钟倒数，到 0 停止全部音效；关闭定时只取消倒数 */
    @Test
    public void timerCountsDownAndStopsAllSounds() {
        TestHost.runStarts(service);
        GridView grid = page.findViewById(R.id.sound_grid);
        tap(grid, 0);
        tap(grid, 1);

        // The timer text shows whole minutes left: 3, then 2 and 1 after each minute.
        setTimer(3, DialogInterface.BUTTON_POSITIVE);
        assertEquals("剩余时间: 3分钟", text(R.id.timer_text));
        minutes(1);
        assertEquals("剩余时间: 2分钟", text(R.id.timer_text));
        minutes(1);
        assertEquals("剩余时间: 1分钟", text(R.id.timer_text));
        // At 2 minutes 59 seconds both players are still there; the final second reaches 3
        // minutes, and the timer clears its text and stops every sound.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertEquals(2, players().size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("未设置定时", text(R.id.timer_text));
        assertEquals("正在播放: 无", text(R.id.now_playing_text));
        assertTrue(players().isEmpty());

        tap(grid, 0);
        setTimer(3, DialogInterface.BUTTON_POSITIVE);
        // The neutral button cancels the countdown without stopping sound, so after four more
        // minutes rain1 still plays.
        setTimer(3, DialogInterface.BUTTON_NEUTRAL);
        assertEquals("未设置定时", text(R.id.timer_text));
        minutes(4);
        assertEquals("未设置定时", text(R.id.timer_text));
        assertEquals("正在播放: 雨声1", text(R.id.now_playing_text));
    }

    /**
     * Opens the timer dialog, sets the picker value and presses the given button; idling after
     * each click lets the dialog appear and its result apply.
     */
    private void setTimer(int minutes, int button) {
        page.findViewById(R.id.timer_button).performClick();
        TestHost.idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((NumberPicker) dialog.findViewById(R.id.timer_picker)).setValue(minutes);
        dialog.getButton(button).performClick();
        TestHost.idle();
    }

    private void minutes(int n) {
        // Advances the main looper's clock so the countdown's delayed messages for n minutes run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(n));
    }

    private void tap(GridView grid, int position) {
        // performItemClick goes through the grid's item click listener as a real tap would; the
        // position is also passed as the id.
        grid.performItemClick(grid.getChildAt(position), position, position);
        TestHost.idle();
    }

    /**
     * Reads the tv_title text of the grid cell at that child position.
     */
    private String title(GridView grid, int position) {
        return ((TextView) grid.getChildAt(position).findViewById(R.id.tv_title)).getText().toString();
    }

    private String text(int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    private Map<Object, MediaPlayer> players() {
        try {
            // Keys are typed as Object because the tests only count and iterate the players.
            Field field = BzyDemoWhiteNoiseService.class.getDeclaredField("players");
            field.setAccessible(true);
            return (Map<Object, MediaPlayer>) field.get(service.get());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
