/*
 * Builds a new DefaultHttpClient on each call that gives up connecting after 5 seconds and waits
 * up to 30 seconds for data. Nothing here shares or caches the clients.
 */
package com.welreria.util;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

public class HttpClientUtil {

	public static final int REQUEST_TIMEOUT = 5000; // 设置请求超时5秒钟
	public static final int SO_TIMEOUT = 30000; // 设置等待数据超时30秒钟

	/**
	 * 获得HttpClient
	 */
	public static HttpClient getHttpClient() {

		BasicHttpParams httpParameters = new BasicHttpParams();

		// 设置请求超时
		HttpConnectionParams.setConnectionTimeout(httpParameters, REQUEST_TIMEOUT);
		// 设置等待数据超时

		HttpConnectionParams.setSoTimeout(httpParameters, SO_TIMEOUT);
		return new DefaultHttpClient(httpParameters);

	}

}
