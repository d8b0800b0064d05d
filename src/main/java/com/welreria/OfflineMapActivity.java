/*
 * Drives the offline-map download screen: a province-grouped city list, five fixed rows (a
 * "current" city plus Beijing, Shanghai, Tianjin and Chongqing), a search list, and lists of
 * downloading and downloaded cities. init reads every row of the "city" SQLite table into
 * OfflineCity objects, seeding the table from the map SDK on first run, and the lists, fixed-row
 * fields and search results all hold those same objects. A Chinese state string on each city
 * (下载中-style labels such as "正在下载", "等待下载", "已暂停", "已下载", "下载失败") chooses what taps do and how
 * rows are coloured. currentLoadingCity is the single active download, and later taps queue in
 * waitingCitys. SDK callbacks arrive in onDownload, which hands off to downing, downPause and
 * downComplete to advance that queue. onCreate must run initWidgets before init, because init uses
 * the manager and views it creates.
 */
package com.welreria;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.offlinemap.OfflineMapCity;
import com.amap.api.maps.offlinemap.OfflineMapManager;
import com.amap.api.maps.offlinemap.OfflineMapProvince;
import com.welreria.ErrorHandler.WelreriaApplication;
import com.welreria.adapter.CityExpandableAdapter;
import com.welreria.adapter.DownCompleteAdapter;
import com.welreria.adapter.DownLoadingAdapter;
import com.welreria.adapter.DownSearchAdapter;
import com.welreria.asynctask.OfflineMapUpdateAsyncTask;
import com.welreria.entity.OfflineCity;
import com.welreria.sqlite.CitySqlite;
import com.welreria.util.CityDataUtil;
import com.welreria.util.FileUtil;
import com.welreria.util.ListViewHeightUtil;
import com.welreria.util.NetworkUtil;
import com.welreria.util.PinYin4jUtil;
import com.welreria.util.RoundUtil;
import com.welreria.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 离线地图页
 */
public class OfflineMapActivity extends Activity implements View.OnClickListener, OfflineMapManager.OfflineMapDownloadListener,
RadioGroup.OnCheckedChangeListener, AdapterView.OnItemClickListener, ExpandableListView.OnChildClickListener,
ExpandableListView.OnGroupExpandListener, ExpandableListView.OnGroupCollapseListener, TextWatcher {

	/**
	 * Built in initWidgets with this activity as its download listener, so onDownload, onRemove
	 * and onCheckUpdate below receive the SDK's callbacks.
	 */
	public OfflineMapManager amapManager = null;
	/**
	 * Written by onCheckUpdate and read by the UI runnable in updateButton.
	 */
	public boolean update = false;// 判断所下载城市是否有更新

	/**
	 * These four names are compared with city names from the SDK and the database, to route a city
	 * to its fixed row and to the matching beijingCity-style field.
	 */
	public static String BEIJING = "北京";
	public static String SHANGHAI = "上海";
	public static String TIANJIN = "天津";
	public static String CHONGQING = "重庆";

	public LinearLayout downing_layout;
	public LinearLayout downed_layout;
	public LinearLayout manager_layout;
	public ScrollView scrollview;
	/**
	 * Set in onDestroy before amapManager.pause(), so the pause callback (status 3) that follows
	 * does not run downPause on a screen that is being torn down.
	 */
	public boolean exit = false;// 退出
	public LinearLayout city_layout;
	public ListView loading_listview;
	public ListView down_listview;
	public Button back_download_button;
	public RadioGroup select_radiogroup;
	public RadioButton down_manager_btn;
	public RadioButton down_city_btn;
	public EditText search_city_edittext;
	public ExpandableListView expandablelistview;
	public ListView city_listview;
	/**
	 * Height returned by ListViewHeightUtil for the expandable list with all groups collapsed;
	 * onGroupExpand passes it back when it sizes the list around an opened group.
	 */
	public int groupTotalHeight;
	/**
	 * init points currentCity at the database row with this name. A matching row must exist,
	 * because zixiashiValue and the current-row click handler dereference currentCity.
	 */
	public String currentName = "上海";
	public LinearLayout city_list_layout;

	public RelativeLayout current_layout;
	public TextView current_status_textview;
	public TextView current_size_textview;
	public ImageButton current_button;

	public RelativeLayout beijing_layout;
	public TextView beijing_status_textview;
	public TextView beijing_size_textview;
	public ImageButton beijing_button;

	public RelativeLayout shanghai_layout;
	public TextView shanghai_status_textview;
	public TextView shanghai_size_textview;
	public ImageButton shanghai_button;

	public RelativeLayout tianjin_layout;
	public TextView tianjin_status_textview;
	public TextView tianjin_size_textview;
	public ImageButton tianjin_button;

	public RelativeLayout chongqing_layout;
	public TextView chongqing_status_textview;
	public TextView chongqing_size_textview;
	public ImageButton chongqing_button;
	public int childPosition;
	public int groupPosition;

	public CityExpandableAdapter cityExpandableAdapter;
	public DownLoadingAdapter loadingAdapter;
	public DownCompleteAdapter completeAdapter;
	public DownSearchAdapter searchAdapter;
	/**
	 * One inner list per province other than the four municipalities, in the order of
	 * provinceList2. Group index i in the expandable adapter therefore refers to cityData.get(i).
	 */
	public List<List<OfflineCity>> cityData = new ArrayList<List<OfflineCity>>();// 省份-城市数据
	/**
	 * Filled in place by onTextChanged. The search adapter keeps a reference to this same list, so
	 * it must be cleared and refilled, never replaced.
	 */
	public List<OfflineCity> searchCitys = new ArrayList<OfflineCity>();// 搜索城市list

	public OfflineCity currentCity;// 当前城市
	public OfflineCity beijingCity;// 北京
	public OfflineCity shanghaiCity;// 上海
	public OfflineCity tianjinCity;// 天津
	public OfflineCity chongqingCity;// 重庆

	/**
	 * Holds every city shown in the downloading section: the active one, queued ones, paused ones
	 * and failed ones. downComplete is the only method here that removes entries.
	 */
	public List<OfflineCity> loadingCitys = new ArrayList<OfflineCity>();// 正在下载的城市列表
	public List<OfflineCity> completeCitys = new ArrayList<OfflineCity>();// 完成下载的城市列表
	/**
	 * First in, first out. Click handlers append to it, and the download-complete and error paths
	 * take element 0 as the next download.
	 */
	public List<OfflineCity> waitingCitys = new ArrayList<OfflineCity>();// 等待下载的城市列表
	public List<OfflineCity> downCompleteCitys = new ArrayList<OfflineCity>();// 下载完成的城市
	/**
	 * The one city whose SDK progress is being tracked, or null when nothing is active. Click
	 * handlers start a download only when this is null and queue the city otherwise.
	 */
	public OfflineCity currentLoadingCity;// 当前正在下载的城市
	/**
	 * Set by pauseButton and consumed once by downPause.
	 */
	public OfflineCity nextLoadingCity;// 下一个等待下载的城市
	/**
	 * Every row of the city table in cursor order. It is used to match SDK city names to
	 * OfflineCity objects while building cityData.
	 */
	public List<OfflineCity> citys = new ArrayList<OfflineCity>();// 数据库中所有城市

	public CitySqlite citySqlite;

	/**
	 * On the first down event of the back key, brings SettingActivity forward with
	 * REORDER_TO_FRONT instead of letting this activity finish. Returning true consumes the event,
	 * and checking the repeat count keeps a held key from launching it repeatedly.
	 */
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
			Intent intent = new Intent(OfflineMapActivity.this, SettingActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			startActivity(intent);
			return true;
		} else {
			return super.dispatchKeyEvent(event);
		}
	}

	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// The SDK's storage directory is assigned here, before initWidgets constructs the
		// OfflineMapManager.
		MapsInitializer.sdcardDir = FileUtil.getSdCacheDir(this);
		setContentView(R.layout.download_map);
		// Registers this activity with the application object's activity list.
		WelreriaApplication myApplication = (WelreriaApplication) this.getApplication();
		myApplication.addActivity(this);

		// Order matters: initWidgets creates amapManager and looks up the views, setListener
		// attaches to those views, and init then fills them with data.
		initWidgets();
		setListener();
		init();
		
		// Listens for connectivity changes for the life of the activity. onDestroy unregisters it.
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		netReceiver = new NetReceiver();
		registerReceiver(netReceiver, intentFilter);
	}

	/**
	 * 初始化城市数据和各列表
	 */
	public void init() {

		// The search list is bound first to the still-empty searchCitys, which onTextChanged fills
		// later.
		searchAdapter = new DownSearchAdapter(this, searchCitys);
		city_listview.setAdapter(searchAdapter);

		citySqlite = new CitySqlite(this);
		// The province list from the SDK is the source for both the database seed and the grouped
		// list.
		List<OfflineMapProvince> provinceList = amapManager.getOfflineMapProvinceList();// 获取省份列表
		List<OfflineMapProvince> provinceList2 = new ArrayList<OfflineMapProvince>();// 除直辖市外的省对象
		// provinceList2 keeps every province except the four municipalities; those are shown as
		// fixed rows instead.
		for (OfflineMapProvince p : provinceList) {
			// 去掉上海重庆北京天津
			if (!p.getProvinceName().equals("上海") && !p.getProvinceName().equals("重庆") && !p.getProvinceName().equals("北京") && !p.getProvinceName().equals("天津")) {
				provinceList2.add(p);
			}
		}
		List<OfflineMapCity> cityList = new ArrayList<OfflineMapCity>();// 省下所有城市对象
		// Gathered from all provinces, municipalities included, so the first-run seed also
		// contains Beijing, Shanghai, Tianjin and Chongqing.
		for (OfflineMapProvince p : provinceList) {
			cityList.addAll(p.getCityList());
		}

		amapManager.getDownloadOfflineMapCityList();

		new CityDataUtil();
		// 读取数据库
		Cursor cursor = citySqlite.query("city", null, null, null, null, null, null);
		if (cursor.getCount() == 0) {
			citySqlite.insert(cityList);
			cursor = citySqlite.query("city", null, null, null, null, null, null);
		}
		// On an empty cursor, moveToFirst leaves isAfterLast true and the loop body never runs.
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			OfflineCity city = new OfflineCity();
			city.setName(cursor.getString(cursor.getColumnIndex("name")));
			city.setCode(cursor.getString(cursor.getColumnIndex("code")));
			city.setState(cursor.getString(cursor.getColumnIndex("state")));
			city.setSize(cursor.getString(cursor.getColumnIndex("size")));
			city.setRatio(cursor.getString(cursor.getColumnIndex("ratio")));
			// "已暂停" and "正在下载" rows go into the downloading list and "已下载" rows into the finished
			// list. "等待下载" and "下载失败" rows land in neither, so the waiting queue is not restored.
			// No download survives a restart, so "正在下载" rows are restored as "已暂停".
			if (cursor.getString(cursor.getColumnIndex("state")).equals("已暂停")) {
				loadingCitys.add(city);
			} else if (cursor.getString(cursor.getColumnIndex("state")).equals("正在下载")) {
				loadingCitys.add(city);
				city.setState("已暂停");
			} else if (cursor.getString(cursor.getColumnIndex("state")).equals("已下载")) {
				completeCitys.add(city);
			}

			// Each municipality field and currentCity refer to the same object that goes into
			// citys. A later setState through any of these references is therefore seen by every
			// list that holds it.
			if (cursor.getString(cursor.getColumnIndex("name")).equals(BEIJING)) {
				beijingCity = city;
			}
			if (cursor.getString(cursor.getColumnIndex("name")).equals(SHANGHAI)) {
				shanghaiCity = city;
			}
			if (cursor.getString(cursor.getColumnIndex("name")).equals(TIANJIN)) {
				tianjinCity = city;
			}
			if (cursor.getString(cursor.getColumnIndex("name")).equals(CHONGQING)) {
				chongqingCity = city;
			}
			if (cursor.getString(cursor.getColumnIndex("name")).equals(currentName)) {
				currentCity = city;
			}
			citys.add(city);

			cursor.moveToNext();
		}

		// For each remaining province, walks the SDK's city order and scans citys for objects with
		// the same name. Each group lists database objects in SDK order, and an SDK city with no
		// database row is left out.
		for (OfflineMapProvince p : provinceList2) {
			// 去掉上海重庆北京天津
			if (!p.getProvinceName().equals("上海") && !p.getProvinceName().equals("重庆") && !p.getProvinceName().equals("北京") 
					&& !p.getProvinceName().equals("天津")) {
				List<OfflineCity> cityList2 = new ArrayList<OfflineCity>();
				for (OfflineMapCity c : p.getCityList()) {
					for (OfflineCity oc : citys) {
						if (c.getCity().equals(oc.getName())) {
							cityList2.add(oc);
						}
					}
				}
				cityData.add(cityList2);
			}
		}

		// The adapter gets provinceList2 for group headers and cityData for children; the two
		// lists line up index by index.
		cityExpandableAdapter = new CityExpandableAdapter(this, provinceList2, cityData);
		expandablelistview.setAdapter(cityExpandableAdapter);
		// Measured once, after the adapter is set and before any group is expanded.
		groupTotalHeight = ListViewHeightUtil.setListViewHeightBasedOnParent(expandablelistview);

		loadingAdapter = new DownLoadingAdapter(this, loadingCitys);
		loading_listview.setAdapter(loadingAdapter);
		
		// The task receives the same completeCitys list object that the downloaded-list adapter
		// shows below.
		OfflineMapUpdateAsyncTask taskThread = new OfflineMapUpdateAsyncTask(this, completeCitys);
		taskThread.execute();
		
		completeAdapter = new DownCompleteAdapter(this, completeCitys);
		down_listview.setAdapter(completeAdapter);
		// Each section is hidden when its list is empty. downComplete later shows the downloaded
		// section, and the click handlers show the downloading one.
		if (loadingCitys.size() == 0) {
			downing_layout.setVisibility(View.GONE);
		} else {
			downing_layout.setVisibility(View.VISIBLE);
		}
		if (completeCitys.size() == 0) {
			downed_layout.setVisibility(View.GONE);
		} else {
			downed_layout.setVisibility(View.VISIBLE);
		}
		
		// Heights are recomputed from the current item counts. The methods below call this again
		// after every change to these lists.
		ListViewHeightUtil.setListViewHeight(loading_listview);
		ListViewHeightUtil.setListViewHeight(down_listview);
		
		zixiashiValue();
	}

	/**
	 * Fills the five fixed rows from their city objects. Size is stored as a byte string: for
	 * example "15728640" / (1024*1024) = 15.0, rounded to one place and shown with "M". A
	 * non-numeric size throws NumberFormatException. Text is red for 已暂停, blue for 正在下载 and black
	 * for any other state.
	 */
	public void zixiashiValue() {
		
		current_size_textview.setText(RoundUtil.round(Double.valueOf(currentCity.getSize()) / (1024 * 1024), 1) + "M");
		current_status_textview.setText(currentCity.getState());
		if (currentCity.getState().equals("已暂停")) {
			current_status_textview.setTextColor(getResources().getColor(R.color.red_text));
			current_size_textview.setTextColor(getResources().getColor(R.color.red_text));
		} else if (currentCity.getState().equals("正在下载")) {
			current_status_textview.setTextColor(getResources().getColor(R.color.blue_text));
			current_size_textview.setTextColor(getResources().getColor(R.color.blue_text));
		} else {
			current_status_textview.setTextColor(getResources().getColor(R.color.black_text));
			current_size_textview.setTextColor(getResources().getColor(R.color.black_text));
		}

		beijing_size_textview.setText(RoundUtil.round(Double.valueOf(beijingCity.getSize()) / (1024 * 1024), 1) + "M");
		beijing_status_textview.setText(beijingCity.getState());
		if (beijingCity.getState().equals("已暂停")) {
			beijing_status_textview.setTextColor(getResources().getColor(R.color.red_text));
			beijing_size_textview.setTextColor(getResources().getColor(R.color.red_text));
		} else if (beijingCity.getState().equals("正在下载")) {
			beijing_status_textview.setTextColor(getResources().getColor(R.color.blue_text));
			beijing_size_textview.setTextColor(getResources().getColor(R.color.blue_text));
		} else {
			beijing_status_textview.setTextColor(getResources().getColor(R.color.black_text));
			beijing_size_textview.setTextColor(getResources().getColor(R.color.black_text));
		}

		shanghai_size_textview.setText(RoundUtil.round(Double.valueOf(shanghaiCity.getSize()) / (1024 * 1024), 1) + "M");
		shanghai_status_textview.setText(shanghaiCity.getState());
		if (shanghaiCity.getState().equals("已暂停")) {
			shanghai_status_textview.setTextColor(getResources().getColor(R.color.red_text));
			shanghai_size_textview.setTextColor(getResources().getColor(R.color.red_text));
		} else if (shanghaiCity.getState().equals("正在下载")) {
			shanghai_status_textview.setTextColor(getResources().getColor(R.color.blue_text));
			shanghai_size_textview.setTextColor(getResources().getColor(R.color.blue_text));
		} else {
			shanghai_status_textview.setTextColor(getResources().getColor(R.color.black_text));
			shanghai_size_textview.setTextColor(getResources().getColor(R.color.black_text));
		}

		tianjin_size_textview.setText(RoundUtil.round(Double.valueOf(tianjinCity.getSize()) / (1024 * 1024), 1) + "M");
		tianjin_status_textview.setText(tianjinCity.getState());
		if (tianjinCity.getState().equals("已暂停")) {
			tianjin_status_textview.setTextColor(getResources().getColor(R.color.red_text));
			tianjin_size_textview.setTextColor(getResources().getColor(R.color.red_text));
		} else if (tianjinCity.getState().equals("正在下载")) {
			tianjin_status_textview.setTextColor(getResources().getColor(R.color.blue_text));
			tianjin_size_textview.setTextColor(getResources().getColor(R.color.blue_text));
		} else {
			tianjin_status_textview.setTextColor(getResources().getColor(R.color.black_text));
			tianjin_size_textview.setTextColor(getResources().getColor(R.color.black_text));
		}

		chongqing_size_textview.setText(RoundUtil.round(Double.valueOf(chongqingCity.getSize()) / (1024 * 1024), 1) + "M");
		chongqing_status_textview.setText(chongqingCity.getState());
		if (chongqingCity.getState().equals("已暂停")) {
			chongqing_status_textview.setTextColor(getResources().getColor(R.color.red_text));
			chongqing_size_textview.setTextColor(getResources().getColor(R.color.red_text));
		} else if (chongqingCity.getState().equals("正在下载")) {
			chongqing_status_textview.setTextColor(getResources().getColor(R.color.blue_text));
			chongqing_size_textview.setTextColor(getResources().getColor(R.color.blue_text));
		} else {
			chongqing_status_textview.setTextColor(getResources().getColor(R.color.black_text));
			chongqing_size_textview.setTextColor(getResources().getColor(R.color.black_text));
		}

	}

	public void initWidgets() {
		// The activity is passed as both the context and the OfflineMapDownloadListener.
		amapManager = new OfflineMapManager(this, this);
		manager_layout = (LinearLayout) this.findViewById(R.id.manager_layout);
		scrollview = (ScrollView) this.findViewById(R.id.scrollview);
		downed_layout = (LinearLayout) this.findViewById(R.id.downed_layout);
		downing_layout = (LinearLayout) this.findViewById(R.id.downing_layout);
		city_layout = (LinearLayout) this.findViewById(R.id.city_layout);
		loading_listview = (ListView) this.findViewById(R.id.loading_listview);
		down_listview = (ListView) this.findViewById(R.id.down_listview);
		back_download_button = (Button) this.findViewById(R.id.back_download_button);
		select_radiogroup = (RadioGroup) this.findViewById(R.id.select_radiogroup);
		down_manager_btn = (RadioButton) this.findViewById(R.id.down_manager_btn);
		down_city_btn = (RadioButton) this.findViewById(R.id.down_city_btn);
		search_city_edittext = (EditText) this.findViewById(R.id.search_city_edittext);
		city_list_layout = (LinearLayout) this.findViewById(R.id.city_list_layout);

		current_layout = (RelativeLayout) this.findViewById(R.id.current_layout);
		current_status_textview = (TextView) this.findViewById(R.id.current_status_textview);
		current_size_textview = (TextView) this.findViewById(R.id.current_size_textview);
		current_button = (ImageButton) this.findViewById(R.id.current_button);

		beijing_layout = (RelativeLayout) this.findViewById(R.id.beijing_layout);
		beijing_status_textview = (TextView) this.findViewById(R.id.beijing_status_textview);
		beijing_size_textview = (TextView) this.findViewById(R.id.beijing_size_textview);
		beijing_button = (ImageButton) this.findViewById(R.id.beijing_button);

		shanghai_layout = (RelativeLayout) this.findViewById(R.id.shanghai_layout);
		shanghai_status_textview = (TextView) this.findViewById(R.id.shanghai_status_textview);
		shanghai_size_textview = (TextView) this.findViewById(R.id.shanghai_size_textview);
		shanghai_button = (ImageButton) this.findViewById(R.id.shanghai_button);

		tianjin_layout = (RelativeLayout) this.findViewById(R.id.tianjin_layout);
		tianjin_status_textview = (TextView) this.findViewById(R.id.tianjin_status_textview);
		tianjin_size_textview = (TextView) this.findViewById(R.id.tianjin_size_textview);
		tianjin_button = (ImageButton) this.findViewById(R.id.tianjin_button);

		chongqing_layout = (RelativeLayout) this.findViewById(R.id.chongqing_layout);
		chongqing_status_textview = (TextView) this.findViewById(R.id.chongqing_status_textview);
		chongqing_size_textview = (TextView) this.findViewById(R.id.chongqing_size_textview);
		chongqing_button = (ImageButton) this.findViewById(R.id.chongqing_button);
		expandablelistview = (ExpandableListView) this.findViewById(R.id.expandablelistview);
		city_listview = (ListView) this.findViewById(R.id.city_listview);
	}

	public void setListener() {

		// The activity handles every listener itself. onItemClick tells the expandable list apart
		// from the search list by comparing parent.
		expandablelistview.setOnItemClickListener(this);
		expandablelistview.setOnChildClickListener(this);
		expandablelistview.setOnGroupExpandListener(this);
		expandablelistview.setOnGroupCollapseListener(this);
		back_download_button.setOnClickListener(this);
		select_radiogroup.setOnCheckedChangeListener(this);
		search_city_edittext.addTextChangedListener(this);

		current_layout.setOnClickListener(this);
		beijing_layout.setOnClickListener(this);
		shanghai_layout.setOnClickListener(this);
		tianjin_layout.setOnClickListener(this);
		chongqing_layout.setOnClickListener(this);

		city_listview.setOnItemClickListener(this);
	}

	/**
	 * 下载错误，将state改为"下载失败"
	 * 
	 * @param oc
	 *            改变state的城市
	 */
	public void downError(OfflineCity oc) {
		// The active slot is cleared first. The database row gets a null ratio with state 下载失败,
		// and the city stays in loadingCitys. This method does not start a queued city, and it
		// does not touch the current row.
		currentLoadingCity = null;
		citySqlite.update(null, "下载失败", oc.getName());
		for (OfflineCity city : loadingCitys) {
			if (city.getName().equals(oc.getName())) {
				city.setState("下载失败");
				break;
			}
		}
		// The break only leaves the inner loop, so every province list is still scanned for the
		// name.
		for (int i = 0; i < cityData.size(); i++) {
			for (int j = 0; j < cityData.get(i).size(); j++) {
				if (cityData.get(i).get(j).getName().equals(oc.getName())) {
					cityData.get(i).get(j).setState("下载失败");
					break;
				}
			}
		}
		if (oc.getName().equals(BEIJING)) {
			beijing_status_textview.setText("下载失败");
			beijing_status_textview.setTextColor(getResources().getColor(R.color.black_text));
			beijing_size_textview.setTextColor(getResources().getColor(R.color.black_text));
			beijingCity.setState("下载失败");
		} else if (oc.getName().equals(SHANGHAI)) {
			shanghai_status_textview.setText("下载失败");
			shanghai_status_textview.setTextColor(getResources().getColor(R.color.black_text));
			shanghai_size_textview.setTextColor(getResources().getColor(R.color.black_text));
			shanghaiCity.setState("下载失败");
		} else if (oc.getName().equals(TIANJIN)) {
			tianjin_status_textview.setText("下载失败");
			tianjin_status_textview.setTextColor(getResources().getColor(R.color.black_text));
			tianjin_size_textview.setTextColor(getResources().getColor(R.color.black_text));
			tianjinCity.setState("下载失败");
		} else if (oc.getName().equals(CHONGQING)) {
			chongqing_status_textview.setText("下载失败");
			chongqing_status_textview.setTextColor(getResources().getColor(R.color.black_text));
			chongqing_size_textview.setTextColor(getResources().getColor(R.color.black_text));
			chongqingCity.setState("下载失败");
		}
		// The expandable list and the downloading list are notified; the search list is not.
		cityExpandableAdapter.notifyDataSetChanged();
		loadingAdapter.notifyDataSetChanged();
	}

	/**
	 * 按城市名下载离线地图
	 */
	public void downloadMap(OfflineCity oc) {
		// downloadByCityName can throw; that case is caught here and only a toast is shown.
		// Callers set 正在下载 or 等待下载 on the city whether or not this call succeeded.
		boolean success = false;
		try {
			amapManager.downloadByCityName(oc.getName());
			success = true;
			if (!success) {
				ToastUtil.show(OfflineMapActivity.this, "下载离线地图数据失败");
				downError(oc);
			}
		} catch (Exception e) {
			e.printStackTrace();
			ToastUtil.show(OfflineMapActivity.this, "开启下载失败，请检查网络是否开启！");
		}
	}

	@Override
	protected void onDestroy() {
		// exit must be set before pause(); see the field. The receiver is unregistered here
		// because onCreate registered it.
		exit = true;
		amapManager.pause();
		unregisterReceiver(netReceiver);
		super.onDestroy();
	}

	/**
	 * 暫停按鈕，暂停后接着下载指定的城市
	 * 
	 */
	public void pauseButton(OfflineCity city) {
		// The pause callback (status 3) runs downPause, which reads nextLoadingCity and starts
		// that city in place of the paused one.
		nextLoadingCity = city;
		amapManager.pause();
	}

	/**
	 * 停止
	 * 
	 * @param view
	 */
	public void stopButton(View view) {
		amapManager.stop();
	}

	/**
	 * 刪除
	 * 
	 * @param cityName
	 */
	public void deleteButton(String cityName) {
		// An empty name only shows a toast. Otherwise remove() is called and the toast appears at
		// once; onRemove below does nothing with the result.
		if ("".equals(cityName)) {
			ToastUtil.show(this, "请输入城市名字");
		} else {
			amapManager.remove(cityName);
			ToastUtil.show(this, "删除离线地图数据");
		}
	}

	/**
	 * 检查更新
	 * 
	 * @param view
	 */
	public void updateButton(View view) {
		// The city is fixed to BEIJING, so the empty-name branch below is never taken.
		final String cityName = BEIJING;
		if ("".equals(cityName)) {
			ToastUtil.show(this, "请输入城市名字");
		} else {
			// updateOfflineCityByName runs off the UI thread. The toast reads the update flag as
			// it stands when the posted runnable runs; onCheckUpdate is what sets that flag.
			Thread thread = new Thread(new Runnable() {

				@Override
				public void run() {

					try {
						amapManager.updateOfflineCityByName(cityName);
						OfflineMapActivity.this.runOnUiThread(new Runnable() {

							@Override
							public void run() {
								if (update) {
									ToastUtil.show(OfflineMapActivity.this, cityName + "离线数据有更新");
								} else {
									ToastUtil.show(OfflineMapActivity.this, cityName + "离线数据已经是最新的了");
								}
							}
						});
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
			thread.start();
		}

	}

	/**
	 * 下载完成改变状态
	 */
	public void downComplete() {
		// Called on status 4. currentLoadingCity must be non-null here, because it is dereferenced
		// throughout. The database row is stored with ratio "0" and state 已下载.
		downed_layout.setVisibility(View.VISIBLE);
		citySqlite.update("0", "已下载", currentLoadingCity.getName());
		// Without a break, every matching entry in every province list is marked.
		for (int i = 0; i < cityData.size(); i++) {
			for (int j = 0; j < cityData.get(i).size(); j++) {
				if (cityData.get(i).get(j).getName().equals(currentLoadingCity.getName())) {
					cityData.get(i).get(j).setState("已下载");
				}
			}
		}
		if (currentLoadingCity.getName().equals(BEIJING)) {
			beijing_status_textview.setText("已下载");
			beijing_status_textview.setTextColor(getResources().getColor(R.color.black_text));
			beijing_size_textview.setTextColor(getResources().getColor(R.color.black_text));
			beijingCity.setState("已下载");
		} else if (currentLoadingCity.getName().equals(SHANGHAI)) {
			shanghai_status_textview.setText("已下载");
			shanghai_status_textview.setTextColor(getResources().getColor(R.color.black_text));
			shanghai_size_textview.setTextColor(getResources().getColor(R.color.black_text));
			shanghaiCity.setState("已下载");
		} else if (currentLoadingCity.getName().equals(TIANJIN)) {
			tianjin_status_textview.setText("已下载");
			tianjin_status_textview.setTextColor(getResources().getColor(R.color.black_text));
			tianjin_size_textview.setTextColor(getResources().getColor(R.color.black_text));
			tianjinCity.setState("已下载");
		} else if (currentLoadingCity.getName().equals(CHONGQING)) {
			chongqing_status_textview.setText("已下载");
			chongqing_status_textview.setTextColor(getResources().getColor(R.color.black_text));
			chongqing_size_textview.setTextColor(getResources().getColor(R.color.black_text));
			chongqingCity.setState("已下载");
		}
		if (currentLoadingCity.getName().equals(currentName)) {
			current_status_textview.setText("已下载");
			current_status_textview.setTextColor(getResources().getColor(R.color.black_text));
			current_size_textview.setTextColor(getResources().getColor(R.color.black_text));
			currentCity.setState("已下载");
		}
		// The same object moves from the downloading list to the downloaded list. After that the
		// slot is null until a queued city takes it.
		loadingCitys.remove(currentLoadingCity);
		currentLoadingCity.setState("已下载");
		completeCitys.add(currentLoadingCity);
		currentLoadingCity = null;
		// The head of the queue starts next. It was already added to loadingCitys when it was
		// queued, so the loop at 615 finds and marks that same object. The current row is not
		// updated for it in this branch.
		if (waitingCitys.size() > 0) {
			downloadMap(waitingCitys.get(0));
			currentLoadingCity = waitingCitys.get(0);
			waitingCitys.remove(waitingCitys.get(0));
			currentLoadingCity.setState("正在下载");

			for (int i = 0; i < cityData.size(); i++) {
				for (int j = 0; j < cityData.get(i).size(); j++) {
					if (cityData.get(i).get(j).getName().equals(currentLoadingCity.getName())) {
						cityData.get(i).get(j).setState("正在下载");
						break;
					}
				}
			}
			for (OfflineCity city : loadingCitys) {
				if (city.getName().equals(currentLoadingCity.getName())) {
					city.setState("正在下载");
					break;
				}
			}

			if (currentLoadingCity.getName().equals(BEIJING)) {
				beijing_status_textview.setText("正在下载");
				beijing_status_textview.setTextColor(getResources().getColor(R.color.blue_text));
				beijing_size_textview.setTextColor(getResources().getColor(R.color.blue_text));
				beijingCity.setState("正在下载");
			} else if (currentLoadingCity.getName().equals(SHANGHAI)) {
				shanghai_status_textview.setText("正在下载");
				shanghai_status_textview.setTextColor(getResources().getColor(R.color.blue_text));
				shanghai_size_textview.setTextColor(getResources().getColor(R.color.blue_text));
				shanghaiCity.setState("正在下载");
			} else if (currentLoadingCity.getName().equals(TIANJIN)) {
				tianjin_status_textview.setText("正在下载");
				tianjin_status_textview.setTextColor(getResources().getColor(R.color.blue_text));
				tianjin_size_textview.setTextColor(getResources().getColor(R.color.blue_text));
				tianjinCity.setState("正在下载");
			} else if (currentLoadingCity.getName().equals(CHONGQING)) {
				chongqing_status_textview.setText("正在下载");
				chongqing_status_textview.setTextColor(getResources().getColor(R.color.blue_text));
				chongqing_size_textview.setTextColor(getResources().getColor(R.color.blue_text));
				chongqingCity.setState("正在下载");
			}
		}
		// All three list adapters are notified and both section heights are recomputed, since this
		// method changes both lists.
		cityExpandableAdapter.notifyDataSetChanged();
		loadingAdapter.notifyDataSetChanged();
		completeAdapter.notifyDataSetChanged();
		ListViewHeightUtil.setListViewHeight(loading_listview);
		ListViewHeightUtil.setListViewHeight(down_listview);
	}

	/**
	 * 正在下載
	 * 
	 * @param completeCode
	 *            百分比
	 */
	public void downing(int completeCode) {
		// completeCode is the SDK's percentage. Progress that arrives while no city is active is
		// dropped, but the downloading list is still notified.
		if (currentLoadingCity != null) {
			currentLoadingCity.setRatio(String.valueOf(completeCode));
			if (currentLoadingCity.getName().equals(BEIJING)) {
				beijing_status_textview.setText("正在下载");
				beijing_status_textview.setTextColor(getResources().getColor(R.color.blue_text));
				beijing_size_textview.setTextColor(getResources().getColor(R.color.blue_text));
				beijingCity.setState("正在下载");
			} else if (currentLoadingCity.getName().equals(SHANGHAI)) {
				shanghai_status_textview.setText("正在下载");
				shanghai_status_textview.setTextColor(getResources().getColor(R.color.blue_text));
				shanghai_size_textview.setTextColor(getResources().getColor(R.color.blue_text));
				shanghaiCity.setState("正在下载");
			} else if (currentLoadingCity.getName().equals(TIANJIN)) {
				tianjin_status_textview.setText("正在下载");
				tianjin_status_textview.setTextColor(getResources().getColor(R.color.blue_text));
				tianjin_size_textview.setTextColor(getResources().getColor(R.color.blue_text));
				tianjinCity.setState("正在下载");
			} else if (currentLoadingCity.getName().equals(CHONGQING)) {
				chongqing_status_textview.setText("正在下载");
				chongqing_status_textview.setTextColor(getResources().getColor(R.color.blue_text));
				chongqing_size_textview.setTextColor(getResources().getColor(R.color.blue_text));
				chongqingCity.setState("正在下载");
			}
			if (currentLoadingCity.getName().equals(currentName)) {
				current_status_textview.setText("正在下载");
				current_status_textview.setTextColor(getResources().getColor(R.color.blue_text));
				current_size_textview.setTextColor(getResources().getColor(R.color.blue_text));
				currentCity.setState("正在下载");
			}
			// Each progress callback writes the ratio and 正在下载 to the database. On restart, init
			// turns those rows into 已暂停 entries.
			citySqlite.update(String.valueOf(completeCode), "正在下载", currentLoadingCity.getName());
			for (int i = 0; i < loadingCitys.size(); i++) {
				if (loadingCitys.get(i).getName().equals(currentLoadingCity.getName())) {
					loadingCitys.get(i).setState("正在下载");
					loadingCitys.get(i).setRatio(String.valueOf(completeCode));
					break;
				}
			}
		}
		loadingAdapter.notifyDataSetChanged();
	}

	/**
	 * 暫停下载
	 */
	public void downPause() {
		// Called on status 3 unless exit is set, and also directly by NetReceiver. With no active
		// city, only the expandable list is notified.
		if (currentLoadingCity != null) {
			currentLoadingCity.setState("已暂停");
			if (currentLoadingCity.getName().equals(BEIJING)) {
				beijing_status_textview.setText("已暂停");
				beijing_status_textview.setTextColor(getResources().getColor(R.color.red_text));
				beijing_size_textview.setTextColor(getResources().getColor(R.color.red_text));
				beijingCity.setState("已暂停");
			} else if (currentLoadingCity.getName().equals(SHANGHAI)) {
				shanghai_status_textview.setText("已暂停");
				shanghai_status_textview.setTextColor(getResources().getColor(R.color.red_text));
				shanghai_size_textview.setTextColor(getResources().getColor(R.color.red_text));
				shanghaiCity.setState("已暂停");
			} else if (currentLoadingCity.getName().equals(TIANJIN)) {
				tianjin_status_textview.setText("已暂停");
				tianjin_status_textview.setTextColor(getResources().getColor(R.color.red_text));
				tianjin_size_textview.setTextColor(getResources().getColor(R.color.red_text));
			} else if (currentLoadingCity.getName().equals(CHONGQING)) {
				chongqing_status_textview.setText("已暂停");
				chongqing_status_textview.setTextColor(getResources().getColor(R.color.red_text));
				chongqing_size_textview.setTextColor(getResources().getColor(R.color.red_text));
				chongqingCity.setState("已暂停");
			}
			if (currentLoadingCity.getName().equals(currentName)) {
				current_status_textview.setText("已暂停");
				current_status_textview.setTextColor(getResources().getColor(R.color.red_text));
				current_size_textview.setTextColor(getResources().getColor(R.color.red_text));
				currentCity.setState("已暂停");
			}
			// A null ratio is passed with 已暂停, so only the state is meant to change in the row.
			citySqlite.update(null, "已暂停", currentLoadingCity.getName());
			// A city queued by pauseButton takes over as the active download, once; without one,
			// no city is active.
			if (nextLoadingCity != null) {
				currentLoadingCity = nextLoadingCity;
				nextLoadingCity = null;
				downloadMap(currentLoadingCity);
			} else {
				currentLoadingCity = null;
			}
		}
		cityExpandableAdapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {

		// The network check runs before any view is matched, so while the network is not good
		// every tap here, the back button included, only shows the network toast.
		if (!NetworkUtil.isGoodNetwork(this.getApplicationContext())) {
			ToastUtil.show(this, getString(R.string.network_excep));
		} else if (v == back_download_button) {
			Intent intent = new Intent(OfflineMapActivity.this, SettingActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			startActivity(intent);
		} else if (v == current_layout) {
			// Tapping a fixed row shows the toast for 正在下载, 已暂停 or 已下载. Any other state, such as
			// 下载失败, either starts the download when nothing is active or appends the city to the
			// queue.
			downing_layout.setVisibility(View.VISIBLE);
			if (currentCity.getState().equals("正在下载")) {
				ToastUtil.show(this, getString(R.string.offline_loading));
			} else if (currentCity.getState().equals("已暂停")) {
				ToastUtil.show(this, getString(R.string.offline_pause));
			} else if (currentCity.getState().equals("已下载")) {
				ToastUtil.show(this, getString(R.string.offline_complete));
			} else {
				if (currentLoadingCity == null) {
					downloadMap(currentCity);
					currentLoadingCity = currentCity;
					current_status_textview.setText("正在下载");
					current_status_textview.setTextColor(getResources().getColor(R.color.blue_text));
					current_size_textview.setTextColor(getResources().getColor(R.color.blue_text));
					currentCity.setState("正在下载");
					loadingCitys.add(currentCity);
					// The current city may also be one of the municipalities. The matching fixed
					// row and its city field are then updated too.
					if (BEIJING.equals(currentName)) {
						beijing_status_textview.setText("正在下载");
						beijing_status_textview.setTextColor(getResources().getColor(R.color.blue_text));
						beijing_size_textview.setTextColor(getResources().getColor(R.color.blue_text));
						beijingCity.setState("正在下载");
					} else if (SHANGHAI.equals(currentName)) {
						shanghai_status_textview.setText("正在下载");
						shanghai_status_textview.setTextColor(getResources().getColor(R.color.blue_text));
						shanghai_size_textview.setTextColor(getResources().getColor(R.color.blue_text));
						shanghaiCity.setState("正在下载");
					} else if (TIANJIN.equals(currentName)) {
						tianjin_status_textview.setText("正在下载");
						tianjin_status_textview.setTextColor(getResources().getColor(R.color.blue_text));
						tianjin_size_textview.setTextColor(getResources().getColor(R.color.blue_text));
						tianjinCity.setState("正在下载");
					} else if (CHONGQING.equals(currentName)) {
						chongqing_status_textview.setText("正在下载");
						chongqing_status_textview.setTextColor(getResources().getColor(R.color.blue_text));
						chongqing_size_textview.setTextColor(getResources().getColor(R.color.blue_text));
						chongqingCity.setState("正在下载");
					}
				} else if (!currentLoadingCity.getName().equals(currentName)) {
					currentCity.setState("等待下载");
					loadingCitys.add(currentCity);
					waitingCitys.add(currentCity);
					current_status_textview.setText("等待下载");
					current_status_textview.setTextColor(getResources().getColor(R.color.black_text));
					current_size_textview.setTextColor(getResources().getColor(R.color.black_text));

					if (BEIJING.equals(currentName)) {
						beijing_status_textview.setText("等待下载");
						beijing_status_textview.setTextColor(getResources().getColor(R.color.black_text));
						beijing_size_textview.setTextColor(getResources().getColor(R.color.black_text));
						beijingCity.setState("等待下载");
					} else if (SHANGHAI.equals(currentName)) {
						shanghai_status_textview.setText("等待下载");
						shanghai_status_textview.setTextColor(getResources().getColor(R.color.black_text));
						shanghai_size_textview.setTextColor(getResources().getColor(R.color.black_text));
						shanghaiCity.setState("等待下载");
					} else if (TIANJIN.equals(currentName)) {
						tianjin_status_textview.setText("等待下载");
						tianjin_status_textview.setTextColor(getResources().getColor(R.color.black_text));
						tianjin_size_textview.setTextColor(getResources().getColor(R.color.black_text));
						tianjinCity.setState("等待下载");
					} else if (CHONGQING.equals(currentName)) {
						chongqing_status_textview.setText("等待下载");
						chongqing_status_textview.setTextColor(getResources().getColor(R.color.black_text));
						chongqing_size_textview.setTextColor(getResources().getColor(R.color.black_text));
						chongqingCity.setState("等待下载");
					}
				}
				// Copies the current city's new state onto any entry with the same name in the
				// province lists.
				for (int i = 0; i < cityData.size(); i++) {
					for (int j = 0; j < cityData.get(i).size(); j++) {
						if (cityData.get(i).get(j).getName().equals(currentName)) {
							cityData.get(i).get(j).setState(currentCity.getState());
						}
					}
				}
				loadingAdapter.notifyDataSetChanged();
				ListViewHeightUtil.setListViewHeight(loading_listview);
			}
		} else if (v == beijing_layout) {
			// The Beijing, Shanghai, Tianjin and Chongqing branches share one pattern: toast for a
			// settled state, otherwise start or queue the city. If the city is also the current
			// city, the current row follows it.
			downing_layout.setVisibility(View.VISIBLE);
			if (beijingCity.getState().equals("正在下载")) {
				ToastUtil.show(this, getString(R.string.offline_loading));
			} else if (beijingCity.getState().equals("已暂停")) {
				ToastUtil.show(this, getString(R.string.offline_pause));
			} else if (beijingCity.getState().equals("已下载")) {
				ToastUtil.show(this, getString(R.string.offline_complete));
			} else {
				if (currentLoadingCity == null) {
					downloadMap(beijingCity);
					currentLoadingCity = beijingCity;
					beijing_status_textview.setText("正在下载");
					beijing_status_textview.setTextColor(getResources().getColor(R.color.blue_text));
					beijing_size_textview.setTextColor(getResources().getColor(R.color.blue_text));
					beijingCity.setState("正在下载");
					loadingCitys.add(beijingCity);
					if (beijingCity.getName().equals(currentName)) {
						currentCity = beijingCity;
						current_status_textview.setText("正在下载");
						current_status_textview.setTextColor(getResources().getColorStateList(R.color.blue_text));
						current_size_textview.setTextColor(getResources().getColorStateList(R.color.blue_text));
					}
				} else if (!currentLoadingCity.getName().equals(BEIJING)) {
					beijingCity.setState("等待下载");
					loadingCitys.add(beijingCity);
					waitingCitys.add(beijingCity);
					beijing_status_textview.setText("等待下载");
					beijing_status_textview.setTextColor(getResources().getColor(R.color.black_text));
					beijing_size_textview.setTextColor(getResources().getColor(R.color.black_text));
					if (beijingCity.getName().equals(currentName)) {
						currentCity = beijingCity;
						current_status_textview.setText("等待下载");
						current_status_textview.setTextColor(getResources().getColorStateList(R.color.black_text));
						current_size_textview.setTextColor(getResources().getColorStateList(R.color.black_text));
					}
				}
				loadingAdapter.notifyDataSetChanged();
				ListViewHeightUtil.setListViewHeight(loading_listview);
			}
		} else if (v == shanghai_layout) {
			downing_layout.setVisibility(View.VISIBLE);
			if (shanghaiCity.getState().equals("正在下载")) {
				ToastUtil.show(this, getString(R.string.offline_loading));
			} else if (shanghaiCity.getState().equals("已暂停")) {
				ToastUtil.show(this, getString(R.string.offline_pause));
			} else if (shanghaiCity.getState().equals("已下载")) {
				ToastUtil.show(this, getString(R.string.offline_complete));
			} else {
				if (currentLoadingCity == null) {
					downloadMap(shanghaiCity);
					currentLoadingCity = shanghaiCity;
					shanghai_status_textview.setText("正在下载");
					shanghai_status_textview.setTextColor(getResources().getColor(R.color.blue_text));
					shanghai_size_textview.setTextColor(getResources().getColor(R.color.blue_text));
					shanghaiCity.setState("正在下载");
					loadingCitys.add(shanghaiCity);
					if (shanghaiCity.getName().equals(currentName)) {
						currentCity = shanghaiCity;
						current_status_textview.setText("正在下载");
						current_status_textview.setTextColor(getResources().getColorStateList(R.color.blue_text));
						current_size_textview.setTextColor(getResources().getColorStateList(R.color.blue_text));
					}
				} else if (!currentLoadingCity.getName().equals(SHANGHAI)) {
					shanghaiCity.setState("等待下载");
					loadingCitys.add(shanghaiCity);
					waitingCitys.add(shanghaiCity);
					shanghai_status_textview.setText("等待下载");
					shanghai_status_textview.setTextColor(getResources().getColor(R.color.black_text));
					shanghai_size_textview.setTextColor(getResources().getColor(R.color.black_text));
					if (shanghaiCity.getName().equals(currentName)) {
						currentCity = shanghaiCity;
						current_status_textview.setText("等待下载");
						current_status_textview.setTextColor(getResources().getColorStateList(R.color.black_text));
						current_size_textview.setTextColor(getResources().getColorStateList(R.color.black_text));
					}
				}
				loadingAdapter.notifyDataSetChanged();
				ListViewHeightUtil.setListViewHeight(loading_listview);
			}
		} else if (v == tianjin_layout) {
			downing_layout.setVisibility(View.VISIBLE);
			if (tianjinCity.getState().equals("正在下载")) {
				ToastUtil.show(this, getString(R.string.offline_loading));
			} else if (tianjinCity.getState().equals("已暂停")) {
				ToastUtil.show(this, getString(R.string.offline_pause));
			} else if (tianjinCity.getState().equals("已下载")) {
				ToastUtil.show(this, getString(R.string.offline_complete));
			} else {
				if (currentLoadingCity == null) {
					downloadMap(tianjinCity);
					currentLoadingCity = tianjinCity;
					tianjin_status_textview.setText("正在下载");
					tianjin_status_textview.setTextColor(getResources().getColor(R.color.blue_text));
					tianjin_size_textview.setTextColor(getResources().getColor(R.color.blue_text));
					tianjinCity.setState("正在下载");
					loadingCitys.add(tianjinCity);
					if (tianjinCity.getName().equals(currentName)) {
						currentCity = tianjinCity;
						current_status_textview.setText("正在下载");
						current_status_textview.setTextColor(getResources().getColorStateList(R.color.blue_text));
						current_size_textview.setTextColor(getResources().getColorStateList(R.color.blue_text));
					}
				} else if (!currentLoadingCity.getName().equals(TIANJIN)) {
					tianjinCity.setState("等待下载");
					loadingCitys.add(tianjinCity);
					waitingCitys.add(tianjinCity);
					tianjin_status_textview.setText("等待下载");
					tianjin_status_textview.setTextColor(getResources().getColor(R.color.black_text));
					tianjin_size_textview.setTextColor(getResources().getColor(R.color.black_text));
					if (tianjinCity.getName().equals(currentName)) {
						currentCity = tianjinCity;
						current_status_textview.setText("等待下载");
						current_status_textview.setTextColor(getResources().getColorStateList(R.color.black_text));
						current_size_textview.setTextColor(getResources().getColorStateList(R.color.black_text));
					}
				}
				loadingAdapter.notifyDataSetChanged();
				ListViewHeightUtil.setListViewHeight(loading_listview);
			}
		} else if (v == chongqing_layout) {
			// Unlike the three branches above, this one does not make downing_layout visible.
			if (chongqingCity.getState().equals("正在下载")) {
				ToastUtil.show(this, getString(R.string.offline_loading));
			} else if (chongqingCity.getState().equals("已暂停")) {
				ToastUtil.show(this, getString(R.string.offline_pause));
			} else if (chongqingCity.getState().equals("已下载")) {
				ToastUtil.show(this, getString(R.string.offline_complete));
			} else {
				if (currentLoadingCity == null) {
					downloadMap(chongqingCity);
					currentLoadingCity = chongqingCity;
					chongqing_status_textview.setText("正在下载");
					chongqing_status_textview.setTextColor(getResources().getColor(R.color.blue_text));
					chongqing_size_textview.setTextColor(getResources().getColor(R.color.blue_text));
					chongqingCity.setState("正在下载");
					loadingCitys.add(chongqingCity);
					if (chongqingCity.getName().equals(currentName)) {
						currentCity = chongqingCity;
						current_status_textview.setText("正在下载");
						current_status_textview.setTextColor(getResources().getColorStateList(R.color.blue_text));
						current_size_textview.setTextColor(getResources().getColorStateList(R.color.blue_text));
					}
				} else if (!currentLoadingCity.getName().equals(CHONGQING)) {
					chongqingCity.setState("等待下载");
					loadingCitys.add(chongqingCity);
					waitingCitys.add(chongqingCity);
					chongqing_status_textview.setText("等待下载");
					chongqing_status_textview.setTextColor(getResources().getColor(R.color.black_text));
					chongqing_size_textview.setTextColor(getResources().getColor(R.color.black_text));
					if (chongqingCity.getName().equals(currentName)) {
						currentCity = chongqingCity;
						current_status_textview.setText("等待下载");
						current_status_textview.setTextColor(getResources().getColorStateList(R.color.black_text));
						current_size_textview.setTextColor(getResources().getColorStateList(R.color.black_text));
					}
				}

				loadingAdapter.notifyDataSetChanged();
				ListViewHeightUtil.setListViewHeight(loading_listview);
			}
		}
	}

	@Override
	public void onDownload(int status, int completeCode, String downName) {
		// Status codes handled here: -1 error, 0 progress, 1 unzipping, 3 paused, 4 finished. Any
		// other status is ignored.
		switch (status) {
		case -1:
			// 下载错误
			ToastUtil.show(this, "下载错误");
			// The failed city keeps its place in loadingCitys, and completeCode is saved as its
			// ratio.
			if (currentLoadingCity != null) {
				currentLoadingCity.setState("下载失败");
			}
			loadingAdapter.notifyDataSetChanged();
			if (currentLoadingCity != null) {
				citySqlite.update(String.valueOf(completeCode), "下载失败", currentLoadingCity.getName());
			}
			currentLoadingCity = null;
			// Takes the head of the queue and starts it. Fixed rows and province lists are not
			// recoloured on this path.
			if (waitingCitys.size() > 0) {
				currentLoadingCity = waitingCitys.remove(0);
				currentLoadingCity.setState("正在下载");
				downloadMap(currentLoadingCity);
			}
			break;
		case 0:
			// 更新应用下载进度条
			downing(completeCode);
			break;
		case 1:
			// 文件正在解压
			ToastUtil.show(this, "正在解压");
			break;
		case 3:
			// 下载暂停
			if (!exit) {
				downPause();
			}
			break;
		case 4:
			// 下载成功
			ToastUtil.show(this, "下载成功");
			downComplete();
			break;
		default:
			break;
		}

	}

	@Override
	public void onRemove(boolean isSuccess, String cityName, String version) {

	}

	@Override
	public void onCheckUpdate(boolean hasNew, String cityName) {
		// update ends up holding the result of the most recent callback, whichever city it was
		// for. Each downloaded city with this name also gets its own update flag.
		update = hasNew;
		for (OfflineCity city : completeCitys) {
			if (city.getName().equals(cityName)) {
				city.setUpdate(hasNew);
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 搜索城市列表item点击监听
		if (parent == city_listview) {
			// The network check comes after reading the item, so an out-of-range position would
			// throw before any toast.
			OfflineCity click = searchCitys.get(position);
			if (!NetworkUtil.isGoodNetwork(this.getApplicationContext())) {
				ToastUtil.show(this, getString(R.string.network_excep));
			} else if (click.getState().equals("正在下载")) {
				ToastUtil.show(this, getString(R.string.offline_loading));
			} else if (click.getState().equals("已暂停")) {
				ToastUtil.show(this, getString(R.string.offline_pause));
			} else if (click.getState().equals("已下载")) {
				ToastUtil.show(this, getString(R.string.offline_complete));
			} else if (!click.getState().equals("等待下载")) {
				downing_layout.setVisibility(View.VISIBLE);
				if (currentLoadingCity == null) {
					downloadMap(click);
					click.setState("正在下载");
					currentLoadingCity = click;
					searchCitys.get(position).setState("正在下载");
					loadingCitys.add(currentLoadingCity);
					if (click.getName().equals(BEIJING)) {
						beijing_status_textview.setText("正在下载");
						beijing_status_textview.setTextColor(getResources().getColor(R.color.blue_text));
						beijing_size_textview.setTextColor(getResources().getColor(R.color.blue_text));
						beijingCity.setState("正在下载");
					} else if (click.getName().equals(SHANGHAI)) {
						shanghai_status_textview.setText("正在下载");
						shanghai_status_textview.setTextColor(getResources().getColor(R.color.blue_text));
						shanghai_size_textview.setTextColor(getResources().getColor(R.color.blue_text));
						shanghaiCity.setState("正在下载");
					} else if (click.getName().equals(TIANJIN)) {
						tianjin_status_textview.setText("正在下载");
						tianjin_status_textview.setTextColor(getResources().getColor(R.color.blue_text));
						tianjin_size_textview.setTextColor(getResources().getColor(R.color.blue_text));
						tianjinCity.setState("正在下载");
					} else if (click.getName().equals(CHONGQING)) {
						chongqing_status_textview.setText("正在下载");
						chongqing_status_textview.setTextColor(getResources().getColor(R.color.blue_text));
						chongqing_size_textview.setTextColor(getResources().getColor(R.color.blue_text));
						chongqingCity.setState("正在下载");
					}

				} else {
					click.setState("等待下载");
					loadingCitys.add(click);
					waitingCitys.add(click);
					searchCitys.get(position).setState("等待下载");
					if (click.getName().equals(BEIJING)) {
						beijing_status_textview.setText("等待下载");
						beijing_status_textview.setTextColor(getResources().getColor(R.color.black_text));
						beijing_size_textview.setTextColor(getResources().getColor(R.color.black_text));
						beijingCity.setState("等待下载");
					} else if (click.getName().equals(SHANGHAI)) {
						shanghai_status_textview.setText("等待下载");
						shanghai_status_textview.setTextColor(getResources().getColor(R.color.black_text));
						shanghai_size_textview.setTextColor(getResources().getColor(R.color.black_text));
						shanghaiCity.setState("等待下载");
					} else if (click.getName().equals(TIANJIN)) {
						tianjin_status_textview.setText("等待下载");
						tianjin_status_textview.setTextColor(getResources().getColor(R.color.black_text));
						tianjin_size_textview.setTextColor(getResources().getColor(R.color.black_text));
						tianjinCity.setState("等待下载");
					} else if (click.getName().equals(CHONGQING)) {
						chongqing_status_textview.setText("等待下载");
						chongqing_status_textview.setTextColor(getResources().getColor(R.color.black_text));
						chongqing_size_textview.setTextColor(getResources().getColor(R.color.black_text));
						chongqingCity.setState("等待下载");
					}
				}
				// Copies click's state onto the matching province-list entry. Municipalities have
				// no entry in cityData, so for them the loop finds nothing.
				for (int i = 0; i < cityData.size(); i++) {
					for (int j = 0; j < cityData.get(i).size(); j++) {
						if (cityData.get(i).get(j).getName().equals(click.getName())) {
							cityData.get(i).get(j).setState(click.getState());
							break;
						}
					}
				}
				searchAdapter.notifyDataSetChanged();
				cityExpandableAdapter.notifyDataSetChanged();
				loadingAdapter.notifyDataSetChanged();
				ListViewHeightUtil.setListViewHeight(loading_listview);
			}
		}

	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Switches between the manager tab and the city tab, showing one layout, hiding the other,
		// and colouring the chosen button blue.
		if (checkedId == down_manager_btn.getId()) {
			manager_layout.setVisibility(View.VISIBLE);
			city_layout.setVisibility(View.GONE);
			down_manager_btn.setTextColor(getResources().getColorStateList(R.color.blue_text));
			down_city_btn.setTextColor(getResources().getColorStateList(R.color.black_text));
		} else if (checkedId == down_city_btn.getId()) {
			manager_layout.setVisibility(View.GONE);
			city_layout.setVisibility(View.VISIBLE);
			down_manager_btn.setTextColor(getResources().getColorStateList(R.color.black_text));
			down_city_btn.setTextColor(getResources().getColorStateList(R.color.blue_text));
		}
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {
		// 城市列表item点击监听
		this.groupPosition = groupPosition;
		this.childPosition = childPosition;
		OfflineCity click = cityData.get(groupPosition).get(childPosition);
		if (!NetworkUtil.isGoodNetwork(this.getApplicationContext())) {
			ToastUtil.show(this, getString(R.string.network_excep));
		} else if (click.getState().equals("已下载")) {
			ToastUtil.show(this, getString(R.string.offline_complete));
		} else if (click.getState().equals("正在下载")) {
			ToastUtil.show(this, getString(R.string.offline_loading));
		} else if (click.getState().equals("等待下载")) {
			ToastUtil.show(this, getString(R.string.offline_waiting));
		} else if (click.getState().equals("已暂停")) {
			ToastUtil.show(this, getString(R.string.offline_pause));
		} else {
			if (currentLoadingCity == null) {
				downloadMap(click);
				// Starting a download while nothing is active empties the queue first, so this
				// city runs alone.
				waitingCitys.clear();
				click.setState("正在下载");
				currentLoadingCity = click;
				loadingCitys.add(currentLoadingCity);
				if (click.getName().equals(currentName)) {
					currentCity = currentLoadingCity;
					current_status_textview.setText("正在下载");
					current_status_textview.setTextColor(getResources().getColorStateList(R.color.blue_text));
					current_size_textview.setTextColor(getResources().getColorStateList(R.color.blue_text));
				}
			} else {
				click.setState("等待下载");
				loadingCitys.add(click);
				waitingCitys.add(click);
				if (click.getName().equals(currentName)) {
					currentCity = click;
					current_status_textview.setText("等待下载");
					current_status_textview.setTextColor(getResources().getColorStateList(R.color.black_text));
					current_size_textview.setTextColor(getResources().getColorStateList(R.color.black_text));
				}
			}
			cityExpandableAdapter.notifyDataSetChanged();
			loadingAdapter.notifyDataSetChanged();
			ListViewHeightUtil.setListViewHeight(loading_listview);
			downing_layout.setVisibility(View.VISIBLE);
		}
		// Returning false tells the ExpandableListView the click was not consumed.
		return false;
	}

	@Override
	public void onGroupCollapse(int groupPosition) {
		// The list returns to its all-collapsed height only when no group is still expanded. The
		// collapses triggered by onGroupExpand find the new group open and leave the height alone.
		boolean groupCollapse = true;
		for (int i = 0; i < cityExpandableAdapter.getGroupCount(); i++) {
			if (expandablelistview.isGroupExpanded(i)) {
				groupCollapse = false;
				break;
			}
		}
		if (!expandablelistview.isGroupExpanded(groupPosition) && groupCollapse) {
			ListViewHeightUtil.setListViewHeightBasedOnParent(expandablelistview);
		}
	}

	@Override
	public void onGroupExpand(int groupPosition) {
		// Accordion behaviour: the opened group is scrolled to the top, the list is sized from
		// groupTotalHeight plus that group, and every other expanded group is collapsed.
		if (expandablelistview.isGroupExpanded(groupPosition)) {
			expandablelistview.setSelectionFromTop(groupPosition, 0);
			ListViewHeightUtil.setListViewHeightBasedOnChildren(expandablelistview, groupTotalHeight, groupPosition);
			for (int i = 0; i < cityExpandableAdapter.getGroupCount(); i++) {
				if (i != groupPosition) {
					if (expandablelistview.isGroupExpanded(i)) {
						expandablelistview.collapseGroup(i);
					}
				}
			}
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Blank input shows the grouped list again and greys the text. Any other input shows the
		// search results instead.
		if (s.toString().trim().equals("")) {
			city_listview.setVisibility(View.GONE);
			city_list_layout.setVisibility(View.VISIBLE);
			search_city_edittext.setTextColor(getResources().getColor(R.color.black_text_disable));
		} else {
			city_listview.setVisibility(View.VISIBLE);
			city_list_layout.setVisibility(View.GONE);
			search_city_edittext.setTextColor(getResources().getColor(R.color.black_text));
		}
		// Matches by substring on the name or on PinYin4jUtil.cn2FirstSpell of the name. The
		// contains checks are case-sensitive. For empty input every city matches, even though the
		// results list is hidden.
		searchCitys.clear();
		for (int i = 0; i < cityData.size(); i++) {
			for (int j = 0; j < cityData.get(i).size(); j++) {
				if (cityData.get(i).get(j).getName().contains(s)) {
					searchCitys.add(cityData.get(i).get(j));
				} else {
					if ((PinYin4jUtil.cn2FirstSpell(cityData.get(i).get(j).getName())).contains(s)) {
						searchCitys.add(cityData.get(i).get(j));
					}
				}
			}
		}
		// Municipalities are not in cityData, so they are tested on their own and appended after
		// the province matches, in the order Shanghai, Beijing, Tianjin, Chongqing.
		if (SHANGHAI.contains(s)) {
			searchCitys.add(shanghaiCity);
		} else {
			if ((PinYin4jUtil.cn2FirstSpell(SHANGHAI)).contains(s)) {
				searchCitys.add(shanghaiCity);
			}
		}
		if (BEIJING.contains(s)) {
			searchCitys.add(beijingCity);
		} else {
			if ((PinYin4jUtil.cn2FirstSpell(BEIJING)).contains(s)) {
				searchCitys.add(beijingCity);
			}
		}
		if (TIANJIN.contains(s)) {
			searchCitys.add(tianjinCity);
		} else {
			if ((PinYin4jUtil.cn2FirstSpell(TIANJIN)).contains(s)) {
				searchCitys.add(tianjinCity);
			}
		}
		if (CHONGQING.contains(s)) {
			searchCitys.add(chongqingCity);
		} else {
			if ((PinYin4jUtil.cn2FirstSpell(CHONGQING)).contains(s)) {
				searchCitys.add(chongqingCity);
			}
		}
		searchAdapter.notifyDataSetChanged();
	}

	@Override
	public void afterTextChanged(Editable s) {

	}
	
	/**
	 * Created and registered in onCreate and unregistered in onDestroy.
	 */
	private NetReceiver netReceiver;
	
	class NetReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo activeInfo = conn.getActiveNetworkInfo();
			// A null active network means there is no connection. The manager is paused, and
			// downPause runs at once to mark the active city 已暂停 and start any city set by
			// pauseButton.
			if (activeInfo == null) {
				amapManager.pause();
				downPause();
				searchAdapter.notifyDataSetChanged();
				loadingAdapter.notifyDataSetChanged();
			}
		}

	}
}
