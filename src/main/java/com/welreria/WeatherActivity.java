/*
 * Shows a weather screen and a city picker in one activity, switching between them only by
 * changing view visibility. onCreate binds the views and shows today's weekday. It parses the
 * city.xml asset into info, wires the listeners and starts a single AMap location request. If a
 * city code is stored in preferences, it also requests weather for that code right away. Every way
 * of choosing a city (expandable list, fixed rows, current location) starts WeatherCityAsync with
 * a code and a city name. The expandable list's height is set by hand:
 * setListViewHeightBasedOnParent records the height of the group rows in groupTotalHeight, and
 * setListViewHeightBasedOnChildren adds one open group's children on top of it.
 */
package com.welreria;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.welreria.adapter.WeatherListAdapter;
import com.welreria.adapter.WeatherSearchCityAdapter;
import com.welreria.asynctask.GecodeAsyncTask;
import com.welreria.asynctask.WeatherCityAsync;
import com.welreria.entity.CityObject;
import com.welreria.entity.weather.WeatherCityInfo;
import com.welreria.util.ConstanceUtil;
import com.welreria.util.Constants;
import com.welreria.util.NetworkUtil;
import com.welreria.util.PinYin4jUtil;
import com.welreria.util.SharedPreferencesUtil;
import com.welreria.util.WeekComputerUtil;
import com.welreria.util.XmlResoluve;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

public class WeatherActivity extends Activity implements View.OnClickListener, AMapLocationListener{

    /**
     * Null until the city picker is first opened through weatherCity, where it is built from info;
     * the child-click and group listeners call it, so they rely on that having happened.
     */
    public WeatherListAdapter adapter;
    /**
     * Set to true whenever a city is picked in this screen; it is static, so the value outlives
     * this instance, and nothing in this class sets it back to false.
     */
    public static boolean isOnes = false;
     private InputMethodManager imm;
     private SharedPreferencesUtil sp;
     /**
      * 表示整个大layout布局
      */
     public  LinearLayout weather_layout;
     
     public  LinearLayout weatherDetail;
     /**
      * 如果没网络显示的layout
      */
     public  LinearLayout weather_error_layout;
     public  RelativeLayout weatherTop;
     public  LinearLayout toDay,weatherIndex;    
     public  LinearLayout weather_body;
     public  ImageView todayWeatherType;
     public  TextView todayWeek,todayDesc,todayPower;
     public  TextView todayCar,todayCondite,todayDress,todayPollute;
     public  LinearLayout cityLayout;
     private LinearLayout weatherCity;
     /**
      * 重新请求
      */
     private Button repeat_request_button;
     public  ImageView oneTypeImage, twoTypeImage, threeTypeImage;
     public  TextView oneWeek, twoWeek, threeWeek;
     public  TextView oneDesc, twoDesc, threeDesc;
     public  TextView onePower, twoPower, threePower;
     /**
      * 返回
      */
     private TextView weatherBack,cityBack,weather_error_back;
     /**
      * 当前城市
      */
     public  TextView city;
     private LinearLayout citylistLayout;
     
     /**
      * 当前城市
      */
     private TextView currentCity;
     /**
      * 直辖市
      */
     public  RelativeLayout  currentView,beijingView,shanghaiView,chongqingView,tianjinView;
     public  ExpandableListView    expandablelistview;
     /**
      * 码
      */
     public  String cityCode;
     
     public  EditText citySearch;
     public  LinearLayout cityList;
     private ListView searchList;
    public  ScrollView scroll;
     
    /**
     * Null if city.xml fails to parse, so every user checks it first. getListName and getListCity
     * are cut at the same offset in onClick, so they are expected to line up entry for entry.
     */
    public  WeatherCityInfo  info;
    /**
     * Search results, emptied and refilled on every edit of citySearch and handed to a new
     * WeatherSearchCityAdapter each time.
     */
    public ArrayList<CityObject> provinceData = new ArrayList<CityObject>();
    
    
    
    /**
     * 声明AMapLocationClient类对象
     */
    private AMapLocationClient mAMapLocationClient;
    /**
    * 声明AMapLocationClientOption对象
     */
    private AMapLocationClientOption mAMapLocationClientOption;
    

    /**
     * init must run before setListener and the list listeners, because they use the views it
     * binds; imm must be set before any closeInput call; getLocation comes last because it writes
     * to currentCity and reads sp.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weather);
        
        try {
            init();
        } catch (IOException e) {
            e.printStackTrace();
        }
        
        setListener();
        
        imm = (InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE);  

        // Registered with an empty body, so a plain item click does nothing here; city picks go
        // through the child-click listener below.
        expandablelistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {

            }
        });
        
        expandablelistview.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                    int groupPosition, int childPosition, long id) {
                
                // Children of the expandable list are CityObject entries. Returning false leaves
                // the click to the list's own handling after the weather request has started.
                isOnes = true;
                CityObject city = (CityObject)adapter.getChild(groupPosition, childPosition);
                cityCode = city.getAdcode();
                new WeatherCityAsync(WeatherActivity.this, true).execute(new String[]{city.getAdcode(),city.getCity()});
                return false;
            }
        });
        
        //监听扩展列表打开事件
        expandablelistview.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // Scrolls the opened group to the top and grows the list to fit its children, then
                // collapses every other group. Keeping a single group open is what makes the
                // height right, since only this group's children are added to groupTotalHeight.
                if(expandablelistview.isGroupExpanded(groupPosition)) { 
                    //参数为指定子节点的位置，0表示子节点首项顶端与ExpandableListView的顶端重合
                    expandablelistview.setSelectionFromTop(groupPosition, 0);
                    setListViewHeightBasedOnChildren(expandablelistview, groupPosition);
                    //点一个Group的时候，收起其他的Group
                    for (int i = 0; i < adapter.getGroupCount(); i++) { 
                        if (i != groupPosition) {
                            if(expandablelistview.isGroupExpanded(i)) {
                                expandablelistview.collapseGroup(i);
                            }
                        }
                    }
                }
                
            }
        });
        
        //监听扩展列表关闭事件
        expandablelistview.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {
                // Shrinks the list back to group rows only when no group at all is open. When the
                // expand listener collapses the other groups, the new group is still open, so
                // iscollapse is false and the larger height stays.
                boolean iscollapse = true;
                for (int i = 0; i < adapter.getGroupCount(); i++) { 
                   if(expandablelistview.isGroupExpanded(i)){
                       iscollapse = false;
                       break;
                   }
                }
                if(!expandablelistview.isGroupExpanded(groupPosition) && iscollapse){
                    setListViewHeightBasedOnParent(cityList,expandablelistview);
                }
            }
        });
         getLocation();
         
    }
    
    /**
     * If city.xml cannot be opened, the IOException is printed and the parser is handed the null
     * stream; a parse error leaves info null.
     */
    private void init() throws IOException {
        sp = new SharedPreferencesUtil(WeatherActivity.this);
        
        weather_layout = (LinearLayout)findViewById(R.id.weather_layout);
        weather_body  = (LinearLayout)findViewById(R.id.weather_body);
        weather_error_layout = (LinearLayout)findViewById(R.id.weather_error_layout);
        repeat_request_button = (Button)findViewById(R.id.repeat_request_button);
        
        weatherTop = (RelativeLayout)findViewById(R.id.weather_top);
        toDay  = (LinearLayout)findViewById(R.id.weather_today);
        todayWeek = (TextView)findViewById(R.id.weather_week);
        weatherIndex = (LinearLayout)findViewById(R.id.weather_index);
        weatherDetail = (LinearLayout)findViewById(R.id.weather_detail);
        cityLayout = (LinearLayout)findViewById(R.id.weather_city_list);
        
        weatherBack = (TextView)findViewById(R.id.weather_back);
        city = (TextView)findViewById(R.id.weather_current_city);
        todayDesc = (TextView)findViewById(R.id.today_weather_desc_info);
        todayPower = (TextView)findViewById(R.id.today_weather_desc_power);
        
        todayCar = (TextView)findViewById(R.id.weather_carName);
        todayCondite = (TextView)findViewById(R.id.weather_condite);
        todayDress = (TextView)findViewById(R.id.weather_dress);
        todayPollute = (TextView)findViewById(R.id.weather_pollute);
        todayWeatherType = (ImageView)findViewById(R.id.today_weather_desc_image);
        weatherCity = (LinearLayout)findViewById(R.id.weather_city);
        
        oneTypeImage = (ImageView) findViewById(R.id.weather_one_type_image);
        twoTypeImage = (ImageView) findViewById(R.id.weather_two_type_image);
        threeTypeImage = (ImageView) findViewById(R.id.weather_three_type_image);

        oneWeek = (TextView) findViewById(R.id.weather_one_week);
        twoWeek = (TextView) findViewById(R.id.weather_two_week);
        threeWeek = (TextView) findViewById(R.id.weather_three_week);

        oneDesc = (TextView) findViewById(R.id.weather_one_desc);
        twoDesc = (TextView) findViewById(R.id.weather_two_desc);
        threeDesc = (TextView) findViewById(R.id.weather_three_desc);

        onePower = (TextView) findViewById(R.id.weather_one_power);
        twoPower = (TextView) findViewById(R.id.weather_two_power);
        threePower = (TextView) findViewById(R.id.weather_three_power);
      
        cityBack = (TextView)findViewById(R.id.weather_city_back);
        currentCity  = (TextView)findViewById(R.id.current_city_textview);
        expandablelistview = (ExpandableListView)findViewById(R.id.expandablelistview);
        
        
        
        currentView = (RelativeLayout)findViewById(R.id.current_layout);
        beijingView = (RelativeLayout)findViewById(R.id.beijing_layout);
        shanghaiView = (RelativeLayout)findViewById(R.id.shanghai_layout);
        tianjinView = (RelativeLayout)findViewById(R.id.tianjin_layout);
        citylistLayout = (LinearLayout)findViewById(R.id.city_list_top);
        chongqingView = (RelativeLayout)findViewById(R.id.chongqing_layout);
        
          
        citySearch = (EditText)findViewById(R.id.weather_city_search);
        cityList   = (LinearLayout)findViewById(R.id.weather_city_list_layout);
        searchList = (ListView)findViewById(R.id.weather_search_list);
        scroll = (ScrollView)findViewById(R.id.weather_scroll);
        
        // Hides the button inside each of the five fixed rows, while the rows themselves stay
        // clickable through setListener.
        findViewById(R.id.current_button).setVisibility(View.GONE);
        findViewById(R.id.beijing_button).setVisibility(View.GONE);
        findViewById(R.id.tianjin_button).setVisibility(View.GONE);
        findViewById(R.id.chongqing_button).setVisibility(View.GONE); 
        findViewById(R.id.shanghai_button).setVisibility(View.GONE);
        
        Date date=new Date();
        // Date.getDay() gives 0 for Sunday through 6 for Saturday, in the local time zone;
        // getWeek numbers Sunday 7.
        int wk=date.getDay() == 0 ? 7 : date.getDay();
        // Example: on a Wednesday getDay is 3, so getWeek(3); on a Sunday getDay is 0, which
        // becomes 7.
        String week = WeekComputerUtil.getWeek(wk);
        todayWeek.setText(week);
        
        // The city table is read once, here, and every later search and picker view uses the
        // parsed info.
        String path = "city.xml";
        AssetManager asser = getAssets();
        InputStream in = null; 
        try {
            in = asser.open(path);
        } catch (IOException e) {
            e.printStackTrace();
        } 
        
        try {
            info = XmlResoluve.getWeatherCityInfo(in);
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
              
        
        
    }
    /**
     * Every registered view goes to onClick, which tells them apart by identity.
     */
    private void setListener() {
        repeat_request_button.setOnClickListener(this);
        
        weatherBack.setOnClickListener(this);
        weatherCity.setOnClickListener(this);
        cityBack.setOnClickListener(this);

        beijingView.setOnClickListener(this);
        shanghaiView.setOnClickListener(this);
        tianjinView.setOnClickListener(this);
        chongqingView.setOnClickListener(this);
        currentView.setOnClickListener(this);
        
        citySearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // Rebuilds the results from scratch on every edit. It scans every group, including
                // the first four that the expandable list leaves out. A city matches if its name
                // contains the typed text, or else if the string cn2FirstSpell returns for the
                // name contains it.
                provinceData.clear();
                if(info!=null){
                    int len = info.getListCity().size();
                    for(int i = 0; i<len; i++){
                                List<CityObject> list = info.getListCity().get(i);
                                for(CityObject city:list){
                                        if (city.getCity().contains(s.toString())) {
                                            provinceData.add(city);
                                        } else {
                                            boolean ischeck = PinYin4jUtil.cn2FirstSpell(city.getCity()).contains(s);
                                            if (ischeck) {
                                                provinceData.add(city);
                                            }
                                        }
                                }
                    }
                }
                int length = provinceData.size();
                // Any match hides the group list and shows the results. With no match, only the
                // adapter is replaced, which empties the shown results but leaves visibility as it
                // was.
                if(length!=0){
                    cityList.setVisibility(View.GONE);
                    searchList.setVisibility(View.VISIBLE);
                    WeatherSearchCityAdapter adapter = new WeatherSearchCityAdapter(WeatherActivity.this,provinceData);
                    searchList.setAdapter(adapter);
                }else{
                    searchList.setAdapter(new WeatherSearchCityAdapter(WeatherActivity.this,provinceData));
                }
                // An empty string is contained in every name, so clearing the field first fills
                // the results with all cities; this branch then brings back the group list, hides
                // the results, empties provinceData and closes the keyboard.
                if(s.toString().equals("") || s.toString()==null){
                    cityList.setVisibility(View.VISIBLE);
                    searchList.setVisibility(View.GONE);
                    provinceData.clear();
                    closeInput();
                }
            }
           
            
        });
    }

    
    
    private  boolean  isRepeat = false;
    /**
     * Each branch matches one registered view by reference, and at most one branch runs per click.
     */
    @Override
    public void onClick(View v) {
        if(v == weatherCity){
            if(info!=null){
                int len = info.getListName().size();
                int len2= info.getListCity().size();
                // Needs more than four names and more than four city groups, because the first
                // four entries are dropped. For example, with 10 names, groups 4 through 9 are
                // shown, six groups in all. The list height is then set for collapsed groups, the
                // picker is shown in place of the weather views, and it is scrolled to the top.
                if(len!=0 && len>4 && len2!=0 && len2>4){
                    List<String> listname = info.getListName().subList(4, len);
                    List<List<CityObject>> listCity = info.getListCity().subList(4, len2);
                    adapter = new WeatherListAdapter(this, listname, listCity,false);
                    expandablelistview.setAdapter(adapter);
                    setListViewHeightBasedOnParent(cityList, expandablelistview);
                        scroll.setVisibility(View.VISIBLE);
                        weatherDetail.setVisibility(View.GONE);
                        weather_error_layout.setVisibility(View.GONE);
                        
                        currentCity.setText(ConstanceUtil.currentCity);
                        cityLayout.setVisibility(View.VISIBLE);
                        weather_body.setVisibility(View.GONE);
                        scroll.fullScroll(ScrollView.FOCUS_UP);
                }  
            }
            // With no located city yet, location is started again. The client may be null because
            // stopLocation clears it after the first fix and in onStop, so it is rebuilt with the
            // option that getLocation made in onCreate.
            if(!ConstanceUtil.currentCity.equals("")){
                currentCity.setText(ConstanceUtil.currentCity);
            }else{
                isRepeat = true;
                if(mAMapLocationClient == null){
                    mAMapLocationClient = new AMapLocationClient(this);
                    mAMapLocationClient.setLocationOption(mAMapLocationClientOption);
                    mAMapLocationClient.setLocationListener(this);
                }
                mAMapLocationClient.startLocation();
            }
          
        }else if(v == weatherBack){
            // Stored location code is emptied before the screen closes.
            sp.putValue("city_location_code", "");
            finish();  
        }else if(v == weather_error_back){
            // 不做处理
        }else if(v == repeat_request_button){
            // City name comes from preferences under weather_city, not from the view that was last
            // picked.
            if(cityCode!=null){
                new WeatherCityAsync(WeatherActivity.this, true).execute(new String[]{cityCode,sp.getStringValue("weather_city")});
            }
        }else if(v == cityBack){
            // Going back to the weather views shows the body only on a good network; otherwise the
            // error layout is shown in its place. Clearing citySearch runs afterTextChanged, which
            // restores the group list. Any open group is then collapsed, which lets the collapse
            // listener shrink the list height.
            closeInput();
            weatherDetail.setVisibility(View.VISIBLE);
            if(NetworkUtil.isGoodNetwork(this)){
                weather_body.setVisibility(View.VISIBLE);
            }else{
                weather_body.setVisibility(View.INVISIBLE);
                weather_error_layout.setVisibility(View.VISIBLE);
            } 
            cityLayout.setVisibility(View.GONE);
            citySearch.setText("");
            if(expandablelistview.getVisibility() == View.VISIBLE){
                if(adapter!=null){
                    if(adapter.getGroupCount() > 0){   
                        for (int i = 0; i < adapter.getGroupCount(); i++) { 
                                if(expandablelistview.isGroupExpanded(i)) {
                                  expandablelistview.collapseGroup(i);
                              }
                        } 
                    }
                }
               
            }
          
        }else if(v == chongqingView){
            // Each fixed row sends its own hard-coded code together with the matching name,
            // records the code for retry and sets isOnes.
            closeInput();
            isOnes = true;
            cityCode = "500000";
            new WeatherCityAsync(WeatherActivity.this, true).execute(new String[]{cityCode,"重庆市"});
        }else if(v == tianjinView){
            closeInput();
            isOnes = true;
            cityCode = "120000";
            new WeatherCityAsync(WeatherActivity.this, true).execute(new String[]{cityCode,"天津市"});
        }else if(v == shanghaiView){
            closeInput();
            isOnes = true;
            cityCode = "310000";
            new WeatherCityAsync(WeatherActivity.this, true).execute(new String[]{cityCode,"上海市"});
        }else if(v == beijingView){
            closeInput();
            isOnes = true;
            cityCode = "110000"; 
            new WeatherCityAsync(WeatherActivity.this, true).execute(new String[]{cityCode,"北京市"});
        }else if(v == currentView){
            closeInput();
            // Runs only when a location code is stored under city_location_code, and pairs it with
            // the located city name.
            if(!sp.getStringValue("city_location_code").equals("")){
                new WeatherCityAsync(WeatherActivity.this, true).execute(new String[]{sp.getStringValue("city_location_code"),ConstanceUtil.currentCity});
            }
            
        }
    }
    
    /**
     * 所有Group的总高度
     */
    int groupTotalHeight;
    /**
     * 根据展开Group的所有子项高度，重新设置ExpandableListView的高度
     */
     private void setListViewHeightBasedOnChildren(ExpandableListView listView,int groupPosition) {
        // 获取listview的adapter
        ExpandableListAdapter listAdapter = listView.getExpandableListAdapter();
        if (listAdapter == null) {
            return;
        }
        // Passing 0 to measure for both sizes asks each child row for its natural size. Example:
        // three children of 40px with 1px dividers give 120 + 2 = 122, which is added to
        // groupTotalHeight.
        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getChildrenCount(groupPosition); i++) {
            View listItem = listAdapter.getChildView(groupPosition, i, false, null, listView);
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }

        // n rows have n - 1 dividers between them, so a group with no children subtracts one
        // divider height.
        totalHeight += listView.getDividerHeight() * (listAdapter.getChildrenCount(groupPosition) - 1);
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = groupTotalHeight + totalHeight;
        listView.setLayoutParams(params);
    }
    
    /**
     * Uses imm from onCreate, so it must not be called before onCreate has set it.
     */
    public void closeInput() {
        imm.hideSoftInputFromWindow(citySearch.getWindowToken(), 0); // 强制隐藏键盘
    }
    
    /**
     * Height is the sum of every group row, each measured at its natural size, plus the dividers
     * between them. Example: 5 groups of 50px with 2px dividers give 250 + 8 = 258, and this is
     * kept in groupTotalHeight for later expansions.
     */
    public void setListViewHeightBasedOnParent(LinearLayout linearLayout,ExpandableListView listView) {  
        // 获取listview的adapter  
        ExpandableListAdapter listAdapter = listView.getExpandableListAdapter();  
        if (listAdapter == null) {  
            return;  
        }  
        ViewGroup.LayoutParams params;
        int totalHeight = 0;  
        for (int i = 0; i < listAdapter.getGroupCount(); i++) {
            View listItem = listAdapter.getGroupView(i, true, null, listView);  
            listItem.measure(0, 0); // 计算子项View 的宽高  
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度  
        }  
       totalHeight += listView.getDividerHeight()* (listAdapter.getGroupCount() - 1);  
        params  = listView.getLayoutParams();  
        params.height = totalHeight;  
        groupTotalHeight = totalHeight;
        listView.setLayoutParams(params);  
    }  
    
    
    
    /**
     * Does anything only while no client exists, and it is the only place the location option is
     * created, with address lookup on. A stored city_code loads the last weather at once, passing
     * false where user picks pass true.
     */
    private void getLocation() {
        if(mAMapLocationClient == null) {
            mAMapLocationClient = new AMapLocationClient(this);
            mAMapLocationClientOption = new AMapLocationClientOption();
            //设置是否返回地址信息（默认返回地址信息）
            mAMapLocationClientOption.setNeedAddress(true);
            //给定位客户端对象设置定位参数
            mAMapLocationClient.setLocationOption(mAMapLocationClientOption);
            //设置定位监听
            mAMapLocationClient.setLocationListener(this);
            if (!ConstanceUtil.currentCity.equals("")) {
                currentCity.setText(ConstanceUtil.currentCity);
            }
            //启动定位
            mAMapLocationClient.startLocation();
            if (!sp.getStringValue("city_code").equals("")) {
                new WeatherCityAsync(WeatherActivity.this, false).execute(new String[] { sp.getStringValue("city_code"),
                        sp.getStringValue("weather_city") });
            }

        }
       
       
    }
    
    @Override
    public void onLocationChanged(AMapLocation loc) {
        // Only a successful fix is handled; on a failure nothing happens and the client keeps
        // running until onStop.
        if(null != loc && loc.getErrorCode() == AMapLocation.LOCATION_SUCCESS){
            Constants.currentLocation = new LatLng(loc.getLatitude(), loc.getLongitude());
            // Geocoding is started with longitude first, then latitude.
            new GecodeAsyncTask(this).execute(String.valueOf(loc.getLongitude()), String.valueOf(loc.getLatitude()));
            // City name goes to the static ConstanceUtil.currentCity and, together with the
            // coordinates, to preferences.
            if (null != loc.getCity()) {
                ConstanceUtil.currentCity = loc.getCity();
                currentCity.setText(ConstanceUtil.currentCity);
                sp.putValue("currentLocation_latitude", String.valueOf(loc.getLatitude()));
                sp.putValue("currentLocation_longitude", String.valueOf(loc.getLongitude()));
                sp.putValue("weather_location_city", ConstanceUtil.currentCity);
            }

            // Only one fix is taken. After the first successful result, the client is stopped,
            // destroyed and set to null.
            stopLocation();
            
        }
    }

    /**
     * A second call only sets the field to null again, since the client is stopped and destroyed
     * only when present.
     */
    private void stopLocation(){
        if (mAMapLocationClient != null) {
            mAMapLocationClient.stopLocation();
            mAMapLocationClient.onDestroy();
        }
        mAMapLocationClient = null;
    }
    
    /**
     * Releases the location client whenever the screen stops. getLocation runs only from onCreate,
     * so after this location restarts only through the picker when no city is known.
     */
    @Override
    protected void onStop() {
        super.onStop();
        stopLocation();
        
    }

}
