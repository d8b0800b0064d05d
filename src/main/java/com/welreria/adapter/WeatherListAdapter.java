/*
 * Supplies an Android ExpandableListView with province groups, each holding its cities. groupData
 * and childrenData are index-aligned: group i's cities are childrenData.get(i), so both lists must
 * have the same length and order. Group rows show the province label with an expand indicator.
 * Child rows show the city name, and downState decides whether each child's status, size and
 * download icon appear. Both row kinds reuse recycled views through holder objects stored in the
 * view's tag.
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

import com.welreria.R;
import com.welreria.entity.CityObject;

import java.util.List;

public class WeatherListAdapter extends BaseExpandableListAdapter {
	private List<String> groupData;
	private List<List<CityObject>> childrenData;
	private LayoutInflater layoutInflater;
	private LayoutInflater childInflater;
	private Activity activity;
	/**
	 * Read by getChildView on every bind to show or hide the three extra views of each city row.
	 */
	private boolean downState;

	public WeatherListAdapter(Activity activity, List<String> groupData, List<List<CityObject>> childrenData,
			boolean downState) {
		this.groupData = groupData;
		this.childrenData = childrenData;
		this.activity = activity;
		this.downState = downState;
		layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		childInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return childrenData.get(groupPosition).get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// IDs are positions within the group, so child 0 of every group reports ID 0.
		return childPosition;
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition, final boolean isLastChild,
			View convertView, final ViewGroup parent) {
		final ChildViewHolder holder;
		// Only a freshly inflated row has its views looked up. A recycled row already carries its
		// holder in its tag, which avoids repeating the findViewById calls.
		if (convertView == null) {
			convertView = childInflater.inflate(R.layout.city_list_row, null);
			holder = new ChildViewHolder();
			holder.city = (TextView) convertView.findViewById(R.id.select_city_textview);
			holder.status = (TextView) convertView.findViewById(R.id.select_status_textview);
			holder.size = (TextView) convertView.findViewById(R.id.select_size_textview);
			holder.downStatus = (ImageView) convertView.findViewById(R.id.select_button);
			convertView.setTag(holder);
		} else
			holder = (ChildViewHolder) convertView.getTag();
		holder.city.setText(childrenData.get(groupPosition).get(childPosition).getCity());

		// Visibility is set in both branches because a recycled row may still hold the other state
		// from an earlier bind.
		if (downState) {
			holder.downStatus.setVisibility(View.VISIBLE);
			holder.status.setVisibility(View.VISIBLE);
			holder.size.setVisibility(View.VISIBLE);
		} else {
			holder.downStatus.setVisibility(View.GONE);
			holder.status.setVisibility(View.GONE);
			holder.size.setVisibility(View.GONE);
		}

		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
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
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		ParentViewHolder holder;
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.province_list_row, null);
			holder = new ParentViewHolder();
			holder.city = (TextView) convertView.findViewById(R.id.city_textview);
			holder.status = (ImageView) convertView.findViewById(R.id.status_imagebutton);
			convertView.setTag(holder);
		} else
			holder = (ParentViewHolder) convertView.getTag();
		// The indicator drawable is chosen from the expanded state on every bind, since a recycled
		// group row may come from a group in the other state.
		if (isExpanded)
			holder.status.setBackgroundResource(R.drawable.icon_select_a);
		else
			holder.status.setBackgroundResource(R.drawable.icon_select);
		// These six names are shown as they are. Every other group name gets "省" (province)
		// appended, so "广东" becomes "广东省".
		if (groupData.get(groupPosition).equals("香港") || groupData.get(groupPosition).equals("澳门")
				|| groupData.get(groupPosition).equals("宁夏") || groupData.get(groupPosition).equals("内蒙古")
				|| groupData.get(groupPosition).equals("西藏") || groupData.get(groupPosition).equals("新疆")) {
			holder.city.setText(groupData.get(groupPosition));
		} else {
			holder.city.setText(groupData.get(groupPosition) + "省");
		}
		return convertView;
	}

	/**
	 * Group IDs are just positions, so they stay meaningful only while groupData keeps its order.
	 */
	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * Holder that getGroupView caches in a group row's tag.
	 */
	final class ParentViewHolder {
		public ImageView status;
		public TextView city;
	}

	/**
	 * Holder that getChildView caches in a city row's tag. status, size and downStatus are the
	 * views that downState toggles.
	 */
	final class ChildViewHolder {
		public TextView city;
		public TextView status;
		public TextView size;
		public ImageView downStatus;
	}
}
