/*
 * Fetches deep information for one POI by posting a UTF-8 form of channel, output format, POI id
 * and signature, then mapping the JSON reply onto a deep-info result. Any exception along the way
 * ends in null.
 */
package com.welreria.http.request;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;

import com.welreria.http.result.PoiDeepInfoResult;
import com.welreria.util.HttpRequstUtil;

/**
 * 获取POI深度信息
 */
public class PoiDeepInfoRequest {

	private String url = "http://telematics.autonavi.com/ws/mapapi/poi/deepinfo";

	/**
	 * Posts the POI id (app) and the caller's sign; null when the request fails or the reply is
	 * not a deep info.
	 */
	public PoiDeepInfoResult getPoiDeepInfo(String app, String sign) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("channel", "YOUR_CHANNEL"));
		params.add(new BasicNameValuePair("output", "json"));
		// The id parameter is filled from the argument named app.
		params.add(new BasicNameValuePair("id", app));
		params.add(new BasicNameValuePair("sign", sign));
		try {
			String json = HttpRequstUtil.request(url, new UrlEncodedFormEntity(params, "UTF-8"));
			// A new mapper is built on each call with unknown-property failures switched off, so
			// null comes only from a null body, a reply that does not fit the result's shape, or a
			// transport error.
			return json == null ? null : new ObjectMapper().configure(
					DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false).readValue(json, PoiDeepInfoResult.class);
		} catch (Exception e) {
			return null;
		}
	}
}
