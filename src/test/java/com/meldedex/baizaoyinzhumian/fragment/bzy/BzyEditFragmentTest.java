/*
 * Drives the scene editor end to end. MainActivity opens with the real service and database, the
 * edit button's started intent is turned into a BaseActivity, and the hosted BzyEditFragment is
 * taken from it. Taps, tab switches and seek-bar drags go through the page's own widgets. Volume
 * rows and grid marks are read back from the views, the service's players through reflection, and
 * saved rows from the database. The service only sees each change after runStarts delivers the
 * queued intents.
 */
package com.meldedex.baizaoyinzhumian.fragment.bzy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.media.MediaPlayer;
import android.util.SparseArray;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meldedex.baizaoyinzhumian.R;
import com.meldedex.baizaoyinzhumian.TestHost;
import com.meldedex.baizaoyinzhumian.activity.MainActivity;
import com.meldedex.baizaoyinzhumian.core.BaseActivity;
import com.meldedex.baizaoyinzhumian.model.bzy.PlaySound;
import com.meldedex.baizaoyinzhumian.service.bzy.MyPlaySoundService;
import com.meldedex.baizaoyinzhumian.utils.SettingUtils;
import com.meldedex.baizaoyinzhumian.utils.sqlite.util.BzyDbUtil;
import com.xuexiang.xpage.core.PageOption;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.TreeMap;

/**
 * The scene editor opened from the scene page's edit button, with the real service and database.
 */
@RunWith(RobolectricTestRunner.class)
public class BzyEditFragmentTest {

    private ServiceController<MyPlaySoundService> service;
    private ActivityController<MainActivity> main;
    private ActivityController<BaseActivity> editor;
    private BzyEditFragment page;

    /**
     * The service must be bindable before MainActivity is built, and privacy must be agreed so the
     * main page is the one that opens.
     */
    @Before
    public void setUp() {
        TestHost.prepare();
        service = TestHost.bindable(MyPlaySoundService.class);
        SettingUtils.setIsAgreePrivacy(true);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        TestHost.idle();
        // 场景页打开时播放上次的场景（场景1）
        TestHost.runStarts(service);
    }

    @Test
    public void opensSceneOneWithItsRowsTabsAndMarks() {
        openEditor();
        assertEquals("场景编辑", text("场景编辑").getText().toString());
        // Progress is the service volume times 100, so the scene's 0.5 and 0.1 show as 50 and 10.
        assertEquals("雨声绵绵=50 虫声唧唧=10", rows());
        assertEquals(3, page.categoryTabs.getTabCount());
        assertEquals("自然", page.categoryTabs.getTabAt(0).getText().toString());
        assertEquals("动物", page.categoryTabs.getTabAt(1).getText().toString());
        assertEquals("物品", page.categoryTabs.getTabAt(2).getText().toString());
        assertEquals("雨声绵绵", name(0));
        // A selected grid item shows its mark through the activated state. Only the first nature
        // sound is part of scene 1.
        assertTrue(grid().getChildAt(0).isActivated());
        assertFalse(grid().getChildAt(1).isActivated());

        // Changing the tab reloads the grid with that category. The first animal sound is the
        // scene's second sound, so it is marked.
        page.categoryTabs.getTabAt(1).select();
        TestHost.idle();
        assertEquals("虫声唧唧", name(0));
        assertTrue(grid().getChildAt(0).isActivated());
        assertFalse(grid().getChildAt(1).isActivated());

        text("返回").performClick();
        TestHost.idle();
        assertTrue(editor.get().isFinishing());
    }

    @Test
    public void tapsAddAndRemoveSoundsWithinOneToFive() throws Exception {
        openEditor();
        // 未选的雨敲窗棂：加一行50，服务以0.5播放
        tap(1);
        assertEquals("雨声绵绵=50 虫声唧唧=10 雨敲窗棂=50", rows());
        assertTrue(marked(1));
        // The tap only queued a start intent; the service plays the new sound once that intent is
        // run.
        TestHost.runStarts(service);
        assertEquals(sounds(R.raw.yu_sheng_mian_mian, 0.5f, R.raw.chong_sheng_ji_ji, 0.1f,
                R.raw.yu_qiao_chuang_ling, 0.5f), playing());

        // 已选的雨声绵绵：去掉它的行，服务停掉它
        MediaPlayer rain = players().get(R.raw.yu_sheng_mian_mian);
        tap(0);
        assertEquals("虫声唧唧=10 雨敲窗棂=50", rows());
        assertFalse(marked(0));
        TestHost.runStarts(service);
        assertFalse(rain.isPlaying());
        assertNull(players().get(R.raw.yu_sheng_mian_mian));

        // 第六个被拒
        tap(2);
        tap(3);
        tap(4);
        TestHost.runStarts(service);
        // Scene 1 now holds 虫声唧唧 and 雨敲窗棂 plus items 2, 3 and 4, which makes five players.
        assertEquals(5, players().size());
        tap(5);
        assertEquals("最多只能添加5个！", ShadowToast.getTextOfLatestToast());
        assertEquals(5, rows().split(" ").length);
        assertFalse(marked(5));
        // A refused add leaves nothing queued for the service.
        assertNull(shadowOf(TestHost.app()).getNextStartedService());

        // 最后一个不能去掉
        tap(1);
        tap(2);
        tap(3);
        tap(4);
        assertEquals("虫声唧唧=10", rows());
        tapIn(1, 0);
        assertEquals("请至少保留一个！", ShadowToast.getTextOfLatestToast());
        assertEquals("虫声唧唧=10", rows());
        TestHost.runStarts(service);
        assertEquals(sounds(R.raw.chong_sheng_ji_ji, 0.1f), playing());
    }

    @Test
    public void draggingAVolumeBarSetsTheServiceVolume() throws Exception {
        openEditor();
        // Row 1 is 虫声唧唧; a progress of 35 reaches the service as volume 0.35.
        drag(1, 35);
        TestHost.runStarts(service);
        assertEquals(sounds(R.raw.yu_sheng_mian_mian, 0.5f, R.raw.chong_sheng_ji_ji, 0.35f), playing());
    }

    /** 已加载的声音再加一次：旧播放器先释放，不留在后台播放 */
    @Test
    public void addingALoadedSoundAgainReleasesItsOldPlayer() throws Exception {
        // This talks to the service directly, with no editor open; the rain player was made when
        // setUp played scene 1.
        MediaPlayer rain = players().get(R.raw.yu_sheng_mian_mian);
        service.withIntent(new Intent("ACTION_ADD_SOUND").putExtra("SOUND_RES_ID", R.raw.yu_sheng_mian_mian)
                .putExtra("VOLUME", 0.3f)).startCommand(0, 9);
        assertFalse(rain.isPlaying());
        assertEquals(sounds(R.raw.yu_sheng_mian_mian, 0.3f, R.raw.chong_sheng_ji_ji, 0.1f), playing());
    }

    /** 没有场景id也能打开和离开：空的页面，不写入 */
    @Test
    public void opensAndLeavesWithoutASceneId() {
        // Opening the page with no scene id shows an empty editor with no rows.
        PageOption.to(BzyEditFragment.class).open(main.get());
        editor = Robolectric.buildActivity(BaseActivity.class, shadowOf(TestHost.app()).getNextStartedActivity()).setup();
        TestHost.idle();
        page = (BzyEditFragment) editor.get().getSupportFragmentManager().getFragments().get(0);
        assertTrue(text("场景编辑").isShown());
        assertEquals("", rows());
        // Going through pause, stop and destroy runs the leave path with no scene to save.
        editor.pause().stop().destroy();
    }

    /** 旋转屏幕：页面在同一容器中恢复，各音量条仍是各自声音的音量 */
    @Test
    public void recreatedEditorShowsEachBarAtItsOwnVolume() throws Exception {
        openEditor();
        drag(1, 35);
        Bundle state = new Bundle();
        editor.pause();
        // 暂停时后台保存：等它写完再重建，重建的页面从数据库读行
        for (int i = 0; i < 250 && !saved(1).equals("1=0.5 101=0.35"); i++) {
            Thread.sleep(20);
        }
        // State is saved after pause and before stop, the same order the platform uses when
        // rotating.
        editor.saveInstanceState(state).stop().destroy();
        // Reusing the old intent keeps the same scene id, and setup(state) restores the fragment
        // from the bundle.
        editor = Robolectric.buildActivity(BaseActivity.class, editor.getIntent()).setup(state);
        TestHost.idle();
        page = (BzyEditFragment) editor.get().getSupportFragmentManager().getFragments().get(0);
        assertTrue(page.getView().isShown());
        assertTrue(text("场景编辑").isShown());
        assertEquals("雨声绵绵=50 虫声唧唧=35", rows());
    }

    /**
     * 离开时整场替换：新加的行（id为0）和原有的行都按声音id找到
     */
    @Test
    public void leavingSavesTheSceneAndTheSceneThenPlaysIt() throws Exception {
        // Scene 2 is recorded first to show that saving scene 1 leaves it untouched.
        String sceneTwo = saved(2);
        openEditor();
        // tap(1) adds 雨敲窗棂 at 50, drag moves its new row 2 to 80, and tapIn removes 虫声唧唧. That
        // leaves 50 and 80, stored as 0.5 and 0.8.
        tap(1);
        drag(2, 80);
        tapIn(1, 0);
        text("返回").performClick();
        TestHost.idle();
        editor.pause().stop().destroy();
        TestHost.idle();

        // 后台线程保存：最多等5秒
        for (int i = 0; i < 250 && !saved(1).equals("1=0.5 2=0.8"); i++) {
            Thread.sleep(20);
        }
        assertEquals("1=0.5 2=0.8", saved(1));
        assertEquals(sceneTwo, saved(2));

        // 回到场景页：先选场景2，再选场景1
        chooseScene(1);
        chooseScene(0);
        assertEquals(sounds(R.raw.yu_sheng_mian_mian, 0.5f, R.raw.yu_qiao_chuang_ling, 0.8f), playing());
    }

    /**
     * Robolectric records the started intent but does not launch it, so the editor activity is
     * built by hand from that intent.
     */
    private void openEditor() {
        main.get().findViewById(R.id.iv_edit_background).performClick();
        TestHost.idle();
        Intent intent = shadowOf(TestHost.app()).getNextStartedActivity();
        editor = Robolectric.buildActivity(BaseActivity.class, intent).setup();
        TestHost.idle();
        page = (BzyEditFragment) editor.get().getSupportFragmentManager().getFragments().get(0);
    }

    private GridView grid() {
        return page.soundsGrid;
    }

    private String name(int position) {
        // Only reads a child that is laid out; items off screen have no child view.
        return ((TextView) grid().getChildAt(position).findViewById(R.id.tv_name)).getText().toString();
    }

    /** 网格项是否标记为已选（项的视图由适配器给出，不论是否在屏幕内） */
    private boolean marked(int position) {
        // Asking the adapter for a fresh view with a null convertView works for positions the grid
        // has not laid out, such as item 5.
        return grid().getAdapter().getView(position, null, grid()).isActivated();
    }

    private void tap(int position) {
        // Going through performItemClick sends the click to the grid's item click listener, just
        // as a user tap would.
        grid().performItemClick(grid().getChildAt(position), position, grid().getItemIdAtPosition(position));
        TestHost.idle();
    }

    private void tapIn(int tab, int position) {
        page.categoryTabs.getTabAt(tab).select();
        TestHost.idle();
        tap(position);
    }

    /** 音量行：名称=进度 */
    private String rows() {
        // Rows are read in the order of the container's children, which is the order the page
        // added them.
        LinearLayout container = page.volumeControlsContainer;
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < container.getChildCount(); i++) {
            View row = container.getChildAt(i);
            rows.append(i == 0 ? "" : " ")
                    .append(((TextView) row.findViewById(R.id.soundName)).getText())
                    .append('=').append(((SeekBar) row.findViewById(R.id.volumeSeekBar)).getProgress());
        }
        return rows.toString();
    }

    /** 拖动第row行的音量条到progress，松手 */
    private void drag(int row, int progress) {
        SeekBar bar = page.volumeControlsContainer.getChildAt(row).findViewById(R.id.volumeSeekBar);
        SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
        // setProgress does not start a touch, so the stop-tracking callback, where the page acts
        // on the change, is called by hand.
        bar.setProgress(progress);
        listener.onStopTrackingTouch(bar);
        TestHost.idle();
    }

    private TextView text(String text) {
        ArrayList<View> found = new ArrayList<>();
        editor.get().getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Returns the first match; if no view has the text, get(0) throws.
        return (TextView) found.get(0);
    }

    private void chooseScene(int position) {
        RecyclerView scenes = main.get().findViewById(R.id.recyclerViewImages);
        // The holder is null unless that position is laid out; positions 0 and 1 are on screen
        // here.
        scenes.findViewHolderForAdapterPosition(position).itemView.performClick();
        TestHost.idle();
        TestHost.runStarts(service);
    }

    /** 场景在t_bzy_playsound中的行：声音id=音量 */
    private String saved(int sceneId) {
        StringBuilder rows = new StringBuilder();
        for (PlaySound sound : BzyDbUtil.getPlaySounds(TestHost.app(), sceneId)) {
            // Every row read for a scene must carry that scene's id; a stray row fails the test.
            assertEquals(sceneId, sound.getSceneId());
            rows.append(rows.length() == 0 ? "" : " ").append(sound.getSoundId()).append('=').append(sound.getVolume());
        }
        return rows.toString();
    }

    @SuppressWarnings("unchecked")
    private SparseArray<MediaPlayer> players() throws Exception {
        // The service keeps its players in a private field, so it is read through reflection.
        Field field = MyPlaySoundService.class.getDeclaredField("players");
        field.setAccessible(true);
        return (SparseArray<MediaPlayer>) field.get(service.get());
    }

    /**
     * Arguments come in resource id and volume pairs; an odd count runs past the array, and a
     * wrong type fails the cast.
     */
    private TreeMap<Integer, Float> sounds(Object... resIdsAndVolumes) {
        TreeMap<Integer, Float> sounds = new TreeMap<>();
        for (int i = 0; i < resIdsAndVolumes.length; i += 2) {
            sounds.put((Integer) resIdsAndVolumes[i], (Float) resIdsAndVolumes[i + 1]);
        }
        return sounds;
    }

    /** 正在播放的声音：资源id=音量 */
    private TreeMap<Integer, Float> playing() throws Exception {
        TreeMap<Integer, Float> playing = new TreeMap<>();
        SparseArray<MediaPlayer> players = players();
        for (int i = 0; i < players.size(); i++) {
            if (players.valueAt(i).isPlaying()) {
                // The left volume stands for the whole volume. The TreeMap keeps entries ordered
                // by resource id, so equals compares the contents regardless of the order players
                // were added.
                playing.put(players.keyAt(i), shadowOf(players.valueAt(i)).getLeftVolume());
            }
        }
        return playing;
    }
}
