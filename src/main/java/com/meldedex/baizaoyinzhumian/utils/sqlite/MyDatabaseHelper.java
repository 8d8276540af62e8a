/*
 * Creates and seeds the local SQLite database of scenes and their sounds. SQLiteOpenHelper calls
 * onConfigure when it opens a connection, then calls onCreate only when the database file is new,
 * so the seed rows are written only at first creation. Scenes live in t_bzy_mysence.
 * t_bzy_playsound holds each scene's sounds with a volume and is tied to a scene by a foreign key
 * that onConfigure makes SQLite enforce.
 */
package com.meldedex.baizaoyinzhumian.utils.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.Nullable;

public class MyDatabaseHelper extends SQLiteOpenHelper {

    /**
     * Passes name, cursor factory and version to SQLiteOpenHelper, which compares the version with
     * the one stored in the file to decide between onCreate and onUpgrade.
     */
    public MyDatabaseHelper(@Nullable Context context, @Nullable String name, @Nullable SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    //开启外键支持
    @Override
    public void onConfigure(SQLiteDatabase db) {
        // SQLite keeps foreign keys off per connection unless asked, and this runs before onCreate
        // and every later use. With it on, inserting a sound row whose mysence_id matches no scene
        // fails.
        db.setForeignKeyConstraintsEnabled(true);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Scene table; image_item_id is an unconstrained integer, so nothing here checks that it
        // matches an existing item.
        String createSceneTable = "create table if not exists t_bzy_mysence (" +
                "id integer primary key autoincrement," +
                "name text," +
                "image_item_id integer)";

        // Sound table; volume is stored as text such as '0.5', and mysence_id must name an
        // existing scene id or be null, since the constraint allows null.
        String createPlaySoundTable = "create table if not exists t_bzy_playsound (" +
                "id integer primary key autoincrement," +
                "volume text," +
                "sound_item_id integer," +
                "mysence_id integer," +
                "CONSTRAINT fk_mysence_id FOREIGN KEY(mysence_id) REFERENCES   t_bzy_mysence(id))";

        // The scene table is created first because the sound table's foreign key refers to it.
        // onCreate runs inside SQLiteOpenHelper's transaction, so if any statement below throws,
        // the tables and rows are rolled back and creation is retried on the next open.
        db.execSQL(createSceneTable);
        db.execSQL(createPlaySoundTable);




        // Scenes get explicit ids 1 to 26, each with an image_item_id equal to its id, so the
        // sound rows below can refer to them by fixed number.
        db.execSQL("insert into t_bzy_mysence(id,name,image_item_id) values(1,'小院闲庭',1)");
        db.execSQL("insert into t_bzy_mysence(id,name,image_item_id) values(2,'卧室小筑',2)");
        db.execSQL("insert into t_bzy_mysence(id,name,image_item_id) values(3,'森林夜寂',3)");
        db.execSQL("insert into t_bzy_mysence(id,name,image_item_id) values(4,'胡同幽深',4)");
        db.execSQL("insert into t_bzy_mysence(id,name,image_item_id) values(5,'碧海蓝天',5)");
        db.execSQL("insert into t_bzy_mysence(id,name,image_item_id) values(6,'瀑布悬河',6)");
        db.execSQL("insert into t_bzy_mysence(id,name,image_item_id) values(7,'小溪流水',7)");
        db.execSQL("insert into t_bzy_mysence(id,name,image_item_id) values(8,'河水泱泱',8)");
        db.execSQL("insert into t_bzy_mysence(id,name,image_item_id) values(9,'小溪蜿蜒',9)");
        db.execSQL("insert into t_bzy_mysence(id,name,image_item_id) values(10,'溪水浅滩',10)");
        db.execSQL("insert into t_bzy_mysence(id,name,image_item_id) values(11,'地下暗河',11)");
        db.execSQL("insert into t_bzy_mysence(id,name,image_item_id) values(12,'溶洞幻境',12)");
        db.execSQL("insert into t_bzy_mysence(id,name,image_item_id) values(13,'海底世界',13)");
        db.execSQL("insert into t_bzy_mysence(id,name,image_item_id) values(14,'森林营地',14)");
        db.execSQL("insert into t_bzy_mysence(id,name,image_item_id) values(15,'冥想房间',15)");
        db.execSQL("insert into t_bzy_mysence(id,name,image_item_id) values(16,'寺庙古刹',16)");
        db.execSQL("insert into t_bzy_mysence(id,name,image_item_id) values(17,'学校操场',17)");
        db.execSQL("insert into t_bzy_mysence(id,name,image_item_id) values(18,'城市街道',18)");
        db.execSQL("insert into t_bzy_mysence(id,name,image_item_id) values(19,'农贸市场',19)");
        db.execSQL("insert into t_bzy_mysence(id,name,image_item_id) values(20,'乡村田园',20)");
        db.execSQL("insert into t_bzy_mysence(id,name,image_item_id) values(21,'森林公园',21)");
        db.execSQL("insert into t_bzy_mysence(id,name,image_item_id) values(22,'湿地公园',22)");
        db.execSQL("insert into t_bzy_mysence(id,name,image_item_id) values(23,'舍畔池塘',23)");
        db.execSQL("insert into t_bzy_mysence(id,name,image_item_id) values(24,'草地沼泽',24)");
        db.execSQL("insert into t_bzy_mysence(id,name,image_item_id) values(25,'荒漠戈壁',25)");
        db.execSQL("insert into t_bzy_mysence(id,name,image_item_id) values(26,'路边草地',26)");



        // Sound rows leave id to autoincrement and must follow the scene inserts, since foreign
        // keys are enforced. Each of the 26 scenes gets one to three sounds; for example, scene 16
        // gets sound items 224, 216 and 211. Sound item 131 appears in both scene 17 and scene 18,
        // which is allowed because no column is unique. Volumes run from '0.1' to '0.7'.
        db.execSQL("insert into t_bzy_playsound(volume,mysence_id,sound_item_id) values('0.5',1,1)");
        db.execSQL("insert into t_bzy_playsound(volume,mysence_id,sound_item_id) values('0.1',1,101)");
        db.execSQL("insert into t_bzy_playsound(volume,mysence_id,sound_item_id) values('0.5',2,2)");
        db.execSQL("insert into t_bzy_playsound(volume,mysence_id,sound_item_id) values('0.2',2,111)");
        db.execSQL("insert into t_bzy_playsound(volume,mysence_id,sound_item_id) values('0.5',3,4)");
        db.execSQL("insert into t_bzy_playsound(volume,mysence_id,sound_item_id) values('0.5',4,8)");
        db.execSQL("insert into t_bzy_playsound(volume,mysence_id,sound_item_id) values('0.5',5,12)");
        db.execSQL("insert into t_bzy_playsound(volume,mysence_id,sound_item_id) values('0.2',5,145)");
        db.execSQL("insert into t_bzy_playsound(volume,mysence_id,sound_item_id) values('0.5',6,21)");
        db.execSQL("insert into t_bzy_playsound(volume,mysence_id,sound_item_id) values('0.5',7,22)");
        db.execSQL("insert into t_bzy_playsound(volume,mysence_id,sound_item_id) values('0.5',7,152)");
        db.execSQL("insert into t_bzy_playsound(volume,mysence_id,sound_item_id) values('0.5',8,23)");
        db.execSQL("insert into t_bzy_playsound(volume,mysence_id,sound_item_id) values('0.5',9,24)");
        db.execSQL("insert into t_bzy_playsound(volume,mysence_id,sound_item_id) values('0.5',10,25)");
        db.execSQL("insert into t_bzy_playsound(volume,mysence_id,sound_item_id) values('0.5',11,32)");
        db.execSQL("insert into t_bzy_playsound(volume,mysence_id,sound_item_id) values('0.5',12,33)");
        db.execSQL("insert into t_bzy_playsound(volume,mysence_id,sound_item_id) values('0.5',13,31)");
        db.execSQL("insert into t_bzy_playsound(volume,mysence_id,sound_item_id) values('0.7',14,52)");
        db.execSQL("insert into t_bzy_playsound(volume,mysence_id,sound_item_id) values('0.5',14,144)");
        db.execSQL("insert into t_bzy_playsound(volume,mysence_id,sound_item_id) values('0.5',15,201)");
        db.execSQL("insert into t_bzy_playsound(volume,mysence_id,sound_item_id) values('0.5',16,224)");
        db.execSQL("insert into t_bzy_playsound(volume,mysence_id,sound_item_id) values('0.5',16,216)");
        db.execSQL("insert into t_bzy_playsound(volume,mysence_id,sound_item_id) values('0.5',16,211)");
        db.execSQL("insert into t_bzy_playsound(volume,mysence_id,sound_item_id) values('0.5',17,221)");
        db.execSQL("insert into t_bzy_playsound(volume,mysence_id,sound_item_id) values('0.3',17,131)");
        db.execSQL("insert into t_bzy_playsound(volume,mysence_id,sound_item_id) values('0.5',18,232)");
        db.execSQL("insert into t_bzy_playsound(volume,mysence_id,sound_item_id) values('0.3',18,131)");
        db.execSQL("insert into t_bzy_playsound(volume,mysence_id,sound_item_id) values('0.5',19,132)");
        db.execSQL("insert into t_bzy_playsound(volume,mysence_id,sound_item_id) values('0.5',20,142)");
        db.execSQL("insert into t_bzy_playsound(volume,mysence_id,sound_item_id) values('0.5',21,143)");
        db.execSQL("insert into t_bzy_playsound(volume,mysence_id,sound_item_id) values('0.5',22,141)");
        db.execSQL("insert into t_bzy_playsound(volume,mysence_id,sound_item_id) values('0.5',23,151)");
        db.execSQL("insert into t_bzy_playsound(volume,mysence_id,sound_item_id) values('0.5',24,153)");
        db.execSQL("insert into t_bzy_playsound(volume,mysence_id,sound_item_id) values('0.5',25,42)");
        db.execSQL("insert into t_bzy_playsound(volume,mysence_id,sound_item_id) values('0.5',26,102)");
    }

    /**
     * With an empty body, raising the version keeps the existing tables and rows, and onCreate
     * does not run again, so edits to the seed data above reach only new installs or cleared data.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
