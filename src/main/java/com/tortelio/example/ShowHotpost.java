/*
 * Shows a bitmap full screen and lets the user close it or share it. The caller supplies the image
 * through the static fields before starting the activity. In onCreate, bitmap becomes the image
 * view's background, and this step is skipped when bitmap is null. path is the image file passed
 * to the share dialog.
 */
package com.tortelio.example;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.welreria.R;
import com.welreria.onekeyshare.OnekeyShare;
import com.welreria.util.Constants;

public class ShowHotpost extends Activity implements android.view.View.OnClickListener
{
	private TextView closeView,shareView;
	public static Bitmap bitmap;
	public static String path;
	
	@SuppressLint("NewApi")
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hotpost);
		View view=findViewById(R.id.show_hotpost_image);
		closeView=(TextView) findViewById(R.id.show_hotpost_close);
		shareView=(TextView) findViewById(R.id.show_hotpost_share);
		closeView.setOnClickListener(this);
		shareView.setOnClickListener(this);
		if(bitmap != null)
		{
			BitmapDrawable drawable=new BitmapDrawable(bitmap);
			view.setBackgroundDrawable(drawable);
		}
	}

	@Override
	public void onClick(View v)
	{
		if(v == closeView)
		{
			finish();
		}else if(v ==shareView)
		{
			showShareDialog();
		}
	}
	
	/**
	 * 显示分享对话框
	 */
	private void showShareDialog()
	{
		// Builds the share dialog from a fixed title, link and text plus the static image path. It
		// adds the current location only when one is known, then shows the dialog over this
		// activity.
		final OnekeyShare oks = new OnekeyShare();
		// 通知栏标题
		oks.setNotification(R.drawable.logo_36_36, "分享正在后台运行...");
		oks.setTitle("inkaNet");
		oks.setTitleUrl("http://share.example/app");
		oks.setImagePath(path);
		oks.setText("http://share.example/app");
		if(null != Constants.currentLocation)
		{
			oks.setLongitude((float) Constants.currentLocation.longitude);
			oks.setLatitude((float) Constants.currentLocation.latitude);
		}
		oks.setSilent(true);
		oks.show(this);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}
	
}
