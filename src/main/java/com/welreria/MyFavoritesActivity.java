/*
 * Shows the user's saved place favourites in a pull-to-refresh list, with a second tab for route
 * favourites, an edit mode for deleting checked places and a settings screen for pinning one place
 * with a type. onCreate reads local rows from FavoriteSqlite into poiList and a parallel upload
 * list. With a non-empty ConstanceUtil.uid it hands the upload list to SyncFavoritePoiAsyncTask;
 * otherwise it binds poiList directly. The main view and the settings view are inflated once and
 * swapped with setContentView. Tapping a row copies its pin state into the settings view through
 * setModel, and "complete" sends the chosen type to FavoritePoiModelAsyncTask.
 */
package com.welreria;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welreria.adapter.PoiFavoritesAdapter;
import com.welreria.adapter.RouteFavoritesAdapter;
import com.welreria.asynctask.DeleteFavoritePoiAsyncTask;
import com.welreria.asynctask.FavoritePoiAsyncTask;
import com.welreria.asynctask.FavoritePoiModelAsyncTask;
import com.welreria.asynctask.SyncFavoritePoiAsyncTask;
import com.welreria.sqlite.FavoriteSqlite;
import com.welreria.telematics.adapter.entity.mp.BasicPosition;
import com.welreria.telematics.adapter.entity.mp.POI;
import com.welreria.telematics.adapter.entity.mp.PoiFavorite;
import com.welreria.telematics.adapter.entity.mp.SyncPoiFavorite;
import com.welreria.util.ConstanceUtil;
import com.welreria.util.MySlipSwitch;
import com.welreria.widgets.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * A single instance handles clicks, tab changes and row taps, and onClick tells sources apart by
 * comparing view references.
 */
public class MyFavoritesActivity extends Activity implements View.OnClickListener,RadioGroup.OnCheckedChangeListener,AdapterView.OnItemClickListener{
	private Button backFromFavoritesButton,back_list_btn;
	public Button editFavoritesButton,deleteButton;
	private Button moren_button,my_home_button,company_button,school_button,
	back_to_favorite_button;
	private TextView favorite_textview,selectEditTextView,complete_textview;
	private MySlipSwitch slipswitch_MSL;//开关view
	private RelativeLayout moren_layout,my_home_layout,company_layout,school_layout;

	private RadioButton poiFavoritesButton,routeFavoritesButton;
	private View myfavoritesView;
	public View favoriteSettingView;
	public PullToRefreshListView poiFavoritesListView;//收藏夹列表
	private ListView routeFavoritesListView;
	public PoiFavoritesAdapter poiFavoritesAdapter;
	private RouteFavoritesAdapter routeFavoritesAdapter;
	private RadioGroup selectRadioGroup;
	/**
	 * True only between pressing the edit button and pressing back_list_btn; it is also passed to
	 * the load-more and sync tasks.
	 */
	public boolean edit;
	/**
	 * Indexes in this list are used directly as adapter selection indexes when deleting and as row
	 * positions in onItemClick, so both must stay in the same order.
	 */
	public  List<PoiFavorite> poiList = new ArrayList<PoiFavorite>();
	public  LinearLayout favorite_layout;
	private View deleteFootView;
	/**
	 * Set only in onItemClick; the complete handler dereferences it, so the settings screen must
	 * have been opened by tapping a row.
	 */
	public PoiFavorite selectPoi;
	private FavoriteSqlite sqlite;
	/**
	 * Mirrors the slip switch: set by the switch listener and by setModel, and read when the
	 * settings are completed.
	 */
	public boolean isStick = true;
	/**
	 * Values 0 to 3 match the moren, my_home, company and school rows of the settings screen.
	 */
	public int poiType;

	private boolean isLogin;
	/**
	 * Filled in onCreate; only heightPixels is read, in isShowFootView.
	 */
	private DisplayMetrics  dm = new DisplayMetrics();
	public int num = 1;//加载更多的页数
	/**
	 * Together with num this decides the footer: the code assumes pages of 10, so total <=
	 * (num-1)*10 means everything is loaded, e.g. num 3 and total 20 gives 20 <= 20.
	 */
	public long total;//总条数
	private List<SyncPoiFavorite> uploadFavoriteList = new ArrayList<SyncPoiFavorite>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LayoutInflater inflater = LayoutInflater.from(this);
		// All three views are inflated without a parent and kept in fields, so setContentView can
		// switch between them without inflating again.
		myfavoritesView = inflater.inflate(R.layout.myfavorites, null);
		favoriteSettingView = inflater.inflate(R.layout.myfavoritesset, null);
		deleteFootView = inflater.inflate(R.layout.poi_edit_foot, null);
		setContentView(myfavoritesView);
		//屏幕尺寸，用于判断是否显示底部加载栏
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		sqlite = new FavoriteSqlite(this);
		// Must run before the branch below, which uses poiFavoritesListView found by init.
		init();
		// Counts as logged in only when uid is non-null and non-empty; the flag selects which rows
		// queryFavorite1 returns.
		if(ConstanceUtil.uid!=null&&!ConstanceUtil.uid.equals("")){
			isLogin = true;
		}else{
			isLogin = false;
		}
		Cursor cur = sqlite.queryFavorite1(isLogin);
		// On an empty cursor isAfterLast is already true, so the loop is skipped and both lists
		// stay empty.
		cur.moveToFirst();
		while(!cur.isAfterLast()) {
			PoiFavorite favorite = new PoiFavorite();
			POI poi = new POI();
			// Empty address and name columns leave the POI fields unset instead of storing empty
			// byte arrays.
			if(!cur.getString(cur.getColumnIndex("address")).equalsIgnoreCase("")){
				// getBytes uses the platform default charset.
				poi.setAddress(cur.getString(cur.getColumnIndex("address")).getBytes());
			}
			if(!cur.getString(cur.getColumnIndex("addressName")).equalsIgnoreCase("")){
				poi.setAddressName(cur.getString(cur.getColumnIndex("addressName")).getBytes());
			}
			// Every locally read row gets the same fixed city and post codes.
			poi.setCityCode("000021");
			poi.setPostCode("000021");
			BasicPosition position = new BasicPosition();
			Double latt=Double.valueOf(cur.getString(cur.getColumnIndex("lat")));
			// Decimal degrees are turned into integer microdegrees, truncated toward zero; for
			// example 121.5 becomes 121500000.
			Integer lat = (int) (latt * 1E6);
			Double lngg=Double.valueOf(cur.getString(cur.getColumnIndex("lng")));
			Integer lng = (int) (lngg * 1E6);
			position.setLatitude(lat);
			position.setLongitude(lng);
			poi.setBasicPosition(position);
			poi.setPhone(cur.getString(cur.getColumnIndex("phone")));
			favorite.setPoi(poi);
			// Rows read from the local table always start unpinned.
			favorite.setIsStick(false);
			poiList.add(favorite);
			SyncPoiFavorite syncPoiFavorite = new SyncPoiFavorite();
			// The same POI object is shared by the display entry and the upload entry.
			syncPoiFavorite.setPoi(poi);
			syncPoiFavorite.setIsStick(false);
			uploadFavoriteList.add(syncPoiFavorite);
			cur.moveToNext();
		}
		if(ConstanceUtil.uid!=null&&!ConstanceUtil.uid.equals("")){
			// Logged in: the local rows go to the sync task, and no adapter is bound here; edit is
			// still false at this point.
			new SyncFavoritePoiAsyncTask(this, poiFavoritesListView, sqlite, uploadFavoriteList, edit).execute(new String[0]);
		}else{
			// Offline: the local list is shown directly with a non-editing adapter.
			poiFavoritesAdapter = new PoiFavoritesAdapter(this, poiList,false);
			poiFavoritesListView.setAdapter(poiFavoritesAdapter);
			poiFavoritesListView.onRefreshComplete();
			poiFavoritesListView.setFoot(true,true);
		}
	}

	/**
	 * The switch is set on before its listener is attached, so that initial state change does not
	 * go through the handler below.
	 */
	private void init()
	{
		findViews();
		setListeners();
		slipswitch_MSL.setSwitchState(true);
		slipswitch_MSL.setOnSwitchListener(new MySlipSwitch.OnSwitchListener() {			
			@Override
			public void onSwitched(boolean isSwitchOn) {
				// Turning the switch on re-enables the four type rows and shows the marker for the
				// current poiType.
				if(isSwitchOn){
					Toast.makeText(MyFavoritesActivity.this, "开关已经开启", Toast.LENGTH_SHORT).show();
					isStick = true;
					moren_layout.setClickable(true);
					my_home_layout.setClickable(true);
					company_layout.setClickable(true);
					school_layout.setClickable(true);
					if(poiType==0)
					{
						moren_button.setVisibility(View.VISIBLE);
					}else if(poiType==1){
						my_home_button.setVisibility(View.VISIBLE);
					}
					else if(poiType==2){
						company_button.setVisibility(View.VISIBLE);
					}
					else if(poiType==3){
						school_button.setVisibility(View.VISIBLE);
					}
				}
				else{
					Toast.makeText(MyFavoritesActivity.this, "开关已经关闭", Toast.LENGTH_SHORT).show();
					// Turning it off resets the type to 0 and hides every marker, so a later
					// "complete" sends type 0.
					isStick = false;
					poiType = 0;
					moren_layout.setClickable(false);
					my_home_layout.setClickable(false);
					company_layout.setClickable(false);
					school_layout.setClickable(false);
					moren_button.setVisibility(View.GONE);
					my_home_button.setVisibility(View.GONE);
					company_button.setVisibility(View.GONE);
					school_button.setVisibility(View.GONE);
				}
				}
		});

	}					

	//初始化组件
		private void findViews(){
			backFromFavoritesButton = (Button)myfavoritesView.findViewById(R.id.backfromfavorites_btn);
			poiFavoritesButton = (RadioButton)myfavoritesView.findViewById(R.id.poi_favorites_btn);
			routeFavoritesButton = (RadioButton)myfavoritesView.findViewById(R.id.route_favorites_btn);
			editFavoritesButton = (Button)myfavoritesView.findViewById(R.id.edit_favorites_btn);
			poiFavoritesListView = (PullToRefreshListView)myfavoritesView.findViewById(R.id.poi_favorites_listview);
			routeFavoritesListView = (ListView)myfavoritesView.findViewById(R.id.route_favorites_listview);
			selectRadioGroup = (RadioGroup)myfavoritesView.findViewById(R.id.select_radiogroup);
			favorite_textview = (TextView)myfavoritesView.findViewById(R.id.favorite_textview);
			selectEditTextView = (TextView)myfavoritesView.findViewById(R.id.select_edit_textview);
			back_list_btn = (Button)myfavoritesView.findViewById(R.id.back_list_btn);
			deleteButton = (Button)myfavoritesView.findViewById(R.id.delete_button);
			favorite_layout = (LinearLayout)myfavoritesView.findViewById(R.id.favorite_layout);
			slipswitch_MSL = (MySlipSwitch) favoriteSettingView.findViewById(R.id.main_myslipswitch);
			back_to_favorite_button = (Button)favoriteSettingView.findViewById(R.id.back_to_favorite_button);
			complete_textview = (TextView)favoriteSettingView.findViewById(R.id.complete_textview);
			moren_layout = (RelativeLayout)favoriteSettingView.findViewById(R.id.moren_layout);
			moren_button = (Button)favoriteSettingView.findViewById(R.id.moren_button);
			my_home_layout = (RelativeLayout)favoriteSettingView.findViewById(R.id.my_home_layout);
			my_home_button = (Button)favoriteSettingView.findViewById(R.id.my_home_button);
			company_layout = (RelativeLayout)favoriteSettingView.findViewById(R.id.company_layout);
			company_button = (Button)favoriteSettingView.findViewById(R.id.company_button);
			
			school_layout = (RelativeLayout)favoriteSettingView.findViewById(R.id.school_layout);
			school_button = (Button)favoriteSettingView.findViewById(R.id.school_button);
			
		}
		private void setListeners(){
			backFromFavoritesButton.setOnClickListener(this);
			editFavoritesButton.setOnClickListener(this);
			deleteButton.setOnClickListener(this);
			// Must follow setOnClickListener, which makes a view clickable again; in the other
			// order the delete button would start clickable.
			deleteButton.setClickable(false);
			back_list_btn.setOnClickListener(this);
			selectRadioGroup.setOnCheckedChangeListener(this);
			back_to_favorite_button.setOnClickListener(this);
			complete_textview.setOnClickListener(this);
			moren_layout.setOnClickListener(this);
			my_home_layout.setOnClickListener(this);
			company_layout.setOnClickListener(this);
			school_layout.setOnClickListener(this);
			
			poiFavoritesListView.onRefreshComplete();
			//设置加载更多时监听事件
			poiFavoritesListView.setOnLoadMoreListener(new PullToRefreshListView.OnLoadMoreListener() {
				@Override
				public void loadMore() {//加载更多
					// Each load-more request runs a new task for page num, carrying the current
					// edit flag.
					FavoritePoiAsyncTask task = new FavoritePoiAsyncTask(MyFavoritesActivity.this, poiFavoritesListView,edit);
					task.execute(new Integer[]{Integer.valueOf(num)});
				}
			});
			
		}
		/**
		 * Loads the tapped favourite's pin flag and type into the switch, the row markers, isStick
		 * and poiType, which the complete handler later compares against. A pinned favourite with
		 * a type outside 0 to 3 leaves poiType and the markers as they were.
		 */
		public void setModel(PoiFavorite poi)
		{
			
			if(poi.getIsStick()==true)
			{
				moren_layout.setClickable(true);
				my_home_layout.setClickable(true);
				company_layout.setClickable(true);
				school_layout.setClickable(true);
				slipswitch_MSL.setSwitchState(true);
				isStick = true;
				if(poi.getPoiType()==0)
				{
					poiType = 0;
					moren_button.setVisibility(View.VISIBLE);
					my_home_button.setVisibility(View.GONE);
					company_button.setVisibility(View.GONE);
					school_button.setVisibility(View.GONE);
					
				}else if (poi.getPoiType()==1)
				{
					poiType = 1;
					moren_button.setVisibility(View.GONE);
					my_home_button.setVisibility(View.VISIBLE);
					company_button.setVisibility(View.GONE);
					school_button.setVisibility(View.GONE);
				}else if (poi.getPoiType()==2)
				{
					poiType = 2;
					moren_button.setVisibility(View.GONE);
					my_home_button.setVisibility(View.GONE);
					company_button.setVisibility(View.VISIBLE);
					school_button.setVisibility(View.GONE);
				}
				else if (poi.getPoiType()==3)
				{
					poiType = 3;
					moren_button.setVisibility(View.GONE);
					my_home_button.setVisibility(View.GONE);
					company_button.setVisibility(View.GONE);
					school_button.setVisibility(View.VISIBLE);
				}
			}else{
				poiType = 0;
				moren_layout.setClickable(false);
				my_home_layout.setClickable(false);
				company_layout.setClickable(false);
				school_layout.setClickable(false);
				slipswitch_MSL.setSwitchState(false);
				isStick = false;
				moren_button.setVisibility(View.GONE);
				my_home_button.setVisibility(View.GONE);
				company_button.setVisibility(View.GONE);
				school_button.setVisibility(View.GONE);
			}
		}

		/**
		 * Estimates the full list height by building and measuring every row through the adapter,
		 * then adding count-1 dividers. For example, 8 rows of 120 px with 1 px dividers give 967;
		 * on a 1280 px screen that is within 1230, so the footer is set off. With no rows the
		 * height is minus one divider, which also counts as fitting.
		 */
		public void isShowFootView(PullToRefreshListView poiFavoriteListView){
			ListAdapter listAdapter = poiFavoriteListView.getAdapter(); 
		    int totalHeight = 0; 
		    
		    for (int i = 0, len = listAdapter.getCount(); i < len; i++) { 
		        //listAdapter.getCount()返回数据项的数目 
		        View listItem = listAdapter.getView(i, null, poiFavoriteListView); 
		        
		        // measure(0, 0) passes UNSPECIFIED for both sides, so each row reports its natural
		        // size.
		        listItem.measure(0, 0); //计算子项View 的宽高 
		        totalHeight += listItem.getMeasuredHeight(); //统计所有子项的总高度
		    } 
		    int height = totalHeight+(poiFavoriteListView.getDividerHeight()*(listAdapter.getCount()-1));
		    if(height<=dm.heightPixels-50){
		    	poiFavoriteListView.setFoot(false,false);
		    }else{
		    	poiFavoriteListView.setFoot(true,false);
		    }
		}
		
		
		@Override
		public void onClick(View v) {
			// Entering edit mode swaps the title bar for the edit title and the back-to-list
			// button.
			if(v==editFavoritesButton){
				favorite_textview.setVisibility(View.GONE);
				selectEditTextView.setVisibility(View.VISIBLE);
				back_list_btn.setVisibility(View.VISIBLE);
				backFromFavoritesButton.setVisibility(View.GONE);
				editFavoritesButton.setVisibility(View.GONE);
				edit = true;
				if(poiFavoritesButton.isChecked())
				{
					selectEditTextView.setText("编辑收藏夹");
					deleteButton.setVisibility(View.VISIBLE);
					favorite_layout.setPadding(0, 0, 0, 60);
					// The list is rebound with an adapter built in edit mode rather than refreshed
					// in place.
					poiFavoritesAdapter = new PoiFavoritesAdapter(this, poiList,true);
					poiFavoritesListView.setAdapter(poiFavoritesAdapter);
					poiFavoritesListView.onRefreshComplete();
					if(total<=(num-1)*10){
						poiFavoritesListView.setFoot(true,true);
					}else{
						isShowFootView(poiFavoritesListView);
					}
					
				}
				else if(routeFavoritesButton.isChecked())
				{
					// For routes, edit mode only adds the footer view and changes the title.
					routeFavoritesListView.addFooterView(deleteFootView);
					selectEditTextView.setText("编辑收藏夹");

				}
				
			}
			
			else if(v==deleteButton)
			{
					if(poiFavoritesButton.isChecked())
					{
						List<PoiFavorite> removeList = new ArrayList<PoiFavorite>();
						// The adapter's selectList is index-aligned with poiList; entries marked
						// true are collected, and an empty selection still starts the task with an
						// empty list.
						for(int i = 0;i<poiFavoritesAdapter.selectList.size();i++){
							if(poiFavoritesAdapter.selectList.get(i)==true){
								removeList.add(poiList.get(i));
							}
						}
						DeleteFavoritePoiAsyncTask task = new DeleteFavoritePoiAsyncTask(MyFavoritesActivity.this, removeList);
						task.execute(new Integer[0]);
					}
					else if(routeFavoritesButton.isChecked() && routeFavoritesAdapter != null)
					{
						
						for(int i = 0;i<routeFavoritesAdapter.selectList.size();i++){
							routeFavoritesAdapter.selectList.get(i).booleanValue();
						}
						
					}
					
				}
		
			else if(v==back_list_btn)
			{
				// Leaving edit mode restores the title bar and rebinds a non-editing adapter,
				// using the same footer rule as entering.
				edit = false;
				favorite_textview.setVisibility(View.VISIBLE);
				selectEditTextView.setVisibility(View.GONE);
				back_list_btn.setVisibility(View.GONE);
				backFromFavoritesButton.setVisibility(View.VISIBLE);
				deleteButton.setVisibility(View.GONE);
				favorite_layout.setPadding(0, 0, 0, 0);
				editFavoritesButton.setVisibility(View.VISIBLE);
				poiFavoritesAdapter = new PoiFavoritesAdapter(this, poiList,false);
				poiFavoritesListView.setAdapter(poiFavoritesAdapter);
				poiFavoritesListView.onRefreshComplete();
				if(total<=(num-1)*10){
					poiFavoritesListView.setFoot(true,true);
				}else{
					isShowFootView(poiFavoritesListView);
				}

			}
			else if(v == backFromFavoritesButton)
			{
				finish();
			}
			else if(v == back_to_favorite_button)
			{
				// Going back discards the settings; the next row tap resets them through setModel.
				setContentView(myfavoritesView);
			}
			else if(v == complete_textview)
			{
				setContentView(myfavoritesView);
				// The first test is contained in the second, so a request is sent whenever the
				// switch is on or the favourite was already pinned. For example, pinned as type 1
				// and changed to 2 sends type 2; pinned with the switch turned off sends isStick
				// false and type 0; unpinned with the switch left off sends nothing.
				if(isStick==true&&selectPoi.getIsStick()==true&&poiType != selectPoi.getPoiType()){
					FavoritePoiModelAsyncTask task = new FavoritePoiModelAsyncTask(MyFavoritesActivity.this, poiFavoritesListView, isStick);
					// The task receives the favourite id and the chosen type as a two-element Long
					// array.
					task.execute(new Long[]{selectPoi.getPoiFavoriteID(),new Long(poiType)});
				}
				else if(isStick==true||selectPoi.getIsStick()==true)
				{
					FavoritePoiModelAsyncTask task = new FavoritePoiModelAsyncTask(MyFavoritesActivity.this, poiFavoritesListView, isStick);
					task.execute(new Long[]{selectPoi.getPoiFavoriteID(),new Long(poiType)});
				}
			}
			else if(v == moren_layout)
			{
				// Each type row shows only its own marker and sets poiType; the rows accept taps
				// only while the switch is on.
				moren_button.setVisibility(View.VISIBLE);
				my_home_button.setVisibility(View.GONE);
				company_button.setVisibility(View.GONE);
				school_button.setVisibility(View.GONE);
				poiType = 0;
			}
			else if(v == my_home_layout)
			{
				moren_button.setVisibility(View.GONE);
				my_home_button.setVisibility(View.VISIBLE);
				company_button.setVisibility(View.GONE);
				school_button.setVisibility(View.GONE);
				poiType = 1;
			}
			else if(v == company_layout)
			{
				moren_button.setVisibility(View.GONE);
				my_home_button.setVisibility(View.GONE);
				company_button.setVisibility(View.VISIBLE);
				school_button.setVisibility(View.GONE);
				poiType = 2;
			}
			else if(v == school_layout)
			{
				moren_button.setVisibility(View.GONE);
				my_home_button.setVisibility(View.GONE);
				company_button.setVisibility(View.GONE);
				school_button.setVisibility(View.VISIBLE);
				poiType = 3;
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
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// Switching tabs only toggles which list is visible; edit mode and the buttons are
			// left as they are.
			if (checkedId == poiFavoritesButton.getId()){
				poiFavoritesListView.setVisibility(View.VISIBLE);
				routeFavoritesListView.setVisibility(View.GONE);
			}
			else if(checkedId == routeFavoritesButton.getId()){
				poiFavoritesListView.setVisibility(View.GONE);
				routeFavoritesListView.setVisibility(View.VISIBLE);
			}
			
		}

		@Override
		public void onItemClick(AdapterView<?> listview, View view, int position,
				long id) {
			// 置顶与类型: the row's settings open for this favourite
			selectPoi = poiList.get(position);
			// setModel runs before the view swap, so the settings screen appears already showing
			// this favourite's state.
			setModel(selectPoi);
			setContentView(favoriteSettingView);
		}
}
