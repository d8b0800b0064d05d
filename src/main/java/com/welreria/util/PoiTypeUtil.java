/*
 * Builds the name-to-code map on the first call and caches it in a static field. A name at level i
 * of a category path gets the first 2(i+1) digits of its type code.
 */
package com.welreria.util;

import com.welreria.entity.poi.CategoryItem;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps a category name of Constants.categoryList (any class level) to the type code the POI
 * search takes: "博物馆" gives "1401", "餐饮服务" gives "05".
 */
public class PoiTypeUtil {

	private static Map<String, String> type;

	public static Map<String, String> getType() {
		if (type == null) {
			Map<String, String> map = new HashMap<String, String>();
			for (CategoryItem item : Constants.categoryList) {
				String[] names = item.getKeytype().split(";");
				for (int i = 0; i < names.length; i++) {
					String code = item.getType().substring(0, 2 * (i + 1));
					// a name that stands at several levels keeps its widest code
					if (!map.containsKey(names[i]) || map.get(names[i]).length() > code.length()) {
						map.put(names[i], code);
					}
				}
			}
			type = map;
		}
		return type;
	}
}
