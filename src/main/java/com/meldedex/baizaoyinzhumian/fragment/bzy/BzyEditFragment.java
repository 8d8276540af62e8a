/*
 * Lets the user edit the sound mix of one scene. It loads the scene's stored sounds from the
 * database, shows a grid of sounds from the first three categories with tabs to switch between
 * them, and adds one volume row per selected sound. Tapping a grid item toggles it, keeping
 * between one and five sounds; each change is sent to MyPlaySoundService as an intent and mirrored
 * in playSounds. Slider changes are sent when the finger lifts. playSounds is written back to the
 * database off the main thread on every onPause, and initData reads sceneId, which XRouter
 * injection fills in.
 */
package com.meldedex.baizaoyinzhumian.fragment.bzy;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.android.material.tabs.TabLayout;
import com.meldedex.baizaoyinzhumian.R;
import com.meldedex.baizaoyinzhumian.adapter.bzy.SoundGridAdapter;
import com.meldedex.baizaoyinzhumian.core.BaseFragment;
import com.meldedex.baizaoyinzhumian.databinding.FragmentBzyEditBinding;
import com.meldedex.baizaoyinzhumian.model.bzy.PlaySound;
import com.meldedex.baizaoyinzhumian.model.bzy.SoundCategory;
import com.meldedex.baizaoyinzhumian.model.bzy.SoundItem;
import com.meldedex.baizaoyinzhumian.service.bzy.MyPlaySoundService;
import com.meldedex.baizaoyinzhumian.utils.XToastUtils;
import com.meldedex.baizaoyinzhumian.utils.bzy.BzyUtil;
import com.meldedex.baizaoyinzhumian.utils.bzy.PlaySoundUtil;
import com.meldedex.baizaoyinzhumian.utils.sqlite.util.BzyDbUtil;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xrouter.annotation.AutoWired;
import com.xuexiang.xrouter.launcher.XRouter;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.actionbar.TitleUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Page(name = "场景编辑")
public class BzyEditFragment extends BaseFragment<FragmentBzyEditBinding> {
    /**
     * Filled from the "mySenceId" argument by the generated injector; 0 means no scene.
     */
    @AutoWired
    int sceneId;

    /**
     * The scene's sounds with their volumes, and the list that gets saved. Every add, remove and
     * volume change must reach it. It stays null when sceneId is 0.
     */
    private List<PlaySound> playSounds;

    public LinearLayout volumeControlsContainer;
    public TabLayout categoryTabs;
    public GridView soundsGrid;

    public List<SoundCategory> categories;
    /**
     * Keyed by category name, which is also the tab text; onTabSelected looks lists up by that
     * text. Holds only the first three categories.
     */
    public Map<String, List<SoundItem>> soundsByCategory;
    /**
     * Passed to the adapter along with the items. toggleSound edits it in place and then calls
     * notifyDataSetChanged so the grid is redrawn.
     */
    public List<SoundItem> selectedSounds;
    public SoundGridAdapter soundGridAdapter;

    @Override
    protected TitleBar getTitleBar() {

        // 设置返回图标的点击事件
        TitleBar titleBar = TitleUtils.addTitleBarDynamic((ViewGroup) getRootView(), getPageTitle(), this::onBackClick);

        // 设置标题栏的背景颜色
        titleBar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));

        return titleBar;
    }

    /**
     * 返回事件
     *
     */
    private void onBackClick(View v) {
        popToBack();
    }

    @NonNull
    @Override
    protected FragmentBzyEditBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentBzyEditBinding.inflate(inflater, container, false);
    }

    /**
     * 暂停时保存数据
     */
    @Override
    public void onPause() {
        super.onPause();
        // Saving on every pause persists the mix both when leaving the page and when the app goes
        // to the background.
        saveSelectedSounds();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initInjector() {
        XRouter.getInstance().inject(this);
    }

    @Override
    protected void initListeners() {
        // 为soundsGrid设置点击事件
        soundsGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 获取被点击的声音项
                SoundItem soundItem = soundGridAdapter.getItem(position);
                toggleSound(soundItem);
            }
        });
    }

    @Override
    protected void initData() {
        // Views must be found before the tab setup below, which adds tabs to categoryTabs, and
        // before initListeners, which sets the grid's click listener.
        volumeControlsContainer = findViewById(R.id.volumeControlsContainer);
        categoryTabs = findViewById(R.id.categoryTabs);
        soundsGrid = findViewById(R.id.soundsGrid);

        // 0 means no scene was passed. Nothing is loaded, and the lists and adapter stay null.
        if(sceneId==0){
            return;
        }
        BzyDbUtil.prepareScene(getContext(), sceneId);
        // 获取当前播放的音乐 playSounds中包含当前音乐
        playSounds = BzyDbUtil.getPlaySounds(getContext(), sceneId);


        // 将播放的音乐保存
        selectedSounds = new ArrayList<>();
        // Rebuilds the selection from the stored rows by sound id, in stored order.
        for (PlaySound playSound : playSounds) {
            SoundItem item = BzyUtil.getSoundItem(playSound.getSoundId());
            selectedSounds.add(item);
        }

        // 初始化声音数据
        loadSoundCategories();

        // 设置类别选项卡
        setupCategoryTabs();

        // The grid opens on the list stored under the name "自然", whichever tab is shown as
        // selected.
        List<SoundItem> naturalSounds = soundsByCategory.get("自然");
        soundGridAdapter = new SoundGridAdapter(getContext(), naturalSounds, selectedSounds);
        soundsGrid.setAdapter(soundGridAdapter);

        // 显示当前音乐
        // 创建新的音量控制组件
        for (PlaySound playSound : playSounds) {
            SoundItem item = BzyUtil.getSoundItem(playSound.getSoundId());
            // Stored volume is a 0–1 fraction. For example, 0.35 becomes progress 35; the cast
            // truncates, so 0.357 also gives 35.
            addVolumeControl(item, (int) (playSound.getVolume() * 100));
        }

    }

    // 加载前三个声音类别和声音项
    private void loadSoundCategories() {
        // Requires at least three categories; with fewer, get(1) or get(2) throws.
        categories = BzyUtil.getSoundCategories();
        soundsByCategory = new HashMap<>();

        SoundCategory category = categories.get(0);
        List<SoundItem> items = BzyUtil.getSoundItemsByCategory(category);
        soundsByCategory.put(category.getName(), items);
        SoundCategory category1 = categories.get(1);
        List<SoundItem> items1 = BzyUtil.getSoundItemsByCategory(category1);
        soundsByCategory.put(category1.getName(), items1);
        SoundCategory category2 = categories.get(2);
        List<SoundItem> items2 = BzyUtil.getSoundItemsByCategory(category2);
        soundsByCategory.put(category2.getName(), items2);
    }

    // 为选项卡设置点击监听器
    private void setupCategoryTabs() {
        // Tab texts equal the map keys, which the listener depends on. Adding the first tab to an
        // empty TabLayout selects it before the listener below is attached, so no onTabSelected
        // call fires for it.
        categoryTabs.addTab(categoryTabs.newTab().setText(categories.get(0).getName()));
        categoryTabs.addTab(categoryTabs.newTab().setText(categories.get(1).getName()));
        categoryTabs.addTab(categoryTabs.newTab().setText(categories.get(2).getName()));

        categoryTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                String categoryName = tab.getText().toString();
                List<SoundItem> items = soundsByCategory.get(categoryName);
                // Tapping the tab that is already selected does nothing, since onTabReselected is
                // empty.
                soundGridAdapter.setItems(items);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    // 切换声音（添加/移除）
    private void toggleSound(SoundItem soundItem) {
        // The last remaining sound cannot be removed. With one sound selected, tapping it only
        // shows a toast.
        if (selectedSounds.contains(soundItem)) {
            if (selectedSounds.size() <= 1) {
                XToastUtils.showNormal("请至少保留一个！");
                return;
            }

            // 移除声音并更新 UI
            selectedSounds.remove(soundItem);
            // The row, the service and playSounds are updated together so the UI, playback and
            // saved data stay in step.
            removeVolumeControl(soundItem);

            // 通知服务停止声音
            startRemoveSoundService(soundItem.getSoundResId());

            // 更新播放声音列表
            PlaySoundUtil.removePlaySound(playSounds, soundItem.getId());

        } else {
            // With five sounds selected, tapping a sixth only shows a toast and nothing else
            // changes.
            if (selectedSounds.size() < 5) { // 限制最多 5 个声音
                // 添加声音并更新 UI
                selectedSounds.add(soundItem);
                addVolumeControl(soundItem, 50); // 默认音量 50%

                // 通知服务播放声音
                startAddSoundService(soundItem.getSoundResId(), 0.5f);

                // 更新播放声音列表
                PlaySoundUtil.addPlaySound(playSounds, soundItem.getId(), sceneId);

            } else {
                XToastUtils.showNormal("最多只能添加5个！");
            }
        }

        // 更新 GridView 的 UI 显示
        soundGridAdapter.notifyDataSetChanged();
    }

    // 添加新的音量控制
    private void addVolumeControl(SoundItem soundItem, int volumeValue) {
        // 创建新的音量控制组件
        View volumeControl = LayoutInflater.from(getContext())
                .inflate(R.layout.layout_bzy_edit_volume_control_item, volumeControlsContainer, false);

        ImageView soundIcon = volumeControl.findViewById(R.id.soundIcon);
        TextView soundName = volumeControl.findViewById(R.id.soundName);
        SeekBar volumeSeekBar = volumeControl.findViewById(R.id.volumeSeekBar);

        soundIcon.setImageResource(soundItem.getIconResId());
        soundName.setText(soundItem.getName());
        // The conversion in onStopTrackingTouch treats progress as 0–100, so this value is on the
        // same scale as the stored volume times 100.
        volumeSeekBar.setProgress(volumeValue);

        // 滑动监听
        volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Sent only when the finger lifts, so a drag produces one intent, not one per
                // step. For example, progress 75 sends volume 0.75.
                float volume = seekBar.getProgress() / 100.0f;
                startUpdateVolumeService(soundItem.getSoundResId(), volume);

                // 更新数据用于持久化存储数据
                PlaySound playSound = PlaySoundUtil.findPlaySound(playSounds, soundItem.getId());
                // Null when no PlaySound has this sound id. Then only playback changes and the new
                // volume is not saved.
                if (playSound != null) {
                    playSound.setVolume(seekBar.getProgress() / 100.0f);
                }
            }
        });

        // 用声音项标记音量控制项，便于移除
        volumeControl.setTag(soundItem);
        // The tag holds the SoundItem so removeVolumeControl can find this row later.
        volumeControlsContainer.addView(volumeControl);
    }

    // 移除音量控制
    private void removeVolumeControl(SoundItem soundItem) {
        for (int i = 0; i < volumeControlsContainer.getChildCount(); i++) {
            View child = volumeControlsContainer.getChildAt(i);
            // Matches by reference (==), not equals, so the tag must be the very same SoundItem
            // object. Only the first match is removed.
            if (child.getTag() == soundItem) {
                volumeControlsContainer.removeViewAt(i);
                break;
            }
        }
    }

    // 启动添加声音服务
    private void startAddSoundService(int soundResId, float volume) {
        // The three service starters differ only in their action and extras. From API 26 on they
        // use startForegroundService, which requires the service to call startForeground shortly
        // after it starts.
        Intent serviceIntent = new Intent(getContext(), MyPlaySoundService.class);
        serviceIntent.setAction("ACTION_ADD_SOUND");
        serviceIntent.putExtra("SOUND_RES_ID", soundResId);
        serviceIntent.putExtra("VOLUME", volume);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getActivity().startForegroundService(serviceIntent);
        } else {
            getActivity().startService(serviceIntent);
        }
    }

    // 启动移除声音服务
    private void startRemoveSoundService(int soundResId) {
        Intent serviceIntent = new Intent(getContext(), MyPlaySoundService.class);
        serviceIntent.setAction("ACTION_REMOVE_SOUND");
        serviceIntent.putExtra("SOUND_RES_ID", soundResId);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getActivity().startForegroundService(serviceIntent);
        } else {
            getActivity().startService(serviceIntent);
        }
    }

    // 启动更新音量服务
    private void startUpdateVolumeService(int soundResId, float volume) {
        Intent serviceIntent = new Intent(getContext(), MyPlaySoundService.class);
        serviceIntent.setAction("ACTION_UPDATE_VOLUME");
        serviceIntent.putExtra("SOUND_RES_ID", soundResId);
        serviceIntent.putExtra("VOLUME", volume);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getActivity().startForegroundService(serviceIntent);
        } else {
            getActivity().startService(serviceIntent);
        }
    }

    // 保存用户选择的声音到数据库
    private void saveSelectedSounds() {
        // Runs off the main thread, on a copy of the list: taps on this page go on changing
        // playSounds meanwhile. The scene's rows are replaced wholesale in one transaction, so a
        // failed save keeps the old rows.
        // The application context is taken here: the page may be gone before the thread runs.
        if (playSounds == null) {
            return; // 没有场景时没有加载任何声音
        }
        final Context context = getContext().getApplicationContext();
        final List<PlaySound> sounds = new ArrayList<>(playSounds);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try{
                    BzyDbUtil.savePlaySounds(context, sceneId, sounds);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }).start();
    }

}
