/*
 * Stores favorite places in a local SQLite table shared by logged-in and anonymous users, and
 * tracks which rows still need syncing. insert(Collection) loads rows carrying their PoiFavoriteID
 * as _id. The seven-argument insert adds rows with no _id and a timestamp. updateAndDelete deletes
 * rows without an id and marks rows with an id as DELETE in state. queryUpload returns rows with
 * no _id or marked DELETE. Write methods close the database, while query methods leave it open for
 * their cursor.
 */
package com.welreria.sqlite;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.welreria.entity.Favorite;
import com.welreria.telematics.adapter.entity.mp.PoiFavorite;
import com.welreria.util.ConstanceUtil;
import com.welreria.util.SharedPreferencesUtil;

import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.List;

public class FavoriteSqlite extends SQLiteOpenHelper {
	public final static int DATABASE_VERSION = 1;
	@SuppressLint("SimpleDateFormat")
	public SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
	public static final String TABLE_NAME = "favorite";
	public static final String FIELD_ID = "_id";
	public static final String FIELD_ADDRESS = "address";
	public static final String FIELD_ADDRESS_NAME = "addressName";
	public static final String FIELD_PHONE = "phone";
	public static final String FIELD_LAT = "lat";
	public static final String FIELD_LNG = "lng";
	public static final String FIELD_TIME = "time";	
	public static final String FIELD_STATE = "state";	
	public static final String FIELD_USER_ID = "user_id";
	public static final String FIELD_TYPE = "type";
	
	public static final String DELETE = "delete";	
	public static final String NOT_DELETE = "notDelete"; 
	/**
	 * Six decimal places, matching the division by 1000000 in insert(Collection): 39908823 becomes
	 * 39.908823 and is stored as "39.908823".
	 */
	private DecimalFormat dcf = new DecimalFormat("0.000000");
	// Orders the dd/MM/yyyy HH:mm:ss text by year, month, day and then clock time, newest first.
	private static final String ORDER_BY_TIME_DESC = " order by substr(time,7,4)||substr(time,4,2)||substr(time,1,2)||substr(time,12) desc";
	private SharedPreferencesUtil sp;

	public FavoriteSqlite(Context context) {
		super(context, "favorite.sqlite", null, DATABASE_VERSION);
		sp = new SharedPreferencesUtil(context);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// _id is plain text with no key constraint, so it may be null or repeated; a null _id
		// marks a row created on the device.
		String doingSql = "Create table IF NOT EXISTS " + TABLE_NAME + "("+FIELD_ID+" varchar(20)," +FIELD_STATE+" varchar(20),"+FIELD_USER_ID+" varchar(200),"+FIELD_PHONE+" varchar(20),"
				+ FIELD_ADDRESS + " varchar(200)," + FIELD_ADDRESS_NAME + " varchar(200)," + FIELD_LAT + " varchar(20)," + FIELD_LNG
				+ " varchar(20)," + FIELD_TYPE + " varchar(20)," + FIELD_TIME + " varchar(10) );";
		db.execSQL(doingSql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int _oldVersion, int _newVersion) {
		db.execSQL(" DROP TABLE IF EXISTS " + TABLE_NAME);
		onCreate(db);
	}
	
	public void insert(Collection<PoiFavorite> list) {
		SQLiteDatabase db = getWritableDatabase();
		db.beginTransaction();
		for (PoiFavorite f : list) {
			ContentValues cv = new ContentValues();
			// UTF-8 is always supported in Java, so this catch is not reached in practice.
			try {
				if (f.getPoiFavoriteID() != null) {
					// An item without a PoiFavoriteID gets a null _id, which the queries treat the
					// same as a locally added row.
					cv.put(FIELD_ID, String.valueOf(f.getPoiFavoriteID()));
				}
				cv.put(FIELD_STATE, NOT_DELETE);
				cv.put(FIELD_PHONE, f.getPoi().getPhone());
				if (f.getPoi().getAddressName() != null) {
					cv.put(FIELD_ADDRESS_NAME, new String(f.getPoi().getAddressName(), "UTF-8"));
				}
				if (f.getPoi().getAddress() != null) {
					cv.put(FIELD_ADDRESS, new String(f.getPoi().getAddress(), "UTF-8"));
				}
				if (f.getPoi().getBasicPosition().getLatitude() != null) {
					cv.put(FIELD_LAT,
							String.valueOf(dcf.format((double) f.getPoi().getBasicPosition().getLatitude() / 1000000)));
				}
				if (f.getPoi().getBasicPosition().getLongitude() != null) {
					cv.put(FIELD_LNG,
							String.valueOf(dcf.format((double) f.getPoi().getBasicPosition().getLongitude() / 1000000)));
				}
				// No time is written here, so these rows have a null time and sort after timed
				// rows in the descending orderings.
				cv.put(FIELD_USER_ID, ConstanceUtil.uid);
				cv.put(FIELD_TYPE, String.valueOf(f.getClassification()));
				db.insert(TABLE_NAME, null, cv);
			} catch (UnsupportedEncodingException e) {
				close(db);
			}
			
		}
		// All items are committed together at endTransaction.
		db.setTransactionSuccessful();
		db.endTransaction();
		close(db);
	}

	/**
	 * The time is written in df's dd/MM/yyyy HH:mm:ss pattern, which ORDER_BY_TIME_DESC depends on
	 * to sort by date.
	 */
	public void insert(String address, String addressName, String lat, String lng, String phone, String uid,String type) {

		SQLiteDatabase db = this.getWritableDatabase();
		db.beginTransaction();
		ContentValues cv = new ContentValues();
		cv.put(FIELD_ADDRESS_NAME, addressName);
		cv.put(FIELD_ADDRESS, address);
		cv.put(FIELD_PHONE, phone);
		cv.put(FIELD_LAT, lat);
		cv.put(FIELD_LNG, lng);
		cv.put(FIELD_TIME, df.format(new Date()));
		cv.put(FIELD_STATE, NOT_DELETE);
		cv.put(FIELD_USER_ID, uid);
		cv.put(FIELD_TYPE, type);
		db.insert(TABLE_NAME, null, cv);
		db.setTransactionSuccessful();
		db.endTransaction();
		close(db);
	}
	
	public Cursor queryFavorite(boolean login){
		SQLiteDatabase db = this.getReadableDatabase();
		String sql ;
		String[] args = null;
		if(login){
			// Logged-in view: rows of the current uid or with an empty-string user_id, newest
			// first, kept if they have no _id or are not soft-deleted. A row with _id "12" and
			// state DELETE is dropped, while a row with a null _id is kept whatever its state.
			sql = "select * from (select * from favorite where user_id=? or user_id=''" + ORDER_BY_TIME_DESC + ") where _id is null or state='"+NOT_DELETE+"'";
			args = new String[] { String.valueOf(ConstanceUtil.uid) };
		}else{
			// The anonymous view returns only rows whose user_id is the empty string and applies
			// no state filter.
			sql = "select * from " + TABLE_NAME +" where user_id=''" + ORDER_BY_TIME_DESC;
		}
		Cursor c = db.rawQuery(sql, args);
		return c;
	}
	public Cursor queryFavorite1(boolean login){
		SQLiteDatabase db = this.getReadableDatabase();
		String sql ;
		String[] args = null;
		if(login){
			// Unlike queryFavorite, this matches user_id IS NULL rather than '' and filters only
			// on state. In SQL '' and NULL differ, so each variant sees rows the other misses.
			sql = "select * from (select * from favorite where user_id=? or user_id is null" + ORDER_BY_TIME_DESC + ") where state='"+NOT_DELETE+"'";
			args = new String[] { String.valueOf(ConstanceUtil.uid) };
		}else{
			sql = "select * from favorite where user_id is null" + ORDER_BY_TIME_DESC;
		}
		Cursor c = db.rawQuery(sql, args);
		return c;
	}
	
	public Cursor queryUpload(){
		SQLiteDatabase db = this.getReadableDatabase();
		// Selects the rows still to sync: those with no _id or marked DELETE. The uid comes from
		// SharedPreferences rather than ConstanceUtil.uid.
		String sql = "select * from (select * from favorite where user_id=? or user_id=''" + ORDER_BY_TIME_DESC + ") where _id is null or state='"+DELETE+"'";
		Cursor c = db.rawQuery(sql, new String[] { String.valueOf(sp.getStringValue("uid")) });  
		return c;
	}

	public Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String groupBy,
			String having, String orderBy) {
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
		return c;
	}

	public void delete(String lat,String lng,String address) {
		SQLiteDatabase db = this.getWritableDatabase();
		// Only rows with a NULL user_id are removed, matched on the exact lat, lng and address
		// text.
		String sql = " delete from " + TABLE_NAME + " where lat=? and lng=? and address=? and user_id is null";
		db.execSQL(sql, new Object[] { String.valueOf(lat), String.valueOf(lng), String.valueOf(address) });
		close(db);
	}
	
	public void deleteAll() {
		SQLiteDatabase db = this.getWritableDatabase();
		// Removes the current user's rows and rows with a NULL user_id; rows whose user_id is the
		// empty string remain.
		String sql = " delete from " + TABLE_NAME+ " where user_id=? or user_id is null";
		db.execSQL(sql, new Object[] { String.valueOf(ConstanceUtil.uid) });
		close(db);
	}

	public void update(String lat,String lng,String address,String state) {
		SQLiteDatabase db = this.getWritableDatabase();
		// Sets state on the current user's rows matched by exact lat, lng and address text; rows
		// with an empty or NULL user_id are untouched.
		String sql = "update " + TABLE_NAME  +" set "+FIELD_STATE+"=? where lat=? and lng=? and address=? and user_id=?";
		db.execSQL(sql, new Object[] { String.valueOf(state), String.valueOf(lat), String.valueOf(lng),
				String.valueOf(address), String.valueOf(ConstanceUtil.uid) });
		close(db);
	}
	
	public void updateAndDelete(List<Favorite> favorites){
		SQLiteDatabase db = this.getWritableDatabase();
		db.beginTransaction();
		for (Favorite favorite : favorites) {
			String sql;
			Object[] args;
			// Favorites without an id are deleted outright, matched on lat, lng, addressName and
			// an empty-string user_id. Those with an id are marked DELETE so that queryUpload
			// returns them.
			if(favorite.getId() == null){
				sql = "delete from " + TABLE_NAME + " where lat=? and lng=? and addressName=? and user_id=''";
				args = new Object[] { String.valueOf(favorite.getLat()), String.valueOf(favorite.getLng()),
						String.valueOf(favorite.getAddressName()) };
			}else{
				sql = "update " + TABLE_NAME  + " set "+FIELD_STATE+"='"+DELETE+"' where _id=? and user_id=?";
				args = new Object[] { String.valueOf(favorite.getId()), String.valueOf(sp.getStringValue("uid")) };
			}
			db.execSQL(sql, args);
		}
		// All deletions and marks in the list are committed together at endTransaction.
		db.setTransactionSuccessful();
		db.endTransaction();
		close(db);
		
	}

	public void close(SQLiteDatabase db) {
		db.close();
	}
}
