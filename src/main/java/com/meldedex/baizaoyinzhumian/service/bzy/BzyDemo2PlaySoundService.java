/*
 * Plays several looping raw-resource sounds at once inside a foreground service, driven by intent
 * actions sent to onStartCommand and by clients bound through LocalBinder. Each sound resource id
 * maps to one MediaPlayer and one volume, and also appears once in playingIds. playSound,
 * stopSound and stopAllSounds keep those three collections in step. Every start command, whatever
 * its action, re-posts the foreground notification, whose text counts playingIds, and then re-arms
 * the shutdown timer from shutdownTime; when that timer fires, all players are released and the
 * service stops itself.
 */
package com.meldedex.baizaoyinzhumian.service.bzy;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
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

import com.meldedex.baizaoyinzhumian.R;
import com.meldedex.baizaoyinzhumian.activity.MainActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class BzyDemo2PlaySoundService extends Service {
    /**
     * Keyed by raw resource id; each entry is a started, looping player that this service owns and
     * must release when the entry is removed.
     */
    private SparseArray<MediaPlayer> players = new SparseArray<>();
    private SparseArray<Float> volumes = new SparseArray<>();
    /**
     * Holds each playing id once, in the order it started; the notification text and
     * getPlayingSoundIds read from it.
     */
    private List<Integer> playingIds = new ArrayList<>();
    private AudioManager audioManager;
    private final IBinder binder = new LocalBinder();
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Absolute wall-clock time in milliseconds, compared with System.currentTimeMillis; 0 or any
     * past value means no timer.
     */
    private long shutdownTime = 0;
    /**
     * Kept so a later scheduleShutdown or onDestroy can remove the pending callback from handler.
     */
    private Runnable shutdownRunnable;

    /**
     * Lets a client bound in the same process call getPlayingSoundIds directly on the service
     * instance.
     */
    public class LocalBinder extends Binder {
        public BzyDemo2PlaySoundService getService() {
            return BzyDemo2PlaySoundService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d("BzyDemo2PlaySoundService", "Service onCreate");
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        createNotificationChannel();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("BzyDemo2PlaySoundService", "Service onStartCommand");
        if (intent != null) {
            String action = intent.getAction();
            if ("PLAY_SOUNDS".equals(action)) {
                ArrayList<Integer> soundResIds = intent.getIntegerArrayListExtra("SOUND_RES_IDS");
                // This local list shadows the volumes field. playSounds gives index 0 volume 0.5,
                // index 1 volume 0.35, and any third or later sound the 0.5 fallback.
                ArrayList<Float> volumes = new ArrayList<>();
                volumes.add(0.5f);
                volumes.add(0.35f);
                // Read before the empty check, so a PLAY_SOUNDS intent without sounds still sets
                // or clears the timer.
                shutdownTime = intent.getLongExtra("SHUTDOWN_TIME", 0);
                if (soundResIds != null && !soundResIds.isEmpty()) {
                    playSounds(soundResIds, volumes);
                }
            } else if ("STOP_ALL".equals(action)) {
                stopAllSounds();
            } else if ("PLAY_PAUSE".equals(action)) {
                // 暂停按钮目前停止所有音效
                stopAllSounds();
            } else if ("CANCEL_SHUTDOWN".equals(action)) {
                // scheduleShutdown below removes the pending runnable and, with 0, posts none.
                shutdownTime = 0;
            } else if ("ADD_SOUND".equals(action)) {
                // -1 marks a missing extra, and ADD_SOUND, REMOVE_SOUND and UPDATE_VOLUME all skip
                // their work when it is absent; a missing VOLUME defaults to 0.5.
                int soundResId = intent.getIntExtra("SOUND_RES_ID", -1);
                float volume = intent.getFloatExtra("VOLUME", 0.5f);
                if (soundResId != -1) {
                    playSound(soundResId, volume);
                }
            } else if ("REMOVE_SOUND".equals(action)) {
                int soundResId = intent.getIntExtra("SOUND_RES_ID", -1);
                if (soundResId != -1) {
                    stopSound(soundResId);
                }
            } else if ("UPDATE_VOLUME".equals(action)) {
                int soundResId = intent.getIntExtra("SOUND_RES_ID", -1);
                float volume = intent.getFloatExtra("VOLUME", 0.5f);
                if (soundResId != -1) {
                    updateVolume(soundResId, volume);
                }
            }
        }
        // Runs after every action, including STOP_ALL and a null intent, so the notification is
        // rebuilt with the current count; reusing id 2 replaces the previous notification instead
        // of adding one.
        startForeground(2, buildNotification());
        // 设置定时关闭
        scheduleShutdown();
        // START_STICKY lets the system recreate the service with a null intent, which skips all
        // actions but still re-arms the timer.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("BzyDemo2PlaySoundService", "Service onDestroy");
        stopAllSounds();
        if (audioManager != null) {
            audioManager.abandonAudioFocus(null);
        }
        if (shutdownRunnable != null) {
            handler.removeCallbacks(shutdownRunnable);
        }
    }

    private void createNotificationChannel() {
        // Channels exist only from API 26; IMPORTANCE_LOW with a null sound keeps each
        // notification rebuild silent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = "白噪音播放通道";
            String description = "白噪音后台播放通道";
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel channel = new NotificationChannel("WhiteNoiseChannel2", name, importance);
            channel.setDescription(description);
            channel.setSound(null, null);

            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }
    }

    private Notification buildNotification() {
        Intent notificationIntent = new Intent(this, MainActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent,
                PendingIntent.FLAG_IMMUTABLE);

        Intent pauseIntent = new Intent(this, BzyDemo2PlaySoundService.class);
        pauseIntent.setAction("PLAY_PAUSE");
        // Pause and stop both use request code 0, yet they stay separate PendingIntents because
        // their actions differ and actions count in intent matching.
        PendingIntent pausePendingIntent = PendingIntent.getService(this, 0, pauseIntent,
                PendingIntent.FLAG_IMMUTABLE);

        Intent stopIntent = new Intent(this, BzyDemo2PlaySoundService.class);
        stopIntent.setAction("STOP_ALL");
        PendingIntent stopPendingIntent = PendingIntent.getService(this, 0, stopIntent,
                PendingIntent.FLAG_IMMUTABLE);

        // The text is fixed when built, so the count shown changes only when onStartCommand builds
        // a new notification.
        return new NotificationCompat.Builder(this, "WhiteNoiseChannel2")
                .setContentTitle("白噪音播放中")
                .setContentText("正在播放 " + playingIds.size() + " 个音效")
                .setSmallIcon(R.drawable.ic_notification)
                .setContentIntent(pendingIntent)
                .addAction(R.drawable.ic_pause, "暂停", pausePendingIntent)
                .addAction(R.drawable.ic_stop, "停止", stopPendingIntent)
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .build();
    }

    private void scheduleShutdown() {
        // Any earlier timer is removed first, so at most one shutdown is pending, and a
        // shutdownTime of 0 just cancels it.
        if (shutdownRunnable != null) {
            handler.removeCallbacks(shutdownRunnable);
        }
        if (shutdownTime > 0) {
            long currentTime = System.currentTimeMillis();
            // Example: a shutdownTime 30 minutes ahead gives delayTime 1,800,000 ms and logs 1800
            // s; a time already passed gives a delay of 0 or less and posts nothing.
            long delayTime = shutdownTime - currentTime;
            if (delayTime > 0) {
                shutdownRunnable = new Runnable() {
                    @Override
                    public void run() {
                        Log.d("BzyDemo2PlaySoundService", "定时关闭时间到，停止所有播放");
                        stopAllSounds();
                        // stopSelf leads to onDestroy, which runs stopAllSounds again over the now
                        // empty collections.
                        stopSelf();
                    }
                };
                handler.postDelayed(shutdownRunnable, delayTime);
                Log.d("BzyDemo2PlaySoundService", "设置定时关闭，剩余时间: " + (delayTime / 1000) + "秒");
            }
        }
    }

    /**
     * Replaces the whole mix: everything playing stops first, then each id starts with the volume
     * at the same index, or 0.5 when volumes is null or shorter.
     */
    private void playSounds(ArrayList<Integer> soundResIds, ArrayList<Float> volumes) {
        // 停止所有现有播放
        stopAllSounds();

        // 播放全部sound的音效
        for (int i = 0; i < soundResIds.size(); i++) {
            float targetVolume = (volumes != null && i < volumes.size()) ? volumes.get(i) : 0.5f;
            playSound(soundResIds.get(i), targetVolume);
        }
    }

    private void playSound(int soundResId, float volume) {
        // Restarting an id releases its old player first, so an id never has two players or two
        // playingIds entries.
        if (players.get(soundResId) != null) {
            // 已经在播放，先停止
            stopSound(soundResId);
        }
        try {
            MediaPlayer player = new MediaPlayer();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                AudioAttributes attributes = new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .build();
                player.setAudioAttributes(attributes);
            } else {
                player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            }
            // try-with-resources closes the descriptor once setDataSource returns or throws.
            try (AssetFileDescriptor fd = getResources().openRawResourceFd(soundResId)) {
                player.setDataSource(fd);
            }
            player.setLooping(true);
            // Synchronous prepare blocks the calling thread until the resource is ready for start.
            player.prepare();

            // 设置初始音量
            player.setVolume(volume, volume);

            player.start();

            // Ids are recorded only after start succeeds; on IOException nothing is added.
            players.put(soundResId, player);
            volumes.put(soundResId, volume);
            playingIds.add(soundResId);

            Log.d("BzyDemo2PlaySoundService", "开始播放音效: " + soundResId + ", 音量: " + volume);
        } catch (IOException e) {
            Log.e("BzyDemo2PlaySoundService", "播放音效错误: " + e.getMessage());
            e.printStackTrace();
        }
    }

    private void stopAllSounds() {
        // keyAt walks by index, and the clear calls come after the loop so the indices stay valid
        // during it.
        for (int i = 0; i < players.size(); i++) {
            int soundResId = players.keyAt(i);
            MediaPlayer player = players.get(soundResId);
            if (player != null) {
                if (player.isPlaying()) {
                    player.stop();
                }
                player.release();
            }
        }
        players.clear();
        volumes.clear();
        playingIds.clear();
        Log.d("BzyDemo2PlaySoundService", "停止所有音效播放");
    }

    /**
     * An id with no player is ignored, so REMOVE_SOUND for a sound that isn't playing does
     * nothing.
     */
    private void stopSound(int soundResId) {
        MediaPlayer player = players.get(soundResId);
        if (player != null) {
            if (player.isPlaying()) {
                player.stop();
            }
            player.release();
            players.remove(soundResId);
            volumes.remove(soundResId);
            // Integer.valueOf selects remove(Object), which deletes the id itself; remove(int)
            // would treat the id as a list index.
            playingIds.remove(Integer.valueOf(soundResId));
            Log.d("BzyDemo2PlaySoundService", "停止播放音效: " + soundResId);
        }
    }

    /**
     * The same level goes to both channels, in MediaPlayer's 0.0 to 1.0 range; ids without a
     * player are ignored.
     */
    private void updateVolume(int soundResId, float volume) {
        MediaPlayer player = players.get(soundResId);
        if (player != null) {
            player.setVolume(volume, volume);
            volumes.put(soundResId, volume);
            Log.d("BzyDemo2PlaySoundService", "更新音效音量: " + soundResId + " -> " + volume);
        }
    }

    public List<Integer> getPlayingSoundIds() {
        // Returns a copy, so callers can't change the service's own list.
        return new ArrayList<>(playingIds);
    }
}
