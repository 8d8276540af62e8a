/*
 * Shows a horizontal list of scenes read from the database and plays the selected scene's sounds
 * through MyPlaySoundService. Selecting a scene, or restoring the last selection at startup, loads
 * the scene image, handles the Android 13+ notification-permission prompt, and then sends the
 * scene's sound resource IDs and volumes to the service as a start intent. Play/pause and the
 * sleep-timer deadline are also sent as intent actions. Playback state comes back as a
 * PlaybackStateEvent over EventBus and switches the play icon and the wave animation. initData
 * binds the service and registers with EventBus, and onDestroy undoes both.
 */
package com.meldedex.baizaoyinzhumian.fragment.bzy;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.meldedex.baizaoyinzhumian.R;
import com.meldedex.baizaoyinzhumian.adapter.bzy.ImageAdapter;
import com.meldedex.baizaoyinzhumian.core.BaseFragment;
import com.meldedex.baizaoyinzhumian.databinding.FragmentBzyMainBinding;
import com.meldedex.baizaoyinzhumian.model.bzy.MySence;
import com.meldedex.baizaoyinzhumian.model.bzy.PlaySound;
import com.meldedex.baizaoyinzhumian.model.bzy.PlaybackStateEvent;
import com.meldedex.baizaoyinzhumian.service.bzy.MyPlaySoundService;
import com.meldedex.baizaoyinzhumian.utils.MMKVUtils;
import com.meldedex.baizaoyinzhumian.utils.bzy.BzyUtil;
import com.meldedex.baizaoyinzhumian.utils.sqlite.util.BzyDbUtil;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.DialogLoader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 场景
 */
@Page(name = "场景")
public class BzyMainFragment extends BaseFragment<FragmentBzyMainBinding> implements ImageAdapter.OnImageClickListener {
    /**
     * Gates every Log call in this class, so none of them run while it is false.
     */
    private static final Boolean DEBUG_LOG = false;

    private MyPlaySoundService playService;
    private boolean serviceBound = false;
    /**
     * Set once, when the fragment is constructed: now plus 10,800,000 ms (3 h). It is resent with
     * every scene start and is replaced only when a time is picked in the timer dialog.
     */
    private long shutdownTime = System.currentTimeMillis() + 3 * 60 * 60 * 1000; // 初始为3小时后关闭

    private ImageAdapter imageAdapter;
    private List<MySence> scenes;

    private MySence currentScene;//当前选中的场景


    private ImageView wave1View, wave2View, wave3View;
    private Animation wave1Animation, wave2Animation, wave3Animation;
    private boolean wavesShowing = false; //水波纹动画是否正在显示中

    /**
     * The binding fills playService and serviceBound, but the calls below control playback through
     * start intents, not through this binder.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            MyPlaySoundService.LocalBinder binder = (MyPlaySoundService.LocalBinder) service;
            playService = binder.getService();
            serviceBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            serviceBound = false;
            playService = null;
        }
    };

    //播放/暂停
    private void sendPlayPauseAction() {
        // A toggle only: it carries no sound list, so the service must already hold one from an
        // earlier ACTION_PLAY_SOUNDS.
        Intent intent = new Intent(getContext(), MyPlaySoundService.class);
        intent.setAction("ACTION_PLAY_PAUSE");
        // From Android 8 a background-started service must be launched this way and is expected to
        // promote itself to the foreground shortly after.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getActivity().startForegroundService(intent);
        } else {
            getActivity().startService(intent);
        }
    }

    //播放当前白噪音场景
    private void startPlayingScenes() {
        //查询当前场景的声音列表
        List<PlaySound> playSounds = BzyDbUtil.getPlaySounds(getContext(), currentScene.getId());
        // 准备传递给Service的数据
        ArrayList<Integer> soundResIds = new ArrayList<>(); // 声音的资源ID列表
        // soundResIds and volumes are parallel, index for index. For example, two PlaySound rows
        // give two resource IDs and a volumes array of length 2.
        float[] volumes = new float[playSounds.size()]; // 每个声音的音量
        for (int i = 0; i < playSounds.size(); i++) {
            PlaySound playSound = playSounds.get(i);
            // The stored sound ID is mapped to a raw resource through BzyUtil; only the resource
            // ID crosses to the service.
            soundResIds.add(BzyUtil.getSoundItem(playSound.getSoundId()).getSoundResId());
            volumes[i] = playSound.getVolume(); // 音量
        }

        // 启动或更新Service播放列表
        Intent intent = new Intent(getContext(), MyPlaySoundService.class);
        intent.setAction("ACTION_PLAY_SOUNDS");
        intent.putIntegerArrayListExtra("SOUND_RES_IDS", soundResIds);
        intent.putExtra("VOLUMES", volumes);
        // The current deadline goes with every scene start, so switching scenes keeps the timer
        // the user last picked.
        intent.putExtra("SHUTDOWN_TIME", shutdownTime); // 传递定时关闭时间
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getActivity().startForegroundService(intent);
        } else {
            getActivity().startService(intent);
        }

    }

    //告知Service改变停止时间 入参：停止时间
    private void sendShutdownTime(long shutdownTime) {
        Intent intent = new Intent(getContext(), MyPlaySoundService.class);
        intent.setAction("ACTION_SET_SHUTDOWN_TIME");
        intent.putExtra("SHUTDOWN_TIME", shutdownTime);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getActivity().startForegroundService(intent);
        } else {
            getActivity().startService(intent);
        }
    }

    // 检查通知权限状态
    private boolean hasNotificationPermission() {
        // Before Android 13, POST_NOTIFICATIONS is granted at install, so no runtime check is
        // needed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            // Android 13以下版本不需要动态申请通知权限
            return true;
        }

        return ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.POST_NOTIFICATIONS)
                == PackageManager.PERMISSION_GRANTED;
    }

    //授予通知权限
    private void onGrantNotificationClicked(DialogInterface dialog, int which) {
        // The result arrives in onRequestPermissionsResult under code 1001, which then starts
        // playback.
        requestNotificationPermission();
        dialog.dismiss();
    }

    //跳过通知权限
    private void onSkipNotificationClicked(DialogInterface dialog, int which) {
        // 用户选择跳过通知权限，直接开始播放
        startPlayback();
        Toast.makeText(requireContext(),
                "已跳过通知权限，您可以在手机的设置中手动开启",
                Toast.LENGTH_LONG).show();
        dialog.dismiss();
    }

    /**
     * Every call restarts the service with the current scene's list, so each scene click replaces
     * what was playing.
     */
    private void startPlayback() {
        // 开始播放白噪音
        startPlayingScenes();

        // 更新界面
        binding.ivPlayorpause.setImageResource(R.drawable.ic_pause);
        // Guarded by wavesShowing, so calling it again while a later PlaybackStateEvent also
        // reports playing does not restart the animations.
        showWaves();
    }

    // 请求通知权限
    private void requestNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Android 13+需要动态申请通知权限
            requestPermissions(
                    new String[]{Manifest.permission.POST_NOTIFICATIONS},
                    1001); // requestCode
        } else {
            // Android 13以下版本可以直接播放
            startPlayback();
        }
    }

    // 检查是否是第一次请求通知权限
    private boolean isFirstNotificationRequest() {
        // Before Android 13 this returns false without touching storage, so the flag is never
        // written on those versions.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return false; // Android 13以下版本不需要通知权限
        }

        // 使用MMKV记录是否请求过通知权限
        boolean hasRequested = MMKVUtils.getBoolean("notification_permission_requested", false);
        // The check also records the request. The first call on Android 13+ writes the flag and
        // returns true, and later calls read it back and return false. The rationale dialog is
        // therefore offered only once.
        if (!hasRequested) {
            MMKVUtils.put("notification_permission_requested", true);
            return true;
        }
        return false;
    }

    // 显示通知权限说明对话框
    private void showNotificationRationale() {
        // Defensive path: callers reach here only on Android 13+, but on older versions it falls
        // straight through to playback.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            startPlayback();
            return;
        }


        DialogLoader.getInstance().showConfirmDialog(requireContext(),
                "通知权限说明",
                "为了在后台播放白噪音时显示控制通知，" +
                        "需要您授权通知权限。授权后您可以：\n" +
                        "• 在通知栏查看播放状态\n" +
                        "• 快速回到应用\n\n" +
                        "授权后您可以随时在手机的设置中关闭。",
                "立即授权",
                (dialog, which) -> onGrantNotificationClicked(dialog, which),
                "暂不授权",
                (dialog, which) -> onSkipNotificationClicked(dialog, which));
    }


    /**
     * Views and animations are assigned in initData before the first onImageClick, which can reach
     * this method.
     */
    private void showWaves() {
        if (!wavesShowing) {
            wave1View.setVisibility(View.VISIBLE);
            wave2View.setVisibility(View.VISIBLE);
            wave3View.setVisibility(View.VISIBLE);
            wave1View.startAnimation(wave1Animation);
            wave2View.startAnimation(wave2Animation);
            wave3View.startAnimation(wave3Animation);
            wavesShowing = true;
        }

    }

    private void hideWaves() {
        // clearAnimation comes before hiding so that the repeating animations stop rather than run
        // on invisible views.
        if (wavesShowing) {
            wave1View.clearAnimation();
            wave2View.clearAnimation();
            wave3View.clearAnimation();
            wave1View.setVisibility(View.INVISIBLE);
            wave2View.setVisibility(View.INVISIBLE);
            wave3View.setVisibility(View.INVISIBLE);
            wavesShowing = false;
        }

    }

    @Override
    public void onImageClick(final MySence mySence, int position) {
        // The position is persisted so that initData can scroll to it and re-select the same scene
        // on the next launch.
        MMKVUtils.put("mySencePosition", position);
        //记录当前选中场景
        this.currentScene = mySence;

        // The same drawable is loaded twice: once circle-cropped into the selection badge, once
        // uncropped as the full background.
        int imageResId = BzyUtil.getImageItem(mySence.getImageId()).getImageResId();

        Glide.with(this) // this表示Fragment
                .load(imageResId)
                .apply(RequestOptions.bitmapTransform(new CircleCrop())) // 设置CircleCrop转换
                .into(binding.ivSelected);

        Glide.with(this) // this表示Fragment
                .load(imageResId)
                .into(binding.ivBackground);

        // 检查是否有通知权限
        if (!hasNotificationPermission()) {
            // 如果没有权限，检查是否是第一次请求
            if (isFirstNotificationRequest()) {
                // 第一次请求，显示权限说明
                showNotificationRationale();
            } else {
                // 不是第一次，直接开始播放（不请求权限）
                startPlayback();
            }
        } else {
            // 有通知权限，直接开始播放
            startPlayback();
        }
    }

    @NonNull
    @Override
    protected FragmentBzyMainBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentBzyMainBinding.inflate(inflater, container, false);
    }

    @Override
    protected TitleBar getTitleBar() {
        return null;
    }

    @Override
    public void onDestroy() {
        if (DEBUG_LOG) {
            Log.e("BzyMainFragment", "onDestroy()");
        }
        super.onDestroy();
        // 释放资源，解除绑定
        // bindService in initData registered the connection, whether or not it has connected.
        getContext().unbindService(serviceConnection);
        serviceBound = false;
        // 注销 EventBus
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so the handler can touch binding views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlaybackStateEvent(PlaybackStateEvent event) {
        if (DEBUG_LOG) {
            Log.e("BzyMainFragment", "onPlaybackStateEvent() event.playing:" + event.playing);
        }
        // 处理接收到的播放状态事件
        if (event.playing) {
            // 如果正在播放，更新 UI 显示暂停按钮等
            binding.ivPlayorpause.setImageResource(R.drawable.ic_pause);
            showWaves();

        } else {
            // 如果没有播放，更新 UI 显示播放按钮等
            binding.ivPlayorpause.setImageResource(R.drawable.ic_play);
            hideWaves();

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // 1001 matches the code passed in requestNotificationPermission.
        if (requestCode == 1001) { // 通知权限请求码
            // grantResults can be empty when the request is interrupted, so an empty array is
            // treated like a denial.
            if (grantResults.length > 0 &&
                    grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 用户授予了通知权限，开始播放
                if (DEBUG_LOG) {
                    Log.d("BzyMainFragment", "通知权限已授权");
                }
                startPlayback();
            } else {
                // 用户拒绝了通知权限，仍然开始播放
                if (DEBUG_LOG) {
                    Log.d("BzyMainFragment", "通知权限被拒绝");
                }
                // Both branches start playback; the outcome only decides whether the skip toast is
                // shown.
                startPlayback();
                Toast.makeText(requireContext(),
                        "已跳过通知权限，您可以在手机的设置中手动开启",
                        Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onResume() {
        if (DEBUG_LOG) {
            Log.e("BzyMainFragment", "onResume()");
        }
        super.onResume();
    }

    @Override
    public void onStart() {
        if (DEBUG_LOG) {
            Log.e("BzyMainFragment", "onStart()");
        }
        super.onStart();
    }

    @Override
    public void onStop() {
        if (DEBUG_LOG) {
            Log.e("BzyMainFragment", "onStop()");
        }
        super.onStop();
    }

    @Override
    protected void initListeners() {
        //编辑界面
        binding.ivEditBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // currentScene is always set by the time a click can happen, because initData
                // selects a scene before returning.
                BzyMainFragment.this.openPage(BzyEditFragment.class, "mySenceId", currentScene.getId());
            }
        });
        // 播放/暂停
        binding.ivPlayOrPauseBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendPlayPauseAction();
            }
        });
        // 定时关闭
        binding.tvCloseTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog per click; the anonymous listener writes back into this fragment's
                // shutdownTime.
                BzyMainTimePickerDialog dialog = new BzyMainTimePickerDialog();
                dialog.setTimeSelectListener(new BzyMainTimePickerDialog.TimeSelectListener() {
                    @Override
                    public void onTimeSelected(int minutes) {
                        // 处理选择的时间
                        Toast.makeText(getContext(), minutes + "分钟后将停止播放！", Toast.LENGTH_LONG).show();
                        // 获取当前系统时间并转换为毫秒
                        long currentSystemTime = System.currentTimeMillis();
                        // 将传入的分钟数转换为毫秒
                        long minutesInMillis = minutes * 60 * 1000;
                        // 将系统当前时间戳与传入的分钟数转换为毫秒的结果相加
                        shutdownTime = currentSystemTime + minutesInMillis;
                        // Only the deadline is sent; the service keeps whatever it is playing.
                        sendShutdownTime(shutdownTime);
                    }
                });
                dialog.show(getParentFragmentManager(), "TimePickerDialog");
            }
        });
    }

    @Override
    protected void initData() {
        if (DEBUG_LOG) {
            Log.e("BzyMainFragment", "initViews()");
        }
        // 绑定服务;用于播放、暂停、定时关闭等
        Intent intent = new Intent(getContext(), MyPlaySoundService.class);
        // BIND_AUTO_CREATE creates the service if needed. The connection object is what onDestroy
        // later unbinds.
        getContext().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);

        // 注册 EventBus
        EventBus.getDefault().register(this);

        wave1View = binding.wave1;
        wave2View = binding.wave2;
        wave3View = binding.wave3;
        // 加载动画资源文件
        wave1Animation = AnimationUtils.loadAnimation(getContext(), R.anim.bzy_wave1_animation);
        wave2Animation = AnimationUtils.loadAnimation(getContext(), R.anim.bzy_wave2_animation);
        wave3Animation = AnimationUtils.loadAnimation(getContext(), R.anim.bzy_wave3_animation);

        //列出场景列表
        scenes = BzyDbUtil.getAllScenes(getContext());

        imageAdapter = new ImageAdapter(getContext(), scenes, this); // this 作为点击监听器
        binding.recyclerViewImages.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        binding.recyclerViewImages.setAdapter(imageAdapter);

        //定位到上次选中的场景位置
        int mySencePosition = MMKVUtils.getInt("mySencePosition", 0);
        binding.recyclerViewImages.scrollToPosition(mySencePosition);
        // Re-selecting the stored scene also starts its playback, through the same permission flow
        // as a user tap.
        this.onImageClick(scenes.get(mySencePosition), mySencePosition);
    }


}
