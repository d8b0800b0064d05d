/*
 * Lists the offline map cities whose download is complete. A tap expands a row's action bar, from
 * which the city can be deleted or, when flagged, downloaded again. Each row is drawn from the
 * select and update flags of an OfflineCity in the adapter's completeCitys. The listeners change
 * the same cities through OfflineMapActivity's own completeCitys, cityData, fixed city views and
 * citySqlite. Both removal and update call the activity's deleteButton, then the private delete to
 * reset the city's state, then take the city out of the activity's list. After each change the
 * helper resizes the activity's down_listview and the adapter is notified.
 */
package com.welreria.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welreria.OfflineMapActivity;
import com.welreria.R;
import com.welreria.entity.OfflineCity;
import com.welreria.util.ListViewHeightUtil;

import java.util.List;

public class DownCompleteAdapter extends BaseAdapter{
	/**
	 * getView reads this list by position, while the tap listener indexes the activity's
	 * completeCitys by the same position, so both must list the same cities in the same order for
	 * a toggle to reach the shown row.
	 */
	public List<OfflineCity>completeCitys;
	private OfflineMapActivity offlineMapActivity;
	private LayoutInflater layoutInflater;
	public DownCompleteAdapter(OfflineMapActivity offlineMapActivity, List<OfflineCity>completeCitys){
		this.completeCitys = completeCitys;
		this.offlineMapActivity = offlineMapActivity;
		this.layoutInflater = (LayoutInflater) offlineMapActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return completeCitys == null ? 0 : completeCitys.size();
	}

	@Override
	public Object getItem(int position) {
		return completeCitys.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.down_complete_list_row, null);
			holder = new ViewHolder();
			holder.OfflineMapCity = (TextView) convertView.findViewById(R.id.select_city_textview);
			holder.status = (TextView) convertView.findViewById(R.id.select_status_textview);
			holder.downStatus = (ImageView) convertView.findViewById(R.id.select_button);
			holder.layout = (LinearLayout) convertView.findViewById(R.id.layout);
			holder.update_textview = (TextView) convertView.findViewById(R.id.update_textview);
			holder.delete_textview = (TextView) convertView.findViewById(R.id.delete_textview);
			convertView.setTag(holder);
		}
		else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The action bar follows isSelect and is set on every bind, because a recycled row may
		// have been expanded for another city.
		if(completeCitys.get(position).isSelect()){
			holder.layout.setVisibility(View.VISIBLE);
		}else{
			holder.layout.setVisibility(View.GONE);
		}
		// Without a pending update the label is emptied and turned black, and its listener also
		// checks isUpdate, so a tap there does nothing.
		if (completeCitys.get(position).isUpdate()) {
			holder.update_textview.setTextColor(offlineMapActivity.getResources().getColor(R.color.blue_text));
			holder.update_textview.setText("更新");
		}else{
			holder.update_textview.setTextColor(offlineMapActivity.getResources().getColor(R.color.black_text));
			holder.update_textview.setText("");
		}
		holder.OfflineMapCity.setText(completeCitys.get(position).getName());
		holder.status.setText(completeCitys.get(position).getState());
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Flips isSelect on the activity's entry at this position: a collapsed row
				// expands, and the next tap collapses it.
				if (!completeCitys.get(position).isSelect()) {
					offlineMapActivity.completeCitys.get(position).setSelect(true);
				} else {
					offlineMapActivity.completeCitys.get(position).setSelect(false);
				}
				// ListViewHeightUtil runs on down_listview after every change to expansion or to
				// row count, always before notifyDataSetChanged.
				ListViewHeightUtil.setListViewHeight(offlineMapActivity.down_listview);
				notifyDataSetChanged();
			}
		});

		holder.delete_textview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// delete reads completeCitys.get(position), so it must run before the city leaves
				// the list. The removal then goes by that same object rather than by index.
				offlineMapActivity.deleteButton(completeCitys.get(position).getName());
				delete(position);
				offlineMapActivity.completeCitys.remove(completeCitys.get(position));
				ListViewHeightUtil.setListViewHeight(offlineMapActivity.down_listview);
				notifyDataSetChanged();
			}
		});
		
		// 更新离线地图
		holder.update_textview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (completeCitys.get(position).isUpdate()) {
					// The city is kept in a local so it can still be passed on after it leaves
					// completeCitys. Its update flag is cleared first, so it no longer offers the
					// update label.
					OfflineCity city = completeCitys.get(position);
					city.setUpdate(false);
					offlineMapActivity.deleteButton(city.getName());
					delete(position);
					offlineMapActivity.completeCitys.remove(city);
					// The removed city becomes the activity's current loading city and joins
					// loadingCitys; the downing panel is shown and downloadMap starts with it.
					offlineMapActivity.currentLoadingCity = city;
					offlineMapActivity.loadingCitys.add(city);
					offlineMapActivity.downing_layout.setVisibility(View.VISIBLE);
					offlineMapActivity.downloadMap(city);
					ListViewHeightUtil.setListViewHeight(offlineMapActivity.down_listview);
					notifyDataSetChanged();
				}
			}
		});
		return convertView;
	}

	class ViewHolder {
		public TextView OfflineMapCity;
		public TextView status;
		public ImageView downStatus;
		public LinearLayout layout;
		public TextView update_textview;
		public TextView delete_textview;
	}
	
	/**
	 * Clears the city's download traces: its state in cityData, the dedicated views and states of
	 * the four listed cities and the current city, its ratio and the citySqlite record.
	 */
	private void delete(int position){
		// The break ends only the inner group on its first name match while the outer loop goes
		// on, so the same name appearing in several groups is reset in each.
		for (int i = 0; i < offlineMapActivity.cityData.size(); i++) {
			for (int j = 0; j < offlineMapActivity.cityData.get(i).size(); j++) {
				if (offlineMapActivity.cityData.get(i).get(j).getName().equals(completeCitys.get(position).getName())) {
					offlineMapActivity.cityData.get(i).get(j).setState("");
					break;
				}
			}
		}
		// 北京
		if (completeCitys.get(position).getName().equals(OfflineMapActivity.BEIJING)) {
			offlineMapActivity.beijing_status_textview.setText("");
			offlineMapActivity.beijing_status_textview.setTextColor(offlineMapActivity.getResources().getColor(R.color.black_text));
			offlineMapActivity.beijing_size_textview.setTextColor(offlineMapActivity.getResources().getColor(R.color.black_text));
			offlineMapActivity.beijingCity.setState("");
		// 上海
		} else if (completeCitys.get(position).getName().equals(OfflineMapActivity.SHANGHAI)) {
			offlineMapActivity.shanghai_status_textview.setText("");
			offlineMapActivity.shanghai_status_textview.setTextColor(offlineMapActivity.getResources().getColor(R.color.black_text));
			offlineMapActivity.shanghai_size_textview.setTextColor(offlineMapActivity.getResources().getColor(R.color.black_text));
			offlineMapActivity.shanghaiCity.setState("");
		// 天津
		} else if (completeCitys.get(position).getName().equals(OfflineMapActivity.TIANJIN)) {
			offlineMapActivity.tianjin_status_textview.setText("");
			offlineMapActivity.tianjin_status_textview.setTextColor(offlineMapActivity.getResources().getColor(R.color.black_text));
			offlineMapActivity.tianjin_size_textview.setTextColor(offlineMapActivity.getResources().getColor(R.color.black_text));
			offlineMapActivity.tianjinCity.setState("");
		// 重庆
		} else if (completeCitys.get(position).getName().equals(OfflineMapActivity.CHONGQING)) {
			offlineMapActivity.chongqing_status_textview.setText("");
			offlineMapActivity.chongqing_status_textview.setTextColor(offlineMapActivity.getResources().getColor(R.color.black_text));
			offlineMapActivity.chongqing_size_textview.setTextColor(offlineMapActivity.getResources().getColor(R.color.black_text));
			offlineMapActivity.chongqingCity.setState("");
		}
		// This check is separate from the four-city chain, so a city that is both one of those and
		// the current city gets both sets of views reset.
		if (completeCitys.get(position).getName().equals(offlineMapActivity.currentName)) {
			offlineMapActivity.current_status_textview.setText("");
			offlineMapActivity.current_status_textview.setTextColor(offlineMapActivity.getResources().getColor(R.color.black_text));
			offlineMapActivity.current_size_textview.setTextColor(offlineMapActivity.getResources().getColor(R.color.black_text));
			offlineMapActivity.currentCity.setState("");
		}
		// The ratio goes back to "0", and citySqlite.update receives "0", an empty string and the
		// city name, the same reset values used for the ratio and state above.
		completeCitys.get(position).setRatio("0");
		offlineMapActivity.citySqlite.update("0", "", completeCitys.get(position).getName());
	}
}
