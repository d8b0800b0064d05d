/*
 * Drives a multi-panel phone-number flow that either registers a new account or resets a password,
 * depending on the static isPassRegister flag. The flag must be set before the activity is
 * created, because init reads it once to pick titles and hints. Panel one collects the number and
 * the SMS code: the obtain button requests a code, and the next button checks it. A successful
 * check calls nextOperate to show panel two, where the password is validated and submitted. Every
 * network step runs in RegisterAsyncTask, chosen by an operate code from 1 to 4, and its
 * onPostExecute updates the views and starts the MyCount countdown that locks the obtain button.
 */
package com.welreria;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welreria.ErrorHandler.WelreriaApplication;
import com.welreria.asynctask.LoginAsyncTask;
import com.welreria.http.RegisterHttp;
import com.welreria.telematics.adapter.entity.mp.MPFastRegisterReq;
import com.welreria.telematics.adapter.entity.mp.MPFastRegisterResp;
import com.welreria.telematics.adapter.entity.mp.MPVerificationCheckReq;
import com.welreria.telematics.adapter.entity.mp.MPVerificationCheckResp;
import com.welreria.telematics.adapter.entity.mp.MPVerificationReq;
import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.welreria.telematics.adapter.entity.mp.UpdatePasswordReq;
import com.welreria.util.CancelUtil;
import com.welreria.util.NetworkUtil;
import com.welreria.util.SharedPreferencesUtil;
import com.welreria.widgets.CustomDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegisterActivity extends Activity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
	
	private EditText editNumberEdit;
	private EditText passwordEdit;
	private TextView backText;
	private TextView fourBack;
	private TextView twoBack;
	private TextView titleNameText;
	private TextView twoTitleName;
	private TextView nextButton;
	public EditText registInputEdit;
	private CheckBox passSwitch;
	private Button loginButton;
	private Button confirmButton;
	private CheckBox checkBox;
	private TextView userDeal;
	private LinearLayout oneLayout;
	private LinearLayout oneDescLayout;
	public LinearLayout threeLayout;
	public LinearLayout twoLayout;
	private LinearLayout fourLayout;
	private WebView webView;
	private TextView succesLinkText;
	public TextView registerUserName;
	private TextView userHint;
	private String phoneNumber;
	private InputMethodManager imm;
	private TextView  submitButton;
	/**
	 * Countdown that locks the obtain button after a successful request; it is created once in
	 * init and started from RegisterAsyncTask.onPostExecute.
	 */
	public MyCount count;
	public SharedPreferencesUtil sp;
	/**
	 * Overwritten with the raw number text on every click, before any branch in onClick runs.
	 */
	public static String REGISTER_NAME = "";
	/**
	 * False selects registration and true selects password reset. It changes the titles, the
	 * number of fields changeStateButton requires, and the type code sent with requests ("2" or
	 * "3").
	 */
	public static boolean isPassRegister = false ;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		init();
		setListener();
		imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
	}

	private void init() {
		if(null == count)
		{
			// 100000 ms with a 1000 ms interval gives a lock of about 100 seconds that updates
			// once per second.
			count = new MyCount(100000, 1000);
		}
		sp = new SharedPreferencesUtil(this);
		oneLayout = (LinearLayout)findViewById(R.id.register_layout_one);
		oneDescLayout = (LinearLayout)findViewById(R.id.register_layout_one_desc);
		backText = (TextView)findViewById(R.id.register_layout_one_back);
		nextButton = (TextView)findViewById(R.id.register_layout_one_next_text);
		titleNameText = (TextView)findViewById(R.id.register_layout_one_title);
		
		editNumberEdit = (EditText) findViewById(R.id.register_layout_one_phonenumber);
		registInputEdit = (EditText) findViewById(R.id.register_layout_one_input);
		confirmButton = (Button) findViewById(R.id.register_layout_one_obtain);
		checkBox = (CheckBox) findViewById(R.id.register_layout_one_check);
		userDeal = (TextView) findViewById(R.id.register_user_deal);
		
		twoLayout = (LinearLayout)findViewById(R.id.register_layout_two);
		twoBack = (TextView)findViewById(R.id.register_layout_two_back);
		twoTitleName = (TextView)findViewById(R.id.register_layout_two_title);
		webView = (WebView)findViewById(R.id.user_register_agreement);
		submitButton  = (TextView)findViewById(R.id.register_layout_two_next_text);
		passwordEdit = (EditText)findViewById(R.id.register_layout_two_pass_edit);
		passSwitch = (CheckBox)findViewById(R.id.register_layout_two_pass_swich);
		
		threeLayout = (LinearLayout)findViewById(R.id.register_layout_three);
		loginButton = (Button)findViewById(R.id.register_layout_three_backlogin_button);
		userHint = (TextView)findViewById(R.id.hintlink_text);
		registerUserName = (TextView)findViewById(R.id.register_success_username);
		succesLinkText = (TextView)findViewById(R.id.register_succes_text);
		
		fourLayout =(LinearLayout)findViewById(R.id.register_layout_four);
		fourBack = (TextView)findViewById(R.id.register_layout_four_back);
		
		// Starts disabled; changeStateButton enables it only once every required input is filled.
		nextButton.setEnabled(false);
		

		//注册或找回密码
		if(!isPassRegister){
		titleNameText.setText("注册");
		twoTitleName.setText("设置新密码");
		editNumberEdit.setHint("手机号");
		
		}else {
			titleNameText.setText("找回密码");
			twoTitleName.setText("重置密码");
			editNumberEdit.setHint("注册手机号码");
			oneDescLayout.setVisibility(View.GONE);

		}
		confirmButton.setText("获取验证码");
		userHint.setText(Html.fromHtml("<a href='http://www.baidu.com'>(http://portal.example/service)</a>"));
		webView.loadUrl("file:///android_asset/service.html");
		//设置密码的显示隐藏
		passSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if(!isChecked){
					passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
				}else if(isChecked) {
					passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);

				}
			
	          }		
			
		});
	}
	/**
	 * Counts filled conditions (a non-empty number, a non-empty code and, in register mode only, a
	 * checked agreement box) and enables the next button only when the count equals nums. Example:
	 * in register mode with a number and code typed but the box unchecked, count is 2 against nums
	 * 3, so the button stays disabled and gray.
	 */
	private void changeStateButton(){
		int count = 0;
		int nums = 0;
		if(!isPassRegister){
			nums = 3;
		}else {
			nums = 2;
		}
		String number = editNumberEdit.getText().toString();
		String chack =registInputEdit.getText().toString();
		if(number != null && !"".equals(number))
		{count = count + 1;}
		if(chack != null && !"".equals(chack))
		{count = count + 1;}
		if(!isPassRegister){
			if(checkBox.isChecked() )
			{count = count + 1;}
		}
		if(count == nums)
		{
			nextButton.setEnabled(true);
			nextButton.setTextColor(getResources().getColor(R.color.blue_text));
		}else {
			nextButton.setEnabled(false);
			nextButton.setTextColor(getResources().getColor(R.color.slight_gray));
		}
	}
	
	/**
	 * Routes every click to onClick. Both text watchers and the checkbox call changeStateButton,
	 * so the next button's state is recomputed on each keystroke or toggle.
	 */
	private void setListener(){
		backText.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		userDeal.setOnClickListener(this);
		twoBack.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		checkBox.setOnCheckedChangeListener(this);
		succesLinkText.setOnClickListener(this);
		fourBack.setOnClickListener(this);
		editNumberEdit.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				changeStateButton();
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		registInputEdit.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				changeStateButton();
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}
	
	
	/**
	 * Opens BindCarActivity tagged "register", calls finishButMain on the application, turns off
	 * the auto-login and remember-password preferences, and then closes this screen.
	 */
	public void dispacher() {
		//跳转到绑定车辆界面
		Intent intent =new Intent(RegisterActivity.this,BindCarActivity.class);
		intent.putExtra("TAG", "register");
		startActivity(intent);
		((WelreriaApplication)getApplication()).finishButMain();
		sp.putValue("autoLoginStatus", false);
		sp.putValue("rememberPwdStatus", false);
		finish();
	}
	
	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		// phoneNumber is refreshed from the field on every click; a later verifyPhone call may
		// replace it with the normalized 11-character form.
		REGISTER_NAME =phoneNumber = (editNumberEdit.getText().toString());
		if(v == backText){
			finish();
		}
		else if(v == nextButton){
			// verifyPhone runs first so that a bad format shows its toast and phoneNumber is
			// normalized before it is passed to the task.
			boolean isCheck = verifyPhone(phoneNumber);

			if(editNumberEdit.getText().equals("")){
				Toast.makeText(RegisterActivity.this, "手机号不能为空", Toast.LENGTH_SHORT).show();
			}else {
				String registProve = registInputEdit.getText().toString();
				if("".equals(registProve)||registProve==null){
					Toast.makeText(RegisterActivity.this, "请填写验证码", Toast.LENGTH_SHORT).show();
				}
				else if(registProve.length() != 6){
					Toast.makeText(RegisterActivity.this, "验证码格式不正确", Toast.LENGTH_SHORT).show();
				}

				else {
					// Register mode also requires the agreement box. The check request (operate 4)
					// is sent only for a valid number, with type "2" for registration or "3" for
					// reset.
					if(!isPassRegister && !checkBox.isChecked() ){
						Toast.makeText(RegisterActivity.this, "请阅读注册说明", Toast.LENGTH_SHORT).show();
					}else if(isCheck){
						if(!isPassRegister){
						new RegisterAsyncTask(RegisterActivity.this, 4).execute(new String[]{phoneNumber,"2",registInputEdit.getText().toString()});
						}else {
							new RegisterAsyncTask(RegisterActivity.this, 4).execute(new String[]{phoneNumber,"3",registInputEdit.getText().toString()});	
						}
					}
				}
			}
		}
		else if(v == confirmButton){
			// A code request (operate 1) needs a non-empty number and a usable network before
			// verifyPhone is tried.
			if("".equals(phoneNumber)||phoneNumber==null){
				Toast.makeText(RegisterActivity.this, "手机号不能为空", Toast.LENGTH_SHORT).show();
			}else {
				if(!NetworkUtil.isGoodNetwork(RegisterActivity.this)){
					Toast.makeText(RegisterActivity.this, "请检查网络", Toast.LENGTH_SHORT).show();
				}else{
					int length=phoneNumber.length();
					boolean isCheck = verifyPhone(phoneNumber);
					if(isCheck){
					if(!isPassRegister){
						new RegisterAsyncTask(RegisterActivity.this, 1).execute(new String[]{phoneNumber,"2"});
					}else {
						new RegisterAsyncTask(RegisterActivity.this, 1).execute(new String[]{phoneNumber,"3"});			
					}
				}
				}
			}
		}
		else if( v == twoBack){
			oneLayout.setVisibility(View.VISIBLE);
			twoLayout.setVisibility(View.GONE);
		}
		else if(v == submitButton){
			verifyPhone(phoneNumber);
			String pass = passwordEdit.getText().toString();
			if("".equals(pass) || pass == null){
				Toast.makeText(RegisterActivity.this, "密码不能为空！", Toast.LENGTH_SHORT).show();
			}else {
				
				// Accepts 6 to 20 characters drawn from letters, digits and the listed
				// punctuation. The lookaheads require at least two of the three classes: letter
				// with digit, symbol with letter, or digit with symbol. Example: "abc123" passes,
				// while "abcdef" and "123456" fail.
				String regex = "^((?=.*[a-zA-Z])(?=.*\\d)|(?=.*[`\\-=~!@#$%^&*()_+\\[\\]\\\\{}|;':\",./<>?])(?=.*[A-Za-z])|(?=.*\\d)(?=.*[`\\-=~!@#$%^&*()_+\\[\\]\\\\{}|;':\",./<>?]))[a-zA-Z`\\-=~!@#$%^&*()_+\\[\\]\\\\{}|;':\",./<>?\\d]{6,20}$";
				Pattern p = Pattern.compile(regex);
				Matcher m = p.matcher(pass);
				boolean result = m.find();
				if(!result){
					Toast.makeText(RegisterActivity.this, getResources().getString(R.string.notice_password), Toast.LENGTH_SHORT).show();
				}else {
					// Hides the keyboard, then submits operate 2 (register) or operate 3 (reset)
					// with the number, password and code.
					closeInput();
				if(!isPassRegister){
					new RegisterAsyncTask(RegisterActivity.this, 2).execute(new String[]{phoneNumber,pass,registInputEdit.getText().toString()});
				}else {
					new RegisterAsyncTask(RegisterActivity.this, 3).execute(new String[]{phoneNumber,pass,registInputEdit.getText().toString()});
				}
			  }
			}
		}
		else if(v == loginButton){
			finish();
		}else if(v == succesLinkText){
			Intent intent = new Intent();
		    intent.setAction("android.intent.action.VIEW");
		    Uri content_url = Uri.parse("http://portal.example/service");
		    intent.setData(content_url);
		    // Tries the stock browser component first. If it is absent, the component is cleared
		    // and any activity that resolves the VIEW intent is used, and nothing starts when none
		    // resolves.
		    intent.setClassName("com.android.browser",
		    		"com.android.browser.BrowserActivity");
		    try {
		    	startActivity(intent);
		    } catch (ActivityNotFoundException e) {
		    	intent.setComponent(null);
		    	if (intent.resolveActivity(getPackageManager()) != null) {
		    		startActivity(intent);
		    	}
		    }
		}else if(v == userDeal){
			// Swaps panel one for panel four and hides the keyboard; fourBack reverses the swap.
			oneLayout.setVisibility(View.GONE);
			fourLayout.setVisibility(View.VISIBLE);
			closeInput();

		}else if(v == fourBack){
			oneLayout.setVisibility(View.VISIBLE);
			fourLayout.setVisibility(View.GONE);
		}
		
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		changeStateButton();
	}
	
	
	/**
	 * onTick shows the remaining whole seconds, and onFinish restores the blue, clickable retry
	 * button. Example: with 45300 ms left, integer division shows 45.
	 */
	class MyCount extends CountDownTimer {
		
		public MyCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			confirmButton.setBackgroundResource(R.drawable.btn_style_blue);
			confirmButton.setText("重新获取验证码");
			confirmButton.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {

			confirmButton.setText("倒数" + millisUntilFinished / 1000 + "秒");

		}

	}
	
	/**
	 * The constructor shows a CustomDialog at once, so the task must be built on the UI thread.
	 * doInBackground stores the server reply in otaRequest and always returns null, and
	 * onPostExecute works from otaRequest rather than from the result string.
	 */
	class RegisterAsyncTask extends AsyncTask<String, Void, String> {

		private RegisterHttp registerHttp;
		private MPVerificationReq request = new MPVerificationReq();
		private MPVerificationCheckReq requestCheck = new MPVerificationCheckReq();
		private MPFastRegisterReq registerRequest = new MPFastRegisterReq();
		private Activity activity;
		private UpdatePasswordReq requestPass = new UpdatePasswordReq();
		private int operate = 0;
		private CustomDialog dialog;
		private MPFastRegisterResp registerInfoResp;
		/**
		 * Shadows the activity field; only operate 2 sets it, and it is then copied into
		 * LoginActivity.REGISTER_USER_NAME.
		 */
		private String phoneNumber = "";
		private MPVerificationCheckResp verificationResp;
		private OTARequest otaRequest;
		public RegisterAsyncTask(Activity owner, int operate) {
			activity = owner;
			this.operate = operate;
			registerHttp = new RegisterHttp(owner);
			dialog = new CustomDialog(owner);
			dialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
			
			// Operate 1 expects params {phone, type}, operates 2 and 3 expect {phone, password,
			// code}, and operate 4 expects {phone, type, code}. A non-numeric type makes
			// Integer.parseInt throw.
			if (operate == 1) {
				String phone = params[0];
				Integer	type = Integer.parseInt(params[1]);
				// The SIM info is the fixed "00860000" prefix followed by the phone number, and
				// every operation builds it the same way.
				request.setSimInfo("00860000".trim()+phone);
				request.setOperationType(type);
				Log.v("TYPE", String.valueOf(type));
			     otaRequest  = registerHttp.verification(request);
				
			}else if(operate == 2){
				String phone = params[0];
				String pass = params[1];
				String code = params[2];
				phoneNumber = phone;
				registerRequest.setSimInfo("00860000".trim()+phone);
				registerRequest.setPassword(pass);
				registerRequest.setVerificationCode(code);
			    otaRequest = registerHttp.register(registerRequest);	
			}else if(operate == 3){
				String phone = params[0];
				String pass = params[1];
				String code = params[2];
				requestPass.setSimInfo("00860000".trim()+phone);
				requestPass.setPassword(pass);
				requestPass.setVerificationCode(code);
				otaRequest = registerHttp.pass(requestPass);		
				}else if(operate == 4){
					String phone = params[0];
					Integer	type = Integer.parseInt(params[1]);
					String code = params[2];
					requestCheck.setSimInfo("00860000"+phone);
					requestCheck.setOperationType(type);
					requestCheck.setVerificationCode(code);
					Log.v("TYPE", String.valueOf(type));
				otaRequest = registerHttp.check(requestCheck);		
				}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
			// If the user cancelled the dialog, the reply is dropped even though the request
			// finished.
			if(dialog.cancel)//手动取消
			{
				return;
			}
			// A null reply shows the network-exception toast. A result of 0 runs CancelUtil.result
			// and then the per-operation step, and any other result runs only CancelUtil.result.
			if(otaRequest!=null){
				if (otaRequest.getDispatcherBody().getResult() == 0) {
					if (activity != null) {
						CancelUtil.result(activity,otaRequest);
					}
					if (operate == 1) {
						//更新界面
						Toast.makeText(activity, "验证码已通过短信发送 ,请查收", Toast.LENGTH_LONG).show();
					} else if (operate == 2) {
						// Decodes the registration reply, shows the returned username on the
						// success panel, and logs in with that username and the trimmed password.
						registerInfoResp = registerHttp.decoderRegister(otaRequest);
					
						LoginActivity.REGISTER_USER_NAME = phoneNumber;
						Log.v("LoginActivity.REGISTER_USER_NAME", LoginActivity.REGISTER_USER_NAME);
						((RegisterActivity)activity).registerUserName.setText(registerInfoResp.getUsername().toString());
						new LoginAsyncTask(activity, null).execute(new String[]{registerInfoResp.getUsername().toString().trim(),passwordEdit.getText().toString().trim()});
					}else if(operate == 3){
						// After a reset, returns to LoginActivity, reordered to the front rather
						// than recreated, and closes this screen.
						Intent intent =new Intent(activity,LoginActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
						startActivity(intent);
						((RegisterActivity)activity).finish();
					}else if(operate == 4){
						// Moves to panel two only when the decoded verification flag is true.
						verificationResp = registerHttp.decoderCheck(otaRequest);
						if(verificationResp.getVerificationFlag()){
							((RegisterActivity)activity).nextOperate();
						}
					}
					// Runs after every successful operation, not only after a code request,
					// locking the obtain button and starting the countdown.
					confirmButton.setClickable(false);
					confirmButton.setBackgroundResource(R.drawable.btn_style_gray);
					count.start();
				} else {
					if (activity != null) {
						CancelUtil.result(activity,otaRequest);
					}
				}
			}else {
				Toast.makeText(activity, R.string.network_exception, Toast.LENGTH_SHORT).show();
			}
		}
	}
	public void nextOperate(){
			oneLayout.setVisibility(View.GONE);
			twoLayout.setVisibility(View.VISIBLE);		
			
		}
	
	   /**
	    * Acts only while the obtain button is locked: it cancels the countdown and restores the
	    * button the same way onFinish does.
	    */
	   @SuppressLint("NewApi") 
	   public void resetButtonState(){
		   if(!confirmButton.isClickable())
		    {
			    count.cancel();
				count= null;
				confirmButton.setBackgroundResource(R.drawable.btn_style_blue);
				confirmButton.setText("重新获取验证码");
				confirmButton.setClickable(true);
			}
		}
	   
	   /**
	    * Reads the number straight from the field with trim, without passing it through
	    * verifyPhone.
	    */
	   public void register(){
		   new RegisterAsyncTask(RegisterActivity.this, 2).execute(new String[]{editNumberEdit.getText().toString().trim(),passwordEdit.getText().toString(),registInputEdit.getText().toString()});	
	   }

		/**
		 * Uses the password field's window token. imm is assigned in onCreate after init, so this
		 * must not run before onCreate completes.
		 */
		public void closeInput() {
			imm.hideSoftInputFromWindow(passwordEdit.getWindowToken(), 0); 
		}
		
		/**
		 * Rejects any letter, then checks length by prefix: "+86" needs 14 characters, "86" needs
		 * 13, and anything else needs 11. The last 11 characters are stored in phoneNumber.
		 * Example: "+8613812345678" has length 14, and substring(3) gives "13812345678". Each
		 * failure shows a toast and returns false.
		 */
		private boolean verifyPhone(String phone) {
			boolean res = false;
			String regex = "(?i)[a-z]";
			Pattern pattern = Pattern.compile(regex);
			Matcher m = pattern.matcher(phone);
			if (m.find()) {
				Toast.makeText(this, "手机号中不可含有字母", Toast.LENGTH_SHORT).show();
			} else {
				int length = phone.length();
				String num = "";
				if (phone.startsWith("+86")) {
					if (length != 14) {
						Toast.makeText(this, "手机号格式不正确", Toast.LENGTH_SHORT).show();
						return res;
					} else {
						num = phone.substring(3, length);
					}
				} else if (phone.startsWith("86")) {
					if (length != 13) {
						Toast.makeText(this, "手机号格式不正确", Toast.LENGTH_SHORT).show();
						return res;
					} else {
						num = phone.substring(2, length);
					}
				} else {
					if (length != 11) {
						Toast.makeText(this, "手机号格式不正确", Toast.LENGTH_SHORT).show();
						return res;
					} else {
						num = phone;
					}
				}
				phoneNumber = num;
				res = true;

			}
			return res;
		}	
	
}
