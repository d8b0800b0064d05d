/*
 * Shows a list of route names as rows, caching one inflated row per position in map rather than
 * using the list's recycled convertView. selectList holds one checkbox flag per position. The
 * constructor fills it with false and reads poiList.size() to do so, so poiList must be non-null
 * there. In selection mode (show), each row shows its checkbox and hides route_first_button;
 * otherwise the reverse.
 */
package com.welreria.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.welreria.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RouteFavoritesAdapter extends BaseAdapter {
	
	// 列表
	private List<String> poiList;
	
	// 每行视图缓存
	public HashMap<Integer,View> map = new HashMap<Integer,View>();
	
	// 选中状态
	public List<Boolean> selectList = new ArrayList<Boolean>();
	
	// 是否选择模式
	private boolean show;
		
	private LayoutInflater inflater;
	
	public RouteFavoritesAdapter(Activity activity, List<String> poiList, boolean show) {
		this.poiList = poiList;
		this.show = show;
		
		// One false entry per route name; getView reads selectList.get(position), so the two lists
		// must stay the same length.
		for(int i=0; i<poiList.size(); i++){
			selectList.add(false);
		}
		
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return null == poiList ? 0 : poiList.size();
	}

	@Override
	public Object getItem(int position) {
		return poiList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	class ViewHolder{
		
		public CheckBox select;
		public TextView name;
		public TextView address;
		public TextView time;
		public Button first;
		
	}
	
	public View getView(final int position, View convertView, ViewGroup parent) {
		View convertViewTemp;
		ViewHolder holder;
		
		// A row is built only the first time its position is shown; after that the cached view and
		// its holder are reused, and the convertView passed in is ignored.
		if(map.get(position) == null){
			convertViewTemp = inflater.inflate(R.layout.route_favorites_list_row, null);
			holder = new ViewHolder();
			holder.select = (CheckBox)convertViewTemp.findViewById(R.id.poi_favorites_checkbox);
			holder.name = (TextView)convertViewTemp.findViewById(R.id.name_textview);
			holder.first = (Button)convertViewTemp.findViewById(R.id.route_first_button);
			holder.address = (TextView)convertViewTemp.findViewById(R.id.address_textview);
			holder.time = (TextView)convertViewTemp.findViewById(R.id.time_textview);
			map.put(position, convertViewTemp);
			// The click listener is attached once, when the row is built, and it can capture
			// position because the cached view always belongs to that position.
			holder.select.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					CheckBox cb = (CheckBox)v;
					selectList.set(position, cb.isChecked());
				}
			});
			convertViewTemp.setTag(holder);
		}else{
			convertViewTemp = map.get(position);
			holder = (ViewHolder)convertViewTemp.getTag();
		}
		holder.name.setText(poiList.get(position));
		// The checkbox is set from selectList on every bind, so the stored flag, not the view,
		// decides what is shown.
		holder.select.setChecked(selectList.get(position));
		if(show){
			holder.select.setVisibility(View.VISIBLE);
			holder.first.setVisibility(View.GONE);
		}else {
			holder.select.setVisibility(View.GONE);
			holder.first.setVisibility(View.VISIBLE);
		}
		return convertViewTemp;
	}

}
