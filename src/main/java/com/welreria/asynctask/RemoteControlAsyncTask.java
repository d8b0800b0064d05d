/*
 * Sends one remote-control command for the vehicle on a background thread and reports the outcome
 * on the UI thread. doInBackground builds a CtlCommandReq from a PIN and a command id and stores
 * the CtlCommandHttp reply in otaRequest. onPostExecute reads that field, shows a toast chosen by
 * the reply's result code, and in most branches calls changeStatus to dismiss the pending open,
 * close or find-car indicator. A successful result also saves the caller's PIN to shared
 * preferences under "pin".
 */
package com.welreria.asynctask;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.welreria.HomePageActivity;
import com.welreria.MyFavoritesActivity;
import com.welreria.R;
import com.welreria.http.CtlCommandHttp;
import com.welreria.telematics.adapter.entity.mp.CtlCommandReq;
import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.welreria.util.CancelUtil;
import com.welreria.util.ErrorCodeUtil;
import com.welreria.util.NetworkUtil;
import com.welreria.util.SharedPreferencesUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 远程控制Task
 */
public class RemoteControlAsyncTask extends AsyncTask<String, Void, String> {

	protected static final String TAG = RemoteControlAsyncTask.class
			.getSimpleName();
	private CtlCommandReq commandReq = new CtlCommandReq();

	private String commandId;

	private CtlCommandHttp commandHttp;
	/**
	 * Written by doInBackground and read by onPostExecute; it stays null when no reply was stored,
	 * for example when the command call threw.
	 */
	private OTARequest otaRequest;
	private SharedPreferencesUtil sp;
	private Activity activity;
	/**
	 * Raw PIN as passed in, kept so onPostExecute can save it unchanged; the request itself gets a
	 * lowercased copy.
	 */
	private String pin;

	public RemoteControlAsyncTask(Activity activity, SharedPreferencesUtil sp) {
		super();
		this.activity = activity;
		this.sp = sp;
		commandHttp = new CtlCommandHttp(activity);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		
	}

	/**
	 * Expects params[0] as the PIN, which may be null, and params[1] as the command id; a missing
	 * params[1] throws inside the try and no request is sent.
	 */
	@Override
	protected String doInBackground(String... params) {
		String result = null;
		try {
			pin = params[0];
			commandId = params[1];
			commandReq.setCommand(commandId);
			commandReq.setNeedStatus(true);
			commandReq.setConfig(new byte[0]);
			// A null PIN falls back to a fixed string, so the request always carries a PIN; a
			// supplied PIN is lowercased first, e.g. "AB12" is sent as "ab12".
			if (pin != null)
				commandReq.setPin(pin.toLowerCase());
			else
				commandReq.setPin("1234567890abcdefghij123456789012");
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Log.e("发送指令",df.format(new Date()));
			otaRequest = commandHttp.command(commandReq);
			// onPostExecute ignores this string and decides by otaRequest instead.
			result = "success";
		} catch (Exception e) {
			Log.e(TAG, "Exception", e);
		}
		return result;
	}

	@Override
	protected void onPostExecute(String msg) {
				// The network is checked after the request has finished, so a poor connection here
				// hides any reply that did arrive.
				if (!(NetworkUtil.isGoodNetwork(activity))) {
					Toast.makeText(activity,
							activity.getString(R.string.network_excep), Toast.LENGTH_SHORT)
							.show();
				} else if (otaRequest != null) {
					// An empty result counts as a server error and leaves the pending status
					// indicator shown.
					if (ErrorCodeUtil.isNullResult(otaRequest.getDispatcherBody().getResult())) {
						Toast.makeText(
								activity,
								activity.getResources().getString(
										R.string.server_error), Toast.LENGTH_SHORT).show();
					} else {
						// Result 0 resets the status and saves the PIN only when one was given, so
						// the fallback string is never stored.
						if (otaRequest.getDispatcherBody().getResult() == 0) {
							Toast.makeText(
									activity,
									activity.getString(R.string.inputPin_success),
									Toast.LENGTH_SHORT).show();
							changeStatus();
							if (pin != null)
								sp.putValue("pin", pin);
						} else if (otaRequest.getDispatcherBody().getResult() == 2) {
							// Codes 2, 3 and 15014 share one pattern: a specific toast, the status
							// reset, then CancelUtil.cancel on the activity.
							Toast.makeText(activity,
									activity.getString(R.string.login_never),
									Toast.LENGTH_SHORT).show();
							changeStatus();
							CancelUtil.cancel(activity);
						} else if (otaRequest.getDispatcherBody().getResult() == 3) {
							Toast.makeText(activity,
									activity.getString(R.string.login_timeout),
									Toast.LENGTH_SHORT).show();
							changeStatus();
							CancelUtil.cancel(activity);
						} else if (otaRequest.getDispatcherBody().getResult() == 15014) {
							Toast.makeText(activity,
									activity.getString(R.string.lock_code), Toast.LENGTH_SHORT)
									.show();
							changeStatus();
							CancelUtil.cancel(activity);
						} else if (otaRequest.getDispatcherBody().getResult() == 15101) {
							// The server's message is shown with the code appended, e.g.
							// "msg(15101)"; here the status is reset only when that message is
							// present.
							Toast.makeText(activity, "控制命令下发应用错误(AID 510)", Toast.LENGTH_SHORT)
									.show();
							if (otaRequest.getDispatcherBody()
									.getErrorMessage() != null) {
								String errorMessage = new String(otaRequest
										.getDispatcherBody().getErrorMessage());
								Toast.makeText(
										activity,
										errorMessage + "("
												+ otaRequest.getDispatcherBody().getResult()
												+ ")", Toast.LENGTH_SHORT).show();
								changeStatus();
							}
						} else if (otaRequest.getDispatcherBody().getResult() == 15102) {
							if (otaRequest.getDispatcherBody()
									.getErrorMessage() != null) {
								String errorMessage = new String(otaRequest
										.getDispatcherBody().getErrorMessage());
								Toast.makeText(
										activity,
										errorMessage + "("
												+ otaRequest.getDispatcherBody().getResult()
												+ ")", Toast.LENGTH_SHORT).show();
								changeStatus();
							}
						} else if (otaRequest.getDispatcherBody().getResult() == 4) {
							Toast.makeText(activity,
									activity.getString(R.string.no_service), Toast.LENGTH_SHORT)
									.show();
							changeStatus();
						} else if (otaRequest.getDispatcherBody().getResult() == 5) {
							Toast.makeText(
									activity,
									activity.getString(R.string.no_permission),
									Toast.LENGTH_SHORT).show();
							changeStatus();
						} else if (otaRequest.getDispatcherBody()
								.getErrorMessage() != null) {
							String errorMessage = new String(otaRequest
									.getDispatcherBody().getErrorMessage());
							Toast.makeText(activity,
									errorMessage + "("
											+ otaRequest.getDispatcherBody().getResult()
											+ ")", Toast.LENGTH_SHORT).show();
							changeStatus();
						}
						SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
						Log.e("成功",df.format(new Date()));
					}
				} else {
					// No reply on a good network shows the generic network exception toast and
					// resets the status.
					Toast.makeText(
							activity,
							activity.getString(R.string.network_exception), Toast.LENGTH_SHORT)
							.show();
					changeStatus();
				}
	}

	/**
	 * The activity must be a HomePageActivity, or each cast throws ClassCastException; a
	 * CLICK_CHOICE outside 1 to 3 dismisses nothing.
	 */
	private void changeStatus() {
		// CLICK_CHOICE: 1 开门, 2 关门, 3 寻车
		if(((HomePageActivity)activity).CLICK_CHOICE == 1){
			((HomePageActivity)activity).dismissOpenStatus();
		}else if(((HomePageActivity)activity).CLICK_CHOICE == 2){
			((HomePageActivity)activity).dismissCloseStatus();
		}else if(((HomePageActivity)activity).CLICK_CHOICE == 3){
			((HomePageActivity)activity).dismissFindMyCarStatus();
		}
	}

	@SuppressWarnings("unused")
	private void sendNotice(CharSequence text) {
		Intent intent = new Intent(activity, MyFavoritesActivity.class);
		PendingIntent pending = PendingIntent.getActivity(activity, 0, intent,
				0);
		Notification noticed = new Notification();
		noticed.icon = R.drawable.ic_launcher;
		noticed.tickerText = "状态栏通知";
		noticed.defaults = Notification.DEFAULT_SOUND;
		noticed = Notification.Builder.recoverBuilder(activity, noticed).setContentTitle("开关门通知").setContentText(text)
				.setContentIntent(pending).build();
		NotificationManager noticedManager = (NotificationManager) activity
				.getSystemService(Context.NOTIFICATION_SERVICE);
		noticedManager.notify(0, noticed);
	}
}
