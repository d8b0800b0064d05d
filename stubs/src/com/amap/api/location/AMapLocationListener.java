// Stand-in for the AMap location SDK interface com.amap.api.location.AMapLocationListener.
package com.amap.api.location;

/** Receives the fixes of an AMapLocationClient. */
public interface AMapLocationListener {
	void onLocationChanged(AMapLocation location);
}
