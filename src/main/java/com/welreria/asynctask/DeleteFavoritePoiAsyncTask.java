/*
 * Deletes a batch of favorite POIs. On a background thread, each item's ID goes into a request,
 * and the matching row in the local favorite table is either deleted or updated. Only when a user
 * id is set are the IDs sent to the server, in one call. onPostExecute then removes the items from
 * MyFavoritesActivity's poiList, rebuilds its adapter and reports the server outcome with a toast.
 * The activity passed in must be a MyFavoritesActivity, because onPostExecute casts it to that
 * type.
 */
package com.welreria.asynctask;

import android.app.Activity;
import android.database.Cursor;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.welreria.MyFavoritesActivity;
import com.welreria.R;
import com.welreria.adapter.PoiFavoritesAdapter;
import com.welreria.http.DeleteFavoritePoiHttp;
import com.welreria.sqlite.FavoriteSqlite;
import com.welreria.telematics.adapter.entity.mp.DeleteFavoritePOIReq;
import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.welreria.telematics.adapter.entity.mp.PoiFavorite;
import com.welreria.telematics.adapter.entity.mp.PoiFavoriteID;
import com.welreria.util.CancelUtil;
import com.welreria.util.ConstanceUtil;
import com.welreria.util.ErrorCodeUtil;
import com.welreria.util.NetworkUtil;
import com.welreria.widgets.CustomDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class DeleteFavoritePoiAsyncTask  extends AsyncTask<Integer, Void, String> {

	/**
	 * The progress dialog is created and shown here only when ConstanceUtil.uid is non-empty.
	 * Otherwise dialog stays null, and doInBackground later makes no server call.
	 */
	public DeleteFavoritePoiAsyncTask(Activity activity, List<PoiFavorite> removeList){
		this.activity = activity;
		this.removeList = removeList;
		favoriteSqlite = new FavoriteSqlite(activity);	
		deletePoiHttp = new DeleteFavoritePoiHttp(activity);
		if(ConstanceUtil.uid != null && !ConstanceUtil.uid.equals("")){
			dialog = new CustomDialog(activity);
			dialog.show();
		}
	}
	
	protected static final String TAG = DeleteFavoritePoiAsyncTask.class.getSimpleName();
	
	private DeleteFavoritePOIReq deleteFavoritePOIReq = new DeleteFavoritePOIReq();
	private OTARequest otaRequest;	
	
	private DeleteFavoritePoiHttp deletePoiHttp;
	private Activity activity;
	private List<PoiFavorite> removeList;
	/**
	 * Filled in doInBackground with one PoiFavoriteID per removed item, in removeList order. It
	 * becomes the request's ID list.
	 */
	private Collection<PoiFavoriteID> collection = new ArrayList<PoiFavoriteID>();
	
	private CustomDialog dialog;
	
	private FavoriteSqlite favoriteSqlite;
	
	/**
	 * Rows match only when the stored lat, lng and address text equals the strings built in
	 * doInBackground, so both sides need the same six-decimal format.
	 */
	private String selection = "lat=? and lng=? and address=?";	
	/**
	 * With the 1E6 divisor, a stored latitude of 31230416 becomes 31.230416 and is formatted as
	 * "31.230416".
	 */
	private DecimalFormat df = new DecimalFormat("0.000000");
	

	protected String doInBackground(Integer... params) {
		try {
			// An exception for any item ends the loop. Later items are skipped, otaRequest stays
			// null, and null is returned after logging.
			for(PoiFavorite removePOI : removeList){
				PoiFavoriteID pId= new PoiFavoriteID();
				pId.setPoiFavoriteID(removePOI.getPoiFavoriteID());
				collection.add(pId);
				//查询数据库是否有此点，有则删除或标记为删除。
				
				//拿到点的lat与lng.
				String lat = String.valueOf(df.format(Double.valueOf(removePOI.getPoi().getBasicPosition().getLatitude())/1E6));
				String lng = String.valueOf(df.format(Double.valueOf(removePOI.getPoi().getBasicPosition().getLongitude())/1E6));
				String address = "";
				if(removePOI.getPoi().getAddress() != null ){
					address = new String(removePOI.getPoi().getAddress());
				}		
				// Passing null for columns selects all columns. address falls back to an empty
				// string when the POI has none.
				Cursor cur = favoriteSqlite.query("favorite", null, 
						selection, new String[]{lat, lng, address}, null, null, null);
				if(cur.getCount() > 0){
					String id = null;
					cur.moveToFirst();
					// Walks every matching row, so id ends as the _id of the last row read.
					while (!cur.isAfterLast()) {			    
					    id = cur.getString(cur.getColumnIndex("_id"));
					    cur.moveToNext();
					}
					if(id == null){//没有_id，直接删除。	
						favoriteSqlite.delete(lat, lng, address);
					}else{
						// Rows that have an _id are not deleted here; update is called for them
						// with the value "delete".
						favoriteSqlite.update(lat, lng, address, "delete");	
					}				
				}		
				
				
			}
			// With no user id, the batch is handled only in the local table, and otaRequest stays
			// null.
			if(ConstanceUtil.uid != null && !ConstanceUtil.uid.equals("")){
				deleteFavoritePOIReq.setPoiFavoriteIDList(collection);
				otaRequest = deletePoiHttp.deleteFavoritePoi(deleteFavoritePOIReq);
			}
			
			return "";
		} catch (Exception e) {
			Log.e(TAG, "Exception", e);
		}
		return null;
	}
	
	@Override
	protected void onPostExecute(String str) {	
		// dialog is null when no user id was set at construction, so both the dismiss and the
		// cancel check are skipped.
		if(null != dialog){
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
			// When the dialog's cancel field is true, the list and the screen are left untouched.
			if(dialog.cancel){
				return;
			}
		}
		//全部完成才去执行List的删除操作
		((MyFavoritesActivity) activity).poiList.removeAll(removeList);
		//刷新界面
		((MyFavoritesActivity)activity).poiFavoritesAdapter = new PoiFavoritesAdapter(activity, ((MyFavoritesActivity)activity).poiList, 
				((MyFavoritesActivity) activity).edit);						
		((MyFavoritesActivity)activity).poiFavoritesListView.setAdapter(((MyFavoritesActivity)activity).poiFavoritesAdapter);					
		((MyFavoritesActivity)activity).poiFavoritesListView.onRefreshComplete();
		
		//按钮取消点击效果
		((MyFavoritesActivity) activity).deleteButton.setClickable(false);
		((MyFavoritesActivity) activity).deleteButton.setBackgroundResource(R.drawable.btn_white_long); 
		//逻辑判断
		if(!NetworkUtil.isGoodNetwork(activity))
		{
			// The list update above runs before these checks, so the items leave the screen
			// whatever the server reply.
			Toast.makeText(activity, activity.getString(R.string.network_excep), Toast.LENGTH_SHORT).show();
		}
		else if(otaRequest != null)
		{
			// A null result in the dispatcher body counts as a server error. Code 0 means success,
			// and any other code is passed to CancelUtil.result.
			if(ErrorCodeUtil.isNullResult(otaRequest.getDispatcherBody().getResult()))
			{
				Toast.makeText(activity,
						activity.getResources().getString(R.string.server_error),
						Toast.LENGTH_SHORT).show();
			}
			else if(otaRequest.getDispatcherBody().getResult().intValue() == 0)//成功
			{
				Toast.makeText(activity,
						activity.getString(R.string.poi_delete_success),
						Toast.LENGTH_SHORT).show();				
			}
			else
			{
				CancelUtil.result(activity, otaRequest);
			}
		}		
		else
		{
			// Reached on a good network whenever otaRequest is null. That includes the case of no
			// user id and the case where doInBackground threw.
			Toast.makeText(activity,
					activity.getString(R.string.network_exception),
					Toast.LENGTH_SHORT).show();
		}
	}

}
