/*
 * Help screen that shows one of two layouts by the value of ConstanceUtil.CAR_SERIES. The four
 * AP13/AP14 series get the layout with seven images; any other value, including null, gets the
 * layout with twelve. Both layouts are inflated and their views looked up, but only the displayed
 * one receives the version text and its images, which come from the shared BitmapCache. Every back
 * control simply finishes the activity.
 */
package com.welreria;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welreria.util.BitmapCache;
import com.welreria.util.ConstanceUtil;
import com.welreria.util.VersionUtil;

public class HelperActivity extends Activity {
	/** 返回按钮 */
	private TextView backText, ap13backText;
	/**
	 * Shared instance from BitmapCache.getInstance; getBitmap takes a drawable id and this
	 * activity as context.
	 */
	BitmapCache cache;
	private TextView current_version_tv, ap13current_version_tv;
	private ImageView help_image1, help_image2, help_image3, help_image4,
			help_image5, help_image6, help_image7, help_image8, help_image9,
			help_image10, help_image11, help_image12;
	private ImageView ap13_image1, ap13_image2, ap13_image3, ap13_image4,
			ap13_image5, ap13_image6, ap13_image7;
	/**
	 * Both layouts are inflated up front, so the findViewById calls below work on either tree
	 * whichever one is displayed.
	 */
	private View ap13View;
	private View otherView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		ap13View = layoutInflater.inflate(R.layout.activity_help_ap13, null);
		otherView = layoutInflater.inflate(R.layout.activity_helper, null);
		cache = BitmapCache.getInstance();

		// The null check has to come first, because calling equals on a null CAR_SERIES would
		// throw.
		if (ConstanceUtil.CAR_SERIES == null) {
			setContentView(otherView);
		} else if (ConstanceUtil.CAR_SERIES.equals("AP13_SGE")
				|| ConstanceUtil.CAR_SERIES.equals("AP13_NSE")
				|| ConstanceUtil.CAR_SERIES.equals("AP14_SGE")
				|| ConstanceUtil.CAR_SERIES.equals("AP14_NSE")) {
			setContentView(ap13View);
		} else {
			setContentView(otherView);
		}

		/** 获取当前版本号 */
		ap13current_version_tv = (TextView) ap13View
				.findViewById(R.id.ap13_current_version_tv);
		/** 获取帮助界面的图片并添加图片 */
		ap13_image1 = (ImageView) ap13View.findViewById(R.id.ap13_image1);
		ap13_image2 = (ImageView) ap13View.findViewById(R.id.ap13_image2);
		ap13_image3 = (ImageView) ap13View.findViewById(R.id.ap13_image3);
		ap13_image4 = (ImageView) ap13View.findViewById(R.id.ap13_image4);
		ap13_image5 = (ImageView) ap13View.findViewById(R.id.ap13_image5);
		ap13_image6 = (ImageView) ap13View.findViewById(R.id.ap13_image6);
		ap13_image7 = (ImageView) ap13View.findViewById(R.id.ap13_image7);

		backText = (TextView) otherView.findViewById(R.id.helper_back);
		// The same id is looked up in each layout and gives a separate TextView from each tree.
		ap13backText = (TextView) ap13View.findViewById(R.id.helper_back);
		/** 获取当前版本号 */
		current_version_tv = (TextView) otherView
				.findViewById(R.id.current_version_tv);
		/** 获取帮助界面的图片并添加图片 */
		help_image1 = (ImageView) otherView.findViewById(R.id.help_image1);
		help_image2 = (ImageView) otherView.findViewById(R.id.help_image2);
		help_image3 = (ImageView) otherView.findViewById(R.id.help_image3);
		help_image4 = (ImageView) otherView.findViewById(R.id.help_image4);
		help_image5 = (ImageView) otherView.findViewById(R.id.help_image5);
		help_image6 = (ImageView) otherView.findViewById(R.id.help_image6);
		help_image7 = (ImageView) otherView.findViewById(R.id.help_image7);
		help_image8 = (ImageView) otherView.findViewById(R.id.help_image8);
		help_image9 = (ImageView) otherView.findViewById(R.id.help_image9);
		help_image10 = (ImageView) otherView.findViewById(R.id.help_image10);
		help_image11 = (ImageView) otherView.findViewById(R.id.help_image11);
		help_image12 = (ImageView) otherView.findViewById(R.id.help_image12);

		// The branches repeat the layout choice above, so the images always go into the layout
		// that was set as content; null falls back to the same images as an unrecognised series.
		if (ConstanceUtil.CAR_SERIES == null) { // 当车型无法获取时，默认显示其他车型的帮助图片
			// The label is a fixed prefix followed by the string from VersionUtil.getVersion.
			current_version_tv.setText("当前版本: " + VersionUtil.getVersion(this));
			help_image1.setImageBitmap(cache.getBitmap(R.drawable.other1, this));
			help_image2.setImageBitmap(cache.getBitmap(R.drawable.other2, this));
			help_image3.setImageBitmap(cache.getBitmap(R.drawable.other3, this));
			help_image4.setImageBitmap(cache.getBitmap(R.drawable.other4, this));
			help_image5.setImageBitmap(cache.getBitmap(R.drawable.other5, this));
			help_image6.setImageBitmap(cache.getBitmap(R.drawable.other6, this));
			help_image7.setImageBitmap(cache.getBitmap(R.drawable.other7, this));
			help_image8.setImageBitmap(cache.getBitmap(R.drawable.other8, this));
			help_image9.setImageBitmap(cache.getBitmap(R.drawable.other9, this));
			help_image10
					.setImageBitmap(cache.getBitmap(R.drawable.other10, this));
			help_image11
					.setImageBitmap(cache.getBitmap(R.drawable.other11, this));
			help_image12
					.setImageBitmap(cache.getBitmap(R.drawable.other12, this));

		} else if (ConstanceUtil.CAR_SERIES.equals("AP13_SGE")
				|| ConstanceUtil.CAR_SERIES.equals("AP13_NSE")
				|| ConstanceUtil.CAR_SERIES.equals("AP14_SGE")
				|| ConstanceUtil.CAR_SERIES.equals("AP14_NSE")) {
			/** ------------显示AP13的帮助图片------------ */
			ap13current_version_tv.setText("当前版本: "
					+ VersionUtil.getVersion(this));
			// The seven ap images fill the seven AP13 image views in order.
			ap13_image1.setImageBitmap(cache.getBitmap(R.drawable.ap1, this));
			ap13_image2.setImageBitmap(cache.getBitmap(R.drawable.ap2, this));
			ap13_image3.setImageBitmap(cache.getBitmap(R.drawable.ap3, this));
			ap13_image4.setImageBitmap(cache.getBitmap(R.drawable.ap4, this));
			ap13_image5.setImageBitmap(cache.getBitmap(R.drawable.ap5, this));
			ap13_image6.setImageBitmap(cache.getBitmap(R.drawable.ap6, this));
			ap13_image7.setImageBitmap(cache.getBitmap(R.drawable.ap7, this));

		} else {
			/** ------------显示其他车型的帮助图片------------ */
			current_version_tv.setText("当前版本: " + VersionUtil.getVersion(this));
			help_image1.setImageBitmap(cache.getBitmap(R.drawable.other1, this));
			help_image2.setImageBitmap(cache.getBitmap(R.drawable.other2, this));
			help_image3.setImageBitmap(cache.getBitmap(R.drawable.other3, this));
			help_image4.setImageBitmap(cache.getBitmap(R.drawable.other4, this));
			help_image5.setImageBitmap(cache.getBitmap(R.drawable.other5, this));
			help_image6.setImageBitmap(cache.getBitmap(R.drawable.other6, this));
			help_image7.setImageBitmap(cache.getBitmap(R.drawable.other7, this));
			help_image8.setImageBitmap(cache.getBitmap(R.drawable.other8, this));
			help_image9.setImageBitmap(cache.getBitmap(R.drawable.other9, this));
			help_image10
					.setImageBitmap(cache.getBitmap(R.drawable.other10, this));
			help_image11
					.setImageBitmap(cache.getBitmap(R.drawable.other11, this));
			help_image12
					.setImageBitmap(cache.getBitmap(R.drawable.other12, this));
		}

		/** 返回按钮 */
		backText.setOnClickListener(new View.OnClickListener() {
			// Listeners go on both back buttons whatever layout is shown; only the one in the
			// displayed layout can be pressed.
			public void onClick(View arg0) {
				finish();
			}
		});

		/** AP13布局的返回按钮 */
		ap13backText.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				finish();
			}
		});
	}

	/**
	 * The public method with a single View parameter has the signature Android needs for a method
	 * named in a layout's onClick attribute; it closes the screen.
	 */
	public void startbutton(View v) {
		finish();
	}

}
