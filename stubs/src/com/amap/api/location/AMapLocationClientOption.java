// Stand-in for the AMap location SDK class com.amap.api.location.AMapLocationClientOption.
package com.amap.api.location;

/** How an AMapLocationClient locates. */
public class AMapLocationClientOption {
	/**
	 * The real option also sets locating mode and interval.
	 */
	private boolean needAddress = true;

	/** Whether a fix carries its address (city, codes, street); on by default. */
	public AMapLocationClientOption setNeedAddress(boolean needAddress) {
		this.needAddress = needAddress;
		return this;
	}

	public boolean isNeedAddress() {
		return needAddress;
	}
}
