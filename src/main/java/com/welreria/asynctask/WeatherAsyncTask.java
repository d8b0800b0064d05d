/*
 * Fetches weather for an area code and coordinates on a background thread, saves the raw response
 * to a file, parses it and fills in one of two screens. The constructor shows a progress dialog,
 * doInBackground sends the request, and onPostExecute runs on the UI thread to dismiss the dialog,
 * store and parse the text, then update either the home page summary (fourth parameter "1") or the
 * full weather screen. Three keyword matchers turn a description into an icon. The one used for
 * today's icon on the weather screen also sets the static colour-scheme code that the later colour
 * block reads, so it must be called first.
 */
package com.welreria.asynctask;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;

import com.welreria.HomePageActivity;
import com.welreria.R;
import com.welreria.WeatherActivity;
import com.welreria.entity.weather.WeatherInfo;
import com.welreria.util.ConstanceUtil;
import com.welreria.util.FileUtil;
import com.welreria.util.HttpRequstUtil;
import com.welreria.util.JsonUtil;
import com.welreria.util.WeekComputerUtil;
import com.welreria.widgets.CustomDialog;

import java.util.Date;

public class WeatherAsyncTask extends AsyncTask<String, Void, String> {
	/**
	 * Endpoint passed to HttpRequstUtil.request together with the parameters built from area code
	 * and coordinates.
	 */
	private static String url = "http://telematics.autonavi.com/ws/value_added/weather/info/";
	private Activity activity;
	/**
	 * Parser that turns the response text into a WeatherInfo in onPostExecute.
	 */
	private JsonUtil util;
	private String latitude;
	private String longitude;
	/**
	 * Target screen selector: 1 means the activity is a HomePageActivity, and any other value,
	 * including the default 0, means a WeatherActivity. Set only from the optional fourth execute
	 * argument.
	 */
	private int Tag = 0;
	/**
	 * Parsed result. It stays null when the response is null, empty or not parsed, which selects
	 * the placeholder path in onPostExecute.
	 */
	private WeatherInfo info;
	/**
	 * Progress dialog shown for the whole request. It is opened in the constructor and closed in
	 * onPostExecute.
	 */
	private CustomDialog dialog;
	/**
	 * Colour-scheme code shared by every instance because it is static: 1 yellow, 2 black, 3 blue,
	 * 4 purple, 0 none yet. Only getWeatherType writes it, so a description that matches no
	 * keyword keeps the code left by an earlier task.
	 */
	private static int type = 0;

	/**
	 * The dialog is shown at construction, so the task must be created on the UI thread. The
	 * activity passed in must be a HomePageActivity when the fourth argument will be "1", and a
	 * WeatherActivity otherwise, because onPostExecute casts it.
	 */
	public WeatherAsyncTask(Activity activity) {
		this.activity = activity;
		util = new JsonUtil();
		dialog = new CustomDialog(activity);
		dialog.show();
	}

	@Override
	protected String doInBackground(String... params) {
		// Callers must pass at least three values in the order area code, longitude, latitude.
		// Fewer values throw ArrayIndexOutOfBoundsException here.
		String adcode = params[0];
		// These locals shadow the longitude and latitude fields, so the fields are not set by this
		// method.
		String longitude = params[1];
		String latitude = params[2];
		// The optional fourth value is parsed as an int, so "1" selects the home page. A
		// non-numeric value throws NumberFormatException on the background thread.
		if (params.length >= 4) {
			Tag = Integer.parseInt(params[3]);
		}
		// Runs off the UI thread. The returned text, which onPostExecute treats as possibly null
		// or empty, becomes that method's argument.
		String content = HttpRequstUtil.request(url,
				HttpRequstUtil.setWeatherParameter(adcode, longitude, latitude));

		return content;
	}

	@SuppressLint("NewApi")
	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		// Dismisses only while the activity is alive, so the dialog is not dismissed against a
		// window that is already finishing. It is also closed before any result check, so it goes
		// away even when there is no data.
		if (dialog != null && activity!=null &&!activity.isFinishing()) {
			dialog.dismiss();
		}
		// The raw text is written to the file before parsing, so it is stored even if parsing
		// yields no WeatherInfo. A null or empty response skips both steps and leaves info null.
		if (result != null && !"".equals(result)) {
			writeFile(result);
			info = util.getWeatherInfo(result);
		}
		// Three outcomes follow: a parsed result with entries fills the screen, a parsed result
		// with an empty or null list changes nothing, and no result shows placeholders on the
		// weather screen only.
		if (info != null) {
			if (info.getList() != null && !info.getList().isEmpty()) {
				// Home page path: only today's entry at index 0 is used. The return skips the
				// colour scheme and the isOnes block, which exist only on WeatherActivity.
				if (Tag == 1) {
					((HomePageActivity)activity).city.setText(ConstanceUtil.currentCity);
					((HomePageActivity)activity).temp_advice.setText(new StringBuilder(String.valueOf(info.getList().get(0).getWind_power()))
							.append("°C").toString());
					((HomePageActivity)activity).weather_dot.setImageBitmap(getHomePageWeatherType(info.getList().get(0).getWeather_desc()));
					// Returning here means the home page never reaches the WeatherActivity casts
					// further down.
					return;
				} else {
					((WeatherActivity)activity).city.setText(ConstanceUtil.currentCity);
					// The description is checked for null only before setting the text.
					// getWeatherType already turns a null description into an empty string and
					// falls back to the clear icon.
					if (info.getList().get(0).getWeather_desc() != null) {
						((WeatherActivity)activity).todayDesc.setText(info.getList().get(0).getWeather_desc());
					}
					((WeatherActivity)activity).todayPower.setText(new StringBuilder(String.valueOf(info.getList().get(0).getWind_power()))
							.append("°").toString());
					((WeatherActivity)activity).todayWeatherType.setBackgroundDrawable(null);
					((WeatherActivity)activity).todayWeatherType.setImageBitmap(getWeatherType(info.getList().get(0).getWeather_desc()));
					((WeatherActivity)activity).todayCar.setText("洗车指数 : " + info.getCarName());
					((WeatherActivity)activity).todayPollute.setText("污染指数 : " + info.getPolluteName());
					((WeatherActivity)activity).todayCondite.setText("空调指数 : " + info.getConditName());
					((WeatherActivity)activity).todayDress.setText("穿衣指数 : " + info.getDressName());
					// The three forecast rows read indexes 1, 2 and 3, so the list needs at least
					// four entries. With exactly three entries, none of these rows is touched and
					// they keep their earlier content.
					if (info.getList().size() > 3) {
					/** 明天 */
					((WeatherActivity)activity).oneTypeImage.setBackgroundDrawable(null);
					((WeatherActivity)activity).oneTypeImage.setImageBitmap(getFutreuWeatherType(info.getList().get(1).getWeather_desc()));
					((WeatherActivity)activity).oneDesc.setText(info.getList().get(1).getWeather_desc());
					((WeatherActivity)activity).onePower.setText(new StringBuilder(String.valueOf(info.getList().get(1).getWind_power()))
							.append("°").toString());
					// Date.getDay gives 0 for Sunday through 6 for Saturday, so the offsets passed
					// to WeekComputerUtil run from 1 to 9. For example, a Friday gives 5, so the
					// rows receive 6, 7 and 8.
					Date date = new Date();
					((WeatherActivity)activity).oneWeek.setText(WeekComputerUtil.getWeek(date.getDay() + 1));
					/** 后天 */
					((WeatherActivity)activity).twoTypeImage.setBackgroundDrawable(null);
					((WeatherActivity)activity).twoTypeImage.setImageBitmap(getFutreuWeatherType(info.getList().get(2).getWeather_desc()));
					((WeatherActivity)activity).twoDesc.setText(info.getList().get(2).getWeather_desc());
					((WeatherActivity)activity).twoPower.setText(new StringBuilder(String.valueOf(info.getList().get(2).getWind_power()))
							.append("°").toString());
					((WeatherActivity)activity).twoWeek.setText(WeekComputerUtil.getWeek(date.getDay() + 2));
					/** 大后天 */
					((WeatherActivity)activity).threeTypeImage.setBackgroundDrawable(null);
					((WeatherActivity)activity).threeTypeImage.setImageBitmap(getFutreuWeatherType(info.getList().get(3).getWeather_desc()));
					((WeatherActivity)activity).threeDesc.setText(info.getList().get(3).getWeather_desc());
					((WeatherActivity)activity).threePower.setText(new StringBuilder(String.valueOf(info.getList().get(3).getWind_power()))
							.append("°").toString());
					((WeatherActivity)activity).threeWeek.setText(WeekComputerUtil.getWeek(date.getDay() + 3));
					}

					// Reads the code that the getWeatherType call for today's icon just stored.
					// Code 0, before any description has ever matched, sets no colours and leaves
					// the backgrounds as they were.
					if (type == 1) {
						((WeatherActivity)activity).weatherTop.setBackgroundColor(activity
								.getApplication()
								.getResources()
								.getColor(R.color.weather_yellow_depth));
						((WeatherActivity)activity).weatherIndex.setBackgroundColor(activity.getApplication().getResources().getColor(
								R.color.weather_yellow_best_light));
						((WeatherActivity)activity).toDay.setBackgroundColor(activity.getApplicationContext()
								.getResources()
								.getColor(R.color.weather_yellow_depth));
						((WeatherActivity)activity).todayPollute.setBackgroundColor(activity.getApplication().getResources().getColor(
								R.color.weather_yellow_light));
					} else if (type == 2) {
						((WeatherActivity)activity).weatherTop.setBackgroundColor(activity
								.getApplication()
								.getResources()
								.getColor(R.color.weather_black_depth));
						((WeatherActivity)activity).weatherIndex.setBackgroundColor(activity.getApplication().getResources().getColor(
								R.color.weather_black_best_light));
						((WeatherActivity)activity).toDay.setBackgroundColor(activity
								.getApplication()
								.getResources()
								.getColor(R.color.weather_black_depth));
						((WeatherActivity)activity).todayPollute.setBackgroundColor(activity.getApplication().getResources().getColor(
								R.color.weather_black_light));
					} else if (type == 3) {
						((WeatherActivity)activity).weatherTop.setBackgroundColor(activity.getApplication().getResources().getColor(
								R.color.weather_blue_depth));
						((WeatherActivity)activity).weatherIndex.setBackgroundColor(activity.getApplication().getResources().getColor(
								R.color.weather_blue_best_light));
						((WeatherActivity)activity).toDay.setBackgroundColor(activity.getApplication().getResources().getColor(
								R.color.weather_blue_depth));
						((WeatherActivity)activity).todayPollute.setBackgroundColor(activity.getApplication().getResources().getColor(
								R.color.weather_blue_light));
					} else if (type == 4) {
						((WeatherActivity)activity).weatherTop.setBackgroundColor(activity.getApplication().getResources().getColor(
								R.color.weather_purple_depth));
						((WeatherActivity)activity).weatherIndex.setBackgroundColor(activity.getApplication().getResources().getColor(
								R.color.weather_purple_best_light));
						((WeatherActivity)activity).toDay.setBackgroundColor(activity.getApplication().getResources().getColor(
								R.color.weather_purple_depth));
						((WeatherActivity)activity).todayPollute.setBackgroundColor(activity.getApplication().getResources().getColor(
								R.color.weather_purple_light));
					}

				}
			} else {
				// An empty or missing list returns without touching any view, so the weather
				// screen keeps its previous content and the isOnes block below is skipped.
				return;
			}
		} else {
			// Without parsed data the home page is left unchanged. The weather screen gets "---"
			// texts, no-data icons and the default colours instead.
			if (Tag == 1) {
				return;
			} else {
				((WeatherActivity)activity).city.setText(ConstanceUtil.currentCity);
				((WeatherActivity)activity).todayDesc.setText("---");
				((WeatherActivity)activity).todayPower.setText("---");
				((WeatherActivity)activity).todayWeatherType.setImageBitmap(null);
				((WeatherActivity)activity).todayWeatherType.setBackgroundDrawable(activity
						.getApplicationContext()
						.getResources()
						.getDrawable(R.drawable.weather_icon_whitenodata));
				((WeatherActivity)activity).todayCar.setText("洗车指数 : ---");
				((WeatherActivity)activity).todayPollute.setText("污染指数 : ---");
				((WeatherActivity)activity).todayCondite.setText("空调指数 : ---");
				((WeatherActivity)activity).todayDress.setText("穿衣指数 : ---");

				((WeatherActivity)activity).oneTypeImage.setImageBitmap(null);
				((WeatherActivity)activity).oneTypeImage.setBackgroundDrawable(activity
						.getApplicationContext()
						.getResources()
						.getDrawable(R.drawable.weather_icon_greynodata));
				((WeatherActivity)activity).oneDesc.setText("---");
				((WeatherActivity)activity).onePower.setText("---");
				// The weekday labels are still filled with the same getDay offsets as the data
				// path, so the rows show days even without data.
				Date date = new Date();
				((WeatherActivity)activity).oneWeek.setText(WeekComputerUtil.getWeek(date.getDay() + 1));

				((WeatherActivity)activity).twoTypeImage.setImageBitmap(null);
				((WeatherActivity)activity).twoTypeImage.setBackgroundDrawable(activity
						.getApplicationContext()
						.getResources()
						.getDrawable(R.drawable.weather_icon_greynodata));
				((WeatherActivity)activity).twoDesc.setText("---");
				((WeatherActivity)activity).twoPower.setText("---");
				((WeatherActivity)activity).twoWeek.setText(WeekComputerUtil.getWeek(date.getDay() + 2));

				((WeatherActivity)activity).threeTypeImage.setImageBitmap(null);
				((WeatherActivity)activity).threeTypeImage.setBackgroundDrawable(activity
						.getApplicationContext()
						.getResources()
						.getDrawable(R.drawable.weather_icon_greynodata));
				((WeatherActivity)activity).threeDesc.setText("---");
				((WeatherActivity)activity).threePower.setText("---");
				((WeatherActivity)activity).threeWeek.setText(WeekComputerUtil.getWeek(date.getDay() + 3));

				((WeatherActivity)activity).weatherTop
						.setBackgroundColor(activity
								.getApplication()
								.getResources()
								.getColor(
										R.color.weather_defualt_depth));
				((WeatherActivity)activity).weatherIndex
						.setBackgroundColor(activity
								.getApplication()
								.getResources()
								.getColor(
										R.color.weather_defualt_best_light));
				((WeatherActivity)activity).toDay.setBackgroundColor(activity
						.getApplication()
						.getResources()
						.getColor(R.color.weather_defualt_depth));
				((WeatherActivity)activity).todayPollute
						.setBackgroundColor(activity
								.getApplication()
								.getResources()
								.getColor(R.color.weather_defualt_light));
			}
		}
		// Reached only on the weather screen, after data or placeholders were shown. While the
		// static WeatherActivity.isOnes flag is true, it shows the detail layout and hides the
		// city layout, then clears the flag so this switch happens once.
		if(WeatherActivity.isOnes){
			((WeatherActivity)activity).weatherDetail.setVisibility(View.VISIBLE);
			((WeatherActivity)activity).cityLayout.setVisibility(View.GONE);
			// Clearing the static flag means later tasks leave the visibility of both layouts as
			// they are.
			WeatherActivity.isOnes = false;
		}
	}

	/** 获得首页天气对应类型的图片 */
	private Bitmap getHomePageWeatherType(String type) {
		// The parameter named type shadows the static colour-scheme field, so this method never
		// changes the colour scheme.
		Bitmap bit = null;
		// A null description becomes empty so contains can run. An empty string matches no keyword
		// and ends in the clear icon.
		if (type == null) {
			type = "";
		}
		// The first branch that matches wins, so a keyword is always tested before any shorter
		// keyword it contains: "强沙尘暴" before "沙尘暴", "大暴雨" before "暴雨", "雷阵雨" before "阵雨", and "浓雾"
		// or "轻雾" before "雾". A description with two keywords, such as one with both "阴" and "多云",
		// gets the icon of whichever comes first in this chain.
		if (type.contains("霜冻")) {
			bit = BitmapFactory.decodeResource(activity.getResources(),
					R.drawable.home_icon_frost);
		} else if (type.contains("强沙尘暴")) {
			bit = BitmapFactory.decodeResource(activity.getResources(),
					R.drawable.home_icon_heavysandsstorm);
		} else if (type.contains("沙尘暴")) {
			bit = BitmapFactory.decodeResource(activity.getResources(),
					R.drawable.home_icon_sandsstorm);
		} else if (type.contains("扬沙")) {
			bit = BitmapFactory.decodeResource(activity.getResources(),
					R.drawable.home_icon_sand);
		} else if (type.contains("烟")) {
			bit = BitmapFactory.decodeResource(activity.getResources(),
					R.drawable.home_icon_smoke);
		} else if (type.contains("浮尘")) {
			bit = BitmapFactory.decodeResource(activity.getResources(),
					R.drawable.home_icon_dust);
		} else if (type.contains("暴雪")) {
			bit = BitmapFactory.decodeResource(activity.getResources(),
					R.drawable.home_icon_snowstorm);
		} else if (type.contains("大雪")) {
			bit = BitmapFactory.decodeResource(activity.getResources(),
					R.drawable.home_icon_heavysnow);
		} else if (type.contains("中雪")) {
			bit = BitmapFactory.decodeResource(activity.getResources(),
					R.drawable.home_icon_moderatesnow);
		} else if (type.contains("阵雪")) {
			bit = BitmapFactory.decodeResource(activity.getResources(),
					R.drawable.home_icon_snowshowers);
		} else if (type.contains("小雪")) {
			bit = BitmapFactory.decodeResource(activity.getResources(),
					R.drawable.home_icon_lightsnow);
		} else if (type.contains("冰雹")) {
			bit = BitmapFactory.decodeResource(activity.getResources(),
					R.drawable.home_icon_hail);
		} else if (type.contains("雨夹雪")) {
			bit = BitmapFactory.decodeResource(activity.getResources(),
					R.drawable.home_icon_sleet);
		} else if (type.contains("冻雨")) {
			bit = BitmapFactory.decodeResource(activity.getResources(),
					R.drawable.home_icon_freezingrain);
		} else if (type.contains("大暴雨")) {
			bit = BitmapFactory.decodeResource(activity.getResources(),
					R.drawable.home_icon_heavyrainstorm);
		} else if (type.contains("暴雨")) {
			bit = BitmapFactory.decodeResource(activity.getResources(),
					R.drawable.home_icon_rainstorm);
		} else if (type.contains("雷阵雨")) {
			bit = BitmapFactory.decodeResource(activity.getResources(),
					R.drawable.home_icon_thunderyshower);
		} else if (type.contains("阵雨")) {
			bit = BitmapFactory.decodeResource(activity.getResources(),
					R.drawable.home_icon_showers);
		} else if (type.contains("大雨")) {
			bit = BitmapFactory.decodeResource(activity.getResources(),
					R.drawable.home_icon_heavyrain);
		} else if (type.contains("中雨")) {
			bit = BitmapFactory.decodeResource(activity.getResources(),
					R.drawable.home_icon_moderaterain);
		} else if (type.contains("霾")) {
			bit = BitmapFactory.decodeResource(activity.getResources(),
					R.drawable.home_icon_haze);
		} else if (type.contains("小雨")) {
			bit = BitmapFactory.decodeResource(activity.getResources(),
					R.drawable.home_icon_drizzle);
		} else if (type.contains("浓雾")) {
			bit = BitmapFactory.decodeResource(activity.getResources(),
					R.drawable.home_icon_heavyfog);
		} else if (type.contains("轻雾")) {
			bit = BitmapFactory.decodeResource(activity.getResources(),
					R.drawable.home_icon_lightfog);
		} else if (type.contains("雾")) {
			bit = BitmapFactory.decodeResource(activity.getResources(),
					R.drawable.home_icon_fog);
		} else if (type.contains("阴")) {
			bit = BitmapFactory.decodeResource(activity.getResources(),
					R.drawable.home_icon_overcast);
		} else if (type.contains("多云")) {
			bit = BitmapFactory.decodeResource(activity.getResources(),
					R.drawable.home_icon_cloudy);
		} else if (type.contains("晴")) {
			bit = BitmapFactory.decodeResource(activity.getResources(),
					R.drawable.home_icon_clear);
		} else {
			// Unmatched text gets the same clear icon as the last keyword branch.
			bit = BitmapFactory.decodeResource(activity.getResources(),
					R.drawable.home_icon_clear);
		}
		return bit;
	}

	/** 获得天气对应类型的图片，并记录对应的配色类型 */
	private Bitmap getWeatherType(String content) {
		// Applies the same keyword chain and order as the home page matcher, but picks white icons
		// and also records the colour-scheme code for the weather screen.
		Bitmap bit = null;
		// A null description is replaced with an empty string, which matches nothing, so the
		// result is the clear icon and the scheme code is left unchanged.
		if (content == null) {
			content = "";
		}
		if (content.contains("霜冻")) {
			// Frost, snow, sleet and hail descriptions select scheme 4, the purple colours.
			type = 4;
			bit = BitmapFactory.decodeResource(activity.getResources(),
					R.drawable.weather_icon_whitefrost);
		} else if (content.contains("强沙尘暴")) {
			// Sandstorm, sand, smoke, dust, haze and fog descriptions select scheme 2, the black
			// colours.
			type = 2;
			bit = BitmapFactory.decodeResource(activity.getResources(),
					R.drawable.weather_icon_whiteheavysandsstorm);
		} else if (content.contains("沙尘暴")) {
			type = 2;
			bit = BitmapFactory.decodeResource(activity.getResources(),
					R.drawable.weather_icon_whitesandsstorm);
		} else if (content.contains("扬沙")) {
			type = 2;
			bit = BitmapFactory.decodeResource(activity.getResources(),
					R.drawable.weather_icon_whitesand);
		} else if (content.contains("烟")) {
			type = 2;
			bit = BitmapFactory.decodeResource(activity.getResources(),
					R.drawable.weather_icon_whitesmoke);
		} else if (content.contains("浮尘")) {
			type = 2;
			bit = BitmapFactory.decodeResource(activity.getResources(),
					R.drawable.weather_icon_whitedust);
		} else if (content.contains("暴雪")) {
			type = 4;
			bit = BitmapFactory.decodeResource(activity.getResources(),
					R.drawable.weather_icon_whitesnowstorm);
		} else if (content.contains("大雪")) {
			type = 4;
			bit = BitmapFactory.decodeResource(activity.getResources(),
					R.drawable.weather_icon_whiteheavysnow);
		} else if (content.contains("中雪")) {
			type = 4;
			bit = BitmapFactory.decodeResource(activity.getResources(),
					R.drawable.weather_icon_whitemoderatesnow);
		} else if (content.contains("阵雪")) {
			type = 4;
			bit = BitmapFactory.decodeResource(activity.getResources(),
					R.drawable.weather_icon_whitesnowshowers);
		} else if (content.contains("小雪")) {
			type = 4;
			bit = BitmapFactory.decodeResource(activity.getResources(),
					R.drawable.weather_icon_whitelightsnow);
		} else if (content.contains("冰雹")) {
			type = 4;
			bit = BitmapFactory.decodeResource(activity.getResources(),
					R.drawable.weather_icon_whitehail);
		} else if (content.contains("雨夹雪")) {
			type = 4;
			bit = BitmapFactory.decodeResource(activity.getResources(),
					R.drawable.weather_icon_whitesleet);
		} else if (content.contains("冻雨")) {
			// Freezing rain, rainstorm, shower, rain and overcast descriptions select scheme 3,
			// the blue colours.
			type = 3;
			bit = BitmapFactory.decodeResource(activity.getResources(),
					R.drawable.weather_icon_whitefreezingrain);
		} else if (content.contains("大暴雨")) {
			type = 3;
			bit = BitmapFactory.decodeResource(activity.getResources(),
					R.drawable.weather_icon_whiteheavyrainstorm);
		} else if (content.contains("暴雨")) {
			type = 3;
			bit = BitmapFactory.decodeResource(activity.getResources(),
					R.drawable.weather_icon_whiterainstorm);
		} else if (content.contains("雷阵雨")) {
			type = 3;
			bit = BitmapFactory.decodeResource(activity.getResources(),
					R.drawable.weather_icon_whitethunderyshower);
		} else if (content.contains("阵雨")) {
			type = 3;
			bit = BitmapFactory.decodeResource(activity.getResources(),
					R.drawable.weather_icon_whiteshowers);
		} else if (content.contains("大雨")) {
			type = 3;
			bit = BitmapFactory.decodeResource(activity.getResources(),
					R.drawable.weather_icon_whiteheavyrain);
		} else if (content.contains("中雨")) {
			type = 3;
			bit = BitmapFactory.decodeResource(activity.getResources(),
					R.drawable.weather_icon_whitemoderaterain);
		} else if (content.contains("霾")) {
			type = 2;
			bit = BitmapFactory.decodeResource(activity.getResources(),
					R.drawable.weather_icon_whitehaze);
		} else if (content.contains("小雨")) {
			type =3;
			bit = BitmapFactory.decodeResource(activity.getResources(),
					R.drawable.weather_icon_whitedrizzle);
		} else if (content.contains("浓雾")) {
			type = 2;
			bit = BitmapFactory.decodeResource(activity.getResources(),
					R.drawable.weather_icon_whiteheavyfog);
		} else if (content.contains("轻雾")) {
			type = 2;
			bit = BitmapFactory.decodeResource(activity.getResources(),
					R.drawable.weather_icon_whitelightfog);
		} else if (content.contains("雾")) {
			type = 2;
			bit = BitmapFactory.decodeResource(activity.getResources(),
					R.drawable.weather_icon_whitefog);
		} else if (content.contains("阴")) {
			type = 3;
			bit = BitmapFactory.decodeResource(activity.getResources(),
					R.drawable.weather_icon_whiteovercast);
		} else if (content.contains("多云")) {
			// Cloudy and clear descriptions select scheme 1, the yellow colours.
			type = 1;
			bit = BitmapFactory.decodeResource(activity.getResources(),
					R.drawable.weather_icon_whitecloudy);
		} else if (content.contains("晴")) {
			type = 1;
			bit = BitmapFactory.decodeResource(activity.getResources(),
					R.drawable.weather_icon_whiteclear);
		} else {
			// No keyword matched, so type is not assigned and the colour block uses whatever code
			// the static field already holds.
			bit = BitmapFactory.decodeResource(activity.getResources(),
					R.drawable.weather_icon_whiteclear);
		}

		return bit;
	}

	/** 获得未来三天天气对应的类型的图片 */
	private Bitmap getFutreuWeatherType(String type) {
		// The parameter named type shadows the static colour-scheme field, so the forecast icons
		// never change the colour scheme.
		Bitmap bit = null;
		// Uses the same keyword order as the other two matchers, with grey icons. Unlike them, it
		// has no null-to-empty step before calling contains.
		if (type.contains("霜冻")) {
			bit = BitmapFactory.decodeResource(activity.getResources(),
					R.drawable.weather_icon_greyfrost);
		} else if (type.contains("强沙尘暴")) {
			bit = BitmapFactory.decodeResource(activity.getResources(),
					R.drawable.weather_icon_greyheavysandsstorm);
		} else if (type.contains("沙尘暴")) {
			bit = BitmapFactory.decodeResource(activity.getResources(),
					R.drawable.weather_icon_greysandsstorm);
		} else if (type.contains("扬沙")) {
			bit = BitmapFactory.decodeResource(activity.getResources(),
					R.drawable.weather_icon_greysand);
		} else if (type.contains("烟")) {
			bit = BitmapFactory.decodeResource(activity.getResources(),
					R.drawable.weather_icon_greysmoke);
		} else if (type.contains("浮尘")) {
			bit = BitmapFactory.decodeResource(activity.getResources(),
					R.drawable.weather_icon_greydust);
		} else if (type.contains("暴雪")) {
			bit = BitmapFactory.decodeResource(activity.getResources(),
					R.drawable.weather_icon_greysnowstorm);
		} else if (type.contains("大雪")) {
			bit = BitmapFactory.decodeResource(activity.getResources(),
					R.drawable.weather_icon_greyheavysnow);
		} else if (type.contains("中雪")) {
			bit = BitmapFactory.decodeResource(activity.getResources(),
					R.drawable.weather_icon_greymoderatesnow);
		} else if (type.contains("阵雪")) {
			bit = BitmapFactory.decodeResource(activity.getResources(),
					R.drawable.weather_icon_greysnowshowers);
		} else if (type.contains("小雪")) {
			bit = BitmapFactory.decodeResource(activity.getResources(),
					R.drawable.weather_icon_greylightsnow);
		} else if (type.contains("冰雹")) {
			bit = BitmapFactory.decodeResource(activity.getResources(),
					R.drawable.weather_icon_greyhail);
		} else if (type.contains("雨夹雪")) {
			bit = BitmapFactory.decodeResource(activity.getResources(),
					R.drawable.weather_icon_greysleet);
		} else if (type.contains("冻雨")) {
			bit = BitmapFactory.decodeResource(activity.getResources(),
					R.drawable.weather_icon_greyfreezingrain);
		} else if (type.contains("大暴雨")) {
			bit = BitmapFactory.decodeResource(activity.getResources(),
					R.drawable.weather_icon_greyheavyrainstorm);
		} else if (type.contains("暴雨")) {
			bit = BitmapFactory.decodeResource(activity.getResources(),
					R.drawable.weather_icon_greyrainstorm);
		} else if (type.contains("雷阵雨")) {
			bit = BitmapFactory.decodeResource(activity.getResources(),
					R.drawable.weather_icon_greythunderyshower);
		} else if (type.contains("阵雨")) {
			bit = BitmapFactory.decodeResource(activity.getResources(),
					R.drawable.weather_icon_greyshowers);
		} else if (type.contains("大雨")) {
			bit = BitmapFactory.decodeResource(activity.getResources(),
					R.drawable.weather_icon_greyheavyrain);
		} else if (type.contains("中雨")) {
			bit = BitmapFactory.decodeResource(activity.getResources(),
					R.drawable.weather_icon_greymoderaterain);
		} else if (type.contains("霾")) {
			bit = BitmapFactory.decodeResource(activity.getResources(),
					R.drawable.weather_icon_greyhaze);
		} else if (type.contains("小雨")) {
			bit = BitmapFactory.decodeResource(activity.getResources(),
					R.drawable.weather_icon_greydrizzle);
		} else if (type.contains("浓雾")) {
			bit = BitmapFactory.decodeResource(activity.getResources(),
					R.drawable.weather_icon_greyheavyfog);
		} else if (type.contains("轻雾")) {
			bit = BitmapFactory.decodeResource(activity.getResources(),
					R.drawable.weather_icon_greylightfog);
		} else if (type.contains("雾")) {
			bit = BitmapFactory.decodeResource(activity.getResources(),
					R.drawable.weather_icon_greyfog);
		} else if (type.contains("阴")) {
			bit = BitmapFactory.decodeResource(activity.getResources(),
					R.drawable.weather_icon_greyovercast);
		} else if (type.contains("多云")) {
			bit = BitmapFactory.decodeResource(activity.getResources(),
					R.drawable.weather_icon_greycloudy);
		} else if (type.contains("晴")) {
			bit = BitmapFactory.decodeResource(activity.getResources(),
					R.drawable.weather_icon_greyclear);
		} else {
			// Unmatched text gets the same grey clear icon as the last keyword branch.
			bit = BitmapFactory.decodeResource(activity.getResources(),
					R.drawable.weather_icon_greyclear);
		}
		return bit;
	}

	/**
	 * 将天气数据写入文件
	 */
	private void writeFile(String content) {
		// Called from onPostExecute, so the write runs on the UI thread before the response is
		// parsed.
		FileUtil.writeFileSdcardFile(activity,content, ConstanceUtil.WEATHER);
	}
}
