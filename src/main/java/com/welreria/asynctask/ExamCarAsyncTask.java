/*
 * Runs a two-step car check. Given an event id of 0, the task sends a status command through
 * CtlCommandHttp; on acceptance it stores the returned event id in ExamCarActivity.eId. Given a
 * non-zero id, it fetches that event's result through VehicleStatusHttp instead. doInBackground
 * reports its outcome as a string token, and onPostExecute turns that token into toasts and a
 * reset of the exam button. A successful fetch parses the vehicle JSON into the activity's
 * statusList and writes a longitude@latitude@time@json record to a file named by the VIN. The host
 * activity must be an ExamCarActivity, because every UI step casts to it.
 */
package com.welreria.asynctask;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.welreria.ExamCarActivity;
import com.welreria.R;
import com.welreria.entity.CarStatus;
import com.welreria.http.CtlCommandHttp;
import com.welreria.http.VehicleStatusHttp;
import com.welreria.telematics.adapter.entity.mp.CtlCommandReq;
import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.welreria.telematics.adapter.entity.mp.VehicleStatusResp;
import com.welreria.util.CancelUtil;
import com.welreria.util.ConstanceUtil;
import com.welreria.util.ErrorCodeUtil;
import com.welreria.util.FileUtil;
import com.welreria.util.NetworkUtil;
import com.welreria.util.ResolveJsonUtil;
import com.welreria.util.ToastUtil;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 车辆状态异步请求
 **/
public class ExamCarAsyncTask extends AsyncTask<String, Void, String> {

	/** 日志标识  */
	protected static final String TAG = ExamCarAsyncTask.class.getSimpleName();
	
	/**
	 * Holds the UTF-8 text of the vehicle data payload, which is written as the last field of the
	 * saved record.
	 */
	private String status;
	private String pin;
	private String latitude;
	private String longitude;
	private Activity activity;

	private OTARequest otaRequest;
	private CtlCommandReq commandReq = new CtlCommandReq();
	private Long eventId;
	/**
	 * Replaced by the parsed status list in writeLoaciontFile; the same list object is also handed
	 * to the activity.
	 */
	private List<CarStatus> list = new ArrayList<CarStatus>();
	private String time;
	/**
	 * Formats lastUpdateTime to minute precision, using the device's default time zone.
	 */
	private SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	private Date date;
	private CtlCommandHttp commandHttp;
	private VehicleStatusHttp statusHttp;
	/**
	 * Collects the '@'-separated record; it is appended to and never cleared, so the record is
	 * built from empty only on the task's single run.
	 */
	private StringBuffer writeString = new StringBuffer();
	private VehicleStatusResp vehicleStatusResp;
	
	public ExamCarAsyncTask(Activity activity){
		this.activity = activity;
		commandHttp = new CtlCommandHttp(activity);
		statusHttp = new VehicleStatusHttp(activity);
	}

	@Override
	protected String doInBackground(String... params) {
		// The first argument picks the mode: "0" sends the command, and any other number is
		// treated as an event id to poll.
		eventId = Long.parseLong(params[0]);
		try {
			if (eventId!= null && 0 != eventId) {
				Log.e("第二次请求","第二次请求");
				// Asks for the status result of the given event for the current VIN; a null
				// response means nothing came back.
				otaRequest = statusHttp.sendCommand(eventId, ConstanceUtil.vin);
				if(otaRequest == null){
					Log.e("otaRequest","otaRequest为null");
					return  "obtain_data_fail";
				}else{
					CancelUtil.resultNoToast(activity, otaRequest);
					return  "obtain_data_success";
				}
			} else {
				pin = "1234567890abcdefghij123456789012";
				// Builds the command request with a fixed command code, asks for status in the
				// reply, and sends an empty config array rather than null.
				commandReq.setCommand("030");
				commandReq.setNeedStatus(true);
				commandReq.setConfig(new byte[0]);
				commandReq.setPin(pin);
				otaRequest = commandHttp.command(commandReq);
				if(otaRequest == null){
					return  "comand_fail";
				}else{
					CancelUtil.resultNoToast(activity, otaRequest);
					return  "command_success";
				}
			}
		} catch (Exception e) {
			// Any failure in either branch ends in a null return, which onPostExecute handles like
			// a failed command by resetting the button and reloading local data.
			Log.e(TAG, "Exception", e);
		}
		return null;
	}
	
	@Override
	protected void onPostExecute(String result) {
		if(result == null){
			Log.i("exam result","null");
			setSendCommandLateOpera();
		}else{
			Log.i("exam result",result);
		}

		if(result == "comand_fail"){
			ToastUtil.show(activity,"下发指令失败");
			setSendCommandLateOpera();
		} else if(result == "obtain_data_fail"){
			setGetExamDataLateOpera();
			ToastUtil.show(activity,"获取数据失败");
		}

		
		// With a poor network the method stops here, so neither success token below is processed.
		if(NetworkUtil.isGoodNetwork(activity) == false){
			Toast.makeText(activity,
					activity.getString(R.string.network_excep),
					Toast.LENGTH_SHORT).show();
			return;
		}

		if("command_success".equals(result)){ //发指令结果异步请求
			// Guards the int comparisons below, which would throw if the server left the result
			// empty.
			if (ErrorCodeUtil.isNullResult(otaRequest.getDispatcherBody().getResult())) {// 当为空时,防止空指针异常,提示
				Toast.makeText(activity, activity.getResources().getString(R.string.server_error),
						Toast.LENGTH_SHORT).show();
				return;
			}
			// Result 0 means the command was accepted; the event id is kept so a later run of this
			// task can poll for the exam data.
			if(otaRequest.getDispatcherBody().getResult() == 0){  //发指令成功
				Log.i("send msg info", "车辆状态更新指令发送成功");
				Toast.makeText(activity,"体检正在进行中，稍后会更新车辆数据", Toast.LENGTH_SHORT).show();
				
				ExamCarActivity examCarActivity = (ExamCarActivity) activity;
				examCarActivity.eId = otaRequest.getDispatcherBody().getEventID();
			}else if (otaRequest.getDispatcherBody().getResult() == 2) {
				Toast.makeText(activity,this.activity.getString(R.string.login_never)+"("+2+")", Toast.LENGTH_SHORT).show();
				setSendCommandLateOpera();
			} else if (otaRequest.getDispatcherBody().getResult() == 3) {
				Toast.makeText(activity,this.activity.getString(R.string.login_timeout)+"("+3+")", Toast.LENGTH_SHORT).show();
				setSendCommandLateOpera();
			} else if (otaRequest.getDispatcherBody().getResult() == 15014) {
				Toast.makeText(activity, this.activity.getString(R.string.lock_code)+"("+15014+")", Toast.LENGTH_SHORT).show();
				setSendCommandLateOpera();
			}else if (otaRequest.getDispatcherBody().getResult() == 4) {
				Toast.makeText(activity,this.activity.getString(R.string.no_service)+"("+4+")",Toast.LENGTH_SHORT).show();
				setSendCommandLateOpera();
			} else if (otaRequest.getDispatcherBody().getResult() == 5) {
				Toast.makeText(activity,this.activity.getString(R.string.no_permission)+"("+5+")",Toast.LENGTH_SHORT).show();
				setSendCommandLateOpera();
			}else if (otaRequest.getDispatcherBody().getResult() == 15101) {
				Toast.makeText(activity, this.activity.getString(R.string.carStatus_command_err)+"("+15101+")",Toast.LENGTH_SHORT).show();
				setSendCommandLateOpera();
			}else{
				// For unlisted codes the server's message bytes are decoded with the default
				// charset; if no message is present, nothing is shown and the button stays
				// disabled.
				if(null != otaRequest.getDispatcherBody().getErrorMessage()){
					String str = new String(otaRequest.getDispatcherBody().getErrorMessage());
					Toast.makeText(activity, str+"("+otaRequest.getDispatcherBody().getResult()+")", Toast.LENGTH_SHORT).show();
					setSendCommandLateOpera();
				}
			}
		}
		
		if("obtain_data_success".equals(result)){  //体检结果异步请求
			if (otaRequest.getDispatcherBody().getResult() == 0) {// 体检成功
				Toast.makeText(activity,"体检成功", Toast.LENGTH_SHORT).show();
				// On success the file is written first, and only then is the button re-enabled.
				writeLoaciontFile(ConstanceUtil.vin);
				setGetExamDataLateOpera();
			} else if (otaRequest.getDispatcherBody().getResult() == 2) {// 登陆过期
				Toast.makeText(activity, this.activity.getString(R.string.login_never) +"(" + 2 + ")", Toast.LENGTH_SHORT).show();
				setGetExamDataLateOpera();
			} else if (otaRequest.getDispatcherBody().getResult() == 3) {// 登陆超时
				Toast.makeText(activity, this.activity.getString(R.string.login_timeout) +"(" + 3 + ")",  Toast.LENGTH_SHORT).show();
				setGetExamDataLateOpera();
			} else if (otaRequest.getDispatcherBody().getResult() == 15014) {// 车辆锁定状态
				Toast.makeText(activity, this.activity.getString(R.string.lock_code) + "(" + 15014 + ")", Toast.LENGTH_SHORT).show();
				setGetExamDataLateOpera();
			} else if (otaRequest.getDispatcherBody().getResult() == 4) {// 服务权限不足
				Toast.makeText(activity,this.activity.getString(R.string.no_service) + "(" + 4 + ")", Toast.LENGTH_SHORT).show();
				setGetExamDataLateOpera();
			} else if (otaRequest.getDispatcherBody().getResult() == 5) {// 操作权限不足
				Toast.makeText(activity,this.activity.getString(R.string.no_permission) + "(" + 5 + ")", Toast.LENGTH_SHORT).show();
				setGetExamDataLateOpera();
			} else {
				if (null != otaRequest.getDispatcherBody().getErrorMessage()) {
					String str = new String(otaRequest.getDispatcherBody().getErrorMessage());
					Toast.makeText(activity, str + "(" + otaRequest.getDispatcherBody().getResult() + ")", Toast.LENGTH_SHORT).show();
					setGetExamDataLateOpera();
				}
			}
		}
	}
	
	/**
	 * 获取车辆体检数据后的操作
	 */
	private void setGetExamDataLateOpera(){
		((ExamCarActivity) activity).exam.setEnabled(true);
		((ExamCarActivity) activity).exam.setText("开始体检");
	}
	
	/**
	 * 下发指令后的操作
	 */
	private void setSendCommandLateOpera() {
		((ExamCarActivity) activity).readLocationData();// 读取本地内容
		((ExamCarActivity) activity).exam.setEnabled(true);
		((ExamCarActivity) activity).exam.setText("开始体检");
		((ExamCarActivity) activity).onCancelOperation();
	}
	
	/**
	 * 写入体检文件
	 * @param data
	 */
	private void writeLoaciontFile(String data){
		Log.i("write file info", "正在写体检文件" + data);
		// Decodes the stored response into the vehicle status structure, whose raw payload bytes
		// hold the JSON.
		vehicleStatusResp = statusHttp.decoder(otaRequest);
		byte[] bt = vehicleStatusResp.getVehicleStatus().getVehicleData();
		Log.i("write file info", "文件长度" + bt.length);

		// A one-byte payload ends the method, so the activity is not updated and no file is
		// written.
		if(bt.length == 1){
			return;
		}
	
		try {
			status = new String(bt,"utf-8");
			// The parsed list is pushed to the activity, and setWidgetContent redraws the screen
			// from it.
			list = ResolveJsonUtil.resovle(status);
			((ExamCarActivity) activity).statusList = list;
			
			Log.i("write file info", "文件长度赋予list" + list.size());
			((ExamCarActivity) activity).setWidgetContent();
		} catch (UnsupportedEncodingException e) {
			Log.e(TAG, "UnsupportedEncodingException", e);
		}
		// lastUpdateTime is in seconds and is multiplied by 1000 for Date; for example, "60"
		// becomes 60000 ms. If no entry matches, time stays null and the text "null" is written.
		for(CarStatus slist : list){
			if(slist.getId().equals("lastUpdateTime")){
				 date = new Date(Long.valueOf(slist.getValue()) * 1000);
				 time = df.format(date);
				 Log.i("write time",time);
			}
		}
		
		// The coordinates come from the GPS waypoint of the same decoded response as the JSON.
		longitude = String.valueOf(vehicleStatusResp.getVehicleStatus().getGpsPosition().getWayPoint().getPosition().getLongitude());
		latitude = String.valueOf(vehicleStatusResp.getVehicleStatus().getGpsPosition().getWayPoint().getPosition().getLatitude());
		
		writeString.append(longitude);
		writeString.append("@");
		writeString.append(latitude);
		writeString.append("@");
		writeString.append(time);
		writeString.append("@");
		writeString.append(status);
		Log.i("jsonstring", writeString.toString());
		
		// The VIN passed in as data becomes the file identifier.
		FileUtil.writeFileSdcardFile(activity, writeString.toString(), data);
	} 
}
