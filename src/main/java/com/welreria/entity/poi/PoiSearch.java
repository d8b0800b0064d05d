/*
 * Holds a list of PoiSearchItem entries in one public field; the list stays null until set.
 */
package com.welreria.entity.poi;

import java.util.List;

public class PoiSearch {
	
	public List<PoiSearchItem> poi;

	
	public List<PoiSearchItem> getPoi() {
		return poi;
	}

	public void setPoi(List<PoiSearchItem> poi) {
		this.poi = poi;
	}
	
	
}
