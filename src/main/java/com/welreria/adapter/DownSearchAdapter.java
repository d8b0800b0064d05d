/*
 * Shows the offline cities matched by a search, each row giving the city name and its download
 * state. The colour of the row's status and size views is picked by comparing the state with four
 * fixed strings: the first gives red, the second blue and the last two black. Rows are recycled
 * through a ViewHolder kept in the view tag.
 */
package com.welreria.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welreria.OfflineMapActivity;
import com.welreria.R;
import com.welreria.entity.OfflineCity;

import java.util.List;

public class DownSearchAdapter extends BaseAdapter {
	/**
	 * getCount returns 0 for a null list, so getView and getItem, which index it directly, are
	 * only reached when it holds rows.
	 */
	public List<OfflineCity> searchCitys;
	private OfflineMapActivity offlineMapActivity;
	private LayoutInflater layoutInflater;
	private boolean refresh;

	public DownSearchAdapter(OfflineMapActivity offlineMapActivity, List<OfflineCity> searchCitys) {
		this.searchCitys = searchCitys;
		this.offlineMapActivity = offlineMapActivity;
		this.layoutInflater = (LayoutInflater) offlineMapActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return searchCitys == null ? 0 : searchCitys.size();
	}

	@Override
	public Object getItem(int position) {
		return searchCitys.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so an id names a row slot, not a city.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		// The holder stored as the tag saves the three findViewById lookups when a recycled row
		// comes back.
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.down_search_list_row, null);
			holder = new ViewHolder();
			holder.OfflineMapCity = (TextView) convertView.findViewById(R.id.select_city_textview);
			holder.status = (TextView) convertView.findViewById(R.id.select_status_textview);
			holder.size = (TextView) convertView.findViewById(R.id.select_size_textview);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.OfflineMapCity.setText(searchCitys.get(position).getName());
		holder.status.setText(searchCitys.get(position).getState());
		
		if (refresh) {
			refresh = false;
			offlineMapActivity.cityExpandableAdapter.notifyDataSetChanged();
			offlineMapActivity.loadingAdapter.notifyDataSetChanged();
		}

		// String.valueOf turns a null state into "null", so these comparisons never throw. A state
		// matching none of the four leaves whatever colours the recycled row last had.
		if (String.valueOf(searchCitys.get(position).getState()).equals("已暂停")) {
			holder.size.setTextColor(offlineMapActivity.getResources().getColor(R.color.red_text));
			holder.status.setTextColor(offlineMapActivity.getResources().getColor(R.color.red_text));
		} else if (String.valueOf(searchCitys.get(position).getState()).equals("正在下载")) {
			holder.size.setTextColor(offlineMapActivity.getResources().getColor(R.color.blue_text));
			holder.status.setTextColor(offlineMapActivity.getResources().getColor(R.color.blue_text));
		} else if (String.valueOf(searchCitys.get(position).getState()).equals("等待下载")) {
			holder.size.setTextColor(offlineMapActivity.getResources().getColor(R.color.black_text));
			holder.status.setTextColor(offlineMapActivity.getResources().getColor(R.color.black_text));
		} else if (String.valueOf(searchCitys.get(position).getState()).equals("已下载")) {
			holder.size.setTextColor(offlineMapActivity.getResources().getColor(R.color.black_text));
			holder.status.setTextColor(offlineMapActivity.getResources().getColor(R.color.black_text));
		}

		return convertView;
	}

	class ViewHolder {
		public TextView OfflineMapCity;
		public TextView status;
		public TextView size;
	}
}
