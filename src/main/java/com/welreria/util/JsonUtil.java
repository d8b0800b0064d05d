/*
 * Parses JSON response strings, each wrapped in a top-level "ats" object, into the app's entity
 * objects: gas prices, gas station lists, push messages, weather details and a city list grouped
 * by province. Most methods catch JSONException and return whatever they built before the failure
 * instead of throwing. getListGasQuety also stores the "total" count in the public field total, so
 * callers read that field after the call. getWeatherInfo and getWeatherList also write shared
 * static fields on ConstanceUtil. getWeatherList uses getListPro to fix the order of its province
 * groups.
 */
package com.welreria.util;

import android.util.Log;

import com.welreria.entity.CityObject;
import com.welreria.entity.gas.GasPriceItem;
import com.welreria.entity.gas.GasQueryItem;
import com.welreria.entity.message.PushMessage;
import com.welreria.entity.weather.Weather;
import com.welreria.entity.weather.WeatherCityInfo;
import com.welreria.entity.weather.WeatherInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {
    /**
     * Set only by getListGasQuety, from "ats.total". It keeps its previous value if parsing fails
     * before that key is read, and it is per instance.
     */
    public int total = 0;
 	
    /**
	 * 将json格式的字符串转换成List<GasPriceItem>
	 * @param jsonString json格式的字符串
	 */
    public List<GasPriceItem> getGasInfo(String jsonString){
		List<GasPriceItem> list = new ArrayList<GasPriceItem>();
		JSONObject jsondatas;  
		JSONArray jsonArray;  
		GasPriceItem gasInfoItem;
		try {
			// Any malformed input or missing key drops into the empty catch. The caller then gets
			// the items parsed so far: if the third item lacks "price", the list holds two items.
			jsondatas = new JSONObject(jsonString);
			JSONObject jsondata = (JSONObject)jsondatas.get("ats");
			jsonArray = jsondata.getJSONObject("gasinfo").getJSONObject("pricelist").getJSONArray("item");
			
			if (null != jsonArray && jsonArray.length() != 0) {
				for (int i = 0; i < jsonArray.length(); i++) {  
					JSONObject job = (JSONObject) jsonArray.get(i);  
					gasInfoItem = new GasPriceItem();
					gasInfoItem.setGastypeid(job.getString("gastypeid"));  
					gasInfoItem.setPrice(job.getString("price"));  
					list.add(gasInfoItem);
				}
			}
		} catch (JSONException e) {  
		}  
		return list;
	}
	
	/**
	 * 返回加油站查询列表
	 */
	public List<GasQueryItem> getListGasQuety(String jsonString) {
		List<GasQueryItem> list = new ArrayList<GasQueryItem>();
		JSONObject jsondata;  
		JSONArray jsonArray;  
		GasQueryItem gasQueryItem;
		try {  
			jsondata = new JSONObject(jsonString);  
			JSONObject json = (JSONObject)jsondata.get("ats");
			// Total is assigned before "gaslist" is read, so it can change even when the station
			// array is missing and the returned list is empty.
			total = json.getInt("total");
			jsonArray = json.getJSONObject("gaslist").getJSONArray("item");
			if (null != jsonArray && !jsonArray.toString().equals("")) {
				for (int i = 0; i < jsonArray.length(); i++) {  
					JSONObject job = (JSONObject) jsonArray.get(i);  
					gasQueryItem = new GasQueryItem();
					gasQueryItem.setAddress(job.getString("address"));
					gasQueryItem.setDist(job.getString("dist"));
					gasQueryItem.setBrandid(job.getString("brandid"));
					gasQueryItem.setGasid(job.getString("gasid"));
					gasQueryItem.setName(job.getString("name"));
					gasQueryItem.setLatitude(job.getString("latitude"));
					gasQueryItem.setLongitude(job.getString("longitude"));
				    list.add(gasQueryItem);
				}  
			} 
		} catch (JSONException e) {
		}  
		return list;
	}
	
	  /**
     * 解析收到的推送消息内容，并生成消息对象
     */
    public static PushMessage parseToMessage(String msgContent) {
    	// Stays null unless all five keys are present as values readable by getString. Null is
    	// returned on failure, so callers must check for it.
    	PushMessage pushMessage = null;
        try {
            JSONObject jsonObject = new JSONObject(msgContent);
            
            String title = jsonObject.getString("title");
            String messageId = jsonObject.getString("messageId");
            String messageType = jsonObject.getString("messageType");
            String contentId = jsonObject.getString("contentId");
            String attr = jsonObject.getString("attr");
            
            pushMessage = new PushMessage(title, messageId, messageType, contentId, attr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return pushMessage;
    }
	
	/**
	 * 将实时气象信息解析到对象中
	 * @param jsonString 气象信息字符串
	 */
	public WeatherInfo getWeatherInfo(String jsonString) {
		// Null or empty input returns null without parsing. That differs from a parse failure,
		// which returns a partly filled WeatherInfo.
		if (null == jsonString || "".equals(jsonString)) {
			return null;
		}
		WeatherInfo weatherInfo = new WeatherInfo();
		JSONObject jsondatas;
		try {  
			jsondatas = new JSONObject(jsonString);
			JSONObject jsondata = (JSONObject)jsondatas.get("ats");
			// The city is stored globally before the check below. The two listed cities therefore
			// still update currentCity, even though the method returns null for them.
			ConstanceUtil.currentCity =  jsondata.getString("city");
			if (jsondata.getString("city").equals("衡阳") || jsondata.getString("city").equals("邵阳")) {
				return null;
			}
			// Only the first day's living-index items are read. Items whose index is "1", "3", "4"
			// or "5" fill the matching field, and index "4" joins value and description with a
			// space. Any other index is ignored.
			JSONArray jsonArray = jsondata.getJSONObject("weather").getJSONObject("livingindex").getJSONArray("day");  
			if (null != jsonArray && jsonArray.length() != 0) {
				JSONArray itemArray = ((JSONObject)jsonArray.get(0)).getJSONArray("item");  
				for (int i = 0, len = itemArray.length(); i < len; i++) {  
					JSONObject job = itemArray.getJSONObject(i);
					  if (job.getString("index").equals("1")) {
						  weatherInfo.setDressName(job.getString("value"));
					  } else if (job.getString("index").equals("3")) {
						  weatherInfo.setConditName(job.getString("value"));
					  } else if (job.getString("index").equals("4")) {
						  weatherInfo.setPolluteName(job.getString("value") + " " + job.getString("description"));
					  } else if (job.getString("index").equals("5")) {
						  weatherInfo.setCarName(job.getString("value"));
					  }
				}
			}
			
			jsonArray = jsondata.getJSONObject("weather").getJSONObject("forecast").getJSONArray("day");
			Weather weather = null;
			List<Weather> slist = new ArrayList<Weather>();
			// Exactly four forecast days are read. With fewer, get(i) throws and the exception is
			// caught, so setList is never reached. The returned object then has living-index
			// fields but no forecast list.
			for (int i = 0; i < 4; i++) {
				weather = new Weather();
				JSONObject jobs = (JSONObject) jsonArray.get(i);
				JSONObject objson = jobs.getJSONArray("item").getJSONObject(0);
				weather.setWeek(objson.getString("date"));
				weather.setWeather_desc(objson.getString("weather_desc"));
				// The slash in the temperature range becomes a tilde, so "20/28" is stored as
				// "20~28" in the wind_power field.
				weather.setWind_power(objson.getString("temperature").replace("/", "~"));
				slist.add(weather);
			}
			
			weatherInfo.setList(slist);
		} catch (JSONException e) {  
			Log.e("JsonArrayUtil", "getWeatherInfo");
		}  
		
        return weatherInfo;
	}
	
	/**
	 * 返回城市列表
	 */
	public WeatherCityInfo getWeatherList(String jsonString) {
			// Only null is rejected here. An empty or invalid string fails in the JSONObject
			// constructor, and the result then has the province names but an empty city list.
			if (null == jsonString) {
				return null;
			}
			WeatherCityInfo objckectInfo = new WeatherCityInfo();
			List<List<CityObject>> list = new ArrayList<List<CityObject>>();
			List<String> listNames = getListPro();
			JSONObject jsondatas; 
			JSONArray jsonArray;
			try {  
				jsondatas = new JSONObject(jsonString);  
				JSONObject jsondata = (JSONObject)jsondatas.get("ats");
				JSONObject regions = jsondata.getJSONObject("regions");
				jsonArray = regions.getJSONArray("item");
				List<CityObject> ckectList = new ArrayList<CityObject>();
				for (int i = 0, len = jsonArray.length(); i < len; i++) {  
					JSONObject job = (JSONObject) jsonArray.get(i);  
					CityObject ckectInfo = new CityObject();
					ckectInfo.setAdcode(job.getString("adcode"));
					ckectInfo.setCity(job.getString("city"));
					ckectInfo.setProvince(job.getString("province"));
					ckectInfo.setLongitude(job.getString("longitude"));
					ckectInfo.setLatitude(job.getString("latitude"));
					// The four municipality entries are cached in ConstanceUtil as they are
					// parsed. If a name appears more than once, the last matching item wins.
					if (job.getString("city").equals("北京")) {
						ConstanceUtil.beijingCity = ckectInfo;
					}
					if (job.getString("city").equals("上海")) {
						ConstanceUtil.shanghaiCity = ckectInfo;
					}
					if (job.getString("city").equals("重庆")) {
						ConstanceUtil.chongqingCity = ckectInfo;
					}
					if (job.getString("city").equals("天津")) {
						ConstanceUtil.tianjinCity = ckectInfo;
					}
					ckectList.add(ckectInfo);
				}  
				
				// Groups cities by province in getListPro order, so list index j holds the cities
				// for listNames index j. Cities whose province is not in the names list are
				// dropped. Every city is scanned once per province, 33 times in all.
				int allLength = ckectList.size();
				List<CityObject> onelist = null;
				for (int j = 0, lens = listNames.size(); j < lens; j++) {
					onelist = new ArrayList<CityObject>();
					for (int k = 0; k < allLength; k++) {
						String name = ckectList.get(k).getProvince();
						if (listNames.get(j).equals(name)) {
							onelist.add(ckectList.get(k));
						}
					}
					list.add(onelist);
				}
			} catch (JSONException e) {  
				// Parsing fails before grouping, so listCity stays empty while listName still
				// holds all 33 names. Callers that index both lists by position must check the
				// sizes.
				Log.e("JsonArrayUtil", "getWeatherList");
			}  
			objckectInfo.setListName(listNames);
			objckectInfo.setListCity(list);
			return objckectInfo;
	}
	
	/**
	 * 固定数组数据
	 */
	public List<String> getListPro() {
		// A new list is built on each call. Its 33 entries set the order and count of the groups
		// built by getWeatherList.
		List<String> list = new ArrayList<String>();
		list.add("北京");list.add("上海");list.add("重庆");list.add("天津");list.add("安徽");list.add("福建");
		list.add("甘肃");list.add("广东");list.add("广西");list.add("贵州");list.add("海南");list.add("河北");
		list.add("河南");list.add("黑龙江");list.add("湖北");list.add("湖南");list.add("吉林");list.add("江苏");
		list.add("江西");list.add("辽宁");list.add("内蒙古");list.add("宁夏");list.add("青海");list.add("山东");
		list.add("山西");list.add("陕西");list.add("四川");list.add("西藏");list.add("新疆");list.add("云南");
		list.add("浙江");list.add("香港");list.add("澳门");
		return list;
	}
}
