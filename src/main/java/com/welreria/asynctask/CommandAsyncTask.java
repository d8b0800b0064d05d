/*
 * Sends the vehicle-locating control command and, on success, chains to LocationRequestAsyncTask
 * with the event id from the reply. Failures that are not handled explicitly are retried by
 * starting a fresh CommandAsyncTask. The retry count is kept in MapActivity.send, which every
 * instance shares, and doInBackground waits 15 seconds whenever that count is non-zero. The
 * activity must be a MapActivity, because the count and eventId live there.
 */
package com.welreria.asynctask;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.Toast;

import com.welreria.MapActivity;
import com.welreria.R;
import com.welreria.http.CtlCommandHttp;
import com.welreria.telematics.adapter.entity.mp.CtlCommandReq;
import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.welreria.util.CancelUtil;
import com.welreria.util.ErrorCodeUtil;
import com.welreria.util.NetworkUtil;
import com.welreria.util.ToastUtil;

public class CommandAsyncTask extends AsyncTask<Long, Void, String>{
	protected static final String TAG = CommandAsyncTask.class
			.getSimpleName();
	private CtlCommandHttp  commandHttp;
	private OTARequest 		otaRequest;
	private Activity 		activity;
	/**
	 * Holds the first Long argument and is forwarded to LocationRequestAsyncTask. Retries call
	 * execute() with no arguments, so in a retry instance it stays 0.
	 */
	private long Tag;
	/**
	 * When flag is true, a locating toast is shown as soon as the task is built.
	 */
	public CommandAsyncTask(Activity activity,boolean flag){
		this.activity=activity ;
		commandHttp = new CtlCommandHttp(activity);
		if (flag) {
			Toast.makeText(this.activity, "车辆定位中...", Toast.LENGTH_SHORT).show();
		}

	}
	@Override
	protected String doInBackground(Long... params) {
		if (params!=null&&params.length>0) {
			this.Tag=params[0];
		}
		// wait before a retry
		if (((MapActivity)activity).send!=0) {
			try {
				Thread.sleep(15000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		commandAndLocaionQuery();
		return null;
	}
	@Override
	protected void onPostExecute(String msg) {
		if(!NetworkUtil.isGoodNetwork(activity)){
			Toast.makeText(activity, activity.getString(R.string.network_excep), Toast.LENGTH_SHORT).show();
			return;
		}
		if (otaRequest!=null) {

			if(ErrorCodeUtil.isNullResult(otaRequest.getDispatcherBody().getResult())){
				Toast.makeText(activity, activity.getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
				return;
			}
			if(otaRequest.getDispatcherBody().getResult().intValue()==0){//通过
				// Nothing is chained if the activity is gone or finishing.
				if ((activity==null)||(activity.isFinishing())) {
					return ;
				}
				((MapActivity)activity).eventId = otaRequest.getDispatcherBody().getEventID();
				// The event id is stored on MapActivity and also passed to the location query.
				new LocationRequestAsyncTask(activity, false,Tag).execute(((MapActivity)activity).eventId);

			}else if(otaRequest.getDispatcherBody().getResult().intValue()==2){//从来未登录
				// Codes 2, 3 and 15014 show a message and call CancelUtil.cancel. Codes 4 and 5
				// only show a message, and none of these codes trigger a retry.
				Toast.makeText(activity, activity.getString(R.string.login_never), Toast.LENGTH_SHORT).show();
				CancelUtil.cancel(activity);
			}else if(otaRequest.getDispatcherBody().getResult().intValue()==3){//未登录或登录超时
				Toast.makeText(activity, activity.getString(R.string.login_timeout), Toast.LENGTH_SHORT).show();
				CancelUtil.cancel(activity);
			}else if(otaRequest.getDispatcherBody().getResult().intValue()==15014){//锁死
				Toast.makeText(activity, activity.getString(R.string.lock_code), Toast.LENGTH_SHORT).show();
				CancelUtil.cancel(activity);
			}else if(otaRequest.getDispatcherBody().getResult().intValue()==4){//服务不存在
				Toast.makeText(activity, activity.getString(R.string.no_service), Toast.LENGTH_SHORT).show();
			}else if(otaRequest.getDispatcherBody().getResult().intValue()==5){//无权操作
				Toast.makeText(activity, activity.getString(R.string.no_permission), Toast.LENGTH_SHORT).show();
			}else{
				((MapActivity)activity).send++;
				if (((MapActivity)activity).send<10) {
					new CommandAsyncTask(activity,false).execute();
				} else {
					((MapActivity)activity).send=0;
				}
			}
		}else{
			((MapActivity)activity).send++;
			if (((MapActivity)activity).send<10) {
				new CommandAsyncTask(activity,false).execute();
			} else {
				((MapActivity)activity).send=0;
				// Only the null-reply path shows a toast when the retries run out.
				ToastUtil.show(activity, "车辆定位失败,请稍后重试");
			}

		}

	}

	/**
	 * Builds a CtlCommandReq with a fixed command code, status requested, an empty config and a
	 * fixed pin. The blocking reply is stored in otaRequest, so this is called from
	 * doInBackground.
	 */
	public void commandAndLocaionQuery() {
		CtlCommandReq commandReq = new CtlCommandReq();
		commandReq.setCommand("031");
		commandReq.setNeedStatus(true);
		commandReq.setConfig(new byte[0]);
		commandReq.setPin("1234567890abcdefghij123456789012");
		otaRequest = commandHttp.command(commandReq);

	}
}
