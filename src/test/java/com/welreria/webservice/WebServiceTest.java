/*
 * Sends each request built by HttpRequstUtil's parameter builders through HttpRequstUtil.request
 * and checks the JSON that comes back. The local service is brought up by WebServiceStub.start()
 * before each test. The ats helper unwraps the "ats" object every answer carries. Each test then
 * walks that object's fixed structure: single results come as one JSON object, lists as an "item"
 * array. The expected names, ids and prices are whatever that service returns for these
 * coordinates and codes.
 */
package com.welreria.webservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.welreria.stubs.WebServiceStub;
import com.welreria.util.HttpRequstUtil;
import com.welreria.util.MD5Util;

/** The autonavi web service requests, built and sent as the app's tasks do, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WebServiceTest {

	/**
	 * Decimal-degree strings. The gas and weather builders take latitude before longitude, while
	 * the parking and POI builders take longitude first.
	 */
	private static final String LAT = "31.2304";
	private static final String LON = "121.4737";

	@Before
	public void start() {
		WebServiceStub.start();
	}

	private JSONObject ats(String url, org.apache.http.client.entity.UrlEncodedFormEntity form) throws Exception {
		// The part after /ws/ selects the service. If the body is not JSON or lacks an ats object,
		// the JSONObject calls throw and the test fails.
		JSONObject ats = new JSONObject(HttpRequstUtil.request("http://telematics.autonavi.com/ws/" + url, form))
				.getJSONObject("ats");
		// getString throws when "code" is missing, so every answer must carry one; its value is
		// not checked.
		ats.getString("code");
		return ats;
	}

	@Test
	public void gasStationsNearAPlaceThenAStationsPrices() throws Exception {
		JSONObject ats = ats("value_added/gas/query",
				HttpRequstUtil.setGasQueryParameter(LAT, LON, "3000", "1", "", "", "1"));
		assertEquals("true", ats.getString("result"));
		assertEquals(2, ats.getInt("total"));
		JSONArray items = ats.getJSONObject("gaslist").getJSONArray("item");
		assertEquals("G310001", items.getJSONObject(0).getString("gasid"));
		// Stations come back nearest first.
		assertTrue(items.getJSONObject(0).getDouble("dist") < items.getJSONObject(1).getDouble("dist"));

		JSONObject info = ats("value_added/gas/info",
				HttpRequstUtil.setGasInfoParameter("G310002", MD5Util.Md5("G310002@YOUR_SIGN_KEY")))
				.getJSONObject("gasinfo");
		assertEquals("中石油南京西路加油站", info.getString("name"));
		// With one price, "item" is read as a single object rather than an array.
		assertEquals("7.50", info.getJSONObject("pricelist").getJSONObject("item").getString("price"));
	}

	@Test
	public void parkingAroundAPlace() throws Exception {
		JSONObject ats = ats("value_added/parking/list-detail",
				HttpRequstUtil.setParkInfoParameter(LON, LAT, "310000", "1000", "", "", "sign", "1"));
		assertEquals(2, ats.getInt("total"));
		JSONObject first = ats.getJSONObject("parkings").getJSONArray("item").getJSONObject(0);
		assertEquals("人民广场地下停车场", first.getString("name"));
		assertEquals("10", first.getJSONObject("parkinfo").getString("price_dayhour"));
	}

	@Test
	public void poiSearchByKeywordInACityAndByCategoryAroundAPlace() throws Exception {
		JSONObject ats = ats("mapapi/poi/search",
				HttpRequstUtil.setKeywordPoiParameter(LON, LAT, "博物", "", "0", "3000", "10", "1", "北京"));
		assertEquals(1, ats.getInt("total"));
		// One match, so "poi" is a single object.
		assertEquals("故宫博物院", ats.getJSONObject("poi_list").getJSONObject("poi").getString("name"));

		ats = ats("mapapi/poi/search",
				HttpRequstUtil.setAroundPoiParameter(LON, LAT, "", "1401", "0", "1000", "10", "1", "021"));
		JSONObject poi = ats.getJSONObject("poi_list").getJSONObject("poi");
		assertEquals("上海博物馆", poi.getString("name"));
		// Distance is an integer in the same unit as the 1000 radius passed above.
		assertTrue(poi.getInt("distance") < 1000);
	}

	@Test
	public void weatherOfACity() throws Exception {
		JSONObject ats = ats("value_added/weather/info/", HttpRequstUtil.setWeatherParameter("310000", LON, LAT));
		assertEquals("上海", ats.getString("city"));
		JSONArray days = ats.getJSONObject("weather").getJSONObject("forecast").getJSONArray("day");
		// Four forecast days.
		assertEquals(4, days.length());
		assertEquals("20/28", days.getJSONObject(0).getJSONArray("item").getJSONObject(0).getString("temperature"));
	}

	@Test
	public void nothingNearAPlaceWithoutStations() throws Exception {
		// These coordinates have no stations. The answer still reports result true, with total 0
		// and an empty item array rather than a missing one.
		JSONObject ats = ats("value_added/gas/query",
				HttpRequstUtil.setGasQueryParameter("30.0", "120.0", "3000", "1", "", "", "1"));
		assertEquals("true", ats.getString("result"));
		assertEquals(0, ats.getInt("total"));
		assertEquals(0, ats.getJSONObject("gaslist").getJSONArray("item").length());
	}
}
