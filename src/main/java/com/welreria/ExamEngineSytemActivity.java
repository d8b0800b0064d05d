/*
 * Shows three engine checks (performance, emissions, coolant temperature) from the launching
 * Intent's extras, and each row expands or collapses its detail panel on tap. A service button's
 * target depends on the coolant result. parseBundle sets the status texts and the static
 * GOTO_STATUS, then setGoToBtnText hides the button in dealer mode and labels it for repair in
 * GOTO_ZJX mode. Because GOTO_STATUS is static, its value outlives this activity and is shared by
 * every instance.
 */
package com.welreria;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welreria.ErrorHandler.WelreriaApplication;

public class ExamEngineSytemActivity extends Activity implements View.OnClickListener{
	private Button back;
	private RelativeLayout enginePerformance;
	private RelativeLayout engineEmissions;
	private RelativeLayout coolanTtemperature;
	private TextView performance_selector;
	private TextView engineEmissions_selector;
	private TextView coolanTtemperature_selector; 
	private LinearLayout engineSystem_detail_layout;
	private LinearLayout engine_paiFang_detail_layout;
	private LinearLayout coolant_temperature_detail_layout;
	private TextView performance_status;
	private TextView engineEmissions_status;
	private TextView coolanTtemperature_status;
	//点击次数
	private int COUNT_PER = 1;
	private int COUNT_EMISSIONS = 1;
	private int COUNT_COOLANTEMP = 1;
	private Button goto_HouseEpService;
	private static final int GOTO_DEALER=1;
	private static final int GOTO_ZJX=2;
	/**
	 * Static, so it persists across launches; when parseBundle gets no extras or returns early,
	 * the previous value still decides what the button does.
	 */
	private static int GOTO_STATUS=GOTO_DEALER;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exam_engine_system_layout);
		WelreriaApplication app = (WelreriaApplication) getApplication();
		app.addActivity(this);
		findViews();
		addListeners();
		parseBundle(getIntent().getExtras());
	}
	
	private void findViews(){
		back = (Button) findViewById(R.id.back);
		enginePerformance = (RelativeLayout) findViewById(R.id.enginePerformance);
		engineEmissions = (RelativeLayout) findViewById(R.id.engineEmissions);
		coolanTtemperature = (RelativeLayout) findViewById(R.id.coolanTtemperature);
		performance_selector =(TextView) findViewById(R.id.performance_selector);
		engineEmissions_selector =(TextView) findViewById(R.id.engineEmissions_selector);
		coolanTtemperature_selector =(TextView) findViewById(R.id.coolanTtemperature_selector);
		engineSystem_detail_layout = (LinearLayout) findViewById(R.id.engineSystem_detail_layout);
		engine_paiFang_detail_layout = (LinearLayout) findViewById(R.id.engine_paiFang_detail_layout);
		coolant_temperature_detail_layout = (LinearLayout) findViewById(R.id.coolant_temperature_detail_layout);
		performance_status = (TextView) findViewById(R.id.performance_status);
		engineEmissions_status = (TextView) findViewById(R.id.engineEmissions_status);
		coolanTtemperature_status = (TextView) findViewById(R.id.coolanTtemperature_status);
		goto_HouseEpService = (Button) findViewById(R.id.goto_HouseEpService);
	}
	private void addListeners(){
		back.setOnClickListener(this);
		enginePerformance.setOnClickListener(this);
		engineEmissions.setOnClickListener(this);
		coolanTtemperature.setOnClickListener(this);
		goto_HouseEpService.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if(v==back){
			finish();
		}else if(v==enginePerformance){
			setEngineSystemDetailVisible();
		}else if(v==engineEmissions){
			setEngineEmissionsDetailVisible();
		}else if(v==coolanTtemperature){
			setEngineCoolDetailVisible();
		}else if(v==goto_HouseEpService){
			// Only GOTO_ZJX starts a screen; REORDER_TO_FRONT brings an existing
			// ZhaiJieXiuActivity forward rather than stacking a new one. In GOTO_DEALER mode
			// setGoToBtnText hides the button, and a tap here does nothing.
			if(GOTO_STATUS==GOTO_ZJX){
				Intent intent=new Intent(ExamEngineSytemActivity.this, ZhaiJieXiuActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				startActivity(intent);
			}
		}
	}
	
	/**
	 * For positive counts the two parity tests exclude each other, so each tap flips the panel and
	 * its selector icon together; the emissions and coolant toggles below follow the same rule
	 * with their own counters.
	 */
	private void setEngineSystemDetailVisible(){
		COUNT_PER++;
		if(COUNT_PER%2==0){
			//偶数 显示
			engineSystem_detail_layout.setVisibility(View.VISIBLE);
			performance_selector.setBackgroundResource(R.drawable.icon_select_a);
		}
		if(COUNT_PER%2==1){
			//奇数 隐藏
			engineSystem_detail_layout.setVisibility(View.GONE);
			performance_selector.setBackgroundResource(R.drawable.icon_select);
		}
	}
	private void setEngineEmissionsDetailVisible(){
		COUNT_EMISSIONS++;
		if(COUNT_EMISSIONS%2==0){
			//偶数
			engine_paiFang_detail_layout.setVisibility(View.VISIBLE);
			engineEmissions_selector.setBackgroundResource(R.drawable.icon_select_a);
		}
		if(COUNT_EMISSIONS%2==1){
			//奇数
			engine_paiFang_detail_layout.setVisibility(View.GONE);
			engineEmissions_selector.setBackgroundResource(R.drawable.icon_select);
		}
	}
	
	private void setEngineCoolDetailVisible(){
		COUNT_COOLANTEMP++;
		if(COUNT_COOLANTEMP%2==0){
			//偶数
			coolant_temperature_detail_layout.setVisibility(View.VISIBLE);
			coolanTtemperature_selector.setBackgroundResource(R.drawable.icon_select_a);
		}
		if(COUNT_COOLANTEMP%2==1){
			//奇数
			coolant_temperature_detail_layout.setVisibility(View.GONE);
			coolanTtemperature_selector.setBackgroundResource(R.drawable.icon_select);
		}
	}
	
	private void parseBundle(Bundle bundle){
		if(bundle!=null){
			// This return comes before setGoToBtnText, so the button keeps its layout text and
			// visibility.
			if(("0".equals(bundle.getString("keyposition"))||
					"1".equals(bundle.getString("keyposition")))&&
					"AS21".equals(bundle.getString("carType"))){
				/*
				 * AS21 钥匙档位为0或1时显示无数据
				 */
				performance_status.setText("--");
				engineEmissions_status.setText("--");
				coolanTtemperature_status.setText("--");
				performance_status.setTextColor(getResources().getColor(R.color.gray_text));
				engineEmissions_status.setTextColor(getResources().getColor(R.color.gray_text));
				coolanTtemperature_status.setTextColor(getResources().getColor(R.color.gray_text));
				return;
			}
			// Any value but "0", a missing key included, is shown as a fault.
			if("0".equals(bundle.getString("enginefault"))){
				//正常
				performance_status.setText("正常");
				//文字需要修改颜色
				performance_status.setTextColor(getResources().getColor(R.color.top_green_a));
			}else{
				//异常
				performance_status.setText("异常");
				//文字需要修改颜色, 修改为红色
				performance_status.setTextColor(getResources().getColor(R.color.red));
			}
			/*
	    	 * AS21 档位2时显示无数据
	    	 * 其他情况按排放状态处理
	    	 */
			if("2".equals(bundle.getString("keyposition"))&&"AS21".equals(bundle.getString("carType"))){
				engineEmissions_status.setText("--");
				//文字需要修改颜色
				engineEmissions_status.setTextColor(getResources().getColor(R.color.gray_text));
			}else{
				if("0".equals(bundle.getString("engineemission"))){
					//正常
					engineEmissions_status.setText("正常");
					//文字需要修改颜色
					engineEmissions_status.setTextColor(getResources().getColor(R.color.top_green_a));
				}else{
					//异常
					engineEmissions_status.setText("异常");
					//文字需要修改颜色,修改为红色
					engineEmissions_status.setTextColor(getResources().getColor(R.color.red));
				}
			}
			
			// Both coolant flags must be "0" for a normal result; if either is set or missing, the
			// button switches to repair mode.
			if("0".equals(bundle.getString("enginecoolanttempon"))&&
					"0".equals(bundle.getString("enginecoolanttempflash"))){
				//正常
				coolanTtemperature_status.setText("正常");
				//文字需要修改颜色
				coolanTtemperature_status.setTextColor(getResources().getColor(R.color.top_green_a));
				//goto 经销商
				GOTO_STATUS=GOTO_DEALER;
			}else{
				//异常
				coolanTtemperature_status.setText("异常");
				//文字需要修改颜色,修改为红色
				coolanTtemperature_status.setTextColor(getResources().getColor(R.color.red));
				//goto 宅即修
				GOTO_STATUS=GOTO_ZJX;
			}
		}
		// Also runs when the bundle is null, using whatever GOTO_STATUS already held.
		setGoToBtnText();
	}
	/**
	 * Dealer mode sets the text and then hides the button; repair mode only sets the text and
	 * leaves visibility as it already was.
	 */
	private void setGoToBtnText(){
		if(GOTO_STATUS==GOTO_DEALER){
			goto_HouseEpService.setText("去保养-经销商");
			//隐藏按钮
			goto_HouseEpService.setVisibility(View.GONE);
		}else if(GOTO_STATUS==GOTO_ZJX){
			goto_HouseEpService.setText("去修车-宅即修");
		}
	}
}
