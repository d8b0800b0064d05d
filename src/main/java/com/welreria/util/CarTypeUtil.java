/*
 * String constants naming car model variants. The field name AP13 holds "AP13_SGE", and NSE holds
 * "AP13_NSE".
 */
package com.welreria.util;

public class CarTypeUtil {
    public static final String AP13 = "AP13_SGE";

    public static final String NSE = "AP13_NSE";

    public static final String IP2X = "IP2X";
    public static final String IP21 = "IP21";
    public static final String AP14_SGE = "AP14_SGE";
    public static final String AP14_NSE = "AP14_NSE";
    
    public static final String AS21 = "AS21";

}
