/*
 * Drives the main white-noise page against the real service. Each test launches MainActivity and
 * runs the queued service starts. It then checks the players held in the service's private fields,
 * the foreground notification, and the play button and wave views. Timers are checked through the
 * service's shutdownTime and by moving the system clock. restart() builds a new service and
 * activity so that persisted choices can be checked.
 */
package com.meldedex.baizaoyinzhumian.fragment.bzy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.util.SparseArray;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.meldedex.baizaoyinzhumian.R;
import com.meldedex.baizaoyinzhumian.TestHost;
import com.meldedex.baizaoyinzhumian.activity.MainActivity;
import com.meldedex.baizaoyinzhumian.service.bzy.MyPlaySoundService;
import com.meldedex.baizaoyinzhumian.utils.MMKVUtils;
import com.meldedex.baizaoyinzhumian.utils.SettingUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BzyMainFragmentTest {

    /**
     * One minute in milliseconds, the unit of the timer fields.
     */
    private static final long MINUTE = 60_000;

    private ServiceController<MyPlaySoundService> service;
    private ActivityController<MainActivity> activity;
    private BzyMainFragment page;

    /**
     * Nothing is launched here, so a test can change permissions before calling launch().
     */
    @Before
    public void setUp() {
        TestHost.prepare();
        SettingUtils.setIsAgreePrivacy(true);
        service = TestHost.bindable(MyPlaySoundService.class);
    }

    @After
    public void tearDown() {
        if (activity != null) {
            activity.pause().stop().destroy();
        }
    }

    @Test
    public void opensOnFirstSceneAndPlaysIt() {
        launch();
        // The scene list holds 26 entries.
        assertEquals(26, scenes().getAdapter().getItemCount());
        assertTrue(scenes().findViewHolderForAdapterPosition(0).itemView.isSelected());
        assertNotNull(((ImageView) page.requireView().findViewById(R.id.ivSelected)).getDrawable());
        // Scene 1 plays its two sounds at 0.5 and 0.1.
        assertSounds(new int[]{R.raw.yu_sheng_mian_mian, R.raw.chong_sheng_ji_ji}, 0.5f, 0.1f);
        Notification notification = shadowOf(service.get()).getLastForegroundNotification();
        assertEquals("白噪音播放中", notification.extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void tappedSceneIsPlayedAndRemembered() {
        launch();
        // Tapping scene 2 queues a play intent, which the service runs with the next runStarts.
        scenes().findViewHolderForAdapterPosition(1).itemView.performClick();
        TestHost.runStarts(service);
        assertSounds(new int[]{R.raw.yu_qiao_chuang_ling, R.raw.niao_yu_jiu_jiu}, 0.5f, 0.2f);

        // Both the service and the activity are new, so the selection and sounds that come back
        // must have been stored.
        restart();
        assertTrue(scenes().findViewHolderForAdapterPosition(1).itemView.isSelected());
        assertFalse(scenes().findViewHolderForAdapterPosition(0).itemView.isSelected());
        assertSounds(new int[]{R.raw.yu_qiao_chuang_ling, R.raw.niao_yu_jiu_jiu}, 0.5f, 0.2f);
    }

    @Test
    public void playButtonAndNotificationActionTogglePlayback() throws Exception {
        launch();
        View button = page.requireView().findViewById(R.id.iv_playorpause_background);
        button.performClick();
        TestHost.runStarts(service);
        assertPlaying(false);
        button.performClick();
        TestHost.runStarts(service);
        assertPlaying(true);

        NotificationManager manager = (NotificationManager) TestHost.app().getSystemService(Context.NOTIFICATION_SERVICE);
        // The first action of notification 1 is the notification's play/pause; sending it queues a
        // start that runStarts delivers.
        shadowOf(manager).getNotification(1).actions[0].actionIntent.send();
        TestHost.runStarts(service);
        assertPlaying(false);
    }

    @Test
    public void timerPresetOrCustomMinutesStopPlaybackWhenDue() {
        launch();
        // Each preset sets shutdownTime to the moment of the tap plus its minutes, for example 5 ×
        // 60,000 ms.
        assertShutdownAfter(5, () -> preset("5分钟"));
        assertShutdownAfter(60, () -> preset("1小时"));
        // 新时间取代旧时间：5分钟的定时不再生效
        advance(6 * MINUTE);
        assertPlaying(true);

        // An empty entry is refused with a toast and the dialog stays open, so the same dialog and
        // its EditText are used for the retries.
        AlertDialog custom = custom("");
        EditText input = (EditText) shadowOf(custom).getView();
        assertEquals("请输入分钟数", ShadowToast.getTextOfLatestToast());
        // Values outside 1 to 1440 are refused and the dialog stays open.
        for (String refused : new String[]{"0", "2000"}) {
            input.setText(refused);
            custom.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            assertEquals("请输入1-1440之间的分钟数", ShadowToast.getTextOfLatestToast());
            assertTrue(custom.isShowing());
        }
        // 1440 is the upper bound, 86,400,000 ms, and it is accepted; the dialog then closes.
        assertShutdownAfter(1440, () -> {
            input.setText("1440");
            custom.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            TestHost.runStarts(service);
        });
        assertFalse(custom.isShowing());

        assertShutdownAfter(1, () -> {
            custom("1");
            TestHost.runStarts(service);
        });
        // The one-minute timer comes due, so playback stops.
        advance(MINUTE);
        assertPlaying(false);
    }

    @Test
    public void shutdownTimeAlreadyPastPostsNothing() {
        // The shutdown time is 1 ms in the past, so no stop is scheduled and the sound still plays
        // an hour later.
        long now = System.currentTimeMillis();
        service.withIntent(new Intent().setAction("ACTION_PLAY_SOUNDS")
                .putIntegerArrayListExtra("SOUND_RES_IDS", new ArrayList<>(Arrays.asList(R.raw.yu_sheng_mian_mian)))
                .putExtra("VOLUMES", new float[]{0.5f})
                .putExtra("SHUTDOWN_TIME", now - 1)).startCommand(0, 1);
        advance(60 * MINUTE);
        assertSounds(new int[]{R.raw.yu_sheng_mian_mian}, 0.5f);
    }

    @Test
    public void notificationRationaleBothButtonsEndInPlayback() {
        // Denying the permission before launch makes the page show its rationale dialog.
        shadowOf(TestHost.app()).denyPermissions(Manifest.permission.POST_NOTIFICATIONS);
        launch();
        AlertDialog rationale = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("通知权限说明", shadowOf(rationale).getTitle());
        rationale.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestHost.idle();
        TestHost.runStarts(service);
        assertPlaying(true);

        // Clearing the stored flag makes the rationale appear again after restart. Nothing plays
        // until it is answered.
        MMKVUtils.put("notification_permission_requested", false);
        restart();
        assertEquals(0, players().size());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestHost.idle();
        assertEquals(Manifest.permission.POST_NOTIFICATIONS,
                shadowOf(activity.get()).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(TestHost.app()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // Robolectric does not deliver the permission result, so the page's callback is called
        // with request code 1001 and a grant.
        page.onRequestPermissionsResult(1001, new String[]{Manifest.permission.POST_NOTIFICATIONS},
                new int[]{PackageManager.PERMISSION_GRANTED});
        TestHost.runStarts(service);
        assertPlaying(true);
        assertNotNull(shadowOf(service.get()).getLastForegroundNotification());
    }

    private RecyclerView scenes() {
        return page.requireView().findViewById(R.id.recyclerViewImages);
    }

    /** 应用重启：新的服务和新的MainActivity */
    private void restart() {
        // The old service is destroyed before a new one is bound, so later binds reach the new
        // instance.
        activity.pause().stop().destroy();
        service.destroy();
        service = TestHost.bindable(MyPlaySoundService.class);
        launch();
    }

    private BzyMainTimePickerDialog openTimer() {
        page.requireView().findViewById(R.id.tvCloseTime).performClick();
        TestHost.idle();
        return (BzyMainTimePickerDialog) page.getParentFragmentManager().findFragmentByTag("TimePickerDialog");
    }

    /**
     * Clicks the grid item whose label matches; with no match nothing is clicked and the dialog's
     * current choice is confirmed.
     */
    private void preset(String label) {
        Dialog dialog = openTimer().getDialog();
        GridView grid = dialog.findViewById(R.id.gridView);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (label.equals(grid.getAdapter().getItem(i))) {
                grid.performItemClick(null, i, i);
            }
        }
        dialog.findViewById(R.id.btnConfirm).performClick();
        TestHost.runStarts(service);
    }

    /**
     * Returns the dialog after confirming, so the caller can read its toast or enter new values
     * into it.
     */
    private AlertDialog custom(String minutes) {
        openTimer().getDialog().findViewById(R.id.btnCustom).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(minutes);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        return dialog;
    }

    /** 时钟前进后运行到期的任务（不逐帧运行水波纹动画） */
    private static void advance(long millis) {
        // The extra millisecond moves the clock strictly past the due time; idling then runs the
        // delayed tasks that are due.
        ShadowSystemClock.advanceBy(Duration.ofMillis(millis + 1));
        TestHost.idle();
    }

    /** 服务的关闭时间是操作时刻（应用读墙上时钟）加上给定分钟数 */
    private void assertShutdownAfter(long minutes, Runnable action) {
        // The clock is read before and after the action, and shutdownTime minus the minutes must
        // fall within that window.
        long before = System.currentTimeMillis();
        action.run();
        long from = shutdownTime() - minutes * MINUTE;
        assertTrue(from >= before && from <= System.currentTimeMillis());
    }

    private long shutdownTime() {
        return (Long) serviceField("shutdownTime");
    }

    /** 全部声音与页面（图标、水波纹）同为播放或暂停 */
    private void assertPlaying(boolean playing) {
        SparseArray<MediaPlayer> players = players();
        assertTrue(players.size() > 0);
        for (int i = 0; i < players.size(); i++) {
            assertEquals(playing, players.valueAt(i).isPlaying());
        }
        ImageView icon = page.requireView().findViewById(R.id.iv_playorpause);
        // The icon's drawable resource shows the state: the pause icon while playing and the play
        // icon while stopped.
        assertEquals(playing ? R.drawable.ic_pause : R.drawable.ic_play,
                shadowOf(icon.getDrawable()).getCreatedFromResId());
        for (int id : new int[]{R.id.wave1, R.id.wave2, R.id.wave3}) {
            assertEquals(playing ? View.VISIBLE : View.INVISIBLE, page.requireView().findViewById(id).getVisibility());
        }
    }

    private void launch() {
        activity = Robolectric.buildActivity(MainActivity.class).setup();
        TestHost.idle();
        // The main page is the first fragment that MainActivity adds.
        page = (BzyMainFragment) activity.get().getSupportFragmentManager().getFragments().get(0);
        TestHost.runStarts(service);
    }

    @SuppressWarnings("unchecked")
    private SparseArray<MediaPlayer> players() {
        return (SparseArray<MediaPlayer>) serviceField("players");
    }

    /** 服务把状态放在私有字段里 */
    private Object serviceField(String name) {
        try {
            Field field = MyPlaySoundService.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(service.get());
        } catch (ReflectiveOperationException e) {
            // Reflection failures become assertion failures, so a renamed field shows up as a
            // failed test.
            throw new AssertionError(e);
        }
    }

    private void assertSounds(int[] rawIds, float... volumes) {
        SparseArray<MediaPlayer> players = players();
        // The player count must match exactly, so an extra sound left playing fails the test.
        assertEquals(rawIds.length, players.size());
        for (int i = 0; i < rawIds.length; i++) {
            ShadowMediaPlayer player = shadowOf(players.get(rawIds[i]));
            assertTrue(player.isReallyPlaying());
            // A delta of zero requires the volume to be exactly the scene's value.
            assertEquals(volumes[i], player.getLeftVolume(), 0f);
        }
    }
}
