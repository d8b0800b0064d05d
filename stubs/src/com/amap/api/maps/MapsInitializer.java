// Stand-in for the AMap 3D map SDK class com.amap.api.maps.MapsInitializer.
package com.amap.api.maps;

/** Global map settings. */
public final class MapsInitializer {
	/** Folder the offline map data goes to; OfflineMapManager writes its downloads there. */
	public static String sdcardDir = "";

	private MapsInitializer() {
	}
}
