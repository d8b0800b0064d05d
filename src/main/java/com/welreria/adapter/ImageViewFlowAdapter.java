package com.welreria.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.welreria.R;

import java.util.List;

/**
 * 轮播图片适配器：每页显示一张本地图片资源
 */
public class ImageViewFlowAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<Integer> list;

	public ImageViewFlowAdapter(Context context, List<Integer> list) {
		inflater = LayoutInflater.from(context);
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
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.zhai_jie_xiu_image_row_layout, null);
		}
		ImageView image = (ImageView) convertView.findViewById(R.id.zjx_image);
		image.setImageResource(list.get(position));
		convertView.findViewById(R.id.bar).setVisibility(View.GONE);
		return convertView;
	}
}
