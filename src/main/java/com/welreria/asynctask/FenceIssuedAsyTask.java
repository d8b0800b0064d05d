/*
 * Loads a range of issued fence records for the current uid and vin and hands them to
 * FenceIssueRecordActivity. onPreExecute shows the dialog, and doInBackground builds a start/end
 * request from two execute arguments and keeps the reply. onPostExecute decodes the reply on
 * success, sets the activity's fenceTotal and fenceRecords, and refreshes its fenceAdapter.
 */
package com.welreria.asynctask;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.welreria.FenceIssueRecordActivity;
import com.welreria.R;
import com.welreria.http.FenceIssuedHttp;
import com.welreria.telematics.adapter.entity.mp.ElecFence;
import com.welreria.telematics.adapter.entity.mp.MP_ArchiveElecFenceListReq;
import com.welreria.telematics.adapter.entity.mp.MP_ArchiveElecFenceListResp;
import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.welreria.telematics.adapter.entity.mp.StartEndNumber;
import com.welreria.util.CancelUtil;
import com.welreria.util.ConstanceUtil;
import com.welreria.util.ErrorCodeUtil;
import com.welreria.util.NetworkUtil;
import com.welreria.util.ToastUtil;
import com.welreria.widgets.CustomDialog;

import java.util.List;

public class FenceIssuedAsyTask extends AsyncTask<String, Void, String> {

	/**
	 * Must be a FenceIssueRecordActivity whenever the reply succeeds, because the success branch
	 * casts it.
	 */
	private Activity activity;
	private OTARequest otaRequest;

	private MP_ArchiveElecFenceListReq req;
	private MP_ArchiveElecFenceListResp resp;

	private FenceIssuedHttp http;

	private CustomDialog dialog;

	public FenceIssuedAsyTask(Activity activity) {
		this.activity = activity;
		http = new FenceIssuedHttp(activity);
		dialog = new CustomDialog(activity);
	}

	@Override
	protected void onPreExecute() {

		// Shown here rather than in the constructor, so the dialog appears only once the task is
		// executed.
		dialog.show();

		super.onPreExecute();
	}

	@Override
	protected String doInBackground(String... arg) {

		req = new MP_ArchiveElecFenceListReq();
		StartEndNumber startEndNumber = new StartEndNumber();
		// arg[0] and arg[1] are the start and end numbers; Long.parseLong throws
		// NumberFormatException on null or non-numeric text.
		startEndNumber.setStartNumber(Long.parseLong(arg[0]));
		startEndNumber.setEndNumber(Long.parseLong(arg[1]));
		req.setStartEndNumber(startEndNumber);
		Log.i("fence start and end num", arg[0] + "," + arg[1]);
		// Uses the uid and vin held statically in ConstanceUtil, so both must be set before the
		// task runs.
		otaRequest = http.checkOtaRequest(req, ConstanceUtil.uid,
				ConstanceUtil.vin);

		return null;
	}

	@Override
	protected void onPostExecute(String result) {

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
					// A null records number counts as 0, both for fenceTotal and for the total
					// passed to setList.
					resp = http.decoderResp(otaRequest);

					((FenceIssueRecordActivity) activity).fenceTotal = resp
							.getRecordsNumber() == null ? 0L : resp.getRecordsNumber();
					// A missing or zero count only adds a toast; the list is still handled below.
					if (resp.getRecordsNumber() == null
							|| resp.getRecordsNumber() == 0L) {
						ToastUtil.show(activity,
								"暂无电子围栏下发记录");
					}
					// The adapter's list is then pointed at whatever fenceRecords now holds and
					// redrawn.
					setList((List<ElecFence>) resp.getFenceList(),
							resp.getRecordsNumber() == null ? 0L : resp.getRecordsNumber());

					((FenceIssueRecordActivity) activity).fenceAdapter.list = ((FenceIssueRecordActivity) activity).fenceRecords;
					((FenceIssueRecordActivity) activity).fenceAdapter
							.notifyOnDataChanged();

				} else if (otaRequest.getDispatcherBody().getResult() == 15101) {
					otaRequest.getDispatcherBody().getErrorMessage();

				} else if (otaRequest.getDispatcherBody().getResult() == 15102) {
					otaRequest.getDispatcherBody().getErrorMessage();

				} else {
					// Any other nonzero result goes, with the whole reply, to CancelUtil.result.
					if (activity != null) {// 用户当前位于显示网络请求的activity
						CancelUtil.result(activity, otaRequest);

					}
				}

			} else {
				Toast.makeText(activity, activity.getString(R.string.network_exception),
						Toast.LENGTH_SHORT).show();
			}
		}

	}

	/**
	 * Replaces the activity's fenceRecords with the returned list; it does not append to it, and a
	 * null list leaves the old records in place. For example, 20 records with a total of 20 show
	 * the all-loaded toast, but 20 of 45 do not.
	 */
	private void setList(List<ElecFence> resp, long total) {
		if (resp != null) {
			((FenceIssueRecordActivity) activity).fenceRecords = resp;
			// The int size is widened to long for the comparison; with a total of 0, an empty list
			// also matches.
			if (((FenceIssueRecordActivity) activity).fenceRecords.size() == total) {
				Toast.makeText(activity, "数据已全部加载完毕", 1000).show();
			}
		}

	}

}
