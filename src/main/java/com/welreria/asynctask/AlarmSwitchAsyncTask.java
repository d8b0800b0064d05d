/*
 * Sends one alarm-switch setting to the server and reports the outcome. The two constructors pick
 * the mode. The Activity form turns the alarm type chosen by flagName (1 abnormal, 2 moving, 3
 * engine start) on or off according to flag. The MapActivity form sends a region alarm using the
 * map screen's swi value. Both forms show a progress dialog at construction; doInBackground then
 * builds and sends the request, and onPostExecute dismisses the dialog and shows toasts. On
 * failure in the Activity mode, failOprate stores the opposite of the requested value in the
 * matching AlarmActivity flag and redraws that switch.
 */
package com.welreria.asynctask;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.welreria.AlarmActivity;
import com.welreria.MapActivity;
import com.welreria.R;
import com.welreria.http.AlarmSwitchSettingHttp;
import com.welreria.telematics.adapter.entity.mp.AlarmSwitch;
import com.welreria.telematics.adapter.entity.mp.AlarmSwitchReq;
import com.welreria.telematics.adapter.entity.mp.AlarmType;
import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.welreria.util.CancelUtil;
import com.welreria.util.ErrorCodeUtil;
import com.welreria.util.NetworkUtil;
import com.welreria.util.ToastUtil;
import com.welreria.widgets.CustomDialog;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collection;

public class AlarmSwitchAsyncTask extends AsyncTask<Integer, Void, String> {
	private CustomDialog dialog;
	private Activity activity;
	/**
	 * Set only by the region-mode constructor. Which of activity and mapActivity is non-null
	 * decides the mode in every later step.
	 */
	private MapActivity mapActivity;
	private boolean flag;
	/**
	 * 1, 2 or 3 select the alarm type. Any other value leaves the type unset in setValue and shows
	 * no success toast.
	 */
	private int flagName = 0;
	private AlarmSwitchSettingHttp alarmSwitchSettingHttp;
	private Collection<AlarmSwitch> collection;
	private AlarmSwitchReq alarmSwitchReq = new AlarmSwitchReq();
	private OTARequest otaRequest;
	/**
	 * Static, so all instances share it. It is set true just before the success toasts and false
	 * in failOprate, and showToast reads it to pick the suffix.
	 */
	private static boolean isSucces;

	public AlarmSwitchAsyncTask(Activity activity, int flagName, boolean flag) {
		this.activity = activity;
		this.flagName = flagName;
		this.flag = flag;
		alarmSwitchSettingHttp = new AlarmSwitchSettingHttp(activity);
		dialog = new CustomDialog(activity);
		dialog.show();
	}

	public AlarmSwitchAsyncTask(MapActivity mapActivity) {
		this.mapActivity = mapActivity;
		alarmSwitchSettingHttp = new AlarmSwitchSettingHttp(mapActivity);
		dialog = new CustomDialog(mapActivity);
		dialog.show();
	}

	@Override
	protected void onPreExecute() {
		if (mapActivity == null) {
			if (flag) {
				if (flagName == 1) {
					dialog.show();
				} else if (flagName == 2) {
					dialog.show();
				} else if (flagName == 3) {
					dialog.show();
				}
			} else {
				if (flagName == 1) {
					dialog.show();
				} else if (flagName == 2) {
					dialog.show();
				} else if (flagName == 3) {
					dialog.show();
				}
			}
		}
	}

	@Override
	protected String doInBackground(Integer... params) {
		try {
			// Both branches set the alarm switch and the function switch to the same value and
			// attach a single-entry list.
			if (mapActivity != null) {
				collection = new ArrayList<AlarmSwitch>();
				AlarmSwitch alarmSwitch = new AlarmSwitch();
				alarmSwitch.setAlarmSwitch(mapActivity.swi);
				alarmSwitch.setFunctionSwitch(mapActivity.swi);
				AlarmType alarmType = new AlarmType();
				alarmType.setValue(AlarmType.EnumType.region);
				alarmSwitch.setAlarmType(alarmType);
				collection.add(alarmSwitch);
				alarmSwitchReq.setAlarmSwitchList(collection);
				String pin = "1234567890abcdefghij123456789012";
				alarmSwitchReq.setPin(pin);
			} else {
				setValue();
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (Exception e) {
			Log.e("alarmSwitchTask", "Exception", e);
		}
		// This send runs even if building the request threw, using whatever alarmSwitchReq holds
		// at that point.
		otaRequest = alarmSwitchSettingHttp.settingAlarmSwitchHttp(alarmSwitchReq);
		return null;
	}

	@Override
	protected void onPostExecute(String result) {
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
		// The network check uses whichever context is set. A poor network produces only this
		// toast, with no rollback.
		if (activity != null && !NetworkUtil.isGoodNetwork(activity)) {
			Toast.makeText(activity, activity.getString(R.string.network_excep), Toast.LENGTH_SHORT).show();
		} else if (mapActivity != null && !NetworkUtil.isGoodNetwork(mapActivity)) {
			Toast.makeText(mapActivity, mapActivity.getString(R.string.network_excep), Toast.LENGTH_SHORT).show();
		} else if (otaRequest != null) {
			if (ErrorCodeUtil.isNullResult(otaRequest.getDispatcherBody().getResult())) {
				// Only one of the two contexts is set by either constructor, so this picks the
				// caller's.
				Context context = activity != null ? activity : mapActivity;
				Toast.makeText(context, context.getResources().getString(R.string.server_error), Toast.LENGTH_SHORT)
						.show();
			} else if (otaRequest.getDispatcherBody().getResult() == 0) {// 成功
				if (activity != null) {
					isSucces = true;
					if (flagName == 1) {
						if (flag) {
							showToast(flag, "异常开启");
						} else {
							showToast(flag, "异常关闭");
						}
					} else if (flagName == 2) {
						if (flag) {
							showToast(flag, "异常移动开启");
						} else {
							showToast(flag, "异常移动关闭");
						}
					} else if (flagName == 3) {
						if (flag) {
							showToast(flag, "引擎启动");
						} else {
							showToast(flag, "引擎关闭");
						}
					}
				} else {
					ToastUtil.show(mapActivity, "修改成功");
				}

			} else {
				// CancelUtil.result handles the non-zero code. The rollback in failOprate applies
				// only in the Activity mode.
				if (activity != null) {
					CancelUtil.result(activity, otaRequest);
				}
				if (mapActivity != null) {
					CancelUtil.result(mapActivity, otaRequest);
				}
				if (activity != null) {
					failOprate();
				}
			}
		} else {
			// A null request means the send returned nothing. In the Activity mode this also rolls
			// back the switch.
			if (activity != null) {
				Toast.makeText(activity, R.string.network_exception, Toast.LENGTH_SHORT).show();
				failOprate();
			}
			if (mapActivity != null) {
				Toast.makeText(mapActivity, R.string.network_exception, Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Builds the Activity-mode request; both switch fields take the requested flag.
	 */
	private void setValue() throws UnsupportedEncodingException {
		collection = new ArrayList<AlarmSwitch>();
		AlarmSwitch alarmSwitch = new AlarmSwitch();
		alarmSwitch.setAlarmSwitch(flag);
		alarmSwitch.setFunctionSwitch(flag);
		AlarmType alarmType = new AlarmType();
		if (flagName == 1)
			alarmType.setValue(AlarmType.EnumType.abnormal);
		if (flagName == 2)
			alarmType.setValue(AlarmType.EnumType.moving);
		if (flagName == 3)
			alarmType.setValue(AlarmType.EnumType.enginStart);
		alarmSwitch.setAlarmType(alarmType);
		collection.add(alarmSwitch);
		alarmSwitchReq.setAlarmSwitchList(collection);
		String pin = "1234567890abcdefghij123456789012";
		alarmSwitchReq.setPin(pin);
	}

	/**
	 * The suffix comes from isSucces: "成功" (success) or "失败" (failure). For example, "引擎启动"
	 * becomes "引擎启动成功" after a success.
	 */
	private void showToast(boolean flag, String info) {
		if (isSucces) {
			Toast.makeText(activity, info + "成功", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(activity, info + "失败", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Marks failure and shows the failure toast. Because the change did not apply, it stores the
	 * opposite of the requested value in the matching static AlarmActivity flag and updates that
	 * switch view. For example, a failed request to turn on flagName 2 sets movingState to false.
	 * activity must be an AlarmActivity.
	 */
	private void failOprate() {
		isSucces = false;
		if (flagName == 1) {
			if (flag) {
				showToast(flag, "异常开启");
				AlarmActivity.abnormaState = false;
			} else {
				showToast(flag, "异常关闭");
				AlarmActivity.abnormaState = true;
			}
			((AlarmActivity) activity).updateState(((AlarmActivity) activity).abnormal,
					AlarmActivity.abnormaState);
		} else if (flagName == 2) {
			if (flag) {
				showToast(flag, "异常移动开启");
				AlarmActivity.movingState = false;
			} else {
				showToast(flag, "异常移动关闭");
				AlarmActivity.movingState = true;
			}
			((AlarmActivity) activity).updateState(((AlarmActivity) activity).abnormalMove,
					AlarmActivity.movingState);
		} else if (flagName == 3) {
			if (flag) {
				showToast(flag, "引擎启动");
				AlarmActivity.enginState = false;
			} else {
				showToast(flag, "引擎关闭");
				AlarmActivity.enginState = true;
			}
			((AlarmActivity) activity).updateState(((AlarmActivity) activity).abnormalBegin,
					AlarmActivity.enginState);
		}
	}
}
