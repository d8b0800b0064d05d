/*
 * Builds form-encoded POST bodies for a web service asking for JSON output, and sends them. Each
 * set*Parameter method puts the fixed channel and output fields plus its own fields into a UTF-8
 * UrlEncodedFormEntity, and request posts such an entity to a URL and returns the response body as
 * text. setInfoParameter and setBrandParameter compute the sign field as an MD5 of a string joined
 * from their inputs and UrlUtil.KEY, while setGasInfoParameter takes the sign from the caller.
 */
package com.welreria.util.copy;

import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import com.welreria.util.MD5Util;

/**
 *网络请求及请求参数组装
 * 
 *
 */
public class HttpRequstUtil {
	
	/**
	 * @param url
	 * @param entity
	 * @return 获得返回信息
	 */
	public static String request(String url,UrlEncodedFormEntity entity){
		
		HttpPost httpRequest =new HttpPost(url);
		
		// A null entity sends the POST with no body.
		if(entity!=null){
			httpRequest.setEntity(entity);
		}
		
		String strResult =null;
		
		try {
			//发出http请求
			HttpResponse httpResponse = new DefaultHttpClient().execute(httpRequest);
			
			// Only status 200 yields the body; any other status is logged, and any exception is
			// swallowed, so a null result means the request failed.
			if(httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK){
				
				strResult = EntityUtils.toString(httpResponse.getEntity());
			}else {
				//请求失败
				Log.e("HttpRequstUtil", "error");
			}
			
		} catch (Exception e) {
			
		}
		return strResult;
	}
	
	/**
	 * 周边工具组装信息
	 * 
	 * @param latitude
	 *            纬度
	 * @param longitude
	 *            经度
	 * @return 请求参数
	 */
	public static UrlEncodedFormEntity setInfoParameter(String latitude,
			String longitude) {
		// 拼接信息
		StringBuffer buffer = new StringBuffer();

		// The sign text is latitude, hyphen, longitude, "@", key: latitude "31.2" and longitude
		// "121.4" give "31.2-121.4@" followed by the key.
		buffer.append("" + latitude + "-" + longitude + "");

		buffer.append("" + "@");

		buffer.append("" + UrlUtil.KEY + "");

		// 保存
		List<NameValuePair> paramsList = new ArrayList<NameValuePair>();
		NameValuePair parameter = new BasicNameValuePair(
				"channel", "saic");
		NameValuePair parameterlat = new BasicNameValuePair(
				"output", "json");
		// 纬度
		NameValuePair paramlatitude = new BasicNameValuePair(
				"latitude", latitude);
		// 经度
		NameValuePair paramlongitude = new BasicNameValuePair(
				"longitude", longitude);
		// MD5签名
		NameValuePair parameterl = new BasicNameValuePair(
				"sign", MD5Util.Md5(buffer.toString()));

		// 添加
		paramsList.add(parameter);
		paramsList.add(parameterlat);
		// Fields are encoded in list order: channel, output, sign, latitude, longitude.
		paramsList.add(parameterl);
		paramsList.add(paramlatitude);
		paramsList.add(paramlongitude);

		// 封装参数
		UrlEncodedFormEntity formEntity = null;

		try {

			// If the encoding exception is thrown, the trace is printed and null is returned.
			formEntity = new UrlEncodedFormEntity(paramsList, HTTP.UTF_8);

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return formEntity;
	}

	/**
	 * 设置获取品牌类型是参数
	 * 
	 * @return 设置获取品牌类型是参数
	 */
	public static UrlEncodedFormEntity setBrandParameter() {
		
		// 拼接信息
		StringBuffer buffer = new StringBuffer();
		
		// The brand sign text is "saic@" followed by the key, using the same value as the channel
		// field.
		buffer.append("" + "saic" + "");

		buffer.append("" + "@");

		buffer.append("" + UrlUtil.KEY + "");

		// 保存
		List<NameValuePair> paramsList = new ArrayList<NameValuePair>();
		NameValuePair parameter = new BasicNameValuePair("channel", "saic");
		NameValuePair parameterlat = new BasicNameValuePair("output", "json");

		// MD5签名
		NameValuePair parameterl = new BasicNameValuePair("sign",
				MD5Util.Md5(buffer.toString()));

		// 添加
		paramsList.add(parameter);
		paramsList.add(parameterlat);
		paramsList.add(parameterl);

		// 封装参数
		UrlEncodedFormEntity formEntity = null;

		try {

			formEntity = new UrlEncodedFormEntity(paramsList, HTTP.UTF_8);

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return formEntity;
	}

	/**
	 * 加油站信息参数
	 * 
	 * @param gasid
	 * @param sign
	 * @return
	 */
	public static UrlEncodedFormEntity setGasInfoParameter(String gasid, String sign) {

		// 保存
		List<NameValuePair> paramsList = new ArrayList<NameValuePair>();
		// No signing happens here; the caller must compute sign and pass it in.
		NameValuePair parameter = new BasicNameValuePair(
				"channel", "saic");
		NameValuePair parameterlat = new BasicNameValuePair(
				"output", "json");
		// ID
		NameValuePair idl = new BasicNameValuePair("gasid", gasid);
		// 签名
		NameValuePair parameterl = new BasicNameValuePair(
				"sign", sign);

		// 添加
		paramsList.add(parameter);
		paramsList.add(parameterlat);
		paramsList.add(idl);
		paramsList.add(parameterl);

		// 封装参数
		UrlEncodedFormEntity formEntity = null;

		try {

			formEntity = new UrlEncodedFormEntity(paramsList, HTTP.UTF_8);

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return formEntity;
	}
}
