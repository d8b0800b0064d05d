/*
 * Weights the first 17 digits by POWER, takes the sum modulo 11 and compares the last character
 * with VERIFY_CODE at that index.
 */
package com.welreria.util;

/**
 * 身份证号码校验（18 位，GB 11643 校验码）
 */
public class IdCardValidator {
	private static final int[] POWER = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };
	private static final char[] VERIFY_CODE = { '1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2' };

	/** 17 位数字加正确的第 18 位校验码（X 不分大小写） */
	public boolean isValidate18Idcard(String idcard) {
		if (idcard == null || idcard.length() != 18) {
			return false;
		}
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			char c = idcard.charAt(i);
			if (c < '0' || c > '9') {
				return false;
			}
			sum += (c - '0') * POWER[i];
		}
		// Example: "1" followed by sixteen zeros sums to 7, so only '5' is accepted as the last
		// character.
		return Character.toUpperCase(idcard.charAt(17)) == VERIFY_CODE[sum % 11];
	}
}
