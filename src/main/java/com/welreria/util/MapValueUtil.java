/*
 * Declares an empty utility class with no fields or methods.
 */
package com.welreria.util;

public class MapValueUtil {
}
