/*
 * Loads the user's profile from the server on a background thread and routes it to one of two
 * screens. It follows the same dialog, request and result-code flow as the car-info task, but the
 * request needs no argument. settingReturn decides where the result goes. When the activity is an
 * EvaluativeActivity, the user info is placed in ConstanceUtil.userInfo and setPhoneNumber is
 * called. Otherwise the activity is cast to MyInfoAcitivity and its widgets are updated or
 * disabled. Both widget methods call settingReturn first, so the EvaluativeActivity handoff
 * happens on success and on the failure paths that reach them.
 */
package com.welreria.asynctask;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.welreria.EvaluativeActivity;
import com.welreria.MyInfoAcitivity;
import com.welreria.R;
import com.welreria.entity.UserInfo;
import com.welreria.http.CheckUserInfoHttp;
import com.welreria.telematics.adapter.entity.mp.MPUserInfoResp;
import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.welreria.util.CancelUtil;
import com.welreria.util.ConstanceUtil;
import com.welreria.util.ErrorCodeUtil;
import com.welreria.util.NetworkUtil;
import com.welreria.util.SharedPreferencesUtil;
import com.welreria.widgets.CustomDialog;

import java.io.File;
import java.io.IOException;

public class CheckUserInfoAsyncTask extends AsyncTask<String, Void, String>{

	private Activity 		 activity;
	private CheckUserInfoHttp http;
	private OTARequest 		 otaRequest;
	private SharedPreferencesUtil spUtil;
	/**
	 * Assigned only on result 0. Until then it is null, and that null is what settingReturn
	 * publishes on failure paths.
	 */
	private UserInfo userInfo;
	private MPUserInfoResp resp;
	private CustomDialog dialog;
	private String Tag="user";
	public CheckUserInfoAsyncTask(Activity activity){
		this.activity=activity;
		spUtil=new SharedPreferencesUtil(activity);
		this.http=new CheckUserInfoHttp(activity);
		dialog=new CustomDialog(activity);
	}
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		dialog.show();
	}
	@Override
	protected String doInBackground(String... params) {
		// Blocking network call. The reply is read later on the UI thread in onPostExecute.
		otaRequest = http.checkOtaRequest();
		return null;
	}

	@Override
	protected void onPostExecute(String result) {

		if (dialog != null&&dialog.isShowing()) {

			dialog.dismiss();
		}
		// A cancelled dialog skips the reply and goes through setWidgetUnUseful, so an
		// EvaluativeActivity still gets its handoff.
		if(dialog.cancel){
			setWidgetUnUseful();
			return;
		}
		// Runs after the request, so on a poor network the reply is discarded and neither screen
		// is updated.
		if(!NetworkUtil.isGoodNetwork(activity)){

			Toast.makeText(activity, activity.getString(R.string.network_excep), Toast.LENGTH_SHORT).show();
			return;
		}
		if (otaRequest!=null) {

			// A null result code is reported as a server error, with no widget change or handoff.
			if(ErrorCodeUtil.isNullResult(otaRequest.getDispatcherBody().getResult())){

				Toast.makeText(activity, activity.getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
				return;
			}
			if(otaRequest.getDispatcherBody().getResult().intValue()==0){//通过
				resp = http.decoderResp(otaRequest);
				MyInfoAcitivity.OBTAIN_SUCCESS=true;
				// Every field falls back to an empty string when the server omits it, so the
				// setters and settingReturn never see null fields.
				userInfo = new UserInfo();
				if (resp.getNickName()==null) {
					userInfo.setNickName(new String(""));
				}else{
					userInfo.setNickName(new String(resp.getNickName()));
				}
				if (resp.getAddress()==null) {
					userInfo.setAddress(new String(""));
				}else{
					userInfo.setAddress(new String(resp.getAddress()));
				}
				if (resp.getEmergencyMobile()==null) {
					userInfo.setEmergencyMobile("");
				}else{
					userInfo.setEmergencyMobile(resp.getEmergencyMobile());
				}
				if(resp.getEmergencyName()==null){
					userInfo.setEmergencyName(new String(""));
				}else{
					userInfo.setEmergencyName(new String(resp.getEmergencyName()));
				}
				if (resp.getMobilePhone()==null) {
					userInfo.setMobilePhone("");
				}else{
					userInfo.setMobilePhone(resp.getMobilePhone());
				}
				if (resp.getUserPhoto()==null) {
					userInfo.setUserPhoto("");
				}else{
					userInfo.setUserPhoto(resp.getUserPhoto());
				}

				setWidgetValues(userInfo);
			}
			else if (otaRequest.getDispatcherBody().getResult().intValue()==15101) {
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
				// Other codes go to CancelUtil.result before the widgets are disabled.
				CancelUtil.result(activity, otaRequest);
				setWidgetUnUseful();
			}
		}else{
			Toast.makeText(activity,activity.getString(R.string.network_exception) , Toast.LENGTH_SHORT).show();
			setWidgetUnUseful();
		}
	}

	// when started from EvaluativeActivity, hand the user info over and skip the info screen widgets
	private boolean settingReturn(){
		// Returns true when the activity is an EvaluativeActivity, which tells the callers to skip
		// the MyInfoAcitivity casts.
		boolean flag = false;
		if (activity instanceof EvaluativeActivity) {
			ConstanceUtil.userInfo=userInfo;
			((EvaluativeActivity)activity).setPhoneNumber();
			flag = true;
		}
		return flag;

	}
	/**
	 * Disables the photo and nickname controls and hides user_bar, unless settingReturn has
	 * already handled an EvaluativeActivity.
	 */
	private void setWidgetUnUseful(){
		if (!settingReturn()) {
			((MyInfoAcitivity)activity).changeMyPhoto.setEnabled(false);
			((MyInfoAcitivity)activity).nickName_Layout.setEnabled(false);
			((MyInfoAcitivity)activity).user_bar.setVisibility(View.GONE);
		}
	}
	/**
	 * Fills the profile fields and then loads the photo, either from the local album file or
	 * through displayImage.
	 */
	private void setWidgetValues(UserInfo user ){
		if(user==null){
			user = new UserInfo();
		}
		if (!settingReturn()) {
			((MyInfoAcitivity)activity).changeMyPhoto.setEnabled(true);
			((MyInfoAcitivity)activity).nickName_Layout.setEnabled(true);
			((MyInfoAcitivity)activity).setAddress(user.getAddress());
			((MyInfoAcitivity)activity).setNickName(user.getNickName());
			((MyInfoAcitivity)activity).setEmergencyContact(user.getEmergencyName());
			((MyInfoAcitivity)activity).setEmergencyPhone(user.getEmergencyMobile());
			((MyInfoAcitivity)activity).setPhone(user.getMobilePhone());

			// A missing photo id shows a toast and hides user_bar.
			if (!(user.getUserPhoto()==null||"".equals(user.getUserPhoto()))) {

				// A matching USER_RESOURCEID means the photo may already be stored at ALBUM_PATH +
				// id + ".jpeg". If that file is missing, it is downloaded instead.
				if (user.getUserPhoto().equals(ConstanceUtil.USER_RESOURCEID)) {

					File file = new File(ConstanceUtil.ALBUM_PATH+user.getUserPhoto()+".jpeg");
					if (file.exists()) {

						try {
							((MyInfoAcitivity)activity).setMyPhoto(ConstanceUtil.ALBUM_PATH+user.getUserPhoto()+".jpeg");
							((MyInfoAcitivity)activity).user_bar.setVisibility(View.GONE);
						} catch (IOException e) {
							// On failure only the stack trace is printed, and user_bar stays
							// visible.
							e.printStackTrace();
						}
					}else {
						((MyInfoAcitivity)activity).displayImage(user.getUserPhoto(), ((MyInfoAcitivity)activity).myPhoto, ((MyInfoAcitivity)activity).user_bar);
					}
				}else {
					// Records the new id so the next load can use the cached file. Unlike the car
					// task, no list entry is updated.
					ConstanceUtil.USER_RESOURCEID=user.getUserPhoto();
					((MyInfoAcitivity)activity).displayImage(user.getUserPhoto(), ((MyInfoAcitivity)activity).myPhoto, ((MyInfoAcitivity)activity).user_bar);
				}

			}else {
				Toast.makeText(activity, "尚未上传用户照片", 100).show();
				((MyInfoAcitivity)activity).user_bar.setVisibility(View.GONE);
			}
		}
	}
}
