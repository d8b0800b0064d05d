/*
 * Holds constant host, path segment and key strings used to build service requests.
 */
package com.welreria.util.copy;

/**
 *URL设置
 * 
 *
 */
public class UrlUtil {
	
	//请求的网络地址
	public static final String IP ="http://telematics.autonavi.com";
	
	public static final String CONTENT = "ws";
	
	/**
	 * HttpRequstUtil appends this after "@" in the text it signs with MD5.
	 */
	public static final String KEY ="YOUR_API_KEY";
}
