package com.welreria.util;

import android.util.Log;

import com.welreria.entity.CarStatus;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 解析车况数据：车辆上报的 JSON 对象（信号名: 取值），每个信号一项
 */
public class ResolveJsonUtil {

	public static List<CarStatus> resovle(String json) {
		List<CarStatus> list = new ArrayList<CarStatus>();
		try {
			JSONObject object = new JSONObject(json);
			Iterator<String> keys = object.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				list.add(new CarStatus(key, object.optString(key)));
			}
		} catch (JSONException e) {
			Log.e("ResolveJsonUtil", "JSONException", e);
		}
		return list;
	}
}
