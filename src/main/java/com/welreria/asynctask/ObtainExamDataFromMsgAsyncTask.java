/*
 * Fetches a vehicle status event for a message on a background thread, then writes a check-up
 * record for that VIN to a local file and opens ExamCarActivity in place of the calling
 * MessageActivity. The constructor shows a progress dialog at once; onPostExecute dismisses it and
 * goes on only if the dialog was not cancelled and the network looks usable. The record layout is
 * longitude@latitude@time@status, and an existing record whose time is later than the server's
 * update time is kept unchanged.
 */
package com.welreria.asynctask;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.welreria.ExamCarActivity;
import com.welreria.MessageActivity;
import com.welreria.R;
import com.welreria.entity.CarStatus;
import com.welreria.http.VehicleStatusHttp;
import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.welreria.telematics.adapter.entity.mp.VehicleStatusResp;
import com.welreria.util.CancelUtil;
import com.welreria.util.ErrorCodeUtil;
import com.welreria.util.FileUtil;
import com.welreria.util.NetworkUtil;
import com.welreria.util.ResolveJsonUtil;
import com.welreria.widgets.CustomDialog;

import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ObtainExamDataFromMsgAsyncTask extends AsyncTask<String,Void, String> {
	protected static final String TAG = ObtainExamDataFromMsgAsyncTask.class.getSimpleName();
	private Activity activity;
	private VehicleStatusHttp statusHttp;
	private CustomDialog dialog;
	private OTARequest otaRequest;
	private Long eventId;
	private String vin;
	private VehicleStatusResp vehicleStatusResp;
	private List<CarStatus> list = new ArrayList<CarStatus>();
	private SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	private StringBuffer writeString = new StringBuffer();
	private String longitude;
	private String latitude;
	private String time;
	private Date date;
	private String status;

	/**
	 * The dialog is shown here, so it is visible from construction onward rather than from
	 * onPreExecute.
	 */
	public ObtainExamDataFromMsgAsyncTask(Activity activity){

		this.activity = activity;
		statusHttp = new VehicleStatusHttp(activity);
		dialog = new CustomDialog(activity);
		dialog.show();
	}
	@Override
	protected String doInBackground(String... arg0) {

		// arg0[0] is the event id as decimal text and arg0[1] the VIN; a non-numeric id throws
		// NumberFormatException outside the try.
		eventId = Long.parseLong(arg0[0]);
		vin = arg0[1];
		try {

			otaRequest = statusHttp.sendCommand(eventId, vin);
			// If sendCommand throws, otaRequest stays null and onPostExecute shows nothing.
			CancelUtil.resultNoToast(activity, otaRequest);	//检验结果
		} catch (Exception e) {
			Log.e(TAG,"Exception",e);

		}
		return "";
	}

	@Override
	protected void onPostExecute(String result) {
		if(activity!=null && !activity.isFinishing()&&dialog.isShowing())
			dialog.dismiss();
		// When dialog.cancel is true the response is dropped without any message.
		if(!dialog.cancel){
			if(!NetworkUtil.isGoodNetwork(activity)){
				Toast.makeText(activity, activity.getString(R.string.network_excep), Toast.LENGTH_SHORT).show();
			}else{

				if(otaRequest!=null){
					if(ErrorCodeUtil.isNullResult(otaRequest.getDispatcherBody().getResult())){
						Toast.makeText(activity, activity.getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
					}else{
						// Only result 0 leads to the file write; every other code goes to
						// CancelUtil.result.
						if (otaRequest.getDispatcherBody().getResult()==0) {

							try {
								writeLoaciontFile(vin);
							} catch (ParseException e) {
								e.printStackTrace();
							}
						}else{
							if(activity!=null){
								CancelUtil.result(activity, otaRequest);
							}

						}
					}


				}
			}
		}

	}


	private void writeLoaciontFile(String name) throws ParseException{


		Log.i("write file info", "正在写体检文件"+name);
		// The vehicle data bytes are decoded as UTF-8 and parsed into CarStatus id/value pairs; a
		// one-byte array skips everything below.
		vehicleStatusResp = statusHttp.decoder(otaRequest);
		byte[] bt = vehicleStatusResp.getVehicleStatus().getVehicleData();
		Log.i("write file info", "文件长度"+bt.length);
		if(bt!=null && bt.length!=1){
			try {
				status = new String(bt, "utf-8");
				list = ResolveJsonUtil.resovle(status);
				Log.i("write file info", "文件长度赋予list"+list.size());
			} catch (UnsupportedEncodingException e) {
				Log.e(TAG, "UnsupportedEncodingException", e);
			}
			for(CarStatus item:list){
				if(item.getId().equals("lastUpdateTime")){
					// lastUpdateTime is in seconds, so it is multiplied by 1000 for Date, e.g.
					// 1000000000 becomes 1000000000000 ms, then formatted as yyyy-MM-dd HH:mm.
					date = new Date(Long.valueOf(item.getValue()) * 1000);
					time = df.format(date);
					Log.i("time",time);
				}
			}
			String res = FileUtil.readFileSdcardFile(activity, name);
			Log.i("exam　data", res);
			if(res.equals("")){
			}else{
				String date = null;
				// The stored record is split on "@"; field 2 holds the time written by an earlier
				// run.
				String [] array = res.split("@");
				if(array!=null && array.length>=2){
					Date carDate = null;
					Date serverDate = null;
					date = array[2];
					if(date!=null && !"null".equals(date) && !"".equals(date)){
						carDate = df.parse(date);
					}
					if(carDate!=null && this.date!=null){
						serverDate = this.date;
						// A stored time later than the server's means the file is left as is and
						// only the screen switches.
						if(carDate.after(serverDate)){
							Intent intent = new Intent(activity,ExamCarActivity.class);
							intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
							if(activity!=null && !activity.isFinishing()){
								activity.startActivity(intent);
								((MessageActivity) activity).finish();
							}
							return;
						}
					}

				}
			}


			longitude = String.valueOf(vehicleStatusResp.getVehicleStatus().getGpsPosition().getWayPoint().getPosition().getLongitude());
			latitude = String.valueOf(vehicleStatusResp.getVehicleStatus().getGpsPosition().getWayPoint().getPosition().getLatitude());
			// time stays null when no lastUpdateTime entry was found and is then written as the
			// text null, which the read-back above skips.
			writeString.append(longitude);writeString.append("@");writeString.append(latitude);writeString.append("@");
			writeString.append(time);
			writeString.append("@");
			writeString.append(status);
			Log.i("jsonstring", ""+ writeString.toString());
			FileUtil.writeFileSdcardFile(activity, writeString.toString(), name);
			Intent intent = new Intent(activity,ExamCarActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			// activity must be a MessageActivity, since it is cast here to finish it.
			activity.startActivity(intent);
			((MessageActivity) activity).finish();

		}

	}




}
