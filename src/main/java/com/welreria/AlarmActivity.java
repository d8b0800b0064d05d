/*
 * Screen with three alarm switches, for abnormal vibration, movement and engine start as labelled
 * in the field comments. The switches are built in code and added to their layout slots, and their
 * setup depends on the series string in ConstanceUtil. Each wired switch starts an
 * AlarmSwitchAsyncTask with its alarm code (1, 2 or 3) and the new on or off value. Starting
 * positions come from static flags that other code sets before the screen opens.
 */
package com.welreria;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welreria.asynctask.AlarmSwitchAsyncTask;
import com.welreria.util.ConstanceUtil;
import com.welreria.util.MySlipSwitch;

public class AlarmActivity extends Activity implements android.view.View.OnClickListener {

	private TextView backAlarmText;
	
	/**
	 * 异常震动
	 */
	public   MySlipSwitch abnormal;
	/**
	 *	异常移动
	 */
	public MySlipSwitch abnormalMove;
	/**
	 * 异常启动
	 */
	public   MySlipSwitch abnormalBegin;

	/**
	 * Shared switch states read once in init: abnormaState for abnormal, movingState for
	 * abnormalMove and enginState for abnormalBegin.
	 */
	public static boolean abnormaState, movingState, enginState;

	private LinearLayout abnormalLayout, abnormalMoveLayout, abnormalBeginLayout;
	
	private LinearLayout alarm_abnomarl_content;
	RelativeLayout alarm_abnomarl_title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_alarm);
		init();
		setListener();
	}

	/**
	 * 设置监听会事件
	 */
	private void setListener() {
		backAlarmText.setOnClickListener(this);
	}

	/**
	 * 控件初始化
	 */
	private void init() {
		backAlarmText = (TextView) findViewById(R.id.alarm_back);

		alarm_abnomarl_content = (LinearLayout) findViewById(R.id.alarm_abnomarl_content);
		
		alarm_abnomarl_title = (RelativeLayout) findViewById(R.id.alarm_abnomarl_title);
		
		// 开关按钮初始化及事件处理
		abnormal = new MySlipSwitch(AlarmActivity.this);
		abnormalLayout = (LinearLayout) findViewById(R.id.toggle_btn_abnormal);
		abnormalLayout.addView(abnormal);

		abnormalMove = new MySlipSwitch(AlarmActivity.this);
		abnormalMoveLayout = (LinearLayout) findViewById(R.id.toggle_btn_abnormal_move);
		abnormalMoveLayout.addView(abnormalMove);

		abnormalBegin = new MySlipSwitch(AlarmActivity.this);
		abnormalBeginLayout = (LinearLayout) findViewById(R.id.toggle_btn_abnormal_begin);
		abnormalBeginLayout.addView(abnormalBegin);
		
		// The AP14 check comes first, so a series string that contains both AP14 and AP13 markers
		// takes the final else branch.
		if (!ConstanceUtil.CAR_SERIES.contains("AP14_SGE") && !ConstanceUtil.CAR_SERIES.contains("AP14_NSE")) {
			
			if (ConstanceUtil.CAR_SERIES.contains("AP13_SGE") || ConstanceUtil.CAR_SERIES.contains("AP13_NSE")) {

				// For AP13 series the first two switches get setMotionEvent(false) and no stored
				// state; only the engine-start switch is restored and wired, with code 3.
				abnormal.setMotionEvent(false);

				abnormalMove.setMotionEvent(false);
				

				abnormalBegin.setSwitchState(enginState);
				
				abnormalBegin.setOnSwitchListener(new MySlipSwitch.OnSwitchListener() {

					
					@Override
					public void onSwitched(final boolean isSwitchOn) {
						if (isSwitchOn) {
							
							new  AlarmSwitchAsyncTask(AlarmActivity.this, 3, true).execute();//开
	
						} else {
	
							new  AlarmSwitchAsyncTask(AlarmActivity.this, 3, false).execute();//关
						}
	
					}
						
					});

			}else {
				

				// Restores all three switch positions from the static flags; the listeners are
				// attached only after this.
				abnormal.setSwitchState(abnormaState);
	
				abnormalMove.setSwitchState(movingState);
	
				abnormalBegin.setSwitchState(enginState);
	
				abnormal.setOnSwitchListener(new MySlipSwitch.OnSwitchListener() {
	
					@Override
					public void onSwitched(final boolean isSwitchOn) {
	
						if (isSwitchOn) {
							
							new  AlarmSwitchAsyncTask(AlarmActivity.this, 1, true).execute();//开
	
						} else {
	
							new  AlarmSwitchAsyncTask(AlarmActivity.this, 1, false).execute();//关
						}
	
					}
				});
	
				abnormalMove.setOnSwitchListener(new MySlipSwitch.OnSwitchListener() {
					
					@Override
					public void onSwitched(boolean isSwitchOn) {
						if (isSwitchOn) {
							
							new  AlarmSwitchAsyncTask(AlarmActivity.this, 2, true).execute();//开
	
						} else {
	
							new  AlarmSwitchAsyncTask(AlarmActivity.this, 2, false).execute();//关
						}
	
					}
						
					});
	
				abnormalBegin.setOnSwitchListener(new MySlipSwitch.OnSwitchListener() {

					@Override
					public void onSwitched(final boolean isSwitchOn) {
						if (isSwitchOn) {
							
							new  AlarmSwitchAsyncTask(AlarmActivity.this, 3, true).execute();//开
	
						} else {
							
							new  AlarmSwitchAsyncTask(AlarmActivity.this, 3, false).execute();//关
						}
	
					}
						
					});

				
			}

		}else {

			// For AP14 series all three switches get setMotionEvent(false), with no restored state
			// and no listener, so this branch starts no AlarmSwitchAsyncTask.
			abnormalBegin.setMotionEvent(false);
			abnormal.setMotionEvent(false);

			abnormalMove.setMotionEvent(false);
		}
		
		
	}

	@Override
	public void onClick(View v) {
		if (v == backAlarmText) {
			finish();
		}
	}
	
	/**
	 * Sets the shown state of one of this screen's switches, for example updateState(abnormalMove,
	 * true); the switch fields are public so callers that hold this activity can pass them.
	 */
	public void updateState(MySlipSwitch slipButton, boolean state) {
		slipButton.setSwitchState(state);
	}

}
