/*
 * Submits a vehicle-control rating on a background thread and closes CarEvaluative afterwards. The
 * constructor shows the progress dialog, doInBackground builds an MPControlGradeReq from three
 * string arguments and sends it, and onPostExecute reports the outcome with a toast and finishes
 * the activity.
 */
package com.welreria.asynctask;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.Toast;

import com.welreria.CarEvaluative;
import com.welreria.R;
import com.welreria.http.ControlGradeHttp;
import com.welreria.telematics.adapter.entity.mp.MPControlGradeReq;
import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.welreria.util.CancelUtil;
import com.welreria.util.ErrorCodeUtil;
import com.welreria.util.NetworkUtil;
import com.welreria.widgets.CustomDialog;

public class ControlGradeAsync extends AsyncTask<String, Void, String>{
	private Activity activity;
	private ControlGradeHttp http;
	private OTARequest otaRequest;
	private MPControlGradeReq req;
	private CustomDialog dialog;

	public ControlGradeAsync(Activity activity){
		this.activity=activity;
		http=new ControlGradeHttp(activity);
		dialog=new CustomDialog(activity);
		// The dialog is shown at construction time, not in onPreExecute.
		dialog.show();
	}
	@Override
	protected String doInBackground(String... args) {
		req=new MPControlGradeReq();
		// Expects user name, grade and vehicle-control type, in that order. Fewer than three
		// arguments, or a non-numeric grade or type, throws on the background thread.
		String userName=args[0];
		String grade=args[1];
		String type=args[2];
		req.setUserName(userName);
		req.setGrade(Integer.parseInt(grade));
		req.setVehicleControlType(Integer.parseInt(type));
		otaRequest=http.controlGrade(req);
		return null;
	}
	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		if(dialog.isShowing()){
			dialog.dismiss();
		}
		// A cancelled dialog or a poor network returns early and leaves the activity open. Every
		// other path, including a null reply, reaches finish().
		if(dialog.cancel){
			return;
		}
		if(!NetworkUtil.isGoodNetwork(activity)){
			Toast.makeText(activity, activity.getString(R.string.network_excep), Toast.LENGTH_SHORT).show();
			return;
		}
		if(otaRequest!=null){
			if(ErrorCodeUtil.isNullResult(otaRequest.getDispatcherBody().getResult())){
				Toast.makeText(activity, activity.getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
				return;
			}
			if(otaRequest.getDispatcherBody().getResult().intValue()==0){
				Toast.makeText(activity, "评价成功", Toast.LENGTH_SHORT).show();

			}else{
				Toast.makeText(activity, "评价失败", Toast.LENGTH_SHORT).show();

				// After the failure toast, the reply is also passed to CancelUtil.result.
				CancelUtil.result(activity, otaRequest);
			}
		}
		((CarEvaluative)activity).finish();
	}

}
