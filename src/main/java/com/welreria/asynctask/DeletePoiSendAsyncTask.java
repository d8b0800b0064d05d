/*
 * Deletes sent POI entries on the server for MyPoiSendActivity. doInBackground collects each
 * item's send ID and posts them in one DeletePoiSendReq. onPostExecute checks the network and the
 * result code; only on code 0 does it remove the items from the activity's poiList, rebuild its
 * adapter and disable the delete button. Other codes go to CancelUtil.result, and a null reply
 * gives a network exception toast.
 */
package com.welreria.asynctask;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.welreria.MyPoiSendActivity;
import com.welreria.R;
import com.welreria.adapter.PoiSendAdapter;
import com.welreria.http.DeletePoiSendHttp;
import com.welreria.telematics.adapter.entity.mp.DeletePoiSendReq;
import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.welreria.telematics.adapter.entity.mp.PoiSend;
import com.welreria.telematics.adapter.entity.mp.PoiSendId;
import com.welreria.util.CancelUtil;
import com.welreria.util.ErrorCodeUtil;
import com.welreria.util.NetworkUtil;
import com.welreria.widgets.CustomDialog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class DeletePoiSendAsyncTask  extends AsyncTask<Integer, Void, String> {

	/**
	 * Showing a dialog needs the UI thread, so the task has to be constructed there. onPreExecute
	 * adds nothing to this.
	 */
	public DeletePoiSendAsyncTask(MyPoiSendActivity activity, List<PoiSend> removeList){
		this.activity = activity;
		this.removeList = removeList;
		deletePoiSendHttp = new DeletePoiSendHttp(activity);	
		dialog = new CustomDialog(activity);
		dialog.show();
	}
	
	protected static final String TAG = DeletePoiSendAsyncTask.class.getSimpleName();
	
	private DeletePoiSendReq deletePoiSendReq = new DeletePoiSendReq();
	private OTARequest otaRequest;	
	
	private DeletePoiSendHttp deletePoiSendHttp;
	private MyPoiSendActivity activity;
	private List<PoiSend> removeList;
	/**
	 * Holds one PoiSendId per removed item, in removeList order.
	 */
	private Collection<PoiSendId> collection = new ArrayList<PoiSendId>();
	
	private CustomDialog dialog;
	

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		
	}

	protected String doInBackground(Integer... params) {
		// If building the IDs or making the call throws, the error is logged, otaRequest stays
		// null and null is returned.
		try {
			for(PoiSend removePOI : removeList){
				PoiSendId pId= new PoiSendId();
				pId.setPoiSendId(removePOI.getPoiSendID());
				collection.add(pId);
			}

			deletePoiSendReq.setPoiSendIdList(collection);
			otaRequest = deletePoiSendHttp.deletePoiSend(deletePoiSendReq);
			return "";
		} catch (Exception e) {
			Log.e(TAG, "Exception", e);
		}
		return null;
	}
	
	@Override
	protected void onPostExecute(String str) {	
		if(dialog.isShowing()){
			dialog.dismiss();
		}
		// When the dialog's cancel field is true, the result handling is skipped.
		if(dialog.cancel){
			return;
		}
		//逻辑判断
		if(!NetworkUtil.isGoodNetwork(activity))
		{
			Toast.makeText(activity, activity.getString(R.string.network_excep), Toast.LENGTH_SHORT).show();
		}
		else if(otaRequest != null)
		{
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
				// removeAll uses equals, so every entry in poiList that equals an item in
				// removeList is removed.
				activity.poiList.removeAll(removeList);
				//刷新界面
				activity.poiSendAdapter = new PoiSendAdapter(activity, activity.poiList, 
						activity.edit);						
				activity.poiSendListView.setAdapter(activity.poiSendAdapter);					
				activity.poiSendListView.onRefreshComplete();
				
				//按钮取消点击效果
				activity.deleteButton.setClickable(false);
				// After a successful delete, the delete button stays unclickable with the
				// btn_white_long background.
				activity.deleteButton.setBackgroundResource(R.drawable.btn_white_long); 
				
			}	
			else
			{
				CancelUtil.result(activity, otaRequest);
			}
		}		
		else
		{
			Toast.makeText(activity,
					activity.getString(R.string.network_exception),
					Toast.LENGTH_SHORT).show();
		}
	}

}
