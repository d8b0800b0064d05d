/*
 * Shows the user's POI send records as a paged pull-to-refresh list. It has an edit mode for
 * deleting several records, and a detail view in this same activity for resending or deleting one
 * record. The list, edit footer and detail layouts are inflated once in onCreate, and the screen
 * swaps between the list and detail views with setContentView. Each load (first page, refresh or
 * load-more) runs a PoiSendAsyncTask with this activity, the list view, the edit flag and the page
 * number num. Entering and leaving edit mode rebuild the adapter over poiList and pick the list
 * footer from total and num.
 */
package com.welreria;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.welreria.adapter.PoiSendAdapter;
import com.welreria.asynctask.DeletePoiSendAsyncTask;
import com.welreria.asynctask.PoiSendAsyncTask;
import com.welreria.asynctask.PoiSendToCarAsyncTask;
import com.welreria.telematics.adapter.entity.mp.PoiSend;
import com.welreria.util.ConstanceUtil;
import com.welreria.util.ToastUtil;
import com.welreria.widgets.PullToRefreshListView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class MyPoiSendActivity extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	public PullToRefreshListView poiSendListView;
	public List<PoiSend> poiList;

	public PoiSendAdapter poiSendAdapter;

	private Button backButton;
	private Button editSendButton;
	private Button back_list_btn;
	public LinearLayout favorite_layout;
	public Button deleteButton, back_send_from_detail_button, send_again_button;
	public View poiSendView;
	private View deleteFootView;

	/** 是否是编辑状态 **/
	public boolean edit;

	public int poiType;

	/**
	 * Record count, compared with 10 * (num - 1) to decide which footer the list gets.
	 */
	public long total;

	private DisplayMetrics dm = new DisplayMetrics();
	/**
	 * Page number handed to each PoiSendAsyncTask; it starts at 1, is reset to 1 on
	 * pull-to-refresh, and is passed unchanged on load-more.
	 */
	public int num = 1;
	public TextView detail_name_textview, detail_address_textview,
			detail_time_textview, detail_source_textview,delete_detail_button;
	public Button detail_source_button;
	public View detailView;
	/**
	 * Record shown in the detail view; resending dereferences it without a null check, the back
	 * button clears it and the detail delete uses it.
	 */
	public PoiSend selectPoi;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LayoutInflater inflater = LayoutInflater.from(this);
		poiSendView = inflater.inflate(R.layout.my_poi_send, null);
		deleteFootView = inflater.inflate(R.layout.poi_edit_foot, null);
		// Inflated before findViews because the detail controls are looked up and wired now, even
		// though only the list view is set as content.
		detailView = inflater.inflate(R.layout.my_poi_send_detail, null);
		setContentView(poiSendView);
		findViews();
		setListeners();

		// 获取poi记录
		PoiSendAsyncTask async = new PoiSendAsyncTask(this, poiSendListView,
				edit);
		// First page load; edit is still false here because nothing has set it yet.
		async.execute(num);

	}

	private void findViews() {
		backButton = (Button) poiSendView
				.findViewById(R.id.back_my_send_btn);
		editSendButton = (Button) poiSendView
				.findViewById(R.id.edit_send_poi_btn);
		back_list_btn = (Button) poiSendView.findViewById(R.id.back_list_btn);
		poiSendListView = (PullToRefreshListView) poiSendView
				.findViewById(R.id.poi_send_listview);
		deleteButton = (Button) poiSendView
				.findViewById(R.id.delete_button);
		favorite_layout = (LinearLayout) poiSendView
				.findViewById(R.id.favorite_layout);
		back_send_from_detail_button=(Button)detailView.findViewById(R.id.back_send_from_detail_button);
		send_again_button=(Button)detailView.findViewById(R.id.send_again_button);
		delete_detail_button=(TextView)detailView.findViewById(R.id.delete_detail_button);
		detail_name_textview=(TextView)detailView.findViewById(R.id.detail_name_textview);
		detail_address_textview=(TextView)detailView.findViewById(R.id.detail_address_textview);
		detail_time_textview=(TextView)detailView.findViewById(R.id.detail_time_textview);
		detail_source_textview=(TextView)detailView.findViewById(R.id.detail_source_textview);
		detail_source_button=(Button)detailView.findViewById(R.id.detail_source_button);
	}

	private void setListeners() {
		delete_detail_button.setOnClickListener(this);
		back_send_from_detail_button.setOnClickListener(this);
		send_again_button.setOnClickListener(this);
		backButton.setOnClickListener(this);
		editSendButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		back_list_btn.setOnClickListener(this);
		// Must follow setOnClickListener above, since registering a click listener makes a view
		// clickable again.
		deleteButton.setClickable(false);
		poiSendListView.onRefreshComplete();
		
		poiSendListView.setOnLoadMoreListener(new PullToRefreshListView.OnLoadMoreListener() {

			@Override
			public void loadMore() {
				PoiSendAsyncTask async = new PoiSendAsyncTask(
						MyPoiSendActivity.this, poiSendListView, edit);
				// Passes num as it stands; this activity never increments it itself.
				async.execute(num);
			}
		});
		
		poiSendListView.setonRefreshListener(new PullToRefreshListView.OnRefreshListener() {

			@Override
			public void onRefresh() {
				// Resets to the first page before reloading.
				num = 1;
				PoiSendAsyncTask async = new PoiSendAsyncTask(
						MyPoiSendActivity.this, poiSendListView, edit);
				async.execute(num);
			}
		});
	}

	/**
	 * 处理listview最后无点时在listview下加脚
	 * 
	 * @param poiFavoriteListView
	 */
	public void isShowFootView(PullToRefreshListView poiFavoriteListView) {
		// Adds up the measured height of every row the adapter builds, plus the dividers between
		// rows. For example, 3 rows of 100 px with a 2 px divider give 300 + 2 * 2 = 304. If the
		// total fits within dm.heightPixels minus 50, the footer gets setFoot(false, false);
		// otherwise it gets setFoot(true, false).
		ListAdapter listAdapter = poiFavoriteListView.getAdapter();
		int totalHeight = 0;
		for (int i = 0; i < listAdapter.getCount(); i++) {
			View listItem = listAdapter.getView(i, null, poiFavoriteListView);
			// measure(0, 0) passes UNSPECIFIED specs, so each row reports its natural height
			// whatever the list width.
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}

		// With zero rows, count - 1 is -1, so one divider height is subtracted.
		totalHeight += poiFavoriteListView.getDividerHeight()
				* (listAdapter.getCount() - 1);
		if (totalHeight <= dm.heightPixels - 50) {
			poiFavoriteListView.setFoot(false, false);
		} else {
			poiFavoriteListView.setFoot(true, false);
		}
	}

	@Override
	public void onClick(View v) {
		if (v == editSendButton) {
			edit = true;
			back_list_btn.setVisibility(View.VISIBLE);
			editSendButton.setVisibility(View.GONE);
			backButton.setVisibility(View.GONE);
			deleteButton.setVisibility(View.VISIBLE);
			// Bottom padding of 60 px is set while the delete button is visible and reset to 0 on
			// leaving edit mode.
			favorite_layout.setPadding(0, 0, 0, 60);
			// 编辑模式adapter
			poiSendAdapter = new PoiSendAdapter(this, poiList, true);
			poiSendListView.setAdapter(poiSendAdapter);
			poiSendListView.onRefreshComplete();
			// Total 25 with num 4 gives 25 <= 30, so the footer is set with both flags true. Total
			// 25 with num 3 gives 25 > 20, so the height check in isShowFootView decides.
			if(total <=10*(num-1)){
				poiSendListView.setFoot(true, true);
			}else{
				isShowFootView(poiSendListView);
			}
		} else if (v == deleteButton) {
			List<PoiSend> removeList = new ArrayList<PoiSend>();
			// selectList is read index for index against poiList, so the adapter's flags must line
			// up with poiList positions and be no longer than it.
			for (int i = 0; i < poiSendAdapter.selectList.size(); i++) {
				if (poiSendAdapter.selectList.get(i).booleanValue()) {
					removeList.add(poiList.get(i));
				}
			}
			// The task gets an empty list if nothing is selected.
			DeletePoiSendAsyncTask async = new DeletePoiSendAsyncTask(this, removeList);
			async.execute();
		} else if (v == backButton) {
			finish();
		} else if (v == back_list_btn) {
			// Leaving edit mode mirrors the edit branch: the view swaps are reversed, a non-edit
			// adapter is built and the same footer rule applies.
			edit = false;
			back_list_btn.setVisibility(View.GONE);
			backButton.setVisibility(View.VISIBLE);
			deleteButton.setVisibility(View.GONE);
			favorite_layout.setPadding(0, 0, 0, 0);
			editSendButton.setVisibility(View.VISIBLE);
			poiSendAdapter = new PoiSendAdapter(this, poiList, false);

			poiSendListView.setAdapter(poiSendAdapter);
			poiSendListView.onRefreshComplete();

			if (total <= 10 * (num - 1)) {
				poiSendListView.setFoot(true, true);
			} else {
				isShowFootView(poiSendListView);
			}
		}else if(v==back_send_from_detail_button){
			// Returns to the list layout and drops the selected record.
			setContentView(poiSendView);
			selectPoi=null;
		}else if(v==send_again_button){
			try {
				// A null vin stops the resend with a toast instead of starting the task.
				if (ConstanceUtil.vin == null) {
					ToastUtil.show(this,"该账户暂未绑定车辆");
				} else {
					PoiSendToCarAsyncTask poiSendToCarAsyncTask = new PoiSendToCarAsyncTask(
							this);
					// Name and address are byte arrays decoded as UTF-8. Latitude and longitude
					// are integers scaled by one million, so 39915000 becomes 39.915 and is passed
					// as "39.915". The phone is passed as is.
					poiSendToCarAsyncTask.execute(new String(selectPoi.getPoi().
							getAddressName(), "utf-8"), new String(selectPoi.getPoi()
							.getAddress(), "utf-8"), String.valueOf(selectPoi.getPoi()
							.getBasicPosition().getLatitude().intValue() / 1E06),
							String.valueOf(selectPoi.getPoi().getBasicPosition()
									.getLongitude().intValue() / 1E06), selectPoi.getPoi().getPhone());
				}

			} catch (UnsupportedEncodingException e) {
				// UTF-8 support is required of every Java platform, so this branch is not reached
				// in practice.
				e.printStackTrace();
			}
		}else if(v==delete_detail_button){
			// The list view is restored before the delete task starts; a null selectPoi still
			// starts the task, with an empty list.
			setContentView(poiSendView);
			List<PoiSend> removeList = new ArrayList<PoiSend>();
			if (selectPoi != null) {
				removeList.add(selectPoi);
			}
			
			DeletePoiSendAsyncTask async = new DeletePoiSendAsyncTask(this, removeList);
			async.execute();
		}
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	public void onItemClick(AdapterView<?> listview, View view, int position,
			long id) {
	}

}
