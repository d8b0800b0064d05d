package com.welreria.asynctask;

import android.os.AsyncTask;

import com.welreria.MapActivity;

import java.net.URLEncoder;

/**
 * Turns a place (params: longitude, latitude, name) into the link the detail page shares: an AMap
 * marker URI that opens the place in a browser or the map app.
 */
public class ConverseShareUrlAysncTask extends AsyncTask<String, Void, String> {
	private MapActivity activity;

	public ConverseShareUrlAysncTask(MapActivity activity) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground(String... params) {
		try {
			return "http://uri.amap.com/marker?position=" + params[0] + "," + params[1] + "&name="
					+ URLEncoder.encode(params[2], "UTF-8");
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	protected void onPostExecute(String url) {
		activity.shareUrl = url;
	}
}
