package com.welreria.util;

import java.math.BigDecimal;

/**
 * Rounds a value half up to a number of decimal places, e.g. round(1.25, 1) gives 1.3.
 */
public class RoundUtil {

	public static double round(double value, int scale) {
		// Converting through Double.toString rounds the printed decimal, so 1.005 at scale 2 gives
		// 1.01. Half-up rounding moves ties away from zero, so -1.25 gives -1.3.
		return new BigDecimal(Double.toString(value)).setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
	}
}
