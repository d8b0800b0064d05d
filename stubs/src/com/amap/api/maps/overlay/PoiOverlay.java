// Stand-in for the AMap 3D map SDK class com.amap.api.maps.overlay.PoiOverlay.
package com.amap.api.maps.overlay;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.services.core.PoiItem;

import java.util.List;

/** The POIs of a search shown on a map; a subclass picks each POI's marker picture. */
public class PoiOverlay {
	protected final AMap map;
	protected final List<PoiItem> pois;

	public PoiOverlay(AMap map, List<PoiItem> pois) {
		this.map = map;
		this.pois = pois;
	}

	/** The marker picture of the POI at this index. */
	protected BitmapDescriptor getBitmapDescriptor(int index) {
		return BitmapDescriptorFactory.defaultMarker();
	}
}
