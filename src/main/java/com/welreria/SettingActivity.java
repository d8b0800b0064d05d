package com.welreria;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.welreria.ErrorHandler.WelreriaApplication;
import com.welreria.util.CancelUtil;
import com.welreria.util.ConstanceUtil;
import com.welreria.util.ToastUtil;
import com.welreria.util.VersionUtil;

/**
 * 设置页面：按登录（ISLOGIN）与绑车（ISBIND）状态显示各入口
 */
public class SettingActivity extends Activity implements View.OnClickListener {
	private static final int LOGIN_REQUEST = 1;

	private boolean ISLOGIN = false, ISBIND = false;

	private TextView back;
	private Button login;
	private Button unlogin;
	private TextView carNickName, carBrand;
	private View carSelector, myInfo, myCarInfo, addCar, favorite, myIssue, message, newMsgMark,
			code, pinLine, pin, mapDownload, evaluative, helper, about, upgrade, newVersion;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);
		((WelreriaApplication) getApplication()).addActivity(this);
		findViews();
		readState(getIntent());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		readState(intent);
	}

	private void findViews() {
		back = (TextView) findViewById(R.id.settings_back);
		login = (Button) findViewById(R.id.btn_register);
		unlogin = (Button) findViewById(R.id.unlogin);
		carNickName = (TextView) findViewById(R.id.car_nick_name);
		carBrand = (TextView) findViewById(R.id.car_brand);
		carSelector = findViewById(R.id.car_selector_layout);
		myInfo = findViewById(R.id.my_info);
		myCarInfo = findViewById(R.id.mycar_info);
		addCar = findViewById(R.id.add_car_layout);
		favorite = findViewById(R.id.favorite_layout);
		myIssue = findViewById(R.id.my_issue_layout);
		message = findViewById(R.id.setting_message);
		newMsgMark = findViewById(R.id.new_msg_mark);
		code = findViewById(R.id.code_layout);
		pinLine = findViewById(R.id.setting_pin_line);
		pin = findViewById(R.id.setting_pin_layout);
		mapDownload = findViewById(R.id.map_download_layout);
		evaluative = findViewById(R.id.settings_evaluative_feedback);
		helper = findViewById(R.id.settings_helper);
		about = findViewById(R.id.setting_about_inkaNet);
		upgrade = findViewById(R.id.upgrade);
		newVersion = findViewById(R.id.new_imageview);
		View[] rows = { back, login, unlogin, carSelector, myInfo, myCarInfo, addCar, favorite, myIssue,
				message, code, pin, mapDownload, evaluative, helper, about, upgrade };
		for (View row : rows) {
			row.setOnClickListener(this);
		}
	}

	/** 读取调用方传入的 ISLOGIN、ISBIND；没有时保持当前状态 */
	private void readState(Intent intent) {
		Bundle bundle = intent == null ? null : intent.getExtras();
		if (bundle != null && bundle.containsKey("ISLOGIN")) {
			ISLOGIN = bundle.getBoolean("ISLOGIN");
			ISBIND = bundle.getBoolean("ISBIND");
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		int loginOnly = ISLOGIN ? View.VISIBLE : View.GONE;
		int bindOnly = ISBIND ? View.VISIBLE : View.GONE;
		login.setVisibility(ISLOGIN ? View.GONE : View.VISIBLE);
		for (View row : new View[] { unlogin, myInfo, favorite, message, evaluative }) {
			row.setVisibility(loginOnly);
		}
		for (View row : new View[] { carSelector, myCarInfo, myIssue, code, pinLine, pin }) {
			row.setVisibility(bindOnly);
		}
		addCar.setVisibility(ISLOGIN && !ISBIND ? View.VISIBLE : View.GONE);
		newMsgMark.setVisibility(ConstanceUtil.UNREAD_TOTAL > 0 ? View.VISIBLE : View.GONE);
		newVersion.setVisibility(VersionUtil.isUpdate ? View.VISIBLE : View.GONE);
		carNickName.setText(ConstanceUtil.CAR_NICKNAME);
		carBrand.setText(ConstanceUtil.BRAND + " " + ConstanceUtil.CAR_MODEL);
	}

	/** LoginAsyncTask 登录成功后 setResult 带回 ISLOGIN、ISBIND */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == LOGIN_REQUEST) {
			readState(data);
		}
	}

	@Override
	public void onClick(View v) {
		if (v == back) {
			finish();
		} else if (v == login) {
			startActivityForResult(new Intent(this, LoginActivity.class), LOGIN_REQUEST);
		} else if (v == unlogin) {
			CancelUtil.cancel(this);
		} else if (v == upgrade) {
			if (VersionUtil.isUpdate) {
				open(UpgradeActivity.class);
			} else {
				ToastUtil.show(this, R.string.not_upgrade);
			}
		} else if (v == about) {
			AboutActivity.title = "关于inkaNet";
			open(AboutActivity.class);
		} else if (v == carSelector) {
			open(CarSelectorActivity.class);
		} else if (v == myInfo) {
			open(MyInfoAcitivity.class);
		} else if (v == myCarInfo) {
			open(MyCarInfoAcitivity.class);
		} else if (v == addCar) {
			open(BindCarActivity.class);
		} else if (v == favorite) {
			open(MyFavoritesActivity.class);
		} else if (v == myIssue) {
			open(MySendActivity.class);
		} else if (v == message) {
			open(MessageActivity.class);
		} else if (v == code) {
			open(GetActivationCodeActivity.class);
		} else if (v == pin) {
			open(SetPINActivity.class);
		} else if (v == mapDownload) {
			open(OfflineMapActivity.class);
		} else if (v == evaluative) {
			open(EvaluativeActivity.class);
		} else if (v == helper) {
			open(HelperActivity.class);
		}
	}

	private void open(Class<?> screen) {
		Intent intent = new Intent(this, screen);
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivity(intent);
	}
}
