/*
 * Sends one create, edit, delete, find or issue request for an electronic fence and applies the
 * outcome to MapActivity. The constructor stores the fence and shows the dialog. doInBackground
 * reads isChanged, operation and id, fills fenceOperReq and keeps the reply. On result 0,
 * onPostExecute acts by operation code, with toasts naming each: "1" added, "2" modified, "3"
 * deleted, "4" found, "5" issued.
 */
package com.welreria.asynctask;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.welreria.MapActivity;
import com.welreria.R;
import com.welreria.http.RegionSettingsHttp;
import com.welreria.telematics.adapter.entity.mp.ElecFence;
import com.welreria.telematics.adapter.entity.mp.MP_ElecFenceOperReq;
import com.welreria.telematics.adapter.entity.mp.MP_ElecFenceOperResp;
import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.welreria.util.CancelUtil;
import com.welreria.util.ErrorCodeUtil;
import com.welreria.util.NetworkUtil;
import com.welreria.util.ToastUtil;
import com.welreria.widgets.CustomDialog;

//创建，更新或删除电子围栏
public class FenceOperateAsyncTask extends AsyncTask<String, Void, String> {

	private Activity activity;
	private OTARequest otaRequest;

	private RegionSettingsHttp regionHttp;

	private CustomDialog dialog;
	/**
	 * Sent with the request only for "1" and "2"; for "3" it is the object removed from the
	 * activity's fenceList.
	 */
	ElecFence elecFence;
	private MP_ElecFenceOperReq fenceOperReq = new MP_ElecFenceOperReq();
	private MP_ElecFenceOperResp fenceOperResp;
	/**
	 * Kept from arg[1] so that onPostExecute can branch on it after the request.
	 */
	String operation;

	public FenceOperateAsyncTask(Activity mActivity, ElecFence elecFence) {

		this.activity = mActivity;
		this.elecFence = elecFence;
		regionHttp = new RegionSettingsHttp(activity);
		dialog = new CustomDialog(activity);
		dialog.show();
	}

	@Override
	protected String doInBackground(String... arg) {
		// The arguments are, in order: isChanged, operation code and region setting id.
		String isChanged = arg[0];
		operation = arg[1];
		String id = arg[2];

		// Only codes "1" and "2" carry the fence itself.
		if (operation.equals("1") || operation.equals("2")) {
			fenceOperReq.setElecFence(elecFence);
		}

		// Integer.valueOf throws NumberFormatException unless operation is a decimal integer.
		fenceOperReq.setOperation(Integer.valueOf(operation));

		// Any value other than "0" becomes true, for example "1" or "yes".
		fenceOperReq.setIsChaged(isChanged.equals("0") ? false : true);
		// The id is optional and is left unset when null.
		if (id != null) {
			fenceOperReq.setRegionSettingId(Long.valueOf(id));
		}
		otaRequest = regionHttp.regionElecFenceOperRequest(fenceOperReq);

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

					fenceOperResp = regionHttp.decoderElecFenceOper(otaRequest);
                    fenceOperResp.getElecFence();
                    // The codes "1", "2" and "5" each start a new FenceListAsyncTask to reload the
                    // list.
                    if (operation.equals("1")) {
						ToastUtil.show(activity, "新增成功");
						((MapActivity) activity).fence_new_complete_textview
								.setClickable(false);
						((MapActivity) activity).fence_new_complete_textview
								.setTextColor(activity.getResources()
										.getColorStateList(
												R.color.black_text_disable));
						// execute returns at once, so the layout changes below take effect before
						// the reloaded list arrives.
						new FenceListAsyncTask(activity).execute();
						((MapActivity) activity).fence_main_layout
								.setVisibility(View.VISIBLE);
						((MapActivity) activity).fence_add_layout
								.setVisibility(View.GONE);
						((MapActivity) activity).fence_new_layout
								.setVisibility(View.GONE);
						((MapActivity) activity).add_layout
								.setVisibility(View.VISIBLE);
						((MapActivity) activity).select_type_layout
								.setVisibility(View.GONE);
						// The marker is removed only if one exists.
						if (((MapActivity) activity).fenceMarker != null) {
							((MapActivity) activity).fenceMarker.remove();
						}

					} else if (operation.equals("2")) {
						ToastUtil.show(activity, "修改成功");
						// Besides the layouts switched for "1", this branch also shows the main
						// page and hides the detail page.
						new FenceListAsyncTask(activity).execute();

						((MapActivity) activity).fence_main_page_layout
								.setVisibility(View.VISIBLE);

						((MapActivity) activity).fence_main_layout
								.setVisibility(View.VISIBLE);
						((MapActivity) activity).fence_add_layout
								.setVisibility(View.GONE);
						((MapActivity) activity).fence_new_layout
								.setVisibility(View.GONE);
						((MapActivity) activity).add_layout
								.setVisibility(View.VISIBLE);
						((MapActivity) activity).select_type_layout
								.setVisibility(View.GONE);
						((MapActivity) activity).fence_detail_page_layout
								.setVisibility(View.GONE);

						if (((MapActivity) activity).fenceMarker != null) {
							((MapActivity) activity).fenceMarker.remove();
						}

					} else if (operation.equals("3")) {
						// Deletion is local: elecFence is removed from fenceList, found through
						// equals, and the existing adapter is told to redraw, with no reload from
						// the server.
						ToastUtil.show(activity, "删除成功");

						((MapActivity) activity).fenceList.remove(elecFence);

						((MapActivity) activity).fenceAdapter
								.notifyDataSetChanged();
					} else if (operation.equals("4")) {
						// A successful find changes no views.
						ToastUtil.show(activity, "查找成功");

					} else if (operation.equals("5")) {
						ToastUtil.show(activity, "下发成功");
						// After issuing, only the list is reloaded; the layouts are left as they
						// are.
						new FenceListAsyncTask(activity).execute();
					}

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

}
