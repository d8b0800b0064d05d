/*
 * Polls a vehicle's position for MapActivity after a fixed delay, and every cast assumes the
 * activity is one. The background step sleeps 15 seconds, then sends a status query for the given
 * eventId and ConstanceUtil.vin. On the UI thread the result code decides the outcome: success, a
 * retry as a fresh task, a session failure handled by CancelUtil.cancel, or a plain message.
 * Retries are counted in MapActivity.send. On success the GPS position is decoded, the car marker
 * is replaced, a route search runs when Tag is 1, and the position is written to a per-VIN file.
 */
package com.welreria.asynctask;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.welreria.MapActivity;
import com.welreria.R;
import com.welreria.http.VehicleStatusHttp;
import com.welreria.telematics.adapter.entity.mp.GPSStatus;
import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.welreria.telematics.adapter.entity.mp.VehicleStatusResp;
import com.welreria.util.CancelUtil;
import com.welreria.util.ConstanceUtil;
import com.welreria.util.ErrorCodeUtil;
import com.welreria.util.FileUtil;
import com.welreria.util.NetworkUtil;
import com.welreria.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * @describe 定位请求 
 */
public class LocationRequestAsyncTask extends AsyncTask<Long, Void, String> {
	protected static final String TAG = LocationRequestAsyncTask.class.getSimpleName();
	private Activity activity;
	private VehicleStatusHttp statusHttp;
    private Long eventId;
    private OTARequest otaRequest;
    private VehicleStatusResp vehicleStatusResp;
    /**
     * Minute precision; used for the time written into the location file.
     */
    private SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private String refreshTime;
    /**
     * Raw integer coordinates, converted to degrees by dividing by 1,000,000 before use on the
     * map.
     */
    private int currentLatitude;
    private int currentLongitude;
    // 该异步任务的标识符
    private long Tag;
	/**
	 * 构造方法
	 * @param activity
	 */
	public LocationRequestAsyncTask(Activity activity,boolean isRefresh,long Tag) {
		this.activity = activity;
		this.statusHttp = new VehicleStatusHttp(activity);
		// Passed unchanged to each retry, so a retried task still runs the route search when Tag
		// is 1.
		this.Tag = Tag;
		// Toast shown on the constructing thread as soon as the task is created.
		Toast.makeText(activity, "车辆定位中...", Toast.LENGTH_SHORT).show();
	}	
	/**
	 * 等待后发送定位查询请求
	 */
	@Override
	protected String doInBackground(Long... arg0) {
		// Only the first argument is used.
		eventId = arg0[0];
		try{
			// Fixed 15-second wait before querying; an interrupt is only printed and the query
			// proceeds at once.
			Thread.sleep(15 * 1000);
		}catch(InterruptedException e){
			e.printStackTrace();
		}
		// May leave otaRequest null, which onPostExecute treats as nothing to show.
		otaRequest = statusHttp.sendCommand(eventId,ConstanceUtil.vin);
		return null;
	}
	/**
	 * 更新UI 
	 */
	@Override
	protected void onPostExecute(String result) {
		 // A bad network ends the task with a toast and no retry.
		 if (!NetworkUtil.isGoodNetwork(activity)) {
	            Toast.makeText(activity, activity.getString(R.string.network_excep), Toast.LENGTH_SHORT).show();
	            return;
	        }
			if(otaRequest != null){
				if (ErrorCodeUtil.isNullResult(otaRequest.getDispatcherBody().getResult())) {
					Toast.makeText(activity, activity.getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
					return;
				}
				// Success clears the pending eventId and resets the retry counter.
				if(otaRequest.getDispatcherBody().getResult() == 0){
					ToastUtil.show(activity, "定位成功");
					// 定位成功
					((MapActivity)activity).eventId = null;
					((MapActivity)activity).send = 0;
					getValueAndRefresh();
				}else if(otaRequest.getDispatcherBody().getResult() == 15111){
					((MapActivity)activity).send += 1;
					// send is incremented before the check, so with send starting at 0 the task
					// retries at 1 and 2 and gives up at 3, for three queries in all. Retries use
					// MapActivity.eventId, not this task's eventId.
					if(((MapActivity)activity).send < 3){
							new LocationRequestAsyncTask(activity,false,Tag).execute(((MapActivity)activity).eventId);
					}else{
					((MapActivity)activity).send = 0;
					ToastUtil.show(activity, "车辆定位失败,请稍后重试");
					}
					
				}
					 else if(otaRequest.getDispatcherBody().getResult() == 2){
					// 未登录或登录失败
					 Toast.makeText(activity, activity.getString(R.string.login_never), Toast.LENGTH_SHORT).show();
					 // Codes 2, 3 and 15014 end the session through CancelUtil.cancel; codes 4 and
					 // 5 only show a message and leave send unchanged.
					 CancelUtil.cancel(activity);
				}else if(otaRequest.getDispatcherBody().getResult() == 3){
					// 连接失败或会话过期，请重试
					 Toast.makeText(activity, activity.getString(R.string.login_timeout), Toast.LENGTH_SHORT).show();
					 CancelUtil.cancel(activity);
				}else if(otaRequest.getDispatcherBody().getResult() == 15014){
					// 车辆会话上锁
					 Toast.makeText(activity, activity.getString(R.string.lock_code), Toast.LENGTH_SHORT).show();
					 CancelUtil.cancel(activity);
				}else if(otaRequest.getDispatcherBody().getResult() == 4){
					// 未开通
					 Toast.makeText(activity, activity.getString(R.string.no_service), Toast.LENGTH_SHORT).show();
				}else if(otaRequest.getDispatcherBody().getResult() == 5){
					// 用户未授权
					 Toast.makeText(activity, activity.getString(R.string.no_permission), Toast.LENGTH_SHORT).show();
				}
				else {
					((MapActivity)activity).send += 1;
						// Any other code uses the same three-attempt counting as 15111, with a
						// different final message.
						if(((MapActivity)activity).send < 3){
							new LocationRequestAsyncTask(activity,false,Tag).execute(((MapActivity)activity).eventId);
						}else{
							((MapActivity)activity).send = 0;
							ToastUtil.show(activity, "定位失败");
						}
	            }
				
			}
		
		}	
		// 刷新地图上车的位置
	private void getValueAndRefresh() {
		Log.e("result", "" + otaRequest.getDispatcherBody().getResult());
		try { 
			// A decode failure leaves the marker and file untouched.
			vehicleStatusResp = statusHttp.decoder(otaRequest);
		} catch (Exception e) {
			ToastUtil.show(activity, activity.getString(R.string.network_exception));
			return;
		}
		// The timestamp is in seconds; multiplying by 1000 gives the milliseconds Date expects.
		Date  carRefreshTime = new Date(vehicleStatusResp.getVehicleStatus()
				.getGpsPosition().getTimestamp().getSeconds() * 1000l);
		refreshTime = df.format(carRefreshTime);
		currentLatitude = vehicleStatusResp.getVehicleStatus().getGpsPosition()
				.getWayPoint().getPosition().getLatitude();
		currentLongitude = vehicleStatusResp.getVehicleStatus().getGpsPosition()
				.getWayPoint().getPosition().getLongitude();
		
		
		// With no GPS signal the failure toast is shown, but the marker is still moved to the
		// reported coordinates.
		if (vehicleStatusResp.getVehicleStatus().getGpsPosition().getGpsStatus()
				.getValue().equals(GPSStatus.EnumType.noGpsSignal)) {
			ToastUtil.show(activity, "车辆定位失败，请稍后重试");
		} else {
			ToastUtil.show(activity, "车辆定位成功");
		}
		// 定位成功后根据车的位置更新地图上位置,删除原来remove
		if (((MapActivity) activity).carMarker != null) {
			((MapActivity) activity).carMarker.remove();
		}
		// For example, a raw latitude of 31230416 becomes 31.230416 degrees.
		Double carDoubleLat = currentLatitude / 1000000d;
		Double carDoubleLng = currentLongitude / 1000000d;
		((MapActivity) activity).carLatLng = new LatLng(carDoubleLat, carDoubleLng);
		((MapActivity) activity).carLatLng1 = new LatLonPoint(carDoubleLat,carDoubleLng);
		((MapActivity) activity).getMapAddress(((MapActivity) activity).carLatLng1,((MapActivity) activity).carLatLng, true);
		// 将车的位置更新到地图上
		((MapActivity) activity).carMarker = ((MapActivity) activity).addMarkersToMap1(
				((MapActivity) activity).carLatLng, ((MapActivity) activity).carAddress, "车的位置",
				R.drawable.map_icon_carroewedot);
		// Only tasks created with Tag 1 trigger a route search.
		if(Tag == 1){
		((MapActivity) activity).routeSearch();
		}
		// 更新文件
		updateFile();
	}
	
	private void updateFile() {
		// Writes "longitude@latitude@time" using the raw integers and the formatted time, e.g.
		// "121473701@31230416@" followed by the time, to a file named "location" plus the VIN.
		StringBuffer writeString = new StringBuffer();
		if (refreshTime != null) {
			writeString.append(currentLongitude);
			writeString.append("@");
			writeString.append(currentLatitude);
			writeString.append("@");
			writeString.append(refreshTime);
			FileUtil.writeFileSdcardFile(activity, writeString.toString(),
					"location" + ConstanceUtil.vin);
		}
	}
}
