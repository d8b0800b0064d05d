/*
 * Collects a six-character PIN entered twice, a real name, an ID card number, a mobile number and
 * an SMS code, then sends them to set a PIN. One inner AsyncTask serves two modes: mode 1 requests
 * the SMS code for the normalized phone number, and mode 2 submits the form with the PIN hashed. A
 * text watcher rates PIN strength on a progress bar while typing. After a successful code request,
 * a 100-second countdown keeps the code button disabled and shows the seconds left. After a
 * successful PIN set, SuccessActivity opens tagged with this class's TAG.
 */
package com.welreria;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.welreria.ErrorHandler.WelreriaApplication;
import com.welreria.http.SetPinHttp;
import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.welreria.telematics.adapter.entity.mp.OperationType;
import com.welreria.telematics.adapter.entity.mp.SetPinCodeReq;
import com.welreria.telematics.adapter.entity.mp.TCMP_VerificationReq;
import com.welreria.telematics.adapter.exception.AdapterException;
import com.welreria.util.CancelUtil;
import com.welreria.util.ErrorCodeUtil;
import com.welreria.util.IdCardValidator;
import com.welreria.util.MD5Util;
import com.welreria.widgets.CustomDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SetPINActivity extends Activity implements View.OnClickListener {
	// 返回键
	private Button back;
	// 设置PIN页面下一步按钮
	private TextView next;
	// 设置PIN码文本框
	private EditText pin_Edt;
	// 设置PIN码强度进度条.
	private ProgressBar progressBar;
	// 手机号码的文本框
	private EditText phone_edt;
	// 真实姓名文本框
	private EditText realName_edt;
	// 身份证号码文本框
	private EditText idcard_edt;
	// 获取验证码按钮
	private Button getvalidate_btn;
	// 输入短信验证码文本框
	private EditText validate_edt;
	
	/**
	 * Created once in initData and started only after a successful code request.
	 */
	public MyCount count;

	/** 手机号码 **/
	private String phoneNumber;

	/** 校验和解析身份证 **/
	private IdCardValidator idCardValidator;

	/** 再次输入密码 **/
	private EditText surePin_edt;
    /**
     * Sent to SuccessActivity as the "TAG" extra; SuccessActivity compares it with the same
     * literal to choose its PIN-success texts.
     */
    public static final String TAG = "SetPINActivity";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((WelreriaApplication)getApplication()).addActivity(this);
		setContentView(R.layout.activity_setpin);
		initView();
		initData();
		initListener();
	}

	private void initView() {
		back = (Button) findViewById(R.id.setpin_back);
		next = (TextView) findViewById(R.id.setpin_next_button);
		pin_Edt = (EditText) findViewById(R.id.setpin_edt);
		progressBar = (ProgressBar) findViewById(R.id.pinlevel_pb);
		
	
		
		phone_edt = (EditText) findViewById(R.id.setpin_phonenumber_edt);
		realName_edt = (EditText) findViewById(R.id.setpin_realname_edt);
		idcard_edt = (EditText) findViewById(R.id.setpin_idcard_edt);
		getvalidate_btn = (Button) findViewById(R.id.setpin_getvalidate_btn);
		validate_edt = (EditText) findViewById(R.id.setpin_validate_edt);
		surePin_edt = (EditText) findViewById(R.id.sure_pin_edt);
	}

	private void initData() {
		//校验身份证工具类的方法的实例化
		 idCardValidator=new IdCardValidator();
	
		if (count == null) {
			// 100000 ms total with a 1000 ms tick: a 100-second wait with one label update per
			// second.
			count = new MyCount(100000, 1000);
		}
	}

	private void initListener() {
		back.setOnClickListener(this);
		next.setOnClickListener(this);
		getvalidate_btn.setOnClickListener(this);
		pin_Edt.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				checkPinLeval(s.toString());
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	/**
	 * Rates the PIN in priority order. Empty clears the bar. One to five characters, or all
	 * identical characters, show weak via a secondary progress of 33. A run rising or falling by
	 * one per character shows 66. Anything else switches to the green drawable with both
	 * progresses at 0. For example "123456" gives 66, "111111" gives 33 and "135790" turns green.
	 * The length test comes first because isDValue is true for any single character.
	 */
	private void checkPinLeval(String pin) {
		int length = pin.length();
		if (length <= 0) {
			progressBar.setSecondaryProgress(0);
			progressBar.setProgress(0);
			progressBar.setProgressDrawable(getResources().getDrawable(
					R.drawable.progressbar_drawable_pin));
		} else if (length > 0 && length < 6) {
			progressBar.setProgress(0);
			progressBar.setSecondaryProgress(33);
			progressBar.setProgressDrawable(getResources().getDrawable(
					R.drawable.progressbar_drawable_pin));
		} else if (isDValue(pin, 0)) {
			progressBar.setProgress(0);
			progressBar.setSecondaryProgress(33);
			progressBar.setProgressDrawable(getResources().getDrawable(
					R.drawable.progressbar_drawable_pin));
		} else if (isDValue(pin, 1)) {
			progressBar.setProgressDrawable(getResources().getDrawable(
					R.drawable.progressbar_drawable_pin));
			progressBar.setProgress(66);
			progressBar.setSecondaryProgress(0);
		} else if (isDValue(pin, -1)) {
			progressBar.setProgressDrawable(getResources().getDrawable(
					R.drawable.progressbar_drawable_pin));
			progressBar.setProgress(66);
			progressBar.setSecondaryProgress(0);
		} else {
			progressBar.setProgress(0);
			progressBar.setSecondaryProgress(0);
			progressBar.setProgressDrawable(getResources().getDrawable(
					R.drawable.pin_green));
		}
	}

	// 判断相邻字符之差是否都等于d
	private boolean isDValue(String pinCode, int d) {
		// Compares each character's code with its predecessor's plus d: d = 1 means ascending, -1
		// descending, 0 all equal; strings of length 0 or 1 pass trivially.
		for (int i = 1; i < pinCode.length(); i++) {
			if (pinCode.charAt(i) != pinCode.charAt(i - 1) + d) {
				return false;
			}
		}
		return true;
	}

	@Override
	public void onClick(View v) {
		// Read on every click so both buttons see the current field; verifyPhone may then
		// overwrite it with the number stripped of its prefix, and that stripped value is what
		// gets sent.
		phoneNumber = phone_edt.getText().toString().trim();
		switch (v.getId()) {
		case R.id.setpin_back:
			finish();
			break;
		case R.id.setpin_next_button:
			//判断两次输入的PIN码是否一致
			String pin = pin_Edt.getText().toString().trim();
			String surePin = surePin_edt.getText().toString().trim();
			// Checked before check(), so a mismatch is reported even when other fields are empty.
			if (!pin.equals(surePin)) {
				Toast.makeText(SetPINActivity.this,
						getResources().getString(R.string.notice_setpin_notsame),
						Toast.LENGTH_SHORT).show();
				break;
			}
			// check() runs first. Then only 18-character ID numbers go through IdCardValidator,
			// while lengths 9 to 17 allowed by check() are sent without it.
			if (check()) {
				//如果身份证为18位 则实行身份校验
				if(idcard_edt.getText().toString().length() ==18&&!idCardValidator.isValidate18Idcard(idcard_edt.getText().toString()))
				{
					Toast.makeText(SetPINActivity.this,
							getResources().getString(R.string.notice_personsid_realerror),
							Toast.LENGTH_SHORT).show();
					break;
				}
			
				// Argument order pin, name, ID, phone, code must match the param indices read in
				// doInBackground for mode 2.
				new SetPinCodeAsyncTask(SetPINActivity.this, 2).execute(pin,
						realName_edt.getText().toString().trim(), idcard_edt
								.getText().toString().trim(), phoneNumber,
						validate_edt.getText().toString().trim());
			}
			break;

		case R.id.setpin_getvalidate_btn:
			// verifyPhone both validates and normalizes phoneNumber, so the task receives the
			// number without its prefix.
			if (verifyPhone(phone_edt.getText().toString().trim())) {
				new SetPinCodeAsyncTask(SetPINActivity.this, 1).execute(phoneNumber);// 获取验证码
			}
			break;
		}
	}

	/**
	 * 验证手机号码
	 */
	private boolean verifyPhone(String phone) {
		// Shows a toast and returns false for the first failed rule: empty, containing an ASCII
		// letter, or wrong length for its prefix. Accepted forms are "+86" plus 11 characters (14
		// total), "86" plus 11 (13 total), or 11 with no prefix. Prefixed forms are cut to the
		// last 11 characters and stored in phoneNumber.
		boolean flag = false;
		if ("".equals(phone)) {
			Toast.makeText(SetPINActivity.this,
					getResources().getString(R.string.notice_phonenumber_notnul),
					Toast.LENGTH_SHORT).show();
		} else {
			// Only letters are rejected here; other non-digit characters pass through to the
			// length check.
			Pattern pattern = Pattern.compile("(?i)[a-z]");
			Matcher matcher = pattern.matcher(phone);
			if (matcher.find()) {
				Toast.makeText(SetPINActivity.this,
						getResources().getString(R.string.notice_phonenumber_aaa),
						Toast.LENGTH_SHORT).show();
			} else {
				int len = phone.length();
				if (phone.startsWith("+86")) {
					if (len != 14) {
						Toast.makeText(SetPINActivity.this,
								getResources().getString(R.string.notice_phonenumber_false),
								Toast.LENGTH_SHORT).show();
						return flag;
					} else {
						phone = phone.substring(3, len);
					}
				} else if (phone.startsWith("86")) {
					if (len != 13) {
						Toast.makeText(SetPINActivity.this,
								getResources().getString(R.string.notice_phonenumber_false),
								Toast.LENGTH_SHORT).show();
						return flag;
					} else {
						phone = phone.substring(2, len);
					}
				} else {
					if (len != 11) {
						Toast.makeText(SetPINActivity.this,
								getResources().getString(R.string.notice_phonenumber_false),
								Toast.LENGTH_SHORT).show();
						return flag;
					}
				}
				phoneNumber = phone;
				flag = true;
			}
		}
		return flag;
	}
	/**
	 * 重置获取验证码按钮的状态.
	 */
		
	@SuppressLint("NewApi")
	public void resetButtonState(){
	   // Acts only while the button is unclickable, that is while a countdown runs; it cancels the
	   // timer and restores the button as onFinish would.
	   if(!getvalidate_btn.isClickable()){
		    count.cancel();
		    count = null;
			getvalidate_btn.setBackgroundResource(R.drawable.btn_style_blue);
			getvalidate_btn.setText(getResources().getString(
							R.string.notice_getvalidate_again));
			getvalidate_btn.setClickable(true);
		}
				
		}
	

	/**
	 * 验证字段方法
	 */
	private boolean check() {
		// Stops at the first failure, each with its own toast. The order is: PIN present and
		// exactly 6 characters, real name present, ID present and 9 to 18 characters, phone
		// accepted by verifyPhone, code exactly 6 characters.
		boolean flag = false;
		if ("".equals(pin_Edt.getText().toString().trim())) {
			Toast.makeText(SetPINActivity.this,
					getResources().getString(R.string.notice_pin_notnull),
					Toast.LENGTH_SHORT).show();
		} else {
			// This length uses the untrimmed text, while emptiness above was tested on the trimmed
			// text.
			if (pin_Edt.getText().toString().length() != 6) {
				Toast.makeText(SetPINActivity.this,
						getResources().getString(R.string.notice_pin_length),
						Toast.LENGTH_SHORT).show();
			} else {
				if ("".equals(realName_edt.getText().toString().trim())) {
					Toast.makeText(SetPINActivity.this,
							getResources().getString(R.string.notice_realname_notnull),
							Toast.LENGTH_SHORT).show();
				} else {
					if ("".equals(idcard_edt.getText().toString().trim())) {
						Toast.makeText(SetPINActivity.this,
								getResources().getString(R.string.notice_personsid_notnull),
								Toast.LENGTH_SHORT).show();
					} else {
						if(idcard_edt.getText().toString().length() > 18||idcard_edt.getText().toString().length() < 9){
							Toast.makeText(SetPINActivity.this,
									getResources().getString(R.string.notice_personsid_error),
									Toast.LENGTH_SHORT).show();
							  
						}else{
						if (verifyPhone(phoneNumber)) {
							if (validate_edt.getText().toString().length() != 6) {
								// A wrong-length code gets a different message when empty than
								// when merely not 6 characters.
								if ("".equals(validate_edt.getText().toString())) {
									Toast.makeText(
											SetPINActivity.this,
											getResources().getString(R.string.notice_validatecode_notnull),
											Toast.LENGTH_SHORT).show();
								} else {
									Toast.makeText(
											SetPINActivity.this,
											getResources().getString(R.string.notice_validatecode_length),
											Toast.LENGTH_SHORT).show();
								}
							} else {
								flag = true;
							}
						}
						
						}
					}
				}
			}
		}
		return flag;
	}

	/**
	 * Makes one server call per instance and reports through the otaRequest field; the String
	 * result is always null.
	 */
	private class SetPinCodeAsyncTask extends AsyncTask<String, Void, String> {
		private CustomDialog dialog;
		private SetPinHttp http;
		private SetPinCodeReq request = new SetPinCodeReq();
	    private TCMP_VerificationReq requestValidate= new TCMP_VerificationReq();
		private Activity activity;
		private int operate;// 1是用于获取验证码,2是用于设置PIN码.
		private OTARequest otaRequest;

		public SetPinCodeAsyncTask(Activity activity, int operate) {
			this.activity = activity;
			this.operate = operate;
			http = new SetPinHttp(activity);
			dialog = new CustomDialog(activity);
			// The progress dialog is shown at construction, before execute is called.
			dialog.show();
		}

		@Override
		protected String doInBackground(String... param) {
			if (operate == 1) {
				// 用于获取验证码.
				String phone = param[0];
				// The SIM info is the fixed prefix string followed by the phone number; mode 2
				// builds it the same way.
				requestValidate.setSimInfo("00860000".trim() + phone);
				OperationType o= new OperationType();
				o.setValue(OperationType.EnumType.pin);
				requestValidate.setOperationType(o);
				//请求的验证方法...
				otaRequest = http.verification(requestValidate);
				
			} else if (operate == 2) {
				// 用于设置PIN码.
				request.setRealName(param[1].getBytes());
				request.setIdCardNo(param[2]);
				request.setSimInfo("00860000" + param[3]);
				OperationType operationType= new OperationType();
				operationType.setValue(OperationType.EnumType.pin);
				request.setOperationType(operationType);
				request.setVerificationCode(param[4]);
				// Only the lowercased hash of the PIN goes into the request.
				String pin = MD5Util.Md5(param[0]).toLowerCase();
				request.setPin(pin);
				//请求的设置PIN方法...
				otaRequest = http.setPinCode(request);
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
			// When the dialog's cancel flag is set, the result is dropped without any message.
			if(dialog.cancel)
   			 return;
			try{
				if (otaRequest != null) {
					// A null otaRequest means no response and gives the network message. A result
					// that ErrorCodeUtil treats as null gives the server message. Result 0 is
					// success, and any other result goes to CancelUtil.result alone.
					if (ErrorCodeUtil.isNullResult(otaRequest.getDispatcherBody().getResult())) {
						Toast.makeText(
								activity,
								activity.getResources().getString(
										R.string.server_error), Toast.LENGTH_SHORT).show();
					}else if (otaRequest.getDispatcherBody().getResult() == 0) {
						
						if (activity != null) {
							CancelUtil.result(activity, otaRequest);
						}
						if (operate == 1) {
							//获取验证码判断后的处理
							Toast.makeText(
									activity,
									getResources().getString(
											R.string.notice_validatecode_sended),
											Toast.LENGTH_SHORT).show();
							
							// The button stays disabled until MyCount.onFinish or resetButtonState
							// re-enables it, blocking repeat requests.
							getvalidate_btn.setClickable(false);
							getvalidate_btn.setBackgroundResource(R.drawable.btn_style_gray);
							count.start();
						} else if (operate == 2) {
							//设置PIN码后的逻辑处理
							Toast.makeText(
									activity,
									getResources().getString(
											R.string.notice_setpin_success),
									Toast.LENGTH_SHORT).show();
							Intent intent = new Intent(activity, SuccessActivity.class);
							intent.putExtra("TAG", TAG);
							startActivity(intent);
						}
					}else{
						if (activity != null) {
							CancelUtil.result(activity, otaRequest);
						}
					}
				} else {
					Toast.makeText(activity, getResources().getString(R.string.network_exception), Toast.LENGTH_SHORT).show();
				}
				}catch (AdapterException e) {
			        			Log.e(TAG, "AdapterException", e);
			        		}
		}
	}

	class MyCount extends CountDownTimer {
		public MyCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			getvalidate_btn.setBackgroundResource(R.drawable.btn_style_blue);
			getvalidate_btn.setText(getResources().getString(
					R.string.notice_getvalidate_again));
			getvalidate_btn.setClickable(true);
		}

		/** 每次到时间后的UI的改变 **/
		@Override
		public void onTick(long millisUntilFinished) {
			// Shows whole seconds left, rounded down: 57300 ms remaining displays 57.
			getvalidate_btn.setText(getResources().getString(R.string.notice_frombottom)
					+ millisUntilFinished
					/ 1000 + getResources().getString(R.string.notice_sec));

		}
	}
}
