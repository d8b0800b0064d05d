/*
 * Sends one of eleven region or electronic-fence requests, chosen by an operation code given to
 * the constructor. doInBackground branches on that code. It builds the matching request from fixed
 * values and, for codes 1 and 6, from Constants.currentLocation, then stores the response in
 * otaRequest. onPostExecute dismisses the progress dialog and reports network or server errors.
 * The code lives in a static field, so every instance shares it.
 */
package com.welreria.asynctask;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.welreria.R;
import com.welreria.http.RegionSettingsHttp;
import com.welreria.telematics.adapter.entity.mp.BasicPosition;
import com.welreria.telematics.adapter.entity.mp.ElecFence;
import com.welreria.telematics.adapter.entity.mp.MP_ArchiveElecFenceDelReq;
import com.welreria.telematics.adapter.entity.mp.MP_ArchiveElecFenceListReq;
import com.welreria.telematics.adapter.entity.mp.MP_ElecFenceAccountOperReq;
import com.welreria.telematics.adapter.entity.mp.MP_ElecFenceContentOperReq;
import com.welreria.telematics.adapter.entity.mp.MP_ElecFenceOperReq;
import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.welreria.telematics.adapter.entity.mp.RegionSettingId;
import com.welreria.telematics.adapter.entity.mp.RegionSettingReq;
import com.welreria.telematics.adapter.entity.mp.RegionSettingSwitch;
import com.welreria.telematics.adapter.entity.mp.RegionSettingWithRatioReq;
import com.welreria.telematics.adapter.entity.mp.RegionType;
import com.welreria.telematics.adapter.entity.mp.StartEndNumber;
import com.welreria.util.Constants;
import com.welreria.util.ErrorCodeUtil;
import com.welreria.util.NetworkUtil;

import java.util.ArrayList;
import java.util.Collection;

public class RegionSettingRequestAsync extends AsyncTask<String, Void, String> {

	private RegionSettingsHttp regionHttp;
	private Activity activity;
	private OTARequest otaRequest;
	private ProgressDialog dialog;
	private RegionSettingReq regionRequest;
	private RegionSettingWithRatioReq regionSettingWithRatioRequest;
	private MP_ElecFenceOperReq elecFenceOperRequest;
	private MP_ElecFenceAccountOperReq elecFenceAccountOperRequest;
	private MP_ElecFenceContentOperReq elecFenceContentOperRequest;
	private MP_ArchiveElecFenceListReq archiveElecFenceListRequest;
	private MP_ArchiveElecFenceDelReq archiveElecFenceDelRequest;
	/**
	 * Static: each constructor call overwrites the code for all instances, including one still
	 * running doInBackground.
	 */
	private static int operState = 0;

	public RegionSettingRequestAsync(Activity mActivity,
			int operType) {
		activity = mActivity;
		operState = operType;
		regionHttp = new RegionSettingsHttp(activity);
		// The dialog actually shown is the one ProgressDialog.show creates below. The settings on
		// these lines apply to the instance it replaces.
		dialog = new ProgressDialog(activity);
		dialog.setCancelable(true);
		dialog.setIndeterminate(false);
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		dialog = ProgressDialog.show(activity, null, "正在处理,请稍后", true);
	}

	@Override
	protected String doInBackground(String... params) {
		// The switch, type and fence objects are created for every code, but only codes 1, 3 and 6
		// use them.
		BasicPosition position = null;
		RegionSettingSwitch regionSettingSwitch = null;
		RegionType regionType = null;
		ElecFence elecFence = null;
		regionSettingSwitch = new RegionSettingSwitch();
		regionType = new RegionType();
		elecFence = new ElecFence();
		// Codes 1 and 6 read Constants.currentLocation, so it must be set before those codes run.
		if (operState == 1) {
			position =new BasicPosition();
			regionRequest = new RegionSettingReq();
			// The stored location goes in millionths of a degree. The same point is used as
			// centre, north-west and south-east corner.
			position.setLatitude((int)(Constants.currentLocation.latitude * 1E6));
			position.setLongitude((int)(Constants.currentLocation.longitude * 1E6));
			regionRequest.setCenterPosition(position );
			regionRequest.setNwPosition(position);
			regionRequest.setRadius(1000L);
			regionRequest.setRegionId("310114");
			regionSettingSwitch.setValue(RegionSettingSwitch.EnumType.off);
			regionRequest.setRegionSettingSwitch(regionSettingSwitch);
			regionType.setValue(RegionType.EnumType.rectangle);
			regionRequest.setRegionType(regionType);
			regionRequest.setSePosition(position);
			otaRequest = regionHttp.regionSettingRequest(regionRequest);
		}else if (operState == 2) {
			// Codes 2, 4, 5 and 7 call request methods that take no request object here.
			otaRequest = regionHttp.regionSearchRequest();
		}else if(operState == 3){
			// position is only assigned in the code 1 and code 6 branches.
			regionSettingWithRatioRequest = new RegionSettingWithRatioReq();
			regionSettingWithRatioRequest.setCenterPosition(position);
			regionSettingWithRatioRequest.setNwPosition(position);
			regionSettingWithRatioRequest.setRadius(2000L);
			regionSettingWithRatioRequest.setRatio(500);
			regionSettingWithRatioRequest.setRegionId("310114");
			regionSettingWithRatioRequest.setRegionSettingSwitch(regionSettingSwitch);
			regionType.setValue(RegionType.EnumType.rectangle);
			regionSettingWithRatioRequest.setRegionType(regionType);
			otaRequest = regionHttp.regionSettingWithRatioRequest(regionSettingWithRatioRequest);
		}else if(operState == 4){
			otaRequest = regionHttp.regionSearchWithRatioRequest();
		}else if(operState == 5){
			otaRequest = regionHttp.regionElecFenceListRequest();
		}else if(operState == 6){
			// Sends a fence with only its centre set, taken from the current location in
			// millionths of a degree.
			elecFenceOperRequest = new MP_ElecFenceOperReq();
			position = new BasicPosition();
			position.setLatitude((int)(Constants.currentLocation.latitude * 1E6));
			position.setLongitude((int)(Constants.currentLocation.longitude * 1E6));
			elecFence.setCenterPosition(position);
			elecFenceOperRequest.setElecFence(elecFence);
			otaRequest = regionHttp.regionElecFenceOperRequest(elecFenceOperRequest);
		}else if(operState == 7){
			otaRequest = regionHttp.regionElecFenceAccountListRequest();
		}else if(operState == 8){
			elecFenceAccountOperRequest = new MP_ElecFenceAccountOperReq();
			elecFenceAccountOperRequest.setIdentification("13456785");
			elecFenceAccountOperRequest.setOperation(1);
			otaRequest = regionHttp.regionElecFenceAccountOperRequest(elecFenceAccountOperRequest);
		}else if(operState == 9){
			elecFenceContentOperRequest = new MP_ElecFenceContentOperReq();
			elecFenceContentOperRequest.setContent("jiasfdas".getBytes());
			elecFenceContentOperRequest.setOperation(1);
			otaRequest = regionHttp.regionElecFenceContentOperRequest(elecFenceContentOperRequest);
		}else if(operState == 10){
			archiveElecFenceListRequest = new MP_ArchiveElecFenceListReq();
			// Asks for the list range 0..1.
			StartEndNumber startEndNumbers = new StartEndNumber();
			startEndNumbers.setEndNumber(1L);
			startEndNumbers.setStartNumber(0L);
			archiveElecFenceListRequest.setStartEndNumber(startEndNumbers);
			otaRequest = regionHttp.regionArchiveElecFenceListRequest(archiveElecFenceListRequest);
			
		}else if(operState == 11){
			archiveElecFenceDelRequest = new MP_ArchiveElecFenceDelReq();
			Collection<RegionSettingId> regionSettingIds = new ArrayList<RegionSettingId>();
			// The id collection is empty.
			archiveElecFenceDelRequest.setRegionSettingIds(regionSettingIds);
			otaRequest = regionHttp.regionArchiveElecFenceDelRequest(archiveElecFenceDelRequest);
		}

		// Always returns null; onPostExecute looks at otaRequest instead. A code outside 1..11
		// leaves otaRequest null, so nothing more happens after the network check.
		return null;
	}


	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
		// The network check comes first, so a bad network shows its toast even when a response
		// arrived.
		if(!NetworkUtil.isGoodNetwork(activity)){
			Toast.makeText(activity, activity.getString(R.string.network_excep), Toast.LENGTH_SHORT).show();
			return ;
		}
		if (otaRequest != null) {
			if(ErrorCodeUtil.isNullResult(otaRequest.getDispatcherBody().getResult())){
				Toast.makeText(activity, activity.getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
				return;
			}
			if (otaRequest.getDispatcherBody().getResult().intValue() == 0 && (operState != 1) && (operState != 2) && (operState != 3) && (operState != 4) && (operState != 5) && (operState != 6) && (operState != 7) && (operState != 8) && (operState != 9) && (operState != 10)) {
			}
		}
	}

}
