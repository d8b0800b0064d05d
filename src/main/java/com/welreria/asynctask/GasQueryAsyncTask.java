/*
 * Runs a paged gas-station search around a point and shows the hits in MapActivity as a list and
 * as numbered map markers. The constructor disables the map switch text, hides the result list and
 * shows a progress dialog. doInBackground sends seven parameters and keeps the page number.
 * onPostExecute clears earlier results and markers, then either reports no result or fills the
 * list, page controls and markers. getListGasQuety parses each station with getItem and sets
 * total, which the paging step reads afterwards.
 */
package com.welreria.asynctask;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.welreria.MapActivity;
import com.welreria.R;
import com.welreria.entity.gas.GasQueryItem;
import com.welreria.util.HttpRequstUtil;
import com.welreria.util.NetworkUtil;
import com.welreria.util.ToastUtil;
import com.welreria.widgets.CustomDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName GasQueryAsyncTask
 * @Description 加油站查询
 */
public class GasQueryAsyncTask extends AsyncTask<String, Void, String> {

	// 定义Log日志参数
	protected static final String TAG = GasQueryAsyncTask.class.getSimpleName();

	private CustomDialog progDialog;
	private MapActivity activity;
	private String url = "http://telematics.autonavi.com/ws/value_added/gas/query";
	/**
	 * Page number as sent; onPostExecute parses it with Integer.valueOf, so it must be a decimal
	 * number.
	 */
	private String pagenum = "";
	/**
	 * Total hit count, set inside getListGasQuety, so it is valid only after that call.
	 */
	private int total;
	private String code;
	/**
	 * When true, every failure path also resets the activity's nearToListModel flag to false.
	 */
	private boolean nearToListModel = false;

	public GasQueryAsyncTask(MapActivity context, boolean nearToList) {
		this.activity = context;
		this.nearToListModel = nearToList;
		activity.mapTextView.setClickable(false);
		activity.mapTextView.setTextColor(activity.getResources().getColor(
				R.color.black_text_disable));
		activity.poiListView.setVisibility(View.GONE);
		progDialog = new CustomDialog(activity);
		progDialog.show();

	}

	@Override
	protected String doInBackground(String... params) {
		// params must hold, in order, latitude, longitude, range, sort, brand id, gas type id and
		// page number.
		String latitude = params[0];
		String longitude = params[1];
		String range = params[2];
		String sort = params[3];
		String brandid = params[4];
		String gastypeid = params[5];
		pagenum = params[6];

		return HttpRequstUtil.request(
				url,
				HttpRequstUtil.setGasQueryParameter(latitude, longitude,
						range, sort, brandid, gastypeid, pagenum));
	}

	// 网络请求完成后的处理
	@Override
	protected void onPostExecute(String msg) {
		if (activity != null && !activity.isFinishing() && null != progDialog) {
			progDialog.dismiss();
		}

		// The network check comes before the cancel check, so a bad network shows its toast
		// whether or not the dialog was cancelled.
		if (!NetworkUtil.isGoodNetwork(activity)) {
			Toast.makeText(activity, activity.getString(R.string.network_excep), Toast.LENGTH_SHORT)
					.show();
		} else if(!progDialog.cancel) {
			
			
			activity.poiListView.setVisibility(View.VISIBLE);
			activity.leftSliderLayout.close();
			activity.poiFootView.setVisibility(View.VISIBLE);
			// Earlier results of every kind are dropped first, so a failed search leaves an empty
			// list and map.
			activity.gasItems = null;
			activity.poiItems = null;
			activity.parkItems = null;
			activity.poiListView.setAdapter(null);
			// markers不为空的情况下先清空markers的集合
			if (activity.markers != null) {
				for (Marker marker : activity.markers) {
					marker.remove();
				}
				activity.markers.clear();
				activity.selectPOI = null;
				activity.selectGas = null;
				activity.selectPark = null;
			}
			if (msg == null || msg.equals("")) {
				activity.mapTextView.setClickable(false);
				activity.mapTextView.setTextColor(activity.getResources()
						.getColor(R.color.black_text_disable));
				activity.poiFootView.setVisibility(View.GONE);
				ToastUtil.show(activity, R.string.network_exception);

				if (activity.gasAdapter != null) {
					if (activity.gasAdapter.poiItems != null) {
						activity.gasAdapter.poiItems.clear();
					}
					activity.gasAdapter.notifyDataSetChanged();
				}

				if (nearToListModel) {
					activity.nearToListModel = false;
				}
			} else {
				if (activity.longClickMarker != null) {
					activity.longClickMarker.remove();
				}
				// Null means the result field was not "true"; a reply that fails to parse gives an
				// empty or partial list, and an empty one meets the same no-result handling below.
				List<GasQueryItem> items = getListGasQuety(msg);
				if (items == null) {
					activity.mapTextView.setClickable(false);
					activity.mapTextView.setTextColor(activity.getResources()
							.getColor(R.color.black_text_disable));
					activity.poiFootView.setVisibility(View.GONE);
					ToastUtil.show(activity, R.string.no_result);
					if (activity.gasAdapter != null) {
						if (activity.gasAdapter.poiItems != null) {
							activity.gasAdapter.poiItems.clear();
						}
						activity.gasAdapter.notifyDataSetChanged();
					}
					if (nearToListModel) {
						activity.nearToListModel = false;
					}
				} else {
					activity.gasItems = items;
					if (items.size() > 0) {
						activity.mapTextView.setClickable(true);
						activity.mapTextView.setTextColor(activity.getResources()
								.getColor(R.color.blue_text));
						activity.resetPersonAndCar();
						// Ten results per page are assumed: with total 23, page 2 gives 20, so the
						// next button shows; page 3 gives 30 and hides it.
						int k = Integer.valueOf(pagenum) * 10;
						if (total > k) {
							activity.nextPageButton.setVisibility(View.VISIBLE);
						} else {
							activity.nextPageButton.setVisibility(View.GONE);
						}
						activity.currentPage = Integer.valueOf(pagenum);
						activity.pageNumTextView.setText("第" + pagenum + "页");
						// A string compare, so the previous button is hidden only for page exactly
						// "1".
						if (pagenum.equals("1")) {
							activity.lastPageButton.setVisibility(View.GONE);
						} else {
							activity.lastPageButton.setVisibility(View.VISIBLE);
						}
						activity.setListGasAndPark(items,activity.currentPage);
						// Markers are added from the last item back to the first, each labelled
						// with its 1-based position; only the first item gets icon_dot_a. Each is
						// kept in activity.markers so the next search can remove it.
						for (int j = items.size() - 1; j >= 0; j--) {
							Double geoLat = Double.valueOf(items.get(j)
									.getLatitude());
							Double geoLng = Double.valueOf(items.get(j)
									.getLongitude());
							LatLng latLng = new LatLng(geoLat, geoLng);
							String desc = items.get(j).getAddress();
							String title = items.get(j).getName();
							Button button = new Button(activity);
							button.setPadding(0, 0, 25, 30);
							button.setTextSize(10);
							button.setTextColor(activity.getResources().getColor(R.color.white));
							button.setText(String.valueOf(j + 1));
							if (j == 0) {
								button.setBackgroundResource(R.drawable.icon_dot_a);
							} else {
								button.setBackgroundResource(R.drawable.icon_dot);
							}

							Marker marker = activity.addMarkersToMap(latLng, desc, title, button);
							activity.markers.add(marker);
						}
					} else {
						activity.mapTextView.setClickable(false);
						activity.mapTextView.setTextColor(activity.getResources()
								.getColor(R.color.black_text_disable));
						activity.poiFootView.setVisibility(View.GONE);
						ToastUtil.show(activity, R.string.no_result);
						if (activity.gasAdapter != null) {
							if (activity.gasAdapter.poiItems != null) {
								activity.gasAdapter.poiItems.clear();
							}
							activity.gasAdapter.notifyDataSetChanged();
						}
						if (nearToListModel) {
							activity.nearToListModel = false;
						}
					}

				}
			}
		}
	}

	/**
	 * 解析Json 返回List<GasQueryItem>参数
	 */
	private List<GasQueryItem> getListGasQuety(String jsonString) {
		List<GasQueryItem> list = new ArrayList<GasQueryItem>();

		try {
			JSONObject atsItem = new JSONObject(jsonString);
			JSONObject ats = (JSONObject) atsItem.get("ats");
			String result = ats.getString("result");
			// code is read before the result check, so a reply without it ends parsing through the
			// outer catch and returns an empty list.
			code = ats.getString("code");
			if (result != null && result.equals("true")) {
				total = ats.getInt("total");
				JSONObject listObject = ats.getJSONObject("gaslist");
				// "item" 可能是数组，也可能是单个对象
				try {
					// A single station comes as an object, making getJSONArray throw so the catch
					// reads it alone. If getItem throws inside the loop, the fallback fails too
					// and the outer catch returns the stations parsed so far.
					JSONArray array = listObject.getJSONArray("item");
					for (int j = 0; j < array.length(); j++) {
						JSONObject object = (JSONObject) array.get(j);
						list.add(getItem(object));
					}
				} catch (JSONException ex) {
					JSONObject array = listObject.getJSONObject("item");
					list.add(getItem(array));
				}
			} else {
				list = null;
			}
		} catch (JSONException e) {

		}
		return list;
	}

	/**
	 * 解析Json 返回GasQueryItem参数
	 */
	private GasQueryItem getItem(JSONObject object) throws JSONException {

		GasQueryItem gasItem = new GasQueryItem();
		// Missing keys throw to the caller; an empty address becomes a placeholder text, and dist
		// stays a string.
		if (object.getString("address").equals("")) {
			gasItem.setAddress("暂无地址信息");
		} else {
			gasItem.setAddress(object.getString("address"));
		}
		gasItem.setDist(object.getString("dist"));
		gasItem.setBrandid(object.getString("brandid"));
		gasItem.setGasid(object.getString("gasid"));
		gasItem.setName(object.getString("name"));

		gasItem.setLatitude(object.getString("latitude"));
		gasItem.setLongitude(object.getString("longitude"));

		return gasItem;
	}
}
