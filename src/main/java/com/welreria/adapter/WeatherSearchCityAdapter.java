/*
 * Lists city search results. When a row is tapped, it looks the city name up in the hosting
 * WeatherActivity's province-by-province city table to find its adcode, then starts a weather
 * fetch for it. The adapter casts the activity to WeatherActivity and writes its search box, its
 * cityCode and its static isOnes flag directly.
 */
package com.welreria.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welreria.R;
import com.welreria.WeatherActivity;
import com.welreria.asynctask.WeatherCityAsync;
import com.welreria.entity.CityObject;

import java.util.List;

public class WeatherSearchCityAdapter extends BaseAdapter {
	private List<CityObject> list;
	private LayoutInflater inflater;
	private Activity activity;

	public WeatherSearchCityAdapter(Activity activity, List<CityObject> list) {
		this.activity = activity;
		this.list = list;
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports ID 0.
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated on each call rather than reusing convertView, and each bound row
		// gets its own click listener.
		View view = inflater.inflate(R.layout.weather_city_list_name, null);
		TextView cityName = (TextView) view.findViewById(R.id.weather_search_city_list_name);
		cityName.setText(list.get(position).getCity());

		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Matching is by name only. If no city in the table has this name, the click does
				// nothing.
				String city = list.get(position).getCity();
				int length = ((WeatherActivity) activity).info.getListCity().size();
				// stop at the first matching city across all provinces
				search: for (int i = 0; i < length; i++) {
					// This local list shadows the adapter's result list; the tapped name was
					// already read from the field above.
					List<CityObject> list = ((WeatherActivity) activity).info.getListCity().get(i);
					for (CityObject cityObject : list) {
						if (city.equals(cityObject.getCity())) {
							((WeatherActivity) activity).closeInput();
							WeatherActivity.isOnes = true;
							((WeatherActivity) activity).cityCode = cityObject.getAdcode();
							// Passes the adcode, then the city name, as the task's two parameters.
							// The search box is cleared only after the task has been started.
							new WeatherCityAsync(activity, true).execute(cityObject.getAdcode(), cityObject.getCity());
							((WeatherActivity) activity).citySearch.setText("");
							break search;
						}
					}
				}
			}
		});
		return view;
	}
}
