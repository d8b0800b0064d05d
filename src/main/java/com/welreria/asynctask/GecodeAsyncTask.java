package com.welreria.asynctask;

import android.app.Activity;
import android.os.AsyncTask;

import com.welreria.MapActivity;
import com.welreria.util.HttpRequstUtil;
import com.welreria.util.SharedPreferencesUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 逆地址解析: finds the address and the city's adcode of a place (params: longitude, latitude).
 * The adcode is kept as "city_location_code" for the weather of the current place; on the map
 * the address becomes the car's address.
 */
public class GecodeAsyncTask extends AsyncTask<String, Void, String> {
	private String url = "http://telematics.autonavi.com/ws/mapapi/geocode/regeo";
	private Activity activity;

	public GecodeAsyncTask(Activity activity) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground(String... params) {
		return HttpRequstUtil.request(url, HttpRequstUtil.setGecodeParameter(params[0], params[1]));
	}

	@Override
	protected void onPostExecute(String msg) {
		if (msg == null) {
			return;
		}
		try {
			JSONObject ats = new JSONObject(msg).getJSONObject("ats");
			if (!"true".equals(ats.getString("result"))) {
				return;
			}
			JSONObject regeo = ats.getJSONObject("regeo");
			new SharedPreferencesUtil(activity).putValue("city_location_code", regeo.getString("adcode"));
			if (activity instanceof MapActivity) {
				((MapActivity) activity).carAddress = regeo.getString("address");
				((MapActivity) activity).poiAddressTextView.setText(regeo.getString("address"));
			}
		} catch (JSONException e) {
		}
	}
}
