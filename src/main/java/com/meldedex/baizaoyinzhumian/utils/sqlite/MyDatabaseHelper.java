package com.meldedex.baizaoyinzhumian.utils.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.Nullable;

/**
 * Creates and seeds the scene database: t_bzy_mysence holds scenes, and t_bzy_playsound holds the
 * sounds each scene plays, linked by mysence_id.
 */
public class MyDatabaseHelper extends SQLiteOpenHelper {

    public MyDatabaseHelper(@Nullable Context context, @Nullable String name, @Nullable SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    //开启外键支持
    @Override
    public void onConfigure(SQLiteDatabase db) {
        // SQLite leaves foreign keys off for each new connection. onConfigure runs for every
        // connection it opens, and before onCreate, so fk_mysence_id is enforced during seeding as
        // well.
        db.setForeignKeyConstraintsEnabled(true);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // onCreate runs only when the database file is new. "if not exists" keeps the statement
        // harmless if the table is already there.
        String cmd = "create table if not exists t_bzy_mysence (" +
                "id integer primary key autoincrement," +
                "name text," +
                "image_item_id integer)";

        // With foreign keys on, a mysence_id must be null or match an existing t_bzy_mysence id.
        // An unknown id makes the insert fail.
        String cmd2 = "create table if not exists t_bzy_playsound (" +
                "id integer primary key autoincrement," +
                "volume text," +
                "sound_item_id integer," +
                "mysence_id integer," +
                "CONSTRAINT fk_mysence_id FOREIGN KEY(mysence_id) REFERENCES   t_bzy_mysence(id))";

        // SQLiteOpenHelper runs onCreate inside one transaction. If any statement below throws,
        // every table and row is rolled back, and creation is tried again on the next open.
        db.execSQL(cmd);
        db.execSQL(cmd2);




        // Scene ids are set explicitly, from 1 to 26, and each image_item_id equals its id.
        // Reusing an id breaks the primary key and aborts onCreate. Because of autoincrement, the
        // next scene inserted without an id gets 27.
        String cmd_insert11 = "insert into t_bzy_mysence(id,name,image_item_id) values(1,'小院闲庭',1)";
        db.execSQL(cmd_insert11);
        String cmd_insert12 = "insert into t_bzy_mysence(id,name,image_item_id) values(2,'卧室小筑',2)";
        db.execSQL(cmd_insert12);
        String cmd_insert13 = "insert into t_bzy_mysence(id,name,image_item_id) values(3,'森林夜寂',3)";
        db.execSQL(cmd_insert13);
        String cmd_insert14 = "insert into t_bzy_mysence(id,name,image_item_id) values(4,'胡同幽深',4)";
        db.execSQL(cmd_insert14);
        String cmd_insert15 = "insert into t_bzy_mysence(id,name,image_item_id) values(5,'碧海蓝天',5)";
        db.execSQL(cmd_insert15);
        String cmd_insert16 = "insert into t_bzy_mysence(id,name,image_item_id) values(6,'瀑布悬河',6)";
        db.execSQL(cmd_insert16);
        String cmd_insert17 = "insert into t_bzy_mysence(id,name,image_item_id) values(7,'小溪流水',7)";
        db.execSQL(cmd_insert17);
        String cmd_insert18 = "insert into t_bzy_mysence(id,name,image_item_id) values(8,'河水泱泱',8)";
        db.execSQL(cmd_insert18);
        String cmd_insert19 = "insert into t_bzy_mysence(id,name,image_item_id) values(9,'小溪蜿蜒',9)";
        db.execSQL(cmd_insert19);
        String cmd_insert110 = "insert into t_bzy_mysence(id,name,image_item_id) values(10,'溪水浅滩',10)";
        db.execSQL(cmd_insert110);
        String cmd_insert111 = "insert into t_bzy_mysence(id,name,image_item_id) values(11,'地下暗河',11)";
        db.execSQL(cmd_insert111);
        String cmd_insert112 = "insert into t_bzy_mysence(id,name,image_item_id) values(12,'溶洞幻境',12)";
        db.execSQL(cmd_insert112);
        String cmd_insert113 = "insert into t_bzy_mysence(id,name,image_item_id) values(13,'海底世界',13)";
        db.execSQL(cmd_insert113);
        String cmd_insert114 = "insert into t_bzy_mysence(id,name,image_item_id) values(14,'森林营地',14)";
        db.execSQL(cmd_insert114);
        String cmd_insert115 = "insert into t_bzy_mysence(id,name,image_item_id) values(15,'冥想房间',15)";
        db.execSQL(cmd_insert115);
        String cmd_insert116 = "insert into t_bzy_mysence(id,name,image_item_id) values(16,'寺庙古刹',16)";
        db.execSQL(cmd_insert116);
        String cmd_insert117 = "insert into t_bzy_mysence(id,name,image_item_id) values(17,'学校操场',17)";
        db.execSQL(cmd_insert117);
        String cmd_insert118 = "insert into t_bzy_mysence(id,name,image_item_id) values(18,'城市街道',18)";
        db.execSQL(cmd_insert118);
        String cmd_insert119 = "insert into t_bzy_mysence(id,name,image_item_id) values(19,'农贸市场',19)";
        db.execSQL(cmd_insert119);
        String cmd_insert120 = "insert into t_bzy_mysence(id,name,image_item_id) values(20,'乡村田园',20)";
        db.execSQL(cmd_insert120);
        String cmd_insert121 = "insert into t_bzy_mysence(id,name,image_item_id) values(21,'森林公园',21)";
        db.execSQL(cmd_insert121);
        String cmd_insert122 = "insert into t_bzy_mysence(id,name,image_item_id) values(22,'湿地公园',22)";
        db.execSQL(cmd_insert122);
        String cmd_insert123 = "insert into t_bzy_mysence(id,name,image_item_id) values(23,'舍畔池塘',23)";
        db.execSQL(cmd_insert123);
        String cmd_insert124 = "insert into t_bzy_mysence(id,name,image_item_id) values(24,'草地沼泽',24)";
        db.execSQL(cmd_insert124);
        String cmd_insert125 = "insert into t_bzy_mysence(id,name,image_item_id) values(25,'荒漠戈壁',25)";
        db.execSQL(cmd_insert125);
        String cmd_insert126 = "insert into t_bzy_mysence(id,name,image_item_id) values(26,'路边草地',26)";
        db.execSQL(cmd_insert126);



        // Scenes are inserted first so every mysence_id below already has its parent row. Sound
        // rows leave out id, so they are numbered 1, 2, 3… in insertion order. volume is stored as
        // text, such as '0.5', so readers must parse it.
        String cmd_insert21 = "insert into t_bzy_playsound(volume,mysence_id,sound_item_id) values('0.5',1,1)";
        db.execSQL(cmd_insert21);
        // A scene can have several sounds. For example, scene 1 plays sound 1 at 0.5 and sound 101
        // at 0.1.
        String cmd_insert22 = "insert into t_bzy_playsound(volume,mysence_id,sound_item_id) values('0.1',1,101)";
        db.execSQL(cmd_insert22);
        String cmd_insert23 = "insert into t_bzy_playsound(volume,mysence_id,sound_item_id) values('0.5',2,2)";
        db.execSQL(cmd_insert23);
        String cmd_insert24 = "insert into t_bzy_playsound(volume,mysence_id,sound_item_id) values('0.2',2,111)";
        db.execSQL(cmd_insert24);
        String cmd_insert25 = "insert into t_bzy_playsound(volume,mysence_id,sound_item_id) values('0.5',3,4)";
        db.execSQL(cmd_insert25);
        String cmd_insert26 = "insert into t_bzy_playsound(volume,mysence_id,sound_item_id) values('0.5',4,8)";
        db.execSQL(cmd_insert26);
        String cmd_insert27 = "insert into t_bzy_playsound(volume,mysence_id,sound_item_id) values('0.5',5,12)";
        db.execSQL(cmd_insert27);
        String cmd_insert28 = "insert into t_bzy_playsound(volume,mysence_id,sound_item_id) values('0.2',5,145)";
        db.execSQL(cmd_insert28);
        String cmd_insert29 = "insert into t_bzy_playsound(volume,mysence_id,sound_item_id) values('0.5',6,21)";
        db.execSQL(cmd_insert29);
        String cmd_insert210 = "insert into t_bzy_playsound(volume,mysence_id,sound_item_id) values('0.5',7,22)";
        db.execSQL(cmd_insert210);
        String cmd_insert211 = "insert into t_bzy_playsound(volume,mysence_id,sound_item_id) values('0.5',7,152)";
        db.execSQL(cmd_insert211);
        String cmd_insert212 = "insert into t_bzy_playsound(volume,mysence_id,sound_item_id) values('0.5',8,23)";
        db.execSQL(cmd_insert212);
        String cmd_insert213 = "insert into t_bzy_playsound(volume,mysence_id,sound_item_id) values('0.5',9,24)";
        db.execSQL(cmd_insert213);
        String cmd_insert214 = "insert into t_bzy_playsound(volume,mysence_id,sound_item_id) values('0.5',10,25)";
        db.execSQL(cmd_insert214);
        String cmd_insert215 = "insert into t_bzy_playsound(volume,mysence_id,sound_item_id) values('0.5',11,32)";
        db.execSQL(cmd_insert215);
        String cmd_insert216 = "insert into t_bzy_playsound(volume,mysence_id,sound_item_id) values('0.5',12,33)";
        db.execSQL(cmd_insert216);
        String cmd_insert217 = "insert into t_bzy_playsound(volume,mysence_id,sound_item_id) values('0.5',13,31)";
        db.execSQL(cmd_insert217);
        String cmd_insert218 = "insert into t_bzy_playsound(volume,mysence_id,sound_item_id) values('0.7',14,52)";
        db.execSQL(cmd_insert218);
        String cmd_insert219 = "insert into t_bzy_playsound(volume,mysence_id,sound_item_id) values('0.5',14,144)";
        db.execSQL(cmd_insert219);
        String cmd_insert220 = "insert into t_bzy_playsound(volume,mysence_id,sound_item_id) values('0.5',15,201)";
        db.execSQL(cmd_insert220);
        String cmd_insert221 = "insert into t_bzy_playsound(volume,mysence_id,sound_item_id) values('0.5',16,224)";
        db.execSQL(cmd_insert221);
        // Scene 16 has three sound rows; nothing limits how many rows one scene can have.
        String cmd_insert222 = "insert into t_bzy_playsound(volume,mysence_id,sound_item_id) values('0.5',16,216)";
        db.execSQL(cmd_insert222);
        String cmd_insert223 = "insert into t_bzy_playsound(volume,mysence_id,sound_item_id) values('0.5',16,211)";
        db.execSQL(cmd_insert223);
        String cmd_insert224 = "insert into t_bzy_playsound(volume,mysence_id,sound_item_id) values('0.5',17,221)";
        db.execSQL(cmd_insert224);
        String cmd_insert225 = "insert into t_bzy_playsound(volume,mysence_id,sound_item_id) values('0.3',17,131)";
        db.execSQL(cmd_insert225);
        String cmd_insert226 = "insert into t_bzy_playsound(volume,mysence_id,sound_item_id) values('0.5',18,232)";
        db.execSQL(cmd_insert226);
        // Sound 131 already appears in scene 17. sound_item_id has no uniqueness rule, so one
        // sound can be shared by many scenes.
        String cmd_insert227 = "insert into t_bzy_playsound(volume,mysence_id,sound_item_id) values('0.3',18,131)";
        db.execSQL(cmd_insert227);
        String cmd_insert228 = "insert into t_bzy_playsound(volume,mysence_id,sound_item_id) values('0.5',19,132)";
        db.execSQL(cmd_insert228);
        String cmd_insert229 = "insert into t_bzy_playsound(volume,mysence_id,sound_item_id) values('0.5',20,142)";
        db.execSQL(cmd_insert229);
        String cmd_insert230 = "insert into t_bzy_playsound(volume,mysence_id,sound_item_id) values('0.5',21,143)";
        db.execSQL(cmd_insert230);
        String cmd_insert231 = "insert into t_bzy_playsound(volume,mysence_id,sound_item_id) values('0.5',22,141)";
        db.execSQL(cmd_insert231);
        String cmd_insert232 = "insert into t_bzy_playsound(volume,mysence_id,sound_item_id) values('0.5',23,151)";
        db.execSQL(cmd_insert232);
        String cmd_insert233 = "insert into t_bzy_playsound(volume,mysence_id,sound_item_id) values('0.5',24,153)";
        db.execSQL(cmd_insert233);
        String cmd_insert234 = "insert into t_bzy_playsound(volume,mysence_id,sound_item_id) values('0.5',25,42)";
        db.execSQL(cmd_insert234);
        String cmd_insert235 = "insert into t_bzy_playsound(volume,mysence_id,sound_item_id) values('0.5',26,102)";
        db.execSQL(cmd_insert235);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
