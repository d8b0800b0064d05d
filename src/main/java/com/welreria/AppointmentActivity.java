/*
 * Appointment screen with a back button and a call row: the row dials a fixed number through
 * PhoneCallUtil, and back closes the screen.
 */
package com.welreria;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welreria.util.PhoneCallUtil;

public class AppointmentActivity extends Activity implements android.view.View.OnClickListener
{

	private TextView backText;
	
	private LinearLayout callButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.appointment_drive);
		init();
	}

	/**
	 * 初始化
	 */
	private void init()
	{
		backText=(TextView) findViewById(R.id.appointment_back);
		// Listeners are attached here right after the views are found, so this screen needs no
		// separate setListener step.
		callButton=(LinearLayout)findViewById(R.id.layout_call);
		
		backText.setOnClickListener(this);
		callButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		if(v == backText)
		{
			finish();
		}else if(v == callButton)
		{
			PhoneCallUtil.call(this, "4000000003");
		}
	}

}
