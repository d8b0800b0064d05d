/*
 * Runs the home screen of a car companion app, which pages through two or three swipeable panels:
 * weather and shortcuts, account and car controls, and map features. On each resume, initData
 * refreshes the weather from preferences, derives ISLOGIN and ISBIND from ConstanceUtil, and then
 * rebuilds the panels and visibility to match the car series. Clicks go through one onClick, which
 * checks login, then binding, then activation before opening a screen or starting a remote
 * command. Door commands first collect a six-character PIN in a reused PinMaDialog, then hand its
 * MD5 hash and a command code to RemoteControlAsyncTask. A broadcast receiver and onStart keep the
 * unread-message badge in step with ConstanceUtil.UNREAD_TOTAL.
 */
package com.welreria;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.baidu.android.pushservice.PushManager;
import com.welreria.ErrorHandler.WelreriaApplication;
import com.welreria.asynctask.GetAlarmSettingAsyncTask;
import com.welreria.asynctask.GetUnreadMessageAsyncTask;
import com.welreria.asynctask.LoginAsyncTask;
import com.welreria.asynctask.RemoteControlAsyncTask;
import com.welreria.asynctask.UpgradeAsyncTask;
import com.welreria.entity.message.InboxMessage;
import com.welreria.receiver.BaiduReceiver;
import com.welreria.service.BootService;
import com.welreria.sqlite.MessageSqilte;
import com.welreria.util.BaiduPushUtil;
import com.welreria.util.ConstanceUtil;
import com.welreria.util.FlowAdapter;
import com.welreria.util.MD5Util;
import com.welreria.util.PhotoUtil;
import com.welreria.util.PinMaDialog;
import com.welreria.util.SharedPreferencesUtil;
import com.welreria.util.ToastUtil;
import com.welreria.util.VersionUtil;
import com.welreria.util.ViewFlow;
import com.welreria.util.CircleFlowIndicator;
import com.welreria.widgets.CustomDialog;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Function:我的爱车首页
 */
public class HomePageActivity extends Activity implements View.OnClickListener,
		BaiduReceiver.IPushResponseListener {
	/**
	 * control_layout holds the remote-control buttons and bindIp21Layout holds the alternative
	 * block; initByCarType shows one and hides the other, based on the car series.
	 */
	private LinearLayout control_layout, bindIp21Layout;

	// 我爱车首页
	private LinearLayout mycarfirstPageLayout;
	// 欢迎，爱车名称
	private TextView nickname;
	private TextView username;
	private LinearLayout usenameLayout, nicknameLayout;

	// 展厅
	private LinearLayout exhibition_hall;
	// 加油价格
	private LinearLayout gas_price;

	// 天气
	private LinearLayout weather;
	public static final int WEATHER_TAG = 1;

	// 仅显示天气提醒建议
	public TextView city, temp_advice;
	public ImageView weather_dot;

	// 设置
	public Button messageButton;
	private Button set;

	private ImageView weather_nodata_imageView;

	// 车控按钮
	public LinearLayout closedoorlayout, opendoorlayout, findmycarlayout;

	// 避免重复请求未读消息
	public boolean hasLogin;

	/**
	 * Static, so the page index survives when the activity is recreated; it is written by the
	 * swipe listener and reused whenever the adapter is reset.
	 */
	private static int CURRENT_POSITION = 0;
	// 我爱车次页控件
	private LinearLayout mycarsecondPageLayout, fuellayout, zhaijixiulayout,
			warnsetlayout, userlayout;

	// 开门状态和关门状态
	private LinearLayout opendoorstatus_layout, closedoorstatus_layout,
			findmycarstatus_layout, inspectlayout, inspectstatus_layout;

	// 地图
	private LinearLayout elec_fence, sec_gas, sec_park, sec_poi_navigation;

	// 我爱车三页
	private LinearLayout mycarthirdPageLayout, poi_navigation, route_plan,
			park, gas;
	private LinearLayout electric_fence, vehicle_location;

	// 适配和viewflow
	private FlowAdapter adapter;
	private ViewFlow viewFlow;
	private CircleFlowIndicator indicator;
	private LayoutInflater inflater;

	// 初始化布局
	private View myCarHomePageView;

	// 接收广播,设置添加新消息
	private BroadcastMain receiver;
	public static String MESSAGEACTION = "com.welreria.message";
	public static String MESSAGE = "message";
	public ImageButton new_msg_mark;
	public MessageSqilte sqlite;
	public SharedPreferencesUtil sp;

	public static int inboxUnread = 0;

	public Intent msgIntent = null;

	/**
	 * 点击类型
	 */
	public int CLICK_CHOICE;
	/**
	 * Values stored in CLICK_CHOICE by onClick, so that the PIN dialog's check listener knows
	 * which command the entered PIN is for.
	 */
	public final int CLICK_OPEN = 0x01;
	public final int CLICK_CLOSE = 0x02;
	public final int CLICK_FIND_MYCAR = 0x03;

	/**
	 * Handles the back key by showing an exit confirmation. Every other key goes to the default
	 * dispatch.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean result;
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {// 监控返回键
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				// Repeat count 0 shows the dialog once per press, not once for each auto-repeat
				// while the key is held.
				if (event.getRepeatCount() == 0) {
					// 验证退出
					new AlertDialog.Builder(this)
							.setTitle("退出提醒")
							.setMessage("您确定退出？")
							.setIcon(
									android.R.drawable.stat_sys_warning)
							.setPositiveButton(
									"确定",
									new android.content.DialogInterface.OnClickListener() {

										@Override
										public void onClick(DialogInterface dialog,
												int which) {
											((WelreriaApplication) getApplication())
													.finishActivity();
											LOGIN_OUT = true;
										}
									})
							.setNegativeButton(
									"取消",
									new android.content.DialogInterface.OnClickListener() {

										@Override
										public void onClick(DialogInterface dialog,
												int which) {
											LOGIN_OUT = false;
										}
									}).show()
							.setCanceledOnTouchOutside(false);
				}
			}
			// The dialog answers only after this method has returned, so the value returned here
			// is whatever an earlier dialog choice left in LOGIN_OUT (false until "确定" is chosen).
			// ACTION_UP events also take this branch without showing a dialog.
			result = LOGIN_OUT;
		} else {
			result = super.dispatchKeyEvent(event);
		}
		return result;
	}

	private boolean LOGIN_OUT;

	/**
	 * Builds the views and the pager, registers listeners and the message receiver, starts the
	 * background service, and then tries to log in automatically, check for upgrades and start the
	 * share SDK. Login-state display is deferred to onResume.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		inflater = LayoutInflater.from(this);
		myCarHomePageView = inflater.inflate(R.layout.mycarhomepage, null);
		setContentView(myCarHomePageView);

		// 将activity添加到应用中
		((WelreriaApplication) getApplication()).addActivity(this);

		sp = new SharedPreferencesUtil(this);

		sqlite = new MessageSqilte(this);

		findViews();

		// 设置适配器
		setFlowAdapter();

		// 添加监听器
		addListenners();

		// Clears any posted notification with id 1 when the home screen opens.
		NotificationManager noticeManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		noticeManager.cancel(1);
		// Registered here and unregistered in onDestroy, so it only updates the badge while this
		// activity instance exists.
		receiver = new HomePageActivity.BroadcastMain();
		IntentFilter filter = new IntentFilter(MESSAGEACTION);
		registerReceiver(receiver, filter);
		startService();

		// 自动登陆
		if (checkLogin()) {
			// Runs without a progress dialog; the deferred path through onBindFinish passes
			// dialog1 instead.
			autoLogin(null);
		}

		// 检查更新
		String currentVersion = VersionUtil.getVersion(this);
		new UpgradeAsyncTask(this, true).execute(currentVersion);

		// 初始化分享平台
		ShareSDK.initSDK(this);
	}

	/**
	 * Returns true when a push device id is already known, so autoLogin can run at once. Otherwise
	 * it starts push registration with this activity as listener, prepares dialog1 and a 15-second
	 * timeout thread, and returns false, which leaves login to onBindFinish.
	 */
	private boolean checkLogin() {
		if ("".equals(ConstanceUtil.deviceId) || ConstanceUtil.deviceId == null) {
			// Stops any earlier timeout thread before replacing it, so repeated calls never leave
			// two running.
			if (timeoutThread != null) {
				timeoutThread.setStop(true);
			}
			timeoutThread = new TimeOutRunnable();
			BaiduReceiver.setListener(this);
			PushManager.startWork(getApplicationContext(),
					0,
					BaiduPushUtil.getMetaValue(this, "api_key"));
			dialog1 = new CustomDialog(this);
			timeoutThread.start();
			return false;
		}
		return true;
	}

	/**
	 * Push-registration callback. It acts only if checkLogin has started the timeout thread, and
	 * only error code 0 leads to automatic login, using the dialog that checkLogin prepared.
	 */
	@Override
	public void onBindFinish(Context ctx, int errorCode, String appid,
			String userId, String channelId, String requestId) {
		if (timeoutThread != null) {
			Log.e("1212312", "sadasdasdasdasdadsada");
			switch (errorCode) {
			case 0:
				autoLogin(dialog1);
				break;
			}
		}
	}

	/**
	 * Logs in with the stored credentials only when both the auto-login and remember-password
	 * flags are set. A missing username clears the stored password and both flags; a missing
	 * password clears only the flags, so the next launch no longer tries.
	 */
	private void autoLogin(CustomDialog dg) {
		if (sp.getBooleanValue("autoLoginStatus")
				&& sp.getBooleanValue("rememberPwdStatus")) {
			if (sp.getStringValue("username") != null
					&& !"".equals(sp.getStringValue("username"))) {
				if (sp.getStringValue("password") != null
						&& !"".equals(sp.getStringValue("password"))) {
					// Restarts push registration when the device id is still empty, but login is
					// sent right away without waiting for it.
					if ("".equals(ConstanceUtil.deviceId)) {
						PushManager
								.startWork(getApplicationContext(),
										0,
										BaiduPushUtil.getMetaValue(this,
												"api_key"));
					}
					// Username and password go to LoginAsyncTask in that order. dg may be null
					// when called from onCreate.
					new LoginAsyncTask(this, dg).execute(sp
							.getStringValue("username"), sp
							.getStringValue("password"));
				} else {
					sp.putValue("autoLoginStatus", false);
					sp.putValue("rememberPwdStatus", false);
				}
			} else {
				sp.putValue("password", "");
				sp.putValue("autoLoginStatus", false);
				sp.putValue("rememberPwdStatus", false);
			}
		}
	}

	private CustomDialog dialog1;

	/**
	 * Sleeps in one-second steps until setStop(true) is called or 15 seconds have passed since
	 * run() began, so a stop request takes effect within about a second.
	 */
	private class TimeOutRunnable extends Thread {

		private boolean isStop = false;

		@Override
		public void run() {
			Date start = new Date();
			while (!isStop
					&& (new Date().getTime() - start.getTime() < (1000 * 15))) {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}

		public void setStop(boolean isStop) {
			this.isStop = isStop;
		}

	}

	private TimeOutRunnable timeoutThread;

	/**
	 * Derived by isBind on every resume; read by init, by onClick to gate features, and passed to
	 * SettingActivity.
	 */
	private boolean ISBIND = false, ISLOGIN = false;

	private String NOTIFICATION = "";

	/**
	 * A missing uid or token means not logged in, and therefore not bound. When logged in, the car
	 * counts as bound only if a VIN is present.
	 */
	private void isBind() {
		if ("".equals(ConstanceUtil.uid) || ConstanceUtil.uid == null
				|| ConstanceUtil.token == null
				|| "".equals(ConstanceUtil.token)) {
			NOTIFICATION = "请先登录";
			ISLOGIN = false;
			ISBIND = false;
		} else {
			ISLOGIN = true;
			if ("".equals(ConstanceUtil.vin) || ConstanceUtil.vin == null) {
				NOTIFICATION = "您的车未绑定";
				ISBIND = false;
			} else {
				ISBIND = true;
			}
		}
	}

	/**
	 * Starts with the data views shown, then falls back to the no-data image when no day
	 * description is stored.
	 */
	private void initWeatherData() {
		// 控制判断车辆是否绑定1
		city.setVisibility(View.VISIBLE);
		temp_advice.setVisibility(View.VISIBLE);
		weather_nodata_imageView.setVisibility(View.GONE);

		if (sp.getStringValue("todayDesc").equals("")) {
			city.setVisibility(View.GONE);
			temp_advice.setVisibility(View.GONE);
			weather_nodata_imageView.setVisibility(View.VISIBLE);
		} else {
			// When a city code has been saved, the chosen weather city is shown; otherwise the
			// city found from location is shown.
			if (!sp.getStringValue("city_code").equals(""))
				city.setText(sp.getStringValue("weather_city"));
			else
				city.setText(sp
						.getStringValue("weather_location_city"));

			temp_advice.setText(sp.getStringValue("todayPower"));

			// 天气类型
			weather_dot.setImageBitmap(PhotoUtil.getHomePageWeatherType(this,
					sp.getStringValue("todayWeatherType")));
		}
	}

	/**
	 * Must run after isBind, since it reads ISLOGIN and ISBIND. It first restores the map page,
	 * then applies the login- or series-specific layout.
	 */
	private void init() {
		// 初始化
		if (adapter != null && adapter.list.size() == 2) {
			// A two-page adapter means initByCarType removed the third page for an earlier car;
			// adding it back lets a later account with another series get it again before the
			// series check runs.
			adapter.list.add(mycarthirdPageLayout);
			adapter.notifyDataSetChanged();
			viewFlow.setAdapter(adapter, CURRENT_POSITION);
		}
		// 控制判断车辆是否绑定2
		if (ISLOGIN) {
			// 欢迎，用户名
			username.setText(ConstanceUtil.USERNAME);
			// Logged in: the username comes from ConstanceUtil and the rest depends on binding and
			// series.
			initByCarType();
		} else {
			// 欢迎，用户名
			username.setText("请您开始inkaNet之旅");
			// Logged out: no car name, default control block and plain background.
			nicknameLayout.setVisibility(View.GONE);
			control_layout.setVisibility(View.VISIBLE);
			bindIp21Layout.setVisibility(View.GONE);
			myCarHomePageView.setBackgroundResource(R.drawable.bg_none);
		}
	}

	private void startService() {
		startService(new Intent(this, BootService.class));
	}

	/**
	 * For a bound car, the series string picks both the control block and the background. A series
	 * that matches neither list keeps the block visibility it already had.
	 */
	private void initByCarType() {
		if (ISBIND) {
			Log.i("CAR_SERIES", ConstanceUtil.CAR_SERIES);
			nicknameLayout.setVisibility(View.VISIBLE);
			// 爱车名称
			nickname.setText(ConstanceUtil.CAR_NICKNAME);

			if (ConstanceUtil.CAR_SERIES.contains("AS21")
					|| ConstanceUtil.CAR_SERIES.contains("IP21")
					|| ConstanceUtil.CAR_SERIES.contains("IP2X")) {
				control_layout.setVisibility(View.VISIBLE);
				bindIp21Layout.setVisibility(View.GONE);
			} else if (ConstanceUtil.CAR_SERIES.contains("AP13_SGE") || ConstanceUtil.CAR_SERIES.contains("AP13_NSE")
					|| ConstanceUtil.CAR_SERIES.contains("AP14_NSE") || ConstanceUtil.CAR_SERIES.contains("AP14_SGE")) {
				// These series get only two pages. Removing the map page can leave the saved index
				// past the end: with index 2 and three pages, removal leaves two, so the index is
				// clamped to 1 before the adapter is set again.
				adapter.list.remove(mycarthirdPageLayout);
				adapter.notifyDataSetChanged();
				if (CURRENT_POSITION >= adapter.list.size()) {
					CURRENT_POSITION = adapter.list.size() - 1;
				}
				viewFlow.setAdapter(adapter, CURRENT_POSITION);

				control_layout.setVisibility(View.GONE);
				bindIp21Layout.setVisibility(View.VISIBLE);
			}

			// Only series containing IP21 get the first background; all other bound cars get the
			// second.
			if (ConstanceUtil.CAR_SERIES.contains("IP21")) {
				myCarHomePageView
						.setBackgroundResource(R.drawable.home_img_bgroewe);
			} else {
				myCarHomePageView
						.setBackgroundResource(R.drawable.home_img_bg_mg);
			}
		} else {
			nicknameLayout.setVisibility(View.GONE);
			control_layout.setVisibility(View.VISIBLE);
			bindIp21Layout.setVisibility(View.GONE);
			myCarHomePageView.setBackgroundResource(R.drawable.bg_none);
		}
	}

	private void forbitCarControlClick() {
		opendoorlayout.setEnabled(false);
		closedoorlayout.setEnabled(false);
		findmycarlayout.setEnabled(false);
		inspectlayout.setEnabled(false);
	}

	/**
	 * Called when a status panel's exit animation ends, this re-enables the three buttons that
	 * onClick disabled while one command was running. inspectlayout is not touched here.
	 */
	private void enableCarControlClick() {
		opendoorlayout.setEnabled(true);
		closedoorlayout.setEnabled(true);
		findmycarlayout.setEnabled(true);
	}

	private void forbitSecondCarInfoClick() {
		fuellayout.setEnabled(false);
		zhaijixiulayout.setEnabled(false);
		warnsetlayout.setEnabled(false);
		userlayout.setEnabled(false);
	}

	private void enableSecondCarInfoClick() {
		fuellayout.setEnabled(true);
		zhaijixiulayout.setEnabled(true);
		warnsetlayout.setEnabled(true);
		userlayout.setEnabled(true);
	}

	private void forbitThirdCarInfoClick() {
		electric_fence.setEnabled(false);
		vehicle_location.setEnabled(false);
	}

	private void enableThirdCarInfoClick() {
		electric_fence.setEnabled(true);
		vehicle_location.setEnabled(true);
	}

	// 查找页面控件
	private void findViews() {
		// Buttons come from the root view, but the panel widgets come from three layouts inflated
		// here with no parent. The pager shows those layouts later, so each lookup must be made on
		// the layout that owns the widget.
		set = (Button) myCarHomePageView.findViewById(R.id.set);
		messageButton = (Button) myCarHomePageView
				.findViewById(R.id.message_button);
		new_msg_mark = (ImageButton) myCarHomePageView
				.findViewById(R.id.new_msg_mark);
		viewFlow = (ViewFlow) myCarHomePageView.findViewById(R.id.mycar_viewflow);
		indicator = (CircleFlowIndicator) myCarHomePageView
				.findViewById(R.id.mycar_flowindicator);
		mycarfirstPageLayout = (LinearLayout) inflater.inflate(
				R.layout.mycar_firstpage, null);
		exhibition_hall = (LinearLayout) mycarfirstPageLayout
				.findViewById(R.id.exhibition_hall);

		gas_price = (LinearLayout) mycarfirstPageLayout
				.findViewById(R.id.gas_price);
		weather = (LinearLayout) mycarfirstPageLayout
				.findViewById(R.id.weather);

		weather_nodata_imageView = (ImageView) mycarfirstPageLayout
				.findViewById(R.id.weather_nodata_imageView);

		weather_dot = (ImageView) mycarfirstPageLayout
				.findViewById(R.id.weather_dot);
		city = (TextView) mycarfirstPageLayout.findViewById(R.id.city);

		temp_advice = (TextView) mycarfirstPageLayout
				.findViewById(R.id.temp_advice);

		mycarsecondPageLayout = (LinearLayout) inflater.inflate(
				R.layout.mycar_secondpage, null);
		fuellayout = (LinearLayout) mycarsecondPageLayout
				.findViewById(R.id.fuellayout);
		zhaijixiulayout = (LinearLayout) mycarsecondPageLayout
				.findViewById(R.id.zhaijixiulayout);
		warnsetlayout = (LinearLayout) mycarsecondPageLayout
				.findViewById(R.id.warnsetlayout);
		userlayout = (LinearLayout) mycarsecondPageLayout
				.findViewById(R.id.userlayout);
		// Starts disabled; a disabled view does not send its click to onClick.
		userlayout.setEnabled(false);

		usenameLayout = (LinearLayout) mycarsecondPageLayout
				.findViewById(R.id.username_layout);
		// 用户名
		username = (TextView) mycarsecondPageLayout
				.findViewById(R.id.username);
		nicknameLayout = (LinearLayout) mycarsecondPageLayout
				.findViewById(R.id.nickname_layout);
		// 爱车名称
		nickname = (TextView) mycarsecondPageLayout
				.findViewById(R.id.nickname);

		control_layout = (LinearLayout) mycarsecondPageLayout
				.findViewById(R.id.control_layout);
		opendoorlayout = (LinearLayout) mycarsecondPageLayout
				.findViewById(R.id.opendoorlayout);
		opendoorstatus_layout = (LinearLayout) mycarsecondPageLayout
				.findViewById(R.id.opendoorstatus_layout);
		closedoorlayout = (LinearLayout) mycarsecondPageLayout
				.findViewById(R.id.closedoorlayout);
		closedoorstatus_layout = (LinearLayout) mycarsecondPageLayout
				.findViewById(R.id.closedoorstatus_layout);
		findmycarlayout = (LinearLayout) mycarsecondPageLayout
				.findViewById(R.id.findmycarlayout);
		findmycarstatus_layout = (LinearLayout) mycarsecondPageLayout
				.findViewById(R.id.findmycarstatus_layout);
		inspectlayout = (LinearLayout) mycarsecondPageLayout
				.findViewById(R.id.inspectlayout);
		inspectstatus_layout = (LinearLayout) mycarsecondPageLayout
				.findViewById(R.id.inspectstatus_layout);

		bindIp21Layout = (LinearLayout) mycarsecondPageLayout
				.findViewById(R.id.bindIP21);
		// The second and third layouts use the same ids for navigation, park and gas. Lookups
		// scoped to each layout give separate views, which onClick then treats alike.
		sec_poi_navigation = (LinearLayout) mycarsecondPageLayout
				.findViewById(R.id.poi_navigation);
		elec_fence = (LinearLayout) mycarsecondPageLayout
				.findViewById(R.id.elec_fence);
		sec_park = (LinearLayout) mycarsecondPageLayout.findViewById(R.id.park);
		sec_gas = (LinearLayout) mycarsecondPageLayout.findViewById(R.id.gas);

		mycarthirdPageLayout = (LinearLayout) inflater.inflate(
				R.layout.mycar_thirdpage, null);
		poi_navigation = (LinearLayout) mycarthirdPageLayout
				.findViewById(R.id.poi_navigation);
		route_plan = (LinearLayout) mycarthirdPageLayout
				.findViewById(R.id.route_plan);
		park = (LinearLayout) mycarthirdPageLayout.findViewById(R.id.park);
		gas = (LinearLayout) mycarthirdPageLayout.findViewById(R.id.gas);

		electric_fence = (LinearLayout) mycarthirdPageLayout
				.findViewById(R.id.electric_fence);
		vehicle_location = (LinearLayout) mycarthirdPageLayout
				.findViewById(R.id.vehicle_location);
	}

	// 设置适配器
	private List<View> list;

	// flowAdapter适配
	private void setFlowAdapter() {
		// Only the first two pages are added here; init adds the third on resume unless the car
		// series removes it.
		list = new ArrayList<View>();
		list.add(mycarfirstPageLayout);
		list.add(mycarsecondPageLayout);

		adapter = new FlowAdapter(this, list);
		viewFlow.setAdapter(adapter, CURRENT_POSITION);
		viewFlow.setFlowIndicator(indicator);
		setFlowListener();
	}

	// 设置滑动监听
	private void setFlowListener() {
		viewFlow.setOnViewSwitchListener(new ViewFlow.ViewSwitchListener() {

			@Override
			public void onSwitched(View view, int position) {
				// Records the shown page so that later adapter resets in init and initByCarType
				// keep the user on it.
				CURRENT_POSITION = position;
				Log.i("CURRENT_POSITION", CURRENT_POSITION + "");
			}
		});
	}

	// 添加监听器
	private void addListenners() {
		// This activity is the one listener for every clickable view, so onClick tells them apart
		// by identity.
		set.setOnClickListener(this);
		messageButton.setOnClickListener(this);
		exhibition_hall.setOnClickListener(this);
		gas_price.setOnClickListener(this);
		weather.setOnClickListener(this);

		fuellayout.setOnClickListener(this);
		zhaijixiulayout.setOnClickListener(this);
		warnsetlayout.setOnClickListener(this);
		userlayout.setOnClickListener(this);
		username.setOnClickListener(this);
		nickname.setOnClickListener(this);
		opendoorlayout.setOnClickListener(this);
		closedoorlayout.setOnClickListener(this);
		findmycarlayout.setOnClickListener(this);
		inspectlayout.setOnClickListener(this);

		sec_poi_navigation.setOnClickListener(this);
		elec_fence.setOnClickListener(this);
		sec_park.setOnClickListener(this);
		sec_gas.setOnClickListener(this);

		poi_navigation.setOnClickListener(this);
		route_plan.setOnClickListener(this);
		park.setOnClickListener(this);
		gas.setOnClickListener(this);

		electric_fence.setOnClickListener(this);
		vehicle_location.setOnClickListener(this);
	}

	/**
	 * Checks run in a fixed order. Settings, repair, showroom, weather, contact and map search
	 * work for anyone; profile, car info and messages need login; the fence needs a bound car;
	 * remote commands and the other car pages also need ConstanceUtil.isAcivate. A logged-out user
	 * who taps a gated view is sent to LoginActivity.
	 */
	@Override
	public void onClick(View v) {
		// 设置
		if (v == set) {
			Intent intent = new Intent(this, SettingActivity.class);
			Bundle bundle = new Bundle();
			bundle.putBoolean("ISLOGIN", ISLOGIN);
			bundle.putBoolean("ISBIND", ISBIND);
			intent.putExtras(bundle);
			// SettingActivity receives the current login and binding flags as extras, so it does
			// not need to work them out again.
			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			startActivity(intent);
		}
		// 仔机修
		else if (v == zhaijixiulayout) {
			// 无论是否登录，都可以使用
			Intent intent = new Intent(this, ZhaiJieXiuActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			startActivity(intent);
		}
		// 展厅
		else if (v == exhibition_hall) {
			// 无论是否登录，都可以使用
			Intent intent = new Intent(this, ExhibitionHallDownLoadActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			startActivity(intent);
		}
		// 天气
		else if (v == weather) {
			// 无论是否登录，都可以使用
			Intent intent = new Intent(this, WeatherActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			startActivity(intent);
		}
		// 加油价格
		else if (v == gas_price) {
			// The title is handed over through AboutActivity's static field, set before the screen
			// starts.
			AboutActivity.title = "联系我们";
			Intent intent = new Intent(this, AboutActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			startActivity(intent);
		}
		// poi导航
		else if (v == poi_navigation || v == sec_poi_navigation) {
			// MapActivity's mode is passed through the shared ConstanceUtil.SELECTTYPE rather than
			// an intent extra, so it must be set before startActivity.
			ConstanceUtil.SELECTTYPE = ConstanceUtil.POI;
			Intent intent = new Intent(this, MapActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			startActivity(intent);
		}
		// 停车场
		else if (v == park || v == sec_park) {
			ConstanceUtil.SELECTTYPE = ConstanceUtil.PARK;
			Intent intent = new Intent(this, MapActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			startActivity(intent);
		}
		// 加油站
		else if (v == gas || v == sec_gas) {
			ConstanceUtil.SELECTTYPE = ConstanceUtil.GAS;
			Intent intent = new Intent(this, MapActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			startActivity(intent);
		} else {
			// 登录才能使用
			if (ISLOGIN) {

				if (v == username) {
					Intent intent = new Intent(this, MyInfoAcitivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					startActivity(intent);
				} else if (v == nickname) {
					Intent intent = new Intent(this, MyCarInfoAcitivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					startActivity(intent);
				} else if (v == messageButton) {
					Intent intent = new Intent(this, MessageActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					startActivity(intent);
				} else {
					// 绑定车辆才能使用
					if (ISBIND) {
						// The fence needs only binding, not activation, but is refused for AP14
						// series cars.
						if (v == electric_fence || v == elec_fence) {
							if ((ConstanceUtil.CAR_SERIES
									.contains("AP14_NSE") || ConstanceUtil.CAR_SERIES
									.contains("AP14_SGE"))) {
								ToastUtil.show(this, "尚未对该车型开放此功能");
							} else {
								ConstanceUtil.SELECTTYPE = ConstanceUtil.FENCE;
								Intent intent = new Intent(this,
										MapActivity.class);
								intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
								startActivity(intent);
							}
						}
						// 绑定车状态才能操作
						else if (ConstanceUtil.isAcivate) {
							// Each door command disables the other two buttons so that only one
							// command can be started. They are enabled again by the PIN cancel
							// listener or when the status panel's exit animation ends.
							if (v == opendoorlayout) {
								try {
									// 开门
									CLICK_CHOICE = CLICK_OPEN;
									closedoorlayout.setEnabled(false);
									findmycarlayout.setEnabled(false);
									openDoor();
								} catch (Exception e) {
									e.printStackTrace();
								}
							} else if (v == closedoorlayout) {
								try {
									// 关门
									CLICK_CHOICE = CLICK_CLOSE;
									opendoorlayout.setEnabled(false);
									findmycarlayout.setEnabled(false);
									closeDoor();
								} catch (Exception e) {
									e.printStackTrace();
								}
							} else if (v == findmycarlayout) {
								try {
									// 找车
									CLICK_CHOICE = CLICK_FIND_MYCAR;
									closedoorlayout.setEnabled(false);
									opendoorlayout.setEnabled(false);
									findMyCar();
								} catch (Exception e) {
									e.printStackTrace();
								}
							} else if (v == inspectlayout) {
								Intent intent = new Intent(this,
										ExamCarActivity.class);
								intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
								startActivity(intent);
							} else if (v == fuellayout) {
								Intent intent = new Intent(this,
										FuelConsumptionActivity.class);
								intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
								startActivity(intent);
							} else if (v == warnsetlayout) {
								// The alarm settings are fetched first; GetAlarmSettingAsyncTask
								// takes over from here.
								new GetAlarmSettingAsyncTask(this)
										.execute(new String[] {});
							} else if (v == vehicle_location) {
								ConstanceUtil.SELECTTYPE = ConstanceUtil.LOCATION;
								Intent intent = new Intent(this,
										MapActivity.class);
								intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
								startActivity(intent);
							} else if (v == route_plan) {
								ConstanceUtil.SELECTTYPE = ConstanceUtil.ROUTE;
								Intent intent = new Intent(this,
										MapActivity.class);
								intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
								startActivity(intent);
							}
						} else {
							ToastUtil
									.show(this, getResources().getString(R.string.acivate));
						}
					}
					// 未绑定车辆
					else {
						ToastUtil.show(this, "您目前尚未绑定车辆");
					}
				}
			}
			// 未登录
			else {
				Intent intent = new Intent(this, LoginActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				startActivity(intent);
			}
		}
	}

	// 开门
	private void openDoor() throws Exception {
		// 输入pin码
		showDialog();
	}

	// 关门
	private void closeDoor() throws Exception {
		// 输入pin码
		showDialog();
	}

	// 找车
	private void findMyCar() throws Exception {
		// 显示找车状态
		showFindMyCarStatus();
		// 找车(直接查找)
		new RemoteControlAsyncTask(this, sp).execute(new String[] {
				MD5Util.Md5(""), "020" });
	}

	// 显示正在开门
	private void showOpenStatus() {
		// Swaps the button for its in-progress panel, with an exit animation on the button and an
		// enter animation on the panel.
		opendoorlayout.setVisibility(View.GONE);
		opendoorstatus_layout.setVisibility(View.VISIBLE);
		showExitAnim(opendoorlayout);
		showEnterAnim(opendoorstatus_layout);
	}

	// 取消正在开门
	public void dismissOpenStatus() {
		// Public counterpart of showOpenStatus. Running the exit animation on the status panel is
		// what, on its end, re-enables the control buttons.
		opendoorlayout.setVisibility(View.VISIBLE);
		opendoorstatus_layout.setVisibility(View.GONE);
		showExitAnim(opendoorstatus_layout);
		showEnterAnim(opendoorlayout);
	}

	// 显示正在找车
	private void showFindMyCarStatus() {
		findmycarlayout.setVisibility(View.GONE);
		findmycarstatus_layout.setVisibility(View.VISIBLE);
		showExitAnim(findmycarlayout);
		showEnterAnim(findmycarstatus_layout);
	}

	// 取消正在找车
	public void dismissFindMyCarStatus() {
		findmycarlayout.setVisibility(View.VISIBLE);
		findmycarstatus_layout.setVisibility(View.GONE);
		showExitAnim(findmycarstatus_layout);
		showEnterAnim(findmycarlayout);
	}

	// 显示正在关门
	private void showCloseStatus() {
		closedoorlayout.setVisibility(View.GONE);
		closedoorstatus_layout.setVisibility(View.VISIBLE);
		showExitAnim(closedoorlayout);
		showEnterAnim(closedoorstatus_layout);
	}

	// 取消正在关门
	public void dismissCloseStatus() {
		closedoorlayout.setVisibility(View.VISIBLE);
		closedoorstatus_layout.setVisibility(View.GONE);
		showExitAnim(closedoorstatus_layout);
		showEnterAnim(closedoorlayout);
	}

	/**
	 * The resource animation is reused, but its duration is set to 1000 ms here.
	 */
	private void showEnterAnim(View view) {
		Animation enterAnimation = AnimationUtils.loadAnimation(this,
				R.anim.anim_enter1);
		enterAnimation.setDuration(1000);
		view.startAnimation(enterAnimation);
	}

	/**
	 * Besides animating, it attaches a listener that re-enables the control buttons, but only when
	 * the view leaving is one of the three status panels.
	 */
	private void showExitAnim(final View view) {
		Animation exitAnimation = AnimationUtils.loadAnimation(this,
				R.anim.anim_exit1);
		exitAnimation.setDuration(1000);
		view.startAnimation(exitAnimation);
		exitAnimation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				if (view == closedoorstatus_layout
						|| view == findmycarstatus_layout
						|| view == opendoorstatus_layout) {
					enableCarControlClick();
				}
			}
		});
	}

	// pin码
	private PinMaDialog dialog;

	// 显示输入pin码
	private void showDialog() throws Exception {
		// A single dialog is created lazily and reused, so the listeners and texts set below are
		// set again on each show.
		if (dialog == null) {
			dialog = new PinMaDialog(this);
		}
		// Resets the reflected showing flag from any earlier use before showing again.
		setDialogOpen();
		dialog.setCanceledOnTouchOutside(false);
		dialog.setTitle("PIN码输入");
		dialog.setMessage("");
		dialog.setCancelText("取消");
		dialog.setCheckText("验证");
		dialog.setCancelListener(cancelListener);
		dialog.setCheckListener(checkListener);
		dialog.show();
		// The 0.9 window alpha is applied after show() to the dialog's window attributes.
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		lp.alpha = 0.9f;
		dialog.getWindow().setAttributes(lp);
	}

	// 获取合格pin码
	private String getStandardPinMa() throws Exception {
		// Reads the entered text and checks only its length. Empty input or any length other than
		// six (for example "12345") shows a toast, keeps the dialog open and returns null;
		// "123456" closes the dialog and is returned.
		String pinMa = dialog.getMessage();
		if (pinMa == null || "".equals(pinMa)) {
			ToastUtil.show(this, "PIN码不能为空");
			setDialogOpen();
			return null;
		} else {
			// PIN码6位数验证
			if (pinMa.length() != 6) {
				ToastUtil.show(this, "请输入6位PIN码");
				setDialogOpen();
				return null;
			} else {
				// 获取pin码有效,关闭对话框
				setDialogClose();
				return pinMa;
			}
		}
	}

	// 取消监听器
	private android.view.View.OnClickListener cancelListener = new android.view.View.OnClickListener() {

		// Closes the dialog and enables all three control buttons again, undoing what onClick
		// disabled.
		@Override
		public void onClick(View v) {
			try {
				setDialogClose();

				closedoorlayout.setEnabled(true);
				opendoorlayout.setEnabled(true);
				findmycarlayout.setEnabled(true);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	// 验证监听器
	private android.view.View.OnClickListener checkListener = new android.view.View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Sends the command recorded in CLICK_CHOICE. A null PIN from getStandardPinMa makes
			// the send method do nothing, so the user can correct the input in the still-open
			// dialog.
			if (CLICK_CHOICE == CLICK_OPEN) {
				// 开门
				try {
					sendOpenComand(getStandardPinMa());
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (CLICK_CHOICE == CLICK_CLOSE) {
				// 关门
				try {
					sendCloseComand(getStandardPinMa());
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (CLICK_CHOICE == CLICK_FIND_MYCAR) {
				// 找车
				try {
					sendFindMyCarComand(getStandardPinMa());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	};

	/**
	 * Runs only for a valid PIN: closes the dialog, shows the closing panel, hides the keyboard
	 * using the dialog's text view token, then sends the PIN's MD5 hash with code "011".
	 */
	private void sendCloseComand(String pinMa) throws Exception {
		if (pinMa != null) {
			// 关闭对话框
			setDialogClose();
			// 显示关门状态
			showCloseStatus();
			// The keyboard is hidden through the dialog's text field token, so this runs while
			// that view still has a window.
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(dialog.msgTxv.getWindowToken(), 0);
			new RemoteControlAsyncTask(this, sp).execute(new String[] {
					MD5Util.Md5(pinMa), "011" });
		}
	}

	/**
	 * Same sequence as sendCloseComand, with the opening panel and code "010".
	 */
	private void sendOpenComand(String pinMa) throws Exception {
		if (pinMa != null) {
			// 关闭对话框
			setDialogClose();
			// 显示开门状态
			showOpenStatus();
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(dialog.msgTxv.getWindowToken(), 0);
			new RemoteControlAsyncTask(this, sp).execute(new String[] {
					MD5Util.Md5(pinMa), "010" });
		}
	}

	/**
	 * Same sequence as sendCloseComand, with the find-car panel and code "020".
	 */
	private void sendFindMyCarComand(String pinMa) throws Exception {
		if (pinMa != null) {
			// 关闭对话框
			setDialogClose();
			// 显示找车状态
			showFindMyCarStatus();
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(dialog.msgTxv.getWindowToken(), 0);
			new RemoteControlAsyncTask(this, sp).execute(new String[] {
					MD5Util.Md5(pinMa), "020" });
		}
	}

	// 启动对话框
	private void setDialogOpen() throws Exception {
		// Sets the superclass field mShowing to false through reflection and then calls dismiss().
		// With the framework Dialog, dismiss() does nothing while that flag is false, so the
		// dialog stays on screen after a button press. If the field is missing, the exception
		// reaches the callers' catch blocks.
		if (dialog != null) {
			Field field = dialog.getClass().getSuperclass()
					.getDeclaredField("mShowing");
			field.setAccessible(true);
			field.set(dialog, false);
			dialog.dismiss();
		}
	}

	// 关闭对话框
	private void setDialogClose() throws Exception {
		// Sets the reflected mShowing to true first, so the following dismiss() really closes the
		// dialog even after setDialogOpen cleared the flag.
		if (dialog != null) {
			Field field = dialog.getClass().getSuperclass()
					.getDeclaredField("mShowing");
			field.setAccessible(true);
			field.set(dialog, true);
			dialog.dismiss();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The badge first reflects the shared unread total, which the receiver and the
		// unread-message task may have updated.
		if (ConstanceUtil.UNREAD_TOTAL > 0) {
			new_msg_mark.setVisibility(View.VISIBLE);
		} else {
			new_msg_mark.setVisibility(View.GONE);
		}
		// 已登录且尚未请求过时，查询未读消息总数
		if (null != ConstanceUtil.uid && !hasLogin) {
			// hasLogin makes the unread-count request run once per activity instance; later starts
			// only refresh the badge. A non-null uid is enough to trigger it, even if it is empty.
			hasLogin = true;
			new GetUnreadMessageAsyncTask(this).execute("true");
		}
	}

	/**
	 * Every return to the screen rebuilds weather, login and binding state, so changes made in
	 * other screens show up here.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// 刷新数据
		initData();
	}

	/**
	 * 初始化数据
	 */
	public void initData() {
		// 初始化天气数据
		initWeatherData();
		// 检测是否绑定
		isBind();
		// 初始数据
		init();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregisters the receiver from onCreate and clears the field so it is never unregistered
		// twice.
		if (receiver != null) {
			unregisterReceiver(receiver);
			receiver = null;
		}
		// 销毁分享
		ShareSDK.stopSDK(this);
	}

	// 接收广播类
	public class BroadcastMain extends BroadcastReceiver {

		/**
		 * The badge total is the count of unread rows stored locally for the saved uid plus the
		 * long extra under MESSAGE (0 when absent). For example, 3 stored unread rows and an extra
		 * of 2 give 5, and the badge is shown. With no stored list, only the extra counts.
		 */
		@Override
		public void onReceive(Context context, Intent intent) {
			long num = intent.getExtras().getLong(MESSAGE);
			List<InboxMessage> msgList = sqlite
					.getUreadMessageList(sp.getStringValue("uid"));
			if (msgList != null) {
				ConstanceUtil.UNREAD_TOTAL = msgList.size() + num;
			} else {
				ConstanceUtil.UNREAD_TOTAL = num;
			}

			// 显示未读mark
			if (ConstanceUtil.UNREAD_TOTAL > 0) {
				new_msg_mark.setVisibility(View.VISIBLE);
			} else {
				new_msg_mark.setVisibility(View.GONE);
			}
		}
	}

	// 网络监听广播
	public static final String CONNECTIVITY_CHANGE_ACTION = ConnectivityManager.CONNECTIVITY_ACTION;

	/**
	 * Opens a new database helper on each call and asks for the unread list of the current
	 * ConstanceUtil.uid. A null or empty list counts as no unread messages.
	 */
	private boolean hasUnReadMsg() {
		MessageSqilte sqilte = new MessageSqilte(this);
		List<InboxMessage> list = sqilte.getUreadMessageList(ConstanceUtil.uid);
		return !(null == list || list.isEmpty());
	}

	/**
	 * Shows the badge from the local database alone, without the broadcast count used by the
	 * receiver.
	 */
	private void showUnReadMsgMark() {
		if (hasUnReadMsg()) {
			new_msg_mark.setVisibility(View.VISIBLE);
		} else {
			new_msg_mark.setVisibility(View.GONE);
		}
	}

	/**
	 * 根据位深度，获取捕获的bitmap
	 */
	private Bitmap getReadBitmapFromRes(int drawableId) {
		BitmapFactory.Options opt = null;
		opt = new BitmapFactory.Options();
		// RGB_565 uses two bytes per pixel instead of four for ARGB_8888. The purgeable and
		// input-shareable flags let older platforms release the decoded pixels under memory
		// pressure.
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		opt.inPurgeable = true;
		opt.inInputShareable = true;
		// 获取资源图片
		InputStream is = getResources().openRawResource(drawableId);
		Bitmap bitmap = BitmapFactory.decodeStream(is, null, opt);
		if (bitmap != null && bitmap.isRecycled() != true) {
			bitmap.recycle(); // 回收图片所占的内存
			System.gc();
		}
		return bitmap;
	}

}
