/*
 * Stands in for the web service at http://telematics.autonavi.com/ws/... (form POSTs, JSON answers): gas
 * stations, a station's prices, gas brands, parking, POI search and a POI's deep info, weather. It answers
 * from the places in stubs/data/webservice.json, by the request's own parameters (centre and range or
 * city, keyword and category, brand and gas type, page and page size, ids), and the reverse geocoding of a
 * place to its city and address. The sign is not checked.
 */
package com.welreria.stubs;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import org.json.JSONArray;
import org.json.JSONObject;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public class WebServiceStub implements HttpHandler {

	private static HttpServer server;
	private static JSONObject data;

	/**
	 * Starts the service on 127.0.0.1:80 once per JVM (a system property marks it, as Robolectric may load
	 * this class in more than one class loader); its threads are daemons.
	 */
	public static synchronized void start() {
		if (server != null || System.getProperty("welreria.webservice") != null) {
			return;
		}
		try {
			data = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/data/webservice.json")), "UTF-8"));
			final HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
			s.createContext("/ws/", new WebServiceStub());
			s.setExecutor(Executors.newCachedThreadPool(new ThreadFactory() {
				public Thread newThread(Runnable r) {
					Thread t = new Thread(r, "webservice");
					t.setDaemon(true);
					return t;
				}
			}));
			// The server's dispatcher thread takes its daemon flag from the thread that starts it.
			Thread starter = new Thread(new Runnable() {
				public void run() {
					s.start();
				}
			});
			starter.setDaemon(true);
			starter.start();
			starter.join();
			server = s;
			System.setProperty("welreria.webservice", "127.0.0.1:80");
		} catch (Exception e) {
			throw new IllegalStateException("web service stand-in: " + e, e);
		}
	}

	public void handle(HttpExchange ex) {
		try {
			Map<String, String> p = form(ex.getRequestBody());
			String path = ex.getRequestURI().getPath().substring("/ws/".length());
			JSONObject ats;
			if (path.equals("value_added/gas/query")) {
				ats = gasQuery(p);
			} else if (path.equals("value_added/gas/info")) {
				ats = gasInfo(p.get("gasid"));
			} else if (path.equals("value_added/gas/brand")) {
				List<JSONObject> all = list("brands");
				ats = ok(all.size()).put("brandlist", new JSONObject().put("item", new JSONArray(all)));
			} else if (path.equals("value_added/parking/list-detail")) {
				ats = parking(p);
			} else if (path.equals("mapapi/poi/search")) {
				ats = poiSearch(p);
			} else if (path.equals("mapapi/poi/deepinfo")) {
				ats = deepInfo(p.get("id"));
			} else if (path.equals("value_added/weather/info/")) {
				ats = weather(p.get("adcode"));
			} else if (path.equals("mapapi/geocode/regeo")) {
				ats = regeo(p);
			} else {
				ex.sendResponseHeaders(404, -1);
				ex.close();
				return;
			}
			byte[] body = new JSONObject().put("ats", ats).toString().getBytes("UTF-8");
			ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
			ex.sendResponseHeaders(200, body.length);
			OutputStream out = ex.getResponseBody();
			out.write(body);
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
			try {
				ex.sendResponseHeaders(500, -1);
			} catch (Exception ignored) {
			}
			ex.close();
		}
	}

	// ---- the requests

	private JSONObject gasQuery(Map<String, String> p) throws Exception {
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject g : near(list("gas"), p)) {
			if (any(p.get("brandid")) || g.getString("brandid").equals(p.get("brandid"))) {
				if (any(p.get("gastypeid")) || hasType(g, p.get("gastypeid"))) {
					found.add(pick(g, "address", "dist", "brandid", "gasid", "name", "latitude", "longitude"));
				}
			}
		}
		return ok(found.size()).put("gaslist", new JSONObject().put("item", page(found, p)));
	}

	private JSONObject gasInfo(String gasid) throws Exception {
		for (JSONObject g : list("gas")) {
			if (g.getString("gasid").equals(gasid)) {
				JSONObject info = pick(g, "isdiscount", "discountdesc", "telephone", "address", "latitude", "longitude",
						"gasid", "tailgasexhauststand", "brandid", "name", "company", "serviceeval", "evaluationrep",
						"companytype");
				JSONArray prices = g.getJSONArray("prices");
				info.put("pricelist", new JSONObject().put("item", prices.length() == 1 ? prices.get(0) : prices));
				return ok(1).put("gasinfo", info);
			}
		}
		return none();
	}

	private JSONObject parking(Map<String, String> p) throws Exception {
		List<JSONObject> found = new ArrayList<JSONObject>();
		List<JSONObject> parks = num(p.get("latitude"), 0) == 0 ? inCity(list("parks"), p.get("adcode")) : near(list("parks"), p);
		String type = "1".equals(p.get("parktype")) ? "地上" : "2".equals(p.get("parktype")) ? "地下" : null;
		for (JSONObject park : parks) {
			if (type != null && !type.equals(park.getString("type"))) {
				continue;
			}
			JSONObject item = new JSONObject(park.toString());
			item.remove("city");
			item.put("distance", String.valueOf(Math.round(num(park.optString("dist"), 0))));
			item.remove("dist");
			found.add(item);
		}
		return ok(found.size()).put("parkings", new JSONObject().put("item", page(found, p)));
	}

	private JSONObject poiSearch(Map<String, String> p) throws Exception {
		List<JSONObject> pois = "RQBXY".equals(p.get("query_type")) ? near(list("pois"), p)
				: inCity(list("pois"), p.get("city"));
		List<JSONObject> found = new ArrayList<JSONObject>();
		String keywords = p.get("keywords");
		String category = p.get("category");
		for (JSONObject poi : pois) {
			boolean word = any(keywords) || poi.getString("name").contains(keywords)
					|| poi.getString("address").contains(keywords) || poi.getString("type").contains(keywords);
			boolean kind = any(category) || poi.getString("typecode").startsWith(category)
					|| poi.getString("type").contains(category);
			if (word && kind) {
				JSONObject city = city(poi.getString("city"));
				JSONObject item = pick(poi, "name", "type", "typecode", "tel", "longitude", "longitude_entrance",
						"longitude_exit", "latitude", "latitude_entrance", "latitude_exit", "address", "adcode", "id",
						"localid", "deepinfo");
				item.put("citycode", city.getString("citycode")).put("areacode", city.getString("citycode"));
				item.put("cityname", city.getString("name")).put("provincename", city.getString("province"));
				item.put("provincecode", city.getString("adcode")).put("districtcode", poi.getString("adcode"));
				item.put("distance", Math.round(num(poi.optString("dist"), 0)));
				found.add(item);
			}
		}
		return ok(found.size()).put("poi_list", new JSONObject().put("poi", page(found, p)));
	}

	private JSONObject deepInfo(String id) throws Exception {
		for (JSONObject poi : list("pois")) {
			if (poi.getString("id").equals(id) && "1".equals(poi.getString("deepinfo"))) {
				JSONObject deep = new JSONObject();
				deep.put("LOCALID", text("编号", poi.getString("localid")));
				deep.put("NAME", new JSONObject().put("Attr_Caption", "名称")
						.put("NAMEITEM", new JSONObject().put("TEXT_CHN", text("中文名称", poi.getString("name")))));
				deep.put("ADDRESS", new JSONObject().put("Attr_Caption", "地址")
						.put("ADDRESSITEM", new JSONObject().put("TEXT_CHN", text("中文地址", poi.getString("address")))));
				deep.put("POI_TYPE", text("类别", poi.getString("type")));
				deep.put("POI_COORD", text("坐标", poi.getString("longitude") + "," + poi.getString("latitude")));
				deep.put("ADCODE", text("行政区划", poi.getString("adcode")));
				deep.put("CONTACT_PHONE_INFO", new JSONObject().put("Attr_Caption", "电话").put("CONTACT_PHONEITEM",
						new JSONObject().put("PHONE_NUMBER", text("电话号码", poi.getString("tel")))));
				deep.put("INTRODUCTION", text("简介", poi.optString("introduction")));
				return ok(1).put("deepinfo", deep);
			}
		}
		return none();
	}

	private JSONObject weather(String adcode) throws Exception {
		List<JSONObject> cities = inCity(list("cities"), adcode);
		if (any(adcode) || cities.isEmpty()) {
			return none();
		}
		JSONObject city = cities.get(0);
		JSONArray index = new JSONArray().put(new JSONObject().put("item", city.getJSONArray("livingindex")));
		JSONArray days = new JSONArray();
		JSONArray forecast = city.getJSONArray("forecast");
		// The forecast is the same stored list on every request, and only its dates change: they
		// count one day per entry from today by this machine's clock. A real weather service
		// returns its own current forecast instead.
		Calendar day = Calendar.getInstance();
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
		for (int i = 0; i < forecast.length(); i++) {
			JSONObject item = new JSONObject(forecast.getJSONObject(i).toString()).put("date", format.format(day.getTime()));
			days.put(new JSONObject().put("item", new JSONArray().put(item)));
			day.add(Calendar.DAY_OF_MONTH, 1);
		}
		JSONObject weather = new JSONObject().put("livingindex", new JSONObject().put("day", index))
				.put("forecast", new JSONObject().put("day", days));
		return ok(1).put("city", city.getString("name")).put("weather", weather);
	}

	// ---- helpers

	/** The city nearest to latitude/longitude (within 100 km) and the address of its nearest place. */
	private JSONObject regeo(Map<String, String> p) throws Exception {
		Map<String, String> around = new HashMap<String, String>(p);
		// Reverse geocoding here only finds a stored city within 100 km and takes the address of
		// the nearest stored place, or the city's province when no place is near. Coordinates
		// farther than that from every stored city get result "false". A real geocoder works from
		// its full map data.
		around.put("range", "100000");
		List<JSONObject> cities = near(list("cities"), around);
		if (cities.isEmpty()) {
			return none();
		}
		List<JSONObject> places = near(list("pois"), around);
		String address = places.isEmpty() ? cities.get(0).getString("province") : places.get(0).getString("address");
		return ok(1).put("regeo", new JSONObject().put("adcode", cities.get(0).getString("adcode")).put("address", address));
	}

	private static JSONObject ok(int total) throws Exception {
		return new JSONObject().put("result", "true").put("code", "0").put("total", total);
	}

	private static JSONObject none() throws Exception {
		return new JSONObject().put("result", "false").put("code", "1").put("total", 0);
	}

	private static JSONObject text(String caption, String value) throws Exception {
		return new JSONObject().put("Attr_Caption", caption).put("Text_Value", value);
	}

	/** An unset filter: absent, empty or "0". */
	private static boolean any(String value) {
		return value == null || value.length() == 0 || value.equals("0");
	}

	private static double num(String value, double otherwise) {
		try {
			return Double.parseDouble(value);
		} catch (Exception e) {
			return otherwise;
		}
	}

	private static List<JSONObject> list(String name) throws Exception {
		JSONArray array = data.getJSONArray(name);
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (int i = 0; i < array.length(); i++) {
			list.add(new JSONObject(array.getJSONObject(i).toString()));
		}
		return list;
	}

	private static JSONObject pick(JSONObject from, String... keys) throws Exception {
		JSONObject to = new JSONObject();
		for (String key : keys) {
			to.put(key, from.optString(key));
		}
		return to;
	}

	private static boolean hasType(JSONObject gas, String gastypeid) throws Exception {
		JSONArray prices = gas.getJSONArray("prices");
		for (int i = 0; i < prices.length(); i++) {
			if (prices.getJSONObject(i).getString("gastypeid").equals(gastypeid)) {
				return true;
			}
		}
		return false;
	}

	private static JSONObject city(String adcode) throws Exception {
		for (JSONObject city : list("cities")) {
			if (city.getString("adcode").equals(adcode)) {
				return city;
			}
		}
		return null;
	}

	/** Entries of the city named by name, adcode (a district's code too) or citycode; all for none. */
	private static List<JSONObject> inCity(List<JSONObject> entries, String city) throws Exception {
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject entry : entries) {
			JSONObject c = entry.has("citycode") ? entry : city(entry.getString("city"));
			String adcode = c.getString("adcode");
			if (any(city) || city.equals(c.getString("name")) || city.equals(c.getString("name") + "市")
					|| city.equals(c.getString("citycode"))
					|| (city.length() == 6 && city.substring(0, 2).equals(adcode.substring(0, 2)))) {
				found.add(entry);
			}
		}
		return found;
	}

	/** Entries within "range" metres (3000 if unset) of latitude/longitude, nearest first, "dist" added. */
	private static List<JSONObject> near(List<JSONObject> entries, Map<String, String> p) throws Exception {
		double lat = num(p.get("latitude"), 0);
		double lon = num(p.get("longitude"), 0);
		double range = num(p.get("range"), 3000);
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject entry : entries) {
			double d = distance(lat, lon, entry.getDouble("latitude"), entry.getDouble("longitude"));
			if (d <= range) {
				found.add(entry.put("dist", String.format(Locale.US, "%.1f", d)));
			}
		}
		Collections.sort(found, new Comparator<JSONObject>() {
			public int compare(JSONObject a, JSONObject b) {
				return Double.compare(num(a.optString("dist"), 0), num(b.optString("dist"), 0));
			}
		});
		return found;
	}

	private static double distance(double lat1, double lon1, double lat2, double lon2) {
		double dLat = Math.toRadians(lat2 - lat1);
		double dLon = Math.toRadians(lon2 - lon1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
				* Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
		return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}

	/** The page "pagenum" (from 1) of "pagesize" (10) entries: an array, or the object when it holds one. */
	private static Object page(List<JSONObject> found, Map<String, String> p) {
		int size = (int) num(p.get("pagesize"), 10);
		int from = Math.max(0, ((int) num(p.get("pagenum"), 1) - 1) * size);
		List<JSONObject> page = found.subList(Math.min(from, found.size()), Math.min(from + size, found.size()));
		return page.size() == 1 ? page.get(0) : new JSONArray(page);
	}

	private static Map<String, String> form(InputStream in) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0;) {
			bytes.write(buffer, 0, n);
		}
		Map<String, String> form = new HashMap<String, String>();
		for (String pair : new String(bytes.toByteArray(), "UTF-8").split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return form;
	}
}
