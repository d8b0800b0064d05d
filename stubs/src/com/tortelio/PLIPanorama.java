// Stand-in for the panorama renderer interface com.tortelio.PLIPanorama (an OpenGL renderer that cannot run here).
package com.tortelio;

import com.tortelio.hotspots.PLHotspot;

import java.util.List;

/** A panorama: its pictures and the hotspots on it. */
public interface PLIPanorama {
	void addHotspot(PLHotspot hotspot);

	List<PLHotspot> getHotspots();
}
