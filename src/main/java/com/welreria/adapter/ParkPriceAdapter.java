/*
 * Fills a list with six fixed rows of parking prices, all read from one ParkCompleteDetail.
 * getView picks each row's label and price getter by its position. Rows are inflated once and then
 * reused through a ViewHolder stored as the view's tag.
 */
package com.welreria.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welreria.R;
import com.welreria.entity.park.ParkCompleteDetail;

public class ParkPriceAdapter extends BaseAdapter{
	private ParkCompleteDetail detail;
	private LayoutInflater inflater;
	public ParkPriceAdapter(Activity activity,ParkCompleteDetail detail) {
		this.detail =detail;
		inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public int getCount() {
		// Fixed at six because getView has a label and price branch only for positions 0 to 5.
		return 6;
	}

	@Override
	public Object getItem(int arg0) {
		// Every row is backed by the same detail object, so the position is ignored.
		return detail;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.park_list_row, null);
			holder = new ViewHolder();
			holder.parkName = (TextView) convertView
					.findViewById(R.id.park_name);
			holder.parkPrice = (TextView) convertView .findViewById(R.id.park_price);
			convertView.setTag(holder);
		} else {
			// A reused row already carries its holder in the tag, set when it was first inflated.
			holder = (ViewHolder) convertView.getTag();
		}
		if(position==0){
			holder.parkName.setText("大车夜间每小时价格");
			// An empty price string leaves the price cell blank; otherwise the value gets the
			// per-hour suffix, e.g. "5" shows as "5元/小时". equals is called on the getter's result,
			// so that result must not be null.
			holder.parkPrice.setText(detail.getPrice_trucknighthour().equals("") ? "" : detail.getPrice_trucknighthour()+"元/小时");
		}else if(position==1){
			holder.parkName.setText("大车白天每小时价格");
			holder.parkPrice.setText(detail.getPrice_truckdayhour().equals("") ? "" : detail.getPrice_truckdayhour()+"元/小时");
		}
		if (position == 2) {
			holder.parkName.setText("小车白天首小时价格");
			holder.parkPrice.setText(detail.getPrice_dayfirsthour().equals("") ? "" : detail.getPrice_dayfirsthour()+"元/小时");
		}
		if (position == 3) {
			holder.parkName.setText("小车白天每小时价格");
			holder.parkPrice.setText(detail.getPrice_dayhour().equals("") ? "" : detail.getPrice_dayhour()+"元/小时");
		}
		if (position == 4) {
			holder.parkName.setText("小车晚上每小时价格");
			holder.parkPrice.setText(detail.getPrice_nighthour().equals("") ? "" : detail.getPrice_nighthour()+"元/小时");
		}
		if (position == 5) {
			holder.parkName.setText("小车全天每小时价格");
			holder.parkPrice.setText(detail.getPrice_allday().equals("") ? "" : detail.getPrice_allday()+"元/小时");
		}

		return convertView;
	}
	/**
	 * Caches the two text views so findViewById runs only when a row is first inflated.
	 */
	class ViewHolder {
		public TextView parkName;
		public TextView parkPrice;
	}

}
