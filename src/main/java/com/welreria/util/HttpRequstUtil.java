/*
 * Builds URL-encoded UTF-8 form bodies for a set of JSON web queries and posts them with request,
 * which returns the response text or null. Each builder starts from a new list of name/value
 * pairs, adds its query fields and wraps the list in a UrlEncodedFormEntity. Every builder except
 * setMessageParameter also adds a fixed channel pair and output=json. Seven builders compute a
 * sign pair as MD5Util.Md5 of some input fields, an "@" and a fixed key string.
 * setGasInfoParameter and setParkInfoParameter take the sign from the caller instead. The usual
 * sequence is to build an entity with one of the set methods, then pass it and the URL to request;
 * the class holds no state, and the HTTP client comes from HttpClientUtil.
 */
package com.welreria.util;

import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * Holds only static methods, and nothing is kept between calls, so each builder returns a new
 * entity.
 */
public class HttpRequstUtil {
	/**
	 * 向服务器提交数据，并获取响应数据
	 */
	public static String request(String sUrl, UrlEncodedFormEntity params) {

		// Every path assigns this: the body text on status 200, and null on any other status or on
		// any exception.
		String strResult;

		HttpPost httpRequest = new HttpPost(sUrl);
		// A null params sends the POST with no body rather than failing.
		if (params != null)
			httpRequest.setEntity(params); // 设置请求参数
		try {
			// execute blocks while it does network I/O; on the Android main thread, current
			// platform versions throw here, and the catch below turns that into a null result.
			HttpResponse httpResponse = HttpClientUtil.getHttpClient()
					.execute(httpRequest);

			// 当请求响应码为200时，获取响应数据
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				// Reads the whole body into memory as one string. The charset comes from the
				// response's Content-Type, or the library default if none is given.
				strResult = EntityUtils.toString(httpResponse.getEntity());

			} else {
				strResult = null;
				// Only the tag and the word "error" are logged; the status code is not recorded.
				Log.e("HttpRequstUtil", "error");
			}
		} catch (Exception e) {
			// The exception is dropped without logging, so a caller cannot tell a network failure
			// from a non-200 reply; both give null.
			strResult = null;
		}
		return strResult;
	}

	/**
	 * 封装请求参数获取加油站信息
	 */
	public static UrlEncodedFormEntity setGasQueryParameter(String latitude,
			String longitude, String range, String sort, String brandid,
			String gastypeid, String pagenum) {
		// The sign input is latitude and longitude joined with no separator, then "@" and the key.
		// For example, "30.5" and "114.3" become "30.5114.3@" followed by the key, which
		// MD5Util.Md5 then hashes.
		StringBuffer sb = new StringBuffer();
		sb.append(latitude + longitude);
		sb.append("@");
		sb.append("YOUR_SECRET_KEY");
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// The order in which pairs are added to the list is the order they appear in the encoded
		// body.
		NameValuePair parameter1 = new BasicNameValuePair("channel",
				"YOUR_CHANNEL");
		NameValuePair parameter2 = new BasicNameValuePair("output",
				"json");
		NameValuePair parameter3 = new BasicNameValuePair("sign",
				MD5Util.Md5(sb.toString()));
		NameValuePair parameter4 = new BasicNameValuePair("latitude", latitude);
		NameValuePair parameter5 = new BasicNameValuePair("longitude",
				longitude);
		NameValuePair parameter6 = new BasicNameValuePair("range", range);
		NameValuePair parameter7 = new BasicNameValuePair("sort", sort);
		NameValuePair parameter8 = new BasicNameValuePair("brandid", brandid);
		NameValuePair parameter9 = new BasicNameValuePair("gastypeid",
				gastypeid);
		NameValuePair parameter10 = new BasicNameValuePair("pagenum", pagenum);
		// The page size is fixed at 10 per request; only the page number comes from the caller.
		NameValuePair parameter11 = new BasicNameValuePair("pagesize", "10");
		params.add(parameter1);
		params.add(parameter2);
		params.add(parameter3);
		params.add(parameter4);
		params.add(parameter5);
		params.add(parameter6);
		params.add(parameter7);
		params.add(parameter8);
		params.add(parameter9);
		params.add(parameter10);
		params.add(parameter11);

		// UTF-8 must be supported by every Java runtime, so the catch is not expected to run and
		// the entity is non-null. If it ever were null, request would post with no body.
		UrlEncodedFormEntity entity = null;
		try {
			entity = new UrlEncodedFormEntity(params, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return entity;
	}

	/**
	 * 封装请求参数获取品牌列表
	 */
	public static UrlEncodedFormEntity setBrandParameter() {
		// The sign here covers the channel string, "@" and the key, with no query fields.
		// setWeatherRegions, setWeatherCityParameter and setGasTypeParameter hash the same input,
		// so these four builders always send the same sign value.
		StringBuffer sb = new StringBuffer();
		sb.append("YOUR_CHANNEL");
		sb.append("@");
		sb.append("YOUR_SECRET_KEY");
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		NameValuePair parameter1 = new BasicNameValuePair("channel",
				"YOUR_CHANNEL");
		NameValuePair parameter2 = new BasicNameValuePair("output",
				"json");
		NameValuePair parameter3 = new BasicNameValuePair("sign",
				MD5Util.Md5(sb.toString()));
		params.add(parameter1);
		params.add(parameter2);
		params.add(parameter3);
		UrlEncodedFormEntity entity = null;
		try {
			entity = new UrlEncodedFormEntity(params, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return entity;
	}

	/**
	 * 封装请求参数获取户外天气,城市信息
	 */
	public static UrlEncodedFormEntity setWeatherRegions() {
		// This uses the same sign input as setBrandParameter. Adding sign before channel and
		// output only changes the order of pairs in the body.
		StringBuffer sb = new StringBuffer();
		sb.append("YOUR_CHANNEL");
		sb.append("@");
		sb.append("YOUR_SECRET_KEY");
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		NameValuePair parameter3 = new BasicNameValuePair("sign",
				MD5Util.Md5(sb.toString()));
		NameValuePair parameter1 = new BasicNameValuePair("channel",
				"YOUR_CHANNEL");
		NameValuePair parameter2 = new BasicNameValuePair("output",
				"json");
		params.add(parameter3);
		params.add(parameter1);
		params.add(parameter2);

		UrlEncodedFormEntity entity = null;
		try {
			entity = new UrlEncodedFormEntity(params, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return entity;
	}

	/**
	 * 封装请求参数获取天气城市信息
	 */
	public static UrlEncodedFormEntity setWeatherCityParameter() {
		StringBuffer sb = new StringBuffer();
		sb.append("YOUR_CHANNEL");
		sb.append("@");
		sb.append("YOUR_SECRET_KEY");
		// Unlike the other signed builders, the sign pair here is added first.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		NameValuePair parameter1 = new BasicNameValuePair("sign",
				MD5Util.Md5(sb.toString()));
		NameValuePair parameter2 = new BasicNameValuePair("channel",
				"YOUR_CHANNEL");
		// A fixed page size of 378 is sent. No pagenum pair is included, so the server receives no
		// page number from this builder.
		NameValuePair parameter3 = new BasicNameValuePair("pagesize", "378");
		NameValuePair parameter4 = new BasicNameValuePair("output",
				"json");
		params.add(parameter1);
		params.add(parameter2);
		params.add(parameter3);
		params.add(parameter4);

		UrlEncodedFormEntity entity = null;
		try {
			entity = new UrlEncodedFormEntity(params, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return entity;
	}

	/**
	 * 封装请求参数用于逆地址解析
	 */
	public static UrlEncodedFormEntity setGecodeParameter(String longitude,
			String latitude) {
		// Here the order is longitude then latitude, the reverse of setGasQueryParameter. "114.3"
		// and "30.5" give "114.330.5@" followed by the key, so swapping the arguments changes the
		// sign.
		StringBuffer sb = new StringBuffer();
		sb.append(longitude + latitude);
		sb.append("@");
		sb.append("YOUR_SECRET_KEY");
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		NameValuePair parameter1 = new BasicNameValuePair("sign",
				MD5Util.Md5(sb.toString()));
		NameValuePair parameter2 = new BasicNameValuePair("longitude", longitude);
		NameValuePair parameter3 = new BasicNameValuePair("latitude", latitude);
		NameValuePair parameter4 = new BasicNameValuePair("channel",
				"YOUR_CHANNEL");
		NameValuePair parameter5 = new BasicNameValuePair("output",
				"json");
		params.add(parameter1);
		params.add(parameter2);
		params.add(parameter3);
		params.add(parameter4);
		params.add(parameter5);

		UrlEncodedFormEntity entity = null;
		try {
			entity = new UrlEncodedFormEntity(params, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return entity;
	}

	/**
	 * 封装请求参数获取天气信息
	 */
	public static UrlEncodedFormEntity setWeatherParameter(String adcode,
			String longitude, String latitude) {
		StringBuffer sb = new StringBuffer();
		// Three fields are joined with no separators: adcode, then longitude, then latitude,
		// followed by "@" and the key. An adcode of "420100" with the coordinates above yields
		// "420100114.330.5@" plus the key.
		sb.append(adcode + longitude + latitude);
		sb.append("@");
		sb.append("YOUR_SECRET_KEY");
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		NameValuePair parameter3 = new BasicNameValuePair("sign",
				MD5Util.Md5(sb.toString()));
		NameValuePair parameter1 = new BasicNameValuePair("adcode", adcode);
		NameValuePair parameter2 = new BasicNameValuePair("longitude", longitude);
		NameValuePair parameter4 = new BasicNameValuePair("latitude", latitude);
		NameValuePair parameter5 = new BasicNameValuePair("channel",
				"YOUR_CHANNEL");
		NameValuePair parameter6 = new BasicNameValuePair("output",
				"json");
		params.add(parameter3);
		params.add(parameter1);
		params.add(parameter2);
		params.add(parameter4);
		params.add(parameter5);
		params.add(parameter6);

		UrlEncodedFormEntity entity = null;
		try {
			entity = new UrlEncodedFormEntity(params, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return entity;
	}

	/**
	 * 封装请求参数获取具体加油站信息
	 * 
	 * @param GasId
	 *            具体加油站id
	 * @param sign
	 *            签名
	 */
	public static UrlEncodedFormEntity setGasInfoParameter(String GasId,
			String sign) {

		// The sign is taken as given; this method does not compute or check it, so the caller must
		// derive it elsewhere to match gasid.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		NameValuePair parameter1 = new BasicNameValuePair("channel",
				"YOUR_CHANNEL");
		NameValuePair parameter2 = new BasicNameValuePair("output",
				"json");
		NameValuePair parameter3 = new BasicNameValuePair("gasid", GasId);
		NameValuePair parameter4 = new BasicNameValuePair("sign", sign);
		params.add(parameter1);
		params.add(parameter2);
		params.add(parameter3);
		params.add(parameter4);

		UrlEncodedFormEntity entity = null;

		try {
			entity = new UrlEncodedFormEntity(params, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return entity;
	}

	/**
	 * Builds only two pairs, name and passWord (with that exact capitalisation), and adds no
	 * channel, output or sign pair, unlike the other builders.
	 */
	public static UrlEncodedFormEntity setMessageParameter(String passName,
			String passWord) {

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		NameValuePair parameter1 = new BasicNameValuePair("name", passName);
		NameValuePair parameter2 = new BasicNameValuePair("passWord", passWord);

		params.add(parameter1);
		params.add(parameter2);

		UrlEncodedFormEntity entity = null;

		try {
			entity = new UrlEncodedFormEntity(params, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return entity;
	}

	/**
	 * 封装请求参数用于获取请求加油类型
	 */
	public static UrlEncodedFormEntity setGasTypeParameter() {
		StringBuffer sb = new StringBuffer();
		sb.append("YOUR_CHANNEL");
		sb.append("@");
		sb.append("YOUR_SECRET_KEY");
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		NameValuePair parameter1 = new BasicNameValuePair("channel",
				"YOUR_CHANNEL");
		NameValuePair parameter2 = new BasicNameValuePair("output",
				"json");
		NameValuePair parameter3 = new BasicNameValuePair("sign",
				MD5Util.Md5(sb.toString()));
		params.add(parameter1);
		params.add(parameter2);
		params.add(parameter3);

		UrlEncodedFormEntity entity = null;

		try {
			entity = new UrlEncodedFormEntity(params, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return entity;
	}

	/**
	 * 封装请求参数用于请求字符查询停车信息
	 */
	public static UrlEncodedFormEntity setParkInfoParameter(String longitude,
			String latitude, String adcode, String range, String parktype,
			String sorting, String sign, String pagenum) {

		// The sign comes from the caller, as in setGasInfoParameter. The sort field is sent under
		// the key sorting here, whereas setGasQueryParameter uses sort.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		NameValuePair parameter1 = new BasicNameValuePair("channel",
				"YOUR_CHANNEL");
		NameValuePair parameter2 = new BasicNameValuePair("output",
				"json");
		NameValuePair parameter3 = new BasicNameValuePair("longitude", longitude);
		NameValuePair parameter4 = new BasicNameValuePair("latitude", latitude);
		NameValuePair parameter5 = new BasicNameValuePair("adcode", adcode);
		NameValuePair parameter6 = new BasicNameValuePair("range", range);
		NameValuePair parameter7 = new BasicNameValuePair("parktype", parktype);
		NameValuePair parameter8 = new BasicNameValuePair("sorting", sorting);
		NameValuePair parameter9 = new BasicNameValuePair("sign", sign);
		// The page size is fixed at 10. Pagenum is added after pagesize here, the reverse of
		// setGasQueryParameter's order.
		NameValuePair parameter10 = new BasicNameValuePair("pagesize", "10");
		NameValuePair parameter11 = new BasicNameValuePair("pagenum", pagenum);

		params.add(parameter1);
		params.add(parameter2);
		params.add(parameter3);
		params.add(parameter4);
		params.add(parameter5);
		params.add(parameter6);
		params.add(parameter7);
		params.add(parameter8);
		params.add(parameter9);
		params.add(parameter10);
		params.add(parameter11);

		UrlEncodedFormEntity entity = null;

		try {
			entity = new UrlEncodedFormEntity(params, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return entity;
	}

	/**
	 * No sign pair is built. The page size is fixed at 10, and query_type carries the fixed value
	 * "RQBXY". The thirteen pairs match setKeywordPoiParameter1 key for key and in the same order;
	 * only the query_type value differs.
	 */
	public static UrlEncodedFormEntity setAroundPoiParameter(String longitude,
			String latitude, String keywords, String category, String sortrule,
			String range, String offset, String pagenum, String cityCode) {

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		NameValuePair parameter1 = new BasicNameValuePair("channel",
				"YOUR_CHANNEL");
		NameValuePair parameter2 = new BasicNameValuePair("output",
				"json");
		// The sort order goes out under the key sort_rule, unlike the sort and sorting keys used
		// by the gas and parking builders.
		NameValuePair parameter3 = new BasicNameValuePair("sort_rule", sortrule);
		NameValuePair parameter4 = new BasicNameValuePair("latitude", latitude);
		NameValuePair parameter5 = new BasicNameValuePair("longitude",
				longitude);
		NameValuePair parameter6 = new BasicNameValuePair("range", range);
		// The caller's offset is sent as offset; cityCode is sent under city.
		NameValuePair parameter7 = new BasicNameValuePair("offset", offset);
		NameValuePair parameter8 = new BasicNameValuePair("city", cityCode);
		NameValuePair parameter9 = new BasicNameValuePair("pagenum", pagenum);
		NameValuePair parameter10 = new BasicNameValuePair("pagesize", "10");
		NameValuePair parameter11 = new BasicNameValuePair("keywords", keywords);
		NameValuePair parameter12 = new BasicNameValuePair("category", category);
		NameValuePair parameter13 = new BasicNameValuePair("query_type",
				"RQBXY");

		params.add(parameter1);
		params.add(parameter2);
		params.add(parameter3);
		params.add(parameter4);
		params.add(parameter5);
		params.add(parameter6);
		params.add(parameter7);
		params.add(parameter8);
		params.add(parameter9);
		params.add(parameter10);
		params.add(parameter11);
		params.add(parameter12);
		params.add(parameter13);

		UrlEncodedFormEntity entity = null;

		try {
			entity = new UrlEncodedFormEntity(params, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return entity;
	}

	/**
	 * Builds nine pairs: channel, output, sort_rule, city, pagenum, pagesize (fixed at 10),
	 * keywords, category, and query_type set to "TQUERY". There are no coordinate, range or offset
	 * pairs, and no sign.
	 */
	public static UrlEncodedFormEntity setKeywordPoiParameter(String longitude,
			String latitude, String keywords, String category, String sortrule,
			String range, String offset, String pagenum, String cityCode) {

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		NameValuePair parameter1 = new BasicNameValuePair("channel",
				"YOUR_CHANNEL");
		NameValuePair parameter2 = new BasicNameValuePair("output",
				"json");
		NameValuePair parameter3 = new BasicNameValuePair("sort_rule", sortrule);
		NameValuePair parameter8 = new BasicNameValuePair("city", cityCode);
		NameValuePair parameter9 = new BasicNameValuePair("pagenum", pagenum);
		NameValuePair parameter10 = new BasicNameValuePair("pagesize", "10");
		NameValuePair parameter11 = new BasicNameValuePair("keywords", keywords);
		NameValuePair parameter12 = new BasicNameValuePair("category", category);
		NameValuePair parameter13 = new BasicNameValuePair("query_type",
				"TQUERY");

		params.add(parameter1);
		params.add(parameter2);
		params.add(parameter3);
		params.add(parameter8);
		params.add(parameter9);
		params.add(parameter10);
		params.add(parameter11);
		params.add(parameter12);
		params.add(parameter13);

		UrlEncodedFormEntity entity = null;

		try {
			entity = new UrlEncodedFormEntity(params, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return entity;
	}

	/**
	 * Sends the same thirteen keys in the same order as setAroundPoiParameter, but with query_type
	 * "TQUERY". Compared with setKeywordPoiParameter, it adds the latitude, longitude, range and
	 * offset pairs.
	 */
	public static UrlEncodedFormEntity setKeywordPoiParameter1(
			String longitude, String latitude, String keywords,
			String category, String sortrule, String range, String offset,
			String pagenum, String cityCode) {

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		NameValuePair parameter1 = new BasicNameValuePair("channel",
				"YOUR_CHANNEL");
		NameValuePair parameter2 = new BasicNameValuePair("output",
				"json");
		NameValuePair parameter3 = new BasicNameValuePair("sort_rule", sortrule);
		NameValuePair parameter4 = new BasicNameValuePair("latitude", latitude);
		NameValuePair parameter5 = new BasicNameValuePair("longitude",
				longitude);
		NameValuePair parameter6 = new BasicNameValuePair("range", range);
		NameValuePair parameter7 = new BasicNameValuePair("offset", offset);
		NameValuePair parameter8 = new BasicNameValuePair("city", cityCode);
		NameValuePair parameter9 = new BasicNameValuePair("pagenum", pagenum);
		NameValuePair parameter10 = new BasicNameValuePair("pagesize", "10");
		NameValuePair parameter11 = new BasicNameValuePair("keywords", keywords);
		NameValuePair parameter12 = new BasicNameValuePair("category", category);
		NameValuePair parameter13 = new BasicNameValuePair("query_type",
				"TQUERY");

		params.add(parameter1);
		params.add(parameter2);
		params.add(parameter3);
		params.add(parameter4);
		params.add(parameter5);
		params.add(parameter6);
		params.add(parameter7);
		params.add(parameter8);
		params.add(parameter9);
		params.add(parameter10);
		params.add(parameter11);
		params.add(parameter12);
		params.add(parameter13);

		UrlEncodedFormEntity entity = null;

		try {
			entity = new UrlEncodedFormEntity(params, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return entity;
	}
}
