/*
 * Demo page that drives a sound-playing service in two ways: started-service intents carrying an
 * action string, and direct calls on the service object obtained through a local binder. initView
 * binds the service, wires a play-all and a stop-all button, and builds one row per demo sound,
 * keeping each row's item view in soundItemViews. The play button sends both sound ids with a stop
 * time 22 seconds ahead. onDestroy pauses every row and unbinds.
 */
package com.meldedex.baizaoyinzhumian.fragment.bzy;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.meldedex.baizaoyinzhumian.R;
import com.meldedex.baizaoyinzhumian.core.BaseFragment;
import com.meldedex.baizaoyinzhumian.databinding.FragmentBzyDemo2Binding;
import com.meldedex.baizaoyinzhumian.model.bzy.BzyDemo2Sound;
import com.meldedex.baizaoyinzhumian.model.bzy.BzyDemo2SoundItemView;
import com.meldedex.baizaoyinzhumian.service.bzy.BzyDemo2PlaySoundService;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.widget.actionbar.TitleBar;

import java.util.ArrayList;

@Page(name = "白噪音demo2")
public class BzyDemo2Fragment extends BaseFragment<FragmentBzyDemo2Binding> {
    /**
     * Assigned from the local binder on connect and nulled on disconnect; readPlayingSoundsIfBound
     * checks it together with serviceBound.
     */
    private BzyDemo2PlaySoundService playService;
    private boolean serviceBound = false;
    private final ArrayList<BzyDemo2SoundItemView> soundItemViews = new ArrayList<>();
    
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast assumes the service's binder is a LocalBinder; any other binder type throws
            // ClassCastException here.
            BzyDemo2PlaySoundService.LocalBinder binder = (BzyDemo2PlaySoundService.LocalBinder) service;
            playService = binder.getService();
            // Set the flag before calling readPlayingSoundsIfBound, because that method checks it.
            serviceBound = true;
            readPlayingSoundsIfBound();
        }
        
        @Override
        public void onServiceDisconnected(ComponentName name) {
            serviceBound = false;
            playService = null;
        }
    };

    @NonNull
    @Override
    protected FragmentBzyDemo2Binding createBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentBzyDemo2Binding.inflate(inflater, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each row can toggle its own playback, so every item view is paused here; this loop does
        // not touch what the service is playing.
        for (BzyDemo2SoundItemView soundItemView : soundItemViews) {
            soundItemView.pause();
        }
        // bindService in initView registered the connection, whether or not it has connected.
        getContext().unbindService(serviceConnection);
        serviceBound = false;
    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initView() {
        // 绑定服务
        Intent intent = new Intent(getContext(), BzyDemo2PlaySoundService.class);
        // BIND_AUTO_CREATE creates the service if it is not running, so the connection can arrive
        // before any play intent is sent.
        getContext().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        
        // 初始化播放/停止按钮
        Button btnPlayAll = findViewById(R.id.btnPlayAll);
        Button btnStopAll = findViewById(R.id.btnStopAll);
        
        btnPlayAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playSounds();
            }
        });
        btnStopAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent stopIntent = new Intent(getContext(), BzyDemo2PlaySoundService.class);
                stopIntent.setAction("STOP_ALL");
                // Android 8.0 (API 26) and later restrict starting services from the background,
                // so those versions use startForegroundService for the STOP_ALL intent.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    getContext().startForegroundService(stopIntent);
                } else {
                    getContext().startService(stopIntent);
                }
            }
        });

        // 每个演示音效一行，行内按钮和勾选框切换播放，进度条调音量
        LinearLayout soundsContainer = findViewById(R.id.soundsContainer);
        // Each raw resource id becomes one row. The row is inflated against soundsContainer
        // without attaching, so it gets that parent's layout params, and it is added explicitly
        // once its item view is built.
        for (int resId : new int[]{R.raw.yu_sheng_mian_mian, R.raw.yu_qiao_chuang_ling}) {
            View row = LayoutInflater.from(getContext()).inflate(R.layout.layout_bzy_demo2_sound_item, soundsContainer, false);
            soundItemViews.add(new BzyDemo2SoundItemView(getContext(), new BzyDemo2Sound(resId), row));
            soundsContainer.addView(row);
        }
    }

    @Override
    protected TitleBar getTitleBar() {
        return null;
    }
    
    private void playSounds() {
        ArrayList<Integer> playingSoundResIds = new ArrayList<>();
        ArrayList<Float> volumes = new ArrayList<>();

        // 添加要播放的音频
        playingSoundResIds.add(R.raw.yu_sheng_mian_mian);
        playingSoundResIds.add(R.raw.yu_qiao_chuang_ling);
        volumes.add(0.7f); // yu_sheng_mian_mian 音量 0.7
        volumes.add(0.5f); // yu_qiao_chuang_ling 音量 0.5

        // The stop time is an absolute wall-clock time in milliseconds: 22 * 1000 = 22000 ms, so a
        // tap at time T asks for playback to end at T + 22 s.
        long shutdownTime = System.currentTimeMillis() + 22 * 1000;

        Intent serviceIntent = new Intent(getContext(), BzyDemo2PlaySoundService.class);
        // The action string and the extra keys SOUND_RES_IDS and SHUTDOWN_TIME must match the
        // strings the service reads from the intent.
        serviceIntent.setAction("PLAY_SOUNDS");
        serviceIntent.putIntegerArrayListExtra("SOUND_RES_IDS", playingSoundResIds);
        serviceIntent.putExtra("SHUTDOWN_TIME", shutdownTime);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getContext().startForegroundService(serviceIntent);
        } else {
            getContext().startService(serviceIntent);
        }
    }
    

    
    private void readPlayingSoundsIfBound() {
        // This calls into the service only once a connection has delivered playService; before
        // that, or after a disconnect, it does nothing.
        if (serviceBound && playService != null) {
            playService.getPlayingSoundIds();
        }
    }
}
