/*
 * Shows the open or closed state of four car doors, the door-lock state and a car icon from the
 * extras of the launching Intent, and offers a one-key lock behind a PIN dialog. onCreate must
 * find the views and build the icon table before parseBundle runs, because parsing writes to both.
 * Tapping the lock row sets LOCK_STATUS to LOCKING and opens the PIN dialog. A PIN that passes the
 * length check closes the dialog and plays a scale animation, whose start listener reads
 * LOCK_STATUS to show the progress label. The MD5 of the PIN then goes to OneKeyCloseCarAsyncTask,
 * while cancelling resets LOCK_STATUS to UNLOCK.
 */
package com.welreria;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welreria.ErrorHandler.WelreriaApplication;
import com.welreria.asynctask.OneKeyCloseCarAsyncTask;
import com.welreria.util.MD5Util;
import com.welreria.util.PinMaDialog;
import com.welreria.util.SharedPreferencesUtil;
import com.welreria.util.ToastUtil;

import java.lang.reflect.Field;

public class ExamDoorStatusActivity extends Activity implements View.OnClickListener{
	private TextView lastUpdated;
	private TextView leftFrontDoorStatus;
	private TextView rightFrontDoorStatus;
	private TextView leftBehindDoorStatus;
	private TextView rightBehindDoorStatus;
	private TextView carDoorStatus_bg;
	private TextView doorKeyStatus;
	private Button back;
	private TextView onkeylockbg;
	private LinearLayout oneKeyLockLayout;
	private ProgressBar progressBar;
	private TextView locktext;
	private PinMaDialog dialog ;
	/**
	 * Sixteen icons indexed by the four door digits read as a binary number, with the first digit
	 * as the 8 bit; initPhotos fills it and changeCarBg reads it.
	 */
	private int[] carStatusPhotos;
	public SharedPreferencesUtil sp;
	/**
	 * Holds LOCKING or UNLOCK; the animation listener reads it at every animation start to pick
	 * the label and spinner visibility, so it must be set before pull or push runs.
	 */
	public int LOCK_STATUS;
	public static final int LOCKING=0;
	public static final int UNLOCK=1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exam_door_status_layout);
		WelreriaApplication app = (WelreriaApplication) getApplication();
		app.addActivity(this);
		sp = new SharedPreferencesUtil(this);
		LOCK_STATUS=UNLOCK;
		findViews();
		// Must run before parseBundle, because changeCarBg indexes carStatusPhotos.
		initPhotos();
		addListeners();
		// getExtras can return null; parseBundle then leaves every view as the layout defined it.
		parseBundle(getIntent().getExtras());
	}
	
	private void findViews(){
		oneKeyLockLayout = (LinearLayout)findViewById(R.id.oneKeyLockLayout);
		onkeylockbg = (TextView)findViewById(R.id.onkeylockbg);
		progressBar =(ProgressBar)findViewById(R.id.progressbar);
		locktext = (TextView) findViewById(R.id.locktext);
		back = (Button)findViewById(R.id.back);
		lastUpdated = (TextView) findViewById(R.id.lastUpdated);
		leftFrontDoorStatus = (TextView) findViewById(R.id.leftFrontDoorStatus);
		rightFrontDoorStatus = (TextView) findViewById(R.id.rightFrontDoorStatus);
		leftBehindDoorStatus = (TextView) findViewById(R.id.leftBehindDoorStatus);
		rightBehindDoorStatus = (TextView) findViewById(R.id.rightBehindDoorStatus);
		carDoorStatus_bg = (TextView) findViewById(R.id.carDoorStatus_bg);
		doorKeyStatus = (TextView) findViewById(R.id.doorKeyStatus);
	}
	private void addListeners(){
		oneKeyLockLayout.setOnClickListener(this);
		back.setOnClickListener(this);
	}
	private void initPhotos(){
		carStatusPhotos = new int[] { R.drawable.exam_icon_car00_warn,
				R.drawable.exam_icon_car04_warn, R.drawable.exam_icon_car03_warn,
				R.drawable.exam_icon_car34_warn, R.drawable.exam_icon_car02_warn,
				R.drawable.exam_icon_car24_warn, R.drawable.exam_icon_car23_warn,
				R.drawable.exam_icon_car234_warn, R.drawable.exam_icon_car01_warn,
				R.drawable.exam_icon_car14_warn, R.drawable.exam_icon_car13_warn,
				R.drawable.exam_icon_car134_warn, R.drawable.exam_icon_car12_warn,
				R.drawable.exam_icon_car124_warn, R.drawable.exam_icon_car123_warn,
				R.drawable.exam_icon_car1234_warn };
	}
	
	/**
	 * 四位车门状态（左前、右前、左后、右后，0关1开）按二进制取对应的车辆图标
	 */
	private void changeCarBg(String numString) {
		String s=numString.trim();
		int switchNum=0;
		if(s!=null&&s.length()==4){
			// Example: "1010" gives 8+0+2+0 = 10, selecting the eleventh icon. Any length other
			// than four keeps index 0. A non-digit throws NumberFormatException, and a digit above
			// 1 can push the index past 15, though parseBundle only appends "0" or "1".
			switchNum=Integer.parseInt(s.substring(0, 1))*8
		             +Integer.parseInt(s.substring(1, 2))*4
		             +Integer.parseInt(s.substring(2, 3))*2
		             +Integer.parseInt(s.substring(3));
			
		}
		carDoorStatus_bg.setBackgroundResource(carStatusPhotos[switchNum]);
	}

	@Override
	public void onClick(View v) {
		// LOCKING is set before the dialog opens, and only the cancel listener sets it back to
		// UNLOCK.
		if(v==oneKeyLockLayout){
			LOCK_STATUS=LOCKING;
			try {
				showDialog();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else if(v==back){
			finish();
		}
	}
	
	/**
	 * Forces the mShowing flag declared on PinMaDialog's direct superclass to true before dismiss,
	 * so the dismiss goes ahead even after setDialogOpen cleared the flag. Throws
	 * NoSuchFieldException if that superclass does not declare mShowing.
	 */
	private void setDialogClose()throws Exception{
		if(dialog != null){
			Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
			field.setAccessible(true);
			field.set(dialog, true);
			dialog.dismiss();
		}
	}
	
	/**
	 * Clears mShowing before dismiss; in the platform Dialog, dismiss returns early when that flag
	 * is false, so the PIN dialog stays on screen for another try after a validation message.
	 */
	private void setDialogOpen()throws Exception{
		if(dialog != null){
			Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
			field.setAccessible(true);
			field.set(dialog, false);
			dialog.dismiss();
		}
	}
	
	private View.OnClickListener cancelListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			try {
				setDialogClose();
				LOCK_STATUS=UNLOCK;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
	/**
	 * getStandardPinMa returns null on bad input, and sendCloseComand then does nothing, so no
	 * animation or task starts.
	 */
	private View.OnClickListener checkListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			try {
				String pinMa = getStandardPinMa();
				sendCloseComand(pinMa);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
	/**
	 * Builds a new PinMaDialog on each tap and replaces the field; both listeners are wired before
	 * show.
	 */
	private void showDialog() throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
		dialog = new PinMaDialog(ExamDoorStatusActivity.this);
		dialog.setTitle("PIN码输入");
		dialog.setCancelText("取消");
		dialog.setCheckText("验证");
		dialog.setCancelListener(cancelListener);
		dialog.setCheckListener(checkListener);		
		dialog.show();
		// Window attributes are changed after show, giving the dialog window 90% opacity.
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		lp.alpha =0.9f; 
		dialog.getWindow().setAttributes(lp);
	}

	/**
	 * Order: close the dialog, play the widening animation (its start shows the locking label
	 * because LOCK_STATUS is still LOCKING), hide the keyboard tied to the dialog's input view,
	 * then start the task with the MD5 of the PIN and the fixed "011" argument.
	 */
	private void sendCloseComand(String pinMa)throws Exception {
		if(pinMa!=null){
			setDialogClose();
			pull();
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(dialog.msgTxv.getWindowToken(), 0);  
			new OneKeyCloseCarAsyncTask(this, sp).execute(MD5Util.Md5(pinMa),"011");
		}
	}
	/**
	 * Only the length is checked: exactly six characters pass, so "12345" and "1234567" are
	 * refused with a toast, while any six characters are accepted.
	 */
	private String getStandardPinMa()throws Exception{
		String pinMa = dialog.getMessage();
		if (null == pinMa || "".equals(pinMa)) {
			ToastUtil.show(this, "PIN码不能为空");
			setDialogOpen();
			return null;
		}else if(pinMa.length()!=6){
			ToastUtil.show(this, "请输入6位PIN码");
			setDialogOpen();
			return null;
		}else{
			setDialogClose();
		}
		return pinMa;
	}
	
	/**
	 * pull widens onkeylockbg to 110% horizontally; push narrows it to 95%. push is public and is
	 * not called within this class.
	 */
	private void pull() {
	    setAnimation(onkeylockbg, 1.1f);
	}
	
	public void push() {
	    setAnimation(onkeylockbg, .95f);
	}
	
	private void setAnimation(View view, float radio) {
	    // Scales only the X axis, from 1 to radio, about the view centre while Y stays at 1. Each
	    // call starts again from full width, and fillAfter keeps the final scale after the 400 ms
	    // run.
	    ScaleAnimation scaleAnim = new ScaleAnimation(1f, radio, 1f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
	    scaleAnim.setInterpolator(new AnticipateOvershootInterpolator());
	    scaleAnim.setDuration(400);
	    scaleAnim.setAnimationListener(listener);
	    scaleAnim.setFillAfter(true);
	    view.startAnimation(scaleAnim);
	}
	
	
	/**
	 * Only onAnimationStart acts: LOCKING shows the locking label and the spinner, while UNLOCK
	 * restores the one-key lock label and hides the spinner.
	 */
	Animation.AnimationListener listener = new Animation.AnimationListener() {
		public void onAnimationStart(Animation animation) {
			if(LOCK_STATUS==LOCKING){
				locktext.setText("正在锁车");
				progressBar.setVisibility(View.VISIBLE);
			}else if(LOCK_STATUS==UNLOCK){
				locktext.setText("一键锁车");
				progressBar.setVisibility(View.GONE);
			}
	    }
	    public void onAnimationRepeat(Animation animation) {
	    }
	    public void onAnimationEnd(Animation animation) {
	    }
	};
	
	/**
	 * Builds temp with one character per door, in the order left front, right front, left behind,
	 * right behind; for example, "0100" means only the right front door is open. Any value other
	 * than "0", a missing key included, counts as open. For car types other than AS21 and IP21,
	 * only the door texts are set.
	 */
	private void parseBundle(Bundle mBundle){
		if(mBundle!=null){
			String temp="";
			lastUpdated.setText(mBundle.getString("lastUpdateTime"));
			//左前门
			if("0".equals(mBundle.getString("leftfrontdoor"))){
				leftFrontDoorStatus.setText("关闭");
				//文字需要修改颜色
				leftFrontDoorStatus.setTextColor(getResources().getColor(R.color.top_green_a));
				temp+="0";
			}else{
				leftFrontDoorStatus.setText("开启");
				leftFrontDoorStatus.setTextColor(getResources().getColor(R.color.red));
				temp+="1";
			}
			//右前门
			if("0".equals(mBundle.getString("rightfrontdoor"))){
				rightFrontDoorStatus.setText("关闭");
				rightFrontDoorStatus.setTextColor(getResources().getColor(R.color.top_green_a));
				temp+="0";
			}else{
				rightFrontDoorStatus.setText("开启");
				rightFrontDoorStatus.setTextColor(getResources().getColor(R.color.red));
				temp+="1";
			}
			//左后门
			if("0".equals(mBundle.getString("leftbehinddoor"))){
				leftBehindDoorStatus.setText("关闭");
				leftBehindDoorStatus.setTextColor(getResources().getColor(R.color.top_green_a));
				temp+="0";
			}else{
				leftBehindDoorStatus.setText("开启");
				leftBehindDoorStatus.setTextColor(getResources().getColor(R.color.red));
				temp+="1";
			}
			//右后门
			if("0".equals(mBundle.getString("rightbehingdoor"))){
				rightBehindDoorStatus.setText("关闭");
				rightBehindDoorStatus.setTextColor(getResources().getColor(R.color.top_green_a));
				temp+="0";
			}else{
				rightBehindDoorStatus.setText("开启");
				rightBehindDoorStatus.setTextColor(getResources().getColor(R.color.red));
				temp+="1";
			}
			//车门锁状态
			if("AS21".equals(mBundle.getString("carType"))){
				if("0".equals(mBundle.getString("carvehiclelock"))||"1".equals(mBundle.getString("carvehiclelock"))){
					doorKeyStatus.setText("未锁定");
					doorKeyStatus.setTextColor(getResources().getColor(R.color.red));
				}else{
					doorKeyStatus.setText("锁定");
					//文字需要修改颜色
					doorKeyStatus.setTextColor(getResources().getColor(R.color.top_green_a));
				}
			}else if("IP21".equals(mBundle.getString("carType"))){
				if("0".equals(mBundle.getString("carvehiclelock"))){
					doorKeyStatus.setText("未锁定");
					doorKeyStatus.setTextColor(getResources().getColor(R.color.red));
				}else if("1".equals(mBundle.getString("carvehiclelock"))){
					doorKeyStatus.setText("锁定");
					doorKeyStatus.setTextColor(getResources().getColor(R.color.top_green_a));
				}
			}
			//车门与钥匙的图标
			if("AS21".equals(mBundle.getString("carType"))){
				// With all doors closed, the icon depends on the lock: unlocked shows car00_warn
				// and locked shows car00_normal. changeCarBg is used only when a door is open, so
				// temp is never "0000" there.
				if("0000".equals(temp.trim())){
					//全关
					if("0".equals(mBundle.getString("carvehiclelock"))||"1".equals(mBundle.getString("carvehiclelock"))){
						carDoorStatus_bg.setBackgroundResource(R.drawable.exam_icon_car00_warn);
					}else{
						carDoorStatus_bg.setBackgroundResource(R.drawable.exam_icon_car00_normal);
					}
				}else{
					changeCarBg(temp);
				}
			}else if("IP21".equals(mBundle.getString("carType"))){
				if("0000".equals(temp.trim())){
					//全关
					if("0".equals(mBundle.getString("carvehiclelock"))){
						carDoorStatus_bg.setBackgroundResource(R.drawable.exam_icon_car00_warn);
					}else{
						carDoorStatus_bg.setBackgroundResource(R.drawable.exam_icon_car00_normal);
					}
				}else{
					changeCarBg(temp);
				}
			}
			//一键锁定
			if("IP21".equals(mBundle.getString("carType"))){
				if("0".equals(mBundle.getString("rightbehingdoor"))
						&&"0".equals(mBundle.getString("leftfrontdoor"))
						&&"0".equals(mBundle.getString("rightfrontdoor"))
						&&"0".equals(mBundle.getString("leftbehinddoor"))&&"0".equals(mBundle.getString("carvehiclelock"))){
						oneKeyLockLayout.setVisibility(View.VISIBLE);
				}else{
					oneKeyLockLayout.setVisibility(View.GONE);
				}
			}else if("AS21".equals(mBundle.getString("carType"))){
				//AS21车型 车门全关且车门锁为0或1时显示一键锁车
				if("0".equals(mBundle.getString("rightbehingdoor"))
						&&"0".equals(mBundle.getString("leftfrontdoor"))
						&&"0".equals(mBundle.getString("rightfrontdoor"))
						&&"0".equals(mBundle.getString("leftbehinddoor"))){
					if("1".equals(mBundle.getString("carvehiclelock"))||
							"0".equals(mBundle.getString("carvehiclelock"))){
						oneKeyLockLayout.setVisibility(View.VISIBLE);
					}else{
						oneKeyLockLayout.setVisibility(View.GONE);
					}
				}else{
					oneKeyLockLayout.setVisibility(View.GONE);
				}
			}
            
		}
	}

	
}
