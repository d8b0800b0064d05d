/*
 * Loads the fence reminder contents into MapActivity.fenceContentList. params[0] is a show flag
 * that decides whether an empty result produces a toast. When the reply holds contents, the list
 * is replaced. With isAddFence false, a new ContentAdapter is bound to four list views; with it
 * true, only the first content's text is shown in fence_neirong_new_textview. An empty or missing
 * list keeps the previous contents and adapters.
 */
package com.welreria.asynctask;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.Toast;

import com.welreria.MapActivity;
import com.welreria.R;
import com.welreria.adapter.ContentAdapter;
import com.welreria.http.RegionSettingsHttp;
import com.welreria.telematics.adapter.entity.mp.ElecFenceContent;
import com.welreria.telematics.adapter.entity.mp.MP_ElecFenceContentListResp;
import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.welreria.util.CancelUtil;
import com.welreria.util.ErrorCodeUtil;
import com.welreria.util.NetworkUtil;
import com.welreria.widgets.CustomDialog;

import java.util.Collection;

public class FenceContentListAsyncTask extends
		AsyncTask<String, Void, String> {
	private RegionSettingsHttp regionHttp;
	private OTARequest otaRequest;
	private Activity activity;
	private MP_ElecFenceContentListResp fenceContentListResp;
	/**
	 * Compared with the literal "show" when the list comes back empty, so it must be non-null.
	 */
	private String show;
	/**
	 * Chooses between rebinding every content list view and filling only the single text view.
	 */
	private boolean isAddFence;
	private CustomDialog dialog;

	public FenceContentListAsyncTask(Activity mActivity, boolean isAddFence) {
		this.activity = mActivity;
		this.isAddFence = isAddFence;
		regionHttp = new RegionSettingsHttp(activity);
		dialog = new CustomDialog(activity);
		dialog.show();
	}

	@Override
	protected String doInBackground(String... params) {
		// At least one param is required; an empty array throws here, and nothing catches it.
		show = params[0];
		otaRequest = regionHttp.regionElecFenceContentListRequest();

		return null;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		// Dismissed before the cancel check, so the dialog closes either way.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		if (!dialog.cancel) {
			if (!NetworkUtil.isGoodNetwork(activity)) {
				Toast.makeText(activity, activity.getString(R.string.network_excep),
						Toast.LENGTH_SHORT).show();
			} else {
				if (otaRequest != null) {
					if (ErrorCodeUtil.isNullResult(otaRequest.getDispatcherBody().getResult())) {
						Toast.makeText(activity,activity.getResources().getString(R.string.server_error),Toast.LENGTH_SHORT).show();
						return;
					}
					if (otaRequest.getDispatcherBody().getResult().intValue() == 0) {
						fenceContentListResp = regionHttp
								.decoderElecFenceContentList(otaRequest);

						Collection<ElecFenceContent> collection = fenceContentListResp
								.getContentList();
						// The clear happens only inside this branch, so an empty reply never wipes
						// existing contents.
						if (collection != null && collection.size() > 0) {
							((MapActivity) activity).fenceContentList.clear();
							for (ElecFenceContent content : collection) {
								((MapActivity) activity).fenceContentList
										.add(content);
							}

							// All four list views share one adapter instance. In the other branch
							// the first content's bytes are decoded with the default charset into
							// the text view.
							if (!isAddFence) {
								((MapActivity) activity).contentAdapter = new ContentAdapter(
										((MapActivity) activity),
										((MapActivity) activity).fenceContentList, true);

								((MapActivity) activity).fence_content_listview
										.setAdapter(((MapActivity) activity).contentAdapter);
								((MapActivity) activity).fence_content_new_listview1
										.setAdapter(((MapActivity) activity).contentAdapter);

								((MapActivity) activity).edit_fence_content_new_listview1
										.setAdapter(((MapActivity) activity).contentAdapter);
								((MapActivity) activity).edit_fence_content_listview1
										.setAdapter(((MapActivity) activity).contentAdapter);
							} else {
								((MapActivity) activity).fence_neirong_new_textview
										.setText(new String(((MapActivity) activity).fenceContentList
												.get(0).getContent()));
							}

						} else {
							// Only the exact string "show" triggers the "reminder content is
							// empty, please add reminder content" toast.
							if (show.equals("show")) {
								Toast.makeText(activity,
										"提醒内容为空，请添加提醒内容", Toast.LENGTH_SHORT)
										.show();
							}
						}
					} else {
						// Non-zero result codes go to CancelUtil, and the list is left untouched.
						if (activity != null) {
							CancelUtil.result(activity, otaRequest);
						}
					}
				} else {
					// A null reply gets the network-exception toast.
					Toast.makeText(activity,
							activity.getString(R.string.network_exception),
							Toast.LENGTH_SHORT).show();
				}
			}
		}
	}
}
