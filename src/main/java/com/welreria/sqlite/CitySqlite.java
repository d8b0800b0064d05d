/*
 * Keeps a local SQLite table of offline-map cities with their download state and progress ratio.
 * insert seeds rows from a city list with an empty state and ratio "0". update later changes ratio
 * and/or state, matched by city name. The state constants below are the stored text values. The
 * write methods close the database before returning, while query leaves it open for the returned
 * cursor.
 */
package com.welreria.sqlite;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.amap.api.maps.offlinemap.OfflineMapCity;

import java.text.SimpleDateFormat;
import java.util.List;

public class CitySqlite extends SQLiteOpenHelper {
	public final static int DATABASE_VERSION = 1;
	@SuppressLint("SimpleDateFormat")
	public SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	public static final String TABLE_NAME = "city";
	public static final String FIELD_ID = "_id";
	public static final String FIELD_NAME = "name";
	public static final String FIELD_CODE = "code";
	public static final String FIELD_STATE = "state";
	public static final String FIELD_SIZE = "size";
	public static final String FIELD_RATIO = "ratio";
	public static final String FIELD_TIME = "create_time";

	// 地图城市状态
	public static final String LOADING = "正在下载"; // 下载
	public static final String UNZIP = "正在解压"; // 解压
	public static final String WAITING = "等待下载"; // 等待
	public static final String PAUSE = "已暂停"; // 暂停
	public static final String COMPLETE = "已下载"; // 下载 /更新的 完成状态
	public static final String ERROR = "下载失败"; // 错误
	public static final String NOLOAD = ""; // 未下载

	public CitySqlite(Context context) {
		super(context, "city.sqlite", null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) { 
		// Apart from the autoincrement _id, every column is text, and SQLite does not enforce the
		// varchar lengths.
		String doingSql = "Create table IF NOT EXISTS " + TABLE_NAME + "("+FIELD_ID+" integer PRIMARY KEY autoincrement," + FIELD_NAME
				+ " varchar(200)," + FIELD_CODE + " varchar(20)," + FIELD_STATE + " varchar(20)," + FIELD_SIZE
				+ " varchar(20)," + FIELD_RATIO + " varchar(20)," + FIELD_TIME + " varchar(10) );";
		db.execSQL(doingSql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int _oldVersion, int _newVersion) {
		// Any version change drops the table, losing every stored download state, and recreates it
		// empty.
		db.execSQL(" DROP TABLE IF EXISTS " + TABLE_NAME);
		onCreate(db);
	}

	public void insert(List<OfflineMapCity> list) {
		SQLiteDatabase db = getWritableDatabase();
		// All rows are committed together at endTransaction. There is no unique constraint, so
		// inserting the same list twice duplicates every city.
		db.beginTransaction();
		for (OfflineMapCity o : list) {
			ContentValues cv = new ContentValues();
			cv.put(FIELD_NAME, o.getCity());
			cv.put(FIELD_CODE, o.getCode());
			// NOLOAD, the empty string, marks a city that has not been downloaded.
			cv.put(FIELD_STATE, NOLOAD);
			cv.put(FIELD_SIZE, o.getSize());
			cv.put(FIELD_RATIO, "0");
			db.insert(TABLE_NAME, null, cv);
		}
		db.setTransactionSuccessful();
		db.endTransaction();
		close(db);
	}

	public Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String groupBy,
			String having, String orderBy) {
		SQLiteDatabase db = getReadableDatabase();
		// The database stays open because the cursor reads from it, so the caller must close the
		// cursor.
		Cursor c = db.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
		return c;
	}

	public void delete(String id) {
		SQLiteDatabase db = getWritableDatabase();
		String sql = " delete from " + TABLE_NAME + " where " + FIELD_ID + "=?";
		// String.valueOf turns a null id into the text "null", which matches no row.
		db.execSQL(sql, new Object[] { String.valueOf(id) });
		close(db);
	}
	
	public void deleteAll() {
		SQLiteDatabase db = getWritableDatabase();
		String sql = " delete from " + TABLE_NAME;
		db.execSQL(sql);
		close(db);
	}

	public void update(String ratio, String state, String city) {
		SQLiteDatabase db = getWritableDatabase();
		ContentValues cv = new ContentValues();
		// A null argument leaves that column unchanged. If both are null, cv is empty and
		// SQLiteDatabase.update throws IllegalArgumentException.
		if (ratio != null) {
			cv.put(FIELD_RATIO, ratio);
		}
		if (state != null) {
			cv.put(FIELD_STATE, state);
		}
		String[] args = { city };
		// Matching is by name, so every row with that city name is updated.
		db.update(TABLE_NAME, cv, FIELD_NAME + "=?", args);
		close(db);
	}

	public void close(SQLiteDatabase db) {
		db.close();
	}
}
