/*
 * Fetches the full record of one gas station by its id and fills MapActivity's detail page with
 * it. The constructor must run on the UI thread: it hides the detail and discount panels and shows
 * a progress dialog. doInBackground signs the id and sends the request. onPostExecute dismisses
 * the dialog and, unless the user cancelled it, switches to the detail page. It fills the page
 * first from the picked list item, then from the GasInfo that getGasInfo parses, and stores that
 * GasInfo on the activity.
 */
package com.welreria.asynctask;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.welreria.MapActivity;
import com.welreria.R;
import com.welreria.adapter.GasPriceAdapter;
import com.welreria.entity.gas.GasInfo;
import com.welreria.entity.gas.GasPriceItem;
import com.welreria.entity.gas.GasQueryItem;
import com.welreria.util.HttpRequstUtil;
import com.welreria.util.MD5Util;
import com.welreria.util.NetworkUtil;
import com.welreria.util.RoundUtil;
import com.welreria.util.ToastUtil;
import com.welreria.widgets.CustomDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName GasInfoAsyncTask
 * @Description 根据gasid获取加油站的详细信息
 */
public class GasInfoAsyncTask extends AsyncTask<String, Void, String> {

	// 定义Log日志参数
	protected static final String TAG = GasInfoAsyncTask.class.getSimpleName();

	/**
	 * Shown in the constructor; its cancel flag, read after the request ends, decides whether
	 * anything is displayed.
	 */
	private CustomDialog progDialog;
	private MapActivity activity;
	private String url = "http://telematics.autonavi.com/ws/value_added/gas/info";
	/**
	 * The list entry the user picked; when null, the name, address, distance and first brand label
	 * are skipped and only the reply fills the page.
	 */
	private GasQueryItem item;

	public GasInfoAsyncTask(MapActivity context, GasQueryItem item) {
		this.activity = context;
		this.item = item;
		activity.show_detail_layout.setVisibility(View.GONE);
		activity.discountInfo.setVisibility(View.GONE);
		progDialog = new CustomDialog(activity);
		progDialog.show();
	}

	@Override
	protected String doInBackground(String... params) {
		// params[0] must be the gas id; the signature is the MD5 of the id, an @ sign and the sign
		// key appended in that order.
		String gasid = params[0];
		StringBuffer sb = new StringBuffer();
		sb.append(gasid);
		sb.append("@");
		sb.append("YOUR_SIGN_KEY");

		String sign = MD5Util.Md5(sb.toString());

		return HttpRequstUtil.request(url,
				HttpRequstUtil.setGasInfoParameter(gasid, sign));
	}

	// 网络请求完成后的处理
	@Override
	protected void onPostExecute(String msg) {
		if (null != progDialog) {
			progDialog.dismiss();
		}
		// Nothing is shown after a cancel; the network check runs only after the request, so a bad
		// network ends in a toast instead of the page.
		if (!progDialog.cancel) {
			if (!NetworkUtil.isGoodNetwork(activity)) {
				Toast.makeText(activity, activity.getString(R.string.network_excep), Toast.LENGTH_SHORT)
						.show();
			}else {
				String mark = "";
				// Brand id "18" takes a fixed label; otherwise the first type name whose map value
				// equals the brand id wins, e.g. list [A, B] with B mapped to "3" and brand id "3"
				// gives B. An empty gasTypeList leaves the label empty, even for "18".
				if (item != null) {
					for (int k = 0; k < activity.gasTypeList.size(); k++) {
						if(item.getBrandid().equals("18")) {
							mark = "中海油";
							break;
						}
						if (activity.map.get(activity.gasTypeList.get(k)).equals(
								item.getBrandid())) {
							
							mark = activity.gasTypeList.get(k);
							break;
						}

					}
				}

				if (msg == null) {
					ToastUtil.show(activity, R.string.network_exception);
				} else {
					// The price list stays hidden here and is shown only once prices are known.
					activity.show_detail_layout.setVisibility(View.VISIBLE);

					activity.map_home_layout.setVisibility(View.GONE);
					activity.mapView.setVisibility(View.GONE);
					activity.search_page_layout.setVisibility(View.GONE);
					activity.list_page_layout.setVisibility(View.GONE);
					activity.near_page_layout.setVisibility(View.GONE);
					activity.detail_page_layout.setVisibility(View.VISIBLE);
					activity.detailListView.setVisibility(View.GONE);
					activity.detail_mark.setText(mark);

					if (item != null) {
						activity.detailNameTextView.setText(item.getName());
						activity.detailAddressTextView.setText(item
								.getAddress());
						// 距离面板上显示
						double dis = Double.valueOf(item.getDist());
						// dist is in metres: above 1000 it becomes kilometres with one decimal, so
						// 2345 gives RoundUtil.round(2.345, 1) plus 千米; 1000 and below show whole
						// metres, 856.7 truncating to 856 米.
						if (dis > 1000) {
							activity.detailDistanceTextView
									.setText(new StringBuilder().append(
											RoundUtil.round(dis / 1000, 1))
											.append("千米").toString());
						} else {
							activity.detailDistanceTextView
									.setText(new StringBuilder().append(
											Double.valueOf(item.getDist())
													.intValue()).append("米")
											.toString());
						}
					}

					// Null here only means the reply's result was not "true"; otherwise the brand
					// label is computed again from the reply's own brand id and replaces the one
					// set above.
					GasInfo info = getGasInfo(msg);

					if (info != null) {
						activity.gasInfo = info;
						for (int k = 0; k < activity.gasTypeList.size(); k++) {
							if("18".equals(info.getBrandid())) {
								mark = "中海油";
								break;
							}
							if (activity.map.get(activity.gasTypeList.get(k)).equals(
									info.getBrandid())) {
								
								mark = activity.gasTypeList.get(k);
								break;
							}

						}
						activity.detail_mark.setText(mark);
						List<GasPriceItem> items = info.getPricelist();

						// Only 是 (yes) and 否 (no) change the discount icon; any other non-null
						// value leaves it as it was.
						if(info.getIsdiscount() == null) {
							activity.discountImage.setVisibility(View.GONE);
						} else 	if (info.getIsdiscount().equals("是")) {
							activity.discountImage
									.setVisibility(View.VISIBLE);
						} else if(info.getIsdiscount().equals("否")) {
							activity.discountImage
							.setVisibility(View.GONE);
						} 

						if (info.getDiscountdesc() == null
								|| info.getDiscountdesc().equals("")) {
							activity.discountInfo.setVisibility(View.GONE);
						} else {
							activity.discountInfo.setVisibility(View.VISIBLE);
							activity.gasDiscountInfo.setText(info
									.getDiscountdesc());
						}
						if (info.getTelephone() == null
								|| info.getTelephone().equals("")) {
							activity.detailPhoneLayout
									.setVisibility(View.GONE);
							activity.phoneTextView.setText("");
						} else {
							activity.detailPhoneLayout
									.setVisibility(View.VISIBLE);
							// Several numbers arrive in one string split by full-width commas;
							// only the first is shown.
							String[] tel = info.getTelephone().split("，");
							activity.phoneTextView.setText(tel[0]);
						}
						// Prices are dealt alternately by position, so five items go 0, 2, 4 to
						// the first list and 1, 3 to the second.
						if (items != null && items.size() != 0) {
							List<GasPriceItem> oneItems = new ArrayList<GasPriceItem>();
							List<GasPriceItem> twoItems = new ArrayList<GasPriceItem>();
							int i = 0;

							for (GasPriceItem item : items) {
								if (i % 2 == 0) {
									oneItems.add(item);
								} else if (i % 2 == 1) {
									twoItems.add(item);
								}
								i++;
							}

							activity.detailListView.setVisibility(View.VISIBLE);
							GasPriceAdapter adapter = new GasPriceAdapter(activity, oneItems,
									twoItems);
							activity.detailListView.setAdapter(adapter);
						} else {
							ToastUtil
									.show(activity,
											"没有油品信息");
						}
					}

				}
			}
		}
	}

	/**
	 * 解析Json 返回GasInfo详细参数
	 */
	private GasInfo getGasInfo(String jsonString) {
		// Starts non-null, so a reply that fails to parse partway returns an object holding the
		// fields set before the failure.
		GasInfo gasInfo = new GasInfo();
		try {
			JSONObject atsItem = new JSONObject(jsonString);
			JSONObject atsObject = atsItem.getJSONObject("ats");
			String result = atsObject.getString("result");
			if (result != null && result.equals("true")) {
				JSONObject gasObject = atsObject.getJSONObject("gasinfo");
				gasInfo.setIsdiscount(gasObject.getString("isdiscount"));
				gasInfo.setDiscountdesc(gasObject.getString("discountdesc"));
				gasInfo.setTelephone(gasObject.getString("telephone"));
				if (gasObject.getString("address").equals("")) {
					gasInfo.setAddress("暂无地址信息");
				} else {
					gasInfo.setAddress(gasObject.getString("address"));
				}
				gasInfo.setLatitude(gasObject.getString("latitude"));
				gasInfo.setLongitude(gasObject.getString("longitude"));
				gasInfo.setGasid(gasObject.getString("gasid"));
				gasInfo.setTailgasexhauststand(gasObject
						.getString("tailgasexhauststand"));
				gasInfo.setBrandid(gasObject.getString("brandid"));
				gasInfo.setName(gasObject.getString("name"));
				gasInfo.setCompany(gasObject.getString("company"));
				gasInfo.setServiceeval(gasObject.getString("serviceeval"));
				gasInfo.setEvaluationrep(gasObject.getString("evaluationrep"));
				gasInfo.setCompanytype(gasObject.getString("companytype"));

				JSONObject array = gasObject.getJSONObject("pricelist");
				List<GasPriceItem> priceItems = new ArrayList<GasPriceItem>();

				// "item" 可能是数组，也可能是单个对象
				try {
					// getJSONArray throws when item is a single object, so the catch reads it as
					// one price. A missing field inside the loop makes the fallback throw too,
					// leaving pricelist unset, which onPostExecute reports as no prices.
					JSONArray arrayObject = array.getJSONArray("item");
					for (int i = 0; i < arrayObject.length(); i++) {
						JSONObject object = (JSONObject) arrayObject.get(i);
						GasPriceItem priceItem = new GasPriceItem();
						priceItem.setGastypeid(object.getString("gastypeid"));
						priceItem.setPrice((object.getString("price")));
						priceItems.add(priceItem);

					}

					gasInfo.setPricelist(priceItems);

				} catch (JSONException ex) {
					JSONObject object = array.getJSONObject("item");
					GasPriceItem priceItem = new GasPriceItem();
					priceItem.setGastypeid(object.getString("gastypeid"));
					priceItem.setPrice((object.getString("price")));
					priceItems.add(priceItem);
					gasInfo.setPricelist(priceItems);
				}

			} else {
				gasInfo = null;
			}

		} catch (JSONException e) {

		}

		return gasInfo;
	}
}
