/*
 * Sets a list's layout height to the sum of its row heights so the list can sit inside a scroll
 * container. Each row is built fresh from the adapter with a null convertView and measured without
 * constraints. For expandable lists, setListViewHeightBasedOnParent must run first, because its
 * returned collapsed height is the base that setListViewHeightBasedOnChildren adds one group's
 * child rows to.
 */
package com.welreria.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 列表放在 ScrollView 中时，按行高设定列表的总高度
 */
public class ListViewHeightUtil {

	private static int measure(View item) {
		// UNSPECIFIED in both directions lets each row report its natural height, whatever the
		// list's width.
		item.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		return item.getMeasuredHeight();
	}

	private static void setHeight(ListView listView, int height) {
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = height;
		listView.setLayoutParams(params);
	}

	/**
	 * 列表高度 = 所有行高 + 分隔线
	 */
	public static void setListViewHeight(ListView listView) {
		ListAdapter adapter = listView.getAdapter();
		if (adapter == null) {
			return;
		}
		int total = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			total += measure(adapter.getView(i, null, listView));
		}
		// Dividers are counted only between rows: three 40 pixel rows with a 1 pixel divider give
		// 122.
		setHeight(listView, total + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0));
	}

	/**
	 * 收起时的高度：所有省份行，返回该高度
	 */
	public static int setListViewHeightBasedOnParent(ExpandableListView listView) {
		ExpandableListAdapter adapter = listView.getExpandableListAdapter();
		int total = 0;
		for (int i = 0; i < adapter.getGroupCount(); i++) {
			// Unlike setListViewHeight, this counts one divider after every group, including the
			// last.
			total += measure(adapter.getGroupView(i, false, null, listView)) + listView.getDividerHeight();
		}
		setHeight(listView, total);
		return total;
	}

	/**
	 * 展开一个省份时的高度：收起高度加上该省的城市行
	 */
	public static void setListViewHeightBasedOnChildren(ExpandableListView listView, int groupTotalHeight, int groupPosition) {
		ExpandableListAdapter adapter = listView.getExpandableListAdapter();
		int total = groupTotalHeight;
		int count = adapter.getChildrenCount(groupPosition);
		for (int i = 0; i < count; i++) {
			total += measure(adapter.getChildView(groupPosition, i, i == count - 1, null, listView)) + listView.getDividerHeight();
		}
		setHeight(listView, total);
	}
}
