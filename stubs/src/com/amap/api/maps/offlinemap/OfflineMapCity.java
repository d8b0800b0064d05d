// Stand-in for the AMap 3D map SDK class com.amap.api.maps.offlinemap.OfflineMapCity.
package com.amap.api.maps.offlinemap;

/** A city whose offline map can be downloaded; from stubs/data/offlinemap.json. */
public class OfflineMapCity {
	private final String city;
	private final String code;
	private final String adcode;
	private final long size;

	OfflineMapCity(String city, String code, String adcode, long size) {
		this.city = city;
		this.code = code;
		this.adcode = adcode;
		this.size = size;
	}

	public String getCity() {
		return city;
	}

	/** The city's telephone area code. */
	public String getCode() {
		return code;
	}

	public String getAdcode() {
		return adcode;
	}

	/** Size of the city's map data in bytes. */
	public long getSize() {
		return size;
	}
}
