// Stand-in for the AMap 3D map SDK class com.amap.api.maps.model.Polygon.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

/** A polygon on the map; it stays until remove(). */
public final class Polygon {
	private final Marker.Owner owner;
	private final PolygonOptions options;

	public Polygon(Marker.Owner owner, PolygonOptions options) {
		this.owner = owner;
		this.options = options;
	}

	public List<LatLng> getPoints() {
		return new ArrayList<LatLng>(options.points);
	}

	public int getStrokeColor() {
		return options.strokeColor;
	}

	public int getFillColor() {
		return options.fillColor;
	}

	public float getStrokeWidth() {
		return options.strokeWidth;
	}

	public void remove() {
		owner.onOverlayRemoved(this);
	}
}
