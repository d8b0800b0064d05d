/*
 * Stores per-thread download progress in a SQLite table so a download can be resumed. saveInfos
 * inserts one row per DownloadInfo, updataInfos rewrites the completed size as a thread advances,
 * and getInfos and isDownfinish read the rows back. delete removes a package's rows and its zip
 * file. Every row is found through the package column, which holds the package name and thread id
 * joined by a hyphen, so writers and readers must build that key the same way. Each method except
 * query closes the database before returning.
 */
package MultiDownLoad;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.welreria.util.ZipUtils;

import java.util.ArrayList;
import java.util.List;

public class DBHelper extends SQLiteOpenHelper{
	/**
	 * Shared instance, built on the first call to instance; the constructor stays public, so other
	 * instances can also be made.
	 */
	private static DBHelper dao;
	
	public static DBHelper instance(Context context){
		if (dao == null) {
			dao = new DBHelper(context);
		}
		return dao;
	}
	public static final String TABLE_NAME="download_info"; 
	public static final String FIELD_ID="thread_id"; 
	public static final String FIELD_START_POS="start_pos"; 
	public static final String FIELD_END_POS="end_pos"; 
	public static final String FIELD_COMPELETE_SIZE="compelete_size"; 
	public static final String FIELD_SUM_SIZE="sum_size"; 
	public static final String FIELD_PACKAGE_NAME="package"; 
	public static final int DATABASE_VERSION=1;
	public DBHelper(Context context) {
		super(context, "download.sqlite", null, 1);
	}
	@Override
	public void onCreate(SQLiteDatabase db) {
		// Every column is text, so positions and sizes come back as strings and must be parsed, as
		// isDownfinish does with Integer.parseInt.
		String doingSql = "Create table IF NOT EXISTS "
				+ TABLE_NAME
				+ "(thread_id varchar(20),start_pos varchar(20),end_pos varchar(20),compelete_size varchar(20),sum_size varchar(20),package varchar(20));";
		db.execSQL(doingSql);
	}
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Any version change drops the table, so all saved progress is lost.
		db.execSQL(" DROP TABLE IF EXISTS "+TABLE_NAME);		
		onCreate(db);
	}
	
		// Rows are keyed by "<package>-<threadId>"; returns true when no row exists yet.
		public synchronized boolean isHasInfors(String packag) { 
			
			SQLiteDatabase database=this.getReadableDatabase(); 
			int count = 0;
			// The loop runs only for thread index 0, so for a package "app" the single key looked
			// up is "app-0".
			for (int i = 0; i < 1; i++) {
				Cursor cursor = database.query(TABLE_NAME, null,
						FIELD_PACKAGE_NAME + "=?",
						new String[] { packag + "-" + String.valueOf(i) }, null,
						null, null);
				if (cursor != null && cursor.getCount() > 0) {
					cursor.moveToFirst();
					count++;
				}
				cursor.close();
			}
			close(database);
			return count == 0;
		} 
		public synchronized boolean isDownfinish(String packag) { 
			SQLiteDatabase database=this.getReadableDatabase(); 
			int sumSize = -1, complete = 0;
			for (int i = 0; i < 1; i++) {
				Cursor cursor = database.query(TABLE_NAME, null,
						FIELD_PACKAGE_NAME + "=?",
						new String[] { packag + "-" + String.valueOf(i) }, null,
						null, null);
				// Compares the sum size with the completed size of the first matching row; for
				// example, sum 1000 with completed 1000 returns true, while completed 600 returns
				// false.
				cursor.moveToFirst();
				sumSize = Integer.parseInt(cursor.getString(cursor
						.getColumnIndex(FIELD_SUM_SIZE)));
				int compelete = Integer.parseInt(cursor.getString(cursor
						.getColumnIndex(FIELD_COMPELETE_SIZE)));
				complete += compelete;
				cursor.close();
			}
			close(database);
			return sumSize == complete;
		} 
		public synchronized void saveInfos(List<DownloadInfo> infos) { 
			SQLiteDatabase database=this.getWritableDatabase(); 
			// The inserts commit together when endTransaction runs after setTransactionSuccessful.
			database.beginTransaction();
			for (DownloadInfo info : infos) {
				ContentValues cv = new ContentValues();
				cv.put(FIELD_ID, info.getThreadId());
				cv.put(FIELD_START_POS, info.getStartPos());
				cv.put(FIELD_END_POS, info.getEndPos());
				cv.put(FIELD_COMPELETE_SIZE, info.getCompeleteSize());
				cv.put(FIELD_SUM_SIZE, info.getSumSize());
				cv.put(FIELD_PACKAGE_NAME, info.getPackageName() + "-"
						+ info.getThreadId());
				database.insert(TABLE_NAME, null, cv);

			}
			database.setTransactionSuccessful();
			database.endTransaction();
			close(database);
		}
		public synchronized List<DownloadInfo> getInfos(String packageName) {
			List<DownloadInfo> list = new ArrayList<DownloadInfo>();
			SQLiteDatabase db = this.getReadableDatabase();
			for (int i = 0; i < 1; i++) {
				Cursor cursor = db.query(TABLE_NAME, null, FIELD_PACKAGE_NAME
						+ "=?", new String[] { packageName + "-"
						+ String.valueOf(i) }, null, null, null);
				cursor.moveToFirst();
				// Columns are read by position in the order onCreate creates them: thread id,
				// start, end, completed size, sum size. The package name passed in is used in
				// place of the stored hyphenated key.
				DownloadInfo info = new DownloadInfo(cursor.getString(0),
						cursor.getString(1), cursor.getString(2),
						cursor.getString(3), cursor.getString(4), packageName);
				list.add(info);
				cursor.close();
			}
			close(db);
			return list;
		}

		public synchronized void updataInfos(String threadId, String compeleteSize,
				String packageName) {
			SQLiteDatabase db = this.getWritableDatabase();
			ContentValues cv = new ContentValues();
			if (threadId != null)
				cv.put(FIELD_ID, threadId);
			if (compeleteSize != null)
				cv.put(FIELD_COMPELETE_SIZE, compeleteSize);
			String whereClause = FIELD_PACKAGE_NAME + "=?";
			// The key is built from the given threadId, so a null threadId matches "name-null".
			String[] whereArgs = { packageName + "-" + threadId };
			db.update(TABLE_NAME, cv, whereClause, whereArgs);
			close(db);
		}

		/**
		 * The database is left open because the returned cursor still reads from it, and this
		 * method is not synchronized.
		 */
		public Cursor query(String table, String[] columns, String selection,
				String[] selectionArgs, String groupBy, String having, String orderBy) {
			SQLiteDatabase database = this.getReadableDatabase();
			Cursor cursor = database.query(table, columns, selection,
					selectionArgs, groupBy, having, orderBy);
			return cursor;
		}

		public synchronized void delete(String packageName) {
			SQLiteDatabase db = this.getWritableDatabase();
			for (int i = 0; i < 1; i++) {
				db.delete(TABLE_NAME, FIELD_PACKAGE_NAME + "=?",
						new String[] { packageName + "-" + String.valueOf(i) });
			}
			// Besides the rows, removes the zip file whose path ZipUtils derives from the package
			// name.
			ZipUtils.deleteFile(ZipUtils.getZipFilePath(packageName));
			close(db);
		}
		
		public void deleteAll(){
			SQLiteDatabase db = this.getWritableDatabase();
			// Clears the rows for every package and, unlike delete, leaves files in place.
			String sql = " delete from " + TABLE_NAME;
			db.execSQL(sql);
			close(db);
		}

		public void close(SQLiteDatabase db) {
			db.close();
		}
}
