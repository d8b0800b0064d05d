/*
 * Fetches an activation code from the server on request, shows it in the input field and saves it
 * in the "activation" preferences under the key ConstanceUtil.vin, so the next visit prefills it.
 * A click on the fetch button runs GetActivationCodeTask: doInBackground makes the HTTP call off
 * the UI thread, and onPostExecute checks the result code, decodes the reply and updates the
 * field. A successful fetch greys out and disables the button and starts the 60-second MyCount
 * timer, which counts down on the button label and re-enables it at the end. Back and next both
 * just close the screen.
 */
package com.welreria;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.welreria.ErrorHandler.WelreriaApplication;
import com.welreria.http.GetActivationCodeHttp;
import com.welreria.telematics.adapter.entity.mp.ActivationCodeResp;
import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.welreria.telematics.adapter.exception.AdapterException;
import com.welreria.util.CancelUtil;
import com.welreria.util.ConstanceUtil;
import com.welreria.util.ErrorCodeUtil;

/**
 * OTA升级，获取激活码
 * 
 */
public class GetActivationCodeActivity extends Activity implements
		View.OnClickListener {
	/** activity标签 */
	public static final String TAG = "GetActivationCodeActivity";
	/** 返回按钮 */
	private Button back;
	/** 下一步按钮 */
	private TextView next;
	/** 激活码输入框 */
	private EditText activationCode;
	/** Shared文件 */
	private SharedPreferences sp;
	/** 获取激活码按钮 */
	private Button getActivationCode;
	/**
	 * Created once in initData and reused, so the button is locked for 60 seconds after each
	 * successful fetch.
	 */
	private MyCount count;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_activationcode);
		WelreriaApplication lApp = (WelreriaApplication) this.getApplication();
		lApp.addActivity(this);
		// initView must run first: initData writes into activationCode and initListener attaches
		// to the buttons, and both would be null before findViewById.
		initView();
		initData();
		initListener();
	}

	/**
	 * 初始化view
	 */
	private void initView() {
		back = (Button) findViewById(R.id.getactivation_back);
		next = (TextView) findViewById(R.id.getactivation_next_button);
		activationCode = (EditText) findViewById(R.id.activationcode_edt);
		getActivationCode = (Button) findViewById(R.id.getactivationcode_btn);
	}

	/**
	 * 添加监听
	 */
	private void initListener() {
		back.setOnClickListener(this);
		next.setOnClickListener(this);
		getActivationCode.setOnClickListener(this);
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		if (count == null) {
			// Total 60000 ms with a tick every 1000 ms; onTick divides by 1000 with integer
			// division, so 42300 ms left shows as 42 seconds.
			count = new MyCount(60 * 1000, 1000);
		}
		sp = getSharedPreferences("activation", Context.MODE_PRIVATE);
		String aa = sp.getString(ConstanceUtil.vin, "");
		// An empty string is the default passed to getString, so the field is filled only when a
		// code was saved earlier.
		if (!"".equals(aa)) {
			activationCode.setText(aa);
		}
	}

	/**
	 * 点击事件响应
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.getactivation_back:
			this.finish();
			break;
		case R.id.getactivation_next_button:
			this.finish();
			break;
		case R.id.getactivationcode_btn:
			// A new task is built on each click because an AsyncTask instance can be executed only
			// once; the "" argument is ignored by doInBackground.
			GetActivationCodeTask task = new GetActivationCodeTask(this);
			task.execute("");
			break;
		}

	}

	class MyCount extends CountDownTimer {
		public MyCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {

			// Runs when the countdown ends: restores the blue style, shows the "again" label and
			// makes the button usable again.
			getActivationCode
					.setBackgroundResource(R.drawable.common_btn_blue_long);
			getActivationCode.setText(getResources().getString(
					R.string.getactivation_again));
			getActivationCode.setClickable(true);
			getActivationCode.setEnabled(true);

		}

		@Override
		public void onTick(long millisUntilFinished) {
			getActivationCode.setText(getResources().getString(
					R.string.notice_frombottom)
					+ millisUntilFinished / 1000
					+ getResources().getString(R.string.notice_sec));
		}
	}

	/**
	 * 获取激活码异步线程与主线程进行交互
	 * 
	 */
	private class GetActivationCodeTask extends AsyncTask<String, Void, String> {
		private Activity activity;
		/**
		 * Written by doInBackground on the worker thread and read in onPostExecute on the UI
		 * thread; a null value means the request produced nothing.
		 */
		private OTARequest otaRequest;
		private ActivationCodeResp resp;
		private GetActivationCodeHttp http;

		public GetActivationCodeTask(Activity activity) {
			this.activity = activity;
			http = new GetActivationCodeHttp(activity);
		}

		@Override
		protected String doInBackground(String... params) {
			// 获取激活码
			otaRequest = http.getActivationCode();
			// The returned result is not used; onPostExecute reads the otaRequest field instead.
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {
				if (otaRequest != null) {
					// 空值判断
					if (ErrorCodeUtil.isNullResult(otaRequest
							.getDispatcherBody().getResult())) {
						Toast.makeText(activity,
								activity.getResources()
										.getString(R.string.server_error), Toast.LENGTH_SHORT)
								.show();
					} else {
						// 正常返回
						if (otaRequest.getDispatcherBody().getResult() == 0) {
							Toast toast = Toast.makeText(
									activity,
									getResources().getString(
											R.string.notice_getactivation),
									Toast.LENGTH_SHORT);
							toast.setGravity(Gravity.CENTER, 0, 0);
							toast.show();
							// If decoding throws AdapterException, the catch below only logs it,
							// so the user sees the first toast and nothing more.
							resp = http.decoder(otaRequest);
							if (resp != null) {
								String vin = resp.getActivationCode();
								activationCode.setText(vin);
								Toast.makeText(
										activity,
										getResources()
												.getString(
														R.string.notice_activation_refesh),
										Toast.LENGTH_SHORT).show();
								// 数据保存到preference中
								SharedPreferences.Editor edit = sp.edit();
								edit.putString(ConstanceUtil.vin, vin);
								// commit writes the preference synchronously, on the UI thread.
								edit.commit();
								getActivationCode
										.setBackgroundResource(R.drawable.btn_style_gray);
								// Clicks are ignored from here until MyCount.onFinish enables the
								// button again.
								getActivationCode.setEnabled(false);
								count.start();
							}
						} else if (activity != null) {
							// 有错误返回
							CancelUtil.result(activity, otaRequest);
						}
					}
				} else {
					// A null otaRequest is reported to the user as a network exception.
					Toast.makeText(
							activity,
							getResources().getString(R.string.network_exception),
							Toast.LENGTH_SHORT).show();
				}
			} catch (AdapterException e2) {
				Log.e(TAG, "AdapterException", e2);
			}
		}

	}
}
