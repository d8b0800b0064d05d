/*
 * Runs one of four account requests, chosen by the operate code: send an SMS code, register, reset
 * the password, or check a code. The strings passed to execute supply the phone and the other
 * fields. doInBackground puts a fixed prefix before the phone, sends the request and keeps the
 * response. On success, onPostExecute drives RegisterActivity's screen. Register shows the
 * returned user name and switches from layout two to layout three. Reset closes the screen and
 * opens the login page. Check moves on only when the server confirms the code. Most failure paths
 * call resetButtonState. The activity must be a RegisterActivity because of the casts.
 */
package com.welreria.asynctask;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.welreria.LoginActivity;
import com.welreria.R;
import com.welreria.RegisterActivity;
import com.welreria.http.RegisterHttp;
import com.welreria.telematics.adapter.entity.mp.MPFastRegisterReq;
import com.welreria.telematics.adapter.entity.mp.MPFastRegisterResp;
import com.welreria.telematics.adapter.entity.mp.MPVerificationCheckReq;
import com.welreria.telematics.adapter.entity.mp.MPVerificationCheckResp;
import com.welreria.telematics.adapter.entity.mp.MPVerificationReq;
import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.welreria.telematics.adapter.entity.mp.UpdatePasswordReq;
import com.welreria.util.CancelUtil;
import com.welreria.util.ErrorCodeUtil;
import com.welreria.util.NetworkUtil;
import com.welreria.widgets.CustomDialog;

/**
 * 验证码、注册及找回密码请求
 */
public class RegisterAsyncTask extends AsyncTask<String, Void, String> {

	private RegisterHttp registerHttp;
	private MPVerificationReq request = new MPVerificationReq();
	private MPVerificationCheckResp verificationResp;
	private MPVerificationCheckReq requestCheck = new MPVerificationCheckReq();

	private MPFastRegisterReq registerRequest = new MPFastRegisterReq();
	private MPFastRegisterResp registerInfoResp;
	private UpdatePasswordReq requestPass = new UpdatePasswordReq();
	private OTARequest otaRequest;
	private CustomDialog dialog;
	private Activity activity;
	/**
	 * The operation of this task. Each instance keeps its own value.
	 */
	private int operate = 0;
	/** 注册手机号 */
	private String phoneNumber = "";

	/**
	 * 
	 * 构造函数
	 * 
	 * @param activity
	 * @param operate
	 *            1:获取验证码;2:注册;3:找回密码;4:校验验证码
	 */
	public RegisterAsyncTask(Activity activity, int operate) {
		this.activity = activity;
		this.operate = operate;
		registerHttp = new RegisterHttp(activity);
		dialog = new CustomDialog(activity);
		dialog.show();
	}

	@Override
	protected String doInBackground(String... params) {
		// Never assigned, so null is always returned; onPostExecute uses otaRequest instead.
		String result = null;

		if (operate == 1) {
			// Parameters: for codes 1 and 4, phone then type, plus the code for 4. For codes 2 and
			// 3, phone, password, code. No try block here, so a non-numeric type throws out of the
			// task.
			String phone = params[0];
			Integer type = Integer.parseInt(params[1]);
			// trim leaves the literal unchanged, so every code builds the same prefix+phone
			// string.
			request.setSimInfo("00860000".trim() + phone);
			request.setOperationType(type);
			Log.v("TYPE", String.valueOf(type));
			otaRequest = registerHttp.verification(request);
		} else if (operate == 2) {
			String phone = params[0];
			String pass = params[1];
			String code = params[2];
			// Kept only for registration; onPostExecute copies it into
			// LoginActivity.REGISTER_USER_NAME.
			phoneNumber = phone;
			registerRequest.setSimInfo("00860000".trim() + phone);
			registerRequest.setPassword(pass);
			registerRequest.setVerificationCode(code);
			otaRequest = registerHttp.register(registerRequest);
		} else if (operate == 3) {
			String phone = params[0];
			String pass = params[1];
			String code = params[2];

			requestPass.setSimInfo("00860000".trim() + phone);
			requestPass.setPassword(pass);
			requestPass.setVerificationCode(code);
			otaRequest = registerHttp.pass(requestPass);
		} else if (operate == 4) {
			String phone = params[0];
			Integer type = Integer.parseInt(params[1]);
			String code = params[2];
			requestCheck.setSimInfo("00860000" + phone);
			requestCheck.setOperationType(type);
			requestCheck.setVerificationCode(code);
			Log.v("TYPE", String.valueOf(type));
			otaRequest = registerHttp.check(requestCheck);
		}
		return result;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
		// A cancel also re-enables the activity's button before returning.
		if (dialog.cancel) {
			((RegisterActivity) activity).resetButtonState();
			return;
		}
		if (!NetworkUtil.isGoodNetwork(activity)) {
			Toast.makeText(activity, activity.getString(R.string.network_excep),
					Toast.LENGTH_SHORT).show();
			return;
		}
		if (otaRequest != null) {
			if (ErrorCodeUtil
					.isNullResult(otaRequest.getDispatcherBody().getResult())) {
				Toast.makeText(activity,
						activity.getResources().getString(R.string.server_error),
						Toast.LENGTH_SHORT).show();
				return;
			}
			if (otaRequest.getDispatcherBody().getResult().intValue() == 0) {
				if (activity != null) {
					// CancelUtil.result is called on success as well, before the handling specific
					// to the operate code.
					CancelUtil.result(activity, otaRequest);
				}
				if (operate == 1) {
					Toast.makeText(activity,
							"验证码已通过短信发送 ,请查收", Toast.LENGTH_LONG)
							.show();
				} else if (operate == 2) {
					// The decoded username fills registerUserName, then layout two is hidden and
					// layout three shown.
					registerInfoResp = registerHttp.decoderRegister(otaRequest);
					LoginActivity.REGISTER_USER_NAME = phoneNumber;
					Log.v("LoginActivity.REGISTER_USER_NAME",
							LoginActivity.REGISTER_USER_NAME);
					((RegisterActivity) activity).registerUserName.setText(registerInfoResp
							.getUsername().toString());
					((RegisterActivity) activity).twoLayout
							.setVisibility(View.GONE);
					((RegisterActivity) activity).threeLayout
							.setVisibility(View.VISIBLE);
				} else if (operate == 3) {
					((RegisterActivity) activity).finish();
					((RegisterActivity) activity).startActivity(new Intent(
							activity, LoginActivity.class));
				} else if (operate == 4) {
					verificationResp = registerHttp.decoderCheck(otaRequest);
					// A false flag does nothing further; the button is not reset on this path.
					if (verificationResp.getVerificationFlag()) {
						// 成功验证短信密码
						((RegisterActivity) activity).nextOperate();
					}
				}

			} else {
				((RegisterActivity) activity).resetButtonState();
				// Non-zero result: the button is reset first, then CancelUtil.result handles the
				// code.
				if (activity != null) {
					CancelUtil.result(activity, otaRequest);
				}
			}
		} else {
			// otaRequest is null when the HTTP call returned null or the operate code was outside
			// 1..4.
			Toast.makeText(activity, R.string.network_exception,
					Toast.LENGTH_SHORT).show();
			((RegisterActivity) activity).resetButtonState();
		}
	}
}
