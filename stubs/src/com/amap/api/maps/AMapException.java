// Stand-in for the AMap 3D map SDK class com.amap.api.maps.AMapException.
package com.amap.api.maps;

/** An error of the map SDK, such as an unknown offline city. */
public class AMapException extends Exception {
	private static final long serialVersionUID = 1L;

	public AMapException(String errorMessage) {
		super(errorMessage);
	}

	public String getErrorMessage() {
		return getMessage();
	}
}
