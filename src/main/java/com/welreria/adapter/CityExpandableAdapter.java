/*
 * Backs a two-level offline-map list: provinces from `groupData` are the groups, and
 * `childrenData` holds each province's cities at the same index. City rows show the name, the
 * state text and the size in megabytes, coloured and iconed by that state. Province rows show the
 * name with an icon that reflects whether the group is expanded. Views are recycled through holder
 * objects kept in each view's tag.
 */
package com.welreria.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.offlinemap.OfflineMapProvince;
import com.welreria.R;
import com.welreria.entity.OfflineCity;
import com.welreria.util.RoundUtil;

import java.util.List;

public class CityExpandableAdapter extends BaseExpandableListAdapter {
	private LayoutInflater layoutInflater;
	private LayoutInflater layoutInflater1;
	private List<OfflineMapProvince> groupData;
	/**
	 * Parallel to `groupData`: entry i holds the cities of province i, so both lists must have the
	 * same length and order.
	 */
	private List<List<OfflineCity>> childrenData;
	private Activity activity;

	public CityExpandableAdapter(Activity activity,
			List<OfflineMapProvince> groupData,
			List<List<OfflineCity>> childrenData) {
		this.groupData = groupData;
		this.childrenData = childrenData;
		this.activity = activity;
		
		layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layoutInflater1 = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return childrenData.get(groupPosition).get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ChildViewHolder vHolder;
		if (convertView == null) {
			convertView = layoutInflater1.inflate(
					R.layout.city_list_row, null);
			vHolder = new ChildViewHolder();
			vHolder.city = (TextView) convertView.findViewById(R.id.select_city_textview);
			vHolder.status = (TextView) convertView.findViewById(R.id.select_status_textview);
			vHolder.size = (TextView) convertView.findViewById(R.id.select_size_textview);
			vHolder.downStatus = (ImageView) convertView.findViewById(R.id.select_button);
			convertView.setTag(vHolder);
		} else {
			vHolder = (ChildViewHolder) convertView.getTag();
		}
		
		vHolder.city.setText(childrenData.get(groupPosition).get(childPosition).getName());
		// The state is turned into text with `String.valueOf` and matched against three fixed
		// state texts. Downloaded cities get grey text and the disabled download icon; paused ones
		// get red; in-progress ones get blue. Every other state gets black text, and all but the
		// downloaded case keep the normal icon.
		vHolder.status.setText(String.valueOf(childrenData.get(groupPosition).get(childPosition).getState()));
		if(String.valueOf(childrenData.get(groupPosition).get(childPosition).getState()).equals("已下载")){
			vHolder.status.setTextColor(activity.getResources().getColor(R.color.black_text_disable));
			vHolder.size.setTextColor(activity.getResources().getColor(R.color.black_text_disable));
			vHolder.downStatus.setBackgroundResource(R.drawable.setting_icon_download_disabled);
		}else if(String.valueOf(childrenData.get(groupPosition).get(childPosition).getState()).equals("已暂停")){
			vHolder.status.setTextColor(activity.getResources().getColor(R.color.red_text));
			vHolder.size.setTextColor(activity.getResources().getColor(R.color.red_text));
			vHolder.downStatus.setBackgroundResource(R.drawable.setting_icon_download_normal);
		}else if(String.valueOf(childrenData.get(groupPosition).get(childPosition).getState()).equals("正在下载")){
			vHolder.status.setTextColor(activity.getResources().getColor(R.color.blue_text));
			vHolder.size.setTextColor(activity.getResources().getColor(R.color.blue_text));
			vHolder.downStatus.setBackgroundResource(R.drawable.setting_icon_download_normal);
		}else{
			vHolder.status.setTextColor(activity.getResources().getColor(R.color.black_text));
			vHolder.size.setTextColor(activity.getResources().getColor(R.color.black_text));
			vHolder.downStatus.setBackgroundResource(R.drawable.setting_icon_download_normal);
		}
		
		// The size is divided by 1024*1024 = 1,048,576, then passed to `RoundUtil.round` with 1
		// and suffixed with "M". For example, 5,242,880 gives 5.0 before rounding.
		vHolder.size.setText(RoundUtil.round((Double.valueOf(childrenData.get(groupPosition).get(childPosition).getSize())/(1024*1024)), 1)+"M");
		
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Throws if `childrenData` has no entry for this group, which is why it must match
		// `groupData` in length.
		return childrenData.get(groupPosition).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groupData.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return groupData.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		ParentViewHolder vHolder;
		if (convertView == null) {
			convertView = layoutInflater.inflate(
					R.layout.province_list_row, null);
			vHolder = new ParentViewHolder();
			vHolder.city = (TextView) convertView
					.findViewById(R.id.city_textview);
			vHolder.status = (ImageView) convertView
					.findViewById(R.id.status_imagebutton);
			convertView.setTag(vHolder);
		} else {
			vHolder = (ParentViewHolder) convertView.getTag();
		}
		// The group arrow is reset on every bind, because a recycled view may have come from a
		// group in the other state.
		if (isExpanded) {
			vHolder.status.setBackgroundResource(R.drawable.icon_select_a);
		} else {
			vHolder.status.setBackgroundResource(R.drawable.common_icon_arrowdown2);
		}
		vHolder.city.setText(groupData.get(groupPosition).getProvinceName());
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are plain positions, as returned by `getGroupId` and `getChildId`.
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
	
	final class ParentViewHolder {
		public TextView city;
		public ImageView status;
	}
	
	final class ChildViewHolder {
		public TextView city;
		public TextView status;
		public TextView size;
		public ImageView downStatus;
	}

}
