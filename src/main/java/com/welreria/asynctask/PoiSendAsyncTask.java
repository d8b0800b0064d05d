/*
 * Fetches the user's POI list from the server in the background and shows it in the activity's
 * pull-to-refresh list. The constructor shows a progress dialog right away. doInBackground asks
 * for rows 1 to page×10 and keeps the raw response in otaRequest. onPostExecute runs on the UI
 * thread and checks for a cancel, then the network, then the result code. It decodes the list,
 * builds a new adapter and writes total, poiList and num back into the activity. Call execute with
 * exactly one Integer, the page count.
 */
package com.welreria.asynctask;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.welreria.MyPoiSendActivity;
import com.welreria.R;
import com.welreria.adapter.PoiSendAdapter;
import com.welreria.http.PoiSendQueryHttp;
import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.welreria.telematics.adapter.entity.mp.PoiSend;
import com.welreria.telematics.adapter.entity.mp.PoiSendQueryReq;
import com.welreria.telematics.adapter.entity.mp.PoiSendQueryResp;
import com.welreria.telematics.adapter.entity.mp.StartEndNumber;
import com.welreria.telematics.adapter.exception.AdapterException;
import com.welreria.util.CancelUtil;
import com.welreria.util.ErrorCodeUtil;
import com.welreria.util.NetworkUtil;
import com.welreria.widgets.CustomDialog;
import com.welreria.widgets.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * poi发送
 */
public class PoiSendAsyncTask extends AsyncTask<Integer, Void, String> {

	protected static final String TAG = PoiSendAsyncTask.class.getSimpleName();
			private PoiSendQueryHttp poiSendHttp;
			private PoiSendQueryResp poiSendQueryResp; 
			/**
			 * A single request object is reused, and only its start/end range is set before
			 * sending.
			 */
			private PoiSendQueryReq poiSendReq = new PoiSendQueryReq();
			private OTARequest otaRequest;
			private List<PoiSend> poiList = new ArrayList<PoiSend>();
			
			private PullToRefreshListView poiSendListView;
			private MyPoiSendActivity activity;
			private CustomDialog dialog;
			/**
			 * Page count from execute; the request asks for the first num × 10 rows.
			 */
			private int num = 1;
			/**
			 * Passed to the adapter and selects its edit mode.
			 */
			private boolean edit;

			public PoiSendAsyncTask(MyPoiSendActivity activity, PullToRefreshListView listView, boolean edit) {
				
				this.activity = activity;
				this.edit = edit;
				poiSendListView = listView;
				poiSendHttp = new PoiSendQueryHttp(activity);
				dialog = new CustomDialog(activity);
				// The dialog opens on construction, before execute. Its cancel flag is checked in
				// onPostExecute.
				dialog.show();
			}

			@Override
			protected String doInBackground(Integer... params) {
				String result = null;
				try{
					
					// A missing params[0] throws here and is caught below. otaRequest then stays
					// null, so onPostExecute shows the network-exception toast.
					num = params[0];
					StartEndNumber startEndNumbers = new StartEndNumber();
					startEndNumbers.setStartNumber(Long.valueOf(1));
					// The range always starts at 1, so each load fetches every row up to the
					// current page. For example, num = 3 asks for rows 1..30. The 10L makes the
					// product a long.
					startEndNumbers.setEndNumber(Long.valueOf(num * 10L));
					poiSendReq.setStartEndNumber(startEndNumbers);
					
					otaRequest = poiSendHttp.poiSend(poiSendReq);
					result = "";
					
				}catch (Exception e) {
					Log .e(TAG, "Exception",e);
				}
				return result;
			}

			@Override
			protected void onPostExecute(String msg) {
				if(dialog.isShowing()){
					dialog.dismiss();
				}
				// If the user cancelled the dialog, the response is dropped and the activity is
				// left untouched.
				if (dialog.cancel){
					return;
				}
				if (activity != null)
					activity.total = 0L;
				try{
					
					if(!NetworkUtil.isGoodNetwork(activity)){
						Toast.makeText(activity, activity.getString(R.string.network_excep), Toast.LENGTH_SHORT).show();
						return ;
					}
					if(otaRequest != null){
						if(ErrorCodeUtil.isNullResult(otaRequest.getDispatcherBody().getResult())){
							Toast.makeText(activity, activity.getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
							return;
						}
						// A non-zero code goes to CancelUtil.result and skips decoding.
						if(otaRequest.getDispatcherBody().getResult().intValue() != 0){
							if(activity != null){
								CancelUtil.result(activity, otaRequest);
							}
							return;
						}else {
							poiSendQueryResp = poiSendHttp.decoder(otaRequest);
							if(poiSendQueryResp.getPoiSendList() != null && poiSendQueryResp.getPoiSendList().size() > 0){
								if (activity != null)
									Toast.makeText(activity, activity.getString(R.string.poi_collect_success), Toast.LENGTH_SHORT).show();	
								Collection<PoiSend> pois = poiSendQueryResp.getPoiSendList();
								for (PoiSend poi : pois) {
									// poiList is new for each task and the range starts at 1, so
									// it ends up holding exactly the rows this response returned.
									poiList.add(poi);
								}
								if (activity != null) {
									if(!edit)
										activity.poiSendAdapter = new PoiSendAdapter(activity, poiList, false);
									else
										activity.poiSendAdapter  = new PoiSendAdapter(activity, poiList, true);
									poiSendListView.setAdapter(activity.poiSendAdapter);
									activity.poiList = poiList;
									poiSendListView.onRefreshComplete();
									activity.total = poiSendQueryResp.getTotalNum();
									// With totalNum 25 and num 3, 25 ≤ 30, so the footer is marked
									// as the end. With num 2, 25 > 20, so the activity decides how
									// the footer looks.
									if (poiSendQueryResp.getTotalNum() <= num * 10) {
										poiSendListView.setFoot(true, true);
									} else {
										activity.isShowFootView(poiSendListView);
									}
									// Moves the activity's page counter forward for the next load.
									activity.num ++;
								}
								return;
							}
							else {
								// On an empty list only a toast is shown. The adapter is not
								// replaced and onRefreshComplete is not called.
								if (activity != null)
									Toast.makeText(activity, "收藏夹内容为空", Toast.LENGTH_SHORT).show();	
							}
						}
					}else {
						if (activity != null)
							Toast.makeText(activity, activity.getString(R.string.network_exception), Toast.LENGTH_SHORT).show();
					}
				}catch (AdapterException e) {
					Log .e(TAG, "AdapterException",e);
					if (activity != null)
						Toast.makeText(activity, activity.getString(R.string.network_exception), Toast.LENGTH_SHORT).show();
				}
			}
		}
