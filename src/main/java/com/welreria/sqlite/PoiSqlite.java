/*
 * Keeps a history of place-name strings in its own SQLite file, poi.sqlite, and numbers each row
 * with an autoincrement _id. Each row is stamped with the time it was written or last refreshed.
 * insert adds a row, update refreshes the stamp on rows with matching content, and query hands
 * back a raw cursor for reading.
 */
package com.welreria.sqlite;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PoiSqlite  extends SQLiteOpenHelper {
	public static final String TABLE_NAME = "poi";  
	public static final String FIELD_ID = "_id";  
	public static final String FIELD_CONTENT = "content";  
	/**
	 * The column named by this constant holds the formatted time string from df.
	 */
	public static final String FIELD_TIME = "uid";   
	public static final int DATABASE_VERSION = 1;    
	public PoiSqlite(Context context) {  
	    super(context, "poi.sqlite", null, DATABASE_VERSION);  
	}  
	  
	@SuppressLint("SimpleDateFormat")
	public SimpleDateFormat df  = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	@Override  
	public void onCreate(SQLiteDatabase db) {  
	    String doingSql = "Create table IF NOT EXISTS " + TABLE_NAME + "(" + FIELD_ID + " integer PRIMARY KEY autoincrement," 
	    +FIELD_CONTENT+" varchar(200),"
	    		+FIELD_TIME +" varchar(10) );";   	    
	    db.execSQL(doingSql);
	}  
	  
	@Override  
	public void onUpgrade(SQLiteDatabase db, int preVersion, int newVersion) { 
	    // Raising DATABASE_VERSION drops every stored row.
	    db.execSQL(" DROP TABLE IF EXISTS " + TABLE_NAME);  
	    onCreate(db);
	      
	} 
	  
	/**
	 * Adds a new row on every call, even for content already stored. The table numbers it in _id.
	 */
	public void insert(String  poiNameList) { 
		SQLiteDatabase db = this.getWritableDatabase();  
        db.beginTransaction();  	
        ContentValues cv = new ContentValues();
        cv.put(FIELD_CONTENT, poiNameList);
        // Stamps the row with the current local time in df's pattern, to the second.
        cv.put(FIELD_TIME, df.format(new Date()));
        db.insert(TABLE_NAME, null, cv);
        db.setTransactionSuccessful();
        db.endTransaction(); 
        this.close(db);
	}
  
	public Cursor query(String tableName, String[] columns, String selection,  
	        String[] selectionArgs, String groupBy, String having, String orderBy) {  
	    // Returns the open cursor without closing the database; the caller closes the cursor.
	    SQLiteDatabase db = this.getReadableDatabase();  
	    Cursor cursor = db.query(tableName, columns, selection, selectionArgs, groupBy,  
	        having, orderBy);  
	    return cursor;  
	} 
	  
	public void delete(String id) {  
		 SQLiteDatabase db = this.getWritableDatabase(); 
	    // Deletes by _id, the integer key the table assigned at insert.
	    String sql = " delete from " + TABLE_NAME + " where " + FIELD_ID + "=?";  
	    db.execSQL(sql, new Object[]{id});  
	    this.close(db); 
	}  
	
	public void deleteAll() {  
		 SQLiteDatabase db = this.getWritableDatabase(); 
	    String sql = " delete from " + TABLE_NAME;  
	    db.execSQL(sql);  
	    this.close(db); 
	}  
	
	public void update(String content) {  
		 SQLiteDatabase db = this.getWritableDatabase(); 
	    // Gives every row whose content equals the argument the current time. If no row matches,
	    // nothing changes and no row is added.
	    String sql = " update " + TABLE_NAME + " set " + FIELD_TIME +"=? where " + FIELD_CONTENT + "=?";  
	    db.execSQL(sql, new Object[]{df.format(new Date()), content});  
	    this.close(db); 
	}  
	  
	public void close(SQLiteDatabase db) {  
	    db.close();  
	}
}
