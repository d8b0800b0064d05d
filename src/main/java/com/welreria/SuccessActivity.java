/*
 * Confirmation screen shown after a completed operation. The "TAG" extra picks the texts:
 * "SetPINActivity" selects the PIN-set title and message, and any other or missing value selects
 * the car-binding ones. The empty onBackPressed makes the back key do nothing, so the only way out
 * is the home button, which calls the application's finishButMain.
 */
package com.welreria;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.welreria.ErrorHandler.WelreriaApplication;

public class SuccessActivity extends Activity implements View.OnClickListener{
	/**返回主页的按钮**/
	private Button back_homepage;
	/**紧跟在成功后面的内容**/
	private TextView de_tv;
	/**标题栏**/
	private TextView title;
	private Bundle bundle;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_success);
		((WelreriaApplication)getApplication()).addActivity(this);
		initView();
		initListener();
	}
	// 屏蔽返回键
	@Override
	public void onBackPressed() {
		
	}
	private void initListener() {
		back_homepage.setOnClickListener(this);
	}
	private void initView() {
		back_homepage = (Button) findViewById(R.id.back_homepage_btn);
		title = (TextView) findViewById(R.id.success_title);
		de_tv = (TextView) findViewById(R.id.success_tv);
		Intent intent = getIntent();
		String tag = intent.getStringExtra("TAG");
		// This literal must equal SetPINActivity.TAG for the PIN texts to appear.
		if ("SetPINActivity".equals(tag)) {
			title.setText(getResources().getString(R.string.setpin_success_title));
			de_tv.setText(getResources().getString(R.string.setpin_success));
		} else {
			title.setText(getResources().getString(R.string.bindcar_success_title));
			de_tv.setText(getResources().getString(R.string.bindcar_success));
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_homepage_btn:
			((WelreriaApplication)getApplication()).finishButMain();
			break;
		}
	}
}
