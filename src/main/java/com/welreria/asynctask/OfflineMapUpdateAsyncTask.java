/*
 * Asks the AMap offline map manager to update every downloaded city in turn on a background
 * thread, then, on the UI thread, marks and toasts each city flagged as updated and refreshes the
 * activity's list adapter.
 */
package com.welreria.asynctask;

import android.os.AsyncTask;
import android.util.Log;

import com.amap.api.maps.AMapException;
import com.welreria.OfflineMapActivity;
import com.welreria.entity.OfflineCity;
import com.welreria.util.ToastUtil;

import java.util.List;

public class OfflineMapUpdateAsyncTask extends AsyncTask<String,Void, String>{
	protected static final String TAG = OfflineMapUpdateAsyncTask.class.getSimpleName();
	private OfflineMapActivity activity;
	private List<OfflineCity> completeCitys;
	boolean update ;
	boolean update1;
	boolean[] updateList; 
	public OfflineMapUpdateAsyncTask(OfflineMapActivity activity,List<OfflineCity> completeCitys){
		this.activity = activity;
		this.completeCitys = completeCitys;
		updateList = new boolean[completeCitys.size()];
	}
	@Override
	protected String doInBackground(String... params) {
		// An AMapException ends the loop, so cities after the failing one are not requested;
		// onPostExecute still runs and reports the flags.
		try {
			for(int i=0;i<completeCitys.size();i++)
				activity.amapManager.updateOfflineCityByName(completeCitys.get(i).getName());
			return "success";
		} catch (AMapException e) {
			Log.e(TAG, "AMapException", e);
		}
		return null;
	}
	@Override
	protected void onPostExecute(String msg) { 
		// Index i reads the list passed in but writes activity.completeCitys, so both lists must
		// share order and length.
		for(int i=0;i<completeCitys.size();i++){
			// The answers reach onCheckUpdate before this runs and are kept on each city.
			if(completeCitys.get(i).isUpdate()){
				activity.completeCitys.get(i).setUpdate(true);
				ToastUtil.show(activity, completeCitys.get(i).getName()+"离线数据有更新");
			}
		}
		activity.completeAdapter.notifyDataSetChanged();
	}	
}
