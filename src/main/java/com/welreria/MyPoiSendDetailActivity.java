/*
 * Shows one sent POI record from four string extras (name, address, time and source), copied into
 * text views in onCreate. Only the back button, which finishes the activity, has an action in
 * onClick.
 */
package com.welreria;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.welreria.telematics.adapter.entity.mp.PoiSend;

public class MyPoiSendDetailActivity extends Activity implements
		View.OnClickListener {
	private Button back_send_from_detail_button, send_again_button;
	private TextView detail_name_textview, detail_address_textview,
			detail_time_textview, detail_source_textview,delete_detail_button;
	/** 当前点 **/
	private PoiSend poi;
	private String name, address, time, source;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_poi_send_detail);
		findViews();
		setListeners();
		// getExtras returns null when the starting Intent has no extras, so callers must supply
		// the bundle; a missing key gives null, which setText shows as empty text.
		Bundle bd = getIntent().getExtras();
		name = bd.getString("name");
		address = bd.getString("address");
		time = bd.getString("time");
		source = bd.getString("source");
		detail_name_textview.setText(name);
		detail_address_textview.setText(address);
		detail_time_textview.setText(time);
		detail_source_textview.setText(source);
	}

	private void findViews() {
		back_send_from_detail_button = (Button) findViewById(R.id.back_send_from_detail_button);
		send_again_button = (Button) findViewById(R.id.send_again_button);
		delete_detail_button = (TextView) findViewById(R.id.delete_detail_button);
		detail_name_textview = (TextView) findViewById(R.id.detail_name_textview);
		detail_address_textview = (TextView) findViewById(R.id.detail_address_textview);
		detail_time_textview = (TextView) findViewById(R.id.detail_time_textview);
		detail_source_textview = (TextView) findViewById(R.id.detail_source_textview);
	}

	/**
	 * Only the back and resend buttons get this listener; the delete text view is found but not
	 * wired.
	 */
	private void setListeners() {
		back_send_from_detail_button.setOnClickListener(this);
		send_again_button.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v == back_send_from_detail_button) {
			finish();
		} 
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

}
