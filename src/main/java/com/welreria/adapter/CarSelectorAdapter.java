/*
 * Shows the vehicles in the public `list` as rows with a nickname and a brand name, reusing row
 * views through a `ViewHolder` kept in each view's tag.
 */
package com.welreria.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welreria.R;
import com.welreria.telematics.adapter.entity.mp.Vin;

import java.util.List;

public class CarSelectorAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	/**
	 * Public, so callers can read or replace the vehicles the adapter shows; a null list counts as
	 * zero rows.
	 */
	public List<Vin> list;

	public CarSelectorAdapter(Context context, List<Vin> list) {
		this.list = list;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.car_selector_list_row_layout, null);
			holder = new ViewHolder();
			holder.car_nick_name = (TextView) convertView
					.findViewById(R.id.car_nick_name);
			holder.car_type = (TextView) convertView
					.findViewById(R.id.car_type);
			holder.mark = (ImageView) convertView.findViewById(R.id.selector_mark);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.car_nick_name.setText(new String(list.get(position).getName()));
		holder.car_type.setText(new String(list.get(position).getBrandName()));
		return convertView;
	}

	class ViewHolder {
		public TextView car_nick_name;
		public TextView car_type;
		public ImageView mark;
	}
}
