/*
 * Loads one range of point-of-interest send records for the vehicle into a
 * FenceIssueRecordActivity. onPreExecute shows a progress dialog, and doInBackground sends the
 * start and end numbers with the static uid and vin from ConstanceUtil. onPostExecute closes the
 * dialog and, unless the user cancelled it, decodes the reply into the activity's poiTotal,
 * poiRecords and poiAdapter, so the activity must be a FenceIssueRecordActivity.
 */
package com.welreria.asynctask;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.welreria.FenceIssueRecordActivity;
import com.welreria.R;
import com.welreria.http.CheckPoiIssuedRecordHttp;
import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.welreria.telematics.adapter.entity.mp.PoiSend;
import com.welreria.telematics.adapter.entity.mp.PoiSendQueryReq;
import com.welreria.telematics.adapter.entity.mp.PoiSendQueryResp;
import com.welreria.telematics.adapter.entity.mp.StartEndNumber;
import com.welreria.util.CancelUtil;
import com.welreria.util.ConstanceUtil;
import com.welreria.util.ErrorCodeUtil;
import com.welreria.util.NetworkUtil;
import com.welreria.util.ToastUtil;
import com.welreria.widgets.CustomDialog;

import java.util.List;

public class SearchPoiIssuedRecordAsyncTask extends
		AsyncTask<String, Void, String> {

	private Activity activity;
	private OTARequest otaRequest;
	private CustomDialog dialog;
	private PoiSendQueryReq req;
	private PoiSendQueryResp resp;
	private CheckPoiIssuedRecordHttp http;

	public SearchPoiIssuedRecordAsyncTask(Activity activity) {
		super();
		this.activity = activity;
		http = new CheckPoiIssuedRecordHttp(activity);
		dialog = new CustomDialog(activity);
	}

	@Override
	protected void onPreExecute() {
		dialog.show();
		super.onPreExecute();
	}

	/**
	 * params[0] and params[1] must be decimal numbers, e.g. "1" and "20"; anything else throws
	 * NumberFormatException.
	 */
	@Override
	protected String doInBackground(String... params) {
		req = new PoiSendQueryReq();
		StartEndNumber startEndNumber = new StartEndNumber();
		startEndNumber.setStartNumber(Long.parseLong(params[0]));
		startEndNumber.setEndNumber(Long.parseLong(params[1]));
		req.setStartEndNumber(startEndNumber);
		Log.i("poi start and end num", params[0] + "," + params[1]);
		otaRequest = http.checkOtaRequest(req, ConstanceUtil.uid,
				ConstanceUtil.vin);
		return null;
	}

	@Override
	protected void onPostExecute(String result) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		// A cancelled dialog drops the whole result, so nothing is shown.
		if (!dialog.cancel) {
			if (!(NetworkUtil.isGoodNetwork(activity))) {
				Toast.makeText(activity,
						activity.getString(R.string.network_excep),
						Toast.LENGTH_SHORT).show();
			} else if (otaRequest != null) {
				if (ErrorCodeUtil.isNullResult(otaRequest.getDispatcherBody().getResult())) {
					Toast.makeText(
							activity,
							activity.getResources().getString(
									R.string.server_error), Toast.LENGTH_SHORT)
							.show();
				} else {
					if (otaRequest.getDispatcherBody().getResult() == 0) {
						resp = http.decoderResp(otaRequest);
						((FenceIssueRecordActivity) activity).poiTotal = resp
								.getTotalNum() != null ? resp.getTotalNum() : 0L;
						if (resp.getTotalNum() != null
								&& resp.getTotalNum() != 0) {
						} else {
							ToastUtil.show(activity, "暂无兴趣点下发记录");
						}
						// The fetched list replaces poiRecords, then the adapter is pointed at it
						// and reattached so the list view redraws.
						setList((List) resp.getPoiSendList(),
								resp.getTotalNum() != null ? resp.getTotalNum() : 0L);

						((FenceIssueRecordActivity) activity).poiAdapter.list = ((FenceIssueRecordActivity) activity).poiRecords;
						((FenceIssueRecordActivity) activity).poiAdapter
								.notifyOnDataChanged();
						((FenceIssueRecordActivity) activity).poiListView
								.getRefreshableView().setAdapter(
										((FenceIssueRecordActivity) activity).poiAdapter);
					} else {
						// Non-zero result codes are handed to CancelUtil.result to report.
						if (activity != null) {
							CancelUtil.result(activity, otaRequest);
						}

					}
				}
			} else {
				Toast.makeText(activity,
						activity.getString(R.string.network_exception),
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * A null list keeps the previous records; otherwise they are replaced, and when the count
	 * equals total, e.g. 20 of 20, an all-loaded toast appears.
	 */
	private void setList(List<PoiSend> list, long total) {
		if (list != null) {
			((FenceIssueRecordActivity) activity).poiRecords = list;
			if (((FenceIssueRecordActivity) activity).poiRecords.size() == total) {
				Toast.makeText(activity, "数据已全部加载完毕", 1000).show();
			}
		}
	}
}
