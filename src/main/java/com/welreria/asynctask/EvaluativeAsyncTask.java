/*
 * Sends user feedback to the server and reports the outcome on EvaluativeActivity. The constructor
 * shows the dialog, and doInBackground builds an MPUserFeedBackReq from three string arguments.
 * onPostExecute closes the dialog, checks the network and the result code, and calls
 * EvaluativeActivity.success() on code 0.
 */
package com.welreria.asynctask;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.Toast;

import com.welreria.EvaluativeActivity;
import com.welreria.R;
import com.welreria.http.EvaluativeHttp;
import com.welreria.telematics.adapter.entity.mp.MPUserFeedBackReq;
import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.welreria.util.CancelUtil;
import com.welreria.util.ErrorCodeUtil;
import com.welreria.util.NetworkUtil;
import com.welreria.widgets.CustomDialog;

public class EvaluativeAsyncTask extends AsyncTask<String, Void, String> {

	private Activity activity;
	private EvaluativeHttp evaluativeHttp;
	private OTARequest otaRequest;
	private CustomDialog dialog;
	
	public EvaluativeAsyncTask(Activity mActivity){
		this.activity = mActivity;
		evaluativeHttp = new EvaluativeHttp(activity);
		dialog = new CustomDialog(activity);
		dialog.show();
	}
	
	@Override
	protected String doInBackground(String... args) {
		// execute needs at least three arguments, in the order name, content, contact. With fewer,
		// this throws ArrayIndexOutOfBoundsException on the background thread.
		String name = args[0];
		String content = args[1];
		String contact = args[2];
		MPUserFeedBackReq feedBack = new MPUserFeedBackReq();
		feedBack.setUserName(name);
		// getBytes() with no charset encodes the text using the platform default charset.
		feedBack.setContent(content.getBytes());
		feedBack.setContact(contact);
		this.otaRequest = evaluativeHttp.regionSettingRequest(feedBack);
		return null;
	}
	
	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		if(dialog.isShowing()){
			dialog.cancel();
		}
		if(dialog.cancel){
			return;
		}
		if(!NetworkUtil.isGoodNetwork(this.activity)){
			Toast.makeText(this.activity, this.activity.getString(R.string.network_excep), Toast.LENGTH_SHORT).show();
		}else if(otaRequest != null){
			if(ErrorCodeUtil.isNullResult(otaRequest.getDispatcherBody().getResult())){
				Toast.makeText(activity, this.activity.getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
			}
			else if(otaRequest.getDispatcherBody().getResult().intValue() == 0){
				((EvaluativeActivity)this.activity).success();
			}
			else{
				CancelUtil.result(activity, otaRequest);
			}
		}
	}
}
