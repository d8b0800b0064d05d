/*
 * Shows a list of issued fence records (ElecFence) and keeps a parallel list, focus, that holds
 * one selection flag per row, indexed by the same position. Outside editing mode, a long press
 * selects one row and slides its delete panel into view. A tap then either clears any selection or
 * opens the detail screen. In editing mode each row shows a checkbox that writes into focus, and
 * the host activity's delete button is enabled while any flag is set. Deletions only start
 * DeleteFenceIssuedRecordAsyncTask with fence ids and never change list here. The Context must be
 * a FenceIssueRecordActivity, because the constructor and getView cast it to reach deleteButton.
 */
package com.welreria.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welreria.FenceIssueRecordActivity;
import com.welreria.FenceIssuedRecordDetailActivity;
import com.welreria.R;
import com.welreria.asynctask.DeleteFenceIssuedRecordAsyncTask;
import com.welreria.telematics.adapter.entity.mp.ElecFence;
import com.welreria.telematics.adapter.entity.mp.RegionSettingId;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FenceIssueRecordListAdapter extends BaseAdapter{
	
	/**
	 * The list passed in is stored by reference, so the caller and the adapter share it. Any
	 * change to its size must be followed by notifyOnDataChanged so that focus keeps the same
	 * length.
	 */
	public List<ElecFence> list;
	private Context context;
	/**
	 * When true, every row shows a checkbox and its content area is disabled. When false,
	 * selection is shown through the delete panel instead.
	 */
	private boolean in_editing = false;
	private LayoutInflater inflater;
	// selection state of each row
	private List<Boolean> focus;	

	
	public FenceIssueRecordListAdapter(Context context, List<ElecFence> list) {

		this.context = context;
		this.list = list;
		focus = new ArrayList<Boolean>();
		     
		// With a null list, focus stays empty and getCount returns 0, so getView is never asked
		// for a row.
		if(null != list){
			initfocus();
		}		
		
		((FenceIssueRecordActivity)context).deleteButton.setEnabled(false);
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);		
	}
	
	/**
	 * Only stores the flag; rows change to or from editing mode the next time they are bound, so a
	 * refresh has to follow.
	 */
	public void setInEditing(boolean in_editing) {
		this.in_editing = in_editing;
	}	

	/**
	 * Clears focus, then adds one false per item, so focus matches the current list.
	 */
	private void initfocus(){
		focus.clear();
		if(null != list){
			for(int i=0; i < list.size(); i++){
				focus.add(false);
			}
		}		
	}
	
	
	/**
	 * Resets every flag to false and rebuilds focus to the current list size before redrawing.
	 * Calling notifyDataSetChanged alone after the list grows, say from 3 to 5 items, would make
	 * focus.get(4) throw IndexOutOfBoundsException in getView.
	 */
	public void notifyOnDataChanged(){
		initfocus();
		notifyDataSetChanged();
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
	public View getView(final int position, View convertView, ViewGroup parent) {

		final ViewHolder holder;  
		// Reuses the recycled row and the view references cached in its tag, so that findViewById
		// runs only once per inflated row.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.fence_issued_record_list_row_layout, null);
			holder.check_layout = (LinearLayout) convertView.findViewById(R.id.check_layout);
			holder.checkbox = (CheckBox) convertView.findViewById(R.id.check_checkBox);
			holder.content_layout = (LinearLayout) convertView.findViewById(R.id.content_layout);
			holder.name_textview = (TextView) convertView.findViewById(R.id.name_textview);
			holder.time_textview = (TextView) convertView.findViewById(R.id.time_textview);
			holder.address_textview = (TextView) convertView.findViewById(R.id.address_textview);
			holder.label = (ImageView) convertView.findViewById(R.id.label);
			holder.delete_layout = (LinearLayout) convertView.findViewById(R.id.delete_layout);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// Null fields are set to empty text so that a recycled row does not keep the previous
		// record's values.
		if(list.get(position).getName() == null){
			holder.name_textview.setText("");
		}else{
			holder.name_textview.setText(new String(list.get(position).getName()));
		}
		if(list.get(position).getCenterAddress() == null){
			holder.address_textview.setText("");
		}else{
			holder.address_textview.setText(new String(list.get(position).getCenterAddress()));			
		}
		if(list.get(position).getChargeTime() == null){
			holder.time_textview.setText("");
		}else{
			// getChargeTime is treated as seconds; formatDate turns it into milliseconds.
			holder.time_textview.setText(formatDate(list.get(position).getChargeTime()));			
		}
		
		// Platform codes 1 to 5 each select one icon. A null or other code leaves the icon the
		// reused view already had.
		if(list.get(position).getPlatform() != null){
			if(list.get(position).getPlatform().intValue() == 1){
				holder.label.setImageResource(R.drawable.setting_icon_callsent);
			}else if(list.get(position).getPlatform().intValue() == 2){
				holder.label.setImageResource(R.drawable.setting_icon_phone);
			}else if(list.get(position).getPlatform().intValue() == 3){
				holder.label.setImageResource(R.drawable.setting_icon_web);
			}else if(list.get(position).getPlatform().intValue() == 4){
				holder.label.setImageResource(R.drawable.setting_icon_weixin);
			}else if(list.get(position).getPlatform().intValue() == 5){
				holder.label.setImageResource(R.drawable.setting_icon_baidu);
			}
		}
		
		// Listeners are set again on every bind, so that each one captures the position this row
		// shows now.
		holder.delete_layout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Only starts the delete task for this record; the item stays in list, so any
				// removal from the screen depends on what the task does afterwards.
				delete(list.get(position));
				notifyDataSetChanged();
				
			}
		});
		
		holder.content_layout.setOnLongClickListener(new View.OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {
				// A long press clears every other flag and selects only this row, so at most one
				// delete panel is open after the redraw.
				for(int i=0; i < focus.size(); i++){
					focus.set(i, false);
				}
				focus.set(position, true);
				notifyDataSetChanged();
				return true;
			}
		});
		
		holder.content_layout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// In editing mode a tap does nothing, because the checkbox handles selection
				// there.
				if(!in_editing){
					boolean hasDeleteOpreation = false;
					for(int i=0; i < focus.size(); i++){
						if(focus.get(i)){
							hasDeleteOpreation = true;
						}							
					}
					// While any row is selected, a tap only clears the selection; the detail
					// screen opens only when nothing is selected.
					if(hasDeleteOpreation){
						for(int i=0; i < focus.size(); i++){
							if(focus.get(i)){
								focus.set(i, false);
							}
						}
						notifyDataSetChanged();
						return;
					}else{
						Intent intent = new Intent(context, FenceIssuedRecordDetailActivity.class);	
		    			Bundle bundle = new Bundle();  
		                // The detail activity receives the whole record as a Serializable under
		                // the key "ELECFENCE".
		                bundle.putSerializable("ELECFENCE", list.get(position));	
		                intent.putExtras(bundle);
		    			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		    			context.startActivity(intent);
					}					
				}
			}
		});		
		
		holder.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				focus.set(position, isChecked);
				notifyDataSetChanged();
			}
		});		
		
		// Measuring with UNSPECIFIED gives the panel's natural width, which is then used as the
		// scroll distance.
		int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);  
		int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED); 
		LinearLayout delete_layout = holder.delete_layout;
		LinearLayout content_layout = holder.content_layout;
		delete_layout.measure(w, h);
		int width = delete_layout.getMeasuredWidth();
		// The visibility checks make this idempotent across repeated binds. For example, with a
		// width of 120, a selected row scrolls by +120 once while the panel is GONE, and a
		// deselected row scrolls back by -120 once while it is VISIBLE.
		if(!in_editing){
			if(focus.get(position) == true){
				if(delete_layout.getVisibility() == View.GONE){
					content_layout.scrollBy(width, 0);
					delete_layout.setVisibility(View.VISIBLE);
				}
			}else{
				if(delete_layout.getVisibility() == View.VISIBLE){
					content_layout.scrollBy(-width, 0);
					delete_layout.setVisibility(View.GONE);
				}			
			}
		}
		
		holder.check_layout.measure(w, h);
		// Editing mode shows the check column and pushes the content right by the column's
		// measured width through leftMargin.
		if(in_editing){		
			holder.checkbox.setChecked(focus.get(position));
			if(holder.check_layout.getVisibility() == View.GONE){
				holder.check_layout.setVisibility(View.VISIBLE);
				FrameLayout.LayoutParams l = (android.widget.FrameLayout.LayoutParams) holder.content_layout.getLayoutParams();
				l.leftMargin = holder.check_layout.getMeasuredWidth();
			}
			holder.content_layout.setEnabled(false);
			// The delete button is enabled if at least one row is checked, and is recomputed each
			// time a row is bound.
			boolean hasChoosed = false;
			for(boolean checked : focus){
				if(checked){
					hasChoosed = true;
					break;
				}
			}
			Log.i("checked = ", hasChoosed + "");
			if(hasChoosed){
				((FenceIssueRecordActivity)context).deleteButton.setEnabled(true);
			}else{
				((FenceIssueRecordActivity)context).deleteButton.setEnabled(false);
			}
			
		}else{
			// Leaving editing mode hides the column and restores the margin to 0 only if it was
			// shown, so the layout is changed once per switch.
			if(holder.check_layout.getVisibility() == View.VISIBLE){
				holder.check_layout.setVisibility(View.GONE);	
				FrameLayout.LayoutParams l = (android.widget.FrameLayout.LayoutParams) holder.content_layout.getLayoutParams();
				l.leftMargin = 0;
			}
			holder.content_layout.setEnabled(true);
		}
		
		((FenceIssueRecordActivity)context).deleteButton.setOnClickListener(new View.OnClickListener() {			
			
			@Override
			public void onClick(View v) {
				// The button's listener is replaced on every bind, but each one calls the same
				// bulk delete on this adapter.
				delete();
			}
		});
		
		return convertView;		
	}	

	/**
	 * Collects the fence id of every flagged row in index order. For example, focus [false, true,
	 * true] sends the ids of rows 1 and 2. With nothing flagged, the task gets an empty list.
	 */
	private void delete(){
		
		List<RegionSettingId> deleIds = new ArrayList<RegionSettingId>();
		for(int i=0; i < focus.size(); i++){
			if(focus.get(i)){
				RegionSettingId id = new RegionSettingId();
				id.setRegionSettingId(list.get(i).getFenceId());
				deleIds.add(id);
			}
		}
		new DeleteFenceIssuedRecordAsyncTask(context, deleIds).execute();
	}
	
	/**
	 * Sends a list of exactly one id, the one taken from the tapped record.
	 */
	private void delete(ElecFence elecFence){
		
		List<RegionSettingId> deleIds = new ArrayList<RegionSettingId>();
		RegionSettingId id = new RegionSettingId();
		id.setRegionSettingId(elecFence.getFenceId());
		deleIds.add(id);
		new DeleteFenceIssuedRecordAsyncTask(context, deleIds).execute();
	}	
	
	class ViewHolder {
		public TextView address_textview;
		public TextView time_textview;		
		public TextView name_textview;
		public ImageView label;
		public LinearLayout check_layout;
		public LinearLayout delete_layout;
		public LinearLayout content_layout;
		public CheckBox checkbox;
	}
	
	/**
	 * Multiplies seconds by 1000 for SimpleDateFormat and uses the device's default time zone. For
	 * example, 60 becomes 60000 ms, one minute after the epoch. Locale.ENGLISH keeps the digits in
	 * Western form.
	 */
	private String formatDate(Long time){
    	final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss"; 
		SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT, Locale.ENGLISH);  	
		return sdf.format(time * 1000l);	
    }
}
