/*
 * Shows a vehicle check screen: it loads the last saved check result from a local file keyed by
 * ConstanceUtil.vin, parses it into CarStatus entries, and paints four system tiles, a fuel gauge,
 * mileage, voltage and a last-check reminder. Pressing the exam button starts a 90-second
 * countdown driven by a static Timer that posts to the main-thread handler. It also runs
 * ExamCarAsyncTask and registers a receiver that reacts to completion or failure broadcasts.
 * Parsed values are copied into four Bundles that are passed to the detail activities, and the
 * tile colors are derived from which keys those Bundles hold. The car photo comes from a cached
 * JPEG or is downloaded on worker threads and handed back through a second handler.
 */
package com.welreria;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welreria.ErrorHandler.WelreriaApplication;
import com.welreria.asynctask.ExamCarAsyncTask;
import com.welreria.entity.CarStatus;
import com.welreria.http.ResourceDownLoadHttp;
import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.welreria.telematics.adapter.entity.mp.ResourceDownloadReq;
import com.welreria.telematics.adapter.entity.mp.ResourceDownloadResp;
import com.welreria.util.ConstanceUtil;
import com.welreria.util.FileUtil;
import com.welreria.util.ResolveJsonUtil;
import com.welreria.util.ToastUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * @Description:车辆体检界面
 */
@SuppressWarnings("deprecation")
public class ExamCarActivity extends Activity implements View.OnClickListener {

	/**
	 * Broadcast action for a finished check; the receiver registered by registerBroadcastReceiver
	 * listens for it and for CHECK_FAILED.
	 */
	public static String CHECK_COMPLETE = "exam.complete";
	public static String CHECK_FAILED = "exam.failed";
	/**
	 * Set to true just before a detail screen is started, so onRestart can skip reloading saved
	 * data when the user comes back from it; onRestart clears it again.
	 */
	static boolean RESTART_FROM_CHILD = false;
	/**
	 * Length of the check countdown in one-second ticks. exam_schedule_time equal to this value
	 * also means no countdown is running, which onRestart relies on.
	 */
	private static final int EXAM_TIME_STAMP = 90;
	/**
	 * Static, so it is shared by every instance of this screen. examTimer creates it lazily, and
	 * it is cancelled and nulled when the countdown ends, on cancel and in onDestroy.
	 */
	public static Timer timer;
	/** 发动机系统 **/
	private TextView engine_text;// 发动机系统文字
	private LinearLayout engineSystem_layout, gotoRefuel_Layout,
			gotoRefuel_null_Layout, goto_refuel;
	private Button goto_enginesystem;
	/** 安全系统 **/
	private TextView safe_text;// 安全系统文字
	private Button goto_safetysystem;
	private LinearLayout safeSystem_layout;
	/** 车门状态 **/
	private TextView door_text;// 车门状态文字
	private LinearLayout doorStatus_layout;
	private Button goto_doorstatus;
	/** 更多信息 **/
	private TextView more_text;// 更多信息文字
	private LinearLayout more_layout;
	private Button goto_more;
	/** 体检 **/
	public Button exam;
	/** 车外背景 **/
	private LinearLayout car_bg_layout;
	private ImageView car_bg_imageView;
	private ProgressBar car_bg_bar;
	private TextView carNickName;
	private TextView carType;
	private TextView carVersion;
	private TextView remind;
	/**
	 * Entries parsed from the saved check data. Every readLocationData call that finds data
	 * replaces this list, and both parse methods read it.
	 */
	public List<CarStatus> statusList = new ArrayList<CarStatus>();
	/** 上次更新 **/
	private LinearLayout medicalRecords_layout;
	private TextView medicalAlert;
	/** 总里程 **/
	private TextView theTotalLengthOfTheTrip;
	/** 电压识别 **/
	private TextView voltageIdentification;
	private TextView lastUpdated;
	/** 油量标记 **/
	private TextView gasMark_one;
	private TextView gasMark_two;
	private TextView gasMark_three;
	private TextView gasMark_four;
	private TextView gasMark_five;
	private TextView gasMark_six;
	private TextView gasMark_seven;
	private TextView gasMark_eight;
	private LinearLayout car_info_layout;
	private Button back;
	private TextView test;
	private Intent serviceIntent;
	/**
	 * Seconds left in the running countdown. The timer thread decrements it, and it is reset to
	 * EXAM_TIME_STAMP when the countdown ends or is cancelled.
	 */
	private int exam_schedule_time = EXAM_TIME_STAMP;
	/**
	 * Timer for auto-hiding car_info_layout; the handler cancels and nulls it once the hide
	 * message arrives.
	 */
	private Timer hideTimer;
	/**
	 * Holds the receiver from the latest registerBroadcastReceiver call; onCancelOperation or
	 * onDestroy unregisters and nulls it.
	 */
	public ExamReceiver receiver;

	/**
	 * Values copied out of statusList for each detail screen. Both car series use the same key
	 * names, so the detail activities can read them without knowing the source signal names. Tile
	 * colors are also derived from which keys are present.
	 */
	private Bundle engineBundle = new Bundle();
	private Bundle safeBundle = new Bundle();
	private Bundle doorBundle = new Bundle();
	private Bundle moreBundle = new Bundle();
	/**
	 * Id passed to ExamCarAsyncTask. This class only ever sets it to 0, and the receiver fetches
	 * data again only when some other code has stored a non-zero value here.
	 */
	public static Long eId;

	private ExecutorService executorService;

	/**
	 * Runs on the main thread. A what of 0 carries the countdown value in arg2, and a what of 1
	 * requests hiding the car info panel.
	 */
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 0) {
				// arg2 reaching 0 means the countdown expired. The button is re-enabled, saved
				// data is reloaded, and the shared timer is stopped so it posts no further ticks.
				if (msg.arg2 == 0) {
					exam_schedule_time = EXAM_TIME_STAMP;
					exam.setText("开始体检");
					exam.setEnabled(true);
					eId = 0L;
					readLocationData();
					if (timer != null) {
						timer.cancel();
						timer = null;
					}

				} else {
					// After the first tick arg2 is 89, so the button reads 正在体检中(89).
					exam.setText("正在体检中(" + msg.arg2 + ")");
				}
			} else if (msg.what == 1) {
				// Reached from hide() about two seconds after it was scheduled. The view is hidden
				// first and then faded out with the animation.
				car_info_layout.setVisibility(View.GONE);
				Animation animation = AnimationUtils.loadAnimation(
						ExamCarActivity.this, R.anim.fade_out);
				car_info_layout.startAnimation(animation);
				animation.start();

				// Cancelling here makes the hide run once per hide() call; a fresh timer is
				// created the next time hide() runs.
				if (hideTimer != null) {
					hideTimer.cancel();
					hideTimer = null;
				}
			}
		}
	};

	/**
	 * Receives the downloaded car photo from showImageAndSaveFile, which runs off the main thread
	 * and so hands the views over here.
	 */
	private Handler handler2 = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 2) {
				@SuppressWarnings("unchecked")
				List<Object> list = (List<Object>) msg.obj;
				if (list != null) {
					Bitmap bitmap = (Bitmap) list.get(0);
					ImageView imageView = (ImageView) list.get(1);
					ProgressBar bar = (ProgressBar) list.get(2);
					imageView.setImageBitmap(bitmap);
					imageView.setVisibility(View.VISIBLE);
					bar.setVisibility(View.GONE);
				}
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.car_exam_main_layout);
		findViews();
		// Looks up the topmost activity of the current task only to log its class name; nothing
		// else uses the result.
		ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		ComponentName cn = am.getRunningTasks(1).get(0).topActivity;
		Log.e("", "cls:" + cn.getClassName());
		// The last-check panel stays hidden and the reminder shown until parsing finds a
		// lastUpdateTime entry, which swaps them.
		medicalRecords_layout.setVisibility(View.GONE);
		remind.setVisibility(View.VISIBLE);
		addListeners();
		WelreriaApplication app = (WelreriaApplication) getApplication();
		app.addActivity(this);
		// Reset the static flag because a new instance has not opened any detail screen yet.
		RESTART_FROM_CHILD = false;
		// Saved data is loaded before the executor exists. Only setCarInfo, called from onResume,
		// needs the executor, and initCarPhoto creates one itself if it is missing.
		readLocationData();

		eId = 0L;
		// A single worker thread, so photo download requests run one at a time in submission
		// order.
		executorService = Executors.newFixedThreadPool(1);

	}

	private void findViews() {
		test = (TextView) findViewById(R.id.test2222);
		back = (Button) findViewById(R.id.back);
		car_bg_layout = (LinearLayout) findViewById(R.id.car_bg_layout);
		car_bg_imageView = (ImageView) findViewById(R.id.car_bg_imageView);
		car_bg_bar = (ProgressBar) findViewById(R.id.car_bg_bar);
		goto_enginesystem = (Button) findViewById(R.id.goto_enginesystem);
		goto_safetysystem = (Button) findViewById(R.id.goto_safetysystem);
		goto_doorstatus = (Button) findViewById(R.id.goto_doorstatus);
		goto_more = (Button) findViewById(R.id.goto_more);
		engineSystem_layout = (LinearLayout) findViewById(R.id.engineSystem_layout);
		safeSystem_layout = (LinearLayout) findViewById(R.id.safeSystem_layout);
		doorStatus_layout = (LinearLayout) findViewById(R.id.doorStatus_layout);
		more_layout = (LinearLayout) findViewById(R.id.more_layout);
		engine_text = (TextView) findViewById(R.id.engine_text);
		safe_text = (TextView) findViewById(R.id.safe_text);
		door_text = (TextView) findViewById(R.id.door_text);
		more_text = (TextView) findViewById(R.id.more_text);
		exam = (Button) findViewById(R.id.exam);
		lastUpdated = (TextView) findViewById(R.id.lastUpdated);
		medicalAlert = (TextView) findViewById(R.id.medicalAlert);
		remind = (TextView) findViewById(R.id.remind);
		medicalRecords_layout = (LinearLayout) findViewById(R.id.medicalRecords_layout);
		theTotalLengthOfTheTrip = (TextView) findViewById(R.id.theTotalLengthOfTheTrip);
		voltageIdentification = (TextView) findViewById(R.id.voltageIdentification);
		carNickName = (TextView) findViewById(R.id.carNickName);
		carType = (TextView) findViewById(R.id.carType);
		carVersion = (TextView) findViewById(R.id.carVersion);
		gasMark_one = (TextView) findViewById(R.id.gasMark_one);
		gasMark_two = (TextView) findViewById(R.id.gasMark_two);
		gasMark_three = (TextView) findViewById(R.id.gasMark_three);
		gasMark_four = (TextView) findViewById(R.id.gasMark_four);
		gasMark_five = (TextView) findViewById(R.id.gasMark_five);
		gasMark_six = (TextView) findViewById(R.id.gasMark_six);
		gasMark_seven = (TextView) findViewById(R.id.gasMark_seven);
		gasMark_eight = (TextView) findViewById(R.id.gasMark_eight);
		goto_refuel = (LinearLayout) findViewById(R.id.goto_refuel);
		gotoRefuel_Layout = (LinearLayout) findViewById(R.id.gotoRefuel_Layout);
		gotoRefuel_null_Layout = (LinearLayout) findViewById(R.id.gotoRefuel_null_Layout);
		car_info_layout = (LinearLayout) findViewById(R.id.car_info_layout);
	}

	private void show() {
		// The visibility check prevents restarting the fade-in when the panel is already shown.
		if (car_info_layout.getVisibility() != View.VISIBLE) {
			car_info_layout.setVisibility(View.VISIBLE);
			Animation animation = AnimationUtils.loadAnimation(this,
					R.anim.fade_in);
			car_info_layout.startAnimation(animation);
		}
	}

	private void hide() {
		// The timer is created only when missing, since the handler cancels and nulls it after
		// each hide.
		if (hideTimer == null) {
			hideTimer = new Timer();
		}
		// First run comes after 2000 ms. With a period of Long.MAX_VALUE it fires only once in
		// practice, and the handler then cancels the timer.
		hideTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				Message message = handler.obtainMessage();
				message.what = 1;
				handler.sendMessage(message);
			}
		}, 2000, Long.MAX_VALUE);

	}

	/**
	 * Reads car identity from ConstanceUtil static fields, so it is refreshed on every onResume.
	 */
	private void setCarInfo() {
		carNickName.setText(ConstanceUtil.CAR_NICKNAME);
		carType.setText(ConstanceUtil.BRAND + " " + ConstanceUtil.CAR_MODEL);
		initCarPhoto(ConstanceUtil.CAR_RESOURCEID);

	}

	private void initCarPhoto(String resourceId) {
		// The literal string "null" is handled like a missing id and shows the default drawable.
		if (resourceId == null || "".equals(resourceId)
				|| "null".equals(resourceId)) {
			setCarPhoto(R.drawable.setting_img_carlogin);
		} else {
			// Downloaded photos are cached under ALBUM_PATH as <resourceId>.jpeg, the same name
			// showImageAndSaveFile writes.
			File file = new File(ConstanceUtil.ALBUM_PATH + resourceId + ".jpeg");

			if (file.exists()) {
				setCarPhoto(ConstanceUtil.ALBUM_PATH
						+ resourceId + ".jpeg");
			} else {
				// 下载图片
				if (executorService == null) {
					// The pool is null after execStop has run, so it is recreated here on demand.
					executorService = Executors.newFixedThreadPool(1);
				}
				// The task resolves a download URL and starts a separate thread for the image. The
				// progress bar stays visible until handler2 receives the bitmap.
				executorService.submit(new ObtainPhotoTask(resourceId,
						car_bg_imageView, car_bg_bar));
			}

		}
	}

	public void setCarPhoto(String path) {
		// The cached file path is parsed as a URI, and the view loads the image from it.
		car_bg_imageView.setImageURI(Uri.parse(path));
		car_bg_bar.setVisibility(View.GONE);
	}

	public void setCarPhoto(int drawble) {
		car_bg_imageView.setImageResource(drawble);
		car_bg_bar.setVisibility(View.GONE);
	}

	/**
	 * Every clickable view shares this activity as its listener, and onClick tells them apart by
	 * reference.
	 */
	private void addListeners() {
		goto_enginesystem.setOnClickListener(this);
		goto_safetysystem.setOnClickListener(this);
		goto_doorstatus.setOnClickListener(this);
		goto_more.setOnClickListener(this);
		exam.setOnClickListener(this);
		goto_refuel.setOnClickListener(this);
		back.setOnClickListener(this);
		car_bg_layout.setOnClickListener(this);
		test.setOnClickListener(this);
	}

	// 体检计时器
	private void examTimer() {
		// The timer is static and may still exist from an earlier countdown, so it is reused if
		// present.
		if (timer == null) {
			timer = new Timer();
		}
		// Reset before scheduling so every new check counts down from the full 90.
		exam_schedule_time = EXAM_TIME_STAMP;
		// Fires immediately and then every 1000 ms on the timer thread, posting only messages so
		// the handler does the UI work. The ticks post 89, 88 and so on down to 0, and the 0
		// message ends the countdown.
		timer.schedule(new TimerTask() {

			@Override
			public void run() {
				// The guard keeps the value from going below 0 if a tick runs after reaching 0 but
				// before the handler has cancelled the timer.
				if (exam_schedule_time > 0) {
					exam_schedule_time = exam_schedule_time - 1;
					Log.i("exam_schedule_time", exam_schedule_time + "");
					Message message = handler.obtainMessage();
					message.what = 0;
					message.arg2 = exam_schedule_time;
					handler.sendMessage(message);
				}
			}
		}, 0, 1000);

	}

	@Override
	public void onClick(View v) {

		// Each detail button passes its own Bundle and sets RESTART_FROM_CHILD, so returning to
		// this screen skips the reload in onRestart.
		if (v == goto_enginesystem) {
			Intent intent = new Intent(ExamCarActivity.this,
					ExamEngineSytemActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.putExtras(engineBundle);
			startActivity(intent);
			RESTART_FROM_CHILD = true;
		} else if (v == goto_safetysystem) {
			Intent intent = new Intent(ExamCarActivity.this,
					ExamSafetySystemActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.putExtras(safeBundle);
			startActivity(intent);
			RESTART_FROM_CHILD = true;
		} else if (v == goto_doorstatus) {
			Intent intent = new Intent(ExamCarActivity.this,
					ExamDoorStatusActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.putExtras(doorBundle);
			startActivity(intent);
			RESTART_FROM_CHILD = true;
		} else if (v == goto_more) {
			Intent intent = new Intent(ExamCarActivity.this,
					ExamMoreActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.putExtras(moreBundle);
			startActivity(intent);
			RESTART_FROM_CHILD = true;
		} else if (v == exam) {
			// The order here is: disable the button and tiles, start the countdown, run the fetch
			// task with eId 0, then register the receiver that hears the result broadcast.
			exam.setEnabled(false);
			setWidgetUnUseful();
			eId = 0L;
			examTimer();
			new ExamCarAsyncTask(ExamCarActivity.this)
					.execute(String.valueOf(eId));
			doCheck();
		} else if (v == back) {
			// FLAG_ACTIVITY_SINGLE_TOP reuses HomePageActivity only if it is already at the top of
			// the task.
			Intent intent = new Intent(this, HomePageActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
		} else if (v == goto_refuel) {
			// Tells the map screen which caller opened it.
			ConstanceUtil.SELECTTYPE = ConstanceUtil.EXAM;
			Intent intent = new Intent(this, MapActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
		} else if (v == car_bg_layout) {
			// Tapping the car image shows the info panel and schedules it to hide again two
			// seconds later.
			show();
			hide();
		}
	}

	private void doCheck() {
		registerBroadcastReceiver();
	}

	/**
	 * Each call registers a new receiver for CHECK_COMPLETE and CHECK_FAILED and stores it in
	 * receiver.
	 */
	private void registerBroadcastReceiver() {
		receiver = new ExamReceiver();
		IntentFilter filter = new IntentFilter(
				CHECK_COMPLETE);
		filter.addAction(CHECK_FAILED);
		registerReceiver(receiver, filter);
	}

	protected void onDestroy() {
		// Releases what this screen started: both timers, the receiver and the photo executor. eId
		// is reset because it is static and would otherwise carry into the next instance.
		super.onDestroy();
		if (serviceIntent != null) {
			stopService(serviceIntent);
		}
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		if (hideTimer != null) {
			hideTimer.cancel();
			hideTimer = null;
		}
		if (receiver != null) {
			unregisterReceiver(receiver);
			receiver = null;
		}
		// statusList is dropped only when it holds entries.
		if (statusList != null && !statusList.isEmpty()) {
			statusList = null;
		}
		execStop();
		eId = 0L;
	}

	/**
	 * Ends a running check. It stops the countdown, drops queued tick messages so they cannot
	 * overwrite the button text later, unregisters the result receiver, and marks the countdown as
	 * not running.
	 */
	public void onCancelOperation() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		if (handler != null) {
			// removeMessages(0) removes the pending countdown messages whose what is 0.
			handler.removeMessages(0);
		}

		if (receiver != null) {
			unregisterReceiver(receiver);
			receiver = null;
		}

		exam_schedule_time = EXAM_TIME_STAMP;
	}

	/**
	 * Unlike setWidgetUnUseful, this also re-enables the exam button.
	 */
	public void setWidgetUseful() {
		goto_doorstatus.setEnabled(true);
		goto_enginesystem.setEnabled(true);
		goto_more.setEnabled(true);
		goto_safetysystem.setEnabled(true);
		goto_refuel.setEnabled(true);
		exam.setEnabled(true);

	}

	/**
	 * The exam button is left alone here; onClick disables it separately.
	 */
	public void setWidgetUnUseful() {
		goto_doorstatus.setEnabled(false);
		goto_enginesystem.setEnabled(false);
		goto_more.setEnabled(false);
		goto_safetysystem.setEnabled(false);
		goto_refuel.setEnabled(false);

	}

	/**
	 * 读取本地保存的体检数据并刷新界面
	 */
	public void readLocationData() {
		String examData = FileUtil.readFileSdcardFile(this, ConstanceUtil.vin);
		Log.i("exam　data", examData);
		// An empty result counts as no saved check, which disables the detail buttons.
		if (!examData.equals("")) {
			// The saved record is separated by @ and its fourth field holds the JSON status list.
			// A record with fewer than four fields throws ArrayIndexOutOfBoundsException here.
			String[] examData_array = examData.split("@");
			String dataJsonStr = examData_array[3];
			statusList = ResolveJsonUtil.resovle(dataJsonStr);
			setWidgetContent();
		} else {
			setWidgetUnUseful();
		}
		// Runs after both branches, so any tile whose key is missing ends up gray and disabled,
		// even if setRedBackground colored it red.
		setGrayBackground();
	}

	public void setWidgetContent() {
		// With no entries, the Bundles keep whatever an earlier parse stored.
		if (statusList == null || statusList.isEmpty()) {
		} else {
			// Clearing first drops keys from an earlier result, so a signal absent from the new
			// data reads as missing.
			engineBundle.clear();
			safeBundle.clear();
			doorBundle.clear();
			moreBundle.clear();
			// Tiles start green, parsing fills the Bundles, and then setRedBackground overrides
			// the engine and safety tiles. Each step paints over the one before, so this order
			// sets the final colors.
			setGreenBackground();
			setWidgetUseful();
			theTotalLengthOfTheTrip.setText("----");

			// A series string containing AS21 wins over IP21 or IP2X. For any other series no keys
			// are stored, so the engine and safety tiles turn red here and readLocationData then
			// grays all four.
			if (ConstanceUtil.CAR_SERIES.contains("AS21")) {
				parseAS21List();
			} else if (ConstanceUtil.CAR_SERIES.contains("IP21")
					|| ConstanceUtil.CAR_SERIES.contains("IP2X")) {
				parse550List();
			}
			setRedBackground();
		}

	}

	/**
	 * Maps AS21 signal ids to the shared Bundle keys. Each entry is compared against every id, so
	 * an id repeated in the list overwrites the value stored earlier.
	 */
	private void parseAS21List() {
		Log.i("parse exam info", "as21体检数据解析中");
		engineBundle.putString("carType", "AS21");
		safeBundle.putString("carType", "AS21");
		doorBundle.putString("carType", "AS21");
		moreBundle.putString("carType", "AS21");
		for (CarStatus status : statusList) {
			// The value is treated as seconds since the epoch: formatDate and getUpdateDays both
			// multiply it by 1000.
			if (status.getId().equals("lastUpdateTime")) {
				medicalRecords_layout.setVisibility(View.VISIBLE);
				remind.setVisibility(View.GONE);
				lastUpdated
						.setText("最后更新时间："
								+ formatDate(Long.valueOf(status.getValue())));

				doorBundle.putString("lastUpdateTime",
						formatDate(Long.valueOf(status.getValue())));
				setRemind(getUpdateDays(Long.valueOf(status.getValue())));
				Log.i("millions", status.getValue());
			}
			// A null or empty odometer value shows --- instead of a number.
			if (status.getId().equals("VehOdo_H5HSC5")) {
				if (status.getValue() != null && !"".equals(status.getValue())) {
					theTotalLengthOfTheTrip.setText(status.getValue() + "KM");
				} else {
					theTotalLengthOfTheTrip.setText("---");
				}
			}
			if (status.getId().equals("FuelLvlPcntHSC5")) {
				// Double.parseDouble throws NumberFormatException for a non-numeric value and
				// NullPointerException for null.
				setAS21GasPercent(Double.parseDouble(status.getValue()));
				Log.e("邮箱水平", status.getValue());
			}
			if (status.getId().equals("SysVol_H5HSC5")) {
				voltageIdentification.setText(status.getValue() + "V");
			}
			if (status.getId().equals("BntOpenStsHSC5")) {
				moreBundle.putString("yinqingai", status.getValue());
			}
			if (status.getId().equals("DrvrDoorOpenStsHSC5")) {
				doorBundle.putString("leftfrontdoor", status.getValue());
			}
			if (status.getId().equals("FrtPsngDoorOpenStsHSC5")) {
				doorBundle.putString("rightfrontdoor", status.getValue());
			}
			if (status.getId().equals("RLDoorOpenStsHSC5")) {
				doorBundle.putString("leftbehinddoor", status.getValue());
			}
			if (status.getId().equals("RRDoorOpenStsHSC5")) {
				doorBundle.putString("rightbehingdoor", status.getValue());
			}
			if (status.getId().equals("VehLckngStaHSC5")) {
				doorBundle.putString("carvehiclelock", status.getValue());
			}
			// The key position is copied into all four Bundles, and the more tile is grayed only
			// when this key is missing.
			if (status.getId().equals("SysPwrMd_H5HSC5")) {
				moreBundle.putString("keyposition", status.getValue());
				engineBundle.putString("keyposition", status.getValue());
				safeBundle.putString("keyposition", status.getValue());
				doorBundle.putString("keyposition", status.getValue());
			}
			if (status.getId().equals("LdspcOpenStsHSC5")) {
				moreBundle.putString("trunk", status.getValue());
			}
			if (status.getId().equals("OtsdAirTemCrVal_H5HSC5")) {
				moreBundle.putString("envirtemp", status.getValue());
			}
			if (status.getId().equals("DriveByWireLampYellow")) {

				engineBundle
						.putString("enginefault", status.getValue());
			}
			if (status.getId().equals("MILLampOn")) {
				engineBundle.putString("engineemission",
						status.getValue());
			}
			if (status.getId().equals("PassAirBagLampOn")) {
				safeBundle.putString("airbag",
						status.getValue());
			}
			if (status.getId().equals("SeatBeltLampOn")) {
			}
			if (status.getId().equals("CoolantWarningLampOn")) {
				engineBundle.putString("enginecoolanttempon",
						status.getValue());
			}
			if (status.getId().equals("EPBFaultLampOn")) {
				safeBundle.putString("EPBFaultLampOn",
						status.getValue());
			}
			if (status.getId().equals("CoolantWarningLampFlash")) {
				engineBundle.putString("enginecoolanttempflash",
						status.getValue());
			}
		}
	}

	/**
	 * Same mapping as parseAS21List for the IP21 and IP2X series, using that series' signal ids
	 * with the same Bundle keys and the same fuel gauge method.
	 */
	private void parse550List() {
		Log.i("parse exam info", "550 Ip21体检数据解析中");
		engineBundle.putString("carType", "IP21");
		safeBundle.putString("carType", "IP21");
		doorBundle.putString("carType", "IP21");
		moreBundle.putString("carType", "IP21");
		for (CarStatus status : statusList) {
			if (status.getId().equals("lastUpdateTime")) {
				medicalRecords_layout.setVisibility(View.VISIBLE);
				remind.setVisibility(View.GONE);
				lastUpdated
						.setText("最后更新时间："
								+ formatDate(Long.valueOf(status.getValue())));

				doorBundle.putString("lastUpdateTime",
						formatDate(Long.valueOf(status.getValue())));
				setRemind(getUpdateDays(Long.valueOf(status.getValue())));
				Log.i("millions", status.getValue());
			}
			if (status.getId().equals("ODO_Primary")) {
				if (status.getValue() != null && !"".equals(status.getValue())) {
					theTotalLengthOfTheTrip.setText(status.getValue() + "KM");
				} else {
					theTotalLengthOfTheTrip.setText("---");
				}
			}
			if (status.getId().equals("FuelTankLevel")) {
				setAS21GasPercent(Double.parseDouble(status.getValue()));
				Log.e("邮箱水平", status.getValue());
			}
			if (status.getId().equals("SystemSupplyVoltage")) {
				voltageIdentification.setText(status.getValue() + "V");
			}
			if (status.getId().equals("DoorOpenBonnet")) {
				moreBundle.putString("yinqingai", status.getValue());
			}
			if (status.getId().equals("DoorOpenFrontLH")) {
				doorBundle.putString("leftfrontdoor", status.getValue());
			}
			if (status.getId().equals("DoorOpenFrontRH")) {
				doorBundle.putString("rightfrontdoor", status.getValue());
			}
			if (status.getId().equals("DoorOpenRearLH")) {
				doorBundle.putString("leftbehinddoor", status.getValue());
			}
			if (status.getId().equals("DoorOpenRearRH")) {
				doorBundle.putString("rightbehingdoor", status.getValue());
			}
			if (status.getId().equals("VehicleStateLocked")) {
				doorBundle.putString("carvehiclelock", status.getValue());
			}
			if (status.getId().equals("KeySwitchStateIGN")) {
				moreBundle.putString("keyposition", status.getValue());
				engineBundle.putString("keyposition", status.getValue());
				safeBundle.putString("keyposition", status.getValue());
				doorBundle.putString("keyposition", status.getValue());
			}
			if (status.getId().equals("DoorOpenLoadSpace")) {
				moreBundle.putString("trunk", status.getValue());
			}
			if (status.getId().equals("AmbientTemp_m")) {
				moreBundle.putString("envirtemp", status.getValue());
			}
			if (status.getId().equals("DriveByWireLamp")) {

				engineBundle
						.putString("enginefault", status.getValue());
			}
			if (status.getId().equals("MilLamp")) {
				engineBundle.putString("engineemission",
						status.getValue());
			}
			if (status.getId().equals("PABLamp")) {
				safeBundle.putString("airbag",
						status.getValue());
			}
			if (status.getId().equals("SeatBeltLampOn")) {
			}
			if (status.getId().equals("HighCoolantTempLamp")) {
				engineBundle.putString("enginecoolanttempon",
						status.getValue());
			}
			if (status.getId().equals("EPBFaultLamp")) {
				safeBundle.putString("EPBFaultLampOn",
						status.getValue());
			}
			if (status.getId().equals("HighCoolantTempLampFlash")) {
				engineBundle.putString("enginecoolanttempflash",
						status.getValue());
			}
		}
	}

	/**
	 * For example, 5 days shows the overdue text, 2 days the days-ago text, and 0 or a negative
	 * count the checked-today text.
	 */
	private void setRemind(long days) {
		if (days >= 3) {
			medicalAlert.setText("爱车超过" + days + "天没有体检，建议立刻体检");
		}
		if (days >= 1 && days < 3) {
			medicalAlert.setText("您的车辆" + days + "天前已经体检过");
		}
		if (days < 1) {
			medicalAlert.setText("您的车辆今天体检过了，请参阅体检报告");
		}
	}

	/**
	 * A tile is grayed when its key is absent: enginefault for the engine tile, airbag for safety,
	 * leftfrontdoor for doors and keyposition for more.
	 */
	private void setGrayBackground() {
		if (engineBundle.getString("enginefault") == null) {
			engineSystem_layout
					.setBackgroundResource(R.drawable.exam_gray_border);
			engine_text.setTextColor(getResources().getColor(R.color.gray_text));
			goto_enginesystem.setEnabled(false);
		}
		if (safeBundle.getString("airbag") == null) {
			safeSystem_layout
					.setBackgroundResource(R.drawable.exam_gray_border);
			safe_text.setTextColor(getResources().getColor(R.color.gray_text));
			goto_safetysystem.setEnabled(false);
		}
		if (doorBundle.getString("leftfrontdoor") == null) {
			doorStatus_layout
					.setBackgroundResource(R.drawable.exam_gray_border);
			door_text.setTextColor(getResources().getColor(R.color.gray_text));
			goto_doorstatus.setEnabled(false);
		}
		if (moreBundle.getString("keyposition") == null) {
			more_layout.setBackgroundResource(R.drawable.exam_gray_border);
			more_text.setTextColor(getResources().getColor(R.color.gray_text));
			goto_more.setEnabled(false);
		}

	}

	private void setGreenBackground() {
		engineSystem_layout.setBackgroundResource(R.drawable.exam_green_border);
		engine_text.setTextColor(getResources().getColor(R.color.top_green_a));
		safeSystem_layout.setBackgroundResource(R.drawable.exam_green_border);
		safe_text.setTextColor(getResources().getColor(R.color.top_green_a));
		doorStatus_layout.setBackgroundResource(R.drawable.exam_green_border);
		door_text.setTextColor(getResources().getColor(R.color.top_green_a));
		more_layout.setBackgroundResource(R.drawable.exam_green_border);
		more_text.setTextColor(getResources().getColor(R.color.top_green_a));

	}

	/**
	 * A tile stays green only when every listed flag is exactly "0". A missing key gives null,
	 * which also turns it red. For example, enginefault "0" with enginecoolanttempon "1" gives a
	 * red engine tile. The door and more tiles are never colored red here.
	 */
	private void setRedBackground() {
		if (("0".equals(engineBundle.getString("enginefault")))
				&& ("0".equals(engineBundle.getString("enginecoolanttempon")))
				&& ("0".equals(engineBundle.getString("enginecoolanttempflash")))) {
		} else {
			engineSystem_layout
					.setBackgroundResource(R.drawable.exam_red_border);
			engine_text.setTextColor(getResources().getColor(R.color.red));
		}
		if (("0".equals(safeBundle.getString("airbag")))
				&& ("0".equals(safeBundle.getString("EPBFaultLampOn")))) {
		} else {
			safeSystem_layout.setBackgroundResource(R.drawable.exam_red_border);
			safe_text.setTextColor(getResources().getColor(R.color.red));
		}
	}

	/**
	 * Used for both series. All eight marks are reset to the plain icon first, so marks lit by an
	 * earlier value are cleared.
	 */
	private void setAS21GasPercent(double gasPercent) {
		Log.i("gasPercent", gasPercent + "");
		gasMark_one.setBackgroundResource(R.drawable.exam_icon_oil);
		gasMark_two.setBackgroundResource(R.drawable.exam_icon_oil);
		gasMark_three.setBackgroundResource(R.drawable.exam_icon_oil);
		gasMark_four.setBackgroundResource(R.drawable.exam_icon_oil);
		gasMark_five.setBackgroundResource(R.drawable.exam_icon_oil);
		gasMark_six.setBackgroundResource(R.drawable.exam_icon_oil);
		gasMark_seven.setBackgroundResource(R.drawable.exam_icon_oil);
		gasMark_eight.setBackgroundResource(R.drawable.exam_icon_oil);
		goto_refuel.setEnabled(false);
		// A value from 0 to 25 shows the refuel prompt and enables its button, and a value above
		// 25 shows the empty placeholder instead. A negative value changes neither layout.
		if (gasPercent >= 0 && gasPercent <= 25) {
			gotoRefuel_Layout.setVisibility(View.VISIBLE);
			gotoRefuel_null_Layout.setVisibility(View.GONE);
			goto_refuel.setEnabled(true);
		}
		if (gasPercent > 25) {
			gotoRefuel_Layout.setVisibility(View.GONE);
			gotoRefuel_null_Layout.setVisibility(View.VISIBLE);
		}
		// Red range: 10 lights one mark and 20 lights two. A value of 0 lights none while still
		// showing the refuel prompt.
		if (gasPercent > 0 && gasPercent <= 25) {
			gasMark_one.setBackgroundResource(R.drawable.exam_icon_oilred);
			if (gasPercent > 12.5) {
				gasMark_two.setBackgroundResource(R.drawable.exam_icon_oilred);
			}
		}
		// Yellow range: 30 lights marks one to three, and 40 lights one to four.
		if (gasPercent > 25 && gasPercent <= 50) {
			gasMark_one.setBackgroundResource(R.drawable.exam_icon_oilyellow);
			gasMark_two.setBackgroundResource(R.drawable.exam_icon_oilyellow);
			gasMark_three.setBackgroundResource(R.drawable.exam_icon_oilyellow);
			if (gasPercent > 37.5) {
				gasMark_four.setBackgroundResource(R.drawable.exam_icon_oilyellow);
			}
		}
		// Above 50 the first five marks are green, and marks six, seven and eight follow above
		// 62.5, 75 and 87.5. For example, 80 lights seven marks, while a value above 100 lights
		// only five.
		if (gasPercent > 50) {
			gasMark_one.setBackgroundResource(R.drawable.exam_icon_oilgreen);
			gasMark_two.setBackgroundResource(R.drawable.exam_icon_oilgreen);
			gasMark_three.setBackgroundResource(R.drawable.exam_icon_oilgreen);
			gasMark_four.setBackgroundResource(R.drawable.exam_icon_oilgreen);
			gasMark_five.setBackgroundResource(R.drawable.exam_icon_oilgreen);
			if (gasPercent > 62.5 && gasPercent <= 75) {
				gasMark_six.setBackgroundResource(R.drawable.exam_icon_oilgreen);
			}
			if (gasPercent > 75 && gasPercent <= 87.5) {
				gasMark_six.setBackgroundResource(R.drawable.exam_icon_oilgreen);
				gasMark_seven
						.setBackgroundResource(R.drawable.exam_icon_oilgreen);
			}
			if (gasPercent > 87.5 && gasPercent <= 100) {
				gasMark_six.setBackgroundResource(R.drawable.exam_icon_oilgreen);
				gasMark_seven
						.setBackgroundResource(R.drawable.exam_icon_oilgreen);
				gasMark_eight
						.setBackgroundResource(R.drawable.exam_icon_oilgreen);
			}
		}
	}

	/**
	 * Takes seconds since the epoch and counts the days from then to now. It subtracts day-of-year
	 * values and adds a year length for each year crossed.
	 */
	private long getUpdateDays(long milliseconds) {
		Date date = new Date();
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(milliseconds * 1000);

		Calendar calendar2 = Calendar.getInstance();
		calendar2.setTimeInMillis(date.getTime());
		int betweenYears = calendar2.get(Calendar.YEAR)
				- calendar.get(Calendar.YEAR);
		long betweenDays = calendar2.get(Calendar.DAY_OF_YEAR)
				- calendar.get(Calendar.DAY_OF_YEAR);
		for (int i = 0; i < betweenYears; i++) {
			calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) + 1);
			// getMaximum gives 366 for each crossed year. For example, day 360 of one year to day
			// 5 of the next gives 5 - 360 + 366 = 11.
			betweenDays += calendar.getMaximum(Calendar.DAY_OF_YEAR);
		}
		return betweenDays;
	}

	/**
	 * Input is seconds since the epoch, formatted in the device's default time zone.
	 */
	private String formatDate(long milliseconds) {
		SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date = new Date(milliseconds * 1000);
		String dateString = s.format(date);
		return dateString;
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Reloads only when no countdown is running and the user is not returning from a detail
		// screen.
		if (exam_schedule_time == EXAM_TIME_STAMP && !RESTART_FROM_CHILD) {
			readLocationData();
		}
		Log.i("RESTART_FROM_CHILD", String.valueOf(RESTART_FROM_CHILD));

		if (RESTART_FROM_CHILD) {
			RESTART_FROM_CHILD = false;
		}

		// The refuel button follows the low-fuel prompt's visibility, so its state stays
		// consistent even when the reload above is skipped.
		if (gotoRefuel_Layout.getVisibility() == View.VISIBLE) {
			goto_refuel.setEnabled(true);
		} else {
			goto_refuel.setEnabled(false);
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		setCarInfo();
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		int keyCode = event.getKeyCode();
		// Only the first down event of the back key opens HomePageActivity. The event is still
		// passed to super, so the default back handling runs as well.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (event.getAction() == KeyEvent.ACTION_DOWN
					&& event.getRepeatCount() == 0) {
				Intent intent = new Intent(this, HomePageActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);

			}
		}

		return super.dispatchKeyEvent(event);

	}

	@Override
	protected void onStart() {
		super.onStart();
		// Each time the screen becomes visible, the info panel is scheduled to fade out after two
		// seconds; onStop makes it visible again for the next start.
		hide();
	}

	@Override
	protected void onStop() {
		super.onStop();
		car_info_layout.setVisibility(View.VISIBLE);
	}

	/**
	 * Runs on the executor thread. It asks ResourceDownLoadHttp for the photo's download URL and
	 * passes that URL to downLoadPhoto. Failures are only printed, so the progress bar stays
	 * visible.
	 */
	class ObtainPhotoTask implements Runnable {
		private String resourceId;
		private ImageView imageView;
		private ProgressBar bar;
		private OTARequest otaRequest;
		private ResourceDownloadReq req;
		private ResourceDownloadResp resp;
		private ResourceDownLoadHttp http;

		public ObtainPhotoTask(String resourceId, ImageView imageView,
				ProgressBar bar) {
			super();
			this.resourceId = resourceId;
			this.imageView = imageView;
			this.bar = bar;
			http = new ResourceDownLoadHttp(ExamCarActivity.this);
		}

		@Override
		public void run() {
			req = new ResourceDownloadReq();
			req.setResourceId(resourceId);
			req.setDownloadType(0);
			otaRequest = http.checkOtaRequest(req);
			if (otaRequest != null) {
				// A result of 0 is the success case; the relative data URL it returns is appended
				// to a fixed host prefix.
				if (otaRequest.getDispatcherBody().getResult() == 0) {
					resp = http.decoderResp(otaRequest);
					String url = resp.getDataUrl();
					url = "https://tap.carmaker.example/TAP.Web" + url;
					downLoadPhoto(imageView, bar, url, resourceId);
				} else {
					try {
						throw new Exception("request url exception");
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			} else {
				try {
					throw new Exception("encode url exception");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Starts a separate thread so the network read runs outside the executor's single thread; any
	 * exception from the download is printed there.
	 */
	private void downLoadPhoto(final ImageView imageView,
			final ProgressBar bar, final String url, final String resourceId) {
		Thread downLoadThread = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					showImageAndSaveFile(imageView, bar, url, resourceId);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		downLoadThread.start();
	}

	/**
	 * Runs off the main thread. It reads the image by HTTP GET with a 5-second connect timeout,
	 * posts it to handler2 for display, then caches it as a JPEG at quality 100 under ALBUM_PATH.
	 */
	public void showImageAndSaveFile(ImageView imageView, ProgressBar bar,
			String urlString, String resourceId) throws Exception {
		HttpURLConnection conn = null;
		InputStream is = null;
		try {
			URL url = new URL(urlString);
			conn = (HttpURLConnection) url.openConnection();
			conn.setRequestMethod("GET");
			conn.setConnectTimeout(5 * 1000);
			is = conn.getInputStream();
			Bitmap bitmap = BitmapFactory.decodeStream(is);
			Message message = handler2.obtainMessage();
			message.what = 2;
			List<Object> list = new ArrayList<Object>();
			list.add(bitmap);
			list.add(imageView);
			list.add(bar);
			message.obj = list;
			// The bitmap is posted before saving, so the photo is shown even if writing the file
			// fails.
			handler2.sendMessage(message);
			File dirFile = new File(ConstanceUtil.ALBUM_PATH);
			if (!dirFile.exists()) {
				// mkdir creates only the last directory level.
				dirFile.mkdir();
			}
			File myCaptureFile = new File(ConstanceUtil.ALBUM_PATH
					+ resourceId + ".jpeg");
			BufferedOutputStream bos = new BufferedOutputStream(
					new FileOutputStream(myCaptureFile));
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
			bos.flush();
			bos.close();
		} catch (Exception e) {
			// Any failure, including a null bitmap from an unreadable stream reaching compress, is
			// logged and replaced by a generic exception for the caller.
			Log.i("download exception", String.valueOf(e));
			throw new Exception("obtain photo exception");
		} finally {
			// Runs on both success and failure, so the connection and stream are released either
			// way.
			if (conn != null) {
				conn.disconnect();
			}
			if (is != null) {
				is.close();
			}
		}
	}

	/**
	 * Registered only while a check runs. On completion it starts the data fetch if eId is
	 * non-zero; on failure it shows the reported code and restores the idle button. Both paths end
	 * with onCancelOperation, which unregisters this receiver.
	 */
	public class ExamReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			Log.i("receive exam data info", "接受体检信息" + action);

			// 格式为 yyyy-MM-dd HH:mm:ss
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Log.e("接受体检信息", df.format(new Date()));
			if (CHECK_COMPLETE.equals(action)) {
				if (eId != null && eId != 0) {
					Log.e("eid", eId + "");
					exam.setText("体检成功，正在提取体检数据，请稍后...");
					exam.setEnabled(false);
					new ExamCarAsyncTask(ExamCarActivity.this)
							.execute(String.valueOf(eId));
					eId = 0L;
				}
				onCancelOperation();
			} else if (CHECK_FAILED.equals(action)) {
				// msgType 311 and 312 each get their own message. Any other value shows no toast,
				// but the button is still reset.
				if (intent.getExtras().get("msgType").equals("311")) {
					ToastUtil.show(ExamCarActivity.this, "指令执行超时，无结果上报(311)");
				} else if (intent.getExtras().get("msgType").equals("312")) {
					ToastUtil.show(ExamCarActivity.this, "指令执行异常(312)");
				}
				exam.setText("开始体检");
				exam.setEnabled(true);
				eId = 0L;
				readLocationData();
				onCancelOperation();
			}
		}
	}

	/**
	 * After shutdown the field is nulled, which tells initCarPhoto to build a new pool.
	 */
	public void execStop() {
		if (executorService != null) {
			executorService.shutdown();
			executorService = null;
		}
	}

}
