/*
 * Plays several looping raw-resource sounds at once inside a service, driven by intent actions
 * sent to onStartCommand and by the notification's play/pause button. Each resource ID keys one
 * MediaPlayer in players, its volume in volumes and an entry in soundIds; addSound, removeSound
 * and stopAllSounds keep these three in step. The shared paused flag decides whether newly added
 * players start and what the notification shows, and it is broadcast as a PlaybackStateEvent over
 * EventBus when it is toggled or when the shutdown timer fires. Every start command reschedules
 * that timer from shutdownTime, and bound clients reach the instance through LocalBinder.
 */
package com.meldedex.baizaoyinzhumian.service.bzy;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;
import android.util.SparseArray;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.meldedex.baizaoyinzhumian.R;
import com.meldedex.baizaoyinzhumian.activity.MainActivity;
import com.meldedex.baizaoyinzhumian.model.bzy.PlaybackStateEvent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyPlaySoundService extends Service {

    /**
     * Gates only the verbose logs; the no-permission log in onStartCommand and the error log in
     * addSound are written regardless.
     */
    private static final Boolean DEBUG = false;

    /**
     * Keyed by raw resource ID, with at most one player per ID, because addSound removes any
     * existing entry before creating a new one.
     */
    private SparseArray<MediaPlayer> players = new SparseArray<>();
    private SparseArray<Float> volumes = new SparseArray<>();
    /**
     * Loaded IDs in the order they were added; buildNotification reads it only to check for
     * emptiness.
     */
    private List<Integer> soundIds = new ArrayList<>();
    private AudioManager audioManager;
    private NotificationManager notificationManager;
    private final IBinder binder = new LocalBinder();
    /**
     * Bound to the main looper, so the shutdown runnable runs on the same thread as onStartCommand
     * and touches players without crossing threads.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private Runnable shutdownRunnable;
    /**
     * While true, addSound prepares new players but leaves them unstarted.
     */
    private boolean paused = false; // 初始为播放状态
    /**
     * Wall-clock epoch milliseconds, compared with System.currentTimeMillis(); 0 or a past time
     * means no timer is pending.
     */
    private long shutdownTime = 0;

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        if (DEBUG) Log.e("MyPlaySoundService", "onCreate()");
        super.onCreate();
        // Managers and the channel are set up here so they exist before onStartCommand first
        // builds and posts a notification.
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        createNotificationChannel();
    }

    // 初始化定时关闭功能
    private void scheduleShutdownTimer() {
        // Any pending timer is cancelled first, so each call leaves at most one shutdown pending;
        // without this, repeated start commands would stack timers.
        if (shutdownRunnable != null) {
            handler.removeCallbacks(shutdownRunnable);
        }
        if (shutdownTime > 0) { // 检查是否启用了定时关闭
            long currentTime = System.currentTimeMillis();
            // Example: shutdownTime = now + 1,800,000 gives a delay of 1,800,000 ms, which is 30
            // minutes; a time already past gives delay ≤ 0, so nothing is posted and the old timer
            // stays cancelled.
            long delay = shutdownTime - currentTime;
            if (DEBUG) Log.e("MyPlaySoundService", "setupShutdownTimer() delay：" + delay/1000 + "秒");

            if (delay > 0) {
                shutdownRunnable = () -> {
                    if (DEBUG) Log.e("MyPlaySoundService", "setupShutdownTimer() 定时时间到，暂停所有音效");
                    pauseAllSounds(); // 定时时间到，暂停所有音效
                    // Set before updateNotification so the rebuilt notification shows the paused
                    // title and the play icon.
                    paused = true;
                    updateNotification(); // 更新通知为暂停状态
                    // 通知播放状态变化
                    EventBus.getDefault().post(new PlaybackStateEvent(false));

                };
                handler.postDelayed(shutdownRunnable, delay);
            }
        }
    }

    // 播放所有音效
    private void playSounds(ArrayList<Integer> soundResIds, ArrayList<Float> volumes) {
        // stopAllSounds releases every player and clears all three collections, so the new list
        // replaces the current mix instead of merging with it.
        stopAllSounds(); // 先停止所有音效
        paused = false; // 重置为播放状态
        for (int i = 0; i < soundResIds.size(); i++) {
            // Volumes pair with IDs by index; for example, three IDs with volumes [0.2, 0.8] give
            // the third sound 0.5.
            float volume = (volumes != null && i < volumes.size()) ? volumes.get(i) : 0.5f;
            addSound(soundResIds.get(i), volume);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (DEBUG) Log.e("MyPlaySoundService", "onStartCommand() : " + intent.getAction());
        // 检查通知权限
        if (hasNotificationPermission()) {
            // Notification ID 1 is the same one updateNotification and onDestroy use, so later
            // updates replace this foreground notification.
            startForeground(1, buildNotification());
        } else {
            // 无通知权限时以后台方式运行
            Log.e("MyPlaySoundService", "无通知权限，以后台方式运行");
        }
        if (intent != null && intent.getAction() != null) {
            switch (intent.getAction()) {
                case "ACTION_PLAY_PAUSE":
                    togglePlayPause();
                    break;
                case "ACTION_STOP":
                    // stopSelf only requests destruction, so the notification update and timer
                    // scheduling after the switch still run for this command.
                    stopAllSounds();
                    stopSelf();
                    break;
                case "ACTION_UPDATE_VOLUME":
                    // -1 marks a missing extra, and the action is then ignored.
                    int soundResId = intent.getIntExtra("SOUND_RES_ID", -1);
                    float volume = intent.getFloatExtra("VOLUME", 0.5f);
                    if (soundResId != -1) {
                        setSoundVolume(soundResId, volume);
                    }
                    break;
                case "ACTION_STOP_ALL_SOUNDS":
                    stopAllSounds();
                    break;
                case "ACTION_REMOVE_SOUND":
                    int removeSoundId = intent.getIntExtra("SOUND_RES_ID", -1);
                    if (removeSoundId != -1) {
                        removeSound(removeSoundId);
                    }
                    break;
                case "ACTION_ADD_SOUND":
                    int addSoundId = intent.getIntExtra("SOUND_RES_ID", -1);
                    float addVolume = intent.getFloatExtra("VOLUME", 0.5f);
                    if (addSoundId != -1) {
                        addSound(addSoundId, addVolume);
                    }
                    break;
                case "ACTION_SET_SHUTDOWN_TIME":
                    // Only stores the time; scheduleShutdownTimer after the switch applies it, and
                    // a missing extra yields 0, which cancels the timer.
                    shutdownTime = intent.getLongExtra("SHUTDOWN_TIME", 0);
                    break;
                case "ACTION_PLAY_SOUNDS":
                    // This overwrites any earlier shutdown time, with 0 when the extra is absent.
                    shutdownTime = intent.getLongExtra("SHUTDOWN_TIME", 0);
                    ArrayList<Integer> soundResIds = intent.getIntegerArrayListExtra("SOUND_RES_IDS");
                    float[] volumes = intent.getFloatArrayExtra("VOLUMES");

                    // 转换float[]为ArrayList<Float>
                    ArrayList<Float> volumeList = new ArrayList<>();
                    // A null or empty array leaves the list empty, so every sound falls back to
                    // 0.5 in playSounds.
                    if (volumes != null && volumes.length > 0) {
                        for (float value : volumes) {
                            volumeList.add(value);
                        }
                    }

                    // With no IDs, the current sounds keep playing untouched.
                    if (soundResIds != null && !soundResIds.isEmpty()) {
                        playSounds(soundResIds, volumeList);
                    }
                    break;
            }
        }
        // 有通知权限时更新通知栏
        if (hasNotificationPermission()) {
            updateNotification();
        }
        scheduleShutdownTimer();
        // A sticky service can be recreated with a null intent, which is why the switch above
        // checks intent for null.
        return START_STICKY;
    }

    private boolean hasNotificationPermission() {
        // Before API 33 posting notifications needs no runtime permission, so the check is true
        // there.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED;
    }

    private Notification buildNotification() {
        // 点击通知栏返回应用
        Intent clickIntent = new Intent(this, MainActivity.class);
        // CLEAR_TOP brings an existing MainActivity to the front instead of stacking a new one,
        // and the extra lets it tell that it was opened from the notification.
        clickIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        clickIntent.putExtra("from_notification", true);  // 添加标识
        PendingIntent clickPendingIntent = PendingIntent.getActivity(
                this,
                0,
                clickIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
        );

        // 播放/暂停按钮
        Intent playPauseIntent = new Intent(this, MyPlaySoundService.class);
        playPauseIntent.setAction("ACTION_PLAY_PAUSE");
        // Routes the button back into onStartCommand as ACTION_PLAY_PAUSE, which toggles playback
        // and rebuilds this notification.
        PendingIntent playPausePendingIntent = PendingIntent.getService(
                this,
                0,
                playPauseIntent,
                PendingIntent.FLAG_IMMUTABLE
        );

        // 停止按钮
        Intent stopIntent = new Intent(this, MyPlaySoundService.class);
        stopIntent.setAction("ACTION_STOP");
        PendingIntent.getService(
                this,
                0,
                stopIntent,
                PendingIntent.FLAG_IMMUTABLE
        );

        // 构建通知，不显示时间
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "MyWhiteNoiseChannel")
                .setContentTitle(paused ? "白噪音已暂停" : "白噪音播放中")
                .setSmallIcon(R.drawable.ic_notification)
                .setContentIntent(clickPendingIntent)
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setWhen(0)  // 设置为0表示不显示时间
                .setShowWhen(false);  // 不显示时间

        // 根据播放状态添加播放/暂停按钮
        if (!soundIds.isEmpty()) {
            builder.addAction(
                    paused ? R.drawable.ic_play : R.drawable.ic_pause,
                    paused ? "播放" : "暂停",
                    playPausePendingIntent
            );
        }

        return builder.build();
    }

    private void setSoundVolume(int soundResId, float volume) {
        // Only loaded sounds change; a volume for an unknown ID is dropped, not kept for a later
        // add.
        MediaPlayer playerToUpdate = players.get(soundResId);
        if (playerToUpdate != null) {
            playerToUpdate.setVolume(volume, volume);
            volumes.put(soundResId, volume);
        }
    }

    private void removeSound(int soundResId) {
        MediaPlayer playerToRemove = players.get(soundResId);
        if (playerToRemove != null) {
            // The player is stopped only if it is playing, but it is released either way.
            if (playerToRemove.isPlaying()) {
                playerToRemove.stop();
            }
            playerToRemove.release();
            players.remove(soundResId);
            volumes.remove(soundResId);
            // Integer.valueOf selects List.remove(Object), so the ID is removed as a value rather
            // than used as an index.
            soundIds.remove(Integer.valueOf(soundResId));
        }
    }

    // 同时播放/暂停所有音效
    private void togglePlayPause() {
        // With no players loaded this still flips paused and posts an event.
        if (paused) {
            resumeAllSounds(); // 同时播放所有音效
            paused = false;
            if (DEBUG) Log.e("MyPlaySoundService", "togglePlayPause() 继续播放所有音效");
            EventBus.getDefault().post(new PlaybackStateEvent(true));
        } else {
            pauseAllSounds(); // 同时暂停所有音效
            paused = true;
            if (DEBUG) Log.e("MyPlaySoundService", "togglePlayPause() 暂停所有音效");
            EventBus.getDefault().post(new PlaybackStateEvent(false));
        }
        updateNotification();
    }

    private void resumeAllSounds() {
        for (int i = 0; i < players.size(); i++) {
            MediaPlayer player = players.valueAt(i);
            // Players here were only ever paused, never stopped, since stopped ones are released
            // and removed, so start resumes from their current position.
            if (player != null && !player.isPlaying()) {
                player.start();
            }
        }
    }

    private void pauseAllSounds() {
        for (int i = 0; i < players.size(); i++) {
            MediaPlayer player = players.valueAt(i);
            if (player != null && player.isPlaying()) {
                player.pause();
            }
        }
    }

    private void stopAllSounds() {
        for (int i = 0; i < players.size(); i++) {
            MediaPlayer player = players.valueAt(i);
            if (player != null) {
                if (player.isPlaying()) {
                    player.stop();
                }
                player.release();
            }
        }
        players.clear();
        volumes.clear();
        soundIds.clear();
        // Resetting paused lets sounds added after a stop start at once.
        paused = false; // 重置为播放状态
    }

    private void addSound(int soundResId, float volume) {
        // A sound that is already loaded gets a new player: the old one is released first.
        removeSound(soundResId);
        try {
            MediaPlayer player = new MediaPlayer();
            // AudioAttributes exists from API 21; older versions use the stream type instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                player.setAudioAttributes(new android.media.AudioAttributes.Builder()
                        .setUsage(android.media.AudioAttributes.USAGE_MEDIA)
                        .setContentType(android.media.AudioAttributes.CONTENT_TYPE_MUSIC)
                        .build());
            } else {
                player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            }

            // 使用 raw 资源播放音频
            try (AssetFileDescriptor fd = getResources().openRawResourceFd(soundResId)) {
                player.setDataSource(fd);
            }
            player.setLooping(true); // Set looping
            // A synchronous prepare that must finish before start; it runs on whichever thread
            // called addSound.
            player.prepare();
            player.setVolume(volume, volume); // Set the volume
            // 未处于暂停状态时立即播放
            if (!isPaused()) {
                player.start();
            }

            // The player is recorded only after a successful prepare, so if an IOException is
            // thrown the sound is simply absent from all three collections.
            players.put(soundResId, player); // 将播放器实例与资源ID关联
            volumes.put(soundResId, volume); // 存储音量
            soundIds.add(soundResId);

        } catch (IOException e) {
            Log.e("MyPlaySoundService", "播放音效错误: " + e.getMessage());
        }
    }

    public boolean isPaused() {
        return paused;
    }

    private void updateNotification() {
        Notification notification = buildNotification();
        // Reuses ID 1, replacing the foreground notification posted by startForeground.
        notificationManager.notify(1, notification);
    }

    @Override
    public void onDestroy() {
        if (DEBUG) Log.e("MyPlaySoundService", "onDestroy");
        super.onDestroy();
        // Players are released before the foreground state and notification are dropped.
        stopAllSounds(); // 在服务销毁时，停止并释放所有播放器资源
        stopForeground(true); // 停止前台服务
        if (audioManager != null) {
            audioManager.abandonAudioFocus(null); // 放弃音频焦点
        }

        if (shutdownRunnable != null) {
            handler.removeCallbacks(shutdownRunnable); // 移除定时关闭任务
        }

        // Also covers a notification posted through notify while the service was not in the
        // foreground.
        notificationManager.cancel(1); // 取消通知
    }


    private void createNotificationChannel() {
        // Channels exist only from API 26; earlier versions use the builder's priority instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                    "MyWhiteNoiseChannel",
                    "白噪音播放通道",
                    NotificationManager.IMPORTANCE_LOW
            );
            channel.setDescription("白噪音后台播放通道");
            // A null sound keeps the ongoing playback notification silent on every update.
            channel.setSound(null, null); // 不发声
            channel.setShowBadge(false); // 不显示角标
            notificationManager.createNotificationChannel(channel);
        }
    }

    // 本地 Binder，供绑定的客户端获取服务实例
    public class LocalBinder extends Binder {
        // 返回 MyPlaySoundService 的实例
        public MyPlaySoundService getService() {
            // Returns the outer instance, so a bound client can call its public isPaused directly.
            return MyPlaySoundService.this;
        }
    }
}
