// Stand-in for the panorama renderer class com.tortelio.hotspots.PLHotspot (an OpenGL renderer that cannot
// run here); setBitmapPath is the app's own addition to the library.
package com.tortelio.hotspots;

import com.tortelio.PLImage;

/**
 * A picture placed on the panorama at a pitch (atv) and yaw (ath) in degrees, with a size given as
 * a fraction of the view; the path names the picture shown when it is tapped.
 */
public class PLHotspot {
	private final long identifier;
	private final PLImage image;
	private final float atv;
	private final float ath;
	private final float width;
	private final float height;
	private String bitmapPath;

	public PLHotspot(long identifier, PLImage image, float atv, float ath, float width, float height) {
		this.identifier = identifier;
		this.image = image;
		this.atv = atv;
		this.ath = ath;
		this.width = width;
		this.height = height;
	}

	public PLImage getImage() {
		return image;
	}

	public float getAtv() {
		return atv;
	}

	public float getAth() {
		return ath;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public String getBitmapPath() {
		return bitmapPath;
	}

	public void setBitmapPath(String bitmapPath) {
		this.bitmapPath = bitmapPath;
	}
}
