/*
 * Runs every map-based job of the app in one activity: onCreate reads ConstanceUtil.SELECTTYPE
 * into type and opens the fence list, the car location or route view, the main map, or the gas or
 * park list. All pages sit in one layout and are switched with showPage, showMapBars and showPart.
 * The async tasks receive this activity, fill its public fields and adapters and call back methods
 * such as setListValue, setListGasAndPark, setListPark, routeSearch and getMapAddress. The first
 * successful phone fix is kept in personMarker and Constants.currentLocation, location then stops,
 * and gas and park searches wait for it. searchType, keyword, category and the filter indices hold
 * the current search so that paging and filter changes repeat it through query.
 */
package com.welreria;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.Projection;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polygon;
import com.amap.api.services.core.LatLonPoint;
import com.welreria.adapter.AccountAdapter;
import com.welreria.adapter.ContentAdapter;
import com.welreria.adapter.FenceAdapter;
import com.welreria.adapter.GasAdapter;
import com.welreria.adapter.ParkAdapter;
import com.welreria.adapter.ParkPriceAdapter;
import com.welreria.adapter.PoiAdapter;
import com.welreria.adapter.PoiFavoritesForMapAdapter;
import com.welreria.adapter.PoiFenceAdapter;
import com.welreria.asynctask.AddFavoritePoiAsyncTask;
import com.welreria.asynctask.AlarmSwitchAsyncTask;
import com.welreria.asynctask.CommandAsyncTask;
import com.welreria.asynctask.ConverseShareUrlAysncTask;
import com.welreria.asynctask.FavoritePoiAsyncTask;
import com.welreria.asynctask.FavoritePoiCheckAsyncTask;
import com.welreria.asynctask.FenceAccountListAsyncTask;
import com.welreria.asynctask.FenceAccountOperateAsyncTask;
import com.welreria.asynctask.FenceContentListAsyncTask;
import com.welreria.asynctask.FenceContentOperateAsyncTask;
import com.welreria.asynctask.FenceListAsyncTask;
import com.welreria.asynctask.FenceOperateAsyncTask;
import com.welreria.asynctask.GasBrandAsyncTask;
import com.welreria.asynctask.GasQueryAsyncTask;
import com.welreria.asynctask.GecodeAsyncTask;
import com.welreria.asynctask.ParkCompleteAsyncTask;
import com.welreria.asynctask.PoiSearchAsyncTask;
import com.welreria.asynctask.PoiSearchFenceAsyncTask;
import com.welreria.asynctask.PoiSendToCarAsyncTask;
import com.welreria.asynctask.SyncFavoritePoiAsyncTask;
import com.welreria.entity.gas.GasBrandItem;
import com.welreria.entity.gas.GasInfo;
import com.welreria.entity.gas.GasQueryItem;
import com.welreria.entity.park.ParkCompleteInfo;
import com.welreria.entity.poi.PoiSearchItem;
import com.welreria.sqlite.FavoriteSqlite;
import com.welreria.sqlite.PoiSqlite;
import com.welreria.telematics.adapter.entity.mp.BasicPosition;
import com.welreria.telematics.adapter.entity.mp.ElecFence;
import com.welreria.telematics.adapter.entity.mp.ElecFenceAccount;
import com.welreria.telematics.adapter.entity.mp.ElecFenceContent;
import com.welreria.telematics.adapter.entity.mp.POI;
import com.welreria.telematics.adapter.entity.mp.PoiFavorite;
import com.welreria.telematics.adapter.entity.mp.RegionSettingSwitch;
import com.welreria.telematics.adapter.entity.mp.RegionType;
import com.welreria.telematics.adapter.entity.mp.SyncPoiFavorite;
import com.welreria.util.ActivateUtil;
import com.welreria.util.ConstanceUtil;
import com.welreria.util.Constants;
import com.welreria.util.FileUtil;
import com.welreria.util.MD5Util;
import com.welreria.util.RoundUtil;
import com.welreria.util.ToastUtil;
import com.welreria.widgets.PullToRefreshListView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 地图: POI search, gas stations, parking, favourites, sending a place to the car, the car's
 * location and the way to it, and electronic fences. ConstanceUtil.SELECTTYPE, set by the screen
 * that starts it, picks the job it opens on. The pages of all jobs live in one layout; the adapters
 * and tasks switch them through the public fields.
 */
public class MapActivity extends Activity implements View.OnClickListener, AMapLocationListener,
		AMap.OnMapClickListener, AMap.OnMarkerClickListener, SeekBar.OnSeekBarChangeListener {
	protected static final String TAG = MapActivity.class.getSimpleName();
	/**
	 * Fence strategy labels shown in the forms; regionSwitch maps a label to SWITCHES at the same
	 * index, so the two arrays must keep one order and length.
	 */
	private static final String[] CELUE = { "关", "进围栏报警开", "出围栏报警开", "进出区域都提醒" };
	/**
	 * Switch values sent with a fence, one for each CELUE label in the same order.
	 */
	private static final RegionSettingSwitch.EnumType[] SWITCHES = { RegionSettingSwitch.EnumType.off,
			RegionSettingSwitch.EnumType.inOn, RegionSettingSwitch.EnumType.outOn, RegionSettingSwitch.EnumType.on };
	/**
	 * Search radius in metres picked by rangeIndex; the POI, gas, park and fence-centre searches
	 * all send it, and the filter button shows it divided by 1000, e.g. 10000 as 10千米.
	 */
	private static final String[] RANGES = { "3000", "5000", "10000" };
	/**
	 * Park type codes sent by query, index-aligned with PARK_TYPE_NAMES, so parkTypeIndex picks
	 * both the code and the label.
	 */
	private static final String[] PARK_TYPES = { "", "1", "2" };
	private static final String[] PARK_TYPE_NAMES = { "全部", "地上", "地下" };

	// 地图
	public MapView mapView;
	public AMap aMap;
	public Projection projection;
	public Marker personMarker, carMarker, longClickMarker, fenceMarker;
	/**
	 * Result markers, kept in reverse of the list rows; the clear button removes them from the map
	 * and empties the list, and only markers in it react to taps in onMarkerClick.
	 */
	public List<Marker> markers = new ArrayList<Marker>();
	public Circle circle;
	public Polygon polygon;
	public LatLng centerLatLng, fenceLatLng, longClickLatLng, carLatLng;
	public LatLonPoint carLatLng1;
	public String carAddress;
	// 车辆定位: attempts of the current command, its event and the fence alarm switch
	public int send;
	public Long eventId;
	public Boolean swi = false;

	// 查询结果
	public List<PoiSearchItem> poiItems, poiFenceItems;
	public List<GasQueryItem> gasItems;
	public List<ParkCompleteInfo> parkItems;
	public PoiSearchItem selectPOI, fenceItem;
	public GasQueryItem selectGas;
	public ParkCompleteInfo selectPark;
	public GasInfo gasInfo;
	/** Brand names and name -> brandid, from the gas brand list. */
	public List<String> gasTypeList = new ArrayList<String>();
	/**
	 * Keyed by the brand name, so two brands with the same name would leave only the later id.
	 */
	public Map<String, String> map = new HashMap<String, String>();
	public List<String> categoryList = new ArrayList<String>();
	public String allCategory = "";
	/**
	 * Pages last reported for the result list and for the fence-centre search; the paging buttons
	 * ask for one page more or less than these.
	 */
	public int currentPage = 1, currentFencePage = 1;
	/**
	 * Navigation flags: nearToListModel sends the list's back button to the nearby page and is
	 * passed to the search tasks, mapModelToDetail sends the detail page's back to map mode, and
	 * selectCategory is true only while a single category is chosen.
	 */
	public boolean selectCategory, nearToListModel, mapModelToDetail, listModelToDetail;
	public String shareUrl;
	public PoiAdapter poiAdapter;
	public GasAdapter gasAdapter;
	public ParkAdapter parkAdapter;
	public PoiFenceAdapter poiFenceAdapter;

	// 收藏
	public List<PoiFavorite> poiList = new ArrayList<PoiFavorite>();
	/**
	 * Favourites offered as fence centres, kept apart from poiList so the two lists page
	 * independently.
	 */
	public List<PoiFavorite> poiFavoriteFenceList = new ArrayList<PoiFavorite>();
	public PoiFavorite fenceFavoriteItem;
	/**
	 * Page numbers for the favourites load-more requests; fenceNum restarts at 1 each time the
	 * fence favourites are opened.
	 */
	public int num = 1, fenceNum = 1;

	// 电子围栏
	public List<ElecFence> fenceList = new ArrayList<ElecFence>();
	/**
	 * The fence being viewed or edited; modifyFence and issueFence use its id, so it must be set
	 * before either runs.
	 */
	public ElecFence selectFence;
	public List<ElecFenceAccount> fenceAccountList = new ArrayList<ElecFenceAccount>();
	public List<ElecFenceContent> fenceContentList = new ArrayList<ElecFenceContent>();
	public ElecFenceContent selectContent;
	/**
	 * detailAccount is the comma-joined account list sent with a fence, selectAccoutNames the same
	 * names joined by line breaks for display, and detailContent the reminder text modifyFence
	 * sends when it is not empty.
	 */
	public String detailContent = "", detailAccount = "", selectAccoutNames = "";
	public boolean showDetail, look;
	public FenceAdapter fenceAdapter;
	public AccountAdapter accountAdapter;
	public ContentAdapter contentAdapter;

	// 页面
	public View map_home_layout, search_page_layout, list_page_layout, near_page_layout, detail_page_layout,
			favorite_page_layout, mapMainLayout, mapModelLayout, clear_map_layout, clickPoiLayout, category_layout,
			poiFootView, discountImage, detailPhoneLayout, show_detail_layout, discountInfo;
	public View fence_main_page_layout, fence_detail_page_layout, fence_setting_page_layout, look_banjing_layout,
			map_look_layout, poi_fence_result_layout, huizhi_banjing_layout, show_banjing_layout, select_center_layout,
			fence_new_main_layout, seek_layout, fence_send_layout, fence_main_layout, fence_add_layout, fence_new_layout,
			add_layout, select_type_layout, account_list_layout, account_add_layout, account_new_add_layout,
			account_new_list_layout, content_list_layout, content_add_layout, content_new_list_layout,
			content_new_add_layout;
	public TextView mapTextView, poiNameTextView, poiAddressTextView, pageNumTextView, pageNumFenceTextView,
			add_favorite_textview, detail_mark, category_textview, gasDiscountInfo, phoneTextView, detailNameTextView,
			detailAddressTextView, detailDistanceTextView;
	public TextView center_textview, banjing_textview, fence_banjing_textview, fence_type_textview,
			fence_celue_textview, fence_name_textview, fence_account_textview, fence_center_address_textview,
			fence_neirong_textview, fence_neirong_new_textview, look_map_title_textview, fence_new_complete_textview,
			fence_banjing_complete_textview, modifyOrAddTextView, modifyOrAddTextView_new, number_textview,
			number_new_textview;
	public EditText banjing_edittext, add_content_edittext, add_content_new_edittext;
	public SeekBar seekbar;
	public ListView poiListView, detailListView, fence_listview, poi_fence_listview, fence_account_listview,
			fence_account_new_listview1, fence_content_listview, fence_content_new_listview1,
			edit_fence_content_listview1, edit_fence_content_new_listview1;
	public Button nextPageButton, lastPageButton, nextPageFenceButton, lastPageFenceButton;
	public SlidingDrawer leftSliderLayout;

	/**
	 * showPage hides every view in pages and showMapBars every view in mapBars, so a new page or
	 * bar must be added to the arrays built in findViews or it will never be hidden.
	 */
	private View[] pages, mapBars;
	private View map_location_layout, map_route_layout, local_layout, select_gas_layout, select_park_layout;
	private TextView routeFrom, routeTo, routeDistance, brandTextView, gasTypeTextView, rangeTextView,
			parkTypeTextView, fence_type_new_textview, fence_center_address_new_textview, fence_banjing_new_textview,
			fence_celue_new_textview, fence_account_new_textview;
	private EditText keyWordEditText, keyWordFenceEditText, fenceNameEditText, addAccountEditText,
			addAccountNewEditText;
	private Button localPersonButton, localCarButton;
	private ListView historyListView;
	private PullToRefreshListView favoriteListView, fenceFavoriteListView;
	private DisplayMetrics dm = new DisplayMetrics();
	private FavoriteSqlite favoriteSqlite;
	private PoiSqlite poiSqlite;
	private AMapLocationClient locationClient;

	/**
	 * The job read once in onCreate; it decides the start page, what the first fix triggers and
	 * where the list's back button leads.
	 */
	private String type;
	/** POI, GAS or PARK: what the list page shows and paging repeats. */
	private String searchType = ConstanceUtil.POI;
	private String keyword = "", category = "", cityCode = "";
	/**
	 * keywordSearch tells the POI task whether keyword holds a typed word; pickCenter lets map
	 * taps place the fence centre and is cleared whenever the fence form or fence list comes back.
	 */
	private boolean keywordSearch, pickCenter;
	/**
	 * Filter indices start at 0, the 全部 or first entry; newCelue 3 starts new fences on 进出区域都提醒,
	 * and fenceType is 1 for 到家提醒 and 2 for 自定义提醒.
	 */
	private int rangeIndex, brandIndex, gasTypeIndex, parkTypeIndex, newCelue = 3, fenceType = 1;
	private String centerName = "", centerAddress = "";
	/**
	 * Six decimals, used for the picked centre text and for coordinates saved as favourites, e.g.
	 * 31.2 becomes 31.200000.
	 */
	private DecimalFormat df = new DecimalFormat("0.000000");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.map);
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		favoriteSqlite = new FavoriteSqlite(this);
		poiSqlite = new PoiSqlite(this);
		findViews();
		// The map view must get onCreate with the saved state before getMap, and the projection
		// and listeners need the map.
		mapView.onCreate(savedInstanceState);
		aMap = mapView.getMap();
		projection = aMap.getProjection();
		aMap.setOnMapClickListener(this);
		aMap.setOnMarkerClickListener(this);
		setListeners();
		// Read once, so later changes to ConstanceUtil.SELECTTYPE do not affect this screen.
		type = ConstanceUtil.SELECTTYPE;
		// Every job starts a phone fix: the gas, exam and park searches are only sent from
		// onLocationChanged, and the route is measured from the phone.
		startLocation();
		if (ConstanceUtil.FENCE.equals(type)) {
			showPage(fence_main_page_layout);
			// The fence job opens straight on the list of saved fences.
			new FenceListAsyncTask(this).execute();
		} else if (ConstanceUtil.LOCATION.equals(type) || ConstanceUtil.ROUTE.equals(type)) {
			showPage(map_home_layout);
			showMapBars(mapModelLayout, map_location_layout, local_layout);
			// The last saved car position is drawn at once, then a fresh location command is sent.
			readCarLocation();
			locateCar();
		} else if (ConstanceUtil.POI.equals(type)) {
			showMainMap();
		} else {
			// 加油站、停车场(体检后找加油站同加油站): the list is asked for once the place is known
			showPage(list_page_layout);
			// Only the gas-type jobs fetch the brand list; the park search has no brand filter.
			if (!ConstanceUtil.PARK.equals(type)) {
				new GasBrandAsyncTask(this).execute(MD5Util.Md5("YOUR_CHANNEL@YOUR_SECRET_KEY"));
			}
		}
	}

	private void findViews() {
		mapView = find(R.id.map);
		map_home_layout = find(R.id.map_home_layout);
		search_page_layout = find(R.id.search_page_layout);
		list_page_layout = find(R.id.list_page_layout);
		near_page_layout = find(R.id.near_page_layout);
		detail_page_layout = find(R.id.detail_page_layout);
		favorite_page_layout = find(R.id.favorite_page_layout);
		fence_main_page_layout = find(R.id.fence_main_page_layout);
		fence_detail_page_layout = find(R.id.fence_detail_page_layout);
		fence_setting_page_layout = find(R.id.fence_setting_page_layout);
		// Every full-screen page, in any order; the map view itself is switched separately by
		// showPage.
		pages = new View[] { map_home_layout, search_page_layout, list_page_layout, near_page_layout,
				detail_page_layout, favorite_page_layout, fence_main_page_layout, fence_detail_page_layout,
				fence_setting_page_layout };
		// 地图上的各栏
		mapMainLayout = find(R.id.map_main_layout);
		mapModelLayout = find(R.id.map_model_layout);
		clickPoiLayout = find(R.id.click_poi_layout);
		poiNameTextView = find(R.id.poi_name_textview);
		poiAddressTextView = find(R.id.poi_address_textview);
		clear_map_layout = find(R.id.clear_map_layout);
		local_layout = find(R.id.local_layout);
		localPersonButton = find(R.id.local_person_button);
		localCarButton = find(R.id.local_car_button);
		map_location_layout = find(R.id.map_location_layout);
		map_route_layout = find(R.id.map_route_layout);
		routeFrom = find(R.id.first_textview);
		routeTo = find(R.id.detail_address);
		routeDistance = find(R.id.detail_distance);
		map_look_layout = find(R.id.map_look_layout);
		look_map_title_textview = find(R.id.look_map_title_textview);
		look_banjing_layout = find(R.id.look_banjing_layout);
		center_textview = find(R.id.center_textview);
		show_banjing_layout = find(R.id.show_banjing_layout);
		banjing_textview = find(R.id.banjing_textview);
		fence_send_layout = find(R.id.fence_send_layout);
		huizhi_banjing_layout = find(R.id.huizhi_banjing_layout);
		seek_layout = find(R.id.seek_layout);
		seekbar = find(R.id.seekbar);
		banjing_edittext = find(R.id.banjing_edittext);
		fence_banjing_complete_textview = find(R.id.fence_banjing_complete_textview);
		// Bars drawn over the map; each map mode shows a subset of them through showMapBars.
		mapBars = new View[] { mapMainLayout, mapModelLayout, clear_map_layout, local_layout, map_location_layout,
				map_route_layout, map_look_layout, look_banjing_layout };
		// 搜索、周边、列表、详情、收藏
		keyWordEditText = find(R.id.keyWord);
		historyListView = find(R.id.poi_history_listview);
		mapTextView = find(R.id.map_textview);
		category_layout = find(R.id.category_layout);
		category_textview = find(R.id.category_textview);
		poiListView = find(R.id.list_view);
		poiFootView = find(R.id.more_layout);
		lastPageButton = find(R.id.last_page_button);
		nextPageButton = find(R.id.next_page_button);
		pageNumTextView = find(R.id.page_num_textview);
		leftSliderLayout = find(R.id.leftSliderLayout);
		select_gas_layout = find(R.id.select_gas_layout);
		select_park_layout = find(R.id.select_park_layout);
		brandTextView = find(R.id.select_one_textview);
		gasTypeTextView = find(R.id.select_two_textview);
		rangeTextView = find(R.id.distace_select_textView);
		parkTypeTextView = find(R.id.parkstop_select_textView);
		detail_mark = find(R.id.detail_mark);
		detailNameTextView = find(R.id.detail_name_textview);
		detailAddressTextView = find(R.id.detail_address_textview);
		detailDistanceTextView = find(R.id.detail_distance_textview);
		discountImage = find(R.id.detail_image_discount);
		discountInfo = find(R.id.show_favorable);
		gasDiscountInfo = find(R.id.textview_facorable_info);
		detailPhoneLayout = find(R.id.layout_call);
		phoneTextView = find(R.id.detail_phone_textView);
		show_detail_layout = find(R.id.show_detail_layout);
		detailListView = find(R.id.gas_detail_list);
		add_favorite_textview = find(R.id.add_favorite_textview);
		favoriteListView = find(R.id.collection_listview);
		// 电子围栏
		fence_main_layout = find(R.id.fence_main_layout);
		fence_listview = find(R.id.fence_listview);
		add_layout = find(R.id.add_layout);
		fence_add_layout = find(R.id.fence_add_layout);
		select_type_layout = find(R.id.select_type_layout);
		fence_new_layout = find(R.id.fence_new_layout);
		fence_new_main_layout = find(R.id.fence_new_main_layout);
		fenceNameEditText = find(R.id.add_name_new_edittext);
		fence_type_new_textview = find(R.id.fence_type_new_textview);
		fence_center_address_new_textview = find(R.id.fence_center_address_new_textview);
		fence_banjing_new_textview = find(R.id.fence_banjing_new_textview);
		fence_celue_new_textview = find(R.id.fence_celue_new_textview);
		fence_account_new_textview = find(R.id.fence_account_new_textview);
		fence_neirong_new_textview = find(R.id.fence_neirong_new_textview);
		fence_new_complete_textview = find(R.id.fence_new_complete_textview);
		select_center_layout = find(R.id.select_center_layout);
		keyWordFenceEditText = find(R.id.keyWord_fence);
		poi_fence_result_layout = find(R.id.poi_fence_result_layout);
		poi_fence_listview = find(R.id.poi_fence_listview);
		lastPageFenceButton = find(R.id.last_page_fence_button);
		nextPageFenceButton = find(R.id.next_page_fence_button);
		pageNumFenceTextView = find(R.id.page_num_fence_textview);
		fenceFavoriteListView = find(R.id.collection_fence_listview);
		account_new_list_layout = find(R.id.account_new_list_layout);
		fence_account_new_listview1 = find(R.id.fence_account_new_listview1);
		account_new_add_layout = find(R.id.account_new_add_layout);
		addAccountNewEditText = find(R.id.add_account_new_edittext);
		content_new_list_layout = find(R.id.content_new_list_layout);
		fence_content_new_listview1 = find(R.id.fence_content_new_listview1);
		edit_fence_content_new_listview1 = find(R.id.edit_fence_content_new_listview1);
		content_new_add_layout = find(R.id.content_new_add_layout);
		modifyOrAddTextView_new = find(R.id.modifyOrAddTextView_new);
		add_content_new_edittext = find(R.id.add_content_new_edittext);
		number_new_textview = find(R.id.number_new_textview);
		fence_name_textview = find(R.id.fence_name_textview);
		fence_type_textview = find(R.id.fence_type_textview);
		fence_center_address_textview = find(R.id.fence_center_address_textview);
		fence_banjing_textview = find(R.id.fence_banjing_textview);
		fence_celue_textview = find(R.id.fence_celue_textview);
		fence_account_textview = find(R.id.fence_account_textview);
		fence_neirong_textview = find(R.id.fence_neirong_textview);
		account_list_layout = find(R.id.account_list_layout);
		fence_account_listview = find(R.id.fence_account_listview);
		account_add_layout = find(R.id.account_add_layout);
		addAccountEditText = find(R.id.add_account_edittext);
		content_list_layout = find(R.id.content_list_layout);
		fence_content_listview = find(R.id.fence_content_listview);
		edit_fence_content_listview1 = find(R.id.edit_fence_content_listview1);
		content_add_layout = find(R.id.content_add_layout);
		modifyOrAddTextView = find(R.id.modifyOrAddTextView);
		add_content_edittext = find(R.id.add_content_edittext);
		number_textview = find(R.id.number_textview);
	}

	/**
	 * Casts to whatever type the caller assigns to, so a wrong id or type fails with
	 * ClassCastException at that assignment rather than here.
	 */
	@SuppressWarnings("unchecked")
	private <T extends View> T find(int id) {
		return (T) findViewById(id);
	}

	private void setListeners() {
		int[] ids = { R.id.back_map_button, R.id.search_textview, R.id.near_textview, R.id.favorite_textview,
				R.id.click_poi_layout, R.id.list_textview, R.id.clear_map_button, R.id.local_person_button,
				R.id.local_car_button, R.id.location_refresh_textview, R.id.route_refresh_textview,
				R.id.back_fence_button, R.id.sendtocar_btn, R.id.fence_banjing_complete_textview,
				R.id.back_search_button, R.id.search_btn, R.id.clear_history_textview, R.id.near_back_map_button,
				R.id.eat_one_textview, R.id.eat_two_textview, R.id.eat_three_textview, R.id.live_one_textview,
				R.id.play_one_textview, R.id.use_one_textview, R.id.scene_one_textview, R.id.scene_two_textview,
				R.id.traffic_one_textview, R.id.traffic_two_textview, R.id.gas, R.id.park, R.id.back_btn,
				R.id.map_textview, R.id.category_layout, R.id.last_page_button, R.id.next_page_button,
				R.id.select_first_button, R.id.select_second_button, R.id.distace_select_btn,
				R.id.parkstop_select_btn, R.id.complete, R.id.detail_back_btn, R.id.detail_map_btn,
				R.id.add_favorite_textview, R.id.send_to_car_button, R.id.share_btn, R.id.collection_back_button,
				R.id.back_fence_main_button, R.id.fence_setting_textview, R.id.add_btn, R.id.back_select_type_button,
				R.id.select_home_layout, R.id.select_customer_layout, R.id.back_fence_new_button,
				R.id.fence_address_new_layout, R.id.fence_celue_new_layout, R.id.fence_account_new_layout,
				R.id.fence_neirong_new_layout, R.id.fence_new_complete_textview, R.id.back_location_button,
				R.id.start_search_fence_textview, R.id.from_collection_fence_layout,
				R.id.select_fence_from_map_layout, R.id.search_back_fence_button, R.id.last_page_fence_button,
				R.id.next_page_fence_button, R.id.collection_fence_back_button, R.id.back_account_list_new_button,
				R.id.new_account_new_layout1, R.id.add_complete_new_textview1, R.id.back_account_new_button,
				R.id.add_complete_textview1, R.id.back_content_list_new_button1, R.id.fence_content_edit_new_textview1,
				R.id.new_content_new_layout1, R.id.content_complete_new_textview1,
				R.id.back_edit_fence_content_new_button1, R.id.content_complete_textview1,
				R.id.back_fence_detail_button, R.id.fence_type_textview, R.id.fence_celue_textview,
				R.id.fence_account_layout, R.id.fence_content_layout, R.id.fence_commit_textview,
				R.id.back_account_list_button, R.id.new_account_layout, R.id.add_complete_textview,
				R.id.back_fence_account_button, R.id.fence_complete_textview, R.id.back_content_list_button,
				R.id.fence_content_edit_textview1, R.id.new_content_layout, R.id.content_complete_textview,
				R.id.back_fence_content_button, R.id.fence_content_edit_textview, R.id.back_fence_setting_button };
		// Every id must exist in the layout, or findViewById returns null and this loop throws
		// during onCreate.
		for (int id : ids) {
			findViewById(id).setOnClickListener(this);
		}
		seekbar.setOnSeekBarChangeListener(this);
		historyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// A history tap fills the box and takes the same path as the search button, which
				// moves the word to the top of the history.
				keyWordEditText.setText((String) parent.getItemAtPosition(position));
				searchKeyword();
			}
		});
		favoriteListView.setOnLoadMoreListener(new PullToRefreshListView.OnLoadMoreListener() {
			@Override
			public void loadMore() {
				// The current num is passed as the page to fetch.
				new FavoritePoiAsyncTask(MapActivity.this, favoriteListView).execute(num);
			}
		});
		fenceFavoriteListView.setOnLoadMoreListener(new PullToRefreshListView.OnLoadMoreListener() {
			@Override
			public void loadMore() {
				new FavoritePoiAsyncTask(MapActivity.this, fenceFavoriteListView, true).execute(fenceNum);
			}
		});
		((CheckBox) findViewById(R.id.check)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// The new check state is stored before the task starts.
				swi = isChecked;
				new AlarmSwitchAsyncTask(MapActivity.this).execute();
			}
		});
		// Each reminder edit box updates its own counter view.
		add_content_edittext.addTextChangedListener(new Counter(number_textview));
		add_content_new_edittext.addTextChangedListener(new Counter(number_new_textview));
	}

	/** Shows "n/50" for a reminder text being written. */
	private class Counter implements TextWatcher {
		private TextView number;

		Counter(TextView number) {
			this.number = number;
		}

		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		public void afterTextChanged(Editable s) {
			// Only counts, e.g. 12 characters show 12/50; the limit itself is checked in
			// saveContent.
			number.setText(s.length() + "/50");
		}
	}

	private void showPage(View page) {
		for (View p : pages) {
			p.setVisibility(p == page ? View.VISIBLE : View.GONE);
		}
		// The map is visible only together with the home page, so the list and fence pages never
		// sit over a live map.
		mapView.setVisibility(page == map_home_layout ? View.VISIBLE : View.GONE);
	}

	/** The map with its main bar: 返回, 搜索地点, 周边, 收藏夹. */
	private void showMainMap() {
		showPage(map_home_layout);
		showMapBars(mapMainLayout, local_layout);
	}

	private void showMapBars(View... bars) {
		// Hiding all bars first means bars left from an earlier mode never stay on screen.
		for (View bar : mapBars) {
			bar.setVisibility(View.GONE);
		}
		for (View bar : bars) {
			bar.setVisibility(View.VISIBLE);
		}
	}

	/** Shows one part of a page and hides its siblings. */
	private void showPart(View part, View... others) {
		// Hidden first and shown last, so the part ends visible even if it also appears among the
		// others.
		for (View other : others) {
			other.setVisibility(View.GONE);
		}
		part.setVisibility(View.VISIBLE);
	}

	// ---------------------------------------------------------------- 定位

	private void startLocation() {
		locationClient = new AMapLocationClient(this);
		AMapLocationClientOption option = new AMapLocationClientOption();
		// The address is needed for the phone marker's snippet.
		option.setNeedAddress(true);
		locationClient.setLocationOption(option);
		locationClient.setLocationListener(this);
		locationClient.startLocation();
	}

	@Override
	public void onLocationChanged(AMapLocation loc) {
		// Failed fixes are ignored and the client keeps trying; the null check drops callbacks
		// that arrive after the first success.
		if (loc == null || locationClient == null || loc.getErrorCode() != AMapLocation.LOCATION_SUCCESS) {
			return;
		}
		// One good fix is enough: the client is stopped, destroyed and nulled, which also tells
		// onDestroy there is nothing left to stop.
		locationClient.stopLocation();
		locationClient.onDestroy();
		locationClient = null;
		LatLng latLng = new LatLng(loc.getLatitude(), loc.getLongitude());
		Constants.currentLocation = latLng;
		// The district code becomes cityCode for the POI and park queries; without one, cityCode
		// keeps its previous value.
		if (loc.getAdCode() != null) {
			cityCode = loc.getAdCode();
		}
		// personMarker now exists, so myLatLng stops falling back to Constants.SHANGHAI.
		personMarker = addMarkersToMap1(latLng, loc.getAddress(), "我的位置", R.drawable.map_icon_persondot);
		// Gas and exam both search gas stations; these first queries wait for the fix because they
		// are centred on myLatLng.
		if (ConstanceUtil.GAS.equals(type) || ConstanceUtil.EXAM.equals(type)) {
			searchType = ConstanceUtil.GAS;
			query(1);
		} else if (ConstanceUtil.PARK.equals(type)) {
			searchType = ConstanceUtil.PARK;
			query(1);
		} else if (!ConstanceUtil.LOCATION.equals(type) && !ConstanceUtil.ROUTE.equals(type)) {
			// The location and route jobs keep the camera on the car; every other job centres on
			// the phone at zoom 14.
			changeCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 14, 0, 0)), null);
		}
	}

	private LatLng myLatLng() {
		// Until the first fix every search and distance is measured from Constants.SHANGHAI.
		return personMarker != null ? personMarker.getPosition() : Constants.SHANGHAI;
	}

	// ---------------------------------------------------------------- 地图

	public Marker addMarkersToMap(LatLng latLng, String desc, String title, Button button) {
		// Uses a view as the icon, e.g. a numbered button for a search result.
		return aMap.addMarker(new MarkerOptions().position(latLng).title(title).snippet(desc)
				.icon(BitmapDescriptorFactory.fromView(button)));
	}

	public Marker addMarkersToMap1(LatLng latLng, String desc, String title, int icon) {
		return aMap.addMarker(new MarkerOptions().position(latLng).title(title).snippet(desc)
				.icon(BitmapDescriptorFactory.fromResource(icon)));
	}

	public void changeCamera(CameraUpdate update, AMap.CancelableCallback callback) {
		// Every camera move is animated over 1000 ms; callback may be null.
		aMap.animateCamera(update, 1000, callback);
	}

	/** A new result list moves the map away from the phone and the car: both locate buttons go back to normal. */
	public void resetPersonAndCar() {
		localPersonButton.setBackgroundResource(R.drawable.icon_locate_person);
		localCarButton.setBackgroundResource(R.drawable.icon_locate_car);
	}

	@Override
	public void onMapClick(LatLng latLng) {
		// 在地图上点选围栏中心
		if (!pickCenter) {
			return;
		}
		// Only one picked centre exists at a time: the old marker goes, and clearing fenceItem and
		// fenceFavoriteItem makes completeCenter name the centre 地图选点 with these coordinates.
		if (longClickMarker != null) {
			longClickMarker.remove();
		}
		if (fenceMarker != null) {
			fenceMarker.remove();
		}
		longClickLatLng = latLng;
		fenceLatLng = latLng;
		fenceItem = null;
		fenceFavoriteItem = null;
		longClickMarker = addMarkersToMap1(latLng, "", "围栏中心", R.drawable.icon_dot_a);
		// Shown as latitude,longitude with six decimals, e.g. 31.200000,121.500000.
		center_textview.setText(df.format(latLng.latitude) + "," + df.format(latLng.longitude));
		drawCircle();
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		// Markers not in the result list, such as the phone, car or centre marker, return false so
		// the map's default handling applies.
		int k = markers.indexOf(marker);
		if (k < 0) {
			return false;
		}
		// markers hold the results last first, so marker k is row size - k - 1
		clickPoiLayout.setTag(markers.size() - k - 1);
		poiNameTextView.setText(marker.getTitle());
		poiAddressTextView.setText(marker.getSnippet());
		clickPoiLayout.setVisibility(View.VISIBLE);
		return true;
	}

	// ---------------------------------------------------------------- 车辆位置与路线

	/** Shows the car where the last location put it: file "location"+vin holds "lng@lat@time" in millionths of a degree. */
	private void readCarLocation() {
		// Only exactly three @-separated parts are used; anything else draws no car marker here.
		String[] saved = FileUtil.readFileSdcardFile(this, "location" + ConstanceUtil.vin).split("@");
		if (saved.length == 3) {
			// Longitude comes first in the file but second in LatLng: "121500000@31200000@t" gives
			// latitude 31.2 and longitude 121.5.
			carLatLng = new LatLng(Integer.valueOf(saved[1]) / 1000000d, Integer.valueOf(saved[0]) / 1000000d);
			carMarker = addMarkersToMap1(carLatLng, "", "车的位置", R.drawable.map_icon_carroewedot);
			poiNameTextView.setText("车的位置 " + saved[2]);
			changeCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(carLatLng, 14, 0, 0)), null);
		}
	}

	/** Sends the location command (510 "031"); route planning follows a success when the screen is the route job. */
	private void locateCar() {
		// The attempt count restarts with every request, whether from onCreate, the car button or
		// a refresh.
		send = 0;
		new CommandAsyncTask(this, true).execute(ConstanceUtil.ROUTE.equals(type) ? 1L : 0L);
	}

	public void getMapAddress(LatLonPoint point, LatLng latLng, boolean isCar) {
		poiNameTextView.setText(isCar ? "车的位置" : "");
		changeCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 14, 0, 0)), null);
		// Reverse geocoding gets the longitude first, then the latitude, both as strings.
		new GecodeAsyncTask(this).execute(String.valueOf(point.getLongitude()), String.valueOf(point.getLatitude()));
	}

	/** The way from the phone to the located car: both ends and the distance between them. */
	public void routeSearch() {
		// carLatLng must already be set; the start is the phone, or Constants.SHANGHAI before a
		// fix.
		LatLng from = myLatLng();
		map_route_layout.setVisibility(View.VISIBLE);
		routeFrom.setText("起点：我的位置");
		routeTo.setText("终点：" + (carAddress == null ? "车的位置" : carAddress));
		// The distance is a straight line between the two points, not along roads.
		routeDistance.setText("距离" + distanceText(AMapUtils.calculateLineDistance(from, carLatLng)));
		// The camera centres halfway between the two ends at zoom 12, e.g. latitudes 31.0 and 31.4
		// give 31.2.
		LatLng middle = new LatLng((from.latitude + carLatLng.latitude) / 2, (from.longitude + carLatLng.longitude) / 2);
		changeCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(middle, 12, 0, 0)), null);
	}

	private String distanceText(double dis) {
		// Distances over 1000 m go to RoundUtil.round in kilometres with 1, e.g. 2345 as 2.345; up
		// to 1000 m they are truncated to whole metres, e.g. 850.7 gives 850米.
		return dis > 1000 ? RoundUtil.round(dis / 1000, 1) + "千米" : (long) dis + "米";
	}

	// ---------------------------------------------------------------- 搜索

	private void showHistory() {
		List<String> history = new ArrayList<String>();
		// Newest first, ordered by the stored time field.
		Cursor cursor = poiSqlite.query(PoiSqlite.TABLE_NAME, null, null, null, null, null, PoiSqlite.FIELD_TIME + " desc");
		while (cursor.moveToNext()) {
			history.add(cursor.getString(cursor.getColumnIndex(PoiSqlite.FIELD_CONTENT)));
		}
		cursor.close();
		historyListView.setAdapter(new ArrayAdapter<String>(this, R.layout.poi_history_list_row, R.id.name_textview, history));
	}

	private void searchKeyword() {
		String word = keyWordEditText.getText().toString().trim();
		// Blank input, spaces only included, stops with a toast and touches neither the history
		// nor the search.
		if (word.equals("")) {
			ToastUtil.show(this, "请输入关键字");
			return;
		}
		// A word already stored is updated instead of inserted, so the history holds each word
		// once.
		Cursor cursor = poiSqlite.query(PoiSqlite.TABLE_NAME, null, PoiSqlite.FIELD_CONTENT + "=?", new String[] { word },
				null, null, null);
		if (cursor.getCount() == 0) {
			poiSqlite.insert(word);
		} else {
			poiSqlite.update(word);
		}
		cursor.close();
		// The history is redrawn before the search, so the word is on top when the user comes
		// back.
		showHistory();
		search(ConstanceUtil.POI, word, "", true, false);
	}

	private void search(String what, String word, String kind, boolean byKeyword, boolean near) {
		searchType = what;
		keyword = word;
		category = kind;
		keywordSearch = byKeyword;
		nearToListModel = near;
		// Each new search resets the category filter, so a category from an earlier search never
		// narrows it.
		selectCategory = false;
		category_textview.setText("全部分类");
		query(1);
	}

	/** Asks for one page of the current search: POI by keyword or around the phone, gas stations or car parks around it. */
	private void query(int page) {
		// All three searches are centred on the phone, or Constants.SHANGHAI before the first fix.
		String lat = String.valueOf(myLatLng().latitude);
		String lon = String.valueOf(myLatLng().longitude);
		String range = RANGES[rangeIndex];
		if (ConstanceUtil.GAS.equals(searchType)) {
			// Index 0 is 全部品牌, so brandIndex 2 sends the id of gasTypeList.get(1), the second
			// brand; the same offset of one holds for gasTypeIndex.
			String brandid = brandIndex == 0 ? "" : map.get(gasTypeList.get(brandIndex - 1));
			String gastypeid = gasTypeIndex == 0 ? "" : Constants.gasTypeList.get(gasTypeIndex - 1).getGastypeid();
			new GasQueryAsyncTask(this, nearToListModel).execute(lat, lon, range, "1", brandid, gastypeid,
					String.valueOf(page));
		} else if (ConstanceUtil.PARK.equals(searchType)) {
			// The park search takes the longitude before the latitude and is signed with an MD5
			// over the coordinate text as sent.
			new ParkCompleteAsyncTask(this, nearToListModel).execute(lon, lat, cityCode, range,
					PARK_TYPES[parkTypeIndex], "1", MD5Util.Md5(lon + lat + "@YOUR_SECRET_KEY"), String.valueOf(page));
		} else {
			new PoiSearchAsyncTask(this, nearToListModel, keywordSearch).execute(lon, lat, keyword, category, "1",
					range, "10", String.valueOf(page), cityCode);
		}
	}

	public void setListValue(List<PoiSearchItem> items, int page) {
		poiAdapter = new PoiAdapter(this, items, page);
		showList(poiAdapter);
	}

	public void setListGasAndPark(List<GasQueryItem> items, int page) {
		// Brand names are filled once, from the first gas result, so later results keep the
		// positions brandIndex refers to.
		if (gasTypeList.isEmpty()) {
			for (GasBrandItem brand : ConstanceUtil.brandItem) {
				gasTypeList.add(brand.getBrand_zh());
				map.put(brand.getBrand_zh(), brand.getBrandid());
			}
		}
		gasAdapter = new GasAdapter(this, items, page);
		showList(gasAdapter);
	}

	public void setListPark(List<ParkCompleteInfo> items, int page) {
		parkAdapter = new ParkAdapter(this, items, page);
		showList(parkAdapter);
	}

	private void showList(ListAdapter adapter) {
		poiListView.setAdapter(adapter);
		// POI lists offer categories; gas and park lists offer the slider with their own filter
		// bar instead.
		boolean poi = ConstanceUtil.POI.equals(searchType);
		category_layout.setVisibility(poi ? View.VISIBLE : View.GONE);
		leftSliderLayout.setVisibility(poi ? View.GONE : View.VISIBLE);
		select_gas_layout.setVisibility(ConstanceUtil.GAS.equals(searchType) ? View.VISIBLE : View.GONE);
		select_park_layout.setVisibility(ConstanceUtil.PARK.equals(searchType) ? View.VISIBLE : View.GONE);
		showPage(list_page_layout);
	}

	/** 地图模式: the results as numbered markers, the first one (or the tapped one) named at the bottom. */
	private void showMapModel() {
		showPage(map_home_layout);
		showMapBars(mapModelLayout, clear_map_layout, local_layout);
		// Tag 0 is the first row, so the bottom bar opens the first result until a marker is
		// tapped.
		clickPoiLayout.setTag(0);
		if (!markers.isEmpty()) {
			// The first result is the last marker in the list.
			Marker first = markers.get(markers.size() - 1);
			changeCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(first.getPosition(), 12, 0, 0)), null);
		}
	}

	private void showCategories() {
		View view = LayoutInflater.from(this).inflate(R.layout.pop_window, null);
		final PopupWindow popup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		ListView list = (ListView) view.findViewById(R.id.pop_window_listview);
		list.setAdapter(new ArrayAdapter<String>(this, R.layout.poi_history_list_row, R.id.name_textview, categoryList));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				popup.dismiss();
				// Row 0 means all categories and sends allCategory instead of its label; any other
				// row sends its label.
				selectCategory = position != 0;
				category = position == 0 ? allCategory : categoryList.get(position);
				category_textview.setText(categoryList.get(position));
				query(1);
			}
		});
		popup.showAsDropDown(category_layout);
	}

	/** 筛选: each tap moves a filter on to its next value. */
	private String next(TextView text, String[] names, int index) {
		// Only shows the label; callers advance the index and wrap it with a modulo first.
		text.setText(names[index]);
		return names[index];
	}

	// ---------------------------------------------------------------- 详情

	public void setDetailValue(PoiSearchItem item, boolean check) {
		detailNameTextView.setText(item.getName());
		detailAddressTextView.setText(item.getAddress());
		// A distance of 0 is taken as missing and worked out from the item's coordinates and the
		// phone.
		double dis = item.getDistance() != 0 ? item.getDistance()
				: AMapUtils.calculateLineDistance(myLatLng(), new LatLng(Double.valueOf(item.getLatitude()),
						Double.valueOf(item.getLongitude())));
		detailDistanceTextView.setText(distanceText(dis));
		showPhone(item.getTel());
		show_detail_layout.setVisibility(View.GONE);
		discountInfo.setVisibility(View.GONE);
		// The share link for this place is requested in the background.
		new ConverseShareUrlAysncTask(this).execute(item.getLongitude(), item.getLatitude(),
				item.getName());
		// 登录后才查询收藏状态; logged out, favourites are only kept on the phone
		if (check && ConstanceUtil.uid != null && !ConstanceUtil.uid.equals("")) {
			// The check is sent with name, address, latitude and longitude, in that order.
			new FavoritePoiCheckAsyncTask(this).execute(item.getName(), item.getAddress(), item.getLatitude(),
					item.getLongitude());
		}
	}

	public void setParkDetailValue(ParkCompleteInfo item) {
		detail_mark.setText(item.getType());
		detailNameTextView.setText(item.getName());
		detailAddressTextView.setText(item.getAddress());
		// Park distances arrive as text and are parsed before formatting.
		detailDistanceTextView.setText(distanceText(Double.valueOf(item.getDistance())));
		showPhone(item.getTel());
		discountInfo.setVisibility(View.GONE);
		// Price details show only when the park has them; otherwise the detail section stays
		// hidden.
		if (item.getDetail() != null) {
			gasDiscountInfo.setText(item.getDetail().getCharge());
			discountInfo.setVisibility(View.VISIBLE);
			detailListView.setAdapter(new ParkPriceAdapter(this, item.getDetail()));
			detailListView.setVisibility(View.VISIBLE);
			show_detail_layout.setVisibility(View.VISIBLE);
		} else {
			show_detail_layout.setVisibility(View.GONE);
		}
	}

	private void showPhone(String tel) {
		if (tel == null || tel.equals("")) {
			detailPhoneLayout.setVisibility(View.GONE);
		} else {
			detailPhoneLayout.setVisibility(View.VISIBLE);
			// Several numbers separated by ';' show only the first, e.g. a;b shows a.
			phoneTextView.setText(tel.split(";")[0]);
		}
	}

	/** The place on the detail page: name, address, latitude, longitude, phone, favourite type and id. */
	private String[] selectedPlace() {
		// Gas wins over park and park over POI, so opening a detail must leave the other kinds'
		// selections null; index 5 is the favourite type, 2 for gas, 3 for park and 1 for POI.
		if (selectGas != null) {
			return new String[] { selectGas.getName(), selectGas.getAddress(), selectGas.getLatitude(),
					selectGas.getLongitude(), gasInfo == null ? "" : gasInfo.getTelephone(), "2", selectGas.getGasid() };
		} else if (selectPark != null) {
			return new String[] { selectPark.getName(), selectPark.getAddress(), selectPark.getLatitude(),
					selectPark.getLongitude(), selectPark.getTel(), "3", "" };
		}
		return new String[] { selectPOI.getName(), selectPOI.getAddress(), selectPOI.getLatitude(),
				selectPOI.getLongitude(), selectPOI.getTel(), "1", selectPOI.getId() };
	}

	// ---------------------------------------------------------------- 收藏

	private void showFavorites() {
		showPage(favorite_page_layout);
		List<SyncPoiFavorite> upload = new ArrayList<SyncPoiFavorite>();
		// Local favourites always fill poiList first; when logged in they are also handed to the
		// sync task for upload.
		poiList = readLocalFavorites(upload);
		if (ConstanceUtil.uid != null && !ConstanceUtil.uid.equals("")) {
			new SyncFavoritePoiAsyncTask(this, favoriteListView, favoriteSqlite, upload).execute();
		} else {
			favoriteListView.setAdapter(new PoiFavoritesForMapAdapter(this, poiList));
			favoriteListView.onRefreshComplete();
			favoriteListView.setFoot(true, true);
		}
	}

	/** The saved places of this phone (and of the user when logged in), also as the list to upload. */
	private List<PoiFavorite> readLocalFavorites(List<SyncPoiFavorite> upload) {
		List<PoiFavorite> list = new ArrayList<PoiFavorite>();
		// Passes whether a user is logged in.
		Cursor cur = favoriteSqlite.queryFavorite1(ConstanceUtil.uid != null && !ConstanceUtil.uid.equals(""));
		while (cur.moveToNext()) {
			POI poi = new POI();
			poi.setAddress(cur.getString(cur.getColumnIndex("address")).getBytes());
			poi.setAddressName(cur.getString(cur.getColumnIndex("addressName")).getBytes());
			poi.setCityCode("000021");
			poi.setPostCode("000021");
			BasicPosition position = new BasicPosition();
			// Degrees become millionths truncated to int, e.g. 31.2304165 gives 31230416.
			position.setLatitude((int) (Double.valueOf(cur.getString(cur.getColumnIndex("lat"))) * 1E6));
			position.setLongitude((int) (Double.valueOf(cur.getString(cur.getColumnIndex("lng"))) * 1E6));
			poi.setBasicPosition(position);
			poi.setPhone(cur.getString(cur.getColumnIndex("phone")));
			PoiFavorite favorite = new PoiFavorite();
			favorite.setPoi(poi);
			favorite.setIsStick(false);
			list.add(favorite);
			// The sync entry shares the same POI object as the favourite.
			SyncPoiFavorite sync = new SyncPoiFavorite();
			sync.setPoi(poi);
			sync.setIsStick(false);
			upload.add(sync);
		}
		cur.close();
		return list;
	}

	/** 处理listview最后无点时在listview下加脚 */
	public void isShowFootView(PullToRefreshListView listView) {
		// The adapter must be set before this is called.
		ListAdapter listAdapter = listView.getAdapter();
		int totalHeight = 0;
		// Each row is built and measured without constraints, so the sum is the list's natural
		// height.
		for (int i = 0; i < listAdapter.getCount(); i++) {
			View listItem = listAdapter.getView(i, null, listView);
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}
		totalHeight += listView.getDividerHeight() * (listAdapter.getCount() - 1);
		// Example: 8 rows of 150 px with 1 px dividers total 1207; on a 1280 px screen that is not
		// above 1230, so no foot; an empty list gives a negative total and no foot.
		listView.setFoot(totalHeight > dm.heightPixels - 50, false);
	}

	// ---------------------------------------------------------------- 电子围栏

	private void showFenceMain() {
		// Leaving view mode and centre picking means map taps no longer move a centre.
		look = false;
		pickCenter = false;
		showPage(fence_main_page_layout);
		showPart(fence_main_layout, fence_add_layout, fence_new_layout);
		add_layout.setVisibility(View.VISIBLE);
	}

	/** 新建围栏: a new form of the chosen type, the user's own account warned and the first reminder text. */
	private void newFence(int kind) {
		// kind is 1 for 到家提醒 and 2 for 自定义提醒 and is later sent as the fence type.
		fenceType = kind;
		fence_type_new_textview.setText(kind == 1 ? "到家提醒" : "自定义提醒");
		fenceNameEditText.setText("");
		// With no centre, addFence refuses the form until one is chosen.
		fenceLatLng = null;
		fence_center_address_new_textview.setText("");
		fence_banjing_new_textview.setText("");
		fence_celue_new_textview.setText(CELUE[newCelue]);
		// The logged-in user's own name is the default warned account.
		detailAccount = ConstanceUtil.USERNAME;
		fence_account_new_textview.setText(ConstanceUtil.USERNAME);
		detailContent = "";
		fence_neirong_new_textview.setText("");
		// The complete button is made clickable again for each new form.
		fence_new_complete_textview.setClickable(true);
		fence_new_complete_textview.setTextColor(getResources().getColor(R.color.blue_text));
		showPart(fence_new_layout, fence_add_layout, fence_main_layout, add_layout);
		showNewForm();
		new FenceContentListAsyncTask(this, true).execute("notShow");
	}

	private void showNewForm() {
		// The form's main part shows and every sub-panel, the favourites list included, is hidden.
		showPart(fence_new_main_layout, select_center_layout, poi_fence_result_layout,
				findViewById(R.id.fence_favorite_layout), account_new_list_layout, account_new_add_layout,
				content_new_list_layout, content_new_add_layout);
	}

	/** 在地图上确定中心和半径 */
	private void showCenterOnMap(String title) {
		// The map page shows only the view and radius bars, and the radius entry replaces the
		// radius display.
		showPage(map_home_layout);
		showMapBars(map_look_layout, look_banjing_layout);
		look_map_title_textview.setText(title);
		showPart(huizhi_banjing_layout, show_banjing_layout);
		seek_layout.setVisibility(View.VISIBLE);
		fence_banjing_complete_textview.setVisibility(View.VISIBLE);
	}

	private long radius() {
		try {
			// Typed text wins; anything that is not a whole number, e.g. 12abc, falls back to the
			// slider, where progress 0 gives 500 m.
			return Long.valueOf(banjing_edittext.getText().toString().trim());
		} catch (NumberFormatException e) {
			return (seekbar.getProgress() + 1) * 500L;
		}
	}

	private void drawCircle() {
		// Only one fence shape is kept on the map; fenceLatLng must be set before this is called.
		if (circle != null) {
			circle.remove();
		}
		if (polygon != null) {
			polygon.remove();
		}
		circle = aMap.addCircle(new CircleOptions().center(fenceLatLng).radius(radius())
				.strokeColor(getResources().getColor(R.color.blue)).fillColor(getResources().getColor(R.color.nulls))
				.strokeWidth(5));
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// 每格500米: 5 gives 3000
		banjing_edittext.setText(String.valueOf((progress + 1) * 500));
		// The typed text follows the slider, so radius() reads the same value; without a centre
		// only the text changes.
		if (fenceLatLng != null) {
			drawCircle();
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

	/** Back from the map to the form with the chosen centre and radius. */
	private void completeCenter() {
		// A centre must first be picked on the map, found by search or taken from favourites.
		if (fenceLatLng == null) {
			ToastUtil.show(this, "请选择围栏中心");
			return;
		}
		// The name comes from a search result first, then a favourite, else the map pick with its
		// coordinates as the address.
		if (fenceItem != null) {
			centerName = fenceItem.getName();
			centerAddress = fenceItem.getAddress();
		} else if (fenceFavoriteItem != null) {
			centerName = new String(fenceFavoriteItem.getPoi().getAddressName());
			centerAddress = fenceFavoriteItem.getPoi().getAddress() != null ? new String(fenceFavoriteItem.getPoi().getAddress()) : "";
		} else {
			centerName = "地图选点";
			centerAddress = center_textview.getText().toString();
		}
		drawCircle();
		fence_center_address_new_textview.setText(centerAddress);
		fence_banjing_new_textview.setText(radius() + "米");
		// Map taps stop moving the centre once the form is back.
		pickCenter = false;
		showPage(fence_main_page_layout);
		showNewForm();
	}

	private BasicPosition position(LatLng latLng) {
		BasicPosition p = new BasicPosition();
		// Truncated to millionths of a degree, the same scale as the saved car location.
		p.setLatitude((int) (latLng.latitude * 1E6));
		p.setLongitude((int) (latLng.longitude * 1E6));
		return p;
	}

	private RegionSettingSwitch regionSwitch(String label) {
		RegionSettingSwitch s = new RegionSettingSwitch();
		// A label not in CELUE leaves the value unset.
		for (int i = 0; i < CELUE.length; i++) {
			if (CELUE[i].equals(label)) {
				s.setValue(SWITCHES[i]);
			}
		}
		return s;
	}

	private String cycle(TextView text, String[] labels) {
		int i = 0;
		while (i < labels.length && !labels[i].equals(text.getText().toString())) {
			i++;
		}
		// Moves to the next label and wraps: 关 becomes 进围栏报警开, the last becomes 关, and text not in
		// labels gives i = length, so with four labels (4 + 1) % 4 picks the second.
		text.setText(labels[(i + 1) % labels.length]);
		return text.getText().toString();
	}

	private void addFence() {
		String name = fenceNameEditText.getText().toString().trim();
		if (name.equals("")) {
			ToastUtil.show(this, "请输入围栏名称");
			return;
		}
		// The radius text is filled only by completeCenter, so an empty one means the centre was
		// never confirmed.
		if (fenceLatLng == null || fence_banjing_new_textview.getText().length() == 0) {
			ToastUtil.show(this, "请选择围栏中心");
			return;
		}
		ElecFence fence = new ElecFence();
		fence.setName(name.getBytes());
		fence.setCenterName(centerName.getBytes());
		fence.setCenterAddress(centerAddress.getBytes());
		fence.setCenterPosition(position(fenceLatLng));
		// radius() is read again here, so the sent radius is whatever the map page's text or
		// slider holds now.
		fence.setRadius(radius());
		RegionType regionType = new RegionType();
		regionType.setValue(RegionType.EnumType.circular);
		fence.setRegionType(regionType);
		fence.setRegionSettingSwitch(regionSwitch(fence_celue_new_textview.getText().toString()));
		fence.setFenceType(fenceType);
		fence.setWarningAccount(detailAccount);
		String content = fence_neirong_new_textview.getText().toString();
		// An empty reminder text leaves the content unset.
		if (!content.equals("")) {
			fence.setContent(content.getBytes());
		}
		new FenceOperateAsyncTask(this, fence).execute("0", "1", null);
	}

	private void modifyFence() {
		String name = fence_name_textview.getText().toString().trim();
		if (name.equals("")) {
			ToastUtil.show(this, "请输入围栏名称");
			return;
		}
		selectFence.setName(name.getBytes());
		try {
			// Text that is not a whole number stops the save with a toast before any request is
			// sent.
			selectFence.setRadius(Long.valueOf(fence_banjing_textview.getText().toString().trim()));
		} catch (NumberFormatException e) {
			ToastUtil.show(this, "请输入围栏半径");
			return;
		}
		// The type follows the label: 到家提醒 is 1, anything else 2.
		selectFence.setFenceType("到家提醒".equals(fence_type_textview.getText().toString()) ? 1 : 2);
		selectFence.setRegionSettingSwitch(regionSwitch(fence_celue_textview.getText().toString()));
		selectFence.setWarningAccount(detailAccount);
		// An empty reminder keeps the fence's current content.
		if (!detailContent.equals("")) {
			selectFence.setContent(detailContent.getBytes());
		}
		new FenceOperateAsyncTask(this, selectFence).execute("1", "2", String.valueOf(selectFence.getFenceId()));
	}

	/** 下发: the fence goes to the car; the car's service must be activated first. */
	private void issueFence() {
		// Without activation the activation flow starts instead and nothing is sent.
		if (!ConstanceUtil.isAcivate) {
			ActivateUtil.activate(this);
		} else {
			new FenceOperateAsyncTask(this, null).execute("1", "5", String.valueOf(selectFence.getFenceId()));
		}
	}

	private String chosenAccounts(String separator) {
		StringBuilder sb = new StringBuilder();
		for (String account : accountAdapter.acounts) {
			// The separator goes only between names, e.g. a and b with ',' give a,b; callers check
			// accountAdapter for null first.
			sb.append(sb.length() == 0 ? "" : separator).append(account);
		}
		return sb.toString();
	}

	private void addAccount(EditText edit) {
		String account = edit.getText().toString().trim();
		if (account.equals("")) {
			ToastUtil.show(this, "请输入账号");
			return;
		}
		// The box is cleared as soon as the request starts.
		edit.setText("");
		new FenceAccountOperateAsyncTask(this, null).execute(null, "1", account);
	}

	private void editContent(EditText edit, View list, View add, TextView title) {
		// No selected content means saveContent adds rather than modifies.
		selectContent = null;
		title.setText("新增");
		edit.setText("");
		showPart(add, list);
	}

	private void saveContent(EditText edit) {
		String text = edit.getText().toString().trim();
		// The trimmed text must be 1 to 50 characters, matching the counter.
		if (text.equals("") || text.length() > 50) {
			ToastUtil.show(this, "提醒内容为1到50个字");
			return;
		}
		if (selectContent == null) {
			new FenceContentOperateAsyncTask(this, null).execute(text, null, "1");
		} else {
			new FenceContentOperateAsyncTask(this, selectContent).execute(text, String.valueOf(selectContent.getId()), "2");
		}
	}

	/** 提醒内容: picking one (show) or editing them (tap opens the text). */
	private void bindContents(boolean show) {
		// One adapter serves all four content lists, so a change shows in each of them.
		contentAdapter = new ContentAdapter(this, fenceContentList, show);
		fence_content_listview.setAdapter(contentAdapter);
		fence_content_new_listview1.setAdapter(contentAdapter);
		edit_fence_content_listview1.setAdapter(contentAdapter);
		edit_fence_content_new_listview1.setAdapter(contentAdapter);
	}

	// ---------------------------------------------------------------- 点击

	@Override
	public void onClick(View v) {
		// Every id registered in setListeners arrives here; ids not listed fall to default and do
		// nothing.
		switch (v.getId()) {
		// 地图
		case R.id.back_map_button:
			finish();
			break;
		case R.id.search_textview:
			showPage(search_page_layout);
			showHistory();
			break;
		case R.id.near_textview:
			showPage(near_page_layout);
			break;
		case R.id.favorite_textview:
			showFavorites();
			break;
		case R.id.click_poi_layout:
			// The tag is the row picked by a marker tap or by showMapModel; without results
			// nothing happens.
			if (clickPoiLayout.getTag() != null && poiListView.getAdapter() != null
					&& poiListView.getAdapter().getCount() > 0) {
				// Builds a fresh row view for that position and clicks it, so whatever click
				// handling the adapter gives its rows runs as if the row were tapped; the flags
				// set afterwards send the detail page's back to map mode.
				poiListView.getAdapter().getView((Integer) clickPoiLayout.getTag(), null, poiListView).performClick();
				mapModelToDetail = true;
				listModelToDetail = false;
			}
			break;
		case R.id.list_textview:
			showPage(list_page_layout);
			break;
		case R.id.clear_map_button:
			// Only result markers go; the phone, car and centre markers stay.
			for (Marker marker : markers) {
				marker.remove();
			}
			markers.clear();
			clickPoiLayout.setVisibility(View.GONE);
			break;
		case R.id.local_person_button:
			resetPersonAndCar();
			localPersonButton.setBackgroundResource(R.drawable.icon_locate_person_a);
			changeCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(myLatLng(), 14, 0, 0)), null);
			break;
		case R.id.local_car_button:
			resetPersonAndCar();
			localCarButton.setBackgroundResource(R.drawable.icon_locate_car_a);
			// A known car position is only shown again; with no bound vehicle a toast appears,
			// otherwise a new location command is sent.
			if (carLatLng != null) {
				changeCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(carLatLng, 14, 0, 0)), null);
			} else if (ConstanceUtil.vin == null) {
				ToastUtil.show(this, "该账户暂未绑定车辆");
			} else {
				locateCar();
			}
			break;
		case R.id.location_refresh_textview:
		case R.id.route_refresh_textview:
			locateCar();
			break;
		// 搜索
		case R.id.back_search_button:
			showMainMap();
			break;
		case R.id.search_btn:
			searchKeyword();
			break;
		case R.id.clear_history_textview:
			poiSqlite.deleteAll();
			showHistory();
			break;
		case R.id.near_back_map_button:
			showMainMap();
			break;
		case R.id.eat_one_textview:
		case R.id.eat_two_textview:
		case R.id.eat_three_textview:
		case R.id.live_one_textview:
		case R.id.play_one_textview:
		case R.id.use_one_textview:
		case R.id.scene_one_textview:
		case R.id.scene_two_textview:
		case R.id.traffic_one_textview:
		case R.id.traffic_two_textview:
			// The tapped button's own text is the category.
			search(ConstanceUtil.POI, "", ((TextView) v).getText().toString(), false, true);
			break;
		case R.id.gas:
			search(ConstanceUtil.GAS, "", "", false, true);
			break;
		case R.id.park:
			search(ConstanceUtil.PARK, "", "", false, true);
			break;
		// 列表
		case R.id.back_btn:
			// Back from the list goes to the nearby page, to the search page for the POI job, or
			// closes the screen for the gas and park jobs.
			if (nearToListModel) {
				showPage(near_page_layout);
			} else if (ConstanceUtil.POI.equals(type)) {
				showPage(search_page_layout);
			} else {
				finish();
			}
			break;
		case R.id.map_textview:
			showMapModel();
			break;
		case R.id.category_layout:
			showCategories();
			break;
		case R.id.last_page_button:
			// Paging repeats the current search with its filters and keyword.
			query(currentPage - 1);
			break;
		case R.id.next_page_button:
			query(currentPage + 1);
			break;
		case R.id.select_first_button:
			List<String> brands = new ArrayList<String>();
			brands.add("全部品牌");
			brands.addAll(gasTypeList);
			// The list is rebuilt on each tap with 全部品牌 first, e.g. with three brands the index
			// runs 0 to 3 and then wraps to 0.
			brandIndex = (brandIndex + 1) % brands.size();
			next(brandTextView, brands.toArray(new String[0]), brandIndex);
			break;
		case R.id.select_second_button:
			// The same cycle over Constants.gasTypeList, with 全部油品 at index 0.
			gasTypeIndex = (gasTypeIndex + 1) % (Constants.gasTypeList.size() + 1);
			gasTypeTextView.setText(gasTypeIndex == 0 ? "全部油品" : Constants.gasTypeList.get(gasTypeIndex - 1).getGastype_zh());
			break;
		case R.id.distace_select_btn:
			rangeIndex = (rangeIndex + 1) % RANGES.length;
			// The tap only moves rangeIndex and its label; the search reruns with the complete
			// button.
			rangeTextView.setText(Integer.valueOf(RANGES[rangeIndex]) / 1000 + "千米");
			break;
		case R.id.parkstop_select_btn:
			parkTypeIndex = (parkTypeIndex + 1) % PARK_TYPES.length;
			next(parkTypeTextView, PARK_TYPE_NAMES, parkTypeIndex);
			break;
		case R.id.complete:
			query(1);
			break;
		// 详情
		case R.id.detail_back_btn:
			if (mapModelToDetail) {
				showMapModel();
			} else {
				showPage(list_page_layout);
			}
			break;
		case R.id.detail_map_btn:
			showPage(map_home_layout);
			showMapBars(mapModelLayout, clear_map_layout, local_layout);
			break;
		case R.id.add_favorite_textview:
			// Only places not yet shown as 已收藏 are added.
			if (!"已收藏".equals(add_favorite_textview.getText().toString())) {
				String[] place = selectedPlace();
				// Coordinates are normalised through df before saving.
				place[2] = df.format(Double.valueOf(place[2]));
				place[3] = df.format(Double.valueOf(place[3]));
				new AddFavoritePoiAsyncTask(this, favoriteSqlite).execute(place);
			}
			break;
		case R.id.send_to_car_button:
			if (ConstanceUtil.vin == null) {
				ToastUtil.show(this, "该账户暂未绑定车辆");
			} else {
				String[] place = selectedPlace();
				// Sends name, address, latitude, longitude and phone; the favourite type and id
				// are not sent.
				new PoiSendToCarAsyncTask(this).execute(place[0], place[1], place[2], place[3], place[4]);
			}
			break;
		case R.id.share_btn:
			Intent share = new Intent(Intent.ACTION_SEND);
			share.setType("text/plain");
			// The share link is appended only once shareUrl is non-null.
			share.putExtra(Intent.EXTRA_TEXT, detailNameTextView.getText() + " " + detailAddressTextView.getText()
					+ (shareUrl == null ? "" : " " + shareUrl));
			startActivity(Intent.createChooser(share, "分享"));
			break;
		case R.id.collection_back_button:
			showMainMap();
			break;
		// 围栏列表与地图查看
		case R.id.back_fence_main_button:
			finish();
			break;
		case R.id.fence_setting_textview:
			showPage(fence_setting_page_layout);
			break;
		case R.id.back_fence_setting_button:
			showFenceMain();
			break;
		case R.id.back_fence_button:
			// Leaving the map view removes the drawn fence shape.
			if (circle != null) {
				circle.remove();
			}
			if (polygon != null) {
				polygon.remove();
			}
			// While picking a centre, back returns to the centre choices of the new form;
			// otherwise to the fence list.
			if (pickCenter) {
				showPage(fence_main_page_layout);
				showPart(select_center_layout, fence_new_main_layout);
				pickCenter = false;
			} else {
				showFenceMain();
			}
			break;
		case R.id.sendtocar_btn:
			issueFence();
			break;
		// 新建围栏
		case R.id.add_btn:
			// The type choice replaces the fence list and the add button.
			showPart(fence_add_layout, fence_main_layout, add_layout);
			select_type_layout.setVisibility(View.VISIBLE);
			break;
		case R.id.back_select_type_button:
		case R.id.back_fence_new_button:
			showFenceMain();
			break;
		case R.id.select_home_layout:
			newFence(1);
			break;
		case R.id.select_customer_layout:
			newFence(2);
			break;
		case R.id.fence_address_new_layout:
			showPart(select_center_layout, fence_new_main_layout);
			break;
		case R.id.fence_celue_new_layout:
			cycle(fence_celue_new_textview, CELUE);
			break;
		case R.id.fence_account_new_layout:
			showPart(account_new_list_layout, fence_new_main_layout);
			new FenceAccountListAsyncTask(this).execute();
			break;
		case R.id.fence_neirong_new_layout:
			showPart(content_new_list_layout, fence_new_main_layout);
			new FenceContentListAsyncTask(this, false).execute("show");
			break;
		case R.id.fence_new_complete_textview:
			addFence();
			break;
		case R.id.back_location_button:
			showNewForm();
			break;
		case R.id.start_search_fence_textview:
			String word = keyWordFenceEditText.getText().toString().trim();
			if (word.equals("")) {
				ToastUtil.show(this, "请输入关键字");
			} else {
				keyword = word;
				// The fence-centre search reuses keyword and the main radius filter and always
				// asks for page 1.
				new PoiSearchFenceAsyncTask(this).execute(String.valueOf(myLatLng().longitude),
						String.valueOf(myLatLng().latitude), word, "", "1", RANGES[rangeIndex], "10", "1", cityCode);
			}
			break;
		case R.id.last_page_fence_button:
		case R.id.next_page_fence_button:
			// Paging repeats whatever keyword holds, normally the last fence search word, one page
			// from currentFencePage.
			new PoiSearchFenceAsyncTask(this).execute(String.valueOf(myLatLng().longitude),
					String.valueOf(myLatLng().latitude), keyword, "", "1", RANGES[rangeIndex], "10",
					String.valueOf(currentFencePage + (v.getId() == R.id.next_page_fence_button ? 1 : -1)), cityCode);
			break;
		case R.id.from_collection_fence_layout:
			showPart(findViewById(R.id.fence_favorite_layout), select_center_layout);
			// The fence favourites restart from page 1 each time they are opened.
			fenceNum = 1;
			new FavoritePoiAsyncTask(this, fenceFavoriteListView, true).execute(fenceNum);
			break;
		case R.id.select_fence_from_map_layout:
			// From here map taps set the centre until completeCenter or back.
			pickCenter = true;
			showCenterOnMap("点击地图选择中心点");
			break;
		case R.id.search_back_fence_button:
		case R.id.collection_fence_back_button:
			showPart(select_center_layout, poi_fence_result_layout, findViewById(R.id.fence_favorite_layout));
			break;
		case R.id.fence_banjing_complete_textview:
			completeCenter();
			break;
		// 提醒账号
		case R.id.back_account_list_new_button:
			showNewForm();
			break;
		case R.id.add_complete_new_textview1:
			// Without a loaded account list the previous accounts stay.
			if (accountAdapter != null) {
				detailAccount = chosenAccounts(",");
				fence_account_new_textview.setText(chosenAccounts("\n"));
			}
			showNewForm();
			break;
		case R.id.new_account_new_layout1:
			showPart(account_new_add_layout, account_new_list_layout);
			break;
		case R.id.back_account_new_button:
			showPart(account_new_list_layout, account_new_add_layout);
			break;
		case R.id.add_complete_textview1:
			addAccount(addAccountNewEditText);
			break;
		case R.id.fence_account_layout:
			showPart(account_list_layout, findViewById(R.id.fence_detail_layout));
			new FenceAccountListAsyncTask(this).execute();
			break;
		case R.id.back_account_list_button:
			showPart(findViewById(R.id.fence_detail_layout), account_list_layout);
			break;
		case R.id.add_complete_textview:
			if (accountAdapter != null) {
				detailAccount = chosenAccounts(",");
				selectAccoutNames = chosenAccounts("\n");
				fence_account_textview.setText(selectAccoutNames);
			}
			showPart(findViewById(R.id.fence_detail_layout), account_list_layout);
			break;
		case R.id.new_account_layout:
			showPart(account_add_layout, account_list_layout);
			break;
		case R.id.back_fence_account_button:
			showPart(account_list_layout, account_add_layout);
			break;
		case R.id.fence_complete_textview:
			addAccount(addAccountEditText);
			break;
		// 提醒内容
		case R.id.back_content_list_new_button1:
		case R.id.content_complete_new_textview1:
			showNewForm();
			break;
		case R.id.fence_content_edit_new_textview1:
		case R.id.fence_content_edit_textview1:
			// Both edit buttons switch the shared content adapter to edit mode.
			bindContents(false);
			break;
		case R.id.new_content_new_layout1:
			editContent(add_content_new_edittext, content_new_list_layout, content_new_add_layout, modifyOrAddTextView_new);
			break;
		case R.id.back_edit_fence_content_new_button1:
			showPart(content_new_list_layout, content_new_add_layout);
			break;
		case R.id.content_complete_textview1:
			saveContent(add_content_new_edittext);
			break;
		case R.id.fence_content_layout:
			showPart(content_list_layout, findViewById(R.id.fence_detail_layout));
			new FenceContentListAsyncTask(this, false).execute("show");
			break;
		case R.id.back_content_list_button:
		case R.id.content_complete_textview:
			showPart(findViewById(R.id.fence_detail_layout), content_list_layout);
			break;
		case R.id.new_content_layout:
			editContent(add_content_edittext, content_list_layout, content_add_layout, modifyOrAddTextView);
			break;
		case R.id.back_fence_content_button:
			showPart(content_list_layout, content_add_layout);
			break;
		case R.id.fence_content_edit_textview:
			saveContent(add_content_edittext);
			break;
		// 围栏详情与修改
		case R.id.back_fence_detail_button:
			showDetail = false;
			showFenceMain();
			break;
		case R.id.fence_type_textview:
			cycle(fence_type_textview, new String[] { "到家提醒", "自定义提醒" });
			break;
		case R.id.fence_celue_textview:
			cycle(fence_celue_textview, CELUE);
			break;
		case R.id.fence_commit_textview:
			modifyFence();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The map view must get each lifecycle call from its activity.
		mapView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// locationClient is null after a fix, so only a search still running is stopped here.
		if (locationClient != null) {
			locationClient.stopLocation();
			locationClient.onDestroy();
		}
		mapView.onDestroy();
	}
}
