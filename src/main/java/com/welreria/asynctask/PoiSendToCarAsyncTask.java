/*
 * Sends one point of interest to the car. Call execute with five strings in this order: place
 * name, address, latitude, longitude in degrees, and phone. doInBackground stores them in fields
 * and converts the coordinates to integers. It then builds the request through setValue and sends
 * it. onPostExecute reports the outcome. On success it sets a static flag, but only when the
 * calling activity is a PoiIssuedRecordDetailActivity.
 */
package com.welreria.asynctask;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.welreria.PoiIssuedRecordDetailActivity;
import com.welreria.R;
import com.welreria.http.PoiSendToCarHttp;
import com.welreria.telematics.adapter.entity.mp.BasicPosition;
import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.welreria.telematics.adapter.entity.mp.POI;
import com.welreria.telematics.adapter.entity.mp.POISendToCarReq;
import com.welreria.telematics.adapter.entity.mp.PoiSend;
import com.welreria.telematics.adapter.entity.mp.Timestamp;
import com.welreria.util.CancelUtil;
import com.welreria.util.ConstanceUtil;
import com.welreria.util.ErrorCodeUtil;
import com.welreria.util.NetworkUtil;
import com.welreria.widgets.CustomDialog;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collection;

/**
 * 发送至车
 */
public class PoiSendToCarAsyncTask extends AsyncTask<String, Void, String> {

	protected static final String TAG = PoiSendToCarAsyncTask.class.getSimpleName();
	private PoiSendToCarHttp poiToCarHttp;
	private POISendToCarReq poiSendToCarReq = new POISendToCarReq();
	private OTARequest otaRequest;
	private Activity activity;
	private CustomDialog dialog;
	private String phoneNum ;// 电话号码
	private String addressName;// 地点名称
	private String address;// 地址
	private int latitude;
	private int longitude;
	
	public PoiSendToCarAsyncTask(Activity activity) {
		
		this.activity = activity;
		poiToCarHttp = new PoiSendToCarHttp(activity);
		dialog = new CustomDialog(activity);
		dialog.show();
	}
	
	@Override
	protected String doInBackground(String... params) {
		String result = null;
		try{
			
			addressName = params[0];
			address = params[1];
			// "31.5" becomes 31500000; the int cast truncates toward zero. A string that isn't a
			// number throws and is caught below, which leaves otaRequest null.
			latitude = (int)(Double.valueOf(params[2]) * 1000000); // 转换为微度（乘以1000000）
			longitude = (int)(Double.valueOf(params[3]) * 1000000);
			phoneNum = params[4];
			// setValue reads the fields assigned above, so it must run after them.
			setValue(); 
			otaRequest = poiToCarHttp.poiSendToCar(poiSendToCarReq);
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
		// If the user cancelled, the response is dropped without any message.
		if (dialog.cancel){
			return;
		}
		if(!NetworkUtil.isGoodNetwork(activity)){
			Toast.makeText(activity, activity.getString(R.string.network_excep), Toast.LENGTH_SHORT).show();
			return ;
		}
		if(otaRequest != null){
			if(ErrorCodeUtil.isNullResult(otaRequest.getDispatcherBody().getResult())){
				Toast.makeText(activity, activity.getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
				return;
			}
			if(otaRequest.getDispatcherBody().getResult().intValue() != 0){
				if(activity != null){
					CancelUtil.result(activity, otaRequest);
				}
				return;
			}else {
				if (activity instanceof PoiIssuedRecordDetailActivity){
					// The static flag is set only on success and only for this activity type.
					ConstanceUtil.REISSUED_POI_SUCCESS = true;
				}
				Toast.makeText(activity, activity.getString(R.string.poi_send_success), Toast.LENGTH_SHORT).show();	
			
			}
		}else{
			Toast.makeText(activity, activity.getString(R.string.network_exception), Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * Wraps the current fields into a one-item send list on poiSendToCarReq. Address and name are
	 * sent as UTF-8 bytes. A null address or name throws here, and doInBackground catches it.
	 */
	private void setValue() throws UnsupportedEncodingException {
		
		Collection<PoiSend> mpoiSend = new ArrayList<PoiSend>();
		PoiSend ps = new PoiSend();
		ps.setPoiSendSource(1);
		POI poi = new POI(); 							
		poi.setAddress(address.getBytes("utf-8"));
		poi.setAddressName(addressName.getBytes("utf-8"));
		BasicPosition basicPosition = new BasicPosition();
		basicPosition.setLatitude(latitude);
		basicPosition.setLongitude(longitude);
		poi.setBasicPosition(basicPosition);
		Timestamp ts = new Timestamp();
		// Creation time is in whole seconds since the epoch.
		ts.setSeconds(System.currentTimeMillis() / 1000);
		poi.setCityCode("000021");
		poi.setCreatTime(ts);
		poi.setIsValid(true);
		// The phone is left unset when it is null or empty.
		if(phoneNum != null && !"".equals(phoneNum)){
			poi.setPhone(phoneNum);
		}
		poi.setPostCode("000021");
		ps.setPoi(poi);
		mpoiSend.add(ps); 
		poiSendToCarReq.setPoiSendList(mpoiSend); 
	}
}
