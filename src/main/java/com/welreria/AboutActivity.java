/*
 * About screen with a back button, a title and two phone rows; each row dials its own fixed number
 * through PhoneCallUtil.
 */
package com.welreria;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welreria.util.PhoneCallUtil;

public class AboutActivity extends Activity implements android.view.View.OnClickListener
{
	
	private TextView backText,titleView;
	private LinearLayout phoneLayout ;
	private LinearLayout phoneLayout2;
	/**
	 * Static title set by the caller before launch. It is read once in init, so a later change
	 * does not update a screen that already exists.
	 */
	public static String title="";
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		init();
		// init must run first, because setListener attaches listeners to the views that init looks
		// up.
		setListener();
	}

	private void setListener()
	{
		backText.setOnClickListener(this);
		phoneLayout.setOnClickListener(this);
		phoneLayout2.setOnClickListener(this);
	}

	private void init()
	{
		titleView=(TextView) findViewById(R.id.about_show_title);
		backText=(TextView) findViewById(R.id.about_back);
		phoneLayout=(LinearLayout) findViewById(R.id.about_phone);
		phoneLayout2 = (LinearLayout) findViewById(R.id.about_phone2);
		titleView.setText(title);
	}

	@Override
	public void onClick(View v)
	{
		if(v == backText)
		{
			finish();
		}else if(v == phoneLayout)
		{
			PhoneCallUtil.call(this, "400-000-0001");
		}else if(v == phoneLayout2)
		{
			PhoneCallUtil.call(this, "400-000-0002");
		}
	}
}
