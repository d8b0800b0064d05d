/*
 * Fills the gas station result list for MapActivity, with one numbered row per GasQueryItem that
 * shows its name, address and distance. Tapping a row drives the activity's map and detail views
 * directly through its public fields: it resets the detail panel, records the selected station,
 * recolours every map marker so the matching one is highlighted, and centres the camera on the
 * station. It then starts three async tasks that load station details, a share URL and the
 * favourite status. The marker highlighting assumes that activity.markers holds the stations in
 * reverse order of poiItems.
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

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.welreria.MapActivity;
import com.welreria.R;
import com.welreria.asynctask.ConverseShareUrlAysncTask;
import com.welreria.asynctask.FavoritePoiCheckAsyncTask;
import com.welreria.asynctask.GasInfoAsyncTask;
import com.welreria.entity.gas.GasQueryItem;
import com.welreria.util.RoundUtil;

import java.util.List;

public class GasAdapter extends BaseAdapter {
	public List<GasQueryItem> poiItems;
	private MapActivity activity;
	private int order;
	private LayoutInflater layoutInflater;

	public GasAdapter(MapActivity activity, List<GasQueryItem> poiItems, int order) {
		this.poiItems = poiItems;
		this.activity = activity;
		this.order = order;
		layoutInflater = (LayoutInflater) activity
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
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

		final ViewHolder holder;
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

		// Row numbers are 1-based, so position 0 shows "1.", which matches the label on its map
		// marker.
		holder.number.setText(String.valueOf(position + 1) + ".");
		holder.name.setText(poiItems.get(position).getName());
		holder.address.setText(poiItems.get(position).getAddress());

		// getDist is parsed as metres. For example, 2345 is divided to 2.345 and passed to
		// RoundUtil.round with one decimal, then shown in kilometres. A value of 850.7 takes the
		// else branch and is truncated by intValue to 850 metres. Exactly 1000 is still shown in
		// metres.
		double dis = Double.valueOf(poiItems.get(position).getDist());
		if (dis > 1000) {
			holder.distance.setText(RoundUtil.round(dis / 1000, 1) + "千米");
		} else {
			holder.distance.setText(Double.valueOf(
					poiItems.get(position).getDist()).intValue()
					+ "米");
		}

		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clears the detail fields left by a previous selection before the async tasks
				// fill them with this station's data.
				activity.add_favorite_textview.setText("添加收藏");
				activity.discountInfo.setVisibility(View.GONE);
				activity.discountImage.setVisibility(View.GONE);
				activity.detailPhoneLayout.setVisibility(View.GONE);
				activity.detail_mark.setText("");
				activity.detailNameTextView.setText("");
				activity.detailAddressTextView.setText("");
				activity.detailDistanceTextView.setText("");
				// These two flags tell the activity that the detail view was opened from the list
				// rather than from the map.
				activity.mapModelToDetail = false;

				activity.listModelToDetail = true;
				activity.selectGas = poiItems.get(position);

				// markers are numbered in reverse; the selected one gets the highlighted icon
				for (int i = 0; i < activity.markers.size(); i++) {

					// A new Button is built for each marker only to be rendered into a bitmap
					// icon. Marker i gets the label size - i and is highlighted when position ==
					// size - i - 1. For example, with 5 markers and position 0, marker 4 is
					// labelled "1" and gets icon_dot_a.
					Button button = new Button(activity);
					button.setTextColor(activity.getResources()
							.getColor(R.color.white));
					button.setText(String
							.valueOf(activity.markers.size() - i));
					button.setPadding(0, 0, 25, 30);
					button.setTextSize(10);
					if (position != activity.markers.size() - i - 1) {
						button.setBackgroundResource(R.drawable.icon_dot);
					} else {
						button.setBackgroundResource(R.drawable.icon_dot_a);
					}
					BitmapDescriptor bd = BitmapDescriptorFactory
							.fromView(button);
					activity.markers.get(i).setIcon(bd);
				}

				LatLng firstPoint = new LatLng(Double.valueOf(poiItems
						.get(position).getLatitude()), Double
						.valueOf(poiItems.get(position).getLongitude()));
				// Centres on the station at zoom 12 with no tilt and no bearing.
				activity.changeCamera(CameraUpdateFactory
						.newCameraPosition(new CameraPosition(firstPoint, 12f,
								0, 0)), null);
				activity.poiNameTextView.setText(poiItems.get(position)
						.getName());
				activity.poiAddressTextView.setText(poiItems.get(position)
						.getAddress());

				// Station details are looked up by gasid, and the task also receives the item
				// itself.
				GasInfoAsyncTask task = new GasInfoAsyncTask(activity,
						poiItems.get(position));
				task.execute(poiItems.get(position).getGasid());

				// Coordinates are passed as longitude first, then latitude, followed by an empty
				// third argument.
				new ConverseShareUrlAysncTask(activity)
						.execute(poiItems.get(position).getLongitude(),
								poiItems.get(position).getLatitude(), "");

				new FavoritePoiCheckAsyncTask(activity).execute(
						poiItems.get(position).getName(),
						poiItems.get(position).getAddress(),
						poiItems.get(position).getLatitude(),
						poiItems.get(position).getLongitude());
			}
		});

		return convertView;
	}

	class ViewHolder {
		public TextView number;
		public TextView name;
		public TextView address;
		public TextView distance;
		public RelativeLayout detail_layout;
		public LinearLayout toHere;
		public LinearLayout fromHere;
		public TextView detailTitle;
	}
}
