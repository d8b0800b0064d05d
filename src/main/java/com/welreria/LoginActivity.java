/*
 * Login screen that validates the account and password fields, saves the remember-password and
 * auto-login choices, and starts a LoginAsyncTask. Pressing login clears ConstanceUtil.deviceId,
 * so every attempt that passes validation goes through checkLogin's bind path. That path registers
 * this activity as the push-bind listener, starts the push service, shows a CustomDialog and
 * starts a TimeOutRunnable. Either onBindFinish with error code 0 or the 15-second timeout then
 * sets the thread's stop flag and launches the login with that dialog, and both check the flag
 * first so only one of them launches it. onResume refills the fields from REGISTER_USER_NAME or
 * from the stored preferences.
 */
package com.welreria;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.android.pushservice.PushManager;
import com.welreria.ErrorHandler.WelreriaApplication;
import com.welreria.asynctask.LoginAsyncTask;
import com.welreria.receiver.BaiduReceiver;
import com.welreria.util.BaiduPushUtil;
import com.welreria.util.ConstanceUtil;
import com.welreria.util.MySlipSwitch;
import com.welreria.util.SharedPreferencesUtil;
import com.welreria.widgets.CustomDialog;

import java.util.Date;

//登录页面
public class LoginActivity extends Activity implements View.OnClickListener,BaiduReceiver.IPushResponseListener{

	private Button login;// 登录按钮

	private LinearLayout getbackmima;

	private Button back;// 返回上一个页面

	private TextView register;// 注册
	
	private EditText user_name, password;// 用户名，密码

	private CheckBox  auto_login;// 是否自动登录

	private MySlipSwitch login_slipswitch;// 滑动开关，切换密码是否可见
	/**
	 * Static, so it outlives a single instance of this screen; when it is non-empty, initViews
	 * fills in this name and clears the password and both checkboxes instead of loading the stored
	 * login.
	 */
	public static String REGISTER_USER_NAME = "";// 最后一次注册的用户名

	public SharedPreferencesUtil sp;// 处理键值对
	public CheckBox remember_pwd;// 是否记住密码

	/**
	 * Timeout thread for the pending bind; checkLogin replaces it on each attempt and tells the
	 * previous one to stop first.
	 */
	private TimeOutRunnable timeoutThread;

	/**
	 * Waiting dialog shown during the bind; it is passed to the LoginAsyncTask started by the bind
	 * callback or by the timeout, while the direct path in login passes null.
	 */
	private CustomDialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((WelreriaApplication) getApplication()).addActivity(this);
		setContentView(R.layout.login_layout);
		sp = new SharedPreferencesUtil(this);// 处理键值对
		// Cleared on each creation; initViews in onResume uses it only when it is non-empty.
		REGISTER_USER_NAME = "";
		findViews();
		// Starts hidden to match the slip switch, which findViews set to on; the listener
		// registered next keeps the two in step after that.
		this.password.setInputType(129);
		setPwdStyle();
		this.bindListeners();
	}

	/**
	 * 
	* @MethodName: findViews
	* @Description: 初始化控件
	 */
	private void findViews() {
		login_slipswitch = (MySlipSwitch) findViewById(R.id.login_myslipswitch);
		login_slipswitch.setSwitchState(true);
		remember_pwd = (CheckBox) findViewById(R.id.remember_pwd);
		auto_login = (CheckBox) findViewById(R.id.auto_login);
		user_name = (EditText) findViewById(R.id.user_name);
		password = (EditText) findViewById(R.id.password);
		login = (Button) findViewById(R.id.login);
		register = (TextView) findViewById(R.id.register);
		back = (Button) findViewById(R.id.back);
		getbackmima = (LinearLayout) findViewById(R.id.getbackmima);
	}

	/**
	 * 为视图控件添加监听
	 */
	private void bindListeners() {
		login_slipswitch.setOnClickListener(this);
		auto_login.setOnClickListener(this);
		remember_pwd.setOnClickListener(this);
		register.setOnClickListener(this);
		back.setOnClickListener(this);
		login.setOnClickListener(this);
		getbackmima.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:// 返回
			REGISTER_USER_NAME = "";
			finish();
			break;
		case R.id.login:// 登录
			// With the device id cleared, checkLogin always takes the bind path, so LoginAsyncTask
			// runs only after the push bind or its timeout.
			ConstanceUtil.deviceId = null;
			login();
			break;
		case R.id.register:// 注册
			// The register and forgot-password branches open the same screen and differ only in
			// this static flag, false here and true below.
			RegisterActivity.isPassRegister = false;
			Intent intent = new Intent(this, RegisterActivity.class);// 跳转到注册页面
			// REORDER_TO_FRONT brings an existing RegisterActivity instance forward instead of
			// stacking a new one.
			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			startActivity(intent);
			break;
		case R.id.getbackmima:// 忘记密码
			RegisterActivity.isPassRegister = true;
			Intent intent1 = new Intent(this, RegisterActivity.class);// 跳转到注册页面
			intent1.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			startActivity(intent1);
			break;
		case R.id.remember_pwd:// 记住密码
			rememberPwd();
			break;
		case R.id.auto_login:// 自动登录
			autoLogin();
			break;
		}

	}

	/**
	* @MethodName: autoLogin
	* @Description: 自动登录
	 */
	public void autoLogin() {
		// Auto-login needs a saved password, so checking it also checks and saves
		// remember-password; unchecking auto-login leaves remember-password as it is.
		if (auto_login.isChecked() == true && remember_pwd.isChecked() == false) {
			remember_pwd.setChecked(true);
			sp.putValue("rememberPwdStatus", true);// 存储数据
		}
		sp.putValue("autoLoginStatus", auto_login.isChecked());// 存储数据
	}

	/**
	* @MethodName: rememberPwd
	* @Description: 记住密码
	 */
	public void rememberPwd() {
		// The reverse rule: unchecking remember-password also unchecks auto-login, although
		// autoLoginStatus is not written here; initViews resets it on the next resume because
		// rememberPwdStatus is then false.
		if (remember_pwd.isChecked() == false && auto_login.isChecked() == true) {
			auto_login.setChecked(false);
		}
		sp.putValue("rememberPwdStatus", remember_pwd.isChecked());// 存储数据
	}

	
	/**
	* @MethodName: setPwdStyle
	* @Description: 设置密码可不可见
	 */
	private void setPwdStyle() {
		login_slipswitch
				.setOnSwitchListener(new MySlipSwitch.OnSwitchListener() {

					@Override
					public void onSwitched(boolean isSwitchOn) {
						if (isSwitchOn == true) {
							password.setInputType(129);// 密码不可见
						} else if (isSwitchOn == false) {
							password.setInputType(145);// 密码可见
						}
					}
				});
	}

	/**
	* @MethodName: checkLogin
	* @Description: 检查登录，设备ID为空时先启动推送服务并等待绑定
	* @return 设备ID已存在时返回true
	 */
	private boolean checkLogin() {
		// An empty string and null both count as no device id.
		if ("".equals(ConstanceUtil.deviceId) || ConstanceUtil.deviceId == null) {
			// Stops an earlier pending timeout so it cannot start a second login alongside this
			// new attempt.
			if (timeoutThread != null) {
				timeoutThread.setStop(true);
			}

			timeoutThread = new TimeOutRunnable(this);
			// The listener is registered before the service starts so the bind result reaches
			// onBindFinish.
			BaiduReceiver.setListener(LoginActivity.this);
			PushManager.startWork(getApplicationContext(),
					0,
					BaiduPushUtil.getMetaValue(this, "api_key"));
			dialog = new CustomDialog(this);
			dialog.show();
			timeoutThread.start();

			// False tells login not to start the task itself; onBindFinish or the timeout will
			// start it.
			return false;
		}
		return true;
	}

	/**
	* @MethodName: login
	* @Description: 登录
	 */
	private void login() {
		// Checks run in order and stop at the first failure; lengths are counted after trim, so "
		// abc123  " passes as 6 characters.
		if (user_name.getText().toString().trim().equals("")) {// 账户不能为空
			Toast.makeText(this, "账号不能为空", Toast.LENGTH_SHORT).show();
		} else if (password.getText().toString().trim().equals("")) {// 密码不能为空
			Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
		} else if (password.getText().toString().trim().length() < 6
				|| password.getText().toString().trim().length() > 20) {// 密码长度在6到20位
			Toast.makeText(this, "密码为6-20位", Toast.LENGTH_SHORT).show();
		} else if (checkLogin()) {
			new LoginAsyncTask(this, null).execute(user_name.getText()
					.toString().trim(), password.getText().toString().trim());
		}
	}

	@Override
	public void onBindFinish(Context context, int errorCode, String appid,
			String userId, String channelId, String requestId) {
		// A bind result with no timeout thread is ignored; only error code 0 starts a login here,
		// and for any other code the timeout starts it after 15 seconds.
		if (timeoutThread != null) {
			switch (errorCode) {
			case 0:
				// A stopped thread means the timeout or a newer attempt has already taken over, so
				// no second login is started.
				if (timeoutThread.isStop) {
					break;
				}
				timeoutThread.setStop(true);
				new LoginAsyncTask(this, dialog).execute(user_name.getText()
						.toString().trim(), password.getText().toString()
						.trim());
				break;
			}
		}
	}

	// 推送绑定超时（15秒）后直接登录
	public class TimeOutRunnable extends Thread {
		private Activity mActivity = null;
		private boolean isStop = false;

		public TimeOutRunnable(Activity activity) {
			this.mActivity = activity;
		}

		@Override
		public void run() {
			Date d1 = new Date();

			// Polls once a second rather than sleeping 15 seconds at once, so setStop(true) ends
			// the wait within about a second; a bind at 3.4 s is noticed at the 4 s check.
			while (!isStop
					&& (new Date().getTime() - d1.getTime()) < 1000 * 15) {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}

			if (!isStop) {
				// The login task and the field reads run on the UI thread; the flag is checked
				// again there because a bind may have finished between the loop and this runnable.
				runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						if (isStop) {
							return;
						}
						// Marked as handled so a later onBindFinish with code 0 does not log in a
						// second time.
						isStop = true;
						new LoginAsyncTask(mActivity,dialog).execute(user_name.getText()
								.toString().trim(), password.getText().toString()
								.trim());
					}
				});
			}
		}

		public void setStop(boolean isStop) {
			this.isStop = isStop;
		}

	}

	/**
	* @MethodName: initViews
	* @Description: 初始化控件状态
	 */
	private void initViews() {
		if (REGISTER_USER_NAME != null && !"".equals(REGISTER_USER_NAME)) {// 如果最后一次注册的用户名不为空，就自动填充用户名并清空密码
			user_name.setText(REGISTER_USER_NAME);
			password.setText("");
			remember_pwd.setChecked(false);
			auto_login.setChecked(false);
		} else {//获取最后一次登录的用户名，如果用户曾经选择了记住密码就填充密码，如果还选择了自动登录就勾选自动登录
			user_name.setText(sp
					.getStringValue("username"));
			if (sp
					.getBooleanValue("rememberPwdStatus") == true) {
				remember_pwd.setChecked(true);
				password.setText(sp.getStringValue(
						"password"));
				if (sp
						.getBooleanValue("autoLoginStatus") == true) {
					auto_login.setChecked(true);
				}
			} else {
				// Writing both flags as false keeps the stored state in line with the rule that
				// auto-login requires remember-password.
				sp.putValue(
						"rememberPwdStatus", false);
				sp.putValue(
						"autoLoginStatus", false);
				remember_pwd.setChecked(false);
				auto_login.setChecked(false);
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so coming back from the register screen refills the fields.
		initViews();
	}
}
