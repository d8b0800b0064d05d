/*
 * Parses the status array into CarStatus objects in order. A missing "value" becomes "". A
 * malformed array or an item without "id" stops parsing and is logged, and the items read so far
 * are returned.
 */
package com.welreria.util;

import android.util.Log;

import com.welreria.entity.CarStatus;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 解析车况数据：车辆上报的 JSON 数组，每项 {"id": 信号名, "value": 取值}
 */
public class ResolveJsonUtil {

	public static List<CarStatus> resovle(String json) {
		List<CarStatus> list = new ArrayList<CarStatus>();
		try {
			JSONArray array = new JSONArray(json);
			for (int i = 0; i < array.length(); i++) {
				JSONObject item = array.getJSONObject(i);
				list.add(new CarStatus(item.getString("id"), item.optString("value")));
			}
		} catch (JSONException e) {
			Log.e("ResolveJsonUtil", "JSONException", e);
		}
		return list;
	}
}
