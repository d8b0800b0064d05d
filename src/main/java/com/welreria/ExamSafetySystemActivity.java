/*
 * Shows the airbag and electronic parking brake lamps and the key position, read from string
 * extras of the starting intent, and lets each row expand its explanation. onCreate registers the
 * activity with WelreriaApplication, binds the views and fills the statuses once. The key text
 * depends on the car type, and for AS21 in the two lowest key positions the lamp states are not
 * shown at all.
 */
package com.welreria;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welreria.ErrorHandler.WelreriaApplication;

/**
 * 体检-安全系统：安全气囊、电子驻车制动、钥匙档位，数据来自 ExamCarActivity 的 safeBundle。点击每行展开说明。
 */
public class ExamSafetySystemActivity extends Activity implements View.OnClickListener {
	private Button back;
	private RelativeLayout airBags, brakingSystems, keyPosition;
	private TextView airBags_selector, brakingSystems_selector, keyPosition_selector;
	private LinearLayout airBags_detail_layout, brakingSystems_detail_layout, keyPosition_detail_layout;
	private TextView airbags_status, brakingSystems_status, keyPosition_status;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exam_safetysystem_layout);
		((WelreriaApplication) getApplication()).addActivity(this);
		back = (Button) findViewById(R.id.back);
		airBags = (RelativeLayout) findViewById(R.id.airBags);
		brakingSystems = (RelativeLayout) findViewById(R.id.brakingSystems);
		keyPosition = (RelativeLayout) findViewById(R.id.keyPosition);
		airBags_selector = (TextView) findViewById(R.id.airBags_selector);
		brakingSystems_selector = (TextView) findViewById(R.id.brakingSystems_selector);
		keyPosition_selector = (TextView) findViewById(R.id.keyPosition_selector);
		airBags_detail_layout = (LinearLayout) findViewById(R.id.airBags_detail_layout);
		brakingSystems_detail_layout = (LinearLayout) findViewById(R.id.brakingSystems_detail_layout);
		keyPosition_detail_layout = (LinearLayout) findViewById(R.id.keyPosition_detail_layout);
		airbags_status = (TextView) findViewById(R.id.airbags_status);
		brakingSystems_status = (TextView) findViewById(R.id.brakingSystems_status);
		keyPosition_status = (TextView) findViewById(R.id.keyPosition_status);
		back.setOnClickListener(this);
		airBags.setOnClickListener(this);
		brakingSystems.setOnClickListener(this);
		keyPosition.setOnClickListener(this);
		// Runs after every view is bound, because it writes into the status text views.
		parseBundle(getIntent().getExtras());
	}

	@Override
	public void onClick(View v) {
		if (v == back) {
			finish();
		} else if (v == airBags) {
			toggleDetail(airBags_detail_layout, airBags_selector);
		} else if (v == brakingSystems) {
			toggleDetail(brakingSystems_detail_layout, brakingSystems_selector);
		} else if (v == keyPosition) {
			toggleDetail(keyPosition_detail_layout, keyPosition_selector);
		}
	}

	// 展开或收起详情
	private void toggleDetail(LinearLayout detail, TextView selector) {
		// Hidden means anything but VISIBLE, so the first tap always opens a row, and the selector
		// background marks which rows are open.
		boolean show = detail.getVisibility() != View.VISIBLE;
		detail.setVisibility(show ? View.VISIBLE : View.GONE);
		selector.setBackgroundResource(show ? R.drawable.icon_select_a : R.drawable.icon_select);
	}

	private void parseBundle(Bundle bundle) {
		// Without extras every status keeps the layout's text.
		if (bundle == null) {
			return;
		}
		String key = bundle.getString("keyposition");
		boolean as21 = "AS21".equals(bundle.getString("carType"));
		keyPosition_status.setText(keyText(key, as21));
		// The key text is always green, even when it is --.
		keyPosition_status.setTextColor(getResources().getColor(R.color.top_green_a));
		// AS21 钥匙档位为0或1时指示灯无数据
		if (as21 && ("0".equals(key) || "1".equals(key))) {
			// The key position is still shown above; both lamps show a gray -- and the airbag and
			// EPBFaultLampOn keys are not read.
			setStatus(airbags_status, null);
			setStatus(brakingSystems_status, null);
			return;
		}
		setStatus(airbags_status, bundle.getString("airbag"));
		setStatus(brakingSystems_status, bundle.getString("EPBFaultLampOn"));
	}

	private String keyText(String key, boolean as21) {
		if (key == null) {
			return "--";
		}
		// AS21 maps the single digits 0 to 3 onto the four names, e.g. "2" gives ON档; "12" is
		// found by indexOf but rejected by the length check, giving --.
		if (as21) {
			String[] names = { "OFF档", "ACC档", "ON档", "启动档" };
			int i = "0123".indexOf(key);
			return key.length() == 1 && i >= 0 ? names[i] : "--";
		}
		// Other types know only OFF and ON: "0" is OFF档 and any other value, "3" included, is ON档.
		return "0".equals(key) ? "OFF档" : "ON档";
	}

	// "0" 正常，其他值异常，无数据显示 "--"
	private void setStatus(TextView status, String value) {
		// Only null and "0" are special, so an empty or unexpected value counts as 异常 in red.
		if (value == null) {
			status.setText("--");
			status.setTextColor(getResources().getColor(R.color.gray_text));
		} else if ("0".equals(value)) {
			status.setText("正常");
			status.setTextColor(getResources().getColor(R.color.top_green_a));
		} else {
			status.setText("异常");
			status.setTextColor(getResources().getColor(R.color.red));
		}
	}
}
