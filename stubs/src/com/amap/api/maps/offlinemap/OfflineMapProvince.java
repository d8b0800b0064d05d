// Stand-in for the AMap 3D map SDK class com.amap.api.maps.offlinemap.OfflineMapProvince.
package com.amap.api.maps.offlinemap;

import java.util.ArrayList;

/** A province and its cities; a municipality is a province holding only itself. */
public class OfflineMapProvince {
	private final String provinceName;
	private final ArrayList<OfflineMapCity> cityList;

	OfflineMapProvince(String provinceName, ArrayList<OfflineMapCity> cityList) {
		this.provinceName = provinceName;
		this.cityList = cityList;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public ArrayList<OfflineMapCity> getCityList() {
		return cityList;
	}
}
