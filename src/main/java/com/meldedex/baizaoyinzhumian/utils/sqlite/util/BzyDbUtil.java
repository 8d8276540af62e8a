/*
 * Reads and writes scenes and their sounds in a local SQLite database. Every method opens a fresh
 * MyDatabaseHelper from the application context, does its work and closes the helper in a finally
 * block, so no open database is kept between calls. Reads map cursor rows to MySence and PlaySound
 * objects in id order. The write path replaces one scene's sound rows inside a single transaction,
 * storing volume as text that the read path parses back.
 */
package com.meldedex.baizaoyinzhumian.utils.sqlite.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.meldedex.baizaoyinzhumian.model.bzy.MySence;
import com.meldedex.baizaoyinzhumian.model.bzy.PlaySound;
import com.meldedex.baizaoyinzhumian.utils.sqlite.MyDatabaseHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 场景数据库的读写
 */
public class BzyDbUtil {

    private static final String DB_NAME = "bzy.db";
    private static final int DB_VERSION = 1;

    private static MyDatabaseHelper openHelper(Context context) {
        // The application context is passed so the helper does not keep a reference to the
        // caller's context.
        return new MyDatabaseHelper(context.getApplicationContext(), DB_NAME, null, DB_VERSION);
    }

    /**
     * 打开数据库，第一次使用时建表并写入初始场景
     */
    public static void prepareScene(Context context, int sceneId) {
        MyDatabaseHelper helper = openHelper(context);
        // The returned database handle is discarded: only the side effect of opening it matters,
        // and the helper is closed right after.
        helper.getWritableDatabase();
        helper.close();
    }

    /**
     * 全部场景，按id排序
     */
    public static List<MySence> getAllScenes(Context context) {
        List<MySence> scenes = new ArrayList<>();
        MyDatabaseHelper helper = openHelper(context);
        try (Cursor cursor = helper.getReadableDatabase().rawQuery(
                "select id, name, image_item_id from t_bzy_mysence order by id", null)) {
            while (cursor.moveToNext()) {
                // Cursor indexes follow the select list: 0 is id, 1 is name, 2 is image_item_id.
                scenes.add(new MySence(cursor.getInt(0), cursor.getString(1), cursor.getInt(2)));
            }
        } finally {
            helper.close();
        }
        return scenes;
    }

    /**
     * 场景的声音，按id排序；音量以文本保存
     */
    public static List<PlaySound> getPlaySounds(Context context, int sceneId) {
        List<PlaySound> playSounds = new ArrayList<>();
        MyDatabaseHelper helper = openHelper(context);
        try (Cursor cursor = helper.getReadableDatabase().rawQuery(
                "select id, volume, sound_item_id, mysence_id from t_bzy_playsound where mysence_id = ? order by id",
                new String[]{String.valueOf(sceneId)})) {
            while (cursor.moveToNext()) {
                // Volume is parsed from its stored text, so a row holding "0.5" reads back as
                // 0.5f. A non-numeric value throws NumberFormatException out of the loop, and
                // finally still closes the helper.
                playSounds.add(new PlaySound(cursor.getInt(0), Float.parseFloat(cursor.getString(1)),
                        cursor.getInt(2), cursor.getInt(3)));
            }
        } finally {
            helper.close();
        }
        return playSounds;
    }

    /**
     * 替换场景的声音：删除原有的行再写入（id由数据库生成），同一事务中完成，失败时原有的行保留
     */
    public static void savePlaySounds(Context context, int sceneId, List<PlaySound> playSounds) {
        MyDatabaseHelper helper = openHelper(context);
        try {
            SQLiteDatabase db = helper.getWritableDatabase();
            db.beginTransaction();
            try {
                // Deleting before inserting means an empty list leaves the scene with no sound
                // rows at all.
                db.delete("t_bzy_playsound", "mysence_id = ?", new String[]{String.valueOf(sceneId)});
                for (PlaySound playSound : playSounds) {
                    ContentValues values = new ContentValues();
                    // Volume is written as its decimal text, e.g. 0.35f becomes "0.35", which
                    // getPlaySounds parses back.
                    values.put("volume", String.valueOf(playSound.getVolume()));
                    values.put("sound_item_id", playSound.getSoundId());
                    // The scene column takes each PlaySound's own scene id, not the sceneId
                    // argument used by the delete above.
                    values.put("mysence_id", playSound.getSceneId());
                    // insertOrThrow turns a failed insert into an exception, so
                    // setTransactionSuccessful is skipped and the delete is rolled back.
                    db.insertOrThrow("t_bzy_playsound", null, values);
                }
                db.setTransactionSuccessful();
            } finally {
                // endTransaction commits only if setTransactionSuccessful ran; otherwise
                // everything since beginTransaction is undone.
                db.endTransaction();
            }
        } finally {
            helper.close();
        }
    }
}
