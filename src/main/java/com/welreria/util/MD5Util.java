/*
 * Hashes the string's UTF-8 bytes with MD5 and formats each byte as two hex digits. Any exception
 * from the algorithm lookup or the encoding surfaces as an IllegalStateException.
 */
package com.welreria.util;

import java.security.MessageDigest;

public class MD5Util {

	/** The MD5 of the UTF-8 bytes of source, as 32 lower-case hex digits. */
	public static String Md5(String source) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(source.getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
