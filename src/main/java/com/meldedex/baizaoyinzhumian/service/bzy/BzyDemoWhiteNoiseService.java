/*
 * Plays looping sounds for BzyDemoSoundItem entries in a foreground service controlled by
 * Messenger messages from one bound client. ServiceHandler takes commands 1 to 6: register or drop
 * the client's reply Messenger, toggle an item, start or cancel a countdown in minutes, and report
 * what is playing. Replies go out as message 7 with the playing items and message 8 with the
 * remaining minutes, and only while a client is registered. When the countdown reaches zero every
 * sound stops, but the service keeps running.
 */
package com.meldedex.baizaoyinzhumian.service.bzy;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import com.meldedex.baizaoyinzhumian.R;
import com.meldedex.baizaoyinzhumian.activity.MainActivity;
import com.meldedex.baizaoyinzhumian.model.bzy.BzyDemoSoundItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class BzyDemoWhiteNoiseService extends Service {
    /**
     * HashMap lookup uses BzyDemoSoundItem equality, so a toggle sent with an equal item finds the
     * stored player.
     */
    private final Map<BzyDemoSoundItem, MediaPlayer> players = new HashMap<>();
    private final ArrayList<BzyDemoSoundItem> playingItems = new ArrayList<>();
    private final Messenger messenger = new Messenger(new ServiceHandler());
    /**
     * One client at a time: a new registration replaces the previous reply Messenger.
     */
    private Messenger clientMessenger;
    private Handler handler;
    private Runnable countdownRunnable;
    private int remainingMinutes = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        createNotificationChannel();
        // Foreground starts once, with id 1, and the notification is never rebuilt, so its text
        // stays fixed.
        startForeground(1, buildNotification());
        handler = new Handler();
        Log.d("WhiteNoiseService", "Service created and started as foreground");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && "ACTION_STOP".equals(intent.getAction())) {
            stopSelf();
            // START_NOT_STICKY keeps the system from recreating a service stopped from the
            // notification.
            return START_NOT_STICKY;
        }
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return messenger.getBinder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopAllSounds();
        cancelCountdown();
    }


    class ServiceHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: // 注册客户端的Messenger
                    clientMessenger = msg.replyTo;
                    break;
                case 2: // 取消注册
                    clientMessenger = null;
                    break;
                case 3: // 播放/暂停音效
                    BzyDemoSoundItem item = (BzyDemoSoundItem) msg.obj;
                    toggleSound(item);
                    break;
                case 4: // 开始定时
                    // arg1 carries the countdown length in minutes.
                    startCountdown(msg.arg1);
                    break;
                case 5: // 取消定时
                    cancelCountdown();
                    break;
                case 6: // 获取播放状态
                    sendPlayingSounds();
                    break;
            }
        }
    }

    private void createNotificationChannel() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            CharSequence name = "白噪音通知";
            String description = "白噪音后台播放通知";
            int importance = NotificationManager.IMPORTANCE_LOW; // 低重要性，不会有提示音
            NotificationChannel channel = new NotificationChannel("WhiteNoiseChannel", name, importance);
            channel.setDescription(description);
            channel.setShowBadge(false); // 不显示角标
            channel.setSound(null, null); // 关闭声音，这样不会有提示音
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }
    /**
     * FLAG_UPDATE_CURRENT refreshes the extras of an existing matching PendingIntent, and
     * FLAG_IMMUTABLE keeps senders from changing the intent.
     */
    private Notification buildNotification() {
        Intent notificationIntent = new Intent(this, MainActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(
                this, 0, notificationIntent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        // 创建停止服务的PendingIntent
        Intent stopIntent = new Intent(this, BzyDemoWhiteNoiseService.class);
        stopIntent.setAction("ACTION_STOP");
        PendingIntent stopPendingIntent = PendingIntent.getService(
                this, 0, stopIntent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        return new androidx.core.app.NotificationCompat.Builder(this, "WhiteNoiseChannel")
                .setContentTitle("白噪音助眠")
                .setContentText("正在后台播放白噪音")
                .setSmallIcon(R.drawable.ic_menu_about)
                .setContentIntent(pendingIntent)
                .setOngoing(true) // 设置为持续通知
                .setOnlyAlertOnce(true) // 只在第一次显示时提醒
                .setSilent(true) // 静默通知，不会有提示音
                .addAction(R.drawable.ic_menu_remove, "停止", stopPendingIntent)
                .setPriority(androidx.core.app.NotificationCompat.PRIORITY_LOW) // 设置为低优先级
                .build();
    }

    private void startSound(BzyDemoSoundItem item) {
        // MediaPlayer.create returns an already prepared player, or null when the resource can't
        // be loaded; in that case the item is not recorded.
        MediaPlayer player = MediaPlayer.create(getApplicationContext(), item.getSoundRes());
        if (player != null) {
            player.setLooping(true);
            player.start();
            players.put(item, player);
            playingItems.add(item);
        }
    }

    private void sendPlayingSounds() {
        if (clientMessenger != null) {
            try {
                Message msg = Message.obtain(null, 7);
                Bundle data = new Bundle();
                data.putParcelableArrayList("playing_sounds", playingItems);
                msg.setData(data);
                clientMessenger.send(msg);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    private void sendRemainingTime() {
        if (clientMessenger != null) {
            try {
                Message msg = Message.obtain(null, 8);
                Bundle data = new Bundle();
                data.putInt("remaining_minutes", remainingMinutes);
                msg.setData(data);
                clientMessenger.send(msg);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Example: minutes 3 sends 0 from cancelCountdown, then 3; one minute later 2, then 1, then 0,
     * at which point all sounds stop and 0 is sent again. A value of 0 or less stops everything at
     * the first tick, a minute later.
     */
    private void startCountdown(int minutes) {
        cancelCountdown(); // 取消现有倒计时

        remainingMinutes = minutes;
        sendRemainingTime();

        countdownRunnable = new Runnable() {
            @Override
            public void run() {
                remainingMinutes--;
                sendRemainingTime();

                if (remainingMinutes <= 0) {
                    // 时间到，停止所有音效
                    stopAllSounds();
                    cancelCountdown();
                } else {
                    handler.postDelayed(this, 60000); // 每分钟更新一次
                }
            }
        };

        handler.postDelayed(countdownRunnable, 60000); // 1分钟后第一次更新
    }

    private void cancelCountdown() {
        if (countdownRunnable != null) {
            handler.removeCallbacks(countdownRunnable);
            // Nulled so a repeated cancel skips removeCallbacks; the client is still told 0 even
            // if no countdown was running.
            countdownRunnable = null;
        }
        remainingMinutes = 0;
        sendRemainingTime();
    }

    private void stopAllSounds() {
        // Iterates a copy of the keys because stopSound removes entries from players, which would
        // break iteration over the live key set.
        for (BzyDemoSoundItem item : new ArrayList<>(players.keySet())) {
            stopSound(item);
        }
        // Sends one status message after all the stops, not one per item.
        sendPlayingSounds();
    }

    /**
     * Unknown items are ignored; otherwise the player is released and the item leaves both
     * collections.
     */
    private void stopSound(BzyDemoSoundItem item) {
        MediaPlayer player = players.get(item);
        if (player != null) {
            player.stop();
            player.release();
            players.remove(item);
            playingItems.remove(item);
        }
    }

    private void toggleSound(BzyDemoSoundItem item) {
        // Presence in players decides the toggle: a present item stops, an absent one starts, and
        // either way the client then gets the new list.
        if (players.containsKey(item)) {
            stopSound(item);
        } else {
            startSound(item);
        }
        sendPlayingSounds();
    }
}
