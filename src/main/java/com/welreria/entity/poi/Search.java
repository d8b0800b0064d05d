/*
 * Extends Generic with one PoiSearch, poi_list, which in turn holds the PoiSearchItem list;
 * Jackson will not fail on extra properties here.
 */
package com.welreria.entity.poi;

import com.welreria.entity.Generic;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true) // 忽略为匹配的
public class Search extends Generic{

	public PoiSearch poi_list;

	public PoiSearch getPoi_list() {
		return poi_list;
	}

	public void setPoi_list(PoiSearch poi_list) {
		this.poi_list = poi_list;
	}
	
	
}
