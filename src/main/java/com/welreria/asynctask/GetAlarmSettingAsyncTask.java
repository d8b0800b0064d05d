package com.welreria.asynctask;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.welreria.AlarmActivity;
import com.welreria.R;
import com.welreria.http.GetAlarmSettingHttp;
import com.welreria.telematics.adapter.entity.mp.AlarmSetting;
import com.welreria.telematics.adapter.entity.mp.AlarmSettingResp;
import com.welreria.telematics.adapter.entity.mp.AlarmType;
import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.welreria.util.CancelUtil;
import com.welreria.util.ErrorCodeUtil;
import com.welreria.util.NetworkUtil;
import com.welreria.widgets.CustomDialog;

/**
 * 查询报警设置(523)，把三个报警开关的状态写入 AlarmActivity 后打开报警设置页面
 */
public class GetAlarmSettingAsyncTask extends AsyncTask<String, Void, String> {
	protected static final String TAG = GetAlarmSettingAsyncTask.class
			.getSimpleName();
	private Activity activity;
	private GetAlarmSettingHttp http;
	private OTARequest otaRequest;
	private CustomDialog dialog;

	public GetAlarmSettingAsyncTask(Activity activity) {
		this.activity = activity;
		http = new GetAlarmSettingHttp(activity);
		dialog = new CustomDialog(activity);
		dialog.show();
	}

	@Override
	protected String doInBackground(String... params) {
		otaRequest = http.getAlarmSetting();
		return null;
	}

	@Override
	protected void onPostExecute(String result) {
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
		if (dialog.cancel) {
			return;
		}
		if (!NetworkUtil.isGoodNetwork(activity)) {
			Toast.makeText(activity, activity.getString(R.string.network_excep), Toast.LENGTH_SHORT).show();
			return;
		}
		if (otaRequest == null) {
			Toast.makeText(activity, activity.getString(R.string.network_exception), Toast.LENGTH_SHORT).show();
			return;
		}
		if (ErrorCodeUtil.isNullResult(otaRequest.getDispatcherBody().getResult())) {
			Toast.makeText(activity, activity.getString(R.string.server_error), Toast.LENGTH_SHORT).show();
			return;
		}
		if (otaRequest.getDispatcherBody().getResult().intValue() != 0) {
			CancelUtil.result(activity, otaRequest);
			return;
		}
		AlarmSettingResp resp = http.decoder(otaRequest);
		if (resp.getAlarmSettingList() != null) {
			for (AlarmSetting setting : resp.getAlarmSettingList()) {
				boolean on = Boolean.TRUE.equals(setting.getAlarmStatus());
				AlarmType.EnumType type = setting.getAlarmType().getValue();
				Log.i(TAG, type + ":" + on);
				if (type == AlarmType.EnumType.abnormal) {
					AlarmActivity.abnormaState = on;
				} else if (type == AlarmType.EnumType.moving) {
					AlarmActivity.movingState = on;
				} else if (type == AlarmType.EnumType.enginStart) {
					AlarmActivity.enginState = on;
				}
			}
		}
		Intent intent = new Intent(activity, AlarmActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		activity.startActivity(intent);
	}
}
