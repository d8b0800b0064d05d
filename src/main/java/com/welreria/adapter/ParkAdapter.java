/*
 * Shows parking results, each with a 1-based number, name, address and a distance in metres or
 * kilometres, and recycles row views through a ViewHolder tag. Tapping a row switches the host
 * MapActivity from its other pages to the detail page. It also highlights the matching map marker,
 * centres the camera on the park, and starts share-link and favourite-check tasks for it.
 */
package com.welreria.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.welreria.MapActivity;
import com.welreria.R;
import com.welreria.asynctask.ConverseShareUrlAysncTask;
import com.welreria.asynctask.FavoritePoiCheckAsyncTask;
import com.welreria.entity.park.ParkCompleteInfo;
import com.welreria.util.RoundUtil;

import java.util.List;

public class ParkAdapter extends BaseAdapter{
	
	private MapActivity activity;
	private int order;
	private LayoutInflater layoutInflater;
	/**
	 * Public and possibly null; getCount treats null as empty, but getItem and getView index it
	 * directly.
	 */
	public List<ParkCompleteInfo> items;
	
	public ParkAdapter(MapActivity activity, List<ParkCompleteInfo> list, int order){
		super();
		this.items = list;
		this.activity = activity;
		this.order = order;
		this.layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.poi_list_row, null);
			holder = new ViewHolder();
			holder.number = (TextView) convertView
					.findViewById(R.id.number_textview);
			holder.name = (TextView) convertView
					.findViewById(R.id.name_textview);
			holder.address = (TextView) convertView
					.findViewById(R.id.address_textview);
			holder.distance = (TextView) convertView
					.findViewById(R.id.distance_textview);
			holder.toHere = (LinearLayout) convertView
					.findViewById(R.id.to_here_layout);
			holder.fromHere = (LinearLayout) convertView
					.findViewById(R.id.from_here_layout);
			holder.detail_layout = (RelativeLayout) convertView
					.findViewById(R.id.detail_layout);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Numbers start at 1, so position 0 shows "1.".
		holder.number.setText(String.valueOf(position + 1) + ".");
		holder.name.setText(items.get(position).getName());
		holder.address.setText(items.get(position).getAddress());
		// The distance arrives as a string and is parsed here, so a non-numeric value throws
		// NumberFormatException. Above 1000 it goes to RoundUtil in kilometres with one digit
		// requested; for example, 2345 is passed as 2.345. At 1000 or below it is shown in whole
		// metres with the fraction cut off, so 850.7 shows "850米".
		double dis = Double.valueOf(items.get(position).getDistance());
		if (dis > 1000) {
			holder.distance.setText(String.valueOf(RoundUtil.round(dis / 1000, 1)) + "千米");
		} else {
			holder.distance.setText(String.valueOf(Double.valueOf(items.get(position).getDistance()).intValue()) + "米");
		}

		convertView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				activity.add_favorite_textview.setText("添加收藏");
				//清除上一次点击条目的标签文字。
				activity.detail_mark.setText("");
				activity.discountImage.setVisibility(View.GONE);
				activity.detailPhoneLayout.setVisibility(View.GONE);
				activity.map_home_layout.setVisibility(View.GONE);
				activity.mapView.setVisibility(View.GONE);
				activity.search_page_layout.setVisibility(View.GONE);
				activity.list_page_layout.setVisibility(View.GONE);
				activity.near_page_layout.setVisibility(View.GONE);
				activity.detail_page_layout.setVisibility(View.VISIBLE);
				activity.mapModelToDetail = false;
				// listModelToDetail is set and mapModelToDetail cleared, so after a list tap only
				// the list flag reads true.
				activity.listModelToDetail = true;
				activity.selectPark = items.get(position);
				// Markers are held in reverse list order: marker k is labelled size - k, and the
				// tapped row's marker is the one where k = size - 1 - position. With 5 markers and
				// position 0, k = 4 gets label 1 and the highlighted icon, matching the row's
				// "1.". Every marker's icon is rebuilt from a new Button on each tap.
				for(int k = 0;k < activity.markers.size(); k++){
					Button button=new Button(activity);
					button.setTextColor(activity.getResources().getColor(R.color.white));
					button.setText(String.valueOf(activity.markers.size() - k));
					button.setPadding(0, 0, 25, 30);
					button.setTextSize(10);
					if(position != activity.markers.size() - k -1){
						button.setBackgroundResource(R.drawable.icon_dot);
					}else{
						button.setBackgroundResource(R.drawable.icon_dot_a);
					}
					BitmapDescriptor bd= BitmapDescriptorFactory.fromView(button);
					activity.markers.get(k).setIcon(bd);

				}
				// The coordinates are stored as strings and parsed here, and the camera then moves
				// to them at zoom 12 with no tilt or rotation.
				LatLng firstPoint = new LatLng(
						Double.valueOf(items.get(position).getLatitude()),
						Double.valueOf(items.get(position).getLongitude()));
				activity.changeCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(firstPoint,
								12,0,0)), null);
				activity.poiNameTextView.setText(items.get(position).getName());
				activity.poiAddressTextView.setText(items.get(position).getAddress());
				activity.setParkDetailValue(items.get(position));
				// The share task receives longitude then latitude, while the favourite check
				// receives latitude then longitude after the name and address. Keep these orders
				// when changing either task.
				new ConverseShareUrlAysncTask(activity).execute(items.get(position).getLongitude(), items.get(position).getLatitude(), "");
				new FavoritePoiCheckAsyncTask(activity).execute(items.get(position).getName(),
						items.get(position).getAddress(),
						items.get(position).getLatitude(),
						items.get(position).getLongitude());
			}
			
		});
		return convertView;	
	}
	
	/**
	 * Caches the views looked up when a row is first inflated, so recycled rows skip the
	 * findViewById calls.
	 */
	class ViewHolder{
		public TextView number, name, address, distance;
		public LinearLayout toHere;
		public LinearLayout fromHere;
		public TextView detailTitle;
		public RelativeLayout detail_layout;
	}
}
