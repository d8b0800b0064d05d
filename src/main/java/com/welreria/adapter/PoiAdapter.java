/*
 * Shows POI search results in a list tied to MapActivity, numbering rows from 1 and giving each a
 * distance in metres or kilometres. Tapping a row works directly on the activity's public fields.
 * It hides the other pages and shows the detail page, then highlights the matching numbered map
 * marker. It then moves the camera to the POI and passes the item to setDetailValue. The
 * activity's views and marker list must therefore exist before any row is clicked.
 */
package com.welreria.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.welreria.MapActivity;
import com.welreria.R;
import com.welreria.entity.poi.PoiSearchItem;
import com.welreria.util.RoundUtil;

import java.util.List;

/**
 * poi adapter
 * 
 */
public class PoiAdapter extends BaseAdapter {
	private int order;
	private LayoutInflater layoutInflater;
	/**
	 * Public, so the activity can read or replace the results. getCount treats null as empty, but
	 * getItem and getView index into the list directly.
	 */
	public List<PoiSearchItem> poiItems;
	private MapActivity activity;

	public PoiAdapter(MapActivity activity, List<PoiSearchItem> poiItems, int order) {
		this.poiItems = poiItems;
		this.activity = activity;
		this.order = order;
		layoutInflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return poiItems == null ? 0 : poiItems.size();
	}

	@Override
	public Object getItem(int position) {
		return poiItems.get(position);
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
			holder.number = (TextView) convertView.findViewById(R.id.number_textview);
			holder.name = (TextView) convertView.findViewById(R.id.name_textview);
			holder.address = (TextView) convertView.findViewById(R.id.address_textview);
			holder.distance = (TextView) convertView.findViewById(R.id.distance_textview);
			holder.toHere = (LinearLayout) convertView.findViewById(R.id.to_here_layout);
			holder.fromHere = (LinearLayout) convertView.findViewById(R.id.from_here_layout);
			holder.detail_layout = (RelativeLayout) convertView.findViewById(R.id.detail_layout);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// Row numbers are one-based, matching the marker labels that the click handler sets.
		holder.number.setText(String.valueOf(position + 1) + ".");
		holder.name.setText(poiItems.get(position).getName());
		holder.address.setText(poiItems.get(position).getAddress());
		// Uses the distance carried by the result when it is non-zero. When it is zero, the
		// straight-line distance from the activity's person marker is computed instead. With no
		// person marker the distance stays 0 and shows as "0米".
		float dis = 0;
		if (poiItems.get(position).getDistance() != 0) {
			dis = Long.valueOf(poiItems.get(position).getDistance());
		} else {
			if (activity.personMarker != null) {
				LatLng p = new LatLng(activity.personMarker.getPosition().latitude, activity.personMarker.getPosition().longitude);
				LatLng poi = new LatLng(Double.valueOf(poiItems.get(position).getLatitude()), Double.valueOf(poiItems.get(position).getLongitude()));
				dis = AMapUtils.calculateLineDistance(p, poi);
			}
		}
		// Above 1000 metres the value is shown in kilometres, e.g. 1530 becomes 1.53, passed to
		// RoundUtil.round with 1 decimal place and followed by "千米". 1000 or less is cast to whole
		// metres, e.g. 999.7 shows as "999米".
		if (dis > 1000) {
			holder.distance.setText(String.valueOf(RoundUtil.round(dis / 1000.0, 1)) + "千米");
		} else {
			holder.distance.setText(String.valueOf((long) dis) + "米");
		}
		// A new listener is attached on every bind, so the captured position always matches the
		// row a reused view is showing now.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.add_favorite_textview.setText("添加收藏");
				activity.detail_mark.setText("");
				activity.discountImage.setVisibility(View.GONE);
				activity.detailPhoneLayout.setVisibility(View.GONE);
				activity.map_home_layout.setVisibility(View.GONE);
				activity.mapView.setVisibility(View.GONE);
				activity.search_page_layout.setVisibility(View.GONE);
				activity.list_page_layout.setVisibility(View.GONE);
				activity.near_page_layout.setVisibility(View.GONE);
				activity.detail_page_layout.setVisibility(View.VISIBLE);
				// These flags record that the detail page was opened from the list rather than
				// from the map.
				activity.mapModelToDetail = false;
				activity.listModelToDetail = true;
				activity.selectPOI = poiItems.get(position);
				activity.centerLatLng = new LatLng(Double.valueOf(poiItems.get(position).latitude), Double.valueOf(poiItems.get(position).longitude));
				// Markers are stored in reverse row order: marker k is labelled markers.size() - k
				// and belongs to row markers.size() - k - 1. With five markers and row 0 tapped,
				// marker 4 gets label 1 and icon_dot_a, and every other marker is redrawn with
				// icon_dot.
				for (int k = 0; k < activity.markers.size(); k++) {
					Button button = new Button(activity);
					button.setTextColor(activity.getResources().getColor(R.color.white));
					button.setText(String.valueOf(activity.markers.size() - k));
					button.setPadding(0, 0, 25, 30);
					button.setTextSize(10);
					if (position != activity.markers.size() - k - 1) {
						button.setBackgroundResource(R.drawable.icon_dot);
					} else {
						button.setBackgroundResource(R.drawable.icon_dot_a);
					}
					// The button is rendered into a bitmap that becomes the marker icon, which is
					// why a fresh Button is built for each marker.
					BitmapDescriptor bd = BitmapDescriptorFactory.fromView(button);
					activity.markers.get(k).setIcon(bd);
				}
				LatLng firstPoint = new LatLng(Double.valueOf(poiItems.get(position).getLatitude()), Double.valueOf(poiItems.get(position).getLongitude()));
				// Zoom level 12 with no tilt or bearing, centred on the tapped POI.
				activity.changeCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(firstPoint, 12, 0, 0)), null);
				activity.poiNameTextView.setText(poiItems.get(position).getName());
				activity.poiAddressTextView.setText(poiItems.get(position).getAddress());
				activity.setDetailValue(poiItems.get(position), true);
			}
 		});
		return convertView;
	}

	/**
	 * Caches the row's views so each is looked up once per inflated row.
	 */
	class ViewHolder {
		public TextView number;
		public TextView name;
		public TextView address;
		public TextView distance;
		public LinearLayout toHere;
		public LinearLayout fromHere;
		public RelativeLayout detail_layout;
	}

}
