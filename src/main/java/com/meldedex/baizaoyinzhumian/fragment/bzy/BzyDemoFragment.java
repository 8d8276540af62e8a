/*
 * Demo page that controls a white-noise service through Messenger messages identified by integer
 * codes. initView finds the views, wires the timer button, sets up the category spinner and sound
 * grid, then starts and binds the service. Once connected, the fragment puts its own Messenger in
 * replyTo and asks for status; incoming messages reach ActivityHandler, which updates the
 * now-playing line, the grid's playing items and the timer text. Grid taps and timer choices
 * become outgoing messages, each dropped silently while serviceBound is false. soundItems is the
 * list last handed to the grid adapter, so a grid position indexes it directly.
 */
package com.meldedex.baizaoyinzhumian.fragment.bzy;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.meldedex.baizaoyinzhumian.R;
import com.meldedex.baizaoyinzhumian.adapter.bzy.BzyDemoSoundGridAdapter;
import com.meldedex.baizaoyinzhumian.core.BaseFragment;
import com.meldedex.baizaoyinzhumian.databinding.FragmentBzyDemoBinding;
import com.meldedex.baizaoyinzhumian.model.bzy.BzyDemoSoundCategory;
import com.meldedex.baizaoyinzhumian.model.bzy.BzyDemoSoundItem;
import com.meldedex.baizaoyinzhumian.service.bzy.BzyDemoWhiteNoiseService;
import com.meldedex.baizaoyinzhumian.utils.bzy.BzyDemoSoundManager;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.widget.actionbar.TitleBar;

import java.util.ArrayList;
import java.util.List;

@Page(name = "白噪音Demo")
public class BzyDemoFragment extends BaseFragment<FragmentBzyDemoBinding> {

    private Spinner categorySpinner;
    private GridView soundGrid;
    private Button timerButton;
    private TextView timerText;
    private TextView nowPlayingText;

    /**
     * This is the category in effect until the spinner reports a choice; setupGrid loads its items
     * first.
     */
    private BzyDemoSoundCategory selectedCategory = BzyDemoSoundCategory.NATURE;
    private BzyDemoSoundGridAdapter soundAdapter;
    private List<BzyDemoSoundItem> soundItems = new ArrayList<>();

    /**
     * Wraps the service's binder on connect and is cleared on disconnect. Every send checks
     * serviceBound, which is set and cleared alongside it, before using this.
     */
    private Messenger serviceMessenger;
    private boolean serviceBound = false;

    // 用于接收服务发来的消息
    private final Messenger activityMessenger = new Messenger(new ActivityHandler());

    // 处理服务发来的消息
    private class ActivityHandler extends Handler {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // Only codes 7 and 8 are handled, and both read their values from the message's
            // Bundle; any other code is ignored.
            switch (msg.what) {
                case 7: // 当前播放状态
                    updateNowPlaying(msg.getData());
                    break;
                case 8: // 定时器状态
                    updateTimerText(msg.getData());
                    break;
            }
        }
    }

    // 服务连接
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // serviceMessenger and serviceBound are both set before requestStatus runs, since its
            // guard would otherwise return without sending.
            serviceMessenger = new Messenger(service);
            serviceBound = true;

            // 注册Activity到服务
            try {
                // Code 1 carries activityMessenger in replyTo. A RemoteException is only logged,
                // and the status request below still goes out.
                Message msg = Message.obtain(null, 1);
                msg.replyTo = activityMessenger;
                serviceMessenger.send(msg);
            } catch (RemoteException e) {
                e.printStackTrace();
            }

            // 获取当前播放状态
            requestStatus();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            serviceMessenger = null;
            serviceBound = false;
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Code 2 with replyTo is sent only while bound, because serviceMessenger is null before a
        // connection and after a disconnect.
        if (serviceBound) {
            try {
                Message msg = Message.obtain(null, 2);
                msg.replyTo = activityMessenger;
                serviceMessenger.send(msg);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        // bindService in initView registered the connection, whether or not it has connected.
        // The service was also started, not just bound, so unbinding does not stop it.
        getContext().unbindService(serviceConnection);
        serviceBound = false;

        Log.d("bzyMainFragment", "Activity destroyed, but service continues in foreground");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @NonNull
    @Override
    protected FragmentBzyDemoBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentBzyDemoBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initView() {
        categorySpinner = findViewById(R.id.category_spinner);
        soundGrid = findViewById(R.id.sound_grid);
        timerButton = findViewById(R.id.timer_button);
        timerText = findViewById(R.id.timer_text);
        nowPlayingText = findViewById(R.id.now_playing_text);

        timerButton.setOnClickListener(this::onTimerClick);
        // 重建后恢复的定时对话框没有监听，重新设置
        BzyDemoTimerDialog timerDialog = (BzyDemoTimerDialog) getChildFragmentManager().findFragmentByTag("TimerDialog");
        if (timerDialog != null) timerDialog.setTimerListener(this::onTimerSelected);
        setupSpinner();
        setupGrid();
        // The service is started and bound only after all views exist, since incoming messages
        // update nowPlayingText, timerText and soundAdapter.
        startWhiteNoiseService();
    }

    @Override
    protected TitleBar getTitleBar() {
        return null;
    }

    @Override
    protected void lazyLoad() {

    }

    private void setupSpinner() {
        // 设置分类spinner
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(
            getContext(),
            android.R.layout.simple_spinner_item,
            getCategoryNames()
        );
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        categorySpinner.setAdapter(spinnerAdapter);

        categorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // The pos-th spinner entry maps straight to the pos-th enum constant, which holds
                // because getCategoryNames builds the entries in values() order; for example,
                // position 0 selects the first constant.
                selectedCategory = BzyDemoSoundCategory.values()[pos];
                // reloadSounds uses the soundAdapter that setupGrid creates in initView.
                reloadSounds();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private String[] getCategoryNames() {
        BzyDemoSoundCategory[] categories = BzyDemoSoundCategory.values();
        // names has one entry per constant in declaration order, so spinner positions and values()
        // indices line up.
        String[] names = new String[categories.length];
        for (int i = 0; i < categories.length; i++) {
            names[i] = categories[i].getName();
        }
        return names;
    }

    private void setupGrid() {
        // 设置音频网格视图
        soundItems = BzyDemoSoundManager.getItemsByCategory(selectedCategory);
        soundAdapter = new BzyDemoSoundGridAdapter(getContext(), soundItems);

        soundGrid.setAdapter(soundAdapter);

        // 设置点击事件
        soundGrid.setOnItemClickListener((parent, view, position, id) -> {
            onSoundItemClick(parent, view, position, id);
        });
    }

    private void reloadSounds() {
        // 重新加载音频列表
        soundItems = BzyDemoSoundManager.getItemsByCategory(selectedCategory);
        // Both the field and the adapter get the new list, keeping click positions in step with
        // what the grid shows.
        soundAdapter.setSoundItems(soundItems);
    }

    private void startWhiteNoiseService() {
        Intent intent = new Intent(getContext(), BzyDemoWhiteNoiseService.class);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // Android 8.0 (API 26) and later restrict background service starts, so
            // startForegroundService is used there, and the service is then expected to call
            // startForeground soon after.
            getContext().startForegroundService(intent);
        } else {
            getContext().startService(intent);
        }
        // The same intent is used to start and to bind, so both reach the same service; the bind
        // supplies the binder that becomes serviceMessenger.
        getContext().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    private void onSoundItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position comes from the grid and indexes soundItems; for example, tapping the third cell
        // sends soundItems.get(2).
        BzyDemoSoundItem item = soundItems.get(position);
        sendPlaySound(item);
    }

    private void onTimerClick(View v) {
        showTimerDialog();
    }

    private void showTimerDialog() {
        BzyDemoTimerDialog timerDialog = new BzyDemoTimerDialog();
        timerDialog.setTimerListener(minutes -> {
            onTimerSelected(minutes);
        });
        // The tag TimerDialog must match the one initView looks up to re-attach the listener after
        // the dialog is recreated.
        timerDialog.show(getChildFragmentManager(), "TimerDialog");
    }

    private void onTimerSelected(int minutes) {
        // Zero or fewer minutes turns the timer off: code 5 cancels the service's countdown.
        if (minutes > 0) {
            sendTimer(minutes);
        } else {
            cancelTimer();
        }
    }

    private void sendPlaySound(BzyDemoSoundItem item) {
        if (!serviceBound) return;

        try {
            // Code 3 carries the item itself in obj; nothing is sent while not bound.
            Message msg = Message.obtain(null, 3);
            msg.obj = item;
            serviceMessenger.send(msg);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    private void cancelTimer() {
        if (!serviceBound) return;

        try {
            Message msg = Message.obtain(null, 5);
            serviceMessenger.send(msg);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    private void sendTimer(int minutes) {
        if (!serviceBound) return;

        try {
            // Code 4 carries the chosen minutes in arg1. onTimerSelected only calls this with a
            // positive value, for example 30 for a 30-minute timer.
            Message msg = Message.obtain(null, 4);
            msg.arg1 = minutes;
            serviceMessenger.send(msg);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    private void requestStatus() {
        if (!serviceBound) return;

        try {
            // Code 6 has no payload; onServiceConnected sends it right after the replyTo message
            // so the screen can fill in current state.
            Message msg = Message.obtain(null, 6);
            serviceMessenger.send(msg);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    private void updateNowPlaying(Bundle data) {
        // playing_sounds may be absent, giving null, which the text below treats the same as an
        // empty list.
        ArrayList<BzyDemoSoundItem> playingSounds =
            data.getParcelableArrayList("playing_sounds");

        StringBuilder sb = new StringBuilder("正在播放: ");
        if (playingSounds != null && !playingSounds.isEmpty()) {
            for (BzyDemoSoundItem item : playingSounds) {
                sb.append(item.getTitle()).append(", ");
            }
            // With titles Rain and Wind the loop builds the prefix followed by "Rain, Wind, ".
            // Cutting the last two characters removes the trailing comma and space, leaving "Rain,
            // Wind".
            sb.setLength(sb.length() - 2);  // 移除最后的", "
        } else {
            sb.append("无");
        }
        nowPlayingText.setText(sb.toString());

        // 更新适配器
        soundAdapter.setPlayingItems(playingSounds);
    }

    private void updateTimerText(Bundle data) {
        // A missing key falls back to 0, so a message without remaining_minutes shows the no-timer
        // text; a value of 15 shows 15 minutes left.
        int remaining = data.getInt("remaining_minutes", 0);
        if (remaining > 0) {
            timerText.setText("剩余时间: " + remaining + "分钟");
        } else {
            timerText.setText("未设置定时");
        }
    }

}
