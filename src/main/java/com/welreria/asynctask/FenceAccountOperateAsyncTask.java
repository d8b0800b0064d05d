/*
 * Sends one fence account operation and updates MapActivity once the server accepts it.
 * doInBackground reads three params: an optional account id, the operation type and an optional
 * identification. onPostExecute toasts success for every type. After that, type 1 switches to the
 * list layouts and starts a FenceAccountListAsyncTask to reload, while type 2 removes the account
 * from fenceAccountList and from the adapter's lists at the same position.
 */
package com.welreria.asynctask;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.welreria.MapActivity;
import com.welreria.R;
import com.welreria.http.RegionSettingsHttp;
import com.welreria.telematics.adapter.entity.mp.ElecFenceAccount;
import com.welreria.telematics.adapter.entity.mp.MP_ElecFenceAccountOperReq;
import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.welreria.util.CancelUtil;
import com.welreria.util.ErrorCodeUtil;
import com.welreria.util.NetworkUtil;
import com.welreria.widgets.CustomDialog;

public class FenceAccountOperateAsyncTask extends AsyncTask<String, Void, String> {
	private RegionSettingsHttp regionHttp;
	private OTARequest otaRequest;
	private Activity activity;
	private MP_ElecFenceAccountOperReq fenceAccountOperReq = new MP_ElecFenceAccountOperReq();
	/**
	 * Parsed in doInBackground and read again in onPostExecute to choose the follow-up work.
	 */
	int type;
	/**
	 * The entry removed when type is 2; indexOf finds it with equals.
	 */
	ElecFenceAccount account;
	private CustomDialog dialog;

	/**
	 * Shows the dialog right away, so construct on the UI thread.
	 */
	public FenceAccountOperateAsyncTask(Activity mActivity,
			ElecFenceAccount account) {
		this.activity = mActivity;
		this.account = account;
		regionHttp = new RegionSettingsHttp(activity);
		dialog = new CustomDialog(activity);
		dialog.show();
	}

	@Override
	protected String doInBackground(String... params) {
		String id = params[0];
		// A null or non-numeric type throws NumberFormatException, and this method does not catch
		// it.
		type = Integer.valueOf(params[1]);
		String idf = params[2];

		// A null id or identification leaves that request field unset; a non-numeric id throws.
		if (id != null) {
			fenceAccountOperReq.setElecFenceAccountId(Long.valueOf(id));
		}
		fenceAccountOperReq.setOperation(type);
		if (idf != null) {
			fenceAccountOperReq.setIdentification(idf);
		}

		otaRequest = regionHttp
				.regionElecFenceAccountOperRequest(fenceAccountOperReq);

		return null;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		if (!dialog.cancel) {
			if (!NetworkUtil.isGoodNetwork(activity)) {
				Toast.makeText(activity, activity.getString(R.string.network_excep),
						Toast.LENGTH_SHORT).show();
			} else {
				if (otaRequest != null) {
					// Of the checks in this method, only this one tests activity for null.
					if (activity!=null&&ErrorCodeUtil.isNullResult(otaRequest.getDispatcherBody().getResult())) {
						Toast.makeText(activity,activity.getResources().getString(R.string.server_error),Toast.LENGTH_SHORT).show();
						return;
					}
					if (otaRequest.getDispatcherBody().getResult().intValue() == 0) {
						// The "operation succeeded" toast is shown for every type that returns
						// code 0.
						Toast.makeText(activity, "操作成功", Toast.LENGTH_SHORT)
								.show();
						// 1: account added, reload the list
						if (type == 1) {
							((MapActivity) activity).account_list_layout
									.setVisibility(View.VISIBLE);
							((MapActivity) activity).account_add_layout
									.setVisibility(View.GONE);
							((MapActivity) activity).account_new_add_layout
									.setVisibility(View.GONE);
							((MapActivity) activity).account_new_list_layout
									.setVisibility(View.VISIBLE);
							// The reload task clears, refills and rebinds fenceAccountList and
							// shows its own dialog.
							new FenceAccountListAsyncTask(activity)
									.execute();
						}
						// 2: account deleted
						if (type == 2) {
							// The index is taken before removal so that selectList and deleteList
							// drop the same position; account must therefore be present in
							// fenceAccountList. acounts is keyed by the account name string.
							int i = ((MapActivity) activity).fenceAccountList.indexOf(account);
							((MapActivity) activity).fenceAccountList
									.remove(account);
							((MapActivity) activity).accountAdapter.selectList.remove(i);
							((MapActivity) activity).accountAdapter.deleteList.remove(i);
							((MapActivity) activity).accountAdapter.acounts.remove(new String(account.getAccountName()));
							((MapActivity) activity).accountAdapter
									.notifyDataSetChanged();
						}
					} else {
						if (activity != null) {
							CancelUtil.result(activity, otaRequest);
						}
					}
				} else {
					Toast.makeText(activity,
							activity.getString(R.string.network_exception),
							Toast.LENGTH_SHORT).show();
				}
			}
		}
	}
}
