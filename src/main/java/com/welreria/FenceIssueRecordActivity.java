/*
 * Shows two lists of issued records, points of interest and electronic fences, which the user
 * switches between with a radio group; each list supports pull-down refresh, pull-up load-more and
 * an edit mode for deleting rows. Each request runs SearchPoiIssuedRecordAsyncTask or
 * FenceIssuedAsyTask, passing this activity with "1" and a row count as arguments. The records,
 * totals and adapters are public fields, so code outside this class can read or set them. Paging
 * always asks for page "1" with a growing row count rather than for a later page. Deletions
 * finished on other screens come back through the static id lists and ConstanceUtil flags, which
 * onRestart applies to the local lists and then clears.
 */
package com.welreria;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.welreria.ErrorHandler.WelreriaApplication;
import com.welreria.adapter.FenceIssueRecordListAdapter;
import com.welreria.adapter.PoiSendRecordListAdapter;
import com.welreria.asynctask.FenceIssuedAsyTask;
import com.welreria.asynctask.SearchPoiIssuedRecordAsyncTask;
import com.welreria.telematics.adapter.entity.mp.ElecFence;
import com.welreria.telematics.adapter.entity.mp.POI;
import com.welreria.telematics.adapter.entity.mp.PoiSend;
import com.welreria.telematics.adapter.entity.mp.PoiSendId;
import com.welreria.telematics.adapter.entity.mp.RegionSettingId;
import com.welreria.telematics.adapter.entity.mp.Timestamp;
import com.welreria.util.ConstanceUtil;
import com.stay.pull.lib.PullToRefreshBase;
import com.stay.pull.lib.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

// 记录下发
public class FenceIssueRecordActivity extends Activity implements
		View.OnClickListener, RadioGroup.OnCheckedChangeListener, PullToRefreshBase.OnExcuterListener {
	private FrameLayout delete_layoutFrameLayout;
	private Button back_list_btn;
	private Button back;
	private TextView select_edit_textview;
	private RadioGroup select_radiogroup;
	private RadioButton poi_btn;
	private RadioButton fence_btn;
	private Button edit_btn;
	private LayoutInflater inflater;
	private View fence_list_layout;

	/**
	 * True while edit mode is on; it blocks load-more and refresh, and is passed to each newly
	 * built adapter through setInEditing.
	 */
	public boolean EDI_TING = false;
	public PullToRefreshListView fenceListView;
	public PullToRefreshListView poiListView;
	public Button deleteButton;
	public List<PoiSend> poiRecords;
	public List<ElecFence> fenceRecords;
	public PoiSendRecordListAdapter poiAdapter;
	public FenceIssueRecordListAdapter fenceAdapter;
	/**
	 * Row count for a first request, and the step added to the loaded size on each load-more.
	 */
	private static final int pageSize = 10;
	/**
	 * Static ids of point-of-interest records deleted elsewhere; onRestart removes matching rows
	 * and then sets this to null.
	 */
	public static List<PoiSendId> delPoiList;
	/**
	 * Static ids of fence records deleted elsewhere, handled the same way by onRestart and
	 * delFence.
	 */
	public static List<RegionSettingId> delFenceList;
	public long poiPage = 1;
	/**
	 * Server-side totals read by doLoad to decide how many rows to request next.
	 */
	public long poiTotal;
	public long fencePage = 1;
	public long fenceTotal;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflater = LayoutInflater.from(this);
		fence_list_layout = inflater.inflate(R.layout.fence_list_layout, null);
		setContentView(fence_list_layout);
		((WelreriaApplication) getApplication()).addActivity(this);
		findViews();
		setListeners();
		setFenceAdapter();
		setPoiAdapter();
		// Resetting both flags means onRestart removes rows only for deletions completed after
		// this screen opened.
		ConstanceUtil.DEL_ISSUED_SUCCESS = false;
		ConstanceUtil.DEL_POI_SUCCESS = false;
		// Only the point-of-interest list is fetched at start; the fence list is first fetched
		// when its tab is checked while it is still empty.
		new SearchPoiIssuedRecordAsyncTask(FenceIssueRecordActivity.this).execute(new String[] { "1", String.valueOf(pageSize) });
	}

	private void findViews() {
		back = (Button) findViewById(R.id.back);
		back_list_btn = (Button) findViewById(R.id.back_list_btn);
		select_radiogroup = (RadioGroup) findViewById(R.id.select_radiogroup);
		select_edit_textview = (TextView) findViewById(R.id.select_edit_textview);
		poi_btn = (RadioButton) findViewById(R.id.poi_btn);
		fence_btn = (RadioButton) findViewById(R.id.fence_btn);
		edit_btn = (Button) findViewById(R.id.edit_btn);
		fenceListView = (PullToRefreshListView) findViewById(R.id.fence_listview);
		poiListView = (PullToRefreshListView) findViewById(R.id.poi_listview);
		delete_layoutFrameLayout = (FrameLayout) findViewById(R.id.delete_layout);
		deleteButton = (Button) findViewById(R.id.delete_button);
		fenceListView.getRefreshableView().setDividerHeight(2);
		fenceListView.getRefreshableView().setBackgroundResource(R.drawable.listview_border);
		poiListView.getRefreshableView().setDividerHeight(1);
		poiListView.getRefreshableView().setBackgroundResource(R.drawable.listview_border);
		poiListView.getRefreshableView().setVisibility(View.VISIBLE);
	}

	private void setListeners() {
		back.setOnClickListener(this);
		back_list_btn.setOnClickListener(this);
		// Only poi_btn gets a click listener; tab switches for both buttons arrive through
		// onCheckedChanged instead.
		poi_btn.setOnClickListener(this);
		edit_btn.setOnClickListener(this);
		select_radiogroup.setOnCheckedChangeListener(this);
		// Pull gestures on either list reach onUpExcuter or onDownExcuter on this activity.
		fenceListView.setExcuterListener(this);
		poiListView.setExcuterListener(this);
	}

	private void setFenceAdapter() {
		// fenceRecords and poiRecords may still be null here, because no request has returned yet.
		fenceAdapter = new FenceIssueRecordListAdapter(this, fenceRecords);
		fenceListView.getRefreshableView().setAdapter(fenceAdapter);

	}

	private void setPoiAdapter() {
		poiAdapter = new PoiSendRecordListAdapter(this, poiRecords);
		poiListView.getRefreshableView().setAdapter(poiAdapter);
	}

	/**
	 * Appends 15 fixed sample fences to fenceRecords, creating the list first if it is null;
	 * setpoiList below does the same for points of interest.
	 */
	public void setList() {
		if (fenceRecords == null) {
			this.fenceRecords = new ArrayList<ElecFence>();
		}
		for (int i = 0; i < 15; i++) {
			ElecFence fence = new ElecFence();
			fence.setChargeTime(1234556L);
			fence.setPlatform(1);
			fence.setName(("安亭" + i).getBytes());
			this.fenceRecords.add(fence);

		}
	}

	private void setpoiList() {
		if (poiRecords == null) {
			this.poiRecords = new ArrayList<PoiSend>();
		}
		for (int i = 0; i < 15; i++) {
			PoiSend send = new PoiSend();
			POI poi = new POI();
			poi.setAddress(("POI" + i).getBytes());
			poi.setAddressName("shdkljf;sfjskldfjsf".getBytes());
			poi.setCreatTime(new Timestamp());
			send.setPoi(poi);
			send.setPoiSendSource(2);
			this.poiRecords.add(send);

		}
	}

	@Override
	public void onClick(View v) {
		if (v == back) {
			finish();
		} else if (v == back_list_btn) {
			cancelEdit();
		} else if (v == edit_btn) {
			doEdit();
		}

	}

	/**
	 * Leaves edit mode: restores the normal header, re-enables pull-to-refresh and rebuilds the
	 * adapter of the checked tab with editing off. Both branches install their adapter into
	 * poiListView, which shows whichever tab is checked.
	 */
	private void cancelEdit() {
		EDI_TING = false;
		delete_layoutFrameLayout.setVisibility(View.GONE);
		select_radiogroup.setVisibility(View.VISIBLE);
		select_edit_textview.setVisibility(View.GONE);
		back.setVisibility(View.VISIBLE);
		edit_btn.setVisibility(View.VISIBLE);
		back_list_btn.setVisibility(View.GONE);
		poiListView.setPullToRefreshEnabled(true);
		if (poi_btn.isChecked()) {
			poiAdapter = new PoiSendRecordListAdapter(this, poiRecords);
			poiAdapter.setInEditing(EDI_TING);
			poiListView.getRefreshableView().setAdapter(poiAdapter);
		} else if (fence_btn.isChecked()) {
			fenceAdapter = new FenceIssueRecordListAdapter(this, fenceRecords);
			fenceAdapter.setInEditing(EDI_TING);
			poiListView.getRefreshableView().setAdapter(fenceAdapter);

		}
	}

	private void doEdit() {
		EDI_TING = true;
		delete_layoutFrameLayout.setVisibility(View.VISIBLE);
		back_list_btn.setVisibility(View.VISIBLE);
		edit_btn.setVisibility(View.GONE);
		back.setVisibility(View.GONE);
		// With pulling disabled, swipes do nothing while editing; onUpExcuter and doRefresh also
		// check EDI_TING.
		poiListView.setPullToRefreshEnabled(false);
		if (poi_btn.isChecked()) {
			select_radiogroup.setVisibility(View.GONE);
			select_edit_textview.setVisibility(View.VISIBLE);
			select_edit_textview.setText("编辑兴趣点");
			poiAdapter = new PoiSendRecordListAdapter(this, poiRecords);
			poiAdapter.setInEditing(EDI_TING);
			poiListView.getRefreshableView().setAdapter(poiAdapter);
		} else if (fence_btn.isChecked()) {
			select_radiogroup.setVisibility(View.GONE);
			select_edit_textview.setVisibility(View.VISIBLE);
			select_edit_textview.setText("编辑围栏");
			fenceAdapter = new FenceIssueRecordListAdapter(this, fenceRecords);
			fenceAdapter.setInEditing(EDI_TING);
			poiListView.getRefreshableView().setAdapter(fenceAdapter);
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Switching tabs rebinds the existing adapter instead of building a new one.
		if (checkedId == poi_btn.getId()) {
			poiAdapter.notifyOnDataChanged();
			poiListView.getRefreshableView().setAdapter(poiAdapter);

		}
		if (checkedId == fence_btn.getId()) {
			// The first fence page is requested only when no fences are loaded; the adapter is
			// rebound at once, before the task returns.
			if(fenceRecords == null || fenceRecords.isEmpty()){
				new FenceIssuedAsyTask(FenceIssueRecordActivity.this).execute(new String[] { "1", String.valueOf(pageSize)});	
			}
			fenceAdapter.notifyOnDataChanged();
			poiListView.getRefreshableView().setAdapter(fenceAdapter);
		}
	}

	@Override
	public void onUpExcuter() {
		if (!EDI_TING) {
			doLoad();
		}
	}
	
	/**
	 * Chooses the row count for a load-more request. Example: poiTotal 35 with 10 rows loaded
	 * leaves a gap of 25, which is over 10, so 20 rows are requested; with 30 loaded the gap is 5,
	 * so all 35 are requested. An empty or null list asks for pageSize rows.
	 */
	public void doLoad() {
		if (poi_btn.isChecked()) {
			if (poiRecords != null && !poiRecords.isEmpty()) {
				if ((poiTotal - poiRecords.size()) > 10) {
					new SearchPoiIssuedRecordAsyncTask(FenceIssueRecordActivity.this).execute(new String[] {
							"1", String.valueOf(poiRecords.size() + pageSize) });
				} else {
					new SearchPoiIssuedRecordAsyncTask(FenceIssueRecordActivity.this).execute(new String[] {
							"1", String.valueOf(poiTotal) });
				}

			} else {
				new SearchPoiIssuedRecordAsyncTask(FenceIssueRecordActivity.this).execute(new String[] {
						"1", String.valueOf(pageSize) });
			}
		} else if(fence_btn.isChecked()){
			if (fenceRecords != null && !fenceRecords.isEmpty()) {
				if ((fenceTotal - fenceRecords.size()) > 10) {
					new FenceIssuedAsyTask(FenceIssueRecordActivity.this)
							.execute(new String[] { "1", String.valueOf(fenceRecords.size() + pageSize) });
				} else {
					// With a fence total below 1 and rows already loaded, no request is sent.
					if(fenceTotal >=1){
						new FenceIssuedAsyTask(FenceIssueRecordActivity.this).execute(new String[] { "1", String.valueOf(fenceTotal) });
					}
				}

			} else {
				new FenceIssuedAsyTask(FenceIssueRecordActivity.this).execute(new String[] { "1",String.valueOf(pageSize) });
			}
		}
	}

	@Override
	public void onDownExcuter() {
		doRefresh();
	}
	
	/**
	 * 向下拉更新
	 */
	public void doRefresh() {
		if (!EDI_TING) {
			if (poi_btn.isChecked()) {
				int size = 10;
				if (poiRecords == null) {
					poiRecords = new ArrayList<PoiSend>();
				} else {
					size = poiRecords.size();
				}
				new SearchPoiIssuedRecordAsyncTask(FenceIssueRecordActivity.this).execute(new String[] { "1",String.valueOf(size) });
			} else if(fence_btn.isChecked()){
				int size = 10;
				if(fenceRecords == null){
					fenceRecords = new ArrayList<ElecFence>();
				}else{
					size = fenceRecords.size();
					Log.i("fence size = ", String.valueOf(fenceRecords.size()));
				}
				new FenceIssuedAsyTask(FenceIssueRecordActivity.this).execute(new String[] { "1",String.valueOf(size)});
			}
		}
	}
	
	/**
	 * 编辑返回刷新
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		if(ConstanceUtil.REISSUED_POI_SUCCESS){
			int size = 10;
			if (poiRecords == null) {
				poiRecords = new ArrayList<PoiSend>();
			} else {
				size = poiRecords.size();
			}
			new SearchPoiIssuedRecordAsyncTask(FenceIssueRecordActivity.this).execute(new String[] { "1",String.valueOf(size) });
		}
		if (ConstanceUtil.DEL_ISSUED_SUCCESS) {
			// 删除围栏，刷新列表
			delFence();
			delFenceList = null;
		}
		if (ConstanceUtil.DEL_POI_SUCCESS) {
			// 删除poi，刷新列表
			delPoi();
			delPoiList = null;
		}
		ConstanceUtil.DEL_ISSUED_SUCCESS = false;
		ConstanceUtil.DEL_POI_SUCCESS = false;
		ConstanceUtil.REISSUED_POI_SUCCESS = false;
	}

	/**
	 * Removes every loaded record whose send id matches an id in delPoiList, by equals or by
	 * identity, and then rebuilds the adapter. Example: for records [A, B, C] with B deleted, B is
	 * removed at j = 1, j steps back to 0 and then advances to 1, so C, now at index 1, is still
	 * checked.
	 */
	private void delPoi() {
		if (delPoiList == null || delPoiList.isEmpty()
				|| poiRecords == null || poiRecords.isEmpty()) {
			return;
		}
		for (int i = 0; i < delPoiList.size(); i++) {
			for (int j = 0; j < poiRecords.size(); j++) {
				if (poiRecords.get(j).getPoiSendID().equals(delPoiList.get(i).getPoiSendId())
						|| poiRecords.get(j).getPoiSendID() == delPoiList.get(i).getPoiSendId()) {
					poiRecords.remove(j);
					j--;
				}
			}
		}
		poiAdapter = new PoiSendRecordListAdapter(this, poiRecords);
		poiAdapter.setInEditing(EDI_TING);
		poiListView.getRefreshableView().setAdapter(poiAdapter);

	}

	/**
	 * Same removal as delPoi, but for fence ids against delFenceList; the rebuilt fence adapter
	 * goes into poiListView.
	 */
	private void delFence() {
		if (delFenceList == null || delFenceList.isEmpty()
				|| fenceRecords == null || fenceRecords.isEmpty()) {
			return;
		}
		for (int i = 0; i < delFenceList.size(); i++) {
			for (int j = 0; j < fenceRecords.size(); j++) {
				if (fenceRecords.get(j).getFenceId().equals(delFenceList.get(i).getRegionSettingId())
						|| fenceRecords.get(j).getFenceId() == delFenceList.get(i).getRegionSettingId()) {
					fenceRecords.remove(j);
					j--;
				}
			}
		}
		fenceAdapter = new FenceIssueRecordListAdapter(this, fenceRecords);
		fenceAdapter.setInEditing(EDI_TING);
		poiListView.getRefreshableView().setAdapter(fenceAdapter);
	}

}
