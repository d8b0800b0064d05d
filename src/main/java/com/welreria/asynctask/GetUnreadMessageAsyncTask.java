package com.welreria.asynctask;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import com.welreria.HomePageActivity;
import com.welreria.http.UnreadMessageHttp;
import com.welreria.telematics.adapter.entity.mp.GetUnreadMessageCountResp;
import com.welreria.telematics.adapter.entity.mp.OTARequest;

/**
 * 查询未读消息总数(533)，不为0时发出新消息广播，首页据此显示未读标记
 */
public class GetUnreadMessageAsyncTask extends AsyncTask<String, Void, Long> {
	protected static final String TAG = GetUnreadMessageAsyncTask.class
			.getSimpleName();
	private Activity activity;
	private UnreadMessageHttp http;

	public GetUnreadMessageAsyncTask(Activity activity) {
		this.activity = activity;
		http = new UnreadMessageHttp(activity);
	}

	@Override
	protected Long doInBackground(String... params) {
		try {
			OTARequest otaRequest = http.getUnreadMessage();
			if (otaRequest != null
					&& otaRequest.getDispatcherBody().getResult() != null
					&& otaRequest.getDispatcherBody().getResult().intValue() == 0) {
				GetUnreadMessageCountResp resp = http.decoder(otaRequest);
				return resp.getTotalNumber();
			}
		} catch (Exception e) {
			Log.e(TAG, "Exception", e);
		}
		return null;
	}

	@Override
	protected void onPostExecute(Long total) {
		if (total != null && total != 0) {
			Intent intent = new Intent(HomePageActivity.MESSAGEACTION);
			intent.setPackage(activity.getPackageName());
			intent.putExtra(HomePageActivity.MESSAGE, total);
			activity.sendBroadcast(intent);
		}
	}
}
