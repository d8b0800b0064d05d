/*
 * Wraps the deep info found under the reply's top-level ats key.
 */
package com.welreria.http.result;

import com.welreria.entity.poi.Deep;

/**
 * POI深度信息返回结果: ats.deepinfo
 */
public class PoiDeepInfoResult {

	private Deep ats;

	public Deep getAts() {
		return ats;
	}

	public void setAts(Deep ats) {
		this.ats = ats;
	}
}
