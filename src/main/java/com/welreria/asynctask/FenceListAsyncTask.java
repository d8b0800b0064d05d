/*
 * Fetches the whole fence list for MapActivity. The constructor shows the dialog, and
 * doInBackground makes one request with no arguments and keeps the reply. On success,
 * onPostExecute decodes the reply, copies the fences into the activity's fenceList and binds a new
 * FenceAdapter to fence_listview. FenceOperateAsyncTask starts this task to refresh the screen
 * after operations "1", "2" and "5".
 */
package com.welreria.asynctask;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.Toast;

import com.welreria.MapActivity;
import com.welreria.R;
import com.welreria.adapter.FenceAdapter;
import com.welreria.http.RegionSettingsHttp;
import com.welreria.telematics.adapter.entity.mp.ElecFence;
import com.welreria.telematics.adapter.entity.mp.MP_ElecFenceListResp;
import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.welreria.util.CancelUtil;
import com.welreria.util.ErrorCodeUtil;
import com.welreria.util.NetworkUtil;
import com.welreria.widgets.CustomDialog;

import java.util.Collection;

//围栏列表
public class FenceListAsyncTask extends AsyncTask<String, Void, String> {

	/**
	 * Must be a MapActivity whenever the reply succeeds, because the success branch casts it.
	 */
	private Activity activity;
	private OTARequest otaRequest;

	private RegionSettingsHttp regionHttp;

	private CustomDialog dialog;
	private MP_ElecFenceListResp fenceListResp;

	public FenceListAsyncTask(Activity mActivity) {

		this.activity = mActivity;

		regionHttp = new RegionSettingsHttp(activity);
		dialog = new CustomDialog(activity);
		dialog.show();
	}

	@Override
	protected String doInBackground(String... arg) {

		// One blocking call; the reply is read later on the UI thread.
		otaRequest = regionHttp.regionElecFenceListRequest();

		return null;
	}

	@Override
	protected void onPostExecute(String result) {

		super.onPostExecute(result);

		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		if (dialog.cancel) {// 中途取消了请求

		} else {

			if (!NetworkUtil.isGoodNetwork(activity)) { // 网络不给力
				Toast.makeText(activity, activity.getString(R.string.network_excep),
						Toast.LENGTH_SHORT).show();
			} else if (otaRequest != null) {
				if (ErrorCodeUtil.isNullResult(otaRequest.getDispatcherBody()
						.getResult())) {
					Toast.makeText(activity,
							activity.getResources()
									.getString(R.string.server_error),
							Toast.LENGTH_SHORT).show();
				} else if (otaRequest.getDispatcherBody().getResult() == 0) {

					// Decoding happens only after the result is known to be 0.
					fenceListResp = regionHttp.decoderElecFenceList(otaRequest);
					Collection<ElecFence> fenceList = fenceListResp
							.getFenceList();
					// A null or empty list leaves the activity's existing fenceList and adapter
					// untouched and only shows a prompt to create a fence.
					if (fenceList != null && fenceList.size() > 0) {
						((MapActivity) activity).fenceList.clear();

						// fenceList is cleared and refilled in place, so anything else holding the
						// same object sees the new contents.
						for (ElecFence fence : fenceList) {
							((MapActivity) activity).fenceList.add(fence);

						}
						((MapActivity) activity).fenceAdapter = new FenceAdapter(
								((MapActivity) activity),
								((MapActivity) activity).fenceList);

						((MapActivity) activity).fence_listview
								.setAdapter(((MapActivity) activity).fenceAdapter);

					} else {
						Toast.makeText(activity, "赶快去新建一个围栏吧，体验下周到细致的服务", Toast.LENGTH_SHORT)
								.show();

					}

				} else {
					if (activity != null) {// 用户当前位于显示网络请求的activity
						CancelUtil.result(activity, otaRequest);

					}
				}

			} else {
				// A null reply on a good network gets the network_exception toast.
				Toast.makeText(activity, activity.getString(R.string.network_exception),
						Toast.LENGTH_SHORT).show();
			}
		}

	}

}
