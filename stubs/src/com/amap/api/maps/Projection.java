// Stand-in for the AMap 3D map SDK class com.amap.api.maps.Projection.
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

/**
 * Maps between points on the earth and pixels of the map view, for the camera as it stands when
 * called. Linear: the camera target sits at the view's centre and one pixel spans
 * 360 / (256 * 2^zoom) degrees both ways.
 */
public final class Projection {
	private final AMap map;

	Projection(AMap map) {
		this.map = map;
	}

	static double degreesPerPixel(float zoom) {
		return 360.0 / (256.0 * Math.pow(2, zoom));
	}

	public Point toScreenLocation(LatLng latLng) {
		CameraPosition camera = map.getCameraPosition();
		double dpp = degreesPerPixel(camera.zoom);
		// Linear in latitude here, and tilt and bearing are ignored. The SDK projects with Web
		// Mercator and accounts for rotation and tilt.
		int x = (int) Math.round(map.width() / 2.0 + (latLng.longitude - camera.target.longitude) / dpp);
		int y = (int) Math.round(map.height() / 2.0 - (latLng.latitude - camera.target.latitude) / dpp);
		return new Point(x, y);
	}

	public LatLng fromScreenLocation(Point point) {
		CameraPosition camera = map.getCameraPosition();
		double dpp = degreesPerPixel(camera.zoom);
		return new LatLng(camera.target.latitude - (point.y - map.height() / 2.0) * dpp,
				camera.target.longitude + (point.x - map.width() / 2.0) * dpp);
	}
}
