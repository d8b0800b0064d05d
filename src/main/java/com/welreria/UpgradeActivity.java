/*
 * Shows an available upgrade: the installed version from VersionUtil.getVersion, plus the newer
 * version, message and download link read from VersionUtil's static fields. The install button
 * opens the link in a browser. The hardware back key returns to SettingActivity, while the
 * on-screen back button only finishes this screen.
 */
package com.welreria;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.welreria.ErrorHandler.WelreriaApplication;
import com.welreria.util.VersionUtil;

public class UpgradeActivity extends Activity implements View.OnClickListener {

	/** 有新版本更新内容 **/
	private TextView update_content_textview;
	/** 返回键 **/
	private Button back_update_button;
	/** 立即安装按钮 **/
	private Button update_button;
	/** 更新信息 **/
	private TextView update_message_textview;
	/** 当前的版本 **/
	private TextView current_version_textview;
	/** 其他的功能简介 **/
	private TextView other_update_function;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_upgrade);
		((WelreriaApplication) getApplication()).addActivity(this);
		init();
		setListeners();
		
	}

	/**
	 * 初始页面
	 */
	private void init() {
		update_content_textview = (TextView) findViewById(R.id.update_content_textview);
		back_update_button = (Button) findViewById(R.id.back_update_button);
		update_button = (Button) findViewById(R.id.update_button);
		update_message_textview = (TextView) findViewById(R.id.update_message_textview);
		current_version_textview = (TextView) findViewById(R.id.current_version_textview);
		other_update_function = (TextView) findViewById(R.id.other_update_function);
		// Underlines the text so it reads as a link.
		other_update_function.getPaint().setFlags(
				Paint.UNDERLINE_TEXT_FLAG);
		current_version_textview.setText("当前版本：inkaNet V"
				+ VersionUtil.getVersion(this));
		// The static fields are read once at creation; a null value is concatenated as the text
		// "null".
		update_content_textview.setText("已有新版本：inkaNet V"
				+ VersionUtil.serverVersion);
		update_message_textview.setText(VersionUtil.msg);
	}

	private void setListeners() {
		back_update_button.setOnClickListener(this);
		update_button.setOnClickListener(this);
		other_update_function.setOnClickListener(this);
	}
		@Override
		public boolean dispatchKeyEvent(KeyEvent event) {
			// Only the first press-down of the back key is handled; repeats and key-up events fall
			// through to the default dispatch.
			if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
					&& event.getAction() == KeyEvent.ACTION_DOWN
					&& event.getRepeatCount() == 0) {
					Intent intent = new Intent(UpgradeActivity.this,
							SettingActivity.class);
					// Moves an existing SettingActivity in the task to the front instead of
					// stacking a new one, then finishes this screen; returning true consumes the
					// key.
					intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					startActivity(intent);
					finish();
					return true;
			}
			return super.dispatchKeyEvent(event);
		}
	@Override
	public void onClick(View v) {
		if (v == back_update_button) {
			finish();
		} else if (v == update_button) {
			// With no link, the button does nothing.
			if (VersionUtil.link != null) {
				Intent intent = new Intent();
				intent.setAction("android.intent.action.VIEW");
				String url = VersionUtil.link;
				if (!url.startsWith("http://") && !url.startsWith("https://")) {
					url = "http://" + url;
				}
				Uri content_url = Uri.parse(url);
				intent.setData(content_url);
				startActivity(intent);
			}

		} else if (v == other_update_function) {
			// Opens a fixed web page through the system VIEW intent.
			Uri uri = Uri.parse("http://www.baidu.com");
			Intent it = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(it);
		}
	}

}
