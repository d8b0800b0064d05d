/*
 * Keeps downloaded inbox messages in a local SQLite table, one row per message and user, and turns
 * rows back into InboxMessage objects for display. insert stores each new Message once per user,
 * marks it unread and adds it to the ConstanceUtil.downMessageCount counter. getMessageList then
 * reads that many more rows than ConstanceUtil.showMessageCount and clears the download count, so
 * these two methods share the static counters and expect insert to run before the list is
 * refreshed. Every method except query opens the database and closes it again before returning.
 */
package com.welreria.sqlite;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.welreria.entity.message.InboxMessage;
import com.welreria.telematics.adapter.entity.mp.ContentId;
import com.welreria.telematics.adapter.entity.mp.Message;
import com.welreria.util.ConstanceUtil;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MessageSqilte  extends SQLiteOpenHelper {
	public static final String TABLE_NAME = "message";  
	public static final String FIELD_ID = "id";  
	public static final String FIELD_CONTENT = "content";  
	public static final String FIELD_EVENT_ID = "event_id";  
	public static final String FIELD_TIME = "time";  
	public static final String FIELD_TYPE = "type";
	public static final String FIELD_SENDER = "sender";
	public static final String FIELD_TITILE = "titile";
	public static final String FIELD_IS_READ = "is_read"; 
	public static final String FIELD_CONTENT_ID = "content_id"; 
	public static final String FIELD_UID = "uid";
	public static final String FIELD_VIN = "vin";
	private boolean countList = true;
	public static final int DATABASE_VERSION = 1;  
	@SuppressLint("SimpleDateFormat")
	public SimpleDateFormat df  = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	/**
	 * Every instance opens the same file, msg.sqlite, at schema version 1.
	 */
	public MessageSqilte(Context context) {  
	    super(context, "msg.sqlite", null, DATABASE_VERSION);  
	}  
	  
	@Override  
	public void onCreate(SQLiteDatabase db) {  
	    // No primary key or unique constraint; insert skips a message id already stored for the user.
	    String doingSql = "Create table IF NOT EXISTS " + TABLE_NAME + "(" + FIELD_ID + " varchar(20)," 
	    +FIELD_CONTENT+" varchar(20),"+ FIELD_EVENT_ID+" varchar(20),"+FIELD_TIME+" varchar(20),"+FIELD_TYPE+" varchar(20),"
	    +FIELD_SENDER+" varchar(20)," +FIELD_TITILE+" varchar(20),"+FIELD_IS_READ+" varchar(2),"+FIELD_CONTENT_ID+" varchar(10),"
	    		+FIELD_UID+" varchar(50),"+FIELD_VIN+" varchar(60) );";	    	    
	    db.execSQL(doingSql);
	}  
	  
	@Override  
	public void onUpgrade(SQLiteDatabase db, int preVersion, int newVersion) { 
	    // Raising DATABASE_VERSION therefore discards every stored message and recreates an empty
	    // table.
	    db.execSQL(" DROP TABLE IF EXISTS " + TABLE_NAME);  
	    onCreate(db);
	      
	} 
	  
	/**
	 * Writes the whole batch inside one transaction, so all rows are committed together. A null
	 * list still opens and commits an empty transaction.
	 */
	public void insert(List<Message> messages) { 
		SQLiteDatabase db = this.getWritableDatabase();  
        db.beginTransaction();
        try {  
        if(messages != null ){        	
		        for (Message message : messages) {  
		            // A message already stored for this user is not stored again.
		            Cursor stored = db.query(TABLE_NAME, null, FIELD_ID + "=? and " + FIELD_UID + "=?",
		            		new String[] { String.valueOf(message.getMessageId()), String.valueOf(ConstanceUtil.uid) }, null, null, null);
		            boolean known = stored.getCount() > 0;
		            stored.close();
		            if (known) {
		            	continue;
		            }
		            ContentValues cv = new ContentValues();          
		            cv.put(FIELD_ID, String.valueOf(message.getMessageId()));  
		            if(message.getContentIdList()!=null ){
		            	// Each pass overwrites event_id, so it ends up holding the last content
		            	// id, while content_id below takes the first. For ids [7, 9] the row gets
		            	// event_id "9" and content_id "7". A null or empty list leaves both
		            	// columns null.
		            	for(ContentId contentId : message.getContentIdList()){
		            		cv.put(FIELD_EVENT_ID, String.valueOf(contentId.getContentId()));
		            	}
		            }			          
		            cv.put(FIELD_TYPE, message.getMessageType());
		            if(message.getContent()!=null ){
		            	// The byte fields are decoded as UTF-8. When a field is null, the fixed
		            	// word "content", "sender" or "title" is stored in its place rather than
		            	// leaving the column empty.
		            	cv.put(FIELD_CONTENT, new String(message.getContent(),"utf-8"));
		            }else{
		            	cv.put(FIELD_CONTENT, "content");
		            }		            
		            if(message.getSender()!=null ){
		            	cv.put(FIELD_SENDER, new String(message.getSender(),"utf-8"));
		            }else{
		            	cv.put(FIELD_SENDER, "sender");
		            }
		            if(message.getTitle()!=null ){
		            	cv.put(FIELD_TITILE, new String(message.getTitle(), "utf-8"));
		            }else{
		            	cv.put(FIELD_TITILE, "title");
		            }
		            List<ContentId> list = (List<ContentId>) message.getContentIdList();
		            if(list!= null && list.size()>0){
		            	cv.put(FIELD_CONTENT_ID, String.valueOf(list.get(0).getContentId()));
		            }
		            // The long constant 1000L makes the product a long, giving the milliseconds
		            // Date expects. For example, 90 seconds becomes 90000 ms, and the text is then
		            // cut to the minute by df.
		            cv.put(FIELD_TIME, df.format(new Date(message.getMessageTime().getSeconds() * 1000L)));
		            cv.put(FIELD_IS_READ, "0");
		            // Each row belongs to the uid and vin held in ConstanceUtil at call time; this
		            // is the same uid the duplicate check used.
		            cv.put(FIELD_UID, ConstanceUtil.uid);
		            cv.put(FIELD_VIN, ConstanceUtil.vin);
		            db.insert(TABLE_NAME, null, cv); 
		            // The counter is raised only after a new row is inserted, so skipped
		            // duplicates do not raise the number getMessageList will read.
		            ConstanceUtil.downMessageCount++;
		            Log.v("ConstanceUtil.downMessageCount", String.valueOf(ConstanceUtil.downMessageCount));
		        }  
	        }
	      
        } catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} 
        // Commits and ends the transaction before the database is closed.
        db.setTransactionSuccessful();
        db.endTransaction(); 
        this.close(db);
	}
	  
	
	/**
	 * When both counters are zero, returns an empty list without touching the database.
	 */
	public List<InboxMessage> getMessageList(String uid){
		List<InboxMessage> messagelist = new ArrayList<InboxMessage>();
		 SQLiteDatabase db = this.getReadableDatabase();  
		 // Reads at most as many messages as were already shown plus newly downloaded
		 if(ConstanceUtil.downMessageCount + ConstanceUtil.showMessageCount != 0){
      	   // Selects only rows for the given uid, newest first.
      	   Cursor cursor = db.query(TABLE_NAME, null, FIELD_UID+"=? ", new String[]{uid}, null, null, FIELD_TIME+" desc"); 
      	   int icount = 0;
      	   if(cursor != null&&cursor.getCount()>0){
			       cursor.moveToFirst();  
			       while (!cursor.isAfterLast()) {  
			    	   InboxMessage msg = new InboxMessage();
			    	   msg.setId(cursor.getString(cursor.getColumnIndex(FIELD_ID)));
			    	   msg.setEventId(cursor.getString(cursor.getColumnIndex(FIELD_EVENT_ID)));
			    	   msg.setContent(cursor.getString(cursor.getColumnIndex(FIELD_CONTENT)));
			    	   msg.setSender(cursor.getString(cursor.getColumnIndex(FIELD_SENDER)));
			    	   msg.setTime(cursor.getString(cursor.getColumnIndex(FIELD_TIME)));
			    	   msg.setType(cursor.getString(cursor.getColumnIndex(FIELD_TYPE)));
			    	   msg.setTitile(cursor.getString(cursor.getColumnIndex(FIELD_TITILE)));
			    	   msg.setIsRead(cursor.getString(cursor.getColumnIndex(FIELD_IS_READ)));
			    	   msg.setContentId(cursor.getString(cursor.getColumnIndex(FIELD_CONTENT_ID)));
			    	   msg.setSelect("0");
			    	   messagelist.add(msg);  
			    	   icount++;
			    	   Log.v("ConstanceUtil.showMessageCount ", String.valueOf(ConstanceUtil.showMessageCount));
			    	   Log.v("ConstanceUtil.downMessageCount + ConstanceUtil.showMessageCount ",String.valueOf(ConstanceUtil.downMessageCount + ConstanceUtil.showMessageCount));
			    	   // The break stops reading once the list holds down+show rows. With
			    	   // showMessageCount 5 and downMessageCount 2, at most the 7 newest rows are
			    	   // returned.
			    	   if(ConstanceUtil.downMessageCount + ConstanceUtil.showMessageCount == icount){
			    		  ConstanceUtil.showMessageCount = ConstanceUtil.showMessageCount + ConstanceUtil.downMessageCount;
			    		   break;
			    	   }
			    	   cursor.moveToNext();
			       }
      	   }
      	   cursor.close();
      	   this.close(db);
      	   // This assignment sets the final value: the number of rows actually read, which is
      	   // fewer than the sum when the table holds fewer rows. The download count is then
      	   // cleared, so a later call with no new inserts reads the same number of rows again.
      	   ConstanceUtil.showMessageCount = messagelist.size();
      	   ConstanceUtil.downMessageCount = 0;
      	 
		 }
         return messagelist;  
     } 
	/**
	 * Lists every unread row (is_read "0") for the uid, newest first, with no count limit. The
	 * content id and selection flag are left unset, and the shared counters are not changed.
	 */
	public List<InboxMessage> getUreadMessageList(String uid){
		SQLiteDatabase db = this.getReadableDatabase(); 
	    Cursor cursor = db.query(TABLE_NAME, null, FIELD_UID+"=? and "+FIELD_IS_READ+"=?", new String[]{uid,"0"}, null, null, FIELD_TIME+" desc");
	    List<InboxMessage> conversations = new ArrayList<InboxMessage>();
	    if(cursor != null&&cursor.getCount()>0){ 	
	        cursor.moveToFirst();  
	        while (!cursor.isAfterLast()) {  
	     	   InboxMessage msg = new InboxMessage();
	     	   msg.setId(cursor.getString(cursor.getColumnIndex(FIELD_ID)));
	     	   msg.setEventId(cursor.getString(cursor.getColumnIndex(FIELD_EVENT_ID)));
	     	   msg.setContent(cursor.getString(cursor.getColumnIndex(FIELD_CONTENT)));
	     	   msg.setSender(cursor.getString(cursor.getColumnIndex(FIELD_SENDER)));
	     	   msg.setTime(cursor.getString(cursor.getColumnIndex(FIELD_TIME)));
	     	   msg.setType(cursor.getString(cursor.getColumnIndex(FIELD_TYPE)));
	     	   msg.setTitile(cursor.getString(cursor.getColumnIndex(FIELD_TITILE)));
	     	   msg.setIsRead(cursor.getString(cursor.getColumnIndex(FIELD_IS_READ)));
	     	   conversations.add(msg);  
	     	   cursor.moveToNext();
	        }
	    }
	    cursor.close();
	    this.close(db);
        return conversations;  
		
 } 
  
	/**
	 * Runs any query against this helper's database and returns the open cursor. The database is
	 * not closed here, so the caller must close the cursor when done.
	 */
	public Cursor query(String tableName, String[] columns, String selection,  
	        String[] selectionArgs, String groupBy, String having, String orderBy) {  
	    SQLiteDatabase db = this.getReadableDatabase();  
	    Cursor cursor = db.query(tableName, columns, selection, selectionArgs, groupBy,  
	        having, orderBy);  
	    return cursor;  
	} 
	  
	public void delete(String id) {  
		 SQLiteDatabase db = this.getWritableDatabase(); 
	    // Matches on id alone, so a row with this id is removed for every uid.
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
	
	public void update(String id) {  
		 SQLiteDatabase db = this.getWritableDatabase(); 
	    // Sets is_read to '1' on every row with this id, whatever its uid, so getUreadMessageList
	    // stops returning those rows.
	    String sql = " update " + TABLE_NAME + " set " + FIELD_IS_READ +"='1' where " + FIELD_ID + "=?";  
	    db.execSQL(sql, new Object[]{id});  
	    this.close(db); 
	}  
	  
	/**
	 * Closes the given database; each method above calls it to end its work.
	 */
	public void close(SQLiteDatabase db) {  
	    db.close();  
	}

}
