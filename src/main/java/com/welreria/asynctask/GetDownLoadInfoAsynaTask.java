package com.welreria.asynctask;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.welreria.ExhibitionHallDownLoadActivity;
import com.welreria.R;
import com.welreria.http.GetDownLoadInitInfoHttp;
import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.welreria.telematics.adapter.entity.mp.ShowPackage;
import com.welreria.telematics.adapter.entity.mp.ShowPackageCheckResp;
import com.welreria.util.ConstanceUtil;
import com.welreria.util.ErrorCodeUtil;
import com.welreria.util.SharedPreferencesUtil;

/**
 * 5D4：向服务器查询展厅包列表（包名、版本、资源号），更新 ExhibitionHallDownLoadActivity 的列表，
 * 再为每个包取下载地址（GETPACKAGEURLFromServerAsyncTask）
 */
public class GetDownLoadInfoAsynaTask extends AsyncTask<String, Void, String> {

	private Context activity;
	private GetDownLoadInitInfoHttp http;
	private OTARequest otaRequest;
	private SharedPreferencesUtil spUtil;

	public GetDownLoadInfoAsynaTask(Context activity) {
		this.activity = activity;
		http = new GetDownLoadInitInfoHttp(activity);
		spUtil = new SharedPreferencesUtil(activity);
	}

	@Override
	protected String doInBackground(String... params) {
		otaRequest = http.checkOtaRequest();
		return null;
	}

	@Override
	protected void onPostExecute(String s) {
		if (otaRequest == null) {
			Toast.makeText(activity, activity.getString(R.string.network_exception), Toast.LENGTH_SHORT).show();
			return;
		}
		Integer result = otaRequest.getDispatcherBody().getResult();
		if (ErrorCodeUtil.isNullResult(result) || result != ErrorCodeUtil.SUCCESS_CODE) {
			Toast.makeText(activity, activity.getString(R.string.server_error), Toast.LENGTH_SHORT).show();
			return;
		}
		ShowPackageCheckResp resp = http.decoderResp(otaRequest);
		ConstanceUtil.collection = resp.getShowPackageList();
		for (ShowPackage showPackage : resp.getShowPackageList()) {
			String packageName = new String(showPackage.getPackageName());
			// 已下载的版本记在 "<包名>_version"，服务器版本不同即有更新
			boolean existUpdate = !showPackage.getVersion().equals(spUtil.getStringValue(packageName + "_version"));
			((ExhibitionHallDownLoadActivity) activity).resetPackageInfoList(packageName, showPackage.getVersion(),
					showPackage.getResourceId(), existUpdate);
			new GETPACKAGEURLFromServerAsyncTask(activity, packageName, showPackage.getResourceId()).execute();
		}
	}
}
