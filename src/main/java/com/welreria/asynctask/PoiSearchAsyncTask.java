/*
 * Runs one POI search for MapActivity off the UI thread, then rebuilds that activity's markers,
 * list and paging controls from the reply. The constructor disables the map-mode text, hides the
 * POI list and shows a progress dialog, so the task must be created on the UI thread before
 * execute is called. doInBackground reads nine positional string parameters, maps the category
 * through PoiTypeUtil when it has an entry, and sends either a keyword or an around request to the
 * same URL. onPostExecute parses the reply with poiInfo and getItem, which also store the hit
 * count in total, clears the previous search, and then either draws numbered markers or reports no
 * result or a network error. On a first page where no category was picked, setCategoryData fills
 * the category drop-down from the first result's type code.
 */
package com.welreria.asynctask;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.welreria.MapActivity;
import com.welreria.R;
import com.welreria.entity.poi.CategoryItem;
import com.welreria.entity.poi.PoiSearchItem;
import com.welreria.util.Constants;
import com.welreria.util.HttpRequstUtil;
import com.welreria.util.PoiTypeUtil;
import com.welreria.util.ToastUtil;
import com.welreria.widgets.CustomDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述：
 *      POI查询异步类
 */
public class PoiSearchAsyncTask extends AsyncTask<String, Void, String>{
    protected static final String TAG = PoiSearchAsyncTask.class.getSimpleName();
    
    /**
     * Shown from construction until onPostExecute; if its cancel flag is set, onPostExecute
     * returns without touching any view.
     */
    private CustomDialog progressDialog;
    private Activity activity;
    /**
     * When true, a failed or empty search also sets the activity's own nearToListModel flag back
     * to false.
     */
    private boolean nearToListModel = false;//是否近邻列表模式查询
    /**
     * Picks setKeywordPoiParameter over setAroundPoiParameter when the request is built.
     */
    private boolean isKeywords;
    /**
     * Written by poiInfo from ats.total; it stays 0 when ats.result is not "true", and 0 takes the
     * no-result branch.
     */
    private int total;//当前查询POI结果总数
    /**
     * Page number kept as the string that was sent; onPostExecute parses it with Integer.valueOf
     * and compares it with "1", so it must be a plain decimal integer.
     */
    private String pagenum;//当前查询POI结果页数
    private String url = "http://telematics.autonavi.com/ws/mapapi/poi/search";
    private String code;//返回码
    /**
     * Kept from params[3] so onPostExecute can store it as the activity's allCategory on a first
     * page.
     */
    private String category;
    
    /**
     * Map mode is disabled and the list hidden up front; only a search that returns hits makes the
     * map-mode text clickable again.
     */
    public PoiSearchAsyncTask(Activity activity, boolean nearToListModel, boolean isKeywords){
        super();
        this.activity = activity;
        this.nearToListModel = nearToListModel;
        this.isKeywords = isKeywords;
        ((MapActivity)activity).mapTextView.setClickable(false);
        ((MapActivity)activity).mapTextView.setTextColor(activity.getResources().getColor(R.color.black_text_disable));
        ((MapActivity)activity).poiListView.setVisibility(View.GONE);
        // 通过初始化进度条
        progressDialog = new CustomDialog(activity);
        //显示进度条
        progressDialog.show();
    }
    @Override
    protected String doInBackground(String... params) {
        // Parameter order is longitude, latitude, keywords, category, sortrule, radius, offset,
        // page number, city; fewer than nine values throws ArrayIndexOutOfBoundsException here.
        String longitude = params[0];
        String latitude = params[1];
        String keywords = params[2];
        category = params[3];
        String sortrule = params[4];
        String radius = params[5];
        String offset = params[6];
        pagenum = params[7];
        String city = params[8];
        // The category is replaced by its PoiTypeUtil mapping when one exists and is sent
        // unchanged otherwise. A null reply from request reaches onPostExecute as the
        // network-error case.
        return isKeywords ? HttpRequstUtil.request(url, HttpRequstUtil.setKeywordPoiParameter(longitude, latitude, keywords, PoiTypeUtil.getType().get(category) == null ? category : PoiTypeUtil.getType().get(category), sortrule, radius,offset, pagenum,city)) :
                            HttpRequstUtil.request(url, HttpRequstUtil.setAroundPoiParameter(longitude, latitude, keywords, PoiTypeUtil.getType().get(category) == null ? category : PoiTypeUtil.getType().get(category), sortrule,radius, offset, pagenum, city));
    }

    @SuppressLint("ResourceAsColor") 
    @SuppressWarnings("deprecation")
    @Override
    protected void onPostExecute(String msg) {
        if (progressDialog != null) {
            //关闭进度条
            progressDialog.dismiss();
        }
        // A cancelled dialog means the user abandoned the search, so the reply is dropped.
        if(progressDialog.cancel){
            return;
        }else{
            ((MapActivity)activity).poiListView.setVisibility(View.VISIBLE);
            ((MapActivity)activity).gasItems = null;
            ((MapActivity)activity).poiItems = null;
            ((MapActivity)activity).parkItems = null;
            ((MapActivity)activity).poiListView.setAdapter(null);
            ((MapActivity)activity).poiFootView.setVisibility(View.VISIBLE);
            // Old markers are removed from the map and the selected POI, gas and park entries
            // cleared; all of this is skipped when the markers list is null.
            if(((MapActivity)activity).markers != null){
                for(Marker marker : ((MapActivity)activity).markers){
                    marker.remove();
                }
                ((MapActivity)activity).markers.clear();
                ((MapActivity)activity).selectPOI = null;
                ((MapActivity)activity).selectGas = null;
                ((MapActivity)activity).selectPark = null;
            }
            ((MapActivity)activity).mapView.setVisibility(View.VISIBLE);
            // A null reply is reported as a network exception; otherwise any long-press marker is
            // removed before the reply is parsed.
            if(msg != null){
                if(((MapActivity)activity).longClickMarker != null){
                    //如果是长按定位后的选址
                    ((MapActivity)activity).longClickMarker.remove();
                }
                List<PoiSearchItem> poiInfo = poiInfo(msg);
                // poiInfo returns null when ats.result is not "true": a toast is shown, adapter
                // items are emptied and map mode stays disabled.
                if(poiInfo == null){
                    ((MapActivity)activity).poiFootView.setVisibility(View.GONE);
                    ToastUtil.show(activity, R.string.no_result);
                    if(((MapActivity)activity).poiAdapter != null){
                        if(((MapActivity)activity).poiAdapter.poiItems != null){
                            ((MapActivity)activity).poiAdapter.poiItems.clear();
                        }
                        ((MapActivity)activity).poiAdapter.notifyDataSetChanged();
                    }
                    if(nearToListModel){
                        ((MapActivity)activity).nearToListModel = false;
                    }
                    ((MapActivity)activity).mapTextView.setClickable(false);
                    ((MapActivity)activity).mapTextView.setTextColor(activity.getResources().getColor(R.color.black_text_disable));
                }else{
                    // A parsed list with a total of 0 is treated like an empty reply, including
                    // hiding clickPoiLayout.
                    if(total > 0){
                        //跳转到地图模式，并把查询到的POI相关信息绘制到地图上
                        ((MapActivity)activity).mapTextView.setClickable(true);
                        ((MapActivity)activity).mapTextView.setTextColor(activity.getResources().getColor(R.color.blue_text));
                        ((MapActivity)activity).resetPersonAndCar();
                        // Each page holds 10 items. On page 2 up to 20 are covered, so a total of
                        // 25 shows the next-page button and a total of 20 hides it.
                        int currentFindSum = Integer.valueOf(pagenum) * 10;//有结果情况下，第一页应该显示10个POI
                        if(total > currentFindSum){//如果POI总数大于当前页码所能显示最大POI数目，显示下一页按钮
                            ((MapActivity)activity).nextPageButton.setVisibility(View.VISIBLE);
                        }else{
                            ((MapActivity)activity).nextPageButton.setVisibility(View.GONE);
                        }
                        ((MapActivity)activity).currentPage = Integer.valueOf(pagenum);
                        ((MapActivity)activity).pageNumTextView.setText("第" + pagenum + "页");
                        ((MapActivity)activity).poiItems = poiInfo;
                        // The category drop-down is rebuilt only from page 1 and only while the
                        // user has not chosen a category, so paging keeps the first page's
                        // sub-categories.
                        if(((MapActivity)activity).currentPage == 1){
                            if(!((MapActivity)activity).selectCategory){
                                ((MapActivity)activity).allCategory = category;
                                setCategoryData(poiInfo);
                            }
                        }
                        if(pagenum.equals("1")){//第一页时隐藏上一页按钮
                            ((MapActivity)activity).lastPageButton.setVisibility(View.GONE);
                        }else{
                            ((MapActivity)activity).lastPageButton.setVisibility(View.VISIBLE);
                        }
                        // Markers are added from the last item to the first, and each is labelled
                        // with its 1-based position. Item 0 gets the icon_dot_a background and is
                        // added last, just before its name and address fill the detail views.
                        for(int i = poiInfo.size() - 1; i >= 0; i--){//添加POI标注点
                            // Coordinates arrive as strings; Double.valueOf throws
                            // NumberFormatException on a malformed value.
                            Double latitude = Double.valueOf(poiInfo.get(i).getLatitude());
                            Double longitude = Double.valueOf(poiInfo.get(i).getLongitude());
                            LatLng position = new LatLng(latitude, longitude);
                            String address = poiInfo.get(i).getAddress();
                            String name = poiInfo.get(i).getName();
                            Button button = new Button(activity);  //用于markerOption中绑定视图 
                            // Right and bottom padding move the label number inside the dot
                            // background.
                            button.setPadding(0, 0, 25, 30);
                            button.setTextSize(10);
                            button.setTextColor(activity.getResources().getColor(R.color.white));
                            button.setText(String.valueOf(i + 1));
                            if(i == 0){
                                button.setBackgroundResource(R.drawable.icon_dot_a);
                            }else{
                                button.setBackgroundResource(R.drawable.icon_dot);
                            }
                            // The button becomes the marker's view. Each marker is kept in the
                            // activity's list so that the next search can remove it.
                            Marker marker = ((MapActivity)activity).addMarkersToMap(position, address, name, button);
                            ((MapActivity)activity).markers.add(marker);
                        }
                        ((MapActivity)activity).poiNameTextView.setText(poiInfo.get(0).getName());
                        ((MapActivity)activity).poiAddressTextView.setText(poiInfo.get(0).getAddress());
                        ((MapActivity)activity).setListValue(poiInfo, ((MapActivity)activity).currentPage);
                    }else{
                        ((MapActivity)activity).mapTextView.setClickable(false);
                        ((MapActivity)activity).mapTextView.setTextColor(activity.getResources().getColor(R.color.black_text_disable));
                        ((MapActivity)activity).poiFootView.setVisibility(View.GONE);
                        // Same reset as for a null parse result, with clickPoiLayout also hidden.
                        ToastUtil.show(activity, R.string.no_result);
                        if(((MapActivity)activity).poiAdapter != null){
                            if(((MapActivity)activity).poiAdapter.poiItems != null){
                                ((MapActivity)activity).poiAdapter.poiItems.clear();
                            }
                            ((MapActivity)activity).poiAdapter.notifyDataSetChanged();
                        }
                        if(nearToListModel){
                            ((MapActivity)activity).nearToListModel = false;
                        }
                        ((MapActivity)activity).clickPoiLayout.setVisibility(View.GONE);
                    }
                }
            }else{
                ((MapActivity)activity).mapTextView.setClickable(false);
                ((MapActivity)activity).mapTextView.setTextColor(activity.getResources().getColor(R.color.black_text_disable));
                ((MapActivity)activity).poiFootView.setVisibility(View.GONE);
                // Unlike the no-result branches, this one leaves the longClickMarker on the map.
                ToastUtil.show(activity, R.string.network_exception);
                if(((MapActivity)activity).poiAdapter != null){
                    if(((MapActivity)activity).poiAdapter.poiItems != null){
                        ((MapActivity)activity).poiAdapter.poiItems.clear();
                    }
                    ((MapActivity)activity).poiAdapter.notifyDataSetChanged();
                }
                if(nearToListModel){
                    ((MapActivity)activity).nearToListModel = false;
                }
            }
        } 
    }

    /**
     * 
     *方法说明：设置全部分类下拉框POI相关小分类的相关数据
     *@param poiInfo:本次查询到的POI结果
     */
    private void setCategoryData(List<PoiSearchItem> poiInfo) {
        ((MapActivity)activity).categoryList.clear();
        String str = "";//当前查询的父类POI类型
        int length = 0; //当前结果的typecode长度，值为2、4、6，不同于str.length()
        // 只根据第一条结果的typecode确定父类
        for(PoiSearchItem sub : poiInfo){
        	// Only the first item is read, because of the break after the switch. A code of length
        	// 2 is the parent itself, length 4 keeps its first 2 characters and length 6 its first
        	// 4; for example 050301 gives parent 0503 and length 6. Any other length, or an empty
        	// list, leaves length 0, so no entry is added.
        	switch (sub.getTypecode().length()) {
    		case 2:
    			str = sub.getTypecode();
    			length = 2;
    			break;
    		case 4:
    			str = sub.getTypecode().substring(0, 2);
    			length = 4;
    			break;
    		case 6:
    			str = sub.getTypecode().substring(0, 4);
    			length = 6;
    			break;
    		default:
    			break;
    		}
        	break;
        }
        // Each entry's keytype is split on ';' into levels. An entry whose type equals the parent,
        // or is longer and starts with it, contributes the level chosen by length: index 0 for 2,
        // 1 for 4 and 2 for 6.
        for(CategoryItem category : Constants.categoryList){
            String[] typsArr  = category.getKeytype().split(";");
            if(category.getType().equals(str)){
                if(length == 2){
                    // Entries with fewer levels than needed are skipped instead of indexed.
                    if(typsArr.length > 0){
                        ((MapActivity)activity).categoryList.add(typsArr[0]);
                    }
                }else if(length == 4){
                    if(typsArr.length > 1){
                        ((MapActivity)activity).categoryList.add(typsArr[1]);
                    }
                }else if(length == 6){
                    if(typsArr.length > 2){
                        ((MapActivity)activity).categoryList.add(typsArr[2]);
                    }
                }
            }else{
                // With an empty parent every longer type passes this prefix test, but length is
                // then 0, so nothing is added.
                if(category.getType().length() > str.length()){
                    if(category.getType().substring(0, str.length()).equals(str)){
                        if(length == 2){
                            if(typsArr.length > 0){
                                ((MapActivity)activity).categoryList.add(typsArr[0]);
                            }
                        }else if(length == 4){
                            if(typsArr.length > 1){
                                ((MapActivity)activity).categoryList.add(typsArr[1]);
                            }
                        }else if(length == 6){
                            if(typsArr.length > 2){
                                ((MapActivity)activity).categoryList.add(typsArr[2]);
                            }
                        }
                    }
                }
            }
        }
        // With no sub-categories the drop-down is disabled. Otherwise "全部分类" is inserted at index
        // 0 and the drop-down enabled.
        if(((MapActivity)activity).categoryList.size() == 0){
            ((MapActivity)activity).category_layout.setClickable(false);
            ((MapActivity)activity).category_textview.setTextColor(activity.getResources().getColorStateList(R.color.black_text_disable));
        }else{
        	((MapActivity)activity).categoryList.add(0, "全部分类");
            ((MapActivity)activity).category_layout.setClickable(true);
            ((MapActivity)activity).category_textview.setTextColor(activity.getResources().getColorStateList(R.color.black_text));
        }
    }
    
    
    /**
     * 
     *方法说明：把jsonString转换成搜索到的POI
     */
    private List<PoiSearchItem> poiInfo(String jsonString) {
        // Returns null when ats.result is not "true", an empty list when total is 0, and the items
        // parsed so far when a JSON error occurs.
        List<PoiSearchItem> infoList = new ArrayList<PoiSearchItem>();
        JSONObject object;
        try {
            object = new JSONObject(jsonString);
            JSONObject object2 = object.getJSONObject("ats");
            String result = object2.getString("result");
            // Stored in the code field; nothing in this class reads it.
            code = object2.getString("code");
            if(result != null && result.equals("true")){
            object2 = object2.getJSONObject("poi_list");
            // total is read from ats, next to result, and not from poi_list.
            total = object.getJSONObject("ats").getInt("total");
            if (total > 0) {
                try {
                    // The inner catch handles poi being a single object. A JSONException thrown by
                    // getItem while reading the array also lands there; the single-object retry
                    // then fails into the outer catch, which keeps the items already added.
                    JSONArray jsonObjArray = object2.getJSONArray("poi");
                    for (int i = 0; i < jsonObjArray.length(); i++) {
                        JSONObject json = jsonObjArray.getJSONObject(i);
                        infoList.add(getItem(json));
                    }
                } catch (JSONException e) {
                    // 只有一条结果时poi为单个对象而非数组
                    JSONObject json = object2.getJSONObject("poi");
                    infoList.add(getItem(json));
                }
            }
            }else{
                infoList = null;
            }
        } catch (JSONException e) {
            // A parse error with nothing collected sets total to 0, so onPostExecute shows no
            // result instead of indexing an empty list.
            if (infoList != null && infoList.isEmpty()) {
                total = 0;
            }
        }
        return infoList;
    }

    /**
     * 
     *方法说明：把单条json转换成具体对象
     */
    private PoiSearchItem getItem(JSONObject jsonObject)
            throws JSONException {
        // Every key is required: getString and getInt throw JSONException when a key is missing,
        // so one incomplete item ends parsing as described in poiInfo.
        PoiSearchItem info = new PoiSearchItem();
        info.setName(jsonObject.getString("name"));
        info.setType(jsonObject.getString("type"));
        info.setTypecode(jsonObject.getString("typecode"));
        info.setTel(jsonObject.getString("tel"));
        info.setLongitude(jsonObject.getString("longitude"));
        info.setLongitude_entrance(jsonObject.getString("longitude_entrance"));
        info.setLongitude_exit(jsonObject.getString("longitude_exit"));
        info.setLatitude(jsonObject.getString("latitude"));
        info.setLatitude_entrance(jsonObject.getString("latitude_entrance"));
        info.setLatitude_exit(jsonObject.getString("latitude_exit"));
        info.setCitycode(jsonObject.getString("citycode"));
        info.setProvincename(jsonObject.getString("provincename"));
        info.setCityname(jsonObject.getString("cityname"));
        info.setProvincecode(jsonObject.getString("provincecode"));
        // An empty address is replaced by the placeholder "暂无地址信息" so that marker and list text is
        // never blank.
        info.setAddress(jsonObject.getString("address").equals("") ? "暂无地址信息" : jsonObject.getString("address"));
        info.setDistrictcode(jsonObject.getString("districtcode"));
        info.setAdcode(jsonObject.getString("adcode"));
        // distance must be numeric; getInt throws JSONException when it cannot be read as a
        // number.
        info.setDistance(jsonObject.getInt("distance"));
        info.setId(jsonObject.getString("id"));
        info.setAreacode(jsonObject.getString("areacode"));
        info.setLocalid(jsonObject.getString("localid"));
        info.setDeepinfo(jsonObject.getString("deepinfo"));
        return info;
    }
    
}
