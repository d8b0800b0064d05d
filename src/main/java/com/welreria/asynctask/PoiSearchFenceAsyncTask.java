/*
 * Runs a POI search off the UI thread and shows the hits in MapActivity's separate fence result
 * list, with its own page state and adapter. The constructor shows a progress dialog.
 * doInBackground passes nine positional parameters unchanged to setKeywordPoiParameter1 and
 * requests the same URL as the map search. onPostExecute parses the reply with poiInfo and
 * getItem, which store the hit count in total. A count above zero replaces the fence adapter with
 * a new PoiFenceAdapter for that page; otherwise a toast is shown and any old fence items are
 * cleared.
 */
package com.welreria.asynctask;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;

import com.welreria.MapActivity;
import com.welreria.R;
import com.welreria.adapter.PoiFenceAdapter;
import com.welreria.entity.poi.PoiSearchItem;
import com.welreria.util.HttpRequstUtil;
import com.welreria.util.ToastUtil;
import com.welreria.widgets.CustomDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PoiSearchFenceAsyncTask extends AsyncTask<String, Void, String>{
    protected static final String TAG = PoiSearchFenceAsyncTask.class.getSimpleName();
    
    /**
     * Shown from construction until onPostExecute; its cancel flag makes onPostExecute drop the
     * reply.
     */
    private CustomDialog progDialog;
    private Activity activity;
    /**
     * Set by poiInfo from ats.total and left at 0 when ats.result is not "true".
     */
    private int total;
    /**
     * Must be a plain decimal page number, because onPostExecute parses it and compares it with
     * "1".
     */
    private String pagenum;
    private String url = "http://telematics.autonavi.com/ws/mapapi/poi/search";
    
    public PoiSearchFenceAsyncTask(Activity activity){
        super();
        this.activity = activity;
        // 通过初始化进度条
        progDialog = new CustomDialog(activity);
        //显示进度条
        progDialog.show();
    }
    @Override
    protected String doInBackground(String... params) {
        // Same nine-parameter order as the map search: longitude, latitude, keywords, category,
        // sortrule, radius, offset, page number, city.
        String longitude = params[0];
        String latitude = params[1];
        String keywords = params[2];
        String category = params[3];
        String sortrule = params[4];
        String radius = params[5];
        String offset = params[6];
        pagenum = params[7];
        String city = params[8];
        // The category is sent as given, with no PoiTypeUtil lookup, and only the keyword builder
        // is used.
        return HttpRequstUtil.request(url, HttpRequstUtil.setKeywordPoiParameter1(longitude, latitude, keywords, category, sortrule, radius,offset, pagenum,city));
    }

    @SuppressLint("ResourceAsColor") 
    @SuppressWarnings("deprecation")
    @Override
    protected void onPostExecute(String msg) {
        if (progDialog != null) {
            //关闭进度条
            progDialog.dismiss();
        }
        // A cancelled dialog leaves every fence view as it was.
        if(progDialog.cancel){
            return;
        }else{
            if(msg != null){
              List<PoiSearchItem> poiInfo = poiInfo(msg);
              // A reply whose ats.result is not "true" only shows a toast. The result layout is
              // not shown and the center-selection layout stays visible.
              if(poiInfo == null){
                  ToastUtil.show(activity, R.string.no_result);
              }else{
                  ((MapActivity)activity).poi_fence_result_layout.setVisibility(View.VISIBLE);
                  ((MapActivity)activity).select_center_layout.setVisibility(View.GONE);
                  // The result layout was already shown above, so a total of 0 still shows it,
                  // with the old list emptied below.
                  if(total > 0){
                    // Same 10-per-page rule: a total of 15 shows next-page on page 1 and hides it
                    // on page 2.
                    int currentFindSum = Integer.valueOf(pagenum) * 10;//有结果情况下，第一页应该显示10个POI
                    if(total > currentFindSum){//如果POI总数大于当前页码所能显示最大POI数目，显示下一页按钮
                        ((MapActivity)activity).nextPageFenceButton.setVisibility(View.VISIBLE);
                    }else{
                        ((MapActivity)activity).nextPageFenceButton.setVisibility(View.GONE);
                    }
                    ((MapActivity)activity).currentFencePage = Integer.valueOf(pagenum);
                    ((MapActivity)activity).pageNumFenceTextView.setText("第" + pagenum + "页");
                    ((MapActivity)activity).poiFenceItems = poiInfo;
                    // Page 1 has no previous page, so its button is hidden there.
                    if(pagenum.equals("1")){//第一页时隐藏上一页按钮
                        ((MapActivity)activity).lastPageFenceButton.setVisibility(View.GONE);
                    }else{
                        ((MapActivity)activity).lastPageFenceButton.setVisibility(View.VISIBLE);
                    }
                    ((MapActivity)activity).poiFenceAdapter=new PoiFenceAdapter((MapActivity)activity, poiInfo, ((MapActivity)activity).currentFencePage);
                    ((MapActivity)activity).poi_fence_listview.setAdapter(((MapActivity)activity).poiFenceAdapter);
                  }else{
                      // The existing adapter is kept and only its items are cleared, so the list
                      // shows as empty.
                      ToastUtil.show(activity, R.string.no_result);
                      if(((MapActivity)activity).poiFenceAdapter != null){
                          if(((MapActivity)activity).poiFenceAdapter.poiItems != null){
                              ((MapActivity)activity).poiFenceAdapter.poiItems.clear();
                          }
                          ((MapActivity)activity).poiFenceAdapter.notifyDataSetChanged();
                      }
                  }
              }
            }else{
                // A null reply from request is treated as a network failure and empties the list
                // the same way.
                ToastUtil.show(activity, R.string.network_exception);
                if(((MapActivity)activity).poiFenceAdapter != null){
                    if(((MapActivity)activity).poiFenceAdapter.poiItems != null){
                        ((MapActivity)activity).poiFenceAdapter.poiItems.clear();
                    }
                    ((MapActivity)activity).poiFenceAdapter.notifyDataSetChanged();
                }
            }
        } 
    }

    /**
     * 
     *方法说明：把jsonString转换成搜索到的POI
     */
    private List<PoiSearchItem> poiInfo(String jsonString) {
        // Returns null when ats.result is not "true", otherwise the items parsed. On a JSON error
        // it returns what was collected and leaves total as last set; it does not reset total to 0
        // as the map search does.
        List<PoiSearchItem> infoList = new ArrayList<PoiSearchItem>();
        JSONObject object;
        try {
            object = new JSONObject(jsonString);
            JSONObject object2 = object.getJSONObject("ats");
            String result = object2.getString("result");
            if(result != null && result.equals("true")){
            object2 = object2.getJSONObject("poi_list");
            total = object.getJSONObject("ats").getInt("total");
            if (total > 0) {
                try {
                    // The inner catch retries poi as a single object. An error from getItem inside
                    // the loop also lands there, and the failed retry then ends in the outer
                    // catch.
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
        }
        return infoList;
    }

    /**
     * 
     *方法说明：把单条json转换成具体对象
     */
    private PoiSearchItem getItem(JSONObject jsonObject)
            throws JSONException {
        // Every key is required; a missing one throws JSONException, which stops parsing in
        // poiInfo.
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
        // An empty address is replaced by the placeholder "暂无地址信息" so that the list entry has
        // text.
        info.setAddress(jsonObject.getString("address").equals("") ? "暂无地址信息" : jsonObject.getString("address"));
        info.setDistrictcode(jsonObject.getString("districtcode"));
        info.setAdcode(jsonObject.getString("adcode"));
        // distance must be numeric, or getInt throws JSONException.
        info.setDistance(jsonObject.getInt("distance"));
        info.setId(jsonObject.getString("id"));
        info.setAreacode(jsonObject.getString("areacode"));
        info.setLocalid(jsonObject.getString("localid"));
        info.setDeepinfo(jsonObject.getString("deepinfo"));
        return info;
    }
    
}
