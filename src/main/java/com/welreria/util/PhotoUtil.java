/*
 * Finds a weather icon by drawable name, joining a prefix specific to the icon set with the code,
 * so "weather_icon_grey_" plus "05" looks up "weather_icon_grey_05". When no drawable has that
 * name, getIdentifier returns 0 and the set's no-data drawable is decoded instead.
 */
package com.welreria.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.welreria.R;

/**
 * 天气类型编码（00-37）对应的天气图标：首页、当天（白色）与未来几天（灰色）各一套，未知编码显示无数据图标
 */
public class PhotoUtil {

	public static Bitmap getHomePageWeatherType(Context context, String code) {
		return getWeatherIcon(context, "home_icon_weather_", code,
				R.drawable.home_img_weather_nodata);
	}

	public static Bitmap getWeatherType(Context context, String code) {
		return getWeatherIcon(context, "weather_icon_white_", code,
				R.drawable.weather_icon_white_nodata);
	}

	public static Bitmap getFutreuWeatherType(Context context, String code) {
		return getWeatherIcon(context, "weather_icon_grey_", code,
				R.drawable.weather_icon_grey_nodata);
	}

	private static Bitmap getWeatherIcon(Context context, String prefix,
			String code, int nodata) {
		// The lookup is by name, so adding a drawable with a matching name extends the mapping
		// without any code change.
		int id = context.getResources().getIdentifier(prefix + code,
				"drawable", context.getPackageName());
		return BitmapUtil.getBitmapDrawable(context.getResources(),
				id == 0 ? nodata : id);
	}
}
