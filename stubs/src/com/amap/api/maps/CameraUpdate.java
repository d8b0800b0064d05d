// Stand-in for the AMap 3D map SDK class com.amap.api.maps.CameraUpdate.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

/** A camera move, made by CameraUpdateFactory and applied by AMap.moveCamera/animateCamera. */
public final class CameraUpdate {
	private final CameraPosition position;
	private final LatLng target;
	private final float zoom;
	private final float zoomBy;

	CameraUpdate(CameraPosition position, LatLng target, float zoom, float zoomBy) {
		this.position = position;
		this.target = target;
		this.zoom = zoom;
		this.zoomBy = zoomBy;
	}

	/** The camera after this move, from the camera before it. Zoom stays within 3 to 20. */
	CameraPosition apply(CameraPosition current) {
		if (position != null) {
			return new CameraPosition(position.target, clamp(position.zoom), position.tilt, position.bearing);
		}
		LatLng t = target != null ? target : current.target;
		float z = Float.isNaN(zoom) ? current.zoom + zoomBy : zoom;
		return new CameraPosition(t, clamp(z), current.tilt, current.bearing);
	}

	private static float clamp(float z) {
		return Math.max(3f, Math.min(20f, z));
	}
}
