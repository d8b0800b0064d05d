/*
 * Binds a list of PoiSend records to rows of the MyPoiSendActivity list, decoding each record's
 * name and address bytes as UTF-8. Two boolean lists indexed by position hold per-row state:
 * selectList for checkbox ticks and deleteList for whether a row's delete panel is showing. The
 * constructor fills both with false, and getView assumes both are as long as poiList. In selection
 * mode (show), tapping a row's check area toggles its flag and enables the activity's delete
 * button while any flag is set. Outside that mode, a long press opens one row's delete panel, a
 * tap fills and shows the activity's detail view, and the delete button runs
 * DeletePoiSendAsyncTask for that one record.
 */
package com.welreria.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welreria.MyPoiSendActivity;
import com.welreria.R;
import com.welreria.asynctask.DeletePoiSendAsyncTask;
import com.welreria.telematics.adapter.entity.mp.PoiSend;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class PoiSendAdapter extends BaseAdapter {
	
	// 列表
	private List<PoiSend> poiList;
	
	// 选中状态
	public List<Boolean> selectList = new ArrayList<Boolean>();
	
	// 转码
	private String addressName = "";
	private String address = "";
	
	// 是否删除
	public List<Boolean> deleteList = new ArrayList<Boolean>();
	
	// 是否选择模式
	private boolean show;
	
	// Activity
	private MyPoiSendActivity activity;
	
	private LayoutInflater inflater; 
	
	private SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd hh:mm");
	
	/**
	 * A null poiList leaves both flag lists empty, and getCount then reports 0 rows, so getView is
	 * never reached.
	 */
	public PoiSendAdapter(MyPoiSendActivity activity, List<PoiSend> poiList, boolean show) {
		this.activity = activity;
		this.poiList = poiList;
		this.show = show;
		if (poiList != null) {
			for (int i=0; i<poiList.size(); i++) {
				selectList.add(false);
			}
			for (int i=0; i<poiList.size(); i++) {
				deleteList.add(false);
			}
		}
		// The inflater is looked up once here and reused for every row that has to be built.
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
	
	/**
	 * Holds a row's child views, found once when the row is inflated and kept as its tag, so
	 * recycled rows skip findViewById.
	 */
	class ViewHolder{
		
		public CheckBox select;
		public TextView name;
		public TextView address;
		public TextView type;
		public TextView time_textview;
		public LinearLayout check_layout;
		public LinearLayout left_layout;
		public LinearLayout delete_layout;
		
		public Button delete;
		
	}
	
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A null convertView means the list has no recycled row to offer, so one is inflated and
		// its holder attached; otherwise the holder stored in the tag is reused.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.poi_send_list_row, null);
			holder = new ViewHolder();
			holder.select = (CheckBox)convertView.findViewById(R.id.poi_favorites_checkbox);
			holder.name = (TextView)convertView.findViewById(R.id.name_textview);
			holder.address = (TextView)convertView.findViewById(R.id.address_textview);
			holder.type = (TextView)convertView.findViewById(R.id.type_textview);
			holder.time_textview = (TextView)convertView.findViewById(R.id.time_textview);
			holder.check_layout = (LinearLayout)convertView.findViewById(R.id.check_layout);
			holder.left_layout = (LinearLayout)convertView.findViewById(R.id.left_layout);
			holder.delete_layout = (LinearLayout)convertView.findViewById(R.id.delete_layout);
			holder.delete = (Button)convertView.findViewById(R.id.delete_button);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder)convertView.getTag();
		}
		try {
			// The name and address are byte arrays decoded as UTF-8 into the shared fields, which
			// each later getView call overwrites.
			addressName = new String(poiList.get(position).getPoi().getAddressName(), "utf-8");
			address = new String(poiList.get(position).getPoi().getAddress(), "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// 本行的名称和地址，供点击时显示详情
		final String rowAddressName = addressName;
		// These final copies keep this row's text for the click listener below, because the fields
		// will hold another row's text by the time the row is tapped.
		final String rowAddress = address;
		holder.name.setText(addressName);
		holder.address.setText(address);
		if(poiList.get(position).getPoiSendSource() == 0){
			holder.type.setText("其他");
		}
		// The background is reset on every bind because a recycled row keeps the previous row's
		// icon; sources 1 and 2 then replace it, so source 2 shows the web icon and source 0 keeps
		// the call-sent icon.
		holder.type.setBackgroundResource(R.drawable.setting_icon_callsent);
		if(poiList.get(position).getPoiSendSource() == 1){
			holder.type.setBackgroundResource(R.drawable.setting_icon_phone);
		}
		if(poiList.get(position).getPoiSendSource() == 2){
			holder.type.setBackgroundResource(R.drawable.setting_icon_web);
		}
		// Checkbox and panel states come from the flag lists, not from the recycled view, so each
		// row shows its own position's state.
		holder.select.setChecked(selectList.get(position));
		if(deleteList.get(position)){
			holder.delete_layout.setVisibility(View.VISIBLE);
		}else{
			holder.delete_layout.setVisibility(View.GONE);
		}
		if(show){
			holder.check_layout.setVisibility(View.VISIBLE);
		}else{
			holder.check_layout.setVisibility(View.GONE);
		}
		holder.check_layout.setOnClickListener(new android.view.View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(selectList.get(position)){
					selectList.set(position, false);
				}else{
					selectList.set(position, true);
				}
				// Despite its name, this ends true as soon as any row is ticked, and that is what
				// enables the activity's delete button.
				boolean allNotSelect = false;
				for (boolean select : selectList) {
					if(select){
						allNotSelect = true;
						break;
					}
				}
				if(allNotSelect){
					activity.deleteButton.setClickable(true);
					activity.deleteButton.setBackgroundResource(R.drawable.delete_favorite_button);
				}else{
					activity.deleteButton.setClickable(false);
					activity.deleteButton.setBackgroundResource(R.drawable.common_btn_greylong_normal);
				}
				// The refresh redraws the checkbox from the updated flag.
				notifyDataSetChanged();
			}
		});
		convertView.setOnLongClickListener(new View.OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {
				// A long press acts only outside selection mode, and it always returns true so the
				// event is consumed and no ordinary click follows.
				if(!show){
					// Clearing every flag before setting this one keeps at most one delete panel
					// open at a time.
					for(int i=0; i<poiList.size(); i++){
						deleteList.set(i, false);
					}
					deleteList.set(position, true);
					notifyDataSetChanged();
					return true;
				}
				return true;
			}
		});
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(!show){
					// The record is stored on the activity, and any open delete panel is closed,
					// before the activity switches its content to the detail view.
					activity.selectPoi = poiList.get(position);
					for(int i=0; i<poiList.size(); i++){
						deleteList.set(i, false);
					}
					notifyDataSetChanged();
					
					activity.setContentView(activity.detailView);
					activity.detail_name_textview.setText(rowAddressName);
					activity.detail_address_textview.setText(rowAddress);
					activity.detail_time_textview.setText("");
					if(poiList.get(position).getPoiSendSource() == 0){
						activity.detail_source_textview.setText("其他");
						activity.detail_source_button.setBackgroundResource(R.drawable.setting_icon_callsent);
					}else if(poiList.get(position).getPoiSendSource() == 1){
						activity.detail_source_textview.setText("手机");
						activity.detail_source_button.setBackgroundResource(R.drawable.setting_icon_phone);
					}else if(poiList.get(position).getPoiSendSource() == 2){
						activity.detail_source_textview.setText("网站");
						activity.detail_source_button.setBackgroundResource(R.drawable.setting_icon_web);
					}else if(poiList.get(position).getPoiSendSource() == 3){
						activity.detail_source_textview.setText("百度");
					}else if(poiList.get(position).getPoiSendSource() == 4){
						activity.detail_source_textview.setText("微信");
					}
				}
			}
		});
		holder.delete.setOnClickListener(new android.view.View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The task takes a list, so this single record is wrapped in a one-element list.
				List<PoiSend> removeList = new ArrayList<PoiSend>();
				removeList.add(poiList.get(position));
				new DeletePoiSendAsyncTask(activity, removeList).execute();
			}
		});
		return convertView;
	}

}
