/*
 * Shows whether the hood and trunk are open and the outside temperature, read from string extras
 * of the starting intent, and lets each row expand its explanation. onCreate registers the
 * activity with WelreriaApplication so a logout or exit can finish it, binds the views, then fills
 * the status texts once; nothing refreshes them later. Each row's click toggles its detail layout
 * and swaps the arrow drawable on its selector.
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
 * 体检-更多：引擎盖、后备箱、车外温度，数据来自 ExamCarActivity 的 moreBundle。点击每行展开说明。
 */
public class ExamMoreActivity extends Activity implements View.OnClickListener {
	private Button back;
	private RelativeLayout hood, trunk, ambientTemperature;
	private TextView hood_selector, trunk_selector, ambientTemperature_selector;
	private LinearLayout hood_detail_layout, trunk_detail_layout, ambientTemperature_detail_layout;
	private TextView hood_status, trunk_status, ambientTemperature_status;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exam_more_layout);
		((WelreriaApplication) getApplication()).addActivity(this);
		back = (Button) findViewById(R.id.back);
		hood = (RelativeLayout) findViewById(R.id.hood);
		trunk = (RelativeLayout) findViewById(R.id.trunk);
		ambientTemperature = (RelativeLayout) findViewById(R.id.ambientTemperature);
		hood_selector = (TextView) findViewById(R.id.hood_selector);
		trunk_selector = (TextView) findViewById(R.id.trunk_selector);
		ambientTemperature_selector = (TextView) findViewById(R.id.ambientTemperature_selector);
		hood_detail_layout = (LinearLayout) findViewById(R.id.hood_detail_layout);
		trunk_detail_layout = (LinearLayout) findViewById(R.id.trunk_detail_layout);
		ambientTemperature_detail_layout = (LinearLayout) findViewById(R.id.ambientTemperature_detail_layout);
		hood_status = (TextView) findViewById(R.id.hood_status);
		trunk_status = (TextView) findViewById(R.id.trunk_status);
		ambientTemperature_status = (TextView) findViewById(R.id.ambientTemperature_status);
		back.setOnClickListener(this);
		hood.setOnClickListener(this);
		trunk.setOnClickListener(this);
		ambientTemperature.setOnClickListener(this);
		// Runs after every view is bound, because it writes into the status text views.
		parseBundle(getIntent().getExtras());
	}

	@Override
	public void onClick(View v) {
		if (v == back) {
			finish();
		} else if (v == hood) {
			toggleDetail(hood_detail_layout, hood_selector);
		} else if (v == trunk) {
			toggleDetail(trunk_detail_layout, trunk_selector);
		} else if (v == ambientTemperature) {
			toggleDetail(ambientTemperature_detail_layout, ambientTemperature_selector);
		}
	}

	// 展开或收起详情
	private void toggleDetail(LinearLayout detail, TextView selector) {
		// GONE or INVISIBLE both count as hidden, so the first tap always opens a row; the
		// selector shows icon_select_a while the row is open.
		boolean show = detail.getVisibility() != View.VISIBLE;
		detail.setVisibility(show ? View.VISIBLE : View.GONE);
		selector.setBackgroundResource(show ? R.drawable.icon_select_a : R.drawable.icon_select);
	}

	private void parseBundle(Bundle bundle) {
		// Without extras the status texts keep whatever the layout defines.
		if (bundle == null) {
			return;
		}
		// The hood is read from key yinqingai and the trunk from key trunk; a missing key yields
		// null and so a gray --.
		setOpenStatus(hood_status, bundle.getString("yinqingai"));
		setOpenStatus(trunk_status, bundle.getString("trunk"));
		// Example: carType AS21 with keyposition 1 shows a gray -- even when envirtemp is 25;
		// another car type with 25 shows a green 25℃; an empty temperature shows -- for every
		// type.
		String temp = bundle.getString("envirtemp");
		String key = bundle.getString("keyposition");
		// AS21 钥匙档位为0或1时车外温度无数据
		if (temp == null || "".equals(temp) || ("AS21".equals(bundle.getString("carType"))
				&& ("0".equals(key) || "1".equals(key)))) {
			ambientTemperature_status.setText("--");
			ambientTemperature_status.setTextColor(getResources().getColor(R.color.gray_text));
		} else {
			ambientTemperature_status.setText(temp + "℃");
			ambientTemperature_status.setTextColor(getResources().getColor(R.color.top_green_a));
		}
	}

	// "0" 关闭，其他值开启，无数据显示 "--"
	private void setOpenStatus(TextView status, String value) {
		// Only null and "0" are special, so an empty or unexpected value is shown as 开启 in red.
		if (value == null) {
			status.setText("--");
			status.setTextColor(getResources().getColor(R.color.gray_text));
		} else if ("0".equals(value)) {
			status.setText("关闭");
			status.setTextColor(getResources().getColor(R.color.top_green_a));
		} else {
			status.setText("开启");
			status.setTextColor(getResources().getColor(R.color.red));
		}
	}
}
