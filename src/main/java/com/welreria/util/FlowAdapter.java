/*
 * Adapter over a ready-made list of page views for ViewFlow. getView ignores convertView and
 * returns the stored view itself, so the same view object is handed out on every call and must
 * have no other parent when the flow adds it.
 */
package com.welreria.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 首页 ViewFlow 的适配器：每页是一个已经生成好的视图
 */
public class FlowAdapter extends BaseAdapter {
	private Context context;
	public List<View> list;

	public FlowAdapter(Context context, List<View> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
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
		return list.get(position);
	}
}
