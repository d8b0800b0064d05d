/*
 * Rebuilds MapActivity's fence account list and binds it to two list views. The constructor shows
 * the dialog, and doInBackground only fetches the raw reply. onPostExecute clears
 * fenceAccountList, puts the current user's own account first, and appends server accounts whose
 * names differ from that entry. The shared AccountAdapter is rebound when offline, on a null
 * result code, on a non-zero code, on a null reply and on success. Unless the dialog was
 * cancelled, the views therefore show at least the user's entry.
 */
package com.welreria.asynctask;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.Toast;

import com.welreria.MapActivity;
import com.welreria.R;
import com.welreria.adapter.AccountAdapter;
import com.welreria.http.RegionSettingsHttp;
import com.welreria.telematics.adapter.entity.mp.ElecFenceAccount;
import com.welreria.telematics.adapter.entity.mp.MP_ElecFenceAccountListResp;
import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.welreria.util.CancelUtil;
import com.welreria.util.ConstanceUtil;
import com.welreria.util.ErrorCodeUtil;
import com.welreria.util.NetworkUtil;
import com.welreria.util.SharedPreferencesUtil;
import com.welreria.widgets.CustomDialog;

import java.util.Collection;

public class FenceAccountListAsyncTask extends
		AsyncTask<String, Void, String> {
	private SharedPreferencesUtil sp;
	private RegionSettingsHttp regionHttp;
	private OTARequest otaRequest;
	private Activity activity;
	private MP_ElecFenceAccountListResp fenceAccountListResp;
	private CustomDialog dialog;

	/**
	 * Shows the dialog during construction, so build the task on the UI thread.
	 */
	public FenceAccountListAsyncTask(Activity mActivity) {
		this.activity = mActivity;
		sp = new SharedPreferencesUtil(activity);
		regionHttp = new RegionSettingsHttp(activity);
		dialog = new CustomDialog(activity);
		dialog.show();
	}

	@Override
	protected String doInBackground(String... params) {

		// Ignores params; onPostExecute works only from the stored reply.
		otaRequest = regionHttp.regionElecFenceAccountListRequest();

		return null;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		// When cancelled, the list is not cleared and nothing is rebound.
		if (!dialog.cancel) {
			((MapActivity) activity).fenceAccountList.clear();

			// the current user's own account is always the first entry
			ElecFenceAccount my = new ElecFenceAccount();
			// Uses the platform default charset, the same one new String uses in the name
			// comparison below, so equal names compare equal.
			my.setAccountName(ConstanceUtil.USERNAME.getBytes());
			((MapActivity) activity).fenceAccountList.add(my);

			if (!NetworkUtil.isGoodNetwork(activity)) {
				Toast.makeText(activity, activity.getString(R.string.network_excep),
						Toast.LENGTH_SHORT).show();
				bindAccountAdapter();
			} else {
				if (otaRequest != null) {
					if (ErrorCodeUtil.isNullResult(otaRequest.getDispatcherBody().getResult())) {
						Toast.makeText(activity,activity.getResources().getString(R.string.server_error),Toast.LENGTH_SHORT).show();
						// Rebinds the adapters to the rebuilt list before returning.
						bindAccountAdapter();
						return;
					}
					if (otaRequest.getDispatcherBody().getResult().intValue() == 0) {
						fenceAccountListResp = regionHttp
								.decoderElecFenceAccountList(otaRequest);
						Collection<ElecFenceAccount> collection = fenceAccountListResp
								.getAccountList();
						// A missing or empty server list leaves only the user's own entry.
						if (collection != null && collection.size() > 0) {
							for (ElecFenceAccount account : collection) {
								if (((MapActivity) activity).fenceAccountList != null
										&& ((MapActivity) activity).fenceAccountList
												.size() > 0) {
									// Skips only accounts whose name matches the first entry;
									// repeats among the server accounts are all kept, e.g. user
									// "a" with server [a, b, b] gives [a, b, b].
									if (!(new String(account.getAccountName()))
											.equals(new String(((MapActivity) activity).fenceAccountList
													.get(0).getAccountName()))) {
										((MapActivity) activity).fenceAccountList
												.add(account);

									}
								}
							}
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
				bindAccountAdapter();
			}
		}
	}

	/**
	 * Creates a new AccountAdapter over the shared fenceAccountList and showDetail, and sets that
	 * one instance on both list views.
	 */
	private void bindAccountAdapter() {
		((MapActivity) activity).accountAdapter = new AccountAdapter(
				((MapActivity) activity),
				((MapActivity) activity).fenceAccountList,
				((MapActivity) activity).showDetail);
		((MapActivity) activity).fence_account_listview
				.setAdapter(((MapActivity) activity).accountAdapter);
		((MapActivity) activity).fence_account_new_listview1
				.setAdapter(((MapActivity) activity).accountAdapter);
	}
}
