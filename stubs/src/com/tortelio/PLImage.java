// Stand-in for the panorama renderer class com.tortelio.PLImage (an OpenGL renderer that cannot run here).
package com.tortelio;

import android.graphics.Bitmap;

/** A picture for a cube face or a hotspot; copied when asked, so the caller may recycle its own. */
public class PLImage {
	private final Bitmap bitmap;

	public PLImage(Bitmap bitmap, boolean copy) {
		this.bitmap = copy && bitmap != null ? bitmap.copy(bitmap.getConfig(), false) : bitmap;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}
}
