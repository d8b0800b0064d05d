// Stand-in for the AMap location SDK class com.amap.api.location.AMapLocation.
package com.amap.api.location;

import android.location.Location;

/** A fix: the position plus, when asked for, its address. */
public class AMapLocation extends Location {
	private String city = "";
	private String cityCode = "";
	private String adCode = "";
	private String address = "";

	public AMapLocation(String provider) {
		super(provider);
	}

	void setAddress(String city, String cityCode, String adCode, String address) {
		this.city = city;
		this.cityCode = cityCode;
		this.adCode = adCode;
		this.address = address;
	}

	public String getCity() {
		return city;
	}

	public String getCityCode() {
		return cityCode;
	}

	public String getAdCode() {
		return adCode;
	}

	public String getAddress() {
		return address;
	}

	public static final int LOCATION_SUCCESS = 0;

	/** LOCATION_SUCCESS: the fix is good. */
	public int getErrorCode() {
		// Always 0 in this stub; the real class reports nonzero codes when locating fails.
		return LOCATION_SUCCESS;
	}
}
