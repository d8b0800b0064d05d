// Stand-in for the panorama renderer class com.tortelio.PLCubicPanorama (an OpenGL renderer that cannot run here).
package com.tortelio;

import com.tortelio.enumerations.PLCubeFaceOrientation;
import com.tortelio.hotspots.PLHotspot;

import java.util.ArrayList;
import java.util.List;

/** A panorama made of the six faces of a cube seen from inside. */
public class PLCubicPanorama implements PLIPanorama {
	private final PLImage[] faces = new PLImage[PLCubeFaceOrientation.values().length];
	private final List<PLHotspot> hotspots = new ArrayList<PLHotspot>();

	public void setImage(PLImage image, PLCubeFaceOrientation face) {
		faces[face.ordinal()] = image;
	}

	public PLImage getImage(PLCubeFaceOrientation face) {
		return faces[face.ordinal()];
	}

	@Override
	public void addHotspot(PLHotspot hotspot) {
		if (!hotspots.contains(hotspot)) {
			hotspots.add(hotspot);
		}
	}

	@Override
	public List<PLHotspot> getHotspots() {
		return hotspots;
	}
}
