/*
 * Fetches the car details for the VIN held in ConstanceUtil.vin on a background thread and shows
 * them on MyCarInfoAcitivity. The constructor builds the HTTP helper, the progress dialog and an
 * empty CarInfo. onPreExecute shows the dialog, doInBackground stores the server reply in
 * otaRequest, and onPostExecute dismisses the dialog and branches on the reply's result code. A
 * zero result is decoded into carInfo and handed to setWidgetValues, and most failure paths call
 * setWidgetUnUseful to disable the editing widgets. The activity passed in must be a
 * MyCarInfoAcitivity, because both widget methods cast to it.
 */
package com.welreria.asynctask;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.welreria.MyCarInfoAcitivity;
import com.welreria.R;
import com.welreria.entity.CarInfo;
import com.welreria.http.CheckCarInfoHttp;
import com.welreria.telematics.adapter.entity.mp.MPVehicleInfoResp;
import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.welreria.util.CancelUtil;
import com.welreria.util.ConstanceUtil;
import com.welreria.util.ErrorCodeUtil;
import com.welreria.util.NetworkUtil;
import com.welreria.util.SharedPreferencesUtil;
import com.welreria.widgets.CustomDialog;

import java.io.File;
import java.io.IOException;

public class CheckCarInfoAsyncTask extends AsyncTask<String, Void, String>{

	private Activity 		 activity;
	private CheckCarInfoHttp http;
	private OTARequest 		 otaRequest;
	private SharedPreferencesUtil spUtil;
	/**
	 * Created once in the constructor and filled only when the server returns result 0.
	 */
	private CarInfo 		 carInfo;
	private MPVehicleInfoResp resp;
	private CustomDialog dialog;
	private String Tag="car";
	public CheckCarInfoAsyncTask(Activity activity){
		this.activity=activity;
		spUtil=new SharedPreferencesUtil(activity);
		this.http=new CheckCarInfoHttp(activity);
		dialog=new CustomDialog(activity);
		carInfo =new CarInfo();
	}
	@Override
	protected void onPreExecute() {

		super.onPreExecute();
		dialog.show();
	}
	@Override
	protected String doInBackground(String... params) {

		// Logs the VIN, using the text of the call below as the log tag.
		Log.i("otaRequest = http.checkOtaRequest(ConstanceUtil.vin);",String.valueOf(ConstanceUtil.vin));
		// With no VIN, no request is sent and otaRequest stays null, so onPostExecute takes the
		// network_exception branch.
		if (ConstanceUtil.vin != null) {

			otaRequest = http.checkOtaRequest(ConstanceUtil.vin);
		}
		return null;
	}

	@Override
	protected void onPostExecute(String result) {

		if (dialog != null&&dialog.isShowing()) {

			dialog.dismiss();
		}
		// When the dialog's cancel flag is set, the reply is ignored and the widgets are disabled.
		if(dialog.cancel){

			setWidgetUnUseful();
			return;
		}
		// This check runs after the request, so a reply that already arrived is dropped on a poor
		// network, and the widgets keep their current state.
		if(!NetworkUtil.isGoodNetwork(activity)){

			Toast.makeText(activity, activity.getString(R.string.network_excep), Toast.LENGTH_SHORT).show();
			return;
		}
		if (otaRequest!=null) {

			// A null result code counts as a server error and returns before any widget is
			// touched.
			if(ErrorCodeUtil.isNullResult(otaRequest.getDispatcherBody().getResult())){

				Toast.makeText(activity, activity.getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
				return;
			}
			if(otaRequest.getDispatcherBody().getResult().intValue()==0){//通过
				// Brand, licence number, model name and vehicle name are copied only when
				// non-null, so a missing one keeps CarInfo's default. Model year, VIN and photo id
				// are always set.
				resp = http.decoderResp(otaRequest);
				// Static flag on the activity class that records a successful fetch.
				MyCarInfoAcitivity.OBTAIN_SUCCESS=true;
				if(resp.getBrand()!=null){
					carInfo.setBrand(new String(resp.getBrand()));
				}
				if(resp.getLicenceNumber()!=null){
					carInfo.setLicenceNumber(new String(resp.getLicenceNumber()));
				}
				if(resp.getModelName()!=null){
					carInfo.setModelName(new String(resp.getModelName()));
				}
				carInfo.setModelYear(resp.getModelYear());
				carInfo.setVehicleVin(ConstanceUtil.vin);
				carInfo.setVehiclePhoto(resp.getVehiclePhoto());
				if(resp.getVehicleName()!=null){
					carInfo.setVehicleName(new String(resp.getVehicleName()));
				}

				setWidgetValues(carInfo);
			}else if (otaRequest.getDispatcherBody().getResult().intValue()==15101) {
				String errorMessage=null;
				if (otaRequest.getDispatcherBody().getErrorMessage()!=null) {
					errorMessage = new String(otaRequest.getDispatcherBody().getErrorMessage());
					Toast.makeText(activity,errorMessage+"(" + otaRequest.getDispatcherBody().getResult()+")", Toast.LENGTH_SHORT).show();
				}
				setWidgetUnUseful();
			}else if (otaRequest.getDispatcherBody().getResult().intValue()==15102) {
				String errorMessage=null;
				if (otaRequest.getDispatcherBody().getErrorMessage()!=null) {
					errorMessage = new String(otaRequest.getDispatcherBody().getErrorMessage());
					Toast.makeText(activity,errorMessage+"(" + otaRequest.getDispatcherBody().getResult()+")", Toast.LENGTH_SHORT).show();
				}
				setWidgetUnUseful();
			}else{
				// Any other non-zero code is handed to CancelUtil.result.
				CancelUtil.result(activity, otaRequest);
				setWidgetUnUseful();
			}

		}else{
			Toast.makeText(activity,activity.getString(R.string.network_exception) , Toast.LENGTH_SHORT).show();
			setWidgetUnUseful();
		}

	}
	/**
	 * Disables the photo, nickname and licence-number controls and hides the car_bar progress
	 * view.
	 */
	private void setWidgetUnUseful(){
		((MyCarInfoAcitivity)activity).changeMyCarPhoto.setEnabled(false);
		((MyCarInfoAcitivity)activity).carNickName_Layout.setEnabled(false);
		((MyCarInfoAcitivity)activity).carNum_Layout.setEnabled(false);
		((MyCarInfoAcitivity)activity).car_bar.setVisibility(View.GONE);
	}
	/**
	 * Enables the editing controls, pushes each CarInfo field to the activity, then chooses how
	 * the photo is loaded.
	 */
	private void setWidgetValues(CarInfo carInfo ){
		if(carInfo==null){
			carInfo = new CarInfo();
		}
		((MyCarInfoAcitivity)activity).changeMyCarPhoto.setEnabled(true);
		((MyCarInfoAcitivity)activity).carNickName_Layout.setEnabled(true);
		((MyCarInfoAcitivity)activity).carNum_Layout.setEnabled(true);
		((MyCarInfoAcitivity)activity).setCarNickName(carInfo.getVehicleName());
		((MyCarInfoAcitivity)activity).setBrand(carInfo.getBrand());
		((MyCarInfoAcitivity)activity).setCarNum(carInfo.getLicenceNumber());
		((MyCarInfoAcitivity)activity).setModel(carInfo.getModelName());
		((MyCarInfoAcitivity)activity).setModelYear(carInfo.getModelYear());
		((MyCarInfoAcitivity)activity).setVin(carInfo.getVehicleVin());
		// A null or empty photo id shows a toast and hides car_bar, and no image is loaded.
		if (!(carInfo.getVehiclePhoto()==null||"".equals(carInfo.getVehiclePhoto()))) {

			// An id equal to ConstanceUtil.CAR_RESOURCEID is looked for at ALBUM_PATH + id +
			// ".jpeg". For example, id "abc" gives ALBUM_PATH + "abc.jpeg".
			if (carInfo.getVehiclePhoto().equals(ConstanceUtil.CAR_RESOURCEID)) {

				// photo unchanged: use the locally cached copy if present
				File file = new File(ConstanceUtil.ALBUM_PATH+carInfo.getVehiclePhoto()+".jpeg");
				// If the cached file is missing, the photo is downloaded again.
				if (file.exists()) {
					// If setCarPhoto throws, only the stack trace is printed and car_bar stays
					// visible.
					try {
						((MyCarInfoAcitivity)activity).setCarPhoto(ConstanceUtil.ALBUM_PATH+carInfo.getVehiclePhoto()+".jpeg");
						((MyCarInfoAcitivity)activity).car_bar.setVisibility(View.GONE);
					} catch (IOException e) {
						e.printStackTrace();
					}
				}else {
					((MyCarInfoAcitivity)activity).displayImage(carInfo.getVehiclePhoto(), ((MyCarInfoAcitivity)activity).myCarPhoto, ((MyCarInfoAcitivity)activity).car_bar);
				}
			}else {
				// The new id is stored as CAR_RESOURCEID before the download, so a later run with
				// the same id takes the cached-file branch.
				ConstanceUtil.CAR_RESOURCEID=carInfo.getVehiclePhoto();
				updateVinList(carInfo.getVehiclePhoto());
				((MyCarInfoAcitivity)activity).displayImage(carInfo.getVehiclePhoto(), ((MyCarInfoAcitivity)activity).myCarPhoto, ((MyCarInfoAcitivity)activity).car_bar);
			}

		}else {

			Toast.makeText(activity, "尚未上传爱车照片", 100).show();
			((MyCarInfoAcitivity)activity).car_bar.setVisibility(View.GONE);
		}

	}
	/**
	 * Writes the photo id into the vinList entry at CAR_INDEX and does nothing when the list is
	 * null or empty. CAR_INDEX must be a valid index into a non-empty list.
	 */
	private void updateVinList(String resId){
		if (ConstanceUtil.vinList==null||ConstanceUtil.vinList.isEmpty()) {

		}else{
			ConstanceUtil.vinList.get(ConstanceUtil.CAR_INDEX).setVehiclePhoto(resId);
		}
	}


}
