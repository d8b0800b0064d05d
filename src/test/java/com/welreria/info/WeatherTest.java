/*
 * Checks WeatherActivity's saved city, city picker, current-location row, search and unknown-city
 * handling. servers() starts PlatformStub and WebServiceStub before each test and keeps a
 * preferences helper, through which tests seed the city code and read back what the activity
 * saves. Weather arrives later than the activity's setup, so untilText waits on a TextView's text
 * and the other waits poll fields or preferences.
 */
package com.welreria.info;

import static com.welreria.TestUtil.tap;
import static com.welreria.TestUtil.until;
import static org.junit.Assert.assertEquals;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.welreria.R;
import com.welreria.WeatherActivity;
import com.welreria.stubs.PlatformStub;
import com.welreria.stubs.WebServiceStub;
import com.welreria.util.SharedPreferencesUtil;

/** The weather screen: the saved city, the picker's rows, the current place, search and an unknown city. */
@RunWith(RobolectricTestRunner.class)
public class WeatherTest {
	private SharedPreferencesUtil sp;

	@Before
	public void servers() {
		PlatformStub.start();
		WebServiceStub.start();
		sp = new SharedPreferencesUtil(RuntimeEnvironment.getApplication());
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Repeats the check through TestUtil.until until the view at id holds exactly text.
	 */
	private static void untilText(final Activity a, final int id, final String text) throws Exception {
		until(new Callable<Boolean>() {
			public Boolean call() {
				return text.equals(text(a, id));
			}
		});
	}

	@Test
	public void savedCityThenMunicipalityRowThenCurrentPlace() throws Exception {
		// Both preferences are written before the activity is built, since it reads the saved city
		// while starting.
		sp.putValue("city_code", "310000");
		sp.putValue("weather_city", "上海市");
		final WeatherActivity weather = Robolectric.buildActivity(WeatherActivity.class).setup().get();
		untilText(weather, R.id.today_weather_desc_info, "多云");
		assertEquals("21~28°C", text(weather, R.id.today_weather_desc_power));
		assertEquals("洗车指数 : 较适宜", text(weather, R.id.weather_carName));

		tap(weather, R.id.weather_city);
		assertEquals(View.VISIBLE, weather.cityLayout.getVisibility());
		tap(weather, R.id.beijing_layout);
		untilText(weather, R.id.weather_current_city, "北京市");
		until(new Callable<Boolean>() {
			public Boolean call() {
				// Waits on both the picker closing and the saved code turning 110000, which need
				// not happen together with the title change.
				return weather.cityLayout.getVisibility() == View.GONE && "110000".equals(sp.getStringValue("city_code"));
			}
		});

		// the location fix names the current city, and its reverse geocoding gives the code the row asks for
		untilText(weather, R.id.current_city_textview, "上海市");
		until(new Callable<Boolean>() {
			public Boolean call() {
				return "310000".equals(sp.getStringValue("city_location_code"));
			}
		});
		// Tapping the current-place row switches the shown city back to the located one.
		tap(weather, R.id.current_layout);
		untilText(weather, R.id.weather_current_city, "上海市");
	}

	@Test
	public void searchedCityShowsItsWeatherAndAnUnknownCityTheRetry() throws Exception {
		WeatherActivity weather = Robolectric.buildActivity(WeatherActivity.class).setup().get();
		tap(weather, R.id.weather_city);
		((EditText) weather.findViewById(R.id.weather_city_search)).setText("gz");
		ListView found = (ListView) weather.findViewById(R.id.weather_search_list);
		assertEquals(View.VISIBLE, found.getVisibility());
		// "gz" matches exactly one city in the search list.
		assertEquals(1, found.getAdapter().getCount());
		View row = found.getAdapter().getView(0, null, found);
		assertEquals("广州市", ((TextView) row.findViewById(R.id.weather_search_city_list_name)).getText().toString());
		row.performClick();
		untilText(weather, R.id.today_weather_desc_info, "雷阵雨");
		// Picking a search result also saves its code.
		assertEquals("440100", sp.getStringValue("city_code"));

		// a code the city list does not hold
		sp.putValue("city_code", "330100");
		// A second activity is built because the saved code is read at startup; for 330100 the
		// error layout shows and the body is hidden while still taking its space (INVISIBLE rather
		// than GONE).
		final WeatherActivity unknown = Robolectric.buildActivity(WeatherActivity.class).setup().get();
		until(new Callable<Boolean>() {
			public Boolean call() {
				return unknown.weather_error_layout.getVisibility() == View.VISIBLE;
			}
		});
		assertEquals(View.INVISIBLE, unknown.weather_body.getVisibility());
	}
}
