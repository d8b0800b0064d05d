/*
 * Wraps BitmapFactory.decodeResource so that BitmapCache and PhotoUtil share one decoding path.
 */
package com.welreria.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapUtil {

	/** Decodes a drawable resource into a bitmap. */
	public static Bitmap getBitmapDrawable(Resources res, int resId) {
		return BitmapFactory.decodeResource(res, resId);
	}
}
