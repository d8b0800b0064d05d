/*
 * Shows the city search results in `searchCitys` as rows, reusing row views through a `ViewHolder`
 * stored in each view's tag and writing each result's city name into the row.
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
import com.welreria.entity.CityObject;

import java.util.List;

public class CitySearchAdapter extends BaseAdapter {
	private LayoutInflater layoutInflater;
	/**
	 * Public, so callers can replace the results shown; a null list counts as zero rows.
	 */
	public List<CityObject> searchCitys;
	private Activity activity;
	private boolean refresh;

	public CitySearchAdapter(Activity activity,
			List<CityObject> searchCitys) {
		this.searchCitys = searchCitys;
		this.activity = activity;

		layoutInflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount() {
		return searchCitys == null ? 0 : searchCitys.size();
	}

	public Object getItem(int position) {
		return searchCitys.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		// A new row is inflated and its text views looked up once; later binds reuse them from the
		// tag.
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.down_search_list_row,
					null);
			holder = new ViewHolder();
			holder.OfflineMapCity = (TextView) convertView.findViewById(R.id.select_city_textview);
			holder.status = (TextView) convertView.findViewById(R.id.select_status_textview);
			holder.size = (TextView) convertView.findViewById(R.id.select_size_textview);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.OfflineMapCity.setText(searchCitys.get(position).getCity());
		
		return convertView;
	}

	class ViewHolder {
		public TextView OfflineMapCity;
		public TextView status;
		public TextView size;
	}

}
