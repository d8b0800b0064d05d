/*
 * Fetches one gas station's record by id and refreshes only the discount, phone and price parts of
 * MapActivity's detail page. It leaves the page choice, name, address and distance untouched. The
 * constructor shows a progress dialog, doInBackground signs the id and sends the request, and
 * onPostExecute dismisses the dialog and, unless it was cancelled, fills the views from
 * getGasInfo's result.
 */
package com.welreria.asynctask;

import android.os.AsyncTask;
import android.view.View;

import com.welreria.MapActivity;
import com.welreria.R;
import com.welreria.adapter.GasPriceAdapter;
import com.welreria.entity.gas.GasInfo;
import com.welreria.entity.gas.GasPriceItem;
import com.welreria.util.HttpRequstUtil;
import com.welreria.util.MD5Util;
import com.welreria.util.ToastUtil;
import com.welreria.widgets.CustomDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName GasInfoAsyncTask1
 * @Description 根据gasid获取加油站的详细信息
 */
public class GasInfoAsyncTask1 extends AsyncTask<String, Void, String> {

	// 定义Log日志参数
	protected static final String TAG = GasInfoAsyncTask1.class.getSimpleName();

	private CustomDialog progDialog;
	private MapActivity activity;
	private String url = "http://telematics.autonavi.com/ws/value_added/gas/info";

	/**
	 * Must run on the UI thread since it shows the dialog; no panels are hidden before the reply
	 * arrives.
	 */
	public GasInfoAsyncTask1(MapActivity context) {
		this.activity = context;
		progDialog = new CustomDialog(activity);
		progDialog.show();
	}

	@Override
	protected String doInBackground(String... params) {
		// params[0] is the gas id; the request is signed with the MD5 of the id, an @ sign and the
		// sign key.
		String gasid = params[0];
		StringBuffer sb = new StringBuffer();
		sb.append(gasid);
		sb.append("@");
		sb.append("YOUR_SIGN_KEY");

		String sign = MD5Util.Md5(sb.toString());

		return HttpRequstUtil.request(url, HttpRequstUtil.setGasInfoParameter(gasid, sign));
	}

	// 网络请求完成后的处理
	@Override
	protected void onPostExecute(String msg) {
		if (null != progDialog) {
			progDialog.dismiss();
		}
		if (!progDialog.cancel) {

			if (msg == null) {
				ToastUtil.show(activity, R.string.network_exception);
			} else {
				GasInfo info = getGasInfo(msg);

				// A null reply and a result other than "true" both show the network-exception
				// toast; a reply that fails to parse still gives a non-null, partly filled
				// GasInfo.
				if (info == null) {
					ToastUtil.show(activity, R.string.network_exception);
				} else {

					List<GasPriceItem> items = info.getPricelist();
					// Only 是 (yes) and 否 (no) change the icon; other non-null values leave it
					// unchanged.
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
						activity.gasDiscountInfo.setText(info.getDiscountdesc());
					}
					// Numbers are split on a semicolon and only the first is shown; with no phone
					// the layout is hidden but phoneTextView keeps its earlier text.
					if (info.getTelephone() == null
							|| info.getTelephone().equals("")) {
						activity.detailPhoneLayout.setVisibility(View.GONE);
					} else {
						activity.detailPhoneLayout.setVisibility(View.VISIBLE);
						String[] tel = info.getTelephone().split(";");
						activity.phoneTextView.setText(tel[0]);
					}
					// Even positions go to the first list and odd ones to the second: four prices
					// give 0, 2 and 1, 3.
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
						GasPriceAdapter adapter = new GasPriceAdapter(activity, oneItems, twoItems);
						activity.detailListView.setAdapter(adapter);
					} else {
						ToastUtil.show(activity, "没有油品信息");
					}
				}
			}
		}
	}

	/**
	 * 解析Json 返回GasInfo详细参数
	 */
	private GasInfo getGasInfo(String jsonString) {
		// Stays non-null on a parse failure, returning whatever was set before it; only a result
		// other than "true" gives null.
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
				gasInfo.setTailgasexhauststand(gasObject.getString("tailgasexhauststand"));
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
					// When item is one object, getJSONArray throws and the catch reads it as a
					// single price. A missing field inside the loop makes that fallback fail too,
					// leaving pricelist unset.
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
