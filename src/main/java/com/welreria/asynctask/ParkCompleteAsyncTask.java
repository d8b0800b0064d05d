/*
 * Requests a page of nearby parking lots with full details and shows them on a MapActivity. The
 * constructor disables the map text, hides the POI list and shows a progress dialog.
 * doInBackground sends the eight string parameters as a form request and returns the raw response
 * body. onPostExecute clears earlier results and markers, then uses parkInfo and getItem to parse
 * the JSON into ParkCompleteInfo items. Finally it sets the paging controls from total and the
 * page number, fills the list, and adds one numbered marker per lot. The activity must be a
 * MapActivity, because every UI step casts it to that class.
 */
package com.welreria.asynctask;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.welreria.MapActivity;
import com.welreria.R;
import com.welreria.entity.park.ParkCompleteDetail;
import com.welreria.entity.park.ParkCompleteInfo;
import com.welreria.util.HttpRequstUtil;
import com.welreria.util.ToastUtil;
import com.welreria.widgets.CustomDialog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 周边停车场信息完整请求
 */
public class ParkCompleteAsyncTask extends AsyncTask<String, Void, String> {

    protected static final String TAG = ParkCompleteAsyncTask.class
            .getSimpleName();
    /**
     * Set as a side effect of parkInfo and read afterward in onPostExecute. It stays 0 when
     * parsing fails before the total is read, which leads to the no-result branch.
     */
    private int total;
    /**
     * The requested page number as a string, taken from params[7]. It must parse as an integer,
     * because paging arithmetic uses it.
     */
    private String pagenum;
    private boolean nearToListModel;
    private Activity activity;
    private UrlEncodedFormEntity entity;
    private String code;
    private CustomDialog dialog;

    /**
     * Touches MapActivity views directly, so the task must be constructed on the UI thread. The
     * dialog is already showing before execute() is called.
     */
    public ParkCompleteAsyncTask(Activity activity, boolean nearToListModel) {
        this.activity = activity;
        this.nearToListModel = nearToListModel;
        ((MapActivity) activity).mapTextView.setClickable(false);
        ((MapActivity) activity).mapTextView.setTextColor(activity.getResources()
                .getColor(R.color.black_text_disable));
        ((MapActivity) activity).poiListView.setVisibility(View.GONE);
        dialog = new CustomDialog(activity);
        dialog.show();
    }

    @Override
    protected String doInBackground(String... params) {
        // Expected param order: longitude, latitude, adcode, range, park type, sorting, sign, page
        // number. All eight are required, or the index access throws.
        String longitude = params[0];
        String latitude = params[1];
        String adcode = params[2];
        String range = params[3];
        String parktype = params[4];
        String sorting = params[5];
        String sign = params[6];
        pagenum = params[7];
        entity = HttpRequstUtil.setParkInfoParameter(longitude, latitude,
                adcode, range, parktype, sorting, sign, pagenum);
        String url = String.format("%s/%s/%s", "http://telematics.autonavi.com",
                "ws", "value_added/parking/list-detail");
        Log.e("Url", url);
        // Returns the raw response body. A null return is handled in onPostExecute as a network
        // failure.
        return HttpRequstUtil.request(url, entity);
    }

    @Override
    protected void onPostExecute(String msg) {
        // The dialog is dismissed only while the activity is still alive. The cancel check below
        // runs regardless.
        if (activity != null && !activity.isFinishing()) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        // When the dialog's cancel flag is set, the result is dropped entirely. The map text stays
        // disabled from the constructor and the list stays hidden.
        if (!dialog.cancel) {
            ((MapActivity) activity).poiListView.setVisibility(View.VISIBLE);
            ((MapActivity) activity).gasItems = null;
            ((MapActivity) activity).poiItems = null;
            ((MapActivity) activity).parkItems = null;
            ((MapActivity) activity).poiListView.setAdapter(null);
            ((MapActivity) activity).leftSliderLayout.close();
            ((MapActivity) activity).poiFootView.setVisibility(View.VISIBLE);
            // Old markers are removed from the map and all selections are cleared, but only when a
            // markers list exists.
            if (((MapActivity) activity).markers != null) {
                for (Marker marker : ((MapActivity) activity).markers) {
                    marker.remove();
                }
                ((MapActivity) activity).markers.clear();
                ((MapActivity) activity).selectPOI = null;
                ((MapActivity) activity).selectGas = null;
                ((MapActivity) activity).selectPark = null;
            }
            // A null body resets the list and adapter. It also drops nearToListModel on the
            // activity if this request was started from that mode.
            if (msg == null) {
                ((MapActivity) activity).mapTextView.setClickable(false);
                ((MapActivity) activity).mapTextView.setTextColor(activity.getResources()
                        .getColor(R.color.black_text_disable));
                ((MapActivity) activity).poiFootView.setVisibility(View.GONE);
                ToastUtil.show(activity, R.string.network_exception);
                if (((MapActivity) activity).parkAdapter != null) {
                    if (((MapActivity) activity).parkAdapter.items != null) {
                        ((MapActivity) activity).parkAdapter.items.clear();
                    }
                    ((MapActivity) activity).parkAdapter.notifyDataSetChanged();
                }
                if (nearToListModel) {
                    ((MapActivity) activity).nearToListModel = false;
                }
            } else {
                // The long-press marker is removed before any park results are shown.
                if (((MapActivity) activity).longClickMarker != null) {
                    ((MapActivity) activity).longClickMarker.remove();
                }
                // parkInfo returns null only when the response's result flag is not "true". Parse
                // errors instead yield an empty or partial list, which then depends on total
                // below.
                List<ParkCompleteInfo> items = parkInfo(msg);
                if (items == null) {
                    ((MapActivity) activity).mapTextView.setClickable(false);
                    ((MapActivity) activity).mapTextView
                            .setTextColor(activity.getResources().getColor(
                                    R.color.black_text_disable));
                    ((MapActivity) activity).poiFootView.setVisibility(View.GONE);
                    ToastUtil.show(activity, R.string.no_result);
                    if (((MapActivity) activity).parkAdapter != null) {
                        if (((MapActivity) activity).parkAdapter.items != null) {
                            ((MapActivity) activity).parkAdapter.items.clear();
                        }
                        ((MapActivity) activity).parkAdapter
                                .notifyDataSetChanged();
                    }
                    if (nearToListModel) {
                        ((MapActivity) activity).nearToListModel = false;
                    }
                } else {
                    Log.e("parkitems", items.size() + "");
                    ((MapActivity) activity).mapTextView.setClickable(true);
                    ((MapActivity) activity).mapTextView
                            .setTextColor(activity.getResources().getColor(
                                    R.color.blue_text));
                    ((MapActivity) activity).parkItems = items;
                    // Results are shown only when total is positive. A zero total takes the same
                    // no-result path as a failed parse.
                    if (total > 0) {
                        ((MapActivity) activity).resetPersonAndCar();
                        // Assumes ten results per page. For example, page "2" gives k = 20: a
                        // total of 25 shows the next-page button, and a total of 20 hides it.
                        int k = Integer.valueOf(pagenum) * 10;
                        if (total > k) {
                            ((MapActivity) activity).nextPageButton
                                    .setVisibility(View.VISIBLE);
                        } else {
                            ((MapActivity) activity).nextPageButton
                                    .setVisibility(View.GONE);
                        }
                        ((MapActivity) activity).currentPage = Integer
                                .valueOf(pagenum);
                        ((MapActivity) activity).pageNumTextView.setText("第" + pagenum
                                + "页");
                        // The previous-page button is hidden only when the page string is exactly
                        // "1".
                        if (pagenum.equals("1")) {
                            ((MapActivity) activity).lastPageButton
                                    .setVisibility(View.GONE);
                        } else {
                            ((MapActivity) activity).lastPageButton
                                    .setVisibility(View.VISIBLE);
                        }
                        ((MapActivity) activity).setListPark(items, ((MapActivity) activity).currentPage);
                        // Walks the items from last to first, so the first item's marker is the
                        // last one added.
                        for (int j = items.size() - 1; j >= 0; j--) {
                            Double geoLat = Double.valueOf(items.get(j)
                                    .getLatitude());
                            Double geoLng = Double.valueOf(items.get(j)
                                    .getLongitude());
                            LatLng latLng = new LatLng(geoLat.doubleValue(),
                                    geoLng.doubleValue());
                            String desc = items.get(j).getAddress();
                            String title = items.get(j).getName();
                            Button button = new Button(activity);
                            button.setPadding(0, 0, 25, 30);
                            button.setTextSize(10);
                            button.setTextColor(activity.getResources().getColor(
                                    R.color.white));
                            // Markers are labelled 1..n in list order. Only the first item gets
                            // the icon_dot_a background.
                            button.setText(String.valueOf(j + 1));
                            if (j == 0) {
                                button.setBackgroundResource(R.drawable.icon_dot_a);
                            } else {
                                button.setBackgroundResource(R.drawable.icon_dot);
                            }
                            // Each new marker is recorded in markers, so the next request can
                            // remove it.
                            Marker marker = ((MapActivity) activity).addMarkersToMap(latLng, desc,
                                    title, button);
                            ((MapActivity) activity).markers.add(marker);
                        }
                    } else {
                        ((MapActivity) activity).poiFootView.setVisibility(View.GONE);
                        ToastUtil.show(activity, R.string.no_result);
                        if (((MapActivity) activity).parkAdapter != null) {
                            if (((MapActivity) activity).parkAdapter.items != null) {
                                ((MapActivity) activity).parkAdapter.items.clear();
                            }
                            ((MapActivity) activity).parkAdapter
                                    .notifyDataSetChanged();
                        }
                        if (nearToListModel) {
                            ((MapActivity) activity).nearToListModel = false;
                        }
                    }
                }
            }
        }
    }

    /**
     * Parses the response into items and sets total and code. It returns null when the result flag
     * isn't "true". If a JSONException occurs, it returns whatever was collected so far, which may
     * be an empty list.
     */
    private List<ParkCompleteInfo> parkInfo(String msg) {
        List<ParkCompleteInfo> items = new ArrayList<>();
        try {
            JSONObject data = new JSONObject(msg);
            JSONObject atsObject = data.getJSONObject("ats");
            String result = atsObject.getString("result");
            code = atsObject.getString("code");
            // The flag is compared as the string "true", so a JSON boolean is accepted only
            // because getString converts it to text.
            if (result != null && result.equals("true")) {
                JSONObject parkingsObject = atsObject.getJSONObject("parkings");
                total = atsObject.getInt("total");
                JSONArray parkingsitemArray;
                // "item" is read as an array first. If that fails, the catch retries it as a
                // single object.
                try {
                    parkingsitemArray = parkingsObject.getJSONArray("item");
                    for (int i = 0; i < parkingsitemArray.length(); i++) {
                        JSONObject parkingsitemObject = parkingsitemArray.getJSONObject(i);
                        items.add(getItem(parkingsitemObject));
                    }
                } catch (JSONException e) {
                    // a single result comes as an object instead of an array
                    JSONObject oneObject = parkingsObject.getJSONObject("item");
                    items.add(getItem(oneObject));
                }
            } else {
                items = null;
            }
        } catch (JSONException e) {
        }
        return items;
    }

    private ParkCompleteInfo getItem(JSONObject parkingsitemObject)
            throws JSONException {
        // deep is read up front to decide whether the parkinfo block is parsed. Every other key is
        // required, and a missing one throws to parkInfo.
        String deep = parkingsitemObject.getString("deep");
        ParkCompleteInfo item = new ParkCompleteInfo();
        // An empty address is replaced by a fixed placeholder text.
        item.setAddress(parkingsitemObject.getString("address").equals("") ? "暂无地址信息" : parkingsitemObject.getString("address"));
        item.setName(parkingsitemObject.getString("name"));
        item.setType(parkingsitemObject.getString("type"));
        item.setTel(parkingsitemObject.getString("tel"));
        item.setDistance(parkingsitemObject.getString("distance"));
        item.setLongitude(parkingsitemObject.getString("longitude"));
        item.setLongitude_entrance(parkingsitemObject
                .getString("longitude_entrance"));
        item.setLongitude_exit(parkingsitemObject.getString("longitude_exit"));
        item.setLatitude(parkingsitemObject.getString("latitude"));
        item.setLatitude_entrance(parkingsitemObject.getString("latitude_entrance"));
        item.setLatitude_exit(parkingsitemObject.getString("latitude_exit"));
        item.setDeep(parkingsitemObject.getString("deep"));
        // Only deep "1" gets a detail object.
        if (deep.equals("1")) {
            ParkCompleteDetail detail = new ParkCompleteDetail();
            try {
                JSONObject parkinfo = parkingsitemObject.getJSONObject("parkinfo");
                detail.setPrice_trucknighthour(parkinfo
                        .getString("price_trucknighthour"));
                detail.setPrice_truckdayhour(parkinfo
                        .getString("price_truckdayhour"));
                detail.setPrice_allday(parkinfo.getString("price_allday"));
                detail.setPrice_dayfirsthour(parkinfo
                        .getString("price_dayfirsthour"));
                detail.setPrice_nighthour(parkinfo.getString("price_nighthour"));
                detail.setPrice_dayhour(parkinfo.getString("price_dayhour"));
                detail.setTotal(parkinfo.getString("total"));
                detail.setCharge(parkinfo.getString("charge"));
                // The detail is attached only if all eight parkinfo keys are present. Otherwise
                // the catch leaves the item without a detail.
                item.setDetail(detail);
            } catch (JSONException e) {
            }
        }
        return item;
    }
}
